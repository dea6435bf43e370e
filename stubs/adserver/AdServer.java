package adserver;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad server, which can't be had here: in process, it answers every position with
 * a house video ad naming that position, and keeps the behaviours reported to it. While offline
 * it answers no plan.
 */
public class AdServer {
  public static boolean online = true;
  public static final List<String> behaviors = new ArrayList<>();

  public static AdPlanDto getAdPlan(String positionId) {
    if (!online) {
      return null;
    }
    AdPlanDto plan = new AdPlanDto();
    plan.positionId = positionId;
    plan.title = "House ad " + positionId;
    plan.videoUrl = "http://localhost/house_ad/" + positionId + ".mp4";
    return plan;
  }

  public static void reportBehavior(int type, String value) {
    behaviors.add(type + ":" + value);
  }
}
