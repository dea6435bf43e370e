/*
 * Passes every ad page to StatusBarUtils.setTranslate with the flag set to false.
 */
package unnamed;

import android.app.Activity;

/**
 * Status bar helper of the ad SDK: a transparent status bar with light icons, for dark ad pages.
 */
public class AdStatusBarUtils {
  public static void setTranslate(Activity activity) {
    StatusBarUtils.setTranslate(activity, false);
  }
}
