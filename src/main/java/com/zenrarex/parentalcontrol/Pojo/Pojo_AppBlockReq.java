/*
 * Holds a licence key, a group id and a list of per-app entries, each pairing a package name with
 * a status string. The constructor sets all three fields in one step, and the setters allow them
 * to be replaced later. Field names use underscores, so a field-based serializer such as Gson with
 * default settings emits keys lic_key, g_id, data, app_status and package_name.
 */
package com.zenrarex.parentalcontrol.Pojo;

import java.util.List;

public class Pojo_AppBlockReq {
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

    public List<data> getData() {
        return data;
    }

    public void setData(List<data> data) {
        this.data = data;
    }

    /**
     * The constructor stores the caller's list by reference, so changes to that list after
     * construction show up in this object.
     */
    private List<data> data;

    /**
     * The nested type shares the name data with the field; Java tells them apart by context. Being
     * static, it can be created with new data(status, pkg) without an outer instance.
     */
    public static class data {
        private String app_status;
        private String package_name;

        public data(String app_status, String package_name) {
            this.app_status = app_status;
            this.package_name = package_name;
        }

        public String getApp_status() {
            return app_status;
        }

        public void setApp_status(String app_status) {
            this.app_status = app_status;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
    }

    public Pojo_AppBlockReq(String lic_key, String g_id, List<data> data) {
        this.lic_key = lic_key;
        this.g_id = g_id;
        this.data = data;
    }
}
