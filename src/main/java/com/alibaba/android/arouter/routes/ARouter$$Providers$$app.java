package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Provider index of the app (what navigation(Class) and by-type @Autowired look up): like
 * arouter-compiler's, each provider route is keyed by the name of every interface it implements that
 * extends IProvider. Built from ARouter$$Group$$provider so that a route is listed only once.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    Map<String, RouteMeta> atlas = new HashMap<>();
    new ARouter$$Group$$provider().loadInto(atlas);
    for (RouteMeta meta : atlas.values()) {
      for (Class<?> type : meta.getDestination().getInterfaces()) {
        if (IProvider.class.isAssignableFrom(type)) {
          providers.put(type == IProvider.class ? meta.getDestination().getName() : type.getName(), meta);
        }
      }
    }
  }
}
