/*
 * Screen for adding a URL to a block list. A list of suggestions is read from a bundled raw CSV
 * and filtered on every edit of the input field. Each keystroke also tries to load the typed
 * text's favicon from DuckDuckGo's icon service, and the suggestion row appears only when that
 * load succeeds. Tapping the row opens a from/to time dialog. The switch state is kept in shared
 * preferences under "Name", and the CSV list, adapter and repository are built once in onCreate
 * and shared by the text watcher and filter.
 */
package com.zenrarex.parentalcontrol;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenrarex.parentalcontrol.Retrofit.ApiClient;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist.IntermidiateRepoForAddUrl;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.CSVFile;
import com.zenrarex.parentalcontrol.Utils.util;
import com.zenrarex.parentalcontrol.adapter.Adapter_CsvSuggestion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddUrlActivity extends AppCompatActivity {

    RecyclerView recyclerview_csvdata;
    List<String> suggestionList;
    Adapter_CsvSuggestion adapter_csvsuggestion;
    IntermidiateRepoForAddUrl intermidiateRepoForAddUrl;
    String g_id,token;
    EditText edt_addurl;
    TextView txt_urlname;
    RelativeLayout rl_suggesstion;
    ImageView imgv_autosuggestion,imgv_clear;
    SwitchCompat customSwitch;
    Context context;
    /**
     * Holds the stored switch value as the string "true" or "false", not a boolean.
     */
    String ISCHECKED = "";

    private RetrofitAPI retrofitAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context=AddUrlActivity.this;
        util.loadLocale(this); // load users selected language
        SharedPreference.init(this);
        setContentView(R.layout.activity_add_url);

        customSwitch = findViewById(R.id.customSwitch);
        imgv_clear = findViewById(R.id.imgv_clear);

        // The default "true" turns the switch on when no value has been saved yet.
        ISCHECKED = SharedPreference.read("Name", "true");
        if(ISCHECKED.equals("true")){
            customSwitch.setChecked(true);
        }else {
            customSwitch.setChecked(false);
        }

        // Each toggle writes the new state at once, so the next launch of this screen reads it
        // back at the earlier read.
        customSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPreference.write("Name","true");
                }else{
                    SharedPreference.write("Name","false");
                }
            }
        });


        suggestionList = new ArrayList<>();
        intermidiateRepoForAddUrl = new IntermidiateRepoForAddUrl(AddUrlActivity.this);
        retrofitAPI = ApiClient.getInstance().getMyApi();
        recyclerview_csvdata = findViewById(R.id.recyclerview_csvdata);
        recyclerview_csvdata.setHasFixedSize(true);
        recyclerview_csvdata.setLayoutManager(new LinearLayoutManager(AddUrlActivity.this));

        edt_addurl = findViewById(R.id.edt_addurl);
        txt_urlname = findViewById(R.id.txt_url);
        rl_suggesstion = findViewById(R.id.rl_suggesstion);
        imgv_autosuggestion = findViewById(R.id.imgv_autosuggestion);

        SharedPreference.init(this);
        g_id = SharedPreference.read("GID", "");
        token = SharedPreference.read("TOKEN", "");

        // This first adapter is given the still-empty list, so the recycler has an adapter before
        // the CSV is read.
        adapter_csvsuggestion= new Adapter_CsvSuggestion(suggestionList,intermidiateRepoForAddUrl,context,retrofitAPI);
        recyclerview_csvdata.setAdapter(adapter_csvsuggestion);

        // load the suggestion list from the bundled CSV
        try {
            // If the raw resource is missing, the exception is only logged and suggestionList
            // stays the empty list, so every later filter yields no matches.
            suggestionList = new CSVFile(getResources().openRawResource(R.raw.one_lac)).read();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Rebuilt because suggestionList now points at the list read from the CSV, while the first
        // adapter still holds the earlier empty list.
        adapter_csvsuggestion= new Adapter_CsvSuggestion(suggestionList,intermidiateRepoForAddUrl,context,retrofitAPI);
        recyclerview_csvdata.setAdapter(adapter_csvsuggestion);

        rl_suggesstion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimeDialog();
            }
        });


        edt_addurl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                try {
                    String url_favicon = "https://icons.duckduckgo.com/ip2/"+s+".ico";

                    // Glide uses the application context, so the request is not tied to this
                    // activity's lifecycle. Every keystroke starts a new request into the same
                    // ImageView.
                    Glide.with(getApplicationContext())
                            .load(url_favicon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // On failure the suggestion row is hidden and its text cleared.
                            // Returning false lets Glide carry on with its own failure handling
                            // for the target.
                            rl_suggesstion.setVisibility(View.GONE);
                            txt_urlname.setText("");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            // Only the first resource shows the row with the typed text; a later
                            // resource for the same request clears the name instead.
                            if(isFirstResource)
                            {
                                rl_suggesstion.setVisibility(View.VISIBLE);
                                txt_urlname.setText(s.toString());
                            }else{
                                txt_urlname.setText("");
                            }

                            // Returning false lets Glide place the drawable into
                            // imgv_autosuggestion as usual.
                            return false;
                        }
                    }).into(imgv_autosuggestion);


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after the edit is applied, so it sees the full current text.
                filter(s.toString());
            }
        });

        imgv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the field fires the text watcher again, and filter("") restores the
                // whole list because every string contains "".
                if(edt_addurl.getText().toString().length() > 0)
                {
                    edt_addurl.setText("");
                }
            }
        });

    }

    /**
     * Dialog for picking a from and to time. The chosen times are only written into the dialog's
     * text views, and it closes once both are set.
     */
    private void showDateTimeDialog() {
        Dialog dialog = new Dialog(AddUrlActivity.this);
        dialog.setContentView(R.layout.dialog_day_time_wise_block);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog cannot be cancelled, so back presses and outside taps do not close it. Only
        // the time pickers dismiss it, once both times are set.
        dialog.setCancelable(false);

        LinearLayout ll_from_time=dialog.findViewById(R.id.ll_from_time);
        LinearLayout ll_to_time=dialog.findViewById(R.id.ll_to_time);
        TextView txt_from_time=dialog.findViewById(R.id.txt_from_time);
        TextView txt_to_time=dialog.findViewById(R.id.txt_to_time);

        ll_from_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker starts at the current hour and minute, shown in 24-hour format.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker = new TimePickerDialog(AddUrlActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Minutes are not zero-padded, so 09:05 shows as "9:5".
                        txt_from_time.setText(selectedHour + ":" + selectedMinute);
                        // The dialog closes only once both times are set, so the first pick leaves
                        // it open for the second.
                        if (txt_to_time.length() > 0) {
                            dialog.dismiss();
                        }
                    }
                }, hour, minute, true);//Yes 24 hour time

                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        ll_to_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker = new TimePickerDialog(AddUrlActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Mirrors the from-time handler with the roles swapped, dismissing once a
                        // from time already exists.
                        txt_to_time.setText(selectedHour + ":" + selectedMinute);
                        if (txt_from_time.length() > 0) {
                            dialog.dismiss();
                        }
                    }
                }, hour, minute, true);//Yes 24 hour time

                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        dialog.show();
    }

    /**
     * Builds a fresh list of matches on each call and never modifies suggestionList, so deleting
     * characters brings earlier matches back. Lowercasing both sides makes the substring match
     * case-insensitive.
     */
    private void filter(String text) {
        // An empty text matches every entry, so the full CSV list is passed to the adapter.
        ArrayList<String> filterdNames = new ArrayList<>();
        for (String s : suggestionList) {
            if (s.toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            }
        }
        // The adapter receives the new list, and suggestionList keeps the full set for the next
        // call.
        adapter_csvsuggestion.filterList(filterdNames);
    }

    @Override
    public void onBackPressed() {
        // Defers to the default back handling, which finishes this screen.
        super.onBackPressed();
    }
}
