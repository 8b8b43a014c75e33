/*
 * Adapter for the bottom sheet's category rows, backed by parallel lists of ids and names. A row's
 * block icon builds a Pojo_UnlockCategory for G_id holding one data entry with status 1 and that
 * row's c_id, then sends it with the token through UnblockCategory. On an accepted reply the sheet
 * is dismissed and the CategoryUpdate callback runs. A rejected reply or a failed call only shows
 * a toast and leaves the sheet open.
 */
package com.zenrarex.parentalcontrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenrarex.parentalcontrol.CategoryActivity;
import com.zenrarex.parentalcontrol.Pojo.Pojo_UnlockCategory;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_response;
import com.zenrarex.parentalcontrol.R;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.myinterface.CategoryUpdate;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bottom sheet's list of categories that are not blocked yet. Blocking one sends its c_id
 * with status 1; once the server accepts, the sheet closes and the blocked list reloads.
 */
public class Adapter_UnblockCategory extends RecyclerView.Adapter<Adapter_UnblockCategory.ViewHolder> {
    /**
     * Row i's c_id, sent when row i is blocked; it must be at least as long as cat_name, or
     * cat_id.get throws.
     */
    List<Integer> cat_id;
    /**
     * Sets the row count through getItemCount and gives each row its text.
     */
    List<String> cat_name;
    List<Integer> cat_status;
    String Token, G_id;
    RetrofitAPI retrofitAPI;
    /**
     * The hosting activity, used only as the Context for toasts.
     */
    CategoryActivity context;
    /**
     * Closed only after an accepted reply.
     */
    BottomSheetDialog bottomSheetDialog;
    /**
     * Notified once per accepted block, after the sheet is dismissed.
     */
    CategoryUpdate categoryUpdate;

    /**
     * The three lists are parallel: index i of each describes the same category.
     */
    public Adapter_UnblockCategory(List<Integer> cat_id, List<String> cat_name, List<Integer> cat_status, String token, String g_id, RetrofitAPI retrofitAPI, CategoryActivity categoryActivity, BottomSheetDialog bottomSheetDialog, CategoryUpdate categoryUpdate) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
        this.cat_status = cat_status;
        this.Token = token;
        this.G_id = g_id;
        this.retrofitAPI = retrofitAPI;
        this.context = categoryActivity;
        this.bottomSheetDialog = bottomSheetDialog;
        this.categoryUpdate = categoryUpdate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txt_category.setText(cat_name.get(position));
        holder.imgv_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 marks the category as blocked; the c_id comes from the position this
                // row was bound at, so a click on row 2 sends cat_id.get(2).
                Pojo_UnlockCategory task = new Pojo_UnlockCategory(G_id, Collections.singletonList(new Pojo_UnlockCategory.data(1, cat_id.get(position))));
                retrofitAPI.UnblockCategory(Token, task).enqueue(new Callback<Pojo_response>() {
                    @Override
                    public void onResponse(Call<Pojo_response> call, Response<Pojo_response> response) {
                        // The HTTP code, the presence of a body and its status flag must all pass
                        // before the sheet closes.
                        if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                            bottomSheetDialog.dismiss();
                            categoryUpdate.UpdateViews();
                        } else {
                            // Uses the server message when a body exists, otherwise the HTTP
                            // status text.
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
        // The row count comes from the names list alone.
        return cat_name.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_category;
        ImageView imgv_block;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_category = itemView.findViewById(R.id.txt_category);
            imgv_block = itemView.findViewById(R.id.imgv_block);
        }
    }
}
