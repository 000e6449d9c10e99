/*
 * Puts a CityFragment into fl_city and listens for the city it picks. The listener is set before
 * the fragment is committed.
 */
package com.melrelor.sanyadailys.ui.home;

import android.content.Intent;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.common.ConfigKeep;

/**
 * 切换城市页：承载 CityFragment；选中的节点存为当前节点，再重新打开主页，首页按新节点加载栏目
 */
public class CityActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void initEventAndData() {
        CityFragment cityFragment = new CityFragment();
        cityFragment.setOnSelectCityListener(new CityFragment.OnSelectCityListener() {
            @Override
            public void onSelectCity(Node node) {
                // The node must be saved before MainActivity starts again, because the home screen
                // reads it there.
                ConfigKeep.setNode(node);
                // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every
                // activity above it, this picker included, so Back does not return here.
                startActivity(new Intent(mContext, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_city, cityFragment).commit();
    }
}
