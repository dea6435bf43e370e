/*
 * Keeps at most one toast on screen: each call cancels the toast held in the static field, then
 * builds and shows a new short one from the application context.
 */
package com.obraren.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts.
 */
public class ToastHelper {
  private static Toast sToast;

  /** Shows a toast in place of the one still showing. */
  public static void showSingleToast(Context context, String text) {
    if (sToast != null) {
      sToast.cancel();
    }
    sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    sToast.show();
  }
}
