/*
 * onCreate sets up preferences and the saved language, inflates the form and wires the button. A
 * click trims the three fields and stops with a toast on any empty field or a missing connection;
 * otherwise it calls signUp. signUp sends the values through Retrofit asynchronously. Only an
 * accepted reply moves on to LoginActivity; any other outcome shows a message and leaves the form
 * as it was filled.
 */
package com.zenrarex.parentalcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.parentalcontrol.Pojo.response.Pojo_response;
import com.zenrarex.parentalcontrol.Retrofit.ApiClient;
import com.zenrarex.parentalcontrol.Retrofit.RetrofitAPI;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One-time registration with name, email and mobile number; once the server accepts it, login
 * opens.
 */
public class SignUpActivity extends AppCompatActivity {
    EditText edt_name, edt_email, edt_mobile;
    Button btn_signup;
    RetrofitAPI retrofitAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreference.init(this);
        // The saved language is applied before setContentView, so the layout's strings inflate in
        // that language.
        util.loadLocale(this);
        setContentView(R.layout.activity_sign_up);
        retrofitAPI = ApiClient.getInstance().getMyApi();
        edt_name = findViewById(R.id.edt_name);
        edt_email = findViewById(R.id.edt_email);
        edt_mobile = findViewById(R.id.edt_mobile);
        btn_signup = findViewById(R.id.btn_signup);
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edt_name.getText().toString().trim();
                String email = edt_email.getText().toString().trim();
                String mobile = edt_mobile.getText().toString().trim();
                // Fields are trimmed first, so input made only of spaces counts as empty.
                if (name.isEmpty() || email.isEmpty() || mobile.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, getResources().getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
                } else if (!util.isInternetAvailalbe(SignUpActivity.this)) {
                    util.showNoInternet(SignUpActivity.this);
                } else {
                    signUp(name, email, mobile);
                }
            }
        });
    }

    private void signUp(String name, String email, String mobile) {
        retrofitAPI.signUp(name, email, mobile).enqueue(new Callback<Pojo_response>() {
            @Override
            public void onResponse(Call<Pojo_response> call, Response<Pojo_response> response) {
                // All three checks are needed: an HTTP error or an empty body leaves the status
                // unread, and a body can report failure under a 2xx code.
                if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                    startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                    // finish removes this screen from the back stack, so Back from login does not
                    // return to the form.
                    finish();
                } else {
                    // Prefers the server's own message; with no body it falls back to the HTTP
                    // status text.
                    String message = response.body() != null ? response.body().getMessage() : response.message();
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Pojo_response> call, Throwable t) {
                // Reached when no usable reply arrives, such as on a network error.
                Toast.makeText(SignUpActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
