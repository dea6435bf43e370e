/*
 * Reports whether the active network is a connected WiFi link, read from ConnectivityManager's
 * active network info.
 */
package com.obraren.business.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtils {
  /** Whether the device is connected to WiFi now. */
  public static boolean isLinkWifi(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    // A missing service, no active network or a network that isn't connected all give false
    // instead of an exception.
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }
}
