/*
 * Singleton facade that opens the scan screen through the TJScanProvider ARouter resolves by type,
 * printing any Exception from the call rather than throwing it.
 */
package com.tj.tjbase.route.tjscan.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJScanProvider;

/**
 * 描述：扫一扫模块对外暴露接口实现类的Wrap
 */
public class TJScanProviderImplWrap {

    @Autowired
    TJScanProvider tjScanProvider;

    private TJScanProviderImplWrap() {
        // Runs once, on the first getInstance call; if the lookup leaves tjScanProvider null,
        // every launcScanHome call ends in a caught NullPointerException.
        ARouter.getInstance().inject(this);
    }

    private static final class TJScanProviderImplWrapHolder {
        private static final TJScanProviderImplWrap instance = new TJScanProviderImplWrap();
    }

    public static TJScanProviderImplWrap getInstance() {
        return TJScanProviderImplWrapHolder.instance;
    }

    /**
     * 扫一扫
     */
    public void launcScanHome(Context context) {
        try {
            tjScanProvider.launcScanHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
