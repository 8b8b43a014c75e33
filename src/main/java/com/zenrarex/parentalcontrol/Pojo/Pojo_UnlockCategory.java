package com.zenrarex.parentalcontrol.Pojo;

import java.util.List;

/**
 * Request body that sets the status of each listed category of a group. Field names double as
 * serialized keys.
 */
public class Pojo_UnlockCategory {
    private String g_id;
    private List<data> data;

    public Pojo_UnlockCategory(String g_id, List<data> data) {
        this.g_id = g_id;
        this.data = data;
    }

    public static class data {
        private int status;
        private int c_id;

        /**
         * The arguments are in the order status, then category id.
         */
        public data(int status, int c_id) {
            this.status = status;
            this.c_id = c_id;
        }
    }
}
