/*
 * Fills ARouter's route map for the group "provider". Each entry maps a path to a RouteMeta of
 * type PROVIDER that names the implementing class to instantiate. The map key, the path argument
 * and the "provider" group must agree with one another and with the group name that
 * ARouter$$Root$$app registers, or the lookup by path misses. ARouter$$Providers$$app also calls
 * this method and re-keys the same entries by the IProvider interfaces of each class. Because
 * Map.put replaces, a later line with a duplicate key silently wins over an earlier one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Group "provider": one line per @Route(path = "/provider/...") implementation, as arouter-compiler
 * would generate it. Adding a provider = its @Route annotation + one line here.
 */
public class ARouter$$Group$$provider implements IRouteGroup {
  /**
   * Runs only when a caller hands in the map to be filled, and it adds to that map without
   * clearing it, so entries already there under other keys stay.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each line follows one pattern: key equals the path argument, group is "provider", and the
    // trailing null, -1 and Integer.MIN_VALUE arguments are identical on every entry. A new
    // provider copies this line with only the path and the class changed.
    atlas.put("/provider/tjuser", RouteMeta.build(RouteType.PROVIDER, com.tj.tjuser.impl.TJUserProviderImpl.class, "/provider/tjuser", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjvote", RouteMeta.build(RouteType.PROVIDER, com.tj.tjvote.TJVoteProviderImpl.class, "/provider/tjvote", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjweb", RouteMeta.build(RouteType.PROVIDER, com.tj.tjweb.TJWebProviderImpl.class, "/provider/tjweb", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjweather", RouteMeta.build(RouteType.PROVIDER, com.tj.tjweather.TJWeatherProviderImpl.class, "/provider/tjweather", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjaudio", RouteMeta.build(RouteType.PROVIDER, com.tj.tjaudio.TJAudioProviderImpl.class, "/provider/tjaudio", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjhuodong", RouteMeta.build(RouteType.PROVIDER, com.tj.tjhuodong.TJHuodongImpl.class, "/provider/tjhuodong", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjbaoliao", RouteMeta.build(RouteType.PROVIDER, com.tj.baoliao.TJBaoLiaoProviderImpl.class, "/provider/tjbaoliao", "provider", null, -1, -2147483648));
    // This is the only entry whose class lives in the app's own package rather than a com.tj
    // module, but it is registered exactly like the others.
    atlas.put("/provider/tjapp", RouteMeta.build(RouteType.PROVIDER, com.melrelor.sanyadailys.aprovider.TJAppProviderImpl.class, "/provider/tjapp", "provider", null, -1, -2147483648));
    // stand-ins (stubs/java) of the maker's modules absent from the tree
    atlas.put("/provider/tjshare", RouteMeta.build(RouteType.PROVIDER, com.tj.tjshare.TJShareProviderImpl.class, "/provider/tjshare", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjad", RouteMeta.build(RouteType.PROVIDER, com.tj.tjad.TJAdProviderImpl.class, "/provider/tjad", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjanchorshow", RouteMeta.build(RouteType.PROVIDER, com.tj.tjanchorshow.TJAnchorShowProviderImpl.class, "/provider/tjanchorshow", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjintegralshop", RouteMeta.build(RouteType.PROVIDER, com.tj.tjintegralshop.TJIntegralShopProviderImpl.class, "/provider/tjintegralshop", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjsurvey", RouteMeta.build(RouteType.PROVIDER, com.tj.tjsurvey.TJSurveyProviderImpl.class, "/provider/tjsurvey", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjshake", RouteMeta.build(RouteType.PROVIDER, com.tj.tjshake.TJShakeProviderImpl.class, "/provider/tjshake", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjscan", RouteMeta.build(RouteType.PROVIDER, com.tj.tjscan.TJScanProviderImpl.class, "/provider/tjscan", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjreport", RouteMeta.build(RouteType.PROVIDER, com.tj.tjreport.TJReportProviderImpl.class, "/provider/tjreport", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjmediasub", RouteMeta.build(RouteType.PROVIDER, com.tj.tjmediasub.TJMediaSubProviderImpl.class, "/provider/tjmediasub", "provider", null, -1, -2147483648));
    atlas.put("/provider/tjvideo", RouteMeta.build(RouteType.PROVIDER, com.tj.tjvideo.TJVideoProviderImpl.class, "/provider/tjvideo", "provider", null, -1, -2147483648));
  }
}
