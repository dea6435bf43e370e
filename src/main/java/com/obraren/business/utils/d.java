package com.obraren.business.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context, from anywhere.
 */
public class d {
  public static Context getApplicationContext() {
    return Utils.getApp();
  }
}
