package com.zenrarex.parentalcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrarex.parentalcontrol.R;
import com.zenrarex.parentalcontrol.Utils.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows visited URLs with their visit times. List_visit and List_time are matched by index, so
 * both must have the same order and at least as many time entries as URLs.
 */
public class Adapter_visitsites extends RecyclerView.Adapter<Adapter_visitsites.ViewHolder> {
    Context context;
    List<String> List_visit;
    List<String> List_time;
    List<String> allVisit, allTime;
    RelativeLayout rl_nodataview;

    public Adapter_visitsites(List<String> datum_list_visit, List<String> datum_list_time, Context context, RelativeLayout rl_nodataview) {

        this.context = context;
        this.List_visit = datum_list_visit;
        this.List_time = datum_list_time;
        this.allVisit = datum_list_visit;
        this.allTime = datum_list_time;
        this.rl_nodataview = rl_nodataview;
    }


    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View listItem = inflater.inflate(R.layout.item_visitsites, parent, false);

        // Return a new holder instance
        return new ViewHolder(listItem);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Get the data model based on position

        String txt_title = List_visit.get(position).replaceAll("http://|https://|www\\.|ws://|wss://|\\.org|api\\.|web\\.", "").replaceAll("/.*", "").split("\\.com")[0];


        holder.txt_url.setText(List_visit.get(position).trim());
        holder.txt_title.setText(txt_title);
        // Each time entry must hold a date and a time separated by a space. The date is shown as
        // it is and only the time part is reformatted.
        String[] txt_time_arr = List_time.get(position).split(" ");


        String date = txt_time_arr[0];
        String time = txt_time_arr[1];
        time = util.getFormatedDateTime(time);
        holder.txt_time.setText(date + " - " + time);

        holder.imgv_redirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Chrome is tried first through its own URL scheme. If no installed app
                    // handles that scheme, the same intent falls back to the plain URL.
                    Uri uri = Uri.parse("googlechrome://navigate?url=" + List_visit.get(position).trim());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    if (i.resolveActivity(context.getPackageManager()) == null) {
                        i.setData(Uri.parse(List_visit.get(position).trim()));
                    }
                    context.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            // The favicon is fetched from DuckDuckGo's icon service and cached on disk. The
            // placeholder shows while it loads or if it fails.
            String url_favicon = "https://icons.duckduckgo.com/ip2/" + List_visit.get(position) + ".ico";
            Glide.with(context).load(url_favicon).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.work_in_progress).into(holder.imgv_autosuggestion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        return List_visit.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView txt_url, txt_title, txt_time;
        public ImageView imgv_autosuggestion, imgv_redirect;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_url = itemView.findViewById(R.id.txt_url);
            txt_title = itemView.findViewById(R.id.txt_title);
            imgv_autosuggestion = itemView.findViewById(R.id.imgv_autosuggestion);
            imgv_redirect = itemView.findViewById(R.id.imgv_redirect);

        }
    }

    /**
     * Replaces the URL list and gives each kept row the time at its own place in the full lists.
     * The filtered list keeps the full list's order, so each row is found by walking forward.
     */
    public void filterList(ArrayList<String> filteredList) {
        ArrayList<String> filteredTimes = new ArrayList<>();
        int i = 0;
        for (String site : filteredList) {
            while (!allVisit.get(i).equals(site)) {
                i++;
            }
            filteredTimes.add(allTime.get(i++));
        }
        List_visit = filteredList;
        List_time = filteredTimes;
        notifyDataSetChanged();
    }
}
