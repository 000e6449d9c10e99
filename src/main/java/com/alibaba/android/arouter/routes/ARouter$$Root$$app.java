package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the app: what arouter-compiler generates from the @Route annotations, written by
 * hand because no annotation processor runs in this build. All providers share the group "provider".
 * Registered by com.tj.tjbase.route.RouteRegister.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("provider", ARouter$$Group$$provider.class);
  }
}
