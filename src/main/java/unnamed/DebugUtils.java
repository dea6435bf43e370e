package unnamed;

import android.content.pm.ApplicationInfo;

import com.obraren.business.utils.d;

/**
 * Whether this is a debuggable build.
 */
public class DebugUtils {
  public static boolean isDebug() {
    return (d.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
