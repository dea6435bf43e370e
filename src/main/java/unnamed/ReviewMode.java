/*
 * Reads the IS_REVIEW boolean from the application context's default shared preferences, giving
 * false when the key was never written.
 */
package unnamed;

import com.obraren.business.utils.ContextUtils;
import com.obraren.business.utils.SharedPrefUtils;

/**
 * Review mode, a setting that the config server writes to the default shared preferences.
 */
public class ReviewMode {
  public static final String KEY_IS_REVIEW = "IS_REVIEW";

  public static boolean isReview() {
    return SharedPrefUtils.getDefaultSharedPreference(ContextUtils.getApplicationContext()).getBoolean(KEY_IS_REVIEW, false);
  }
}
