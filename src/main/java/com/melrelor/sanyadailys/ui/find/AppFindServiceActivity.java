/*
 * Hosts the service center: initEventAndData puts a new AppFindServiceFragment into the
 * fl_find_service container of this activity's layout.
 */
package com.melrelor.sanyadailys.ui.find;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.base.JBaseActivity;

/**
 * 服务中心页：承载 AppFindServiceFragment（应用里没有别的页面承载它）
 */
public class AppFindServiceActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_app_find_service;
    }

    @Override
    protected void initEventAndData() {
        // replace instead of add, so the container holds exactly one fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_find_service, new AppFindServiceFragment())
                .commit();
    }
}
