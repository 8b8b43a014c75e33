/*
 * Gson target whose Data array gives, for each blocked category, its category_id and
 * category_name; other reply keys are not mapped and Gson skips them.
 */
package com.zenrarex.parentalcontrol.Pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The categories blocked for a group.
 */
public class Pojo_BlockCategory {
    @SerializedName("Data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {
        @SerializedName("category_id")
        private int category_id;
        @SerializedName("category_name")
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
