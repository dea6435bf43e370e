/*
 * Wraps one SharedPreferences. Reads go straight through, while putBoolean gathers writes in a
 * single editor created on first use; commitImmediate commits that editor synchronously and then
 * drops it.
 */
package com.obraren.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shared preferences; writes are kept until commitImmediate.
 */
public class SharedPrefUtils {
  private final SharedPreferences preferences;
  private SharedPreferences.Editor editor;

  private SharedPrefUtils(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  /**
   * Each call returns a new wrapper with its own editor, so writes pending on one instance are
   * never committed through another.
   */
  public static SharedPrefUtils getDefaultSharedPreference(Context context) {
    return new SharedPrefUtils(PreferenceManager.getDefaultSharedPreferences(context));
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
      // commit writes synchronously; clearing the editor makes the next put start a fresh batch.
      editor.commit();
      editor = null;
    }
  }
}
