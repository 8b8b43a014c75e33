/*
 * Holds one record read from a JSON response. Gson fills each field from the key named in its
 * @SerializedName, and callers read or change the values through the getters and setters. Every
 * field except id is a String, so the caller has to parse any date or count.
 */
package com.zenrarex.parentalcontrol.Pojo.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("mob_date_time")
    @Expose
    private String mobDateTime;
    @SerializedName("in_date")
    @Expose
    private String inDate;
    /**
     * Kept as a String, so numeric use needs parsing. The getter and setter keep the underscored
     * name.
     */
    @SerializedName("visit_count")
    @Expose
    private String visit_count;

    public String getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(String visit_count) {
        this.visit_count = visit_count;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMobDateTime() {
        return mobDateTime;
    }

    public void setMobDateTime(String mobDateTime) {
        this.mobDateTime = mobDateTime;
    }

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    @SerializedName("visit_site")
    @Expose
    private String visitSite;

    public String getVisitSite() {
        return visitSite;
    }

    public void setVisitSite(String visitSite) {
        this.visitSite = visitSite;
    }

}
