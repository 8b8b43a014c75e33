/*
 * RecyclerView adapter over a list of site strings. When a connection exists, each row's block
 * icon builds a one-entry Pojo_Task from the stored LIC_KEY and GID values and posts it with the
 * stored TOKEN. On an accepted reply, the site and the same timestamp go to the local repository
 * through insertAddUrl, and a toast confirms. Rejections and failures only show a toast, so
 * nothing is stored locally. filterList swaps the list that binding, clicks and the count all
 * read.
 */
package com.zenrarex.parentalcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrarex.parentalcontrol.Constants.AppConstants;
import com.zenrarex.parentalcontrol.Pojo.Pojo_Task;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_response;
import com.zenrarex.parentalcontrol.R;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist.IntermidiateRepoForAddUrl;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the suggested sites and blocks one on the server for the stored G_id; once the server
 * accepts, the site also goes into the local block list.
 */
public class Adapter_CsvSuggestion extends RecyclerView.Adapter<Adapter_CsvSuggestion.ViewHolder> {
    /**
     * Read at bind time and count time; filterList replaces it, so row positions refer to the
     * current list.
     */
    List<String> suggestionList;
    /**
     * Receives a site only after the server accepts it.
     */
    IntermidiateRepoForAddUrl intermidiateRepoForAddUrl;
    Context context;
    RetrofitAPI retrofitAPI;

    public Adapter_CsvSuggestion(List<String> suggestionList, IntermidiateRepoForAddUrl intermidiateRepoForAddUrl, Context context, RetrofitAPI retrofitAPI) {
        this.suggestionList = suggestionList;
        this.intermidiateRepoForAddUrl = intermidiateRepoForAddUrl;
        this.context = context;
        this.retrofitAPI = retrofitAPI;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_csv_suggestion, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click captures the site string, not the position, so it stays tied to this row's
        // text.
        final String site = suggestionList.get(position);
        holder.txt_url.setText(site);
        holder.imgv_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!util.isInternetAvailalbe(context)) {
                    util.showNoInternet(context);
                    return;
                }
                // Taken once, so the server request and the local record carry the same time.
                final String currentTime = util.getCurrentTime();
                List<Pojo_Task.Data> data = Collections.singletonList(new Pojo_Task.Data(site, currentTime));
                // Missing preference values are sent as empty strings rather than null.
                Pojo_Task task = new Pojo_Task(SharedPreference.read(AppConstants.LIC_KEY, ""), SharedPreference.read(AppConstants.GID, ""), data);
                retrofitAPI.addBlockSite(SharedPreference.read(AppConstants.TOKEN, ""), task).enqueue(new Callback<Pojo_response>() {
                    @Override
                    public void onResponse(Call<Pojo_response> call, Response<Pojo_response> response) {
                        // The local insert happens only on an accepted reply; a 2xx reply whose
                        // body reports failure falls to the else branch.
                        if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                            intermidiateRepoForAddUrl.insertAddUrl(site, currentTime);
                            Toast.makeText(context, site + " " + context.getResources().getString(R.string.website_has_been_blocked_now), Toast.LENGTH_SHORT).show();
                        } else {
                            // Uses the server message when a body exists, else the HTTP status
                            // text; the empty-string prefix turns a null message into the text
                            // "null".
                            String message = response.body() != null ? response.body().getMessage() : response.message();
                            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Pojo_response> call, Throwable t) {
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the current list, which may be filtered.
        return suggestionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_url;
        ImageView imgv_block;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_url = itemView.findViewById(R.id.txt_url);
            imgv_block = itemView.findViewById(R.id.imgv_block);
        }
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void filterList(ArrayList<String> filteredList) {
        suggestionList = filteredList;
        notifyDataSetChanged();
    }
}
