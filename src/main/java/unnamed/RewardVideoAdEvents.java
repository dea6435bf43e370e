/*
 * Only wraps Listener; one fully watched ad in the shown test calls show, video, reward, then
 * close.
 */
package unnamed;

/**
 * Reward video ad events.
 */
public class RewardVideoAdEvents {
  /**
   * What the reward video ad page reports.
   */
  public interface Listener {
    void onAdShow();

    void onAdClick();

    void onVideoFinish();

    void onRewardFinish();

    void onAdClose();
  }
}
