/*
 * Singleton that forwards ad-detail requests to the TJAdProvider that ARouter resolves by type,
 * printing instead of throwing any Exception the call raises.
 */
package com.tj.tjbase.route.tjad.wrap;


import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjad.TJAdProvider;

/**
 * 描述：广告模块对外暴露接口实现类的Wrap
 */
public class TJAdProviderImplWrap {

    @Autowired
    TJAdProvider tjAdProvider;

    private TJAdProviderImplWrap() {
        // Runs once, on the first getInstance call, filling tjAdProvider through the by-type
        // lookup.
        ARouter.getInstance().inject(this);
    }

    private static final class TJAdProviderImplWrapHolder {
        private static final TJAdProviderImplWrap instance = new TJAdProviderImplWrap();
    }

    public static TJAdProviderImplWrap getInstance() {
        return TJAdProviderImplWrapHolder.instance;
    }

    /**
     * 获取广告详情，结果交给callBack
     */
    public void getAdInfo(int adId, ICallBack callBack) {
        try {
            tjAdProvider.getAdInfo(adId, callBack);
        } catch (Exception e) {
            // A null tjAdProvider also ends here, and then callBack receives neither onSuccess nor
            // onFinish.
            e.printStackTrace();
        }
    }
}
