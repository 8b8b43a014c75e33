/*
 * Static helpers shared by the screens: language loading and saving through SharedPreference under
 * the lang key, a connectivity check with its no-internet toast, timestamp formatting for the
 * server and for display, and clipboard copy. setLocale and isLanguageSelected rely on
 * SharedPreference already being initialised; loadLocale initialises it itself.
 */
package com.zenrarex.parentalcontrol.Utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.zenrarex.parentalcontrol.Constants.AppConstants;
import com.zenrarex.parentalcontrol.R;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class util {

    /**
     * Applies the language saved under "lang"; nothing changes while none is saved.
     */
    public static void loadLocale(Context context) {
        // Initialising here lets loadLocale run first in any activity, before anything else has
        // set up preferences.
        SharedPreference.init(context);
        String language = SharedPreference.read(AppConstants.lang, "");
        if (!language.isEmpty()) {
            applyLocale(language, context);
        }
    }

    /**
     * Applies the language to the context's resources and saves it under "lang".
     */
    public static void setLocale(String lang, Context context) {
        applyLocale(lang, context);
        SharedPreference.write(AppConstants.lang, lang);
    }

    private static void applyLocale(String lang, Context context) {
        Locale locale = new Locale(lang);
        // Changing the JVM default also affects default-locale formatting elsewhere in the
        // process; updateConfiguration then puts the locale into this context's resources.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static boolean isLanguageSelected() {
        return !SharedPreference.read(AppConstants.lang, "").isEmpty();
    }

    public static boolean isInternetAvailalbe(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that is present but not
        // connected is offline too.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void showNoInternet(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_LONG).show();
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss", the form the server uses.
     */
    public static String getCurrentTime() {
        // Locale.ENGLISH keeps the digits and layout fixed, whatever language applyLocale has set
        // as the default.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * A readable time for either a time "HH:mm:ss" or a whole "yyyy-MM-dd HH:mm:ss"; a text in
     * neither form is returned as it is.
     */
    public static String getFormatedDateTime(String dateTime) {
        // A space marks the full date-time form; without one the text is read as a time of day, so
        // "14:05:00" becomes "02:05 PM".
        boolean withDate = dateTime.contains(" ");
        SimpleDateFormat input = new SimpleDateFormat(withDate ? "yyyy-MM-dd HH:mm:ss" : "HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat(withDate ? "dd MMM yyyy, hh:mm a" : "hh:mm a", Locale.ENGLISH);
        try {
            return output.format(input.parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "Copied Text" describes the clip; the clipboard holds the text as plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
    }
}
