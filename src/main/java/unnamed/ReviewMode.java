package unnamed;

import com.obraren.business.utils.d;
import com.obraren.business.utils.u;

/**
 * Review mode, a setting that the config server writes to the default shared preferences.
 */
public class ReviewMode {
  public static final String KEY_IS_REVIEW = "IS_REVIEW";

  public static boolean isReview() {
    return u.getDefaultSharedPreference(d.getApplicationContext()).getBoolean(KEY_IS_REVIEW, false);
  }
}
