/*
 * ARouter injector: given a PreventRubNetFragment, it copies the boolean "isChangeBg" from the
 * fragment's arguments into its field. PreventRubNetFragment.onCreate triggers it. getArguments()
 * is dereferenced directly, so the arguments must be set.
 */
package com.obraren.wifi_safe.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreventRubNetFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreventRubNetFragment substitute = (PreventRubNetFragment) target;
    substitute.isChangeBg = substitute.getArguments().getBoolean("isChangeBg");
  }
}
