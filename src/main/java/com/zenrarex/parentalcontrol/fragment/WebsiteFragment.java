/*
 * Lists a group's blocked websites and suggests a typed site as a new entry. onCreateView inflates
 * the layout, publishes the instance for GetInstance, and wires up views and preferences in init.
 * It then fetches the block list, which fills allUrls, copies each site into a local repository
 * and builds Adapter_URL. Each keystroke filters allUrls at once. It also starts loading the typed
 * text's icon from a public favicon service into a hidden image. When that icon arrives, the typed
 * name is put on top of allUrls and the adapter is rebuilt around it.
 */
package com.zenrarex.parentalcontrol.fragment;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenrarex.parentalcontrol.AddUrlActivity;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_BlocksiteResp;
import com.zenrarex.parentalcontrol.R;
import com.zenrarex.parentalcontrol.Retrofit.ApiClient;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist.IntermidiateRepoForAddUrl;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;
import com.zenrarex.parentalcontrol.adapter.Adapter_URL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebsiteFragment extends Fragment {
    /**
     * Set in onCreateView, so GetInstance returns null until a view has been created. After that
     * it returns the most recently created instance.
     */
    private static WebsiteFragment websiteFragment;
    View v;
    List<String> allUrls;
    // The typed name that a loaded icon put on top of allUrls, if any.
    String typedUrl;
    String g_id,token;
    RecyclerView recyclerview_blocksites;
    FloatingActionButton fab;
    Adapter_URL adapter_url;
    ImageView blank_screen_gif;
    IntermidiateRepoForAddUrl intermidiateRepoForAddUrl;
    EditText edt_filter;
    RelativeLayout rl_nodataview;
    ImageView imgv_visibilitygone, imgv_clear;
    RetrofitAPI retrofitAPI;

    /**
     * Lets other classes reach the live fragment, for example to call getblockedListApi again
     * after a change.
     */
    public static WebsiteFragment GetInstance() {
        return websiteFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreference.init(getContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_website, container, false);
        websiteFragment = this;
        init();
        Glide.with(v.getContext()).load(R.drawable.blank_screen_gif).diskCacheStrategy(DiskCacheStrategy.ALL).into(blank_screen_gif);
        if (util.isInternetAvailalbe(getContext())) {

            // Runs getblockedListApi off the main thread. The Retrofit request itself is
            // asynchronous, and its callback updates the views.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        getblockedListApi();
                    } catch (Exception e) {
                        Log.d("Log getCat visitservice", e.getMessage());
                    }
                }
            });
        } else {
            // Offline, allUrls stays empty and adapter_url null, so typing only reaches the catch
            // in filter.
            util.showNoInternet(getContext());
        }
        edt_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s changes as the user types on, so the text this icon is for is kept apart.
                final String typed = s.toString();
                // The raw typed text becomes the host part of the icon address. Each keystroke
                // starts a new load, so several may be in flight at once.
                String url_favicon = "https://icons.duckduckgo.com/ip2/" + s + ".ico";
                Glide.with(getContext())
                        .load(url_favicon).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                //false = glide handles loading the correct resource as desired
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // A successful icon load is taken to mean the typed text names a
                                // site. While it is still the text in the box, it takes the place
                                // of the name typed before it at the top, the adapter is rebuilt
                                // and filtered by it, and the list scrolled to it.
                                if (isFirstResource && typed.equals(edt_filter.getText().toString()) && !allUrls.contains(typed)) {
                                    // Drops the previous suggestion so only one typed name sits on
                                    // top. For example, after "exa" then "exam" both load, the
                                    // list holds "exam" and not "exa". On the first suggestion
                                    // typedUrl is null and the remove changes nothing.
                                    allUrls.remove(typedUrl);
                                    typedUrl = typed;
                                    allUrls.add(0, typed);
                                    // A new adapter is built over the same allUrls list, now with
                                    // the typed name at index 0.
                                    adapter_url = new Adapter_URL(allUrls, getContext(), rl_nodataview, intermidiateRepoForAddUrl, token, g_id, retrofitAPI);
                                    recyclerview_blocksites.setAdapter(adapter_url);
                                    adapter_url.notifyItemInserted(0);
                                    adapter_url.notifyDataSetChanged();
                                    // Reapplies the current text so the list shows only matches,
                                    // with the typed name among them.
                                    filter(typed);
                                    recyclerview_blocksites.smoothScrollToPosition(0);
                                }
                                //false = glide handles loading the target as desired
                                return false;
                            }
                        })
                        .into(imgv_visibilitygone);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This filters straight away. The icon result from onTextChanged arrives later and
                // then puts the typed name on top of the filtered list.
                filter(s.toString());

            }
        });
        // Opens the screen for adding a site by hand.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), AddUrlActivity.class));
            }
        });

        imgv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which refilters to the full list.
                if (edt_filter.getText().toString().length() > 0) {
                    edt_filter.setText("");
                }
            }
        });

        return v;
    }

    /**
     * Reads GID and TOKEN once. Each later request and each adapter built here reuses these
     * values.
     */
    private void init() {
        allUrls = new ArrayList<>();
        retrofitAPI = ApiClient.getInstance().getMyApi();
        fab = v.findViewById(R.id.fab);
        intermidiateRepoForAddUrl = new IntermidiateRepoForAddUrl(getContext());
        edt_filter = v.findViewById(R.id.edt_filter);
        rl_nodataview = v.findViewById(R.id.rl_nodataview);
        imgv_visibilitygone = v.findViewById(R.id.imgv_visibilitygone);
        imgv_clear = v.findViewById(R.id.imgv_clear);
        SharedPreference.init(getContext());
        g_id = SharedPreference.read("GID", "");
        token = SharedPreference.read("TOKEN","");
        blank_screen_gif = v.findViewById(R.id.blank_screen_gif);
        recyclerview_blocksites = v.findViewById(R.id.recyclerview_blocksites);
        recyclerview_blocksites.setHasFixedSize(true);
        recyclerview_blocksites.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void getblockedListApi() {
        // Sends the stored Firebase token along with the group id and auth token. It is empty if
        // none was saved.
        String fcm_key = SharedPreference.read("FirebaseToken","");
        try {
            retrofitAPI.fetchBlockSites(token, g_id,fcm_key).enqueue(new Callback<Pojo_BlocksiteResp>() {
                @Override
                public void onResponse(Call<Pojo_BlocksiteResp> call, Response<Pojo_BlocksiteResp> response) {
                    if (response.isSuccessful()) {
                        // Only a 2xx response is handled. Any other response leaves the current
                        // list untouched.
                        List<Pojo_BlocksiteResp.Data> dataList = response.body().getDataList();

                        // Clears the old list first, typed name included, so a repeated fetch
                        // does not duplicate entries.
                        if (allUrls.size() > 0) {
                            allUrls.clear();
                        }
                        // Since the clear also removed the suggested name, there is nothing left
                        // for the next icon load to replace.
                        typedUrl = null;
                        for (int i = 0; i < dataList.size(); i++) {
                            allUrls.add(dataList.get(i).getVisit_site());
                            try {
                                // Each blocked site is also saved locally with the current time.
                                // An SQLite error on one row is logged, and the loop goes on with
                                // the rest.
                                intermidiateRepoForAddUrl.insertAddUrl(dataList.get(i).getVisit_site(), util.getCurrentTime());
                            } catch (SQLiteException e) {
                                Log.d("SQLITE EXCEPTION", e.getMessage());
                            }
                        }
                        // Case-insensitive order, so "apple.com", "Bing.com", "cnn.com" sort
                        // together rather than capitals first.
                        Collections.sort(allUrls, new Comparator<String>() {
                            @Override
                            public int compare(String s1, String s2) {
                                return s1.compareToIgnoreCase(s2);
                            }
                        });
                        // Receives the token, group id and API client so that rows can act on the
                        // server themselves.
                        adapter_url = new Adapter_URL(allUrls, v.getContext(), rl_nodataview, intermidiateRepoForAddUrl, token, g_id, retrofitAPI);
                        recyclerview_blocksites.setAdapter(adapter_url);
                        if (allUrls.size() < 1) {
                            rl_nodataview.setVisibility(View.VISIBLE);
                        } else {
                            rl_nodataview.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Pojo_BlocksiteResp> call, Throwable t) {
                    // The view keeps its context after the user has left the screen.
                    Toast.makeText(v.getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Case-insensitive substring match over allUrls; the full list itself is never changed. Before
     * the first response adapter_url is null, and the resulting exception is caught and logged, so
     * typing early has no visible effect.
     */
    private void filter(String text) {
        try {
            ArrayList<String> filteredList = new ArrayList<>();
            for (String item : allUrls) {
                if (item.toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            adapter_url.filterList(filteredList);
        } catch (Exception e) {
            Log.d("LOG", e.getMessage());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
