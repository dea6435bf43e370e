package unnamed;

/**
 * Ad preload event: "PRELOAD" when the speed-up page starts, "LOAD" when it is destroyed.
 */
public class evv {
  public final String action;

  public evv(String action) {
    this.action = action;
  }
}
