/*
 * Sets up the main screen: on first creation it puts a WebsiteFragment in frame_container, then
 * wires seven text entries to one click handler. Three entries store a mode string in the static
 * imFrom before opening the history screen, and the other four start their own activities
 * directly. Because imFrom is static, the value lasts until the next history click and is shared
 * by every reader in the process.
 */
package com.zenrarex.parentalcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.Utils.util;
import com.zenrarex.parentalcontrol.fragment.VisitSiteHistoryFragment;
import com.zenrarex.parentalcontrol.fragment.WebsiteFragment;

/**
 * Home screen after login. It hosts the blocked-site list and opens the other screens; the three
 * history entries first set imFrom, which tells VisitSiteHistoryFragment which list to show.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * "visitSiteHistory" for every visit, "global" for the visit counts, "uniqueSites" for the
     * unique sites.
     */
    public static String imFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreference.init(this);
        util.loadLocale(this);
        setContentView(R.layout.activity_dashboard);
        // On recreation the fragment manager restores the fragment already in the container, so
        // replace runs only when there is no saved state; otherwise a second WebsiteFragment would
        // be committed.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new WebsiteFragment()).commit();
        }
        // Each id listed here needs a branch in onClick; an id without one is clickable but does
        // nothing.
        int[] entries = {R.id.txt_visit_history, R.id.txt_global_visits, R.id.txt_unique_sites, R.id.txt_categories, R.id.txt_youtube, R.id.txt_profile, R.id.txt_refer};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_visit_history) {
            openHistory("visitSiteHistory");
        } else if (id == R.id.txt_global_visits) {
            openHistory("global");
        } else if (id == R.id.txt_unique_sites) {
            openHistory("uniqueSites");
        } else if (id == R.id.txt_categories) {
            startActivity(new Intent(this, CategoryActivity.class));
        } else if (id == R.id.txt_youtube) {
            startActivity(new Intent(this, YoutubeActivity.class));
        } else if (id == R.id.txt_profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.txt_refer) {
            startActivity(new Intent(this, ReferActivity.class));
        }
    }

    /**
     * imFrom must be set before startActivity, since the started screen reads it; setting it
     * afterwards would leave the previous mode in place.
     */
    private void openHistory(String from) {
        imFrom = from;
        startActivity(new Intent(this, VisitSiteHistoryFragment.class));
    }
}
