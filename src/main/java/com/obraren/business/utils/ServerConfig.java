/*
 * A singleton that reads the server-written settings from the default shared preferences on every
 * call, with no caching, so a value just written is seen by the next read.
 */
package com.obraren.business.utils;

/**
 * Settings that the config server writes to the default shared preferences.
 */
public class ServerConfig {
  public static final String KEY_USER_IDEA_TYPE = "USER_IDEA_TYPE";
  public static final String KEY_SPLASH_AFTER_VIDEO = "IS_SPLASH_AFTER_VIDEO";

  private static final ServerConfig INSTANCE = new ServerConfig();

  public static ServerConfig getInstance() {
    return INSTANCE;
  }

  /** The user's idea type, such as "手机清理"; null when the server sent none. */
  public String getUserIdeaType() {
    // Returns null when the key has never been written.
    return SharedPrefUtils.getDefaultSharedPreference(ContextUtils.getApplicationContext()).getString(KEY_USER_IDEA_TYPE, null);
  }

  /** Whether a mini splash ad follows the full-screen video ad. */
  public boolean isSplashAfterVideo() {
    // Defaults to false when the key has never been written.
    return SharedPrefUtils.getDefaultSharedPreference(ContextUtils.getApplicationContext()).getBoolean(KEY_SPLASH_AFTER_VIDEO, false);
  }
}
