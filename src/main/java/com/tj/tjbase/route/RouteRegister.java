/*
 * Fills ARouter's route table by hand, calling LogisticsCenter's static register(String) through
 * reflection once per class name in ROUTES, the Root and Providers classes for arouter-api and for
 * this app.
 */
package com.tj.tjbase.route;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * 描述：ARouter的路由表登记。ARouter 1.5.2 只靠扫描apk的dex或者arouter-register插件找到
 * com.alibaba.android.arouter.routes 里的路由类，这里两者都没有。插件做的事就是在
 * LogisticsCenter.loadRouterMap 里对每个路由类调用 register(类名)；这里在 ARouter.init 之前
 * 对同样的类调用同一个方法。
 */
public class RouteRegister {

    private static final String[] ROUTES = {
            // arouter-api 自带的：/arouter/service/autowired(inject用) 和 /arouter/service/interceptor
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            // 本app的各模块接口实现
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    /**
     * 在 ARouter.init(application) 之前调用
     */
    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String route : ROUTES) {
                // A null receiver works because register is static; names are registered in array
                // order.
                register.invoke(null, route);
            }
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside register and wrapped in
            // InvocationTargetException, becomes an unchecked IllegalStateException, so the
            // caller's startup fails loudly.
            throw new IllegalStateException("ARouter route registration failed", e);
        }
    }
}
