package com.zenrarex.parentalcontrol.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrarex.parentalcontrol.Constants.AppConstants;

/**
 * Every screen keeps its settings here as strings, in the AppConstants.MyPREFERENCES file.
 * init must run before read or write.
 */
public class SharedPreference {
    private static SharedPreferences mSharedPref;

    public static void init(Context context) {
        mSharedPref = context.getApplicationContext().getSharedPreferences(AppConstants.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    public static String read(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }

    public static void write(String key, String value) {
        mSharedPref.edit().putString(key, value).apply();
    }
}
