/*
 * An immutable EventBus payload carrying one action string for ad preloading.
 */
package unnamed;

/**
 * Ad preload event: "PRELOAD" when the speed-up page starts, "LOAD" when it is destroyed.
 */
public class AdPreloadEvent {
  public final String action;

  public AdPreloadEvent(String action) {
    this.action = action;
  }
}
