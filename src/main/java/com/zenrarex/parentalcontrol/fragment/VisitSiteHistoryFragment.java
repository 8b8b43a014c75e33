/*
 * Shows a child's visited-site list as an activity and filters it by the text in a search box.
 * iNit reads the group id and token from shared preferences and picks one of three report
 * endpoints from DashboardActivity.imFrom. It stores that request in call and runs it with
 * getGlobalSites or getVisitHistorySites. Both fill the parallel lists from the response and build
 * a fresh Adapter_visitsites over them. After that, every edit of edt_filter narrows the shown
 * names through filter.
 */
package com.zenrarex.parentalcontrol.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.zenrarex.parentalcontrol.DashboardActivity;
import com.zenrarex.parentalcontrol.Pojo.response.Datum;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_Report;
import com.zenrarex.parentalcontrol.R;
import com.zenrarex.parentalcontrol.Retrofit.ApiClient;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;
import com.zenrarex.parentalcontrol.adapter.Adapter_visitsites;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitSiteHistoryFragment extends AppCompatActivity {
     Context context;
     RetrofitAPI retrofitAPI;
     RecyclerView recyclerview_visithistory;
     Adapter_visitsites adapter_visitsites;
     /**
      * Parallel lists where index i in each describes the same record. datum_list_count is only
      * filled by getGlobalSites, and the adapter is given just the visit and time lists.
      */
     List<String> datum_list_visit, datum_list_count, datum_list_time;
     String g_id,token;
     EditText edt_filter;
     /**
      * Set once in iNit to the endpoint for the current mode, then enqueued by whichever getter
      * iNit calls.
      */
     Call<Pojo_Report> call;
     ImageView imgv_clear;
     TextView txt_activity_title;
     RelativeLayout rl_nodataview;
     SwitchCompat customSwitch;
     ImageView blank_screen_gif;
    /**
     * Holds "true" or "false" as text, mirroring the "Name" preference that backs customSwitch.
     */
    String ISCHECKED = "";

    /**
     * Expects context to be set already, as onCreate does, because the connectivity check uses it.
     * Every view the response callbacks touch is looked up before the request is enqueued.
     */
    private void iNit() {
        datum_list_visit = new ArrayList<>();
        datum_list_time = new ArrayList<>();
        datum_list_count = new ArrayList<>();
        retrofitAPI = ApiClient.getInstance().getMyApi();
        customSwitch = findViewById(R.id.customSwitch);
        imgv_clear = findViewById(R.id.imgv_clear);
        blank_screen_gif = findViewById(R.id.blank_screen_gif);
        SharedPreference.init(this);
        g_id = SharedPreference.read("GID", "");
        token = SharedPreference.read("TOKEN","");
        recyclerview_visithistory = findViewById(R.id.recyclerview_visithistory);
        recyclerview_visithistory.setHasFixedSize(true);
        recyclerview_visithistory.setLayoutManager(new LinearLayoutManager(this));
        txt_activity_title = findViewById(R.id.txt_activity_title);
        rl_nodataview = findViewById(R.id.rl_nodataview);
        edt_filter = findViewById(R.id.edt_filter);
        // When offline, no request is made and no adapter is created, so the list stays empty and
        // filter does nothing.
        if (util.isInternetAvailalbe(context)) {

            // "visitSiteHistory" and the fallback case share getVisitHistorySites and differ only
            // in endpoint and title. "global" uses its own handler, which also collects visit
            // counts and uses a different date field.
            if (DashboardActivity.imFrom.equals("visitSiteHistory")) {
                call = retrofitAPI.fetchVisitSites(token,g_id);
                txt_activity_title.setText(getResources().getString(R.string.visit_site_history));
                getVisitHistorySites();
            } else if (DashboardActivity.imFrom.equals("global")) {
                call = retrofitAPI.fetchGlobalVisitList(token,g_id);
                txt_activity_title.setText(getResources().getString(R.string.global_visit_site));
                getGlobalSites();
            } else {
                // Any imFrom value other than the two named ones lands here, listing unique sites.
                call = retrofitAPI.fetchUniqueVisitSites(token,g_id);
                txt_activity_title.setText(getResources().getString(R.string.visit_uique_site));
                getVisitHistorySites();
            }
        } else {
            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG).show();
        }

        // Defaults to "true" when the preference was never written, so the switch starts on.
        ISCHECKED = SharedPreference.read("Name", "true");

        // The initial state is set before the listener is attached, so restoring it does not write
        // the preference back.
        customSwitch.setChecked(ISCHECKED.equals("true"));
        customSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreference.write("Name", "true");
                } else {
                    SharedPreference.write("Name", "false");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        SharedPreference.init(this);
        util.loadLocale(context);
        setContentView(R.layout.fragment_visitsitehistory);
        iNit();
        // Loads the animated blank-screen drawable into the empty-state image and caches it on
        // disk.
        Glide.with(this).load(R.drawable.blank_screen_gif).diskCacheStrategy(DiskCacheStrategy.ALL).into(blank_screen_gif);

        edt_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the empty text set by the clear button, which
                // shows the full list again.
                filter(s.toString());

            }
        });

        imgv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only when there is text avoids a needless text change and refilter.
                if (edt_filter.getText().toString().length() > 0) {
                    edt_filter.setText("");
                }
            }
        });
    }

    /**
     * Handles the global report: each Datum adds its site, in-date and visit count to the three
     * lists.
     */
    private void getGlobalSites() {
        try {

            call.enqueue(new Callback<Pojo_Report>() {
                @Override
                public void onResponse(Call<Pojo_Report> call, Response<Pojo_Report> response) {
                    if (response.isSuccessful()) {
                        // A 2xx response still counts as an error when the body says status is
                        // false; its message is then shown instead of the list.
                        if (response.body() != null && response.body().isStatus()) {
                            List<Datum> dataList = response.body().getDataList();
                            for (int i = 0; i < dataList.size(); i++) {
                                datum_list_visit.add(dataList.get(i).getVisitSite());
                                // Concatenating with "" turns the in-date into text, whatever type
                                // getInDate returns.
                                datum_list_time.add(dataList.get(i).getInDate()+"");
                                datum_list_count.add(dataList.get(i).getVisit_count());
                            }

                            // A new adapter is built on each response and holds the same list
                            // objects the fragment appends to.
                            adapter_visitsites = new Adapter_visitsites(datum_list_visit, datum_list_time, VisitSiteHistoryFragment.this, rl_nodataview);
                            recyclerview_visithistory.setAdapter(adapter_visitsites);
                            // The no-data view appears only when the response held zero sites.
                            if (datum_list_visit.size() < 1) {
                                rl_nodataview.setVisibility(View.VISIBLE);
                            } else {
                                rl_nodataview.setVisibility(View.GONE);
                            }
                        } else {
                            // Uses the server's own message when there is a body, otherwise the
                            // HTTP status message.
                            String message = response.body() != null ? response.body().getMessage() : response.message();
                            Toast.makeText(VisitSiteHistoryFragment.this, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // An unsuccessful response carries no body
                        Toast.makeText(VisitSiteHistoryFragment.this, response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Pojo_Report> call, Throwable t) {
                    // Network or conversion failures show only the exception message; the lists
                    // stay as they were.
                    Toast.makeText(VisitSiteHistoryFragment.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getGlobalSites, but the time column comes from getMobDateTime and no counts are
     * stored.
     */
    private void getVisitHistorySites() {
        try {
            call.enqueue(new Callback<Pojo_Report>() {
                @Override
                public void onResponse(Call<Pojo_Report> call, Response<Pojo_Report> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().isStatus()) {
                            List<Datum> dataList = response.body().getDataList();
                            for (int i = 0; i < dataList.size(); i++) {
                                datum_list_visit.add(dataList.get(i).getVisitSite());
                                datum_list_time.add(dataList.get(i).getMobDateTime());
                            }
                            adapter_visitsites = new Adapter_visitsites(datum_list_visit, datum_list_time, VisitSiteHistoryFragment.this, rl_nodataview);
                            recyclerview_visithistory.setAdapter(adapter_visitsites);
                            if (datum_list_visit.size() < 1) {
                                rl_nodataview.setVisibility(View.VISIBLE);
                            } else {
                                rl_nodataview.setVisibility(View.GONE);
                            }
                        } else {
                            String message = response.body() != null ? response.body().getMessage() : response.message();
                            Toast.makeText(VisitSiteHistoryFragment.this, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // An unsuccessful response carries no body
                        Toast.makeText(VisitSiteHistoryFragment.this, response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Pojo_Report> call, Throwable t) {
                    Toast.makeText(VisitSiteHistoryFragment.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void filter(String text) {
        ArrayList<String> filteredList = new ArrayList<>();
        for (String item : datum_list_visit) {
            if (item.toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // The adapter only exists once the list has been loaded
        if (adapter_visitsites != null) {
            adapter_visitsites.filterList(filteredList);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
