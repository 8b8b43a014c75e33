package com.zenrarex.parentalcontrol.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zenrarex.parentalcontrol.CategoryActivity;
import com.zenrarex.parentalcontrol.Pojo.Pojo_UnlockCategory;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_BlockCategory;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_response;
import com.zenrarex.parentalcontrol.R;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.Utils.util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the categories blocked for one G_id and lets each be unblocked on the server. Rows are
 * removed locally only after the server accepts the request.
 */
public class Adapter_blockCategory extends RecyclerView.Adapter<Adapter_blockCategory.ViewHolder> {
    Context context;
    List<Pojo_BlockCategory.Data> datalist;
    // The caller's full list, which the filter starts from; datalist may be a filtered copy.
    List<Pojo_BlockCategory.Data> allData;
    RelativeLayout rl_nodataview;
    RetrofitAPI retrofitAPI;
    String Token, G_id;

    /**
     * The list is kept as given, not copied, so removals made here also change the caller's list.
     * The activity serves as the context for dialogs and toasts.
     */
    public Adapter_blockCategory(List<Pojo_BlockCategory.Data> dataList, RelativeLayout rl_nodataview, String token, String g_id, RetrofitAPI retrofitAPI, CategoryActivity categoryActivity) {
        this.context = categoryActivity;

        this.datalist = dataList;
        this.allData = dataList;
        this.rl_nodataview = rl_nodataview;
        this.Token = token;
        this.G_id = g_id;
        this.retrofitAPI = retrofitAPI;
    }


    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View listItem = inflater.inflate(R.layout.item_block_category, parent, false);

        // Return a new holder instance
        return new ViewHolder(listItem);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Get the data model based on position

        holder.txt_url.setText(datalist.get(position).getCategory_name());
        holder.imgv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The row's category id, which the unblock request sends.
                int categoryId = datalist.get(position).getCategory_id();
                // The row's item, found again when the reply comes, since earlier replies may
                // have moved it.
                final Pojo_BlockCategory.Data item = datalist.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.are_you_sure_unblock_category));

                builder.setPositiveButton(context.getResources().getString(R.string.unblock), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Without a connection no request is made, and the row stays until the
                        // user tries again.
                        if (!util.isInternetAvailalbe(context)) {
                            Snackbar.make(view, context.getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        } else {
                            // The request carries a single-entry list holding only this row's
                            // category id.
                            List<Pojo_UnlockCategory.data> dataList_cate = new ArrayList<>();
                            dataList_cate.add(new Pojo_UnlockCategory.data(0, categoryId));
                            Pojo_UnlockCategory task = new Pojo_UnlockCategory(G_id, dataList_cate);
                            try {
                                retrofitAPI.UnblockCategory(Token, task).enqueue(new Callback<Pojo_response>() {
                                    @Override
                                    public void onResponse(Call<Pojo_response> call, Response<Pojo_response> response) {
                                        // Any non-2xx reply leaves the row in place and shows the
                                        // HTTP status message instead.
                                        if (response.isSuccessful()) {
                                            try {
                                                // Removal is skipped when the row is no longer listed.
                                                int index = datalist.indexOf(item);
                                                if (index >= 0) {
                                                    datalist.remove(index);
                                                    // The full list loses it too, so clearing the
                                                    // filter does not bring it back.
                                                    allData.remove(item);
                                                    notifyItemRemoved(index);
                                                    // Rows after the removed one are rebound so their
                                                    // click listeners capture their new, shifted
                                                    // positions.
                                                    notifyItemRangeChanged(index, datalist.size());
                                                    Snackbar.make(view, item.getCategory_name() + " " + context.getResources().getString(R.string.website_has_been_unblocked_now), Snackbar.LENGTH_LONG)
                                                            .setAction("Action", null).show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(context, "" + response.message(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Pojo_response> call, Throwable t) {
                                        // A network or conversion failure only shows its message.
                                        // The list is left unchanged.
                                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.create().show();
            }
        });
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        // RecyclerView calls this whenever it needs the count, so the no-data view also follows
        // removals and filtering.
        if (datalist.size() < 1) {
            rl_nodataview.setVisibility(View.VISIBLE);
        } else {
            rl_nodataview.setVisibility(View.GONE);
        }
        return datalist.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        TextView txt_url;
        ImageView imgv_delete;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            txt_url = itemView.findViewById(R.id.txt_url);
            imgv_delete = itemView.findViewById(R.id.imgv_delete);


        }
    }


    /**
     * This replaces the list reference and rebinds every row. Later unblocks remove items from
     * this filtered list and from the full one.
     */
    public void filterList(ArrayList<Pojo_BlockCategory.Data> filteredList) {
        datalist = filteredList;
        notifyDataSetChanged();
    }
}
