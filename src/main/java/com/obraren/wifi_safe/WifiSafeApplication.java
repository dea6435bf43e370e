/*
 * At process start, before any page runs, initialises Utils, which ContextUtils needs for the
 * application context, and then ARouter.
 */
package com.obraren.wifi_safe;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.Utils;

public class WifiSafeApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    Utils.init(this);
    ARouter.init(this);
    // ARouter's own group holds the autowired service that inject() needs.
    ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
  }
}
