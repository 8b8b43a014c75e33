/*
 * Holds one visited-site entry and its device-side date-time, both as plain strings with getters
 * and setters. No parsing or validation happens here.
 */
package com.zenrarex.parentalcontrol.Pojo;

public class Pojo_Logs {
    private String mob_date_time;

    private String visit_site;

    public String getVisit_site() {
        return visit_site;
    }

    public void setVisit_site(String visit_site) {
        this.visit_site = visit_site;
    }

    public String getMob_date_time() {
        return mob_date_time;
    }

    public void setMob_date_time(String mob_date_time) {
        this.mob_date_time = mob_date_time;
    }


}
