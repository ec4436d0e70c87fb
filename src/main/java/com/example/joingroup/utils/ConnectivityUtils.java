/*
 * Reports the active network as Wi-Fi, mobile or not connected, reaching the ConnectivityManager
 * through the Context from MyApplication. getConnectivityStatus yields a TYPE_ code,
 * getConnectivityStatusString maps it onto a NETWORK_STATUS_ code, and isNetworkConnected gives a
 * plain yes or no.
 */
package com.example.joingroup.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.joingroup.core.MyApplication;

public class ConnectivityUtils {

    public static final int NETWORK_STATUS_NOT_CONNECTED = 0;
    public static final int NETWORK_STATUS_WIFI = 1;
    public static final int NETWORK_STATUS_MOBILE = 2;

    /**
     * These mutable values are what getConnectivityStatus returns, so reassigning one changes what
     * callers and the mapping see.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;

    public static int getConnectivityStatus() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only an active network's presence is checked, not isConnected; types other than Wi-Fi or
        // mobile, such as Ethernet, fall through to TYPE_NOT_CONNECTED.
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        }
        return TYPE_NOT_CONNECTED;
    }

    public static int getConnectivityStatusString() {
        int conn = ConnectivityUtils.getConnectivityStatus();
        // With default values each code maps to the same number, e.g. TYPE_MOBILE 2 becomes
        // NETWORK_STATUS_MOBILE 2; an unmatched code keeps NOT_CONNECTED.
        int status = ConnectivityUtils.NETWORK_STATUS_NOT_CONNECTED;
        if (conn == ConnectivityUtils.TYPE_WIFI) {
            status = ConnectivityUtils.NETWORK_STATUS_WIFI;
        } else if (conn == ConnectivityUtils.TYPE_MOBILE) {
            status = ConnectivityUtils.NETWORK_STATUS_MOBILE;
        } else if (conn == ConnectivityUtils.TYPE_NOT_CONNECTED) {
            status = ConnectivityUtils.NETWORK_STATUS_NOT_CONNECTED;
        }
        return status;
    }

    public static boolean isNetworkConnected() {
        Context context = MyApplication.getInstance();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Counts a network as connected when one is active and connected, whatever its type.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
