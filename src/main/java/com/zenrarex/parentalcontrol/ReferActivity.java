/*
 * Shows the stored referral code, lets the user copy it by tapping its row or share it with a
 * store link through the system share chooser, and on every creation pops up a bottom sheet
 * promoting one of five hard-coded apps. onCreate initialises the preference store, inflates the
 * layout and wires the views through findViews. It then fills listMarketing and hands a random
 * entry to showMarketingDialog. The activity itself is the click listener for both referral views,
 * and onClick tells them apart by reference. The dialog's view fields are reassigned each time a
 * sheet is shown.
 */
package com.zenrarex.parentalcontrol;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenrarex.parentalcontrol.Pojo.Pojo_Marketing;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReferActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_refernow;
    RelativeLayout rl_refercode;
    Context context;
    TextView txt_refercode;
    String g_id = "";

    //marketing dialog ids
    AppCompatTextView txt_appname,txt_desc;
    ImageView imgv_icon;
    TextView txt_install;
    /**
     * Filled in order by addAppData; showMarketingDialog indexes it with a 1-based number, so it
     * must hold at least as many entries as the highest number drawn.
     */
    List<Pojo_Marketing> listMarketing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the first SharedPreference.read below, including the one inside
        // findViews.
        SharedPreference.init(this);
        context = this;
        util.loadLocale(this);
        setContentView(R.layout.activity_refer);
        // The code that is displayed, copied and shared is read from "refercode" every time.
        g_id = SharedPreference.read("GID","");
        findViews();
        // Created before addAppData, which both adds to it and immediately shows the dialog from
        // it.
        listMarketing = new ArrayList<>();
        addAppData();
    }

    //show marketing dialog
    private void showMarketingDialog(final int random) {
        // random is 1-based, so each lookup subtracts one; a value of 0 or one above the list size
        // throws IndexOutOfBoundsException.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.layout_marketing_dialog);
        txt_appname = bottomSheetDialog.findViewById(R.id.txt_appname);
        txt_desc = bottomSheetDialog.findViewById(R.id.txt_desc);
        imgv_icon = bottomSheetDialog.findViewById(R.id.imgv_icon);
        txt_install = bottomSheetDialog.findViewById(R.id.txt_install);

        txt_appname.setText(listMarketing.get(random-1).getAppName());
        txt_desc.setText(listMarketing.get(random-1).getAppDesc());
        // Glide fetches the icon from the URL string stored in the entry and puts it into the
        // sheet's image view.
        Glide.with(this).load(listMarketing.get(random-1).getAppDrawable()).into(imgv_icon);

        txt_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package is looked up on tap, using the same random captured when the sheet
                // was built.
                String appPackageName = listMarketing.get(random-1).getAppPackage();
                // The market: scheme opens an installed store app; if no activity handles it, the
                // ActivityNotFoundException branch opens the same details page over https instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        bottomSheetDialog.show();
    }

    private void findViews(){
        // Both views get this activity as listener; onClick matches them by identity, so these
        // fields must be the same objects the clicks come from.
        btn_refernow = findViewById(R.id.btn_refernow);
        btn_refernow.setOnClickListener(this);
        rl_refercode = findViewById(R.id.rl_refercode);
        rl_refercode.setOnClickListener(this);
        txt_refercode = findViewById(R.id.txt_refercode);
        // An empty string is shown when no code is stored.
        txt_refercode.setText(SharedPreference.read("refercode",""));
    }

    @Override
    public void onClick(View view) {
        if (view==btn_refernow){
            openShare();
        }else if (view==rl_refercode){
            referCode();
        }
    }

    private void referCode() {
        // Reads the code twice, once for the toast text and once for the clipboard; with nothing
        // stored the toast reads "Refer code  copied...".
        Toast.makeText(context, "Refer code "+SharedPreference.read("refercode","")+" copied...", Toast.LENGTH_SHORT).show();
        util.setClipboard(this, SharedPreference.read("refercode",""));
    }

    private void openShare() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Edusafe Firewall");
            // For a stored code AB12 the text starts with a blank line, then "Use my referral code
            // AB12 to sign up.", then the store link after another blank line.
            String shareMessage = "\nUse my referral code "+SharedPreference.read("refercode","")+" to sign up.\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.zenrarex.parentalcontrol"+"\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // createChooser lists the apps that accept plain text; any exception is only logged
            // under the tag "Log", so the user sees nothing if sharing fails.
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch(Exception e) {
            Log.d("Log",e.toString());
        }
    }

    private void addAppData(){
        // Each block builds a fresh Pojo_Marketing with name, description, icon URL and package.
        // The list order fixes which entry each random number picks: 1 is the first block, 5 the
        // last.
        Pojo_Marketing marketing;

        //Mobile Security
        marketing = new Pojo_Marketing();
        marketing.setAppName("Mobile Security");
        marketing.setAppDesc("NPAV Mobile Security app provides features to reduce the risk of it or to protect users from these malicious apps.\nIt will provide protection from various threads, malware, and spyware that can threaten your privacy and cause Ineffable damage.");
        marketing.setAppDrawable("https://play-lh.googleusercontent.com/hc_dfGVTlfjKj3bi_KKI3iwK8CZWEjvqt73V5HvDkIBaTKW4GqTr8lSTJW4NgbKMHLg=w240-h480-rw");
        marketing.setAppPackage("com.zenrarex.newindiaantivirus");
        listMarketing.add(marketing);

        //My Home Vendor
        marketing = new Pojo_Marketing();
        marketing.setAppName("My Home Vendor");
        marketing.setAppDesc("-My Home Vendor Application is useful to manage our daily customers orders.\n- As a vendor you see the new orders and pending orders, maintain history of customers orders.\n- As a vendor you can add new product, update product price, you can delete product if it is not available.\n- Vendor can view regular customers delivery status.\n- Chat with customer, contact on call and whats app on single click.");
        marketing.setAppDrawable("https://play-lh.googleusercontent.com/7iG4IKcgkG-k2PvJWq4ZK5_YljK68NGajfRRAY5YaA_icdfDVFGKMqehIJYPNB2uC9o=w240-h480-rw");
        marketing.setAppPackage("com.zenrarex.housevendor");
        listMarketing.add(marketing);

        //My Assets
        marketing = new Pojo_Marketing();
        marketing.setAppName("My Assets");
        marketing.setAppDesc("-This app allows you to maintain, track warranty & bills of all electronic home appliances,vehicle, car, other electronics items used daily by us.\n-NPAVMyAssets makes your electronic devices searchable. Also Can find their details in one click.\n-NPAV MyAssets helps in managing and maintaining assets used in the home or inventory.");
        marketing.setAppDrawable("https://play-lh.googleusercontent.com/fcO7b0YtJR4C8Id2--IrMpple6Aw1PxqvFvLP_9F5l4oDDSb1hwzZpj7CMDx1QtShxU=w240-h480-rw");
        marketing.setAppPackage("com.zenrarex.npavmyassetsapp");
        listMarketing.add(marketing);

        //Password Vault Manager
        marketing = new Pojo_Marketing();
        marketing.setAppName("Password Vault Manager");
        marketing.setAppDesc("NPAV Password manager can be used to store all your passwords and other essential information in a password vault. Password vault is your home & Business base for everything you\u2019ve saved including passwords, secure notes, Emails, Social media and Banking-credit card password information.");
        marketing.setAppDrawable("https://play-lh.googleusercontent.com/pFrC_10obJVUOxRHGa0icAAg298zrSwJN0zOJ5dHSE-qZS-FTnqyM5cLXrKgLeB1sp0=w240-h480-rw");
        marketing.setAppPackage("com.zenrarex.passwordvault");
        listMarketing.add(marketing);

        //Corp Web Control
        marketing = new Pojo_Marketing();
        marketing.setAppName("Corp Web Control");
        marketing.setAppDesc(" Simple, Elegant and Effortless\nInstalls quickly and is easy to manage. With an intuitive interface you can easily customise to suit your needs. Corp web control can be remotely installed on other computers on your Active Directory network.");
        marketing.setAppDrawable("https://play-lh.googleusercontent.com/ZxcMIS-rZIcZoXDt3qsglflBlI59AtLDKzuRjIgOtFgPXuVVZ6P1Tl5Dele_Cf4w8w=w240-h480-rw");
        marketing.setAppPackage("com.zenrarex.corpwebcontrol");
        listMarketing.add(marketing);



        // 1-based index of the app to promote
        int random = new Random().nextInt(5) + 1;

        // nextInt(5) yields 0 to 4, so random is 1 to 5; for example 4 gives 5, and
        // showMarketingDialog reads index 4, the last entry added. The bound matches the five
        // entries added above.
        showMarketingDialog(random);
    }

}
