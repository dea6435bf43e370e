package unnamed;

/**
 * Reward video ad events.
 */
public class faf {
  /**
   * What the reward video ad page reports.
   */
  public interface a_2 {
    void onAdShow();

    void onAdClick();

    void onVideoFinish();

    void onRewardFinish();

    void onAdClose();
  }
}
