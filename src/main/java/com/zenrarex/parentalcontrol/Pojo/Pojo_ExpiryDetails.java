/*
 * Gson target for a reply carrying a Status flag, a Message and a Data array of account records.
 * Each record holds identity, licence, date and token fields, all as strings. @SerializedName ties
 * each field to its JSON key, so Java names can change without affecting parsing. Record fields
 * have getters only and are meant to be filled during deserialization, not built by hand.
 */
package com.zenrarex.parentalcontrol.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pojo_ExpiryDetails {

    @SerializedName("Status")
    private boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @SerializedName("Message")
    private String Message;

    public List<Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    /**
     * If the JSON has no Data key, Gson leaves dataList null, so callers must check for null
     * before iterating.
     */
    @SerializedName("Data")
    private List<Data> dataList;

    /**
     * Data is an inner, non-static class, so constructing it with new requires an enclosing
     * Pojo_ExpiryDetails instance.
     */
    public class Data{
        @SerializedName("full_name")
        private String full_name;
        @SerializedName("email_id")
        private String email_id;
        @SerializedName("lic_key")
        private String lic_key;
        @SerializedName("mobile_no")
        private String mobile_no;

        public String getEmail_id() {
            return email_id;
        }

        public String getLic_key() {
            return lic_key;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getActivation_date() {
            return activation_date;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public String getRemaining_days() {
            return remaining_days;
        }

        @SerializedName("activation_date")
        private String activation_date;
        @SerializedName("expiry_date")
        private String expiry_date;

        /**
         * Remaining days arrive as text, so any arithmetic needs parsing by the caller, and that
         * parsing has to handle empty or non-numeric values.
         */
        @SerializedName("remaining_days")
        private String remaining_days;
        @SerializedName("g_id")
        private String g_id;
        @SerializedName("token")
        private String token;
        @SerializedName("refercode")
        private String refercode;

        public String getG_id() {
            return g_id;
        }

        public String getToken() {
            return token;
        }

        public String getRefercode() {
            return refercode;
        }

        public String getFull_name() {
            return full_name;
        }
    }
}
