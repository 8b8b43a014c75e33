/*
 * Walks the first-run screens (language choice, privacy consent, accessibility consent, sign-up
 * and login) and then the profile and refer screens, using the seeded backend from
 * TestBackend.startLoggedIn. Each screen hands off by starting the next activity, and next() reads
 * the class Robolectric recorded for that start. Flags kept in SharedPreference, such as lang,
 * IAGREE, IAGREEACCESSIBILITY, isLOGIN and LIC_KEY, decide where buttons lead, so tests write them
 * directly to reach each branch. Server calls are awaited, while purely local clicks are asserted
 * at once.
 */
package com.zenrarex.parentalcontrol;

import static com.zenrarex.parentalcontrol.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept to inspect the registrations the backend recorded.
     */
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = TestBackend.startLoggedIn();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only launches since
     * the previous call and returns null when there are none.
     */
    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherInflatesItsLayoutWithThreeLanguages() {
        // The package's launcher intent must resolve to LanguageActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LanguageActivity.class.getName(), launch.getComponent().getClassName());
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, launch).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinner_lang);
        assertEquals(3, spinner.getAdapter().getCount());
    }

    @Test
    public void pickedLanguageIsSavedAndApplied() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinner_lang);
        // Position 1 stores "mr" and position 2 stores "hi". Spinner posts its selection callback,
        // so the looper must idle before the preference is written.
        spinner.setSelection(1);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("mr", SharedPreference.read("lang", ""));
        // The choice also changes the app's resource configuration, not only the stored
        // preference.
        assertEquals("mr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        spinner.setSelection(2);
        shadowOf(activity.getMainLooper()).idle();
        // The JVM default locale follows the choice as well.
        assertEquals("hi", Locale.getDefault().getLanguage());
        // A screen built after the change loads its strings in Hindi.
        UserConsentActivity consent = Robolectric.buildActivity(UserConsentActivity.class).setup().get();
        assertEquals("मैं सहमत हूँ", ((TextView) consent.findViewById(R.id.txt_iagree)).getText().toString());
        // Opened again, the screen shows the saved language and keeps it.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Position 2 comes from the saved "hi", and opening the screen does not overwrite it with
        // the first entry.
        assertEquals(2, ((Spinner) again.findViewById(R.id.spinner_lang)).getSelectedItemPosition());
        assertEquals("hi", SharedPreference.read("lang", ""));
    }

    @Test
    public void submitGoesToConsentThenSignUpOnceThenLogin() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.btn_submit);
        // Without IAGREE saved, submit leads to the consent screen.
        submit.performClick();
        assertEquals(UserConsentActivity.class.getName(), next(activity));
        SharedPreference.write("IAGREE", "true");
        // Once consent is stored, the first press goes to sign-up.
        submit.performClick();
        assertEquals(SignUpActivity.class.getName(), next(activity));
        // The next press goes to login, so submit remembers that sign-up was already offered.
        submit.performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        // With no language saved, submit stays here.
        SharedPreference.write("lang", "");
        submit.performClick();
        assertNull(next(activity));
    }

    @Test
    public void consentNeedsTheTickedBox() {
        UserConsentActivity activity = Robolectric.buildActivity(UserConsentActivity.class).setup().get();
        // With the box unticked, the click only shows a toast: IAGREE stays "false" and no screen
        // starts.
        activity.findViewById(R.id.txt_iagree).performClick();
        assertEquals("Please accept privacy policy.", ShadowToast.getTextOfLatestToast());
        assertEquals("false", SharedPreference.read("IAGREE", "false"));
        assertNull(next(activity));

        ((CheckBox) activity.findViewById(R.id.checkbox_privacypolicy)).setChecked(true);
        activity.findViewById(R.id.txt_iagree).performClick();
        assertEquals("true", SharedPreference.read("IAGREE", "false"));
        // With the box ticked, IAGREE becomes "true" and the accessibility consent screen follows.
        assertEquals(Accessibility_Consent_Activity.class.getName(), next(activity));

        activity.findViewById(R.id.txt_readpolicy).performClick();
        // Read-policy hands the policy to an outside viewer through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accessibilityAcceptGoesToLanguageUntilOneIsSavedThenLogin() {
        Accessibility_Consent_Activity activity = Robolectric.buildActivity(Accessibility_Consent_Activity.class).setup().get();
        // Accept always stores IAGREEACCESSIBILITY as "true". The destination depends on lang:
        // with none saved it goes back to language choice, and with "en" saved it goes to login.
        activity.findViewById(R.id.txt_savenaccept).performClick();
        assertEquals("true", SharedPreference.read("IAGREEACCESSIBILITY", ""));
        assertEquals(LanguageActivity.class.getName(), next(activity));
        SharedPreference.write("lang", "en");
        activity.findViewById(R.id.txt_savenaccept).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        // Cancel finishes the screen without starting another.
        activity.findViewById(R.id.txt_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpRegistersAndGoesToLogin() throws Exception {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // With every field empty, a fill_all_fields toast shows and no registration is sent.
        activity.findViewById(R.id.btn_signup).performClick();
        assertEquals(activity.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Asha Patil");
        ((EditText) activity.findViewById(R.id.edt_email)).setText("asha@example.com");
        ((EditText) activity.findViewById(R.id.edt_mobile)).setText("5550101");
        activity.findViewById(R.id.btn_signup).performClick();
        // The request and the closing of the screen both happen after the server answers, so both
        // are polled together.
        await(() -> stub.registrations().size() == 1 && activity.isFinishing());
        // The request body sends the email under the key email_id.
        assertEquals("asha@example.com", stub.registrations().get(0).getAsJsonObject().get("email_id").getAsString());
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void loginShowsTheLicenceRefusalAndStoresNothing() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_lickey)).setText("LIC-1234");
        ((EditText) activity.findViewById(R.id.edt_password)).setText("secret");
        activity.findViewById(R.id.btn_login).performClick();
        // The refusal arrives asynchronously, so the test waits for the first toast before reading
        // it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Licence check refused"));
        // A refused licence leaves both isLOGIN and LIC_KEY empty, and no next screen is started.
        assertEquals("", SharedPreference.read("isLOGIN", ""));
        assertEquals("", SharedPreference.read("LIC_KEY", ""));
        assertNull(next(activity));
    }

    @Test
    public void profileShowsStoredDetailsWithDatesCut() {
        SharedPreference.write("full_name", "Asha Patil");
        // The activation value includes a time, but the profile shows only its date part. The
        // expiry value, already a bare date, shows unchanged.
        SharedPreference.write("activation_date", "2026-01-15 10:00:00");
        SharedPreference.write("expiry_date", "2027-01-15");
        SharedPreference.write("LIC_KEY", "LIC-1234");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Asha Patil", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("2026-01-15", ((TextView) activity.findViewById(R.id.txt_activationdate)).getText().toString());
        assertEquals("2027-01-15", ((TextView) activity.findViewById(R.id.txt_expirydate)).getText().toString());
        assertEquals("LIC-1234", ((TextView) activity.findViewById(R.id.txt_mkey)).getText().toString());
        // The back button finishes the profile screen.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void referCopiesTheCodeAndShares() {
        SharedPreference.write("refercode", "REF42");
        ReferActivity activity = Robolectric.buildActivity(ReferActivity.class).setup().get();
        // Tapping the code copies it to the clipboard and confirms with a toast naming it.
        activity.findViewById(R.id.rl_refercode).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("REF42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Refer code REF42 copied...", ShadowToast.getTextOfLatestToast());

        // Sharing goes through a chooser; the inner intent sits under EXTRA_INTENT and carries the
        // code in its EXTRA_TEXT.
        activity.findViewById(R.id.btn_refernow).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("REF42"));

        // The promoted app's Install opens its store page.
        TextView install = activity.txt_install;
        // The test reads the accessible fields txt_appname and txt_install directly. The promoted
        // app's name must already be filled in when setup ends.
        assertFalse(activity.txt_appname.getText().toString().isEmpty());
        install.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("market://details?id=com.zenrarex."));
    }
}
