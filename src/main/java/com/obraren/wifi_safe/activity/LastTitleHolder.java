/*
 * An in-memory singleton holding one title string. MainActivity stores the title of the tab being
 * left on each switch, and it is lost when the process ends.
 */
package com.obraren.wifi_safe.activity;

/**
 * Remembers the title of the page the user came from.
 */
public class LastTitleHolder {
  private static final LastTitleHolder INSTANCE = new LastTitleHolder();
  private String lastTitle;

  public static LastTitleHolder getInstance() {
    return INSTANCE;
  }

  public String getLastTitle() {
    return lastTitle;
  }

  public void setLastTitle(String lastTitle) {
    this.lastTitle = lastTitle;
  }
}
