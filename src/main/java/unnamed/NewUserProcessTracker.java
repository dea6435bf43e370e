/*
 * Starts a Sensors Analytics timer for the NewUserProcess event; a later track call with that name
 * reports the elapsed time.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * New-user process tracking.
 */
public class NewUserProcessTracker {
  public static final String EVENT_NEW_USER_PROCESS = "NewUserProcess";

  /** Starts the timer of the new-user process event. */
  public static void startNewUserProcessTrack() {
    SensorsDataAPI.sharedInstance().trackTimerStart(EVENT_NEW_USER_PROCESS);
  }
}
