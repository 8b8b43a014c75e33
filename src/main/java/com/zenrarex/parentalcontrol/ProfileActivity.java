/*
 * Shows account details cached in SharedPreference, plus a switch whose state is persisted under
 * the key "Name". onCreate inflates activity_main, and iNit binds views and reads GID, TOKEN and
 * the API client. setProfileDetails then fills the text fields from stored strings, with no
 * network request. The switch starts from the stored "Name" value and writes "true" or "false"
 * back on each toggle.
 */
package com.zenrarex.parentalcontrol;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.zenrarex.parentalcontrol.Retrofit.ApiClient;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;

public class ProfileActivity extends AppCompatActivity {
    SwitchCompat customSwitch;
    String ISCHECKED = "";
    TextView txt_name,txt_activationdate,txt_remainingdate,txt_expirydate,txt_mobile,txt_email,txt_mkey;
    Context context;
    RetrofitAPI retrofitAPI;
    String g_id,token;
    Button btn_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreference.init(this);
        context = this;
        util.loadLocale(this);
        util.loadLocale(getApplicationContext());
        setContentView(R.layout.activity_main);
        iNit();
        SharedPreference.init(this);
        setProfileDetails();
        // The default "true" means the switch starts checked when the key has never been written.
        ISCHECKED = SharedPreference.read("Name","true");
        // The state is set before the listener is attached, so restoring it does not write back to
        // preferences.
        customSwitch.setChecked(ISCHECKED.equals("true"));
        customSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    SharedPreference.write("Name", "true");
                }else{
                    SharedPreference.write("Name", "false");
                }
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void setProfileDetails() {
        try {
            txt_email.setText(SharedPreference.read("Email",""));
            txt_mkey.setText(SharedPreference.read("LIC_KEY",""));
            txt_mobile.setText(SharedPreference.read("Reg_Login_Mobile",""));
            // Dates are shown without their time part (first 10 characters)
            txt_activationdate.setText(SharedPreference.read("activation_date","").substring(0, Math.min(SharedPreference.read("activation_date","").length(), 10)));
            // Math.min keeps short values whole. For example, a 19-character value becomes its
            // first 10 characters, a 6-character value stays unchanged, and an empty value stays
            // empty.
            txt_expirydate.setText(SharedPreference.read("expiry_date","").substring(0, Math.min(SharedPreference.read("expiry_date","").length(), 10)));
            txt_name.setText(SharedPreference.read("full_name",""));
            txt_remainingdate.setText(SharedPreference.read("remaining_days",""));
        }catch (Exception e){
            // Any exception is only logged; fields set before it keep their values and the rest
            // stay as the layout left them.
            Log.d("Exception Profile Act",e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Must follow setContentView because every view lookup depends on the inflated layout.
     */
    private void iNit() {
        retrofitAPI = ApiClient.getInstance().getMyApi();
        g_id = SharedPreference.read("GID", "");
        token = SharedPreference.read("TOKEN", "");
        txt_name = findViewById(R.id.txt_name);
        txt_activationdate = findViewById(R.id.txt_activationdate);
        txt_remainingdate = findViewById(R.id.txt_remainingdate);
        btn_back = findViewById(R.id.btn_back);
        customSwitch = findViewById(R.id.customSwitch);
        txt_expirydate = findViewById(R.id.txt_expirydate);
        txt_mobile = findViewById(R.id.txt_mobile);
        txt_email = findViewById(R.id.txt_email);
        txt_mkey = findViewById(R.id.txt_mkey);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
