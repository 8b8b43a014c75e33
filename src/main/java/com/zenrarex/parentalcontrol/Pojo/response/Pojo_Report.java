package com.zenrarex.parentalcontrol.Pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One of a group's visit lists; each entry is a Datum.
 */
public class Pojo_Report {
    @SerializedName("Status")
    private boolean Status;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Data")
    private List<Datum> dataList;

    public boolean isStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public List<Datum> getDataList() {
        return dataList;
    }
}
