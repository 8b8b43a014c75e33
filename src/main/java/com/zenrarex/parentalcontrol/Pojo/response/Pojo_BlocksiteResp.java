/*
 * Gson target that maps the reply's Data array to entries holding one visit_site string each; no
 * status or message is read.
 */
package com.zenrarex.parentalcontrol.Pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sites blocked for a group.
 */
public class Pojo_BlocksiteResp {
    @SerializedName("Data")
    private List<Data> dataList;

    public List<Data> getDataList() {
        return dataList;
    }

    public class Data {
        @SerializedName("visit_site")
        private String visit_site;

        public String getVisit_site() {
            return visit_site;
        }
    }
}
