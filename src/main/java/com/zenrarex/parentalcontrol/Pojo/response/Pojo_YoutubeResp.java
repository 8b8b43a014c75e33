/*
 * Gson target for the watched-video reply: a Status flag and a Data list of video titles with
 * their watch times.
 */
package com.zenrarex.parentalcontrol.Pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group's watched videos; watched_date_time is "yyyy-MM-dd HH:mm:ss".
 */
public class Pojo_YoutubeResp {
    @SerializedName("Status")
    private boolean Status;
    @SerializedName("Data")
    private List<Data> data;

    /**
     * This getter is named getStatus, not isStatus as in the other replies, so callers must use
     * this name.
     */
    public boolean getStatus() {
        return Status;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {
        @SerializedName("video_title")
        private String video_title;
        @SerializedName("watched_date_time")
        private String watched_date_time;

        public String getVideo_title() {
            return video_title;
        }

        public String getWatched_date_time() {
            return watched_date_time;
        }
    }
}
