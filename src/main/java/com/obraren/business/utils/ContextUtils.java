/*
 * Returns the Application that Utils.init registered in WifiSafeApplication, so callers need no
 * context of their own.
 */
package com.obraren.business.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context, from anywhere.
 */
public class ContextUtils {
  public static Context getApplicationContext() {
    return Utils.getApp();
  }
}
