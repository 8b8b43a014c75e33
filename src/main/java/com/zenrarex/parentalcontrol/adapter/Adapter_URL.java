package com.zenrarex.parentalcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_response;
import com.zenrarex.parentalcontrol.R;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist.IntermidiateRepoForAddUrl;
import com.zenrarex.parentalcontrol.Utils.util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the sites blocked for one G_id and lets each be unblocked on the server. A row leaves the
 * list and the local block list only after the server accepts the request.
 */
public class Adapter_URL extends RecyclerView.Adapter<Adapter_URL.ViewHolder> {
    Context context;
    List<String> urlList;
    // The caller's full list, which the filter starts from; urlList may be a filtered copy.
    List<String> allUrls;
    RelativeLayout rl_nodataview;
    IntermidiateRepoForAddUrl intermidiateRepoForAddUrl;
    RetrofitAPI retrofitAPI;
    String Token, G_id;

    /**
     * The list is kept as given, not copied, so removals made here also change the caller's list,
     * filtered or not.
     */
    public Adapter_URL(List<String> allUrls, Context context, RelativeLayout rl_nodataview, IntermidiateRepoForAddUrl intermidiateRepoForAddUrl, String token, String g_id, RetrofitAPI retrofitAPI) {
        this.context = context;
        this.urlList = allUrls;
        this.allUrls = allUrls;
        this.rl_nodataview = rl_nodataview;
        this.intermidiateRepoForAddUrl = intermidiateRepoForAddUrl;
        this.Token = token;
        this.G_id = g_id;
        this.retrofitAPI = retrofitAPI;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_block_category, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String site = urlList.get(position);
        holder.txt_url.setText(site);
        holder.imgv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!util.isInternetAvailalbe(context)) {
                    Snackbar.make(view, context.getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG).show();
                    return;
                }
                retrofitAPI.unblockSite(Token, G_id, site).enqueue(new Callback<Pojo_response>() {
                    @Override
                    public void onResponse(Call<Pojo_response> call, Response<Pojo_response> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                            intermidiateRepoForAddUrl.deleteRowOfReportTable(site);
                            // The row is looked up again, because filtering may have moved it.
                            int index = urlList.indexOf(site);
                            if (index >= 0) {
                                urlList.remove(index);
                                notifyItemRemoved(index);
                                notifyItemRangeChanged(index, urlList.size());
                            }
                            if (urlList != allUrls) {
                                allUrls.remove(site);
                            }
                            Snackbar.make(view, site + " " + context.getResources().getString(R.string.website_has_been_unblocked_now), Snackbar.LENGTH_LONG).show();
                        } else {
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
        // The no-data view follows every count query, so it also follows removals and filtering.
        if (urlList.size() < 1) {
            rl_nodataview.setVisibility(View.VISIBLE);
        } else {
            rl_nodataview.setVisibility(View.GONE);
        }
        return urlList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_url;
        ImageView imgv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_url = itemView.findViewById(R.id.txt_url);
            imgv_delete = itemView.findViewById(R.id.imgv_delete);
        }
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void filterList(ArrayList<String> filteredList) {
        urlList = filteredList;
        notifyDataSetChanged();
    }
}
