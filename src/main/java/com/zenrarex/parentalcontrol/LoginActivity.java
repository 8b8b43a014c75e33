/*
 * Reads a licence key and password, checks them on the device and calls the login endpoint through
 * the shared Retrofit client. On a successful answer the first account entry is copied into
 * SharedPreference under several keys and the login flag is set. The activity then hands over to
 * DashboardActivity and finishes. Any other answer, or a failed call, ends in a toast and leaves
 * the user on this screen.
 */
package com.zenrarex.parentalcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.parentalcontrol.Constants.AppConstants;
import com.zenrarex.parentalcontrol.Pojo.Pojo_ExpiryDetails;
import com.zenrarex.parentalcontrol.Retrofit.ApiClient;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login with the licence key and password. The server checks the licence and its expiry; only an
 * answer with a true status stores the account and opens the dashboard.
 */
public class LoginActivity extends AppCompatActivity {
    EditText edt_lickey, edt_password;
    Button btn_login;
    RetrofitAPI retrofitAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreference.init(this);
        util.loadLocale(this);
        setContentView(R.layout.activity_login);
        // One RetrofitAPI from the ApiClient singleton; its callbacks are posted to the main
        // thread, so onResponse may touch views and start activities directly.
        retrofitAPI = ApiClient.getInstance().getMyApi();
        edt_lickey = findViewById(R.id.edt_lickey);
        edt_password = findViewById(R.id.edt_password);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed, so a field holding only spaces counts as empty and is
                // caught by the check below.
                String licKey = edt_lickey.getText().toString().trim();
                String password = edt_password.getText().toString().trim();
                // Checks run in order: empty fields, then connectivity, then the request, so no
                // call is made without both values and a network.
                if (licKey.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
                } else if (!util.isInternetAvailalbe(LoginActivity.this)) {
                    util.showNoInternet(LoginActivity.this);
                } else {
                    login(licKey, password);
                }
            }
        });
    }

    private void login(String licKey, String password) {
        retrofitAPI.login(licKey, password).enqueue(new Callback<Pojo_ExpiryDetails>() {
            @Override
            public void onResponse(Call<Pojo_ExpiryDetails> call, Response<Pojo_ExpiryDetails> response) {
                Pojo_ExpiryDetails details = response.body();
                // All three conditions are needed: body() is null for a non-2xx reply, and a 2xx
                // reply can still carry a false status from the server.
                if (response.isSuccessful() && details != null && details.isStatus()) {
                    // A true status is taken to carry at least one entry; only the first is read.
                    Pojo_ExpiryDetails.Data data = details.getDataList().get(0);
                    SharedPreference.write(AppConstants.PR_FULLNAME, data.getFull_name());
                    SharedPreference.write(AppConstants.PR_EMAIL, data.getEmail_id());
                    SharedPreference.write(AppConstants.PR_MOBILE, data.getMobile_no());
                    SharedPreference.write(AppConstants.PR_LICKEY, data.getLic_key());
                    SharedPreference.write(AppConstants.PR_ACTIVATIONDATE, data.getActivation_date());
                    SharedPreference.write(AppConstants.PR_EXPIRYDATE, data.getExpiry_date());
                    SharedPreference.write(AppConstants.PR_REMAININGDAYS, data.getRemaining_days());
                    // The licence key, email and mobile are each stored twice, under the profile
                    // keys above and under these login keys.
                    SharedPreference.write(AppConstants.LIC_KEY, data.getLic_key());
                    SharedPreference.write(AppConstants.Reg_Login_Email, data.getEmail_id());
                    SharedPreference.write(AppConstants.Reg_Login_Mobile, data.getMobile_no());
                    SharedPreference.write(AppConstants.GID, data.getG_id());
                    SharedPreference.write(AppConstants.TOKEN, data.getToken());
                    SharedPreference.write(AppConstants.REFERCODE, data.getRefercode());
                    SharedPreference.write(AppConstants.isLOGIN, AppConstants.LOGIN_TRUE);
                    startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                    // finish removes the login screen from the back stack, so Back from the
                    // dashboard does not return here.
                    finish();
                } else {
                    // With no parsed body, the HTTP reason phrase from response.message() is shown
                    // instead of the server's message.
                    String message = details != null ? details.getMessage() : response.message();
                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Pojo_ExpiryDetails> call, Throwable t) {
                // Reached when no HTTP answer arrives or the body cannot be converted; the toast
                // shows the exception's message.
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
