/*
 * Points the inherited rainbow list at the study column. The column id and cover are read from
 * ConfigKeep only once, in the constructor, when each instance is created.
 */
package com.melrelor.sanyadailys.ui.home;

import com.melrelor.sanyadailys.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjbase.common.ConfigKeep;

/**
 * 服务里“栏目”类（categoryType 1）打开的彩虹列表。启动它的地方不带栏目，列的是系统配置里的学习栏目，
 * 并带上学习栏目的封面。
 */
public class HomeRainbowPagingListFragment extends NewsRainbowPagingListFragment {

    public HomeRainbowPagingListFragment() {
        setColumnId(ConfigKeep.getStudyColumnId());
        setColumnCover(ConfigKeep.getStudyColumnCover());
    }
}
