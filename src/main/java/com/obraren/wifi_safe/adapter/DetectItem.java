/*
 * A mutable row model: title and content are fixed, while state moves from STATE_WAITING (0) to
 * STATE_DONE (1) when DetectListAdapter marks the row.
 */
package com.obraren.wifi_safe.adapter;

/**
 * One row of the speed-up check list.
 */
public class DetectItem {
  public static final int STATE_WAITING = 0;
  public static final int STATE_DONE = 1;

  public final String title;
  public final String content;
  public int state;

  public DetectItem(String title, String content, int state) {
    this.title = title;
    this.content = content;
    this.state = state;
  }
}
