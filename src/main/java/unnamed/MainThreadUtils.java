/*
 * Posts a runnable to run on the main thread after a delay, through one Handler bound to the main
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Main thread helpers.
 */
public class MainThreadUtils {
  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  public static void runInUIThreadDelay(Runnable runnable, long delayMillis) {
    MAIN_HANDLER.postDelayed(runnable, delayMillis);
  }
}
