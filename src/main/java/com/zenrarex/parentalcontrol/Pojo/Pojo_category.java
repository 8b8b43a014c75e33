/*
 * Gson target for the category list reply: the Status and Message values plus one Data entry per
 * category with its id, name and status value.
 */
package com.zenrarex.parentalcontrol.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every category of a group, each with its status: 1 blocked, 0 not blocked.
 */
public class Pojo_category {
    /**
     * Each SerializedName gives the exact JSON key, so the capitalised Status, Message and Data
     * keys map here whatever the Java field is called.
     */
    @SerializedName("Status")
    private boolean Status;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Data")
    private List<Data> data;

    public boolean isStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {
        @SerializedName("c_id")
        private int c_id;
        @SerializedName("category_name")
        private String category_name;
        @SerializedName("status")
        private int status;

        public int getC_id() {
            return c_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getStatus() {
            return status;
        }
    }
}
