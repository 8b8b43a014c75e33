package com.zenrarex.parentalcontrol.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrarex.parentalcontrol.Pojo.response.Pojo_YoutubeResp;
import com.zenrarex.parentalcontrol.R;
import com.zenrarex.parentalcontrol.Utils.util;
import com.zenrarex.parentalcontrol.YoutubeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists watched videos with their formatted watch times.
 */
public class Adapter_youtube extends RecyclerView.Adapter<Adapter_youtube.ViewHolder> {

    private final Context mCtx;
    private List<Pojo_YoutubeResp.Data> youtube_List;
    RelativeLayout rl_nodataview;
    /**
     * The activity is used as the context. The no-data view is shown or hidden from getItemCount.
     */
    public Adapter_youtube(List<Pojo_YoutubeResp.Data> dataList, YoutubeActivity youtubeActivity, RelativeLayout rl_nodataview) {

        this.mCtx = youtubeActivity;
        this.youtube_List = dataList;
        this.rl_nodataview = rl_nodataview;
    }


    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View listItem = inflater.inflate(R.layout.recyclerview_videos, parent, false);

        // Return a new holder instance
        return new ViewHolder(listItem);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Get the data model based on position

        try {

            // A failure reading or formatting one item is only logged, so one bad item does not
            // stop the rest of the list from binding.
            holder.txt_title.setText(youtube_List.get(position).getVideo_title());
            holder.text_date_time.setText(util.getFormatedDateTime(youtube_List.get(position).getWatched_date_time()));

        } catch (Exception e) {
            // The time is then shown as it came, so the row keeps nothing of the item bound before.
            holder.text_date_time.setText(youtube_List.get(position).getWatched_date_time());
            Log.d("Log", "" + e.getMessage());
        }
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        // The no-data view is updated on every count query, so it also follows filterList.
        if (youtube_List.size() < 1) {
            rl_nodataview.setVisibility(View.VISIBLE);
        } else {
            rl_nodataview.setVisibility(View.GONE);
        }
        return youtube_List.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        TextView txt_title;
        TextView text_date_time;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            text_date_time = itemView.findViewById(R.id.text_date_time);


        }
    }

    /**
     * This swaps the list reference without copying it and rebinds all rows.
     */
    public void filterList(ArrayList<Pojo_YoutubeResp.Data> filteredList) {
        youtube_List = filteredList;
        notifyDataSetChanged();
    }
}
