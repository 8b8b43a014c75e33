/*
 * Shared string constants for the app. IAGREE, GID, TOKEN and NAME are used as SharedPreference
 * entry names by the consent and YouTube screens, and LOGIN_TRUE is a value written under such a
 * key. Reads and writes are matched on these exact strings. Changing a value therefore makes
 * entries already saved on a device unreachable under the new name.
 */
package com.zenrarex.parentalcontrol.Constants;

public class AppConstants {

    public static final String BASE_URL = "https://portal.vendor.example/api/";
    public static final String WEBLOGIN_URL = "https://portal.vendor.example/";
    public static final String IAGREE = "IAGREE";
    public static final String IAGREEACCESSIBILITY = "IAGREEACCESSIBILITY";
    public static final String TOKEN = "TOKEN";
    public static final String GID = "GID";
    public static final String MyPREFERENCES = "MyGidTokenPreferences";
    public static final String Privacy_Policy = "privacypolicy";
    public static final String FIREBASETOKEN = "FirebaseToken";
    public static final String REFERCODE = "refercode";
    public static final String NAME = "Name";
    public static final String lang = "lang";
    /**
     * These five entries are ISO 639-1 language codes: Gujarati, Hindi, English, Kannada and
     * Marathi.
     */
    public static final String GUJRATI = "gu";
    public static final String HINDI = "hi";
    public static final String ENGLISH = "en";
    public static final String KANNADA = "kn";
    public static final String MARATHI = "mr";
    public static final String FROMTIME = "fromtime";
    public static final String TOTIME = "totime";
    public static final String UPDATED_POLICY_DATE = "UPDATED_POLICY_DATE";

    //--------For LOGIN------------
    public static final String Reg_Login_Mke = "LoginKey";
    public static final String Reg_Login_Pass = "LoginPass";
    public static final String Reg_Login_Email = "Email";
    public static final String Reg_Login_Mobile = "Reg_Login_Mobile";
    public static final String LIC_KEY = "LIC_KEY";
    public static final String isRegComplete = "isRegComplete";

    public static final String PR_FULLNAME = "full_name",
            PR_EMAIL = "email_id",
            PR_MOBILE="mobile_no",
            PR_LICKEY = "lic_key",
            PR_ACTIVATIONDATE="activation_date",
            PR_EXPIRYDATE = "expiry_date",
            PR_REMAININGDAYS ="remaining_days",
            PR_LASTLOGIN = "lastlogin";

    //---------for Applock Preference-----
    public static final String APPLOCKPREFERENCE = "ApplockPreference";
    /**
     * Unlike the other constants, WhatsappNo is not final, so any code can reassign it at runtime.
     */
    public static String WhatsappNo = "5550100000";
    //Login status
    public static final String isLOGIN = "isLOGIN";
    /**
     * Flags are stored as text rather than as booleans. UserConsentActivity writes this value
     * under IAGREE, so checks compare against the string "true".
     */
    public static final String LOGIN_TRUE = "true";
    public static final String FirstTimeRegister = "FirstTimeRegister";
}
