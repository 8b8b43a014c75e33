/*
 * Pairs a licence key and a group id with a list of visited-site entries, and the constructor
 * fills all three at once. Data carries the same two fields as Pojo_Logs. It is a static nested
 * class with a constructor, so entries can be built inline, for example new Data(site, time),
 * without an outer instance.
 */
package com.zenrarex.parentalcontrol.Pojo;

import java.util.List;

public class Pojo_Task {

    private String lic_key;
    private String g_id;

    public String getLic_key() {
        return lic_key;
    }

    public void setLic_key(String lic_key) {
        this.lic_key = lic_key;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    /**
     * The accessors are named getDataList and setDataList, but they wrap the field data. A
     * serializer that reads fields, as Gson does, writes the key data.
     */
    public List<Data> getDataList() {
        return data;
    }

    public void setDataList(List<Data> data) {
        this.data = data;
    }

    private List<Data> data;


    public static class Data{
        private String visit_site;

        public Data(String visit_site, String mob_date_time) {
            this.visit_site = visit_site;
            this.mob_date_time = mob_date_time;
        }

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

        private String mob_date_time;
    }

    public Pojo_Task(String lic_key, String g_id, List<Data> data) {
        this.lic_key = lic_key;
        this.g_id = g_id;
        this.data = data;
    }
}
