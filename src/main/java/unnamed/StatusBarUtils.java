/*
 * Delegates to the utilcode BarUtils helpers, first making the status bar transparent and then
 * choosing its icon tone, both on the given activity's window.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar helpers.
 */
public class StatusBarUtils {
  /**
   * Makes the status bar transparent, so the page draws below it; lightMode gives dark status bar
   * icons for a light page.
   */
  public static void setTranslate(Activity activity, boolean lightMode) {
    BarUtils.transparentStatusBar(activity);
    BarUtils.setStatusBarLightMode(activity, lightMode);
  }
}
