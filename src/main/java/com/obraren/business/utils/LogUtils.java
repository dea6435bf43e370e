/*
 * Writes info and debug messages to logcat under one fixed tag.
 */
package com.obraren.business.utils;

import android.util.Log;

public class LogUtils {
  private static final String TAG = "obraren";

  public static void i(String msg) {
    Log.i(TAG, msg);
  }

  public static void d(String msg) {
    Log.d(TAG, msg);
  }
}
