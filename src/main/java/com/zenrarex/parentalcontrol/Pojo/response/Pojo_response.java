package com.zenrarex.parentalcontrol.Pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's plain answer to a change: a status and a message.
 */
public class Pojo_response {
    @SerializedName("Status")
    private boolean Status;
    @SerializedName("Message")
    private String Message;

    public boolean isStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }
}
