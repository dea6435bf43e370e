/*
 * Tests FLAG_DEBUGGABLE in the application's ApplicationInfo flags to tell whether the running
 * build is debuggable.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.obraren.business.utils.ContextUtils;

/**
 * Whether this is a debuggable build.
 */
public class DebugUtils {
  public static boolean isDebug() {
    return (ContextUtils.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
