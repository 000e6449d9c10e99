/*
 * Gives the home tab a back-key hook that always returns false, which leaves every back press to
 * the activity.
 */
package com.melrelor.sanyadailys.ui.home;

import com.melrelor.sanyadailys.ui.base.BaseActivity;
import com.melrelor.sanyadailys.ui.base.BaseFragment;

/**
 * 首页 Fragment 的类型：MainActivity 把它作为返回键监听（homeFragment 从未赋值）。
 * 返回键不由它处理。
 */
public class HomeFragment extends BaseFragment implements BaseActivity.OnClickBackKeyListener {

    @Override
    public boolean onClickBackKey() {
        return false;
    }
}
