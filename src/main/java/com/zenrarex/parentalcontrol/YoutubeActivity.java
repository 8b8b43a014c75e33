/*
 * Shows the YouTube history for the stored group id and token, with a text box that filters by
 * video title and a switch whose state is saved under the NAME preference key. onCreate calls iNit
 * to bind views and read preferences, wires up the filter and clear controls, and then requests
 * the list only if util reports connectivity. A successful response replaces dataList and creates
 * Adapter_youtube. filter() then rebuilds subsets from dataList and passes them to that adapter,
 * so filtering only takes effect once the fetch has completed.
 */
package com.zenrarex.parentalcontrol;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.zenrarex.parentalcontrol.Constants.AppConstants;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_YoutubeResp;
import com.zenrarex.parentalcontrol.Retrofit.ApiClient;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;
import com.zenrarex.parentalcontrol.adapter.Adapter_youtube;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoutubeActivity extends AppCompatActivity {

    RecyclerView recyclerview_youtube_history;
    Adapter_youtube adapter_youtube;
    RetrofitAPI retrofitAPI;
    String g_id, token;
    List<Pojo_YoutubeResp.Data> dataList;
    List<String> youtube_list;
    String ISCHECKED = "";
    SwitchCompat customSwitch;
    TextView txt_activity_title;
    EditText edt_filter;
    ImageView imgv_clear, blank_screen_gif;
    RelativeLayout rl_nodataview;

    /**
     * Must run after setContentView because it looks up views. It starts dataList empty, so a
     * filter pass before any response loops over nothing.
     */
    private void iNit() {
        dataList = new ArrayList<>();
        youtube_list = new ArrayList<>();
        retrofitAPI = ApiClient.getInstance().getMyApi();

        customSwitch = findViewById(R.id.customSwitch);
        imgv_clear = findViewById(R.id.imgv_clear);
        blank_screen_gif = findViewById(R.id.blank_screen_gif);
        SharedPreference.init(this);
        // With empty defaults, a device with no saved GID or TOKEN still sends the request, using
        // empty strings for both.
        g_id = SharedPreference.read(AppConstants.GID, "");
        token = SharedPreference.read(AppConstants.TOKEN, "");

        recyclerview_youtube_history = findViewById(R.id.recyclerview_youtube_history);
        recyclerview_youtube_history.setHasFixedSize(true);
        recyclerview_youtube_history.setLayoutManager(new LinearLayoutManager(this));
        txt_activity_title = findViewById(R.id.txt_activity_title);
        Glide.with(this).
                load(R.drawable.blank_screen_gif).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(blank_screen_gif);
        rl_nodataview = findViewById(R.id.rl_nodataview);
        edt_filter = findViewById(R.id.edt_filter);

        // The default "true" means the switch starts on until the user turns it off. The state is
        // stored under AppConstants.NAME as the text true or false and compared with equals.
        ISCHECKED = SharedPreference.read(AppConstants.NAME, "true");
        // The saved state is restored before the listener is attached, so setting it here does not
        // trigger a write back.
        customSwitch.setChecked(ISCHECKED.equals("true"));
        customSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written immediately. This screen reads the value only once, at
                // startup.
                if (isChecked) {
                    SharedPreference.write(AppConstants.NAME, "true");
                } else {
                    SharedPreference.write(AppConstants.NAME, "false");
                }
            }
        });

    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreference.init(this);
        context = this;
        util.loadLocale(this);
        setContentView(R.layout.activity_youtube);
        iNit();
        // filter runs after every edit and receives the full current text.
        edt_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        imgv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires afterTextChanged, which calls filter(""). Every title contains
                // the empty string, so the full list comes back. The length check skips this when
                // the box is already empty.
                if (edt_filter.getText().toString().length() > 0) {
                    edt_filter.setText("");
                }
            }
        });
        // Without connectivity no request is made and no adapter is set, so dataList stays empty.
        if (util.isInternetAvailalbe(context)) {
            getYoutubeList();
        } else {
            util.showNoInternet(this);
        }

    }

    private void getYoutubeList() {
        try {

            // Retrofit on Android delivers these callbacks on the main thread, so they can update
            // views directly.
            retrofitAPI.getYoutubeList(token, g_id).enqueue(new Callback<Pojo_YoutubeResp>() {
                @Override
                public void onResponse(Call<Pojo_YoutubeResp> call, Response<Pojo_YoutubeResp> response) {
                    if (response.isSuccessful()) {
                        // A null body or a false status shows the no-data view and keeps the
                        // earlier, empty dataList.
                        if (response.body() != null && response.body().getStatus()) {
                            // dataList is replaced with the fetched list and given to the new
                            // adapter. filter() always scans dataList rather than the adapter's
                            // current contents, so each search starts from the full fetched set.
                            dataList = response.body().getData();
                            adapter_youtube = new Adapter_youtube(dataList, YoutubeActivity.this, rl_nodataview);
                            recyclerview_youtube_history.setAdapter(adapter_youtube);
                        } else {
                            rl_nodataview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // an unsuccessful response carries no parsed body
                        Toast.makeText(YoutubeActivity.this, response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Pojo_YoutubeResp> call, Throwable t) {
                    // Network errors and failures to convert the response arrive here. The user
                    // sees only the exception message.
                    Toast.makeText(YoutubeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // An exception thrown while building or queueing the call is only printed, and the
            // screen stays without data.
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring match on the video title. For example, "cat" matches "My Cat
     * Video". Typing before the response arrives leaves adapter_youtube null; the resulting
     * exception is caught and only logged.
     */
    private void filter(String text) {
        try {
            // A fresh list is built on every pass and dataList is left untouched, so deleting
            // characters widens the results again. For example, with five items, "cat" might keep
            // two, and then "ca" rescans all five.
            ArrayList<Pojo_YoutubeResp.Data> filtereddata = new ArrayList<>();
            for (Pojo_YoutubeResp.Data item : dataList) {

                if (item.getVideo_title().toLowerCase().contains(text.toLowerCase())) {
                    filtereddata.add(item);
                }
            }
            adapter_youtube.filterList(filtereddata);
        } catch (Exception e) {
            Log.d("Log", "" + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back behaviour, which finishes this screen.
        super.onBackPressed();
    }

}
