/*
 * Lists the categories blocked for the stored group id and lets the user block more through a
 * bottom sheet. onCreate sets the locale and layout, then iNit binds views, reads TOKEN and GID
 * once, and loads the blocked list through getBlockCategoryList; swipe-to-refresh repeats that
 * load. The floating button opens a sheet that fetches the full category list and shows only the
 * status-0 entries through Adapter_UnblockCategory. That adapter also receives this activity as
 * CategoryUpdate, so UpdateViews can reload the blocked list. Typing in the filter box narrows the
 * blocked list by case-insensitive name through the adapter.
 */
package com.zenrarex.parentalcontrol;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.zenrarex.parentalcontrol.Pojo.Pojo_category;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_BlockCategory;
import com.zenrarex.parentalcontrol.Retrofit.ApiClient;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;
import com.zenrarex.parentalcontrol.adapter.Adapter_UnblockCategory;
import com.zenrarex.parentalcontrol.adapter.Adapter_blockCategory;
import com.zenrarex.parentalcontrol.myinterface.CategoryUpdate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity implements CategoryUpdate {
    /**
     * Holds the last blocked-category response; filter always searches this full list rather than
     * the filtered view, so deleting characters widens the results again.
     */
    List<Pojo_BlockCategory.Data> dataList;
    List<Pojo_BlockCategory.Data> filterList;
    List<Pojo_category.Data> category_dataList;
    Context context;
    EditText edt_filter;
    RelativeLayout rl_nodataview;
    SwipeRefreshLayout swiperefresh;
    ImageView blank_screen_gif,imgv_visibilitygone,imgv_clear;
    /**
     * cat_name, cat_status and cat_id are parallel lists: index i in each describes the same
     * category, and getUnblockCategories clears and refills all three together.
     */
    List<String> cat_name;
    List<Integer> cat_status;
    List<Integer> cat_id;
    RecyclerView recyclerView,recycler_block_categories;
    TextView txt_title;
    String token,g_id;
    RetrofitAPI retrofitAPI;
    BottomSheetDialog bottomSheetDialog;
    Adapter_UnblockCategory adapter_unblockCategory;
    Adapter_blockCategory adapter_blockCategory;
    FloatingActionButton fab;
    List<Pojo_BlockCategory> BlockCategoryList;
    /**
     * Points at this activity and is passed to the unblock adapter, giving it a way to call
     * UpdateViews, which reloads the blocked list.
     */
    CategoryUpdate categoryUpdate;

    /**
     * Must run after setContentView because it looks up views, and after context is assigned in
     * onCreate because the internet checks use it.
     */
    private void iNit() {
        filterList = new ArrayList<>();
        dataList = new ArrayList<>();
        category_dataList = new ArrayList<>();
        BlockCategoryList = new ArrayList<>();
        cat_name = new ArrayList<>();
        cat_status = new ArrayList<>();
        cat_id = new ArrayList<>();
        retrofitAPI = ApiClient.getInstance().getMyApi();
        fab = findViewById(R.id.fab);
        edt_filter = findViewById(R.id.edt_filter);
        rl_nodataview = findViewById(R.id.rl_nodataview);
        swiperefresh = findViewById(R.id.swiperefresh);
        imgv_visibilitygone = findViewById(R.id.imgv_visibilitygone);
        imgv_clear = findViewById(R.id.imgv_clear);
        SharedPreference.init(this);
        g_id = SharedPreference.read("GID", "");
        token = SharedPreference.read("TOKEN", "");
        blank_screen_gif = findViewById(R.id.blank_screen_gif);
        Glide.with(this).load(R.drawable.blank_screen_gif).diskCacheStrategy(DiskCacheStrategy.ALL).into(blank_screen_gif);
        recycler_block_categories = findViewById(R.id.recycler_block_categories);
        recycler_block_categories.setHasFixedSize(true);
        recycler_block_categories.setLayoutManager(new LinearLayoutManager(this));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCategoryBottomSheet();
            }
        });
        imgv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only non-empty text, which avoids a text-change event and a pointless
                // filter pass when the box is already empty.
                if(edt_filter.getText().toString().length()>0){
                    edt_filter.setText("");
                }
            }
        });
        if(util.isInternetAvailalbe(context)){
            getBlockedCategotyList();
        }else{
            Snackbar.make(findViewById(android.R.id.content),getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG).show();
        }
        edt_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs filter against the full dataList with the whole current text.
                filter(s.toString());
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(util.isInternetAvailalbe(context)){
                    getBlockedCategotyList();
                }else{
                    // No request is sent on this path, so the spinner must be stopped here or it
                    // would keep spinning.
                    swiperefresh.setRefreshing(false);
                    Snackbar.make(findViewById(android.R.id.content),getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // util.loadLocale runs before setContentView, so whatever locale it applies is already in
        // place when the layout is inflated.
        SharedPreference.init(this);
        context = this;
        util.loadLocale(this);
        super.onCreate(savedInstanceState);
        categoryUpdate = this;
        setContentView(R.layout.activity_category);
        iNit();
    }

    /**
     * Builds a new dialog each time; txt_title and recyclerView are rebound to that dialog's
     * views. The sheet is shown straight away and stays empty until the asynchronous category
     * request fills it.
     */
    private void ShowCategoryBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        txt_title = bottomSheetDialog.findViewById(R.id.txt_title);
        txt_title.setText(getResources().getString(R.string.sel_cat_to_lock));
        recyclerView = bottomSheetDialog.findViewById(R.id.recycler_item_categories);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if(util.isInternetAvailalbe(context)){
            getUnblockCategories();
        }else{
            Snackbar.make(findViewById(android.R.id.content),getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG).show();
        }
        bottomSheetDialog.show();
    }

    private void getUnblockCategories() {
        // Emptying the lists first keeps repeated openings of the sheet from piling up duplicate
        // rows.
        cat_name.clear();
        cat_status.clear();
        cat_id.clear();
        category_dataList.clear();
        try {
            retrofitAPI.getCategoryList(token, g_id).enqueue(new Callback<Pojo_category>() {
                @Override
                public void onResponse(Call<Pojo_category> call, Response<Pojo_category> response) {
                    try{
                        if(response.isSuccessful()){
                            if(response.body() != null && response.body().isStatus()){
                                // Replaces the list reference with the response's own list instead
                                // of copying into the old one.
                                category_dataList = response.body().getData();
                                // Only categories with status 0 can still be blocked
                                for (int i =0;i<category_dataList.size();i++){
                                    if(category_dataList.get(i).getStatus()==0){
                                        cat_name.add(category_dataList.get(i).getCategory_name());
                                        cat_status.add(category_dataList.get(i).getStatus());
                                        cat_id.add(category_dataList.get(i).getC_id());
                                    }
                                }
                                // A fresh adapter is built on every response from the just-filled
                                // parallel lists. For example, statuses [0, 1, 0] yield two rows.
                                adapter_unblockCategory = new Adapter_UnblockCategory(cat_id,cat_name,cat_status,token,g_id,retrofitAPI,CategoryActivity.this,bottomSheetDialog,categoryUpdate);
                                recyclerView.setAdapter(adapter_unblockCategory);
                            }else{
                                Toast.makeText(CategoryActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }else{
                            Toast.makeText(CategoryActivity.this, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        // Exceptions raised while handling the response are only logged; the user
                        // sees no message.
                        Log.d("LOG",e.getMessage());
                    }


                }

                @Override
                public void onFailure(Call<Pojo_category> call, Throwable t) {
                    Toast.makeText(CategoryActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public because UpdateViews also calls it, without any internet check. Every outcome
     * (success, error code, failure) stops the refresh spinner.
     */
    public void getBlockedCategotyList() {
        retrofitAPI.getBlockCategoryList(token,g_id).enqueue(new Callback<Pojo_BlockCategory>() {
            @Override
            public void onResponse(Call<Pojo_BlockCategory> call, Response<Pojo_BlockCategory> response) {
                if(response.isSuccessful()){
                    dataList = response.body().getData();
                    // filterList and dataList now refer to the same list object.
                    filterList = dataList;
                    swiperefresh.setRefreshing(false);
                    // A new adapter replaces the old one on each load, and it also receives
                    // rl_nodataview.
                    adapter_blockCategory = new Adapter_blockCategory(dataList,rl_nodataview,token,g_id,retrofitAPI,CategoryActivity.this);
                    recycler_block_categories.setAdapter(adapter_blockCategory);
                    // An empty response shows the no-data view; any other size hides it.
                    if(dataList.size()<1){
                        rl_nodataview.setVisibility(View.VISIBLE);
                    }else{
                        rl_nodataview.setVisibility(View.GONE);
                    }
                }else{
                    swiperefresh.setRefreshing(false);
                    Log.d("TAG",response.message());
                }
            }
            @Override
            public void onFailure(Call<Pojo_BlockCategory> call, Throwable t) {
                swiperefresh.setRefreshing(false);
                Log.d("TAG", t.getMessage());
            }
        });
    }

    /**
     * Keeps the items whose lowercased name contains the lowercased text. For example, "soc"
     * matches "Social Media", and empty text keeps every item. Before the first load there is no
     * adapter; the resulting exception is caught and logged, so typing then has no effect.
     */
    private void filter(String text) {
        try{
            ArrayList<Pojo_BlockCategory.Data> filteredList = new ArrayList<>();
            for (Pojo_BlockCategory.Data item : dataList) {
                if (item.getCategory_name().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            adapter_blockCategory.filterList(filteredList);
        }catch (Exception e){
            Log.d("LOG",e.getMessage());
        }
    }

    @Override
    public void UpdateViews() {
        getBlockedCategotyList();
    }
}
