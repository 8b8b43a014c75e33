/*
 * Consent screen for accessibility use. Accepting stores the agreement in shared preferences and
 * then opens language selection when no language is stored yet, or the login screen otherwise.
 * Cancel returns through the normal back handling.
 */
package com.zenrarex.parentalcontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;

public class Accessibility_Consent_Activity extends AppCompatActivity implements View.OnClickListener {

    TextView txt_savenaccept,txt_cancel;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       context=Accessibility_Consent_Activity.this;
        // The preferences are initialised before any read or write, and the locale is loaded
        // before setContentView so the layout inflates under the chosen language.
        SharedPreference.init(this);

        util.loadLocale(context); // load users selected language
        setContentView(R.layout.activity_accessibility_consent);

        findViews();

    }

    private void findViews() {

        txt_savenaccept=findViewById(R.id.txt_savenaccept);
        txt_savenaccept.setOnClickListener(this);

        txt_cancel=findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.txt_savenaccept)
        {
            String lang= SharedPreference.read("lang","");
            // The agreement flag is written before either branch runs, so it is stored whichever
            // screen comes next.
            SharedPreference.write("IAGREEACCESSIBILITY","true");
            // The default of "" means no language was ever saved, which sends first-time users to
            // pick one before logging in.
            if(lang.isEmpty())
            {
                Intent intent = new Intent(this,LanguageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this,LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }


        }else if(v.getId() == R.id.txt_cancel)
        {
            onBackPressed();
        }
    }
}
