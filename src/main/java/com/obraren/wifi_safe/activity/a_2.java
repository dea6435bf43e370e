package com.obraren.wifi_safe.activity;

/**
 * Remembers the title of the page the user came from.
 */
public class a_2 {
  private static final a_2 INSTANCE = new a_2();
  private String lastTitle;

  public static a_2 getInstance() {
    return INSTANCE;
  }

  public String getLastTitle() {
    return lastTitle;
  }

  public void setLastTitle(String lastTitle) {
    this.lastTitle = lastTitle;
  }
}
