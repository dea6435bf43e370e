package com.obraren.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shared preferences; writes are kept until commitImmediate.
 */
public class u {
  private final SharedPreferences preferences;
  private SharedPreferences.Editor editor;

  private u(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public static u getDefaultSharedPreference(Context context) {
    return new u(PreferenceManager.getDefaultSharedPreferences(context));
  }

  public boolean getBoolean(String key, boolean defValue) {
    return preferences.getBoolean(key, defValue);
  }

  public String getString(String key, String defValue) {
    return preferences.getString(key, defValue);
  }

  public void putBoolean(String key, boolean value) {
    if (editor == null) {
      editor = preferences.edit();
    }
    editor.putBoolean(key, value);
  }

  public void commitImmediate() {
    if (editor != null) {
      editor.commit();
      editor = null;
    }
  }
}
