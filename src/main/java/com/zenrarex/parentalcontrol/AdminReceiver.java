/*
 * Device admin receiver that passes every broadcast straight to the DeviceAdminReceiver default
 * handling.
 */
package com.zenrarex.parentalcontrol;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

}
