/*
 * Lets the user choose English, Marathi or Hindi and then routes them to consent, sign-up or login
 * according to stored flags. Each spinner selection applies a locale through util.setLocale with
 * the codes en, mr or hi. The label array, the positions in onItemSelected and the code list used
 * for the initial selection must stay in the same order. Submit checks IAGREE first, then
 * FirstTimeRegister, and only then util.isLanguageSelected.
 */
package com.zenrarex.parentalcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;

import java.util.Arrays;

public class LanguageActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Labels are padded with spaces for display; index 0, 1 and 2 map to en, mr and hi in
     * onItemSelected.
     */
    String[] language = {"      English      ","      मराठी      ","      हिंदी      "};
    TextView btn_submit;
    RelativeLayout ll_spinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreference.init(this);
        util.loadLocale(getApplicationContext());
        setContentView(R.layout.activity_language);
        final Spinner spin = findViewById(R.id.spinner_lang);
        spin.setOnItemSelectedListener(this);
        ArrayAdapter ad = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, language);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(ad);
        // Shows the saved language, so the selection the spinner reports on its first layout keeps
        // it instead of English.
        spin.setSelection(Arrays.asList("en", "mr", "hi").indexOf(SharedPreference.read("lang", "en")));
        btn_submit = findViewById(R.id.btn_submit);
        ll_spinner = findViewById(R.id.ll_spinner);
        ll_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spin.performClick();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String userdataconsent = SharedPreference.read("IAGREE", "false");
                // A missing consent flag reads as "false", so until consent is stored submit
                // always opens UserConsentActivity and no other flag is checked.
                if (userdataconsent.equals("false")) {
                    startActivity(new Intent(LanguageActivity.this, UserConsentActivity.class));
                } else {
                    final String ISFIRSTTIME = SharedPreference.read("FirstTimeRegister", "false");
                    if (ISFIRSTTIME.equals("false")) {
                        // The flag is set before sign-up opens, so a later submit skips straight
                        // to the login branch.
                        SharedPreference.write("FirstTimeRegister", "true");
                        startActivity(new Intent(LanguageActivity.this, SignUpActivity.class));
                    } else {
                        // Login opens only if util.isLanguageSelected agrees; otherwise a snackbar
                        // asks for a language.
                        if(util.isLanguageSelected()){
                            startActivity(new Intent(LanguageActivity.this, LoginActivity.class));
                        }else{
                            Snackbar.make(findViewById(android.R.id.content),getResources().getString(R.string.select_one_language), Snackbar.LENGTH_LONG).show();
                        }

                    }
                }
            }
        });
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions outside 0 to 2 change nothing.
        if(position==0){
            util.setLocale("en",getApplicationContext());
        }else if (position ==1){
            util.setLocale("mr",getApplicationContext());
        }else if(position==2){
            util.setLocale("hi",getApplicationContext());
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
