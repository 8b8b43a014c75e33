/*
 * Consent screen: the agree button records IAGREE as "true" and opens
 * Accessibility_Consent_Activity, but only when the privacy checkbox is ticked. Otherwise it just
 * shows a toast. A separate link opens the privacy policy in an external viewer. Back closes the
 * whole task.
 */
package com.zenrarex.parentalcontrol;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.parentalcontrol.Constants.AppConstants;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;

public class UserConsentActivity extends AppCompatActivity {

    CheckBox checkbox_privacypolicy;
    TextView txt_readpolicy, txt_iagree;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // SharedPreference.init runs here so the write in the click handler has storage ready.
        // util.loadLocale is called before setContentView, so any locale it applies takes effect
        // when the layout inflates.
        SharedPreference.init(this);
        util.loadLocale(context);
        setContentView(R.layout.activity_user_consent);

        checkbox_privacypolicy = findViewById(R.id.checkbox_privacypolicy);
        txt_readpolicy = findViewById(R.id.txt_readpolicy);
        txt_iagree = findViewById(R.id.txt_iagree);
        txt_iagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox_privacypolicy.isChecked()) {
                    // The flag is saved before the next screen starts. This activity is not
                    // finished, so pressing back from that screen returns here.
                    SharedPreference.write(AppConstants.IAGREE, AppConstants.LOGIN_TRUE);
                    startActivity(new Intent(UserConsentActivity.this, Accessibility_Consent_Activity.class));
                } else {
                    Toast.makeText(UserConsentActivity.this, "Please accept privacy policy.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        txt_readpolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://vendor.example/privacy_policy";
                // ACTION_VIEW with a web URI lets the system choose which installed app displays
                // the page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the same task, so back
        // leaves the app instead of returning to an earlier screen.
        finish();
        finishAffinity();
    }
}
