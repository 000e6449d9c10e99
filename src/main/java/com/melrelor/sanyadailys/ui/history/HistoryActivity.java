/*
 * Shows the user's history or favourites in tabs, chosen by the boolean extra that launchActivity
 * puts in the intent. initView builds a fixed list of columns, and each one becomes a pager page
 * holding a UserNewsHistoryFragment whose arguments carry the column type ordinal and the history
 * flag. The edit and done buttons switch edit mode on the adapter of the fragment on the current
 * page, found through fragmentMap by page position. On a page change, the buttons swap to match
 * that page's edit state. fragmentMap is filled only as pages are instantiated, so a page must
 * exist before the listener or the buttons read it.
 */
package com.melrelor.sanyadailys.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.ui.base.BaseActivity;
import com.melrelor.sanyadailys.ui.history.adapter.UserNewsHistoryAdapter;
import com.tj.tjbase.bean.TypeColumn;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@Deprecated
@ContentView(R.layout.tjuser_activity_history)
public class HistoryActivity extends BaseActivity {
    /**
     * Read in onCreate with a default of false, so an intent without it opens favourites.
     */
    public static final String EXTRA_IS_HISTORY = "isHistory";
    private HistoryAdapter historyAdapter;
    /**
     * Set once in onCreate before initView and passed to the adapter, so every page shares the
     * same mode.
     */
    private boolean isHistory = false;

    @ViewInject(R.id.column_tab_layout_history)
    private TabLayout tablayout;

    @ViewInject(R.id.column_view_pager_history)
    private ViewPager viewpager;

    private List<Column> columns;

    /**
     * Filled by HistoryAdapter.instantiateItem and keyed by page position, so fragments that the
     * fragment manager restored (which getItem never built) are found too.
     */
    private SparseArray<UserNewsHistoryFragment> fragmentMap = new SparseArray<UserNewsHistoryFragment>();

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.usercompletemodify)
    private TextView usercompletemodify;

    public static void launchActivity(Context context, boolean isHistory) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra(EXTRA_IS_HISTORY, isHistory);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initView, because the adapter copies the flag there.
        isHistory = getIntent().getBooleanExtra(EXTRA_IS_HISTORY, false);
        if (isHistory) {
            userHeaderText.setText("我的历史");
        } else {
            userHeaderText.setText("我的收藏");
        }
        // userAddressAdd works as the edit button and usercompletemodify as the done button; the
        // listener and onEditClick keep only one of them visible.
        this.userAddressAdd.setTextSize(18);
        this.userAddressAdd.setText("编辑");
        this.usercompletemodify.setText("完成");
        initView();
    }

    private void initView() {
        // Only the columns added below become pages. Their add order sets the tab order and the
        // fragmentMap keys: news is 0, video 1, live 2, gallery 3 and audio 4.
        columns = new ArrayList<Column>();
        Column columnNews = new Column();
        columnNews.setType(TypeColumn.NEWS);
        columnNews.setName("新闻");

        Column columnVideo = new Column();
        columnVideo.setType(TypeColumn.VIDEO);
        columnVideo.setName("视频");

        Column columnLive = new Column();
        columnLive.setType(TypeColumn.LIVE);
        columnLive.setName("电视");

        Column columnPictureNews = new Column();
        columnPictureNews.setType(TypeColumn.GALLERY);
        columnPictureNews.setName("图集");

        Column columnTuan = new Column();
        columnTuan.setType(TypeColumn.GROUPBUY);
        columnTuan.setName("团购");

        Column columnBusiness = new Column();
        columnBusiness.setType(TypeColumn.SELLER);
        columnBusiness.setName("商家");

        Column columnAudio = new Column();
        columnAudio.setType(TypeColumn.AUDIO);
        columnAudio.setName("音频");

        columns.add(columnNews);
        columns.add(columnVideo);
        columns.add(columnLive);
        columns.add(columnPictureNews);
        columns.add(columnAudio);

        historyAdapter = new HistoryAdapter(getSupportFragmentManager());
        historyAdapter.setIsHistory(isHistory);
        viewpager.setAdapter(historyAdapter);
        // setupWithViewPager takes tab labels from the adapter's getPageTitle, so the column names
        // become the tab texts.
        tablayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The state comes from the fragment's own adapter, so returning to a page that is
                // still in edit mode shows the done button again.
                UserNewsHistoryAdapter adapter = fragmentMap.get(position).getAdapter();
                if (adapter.isEditable()) {
                    userAddressAdd.setVisibility(View.GONE);
                    usercompletemodify.setVisibility(View.VISIBLE);
                } else {
                    userAddressAdd.setVisibility(View.VISIBLE);
                    usercompletemodify.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Event({R.id.userAddressAdd,R.id.usercompletemodify})
    private void onEditClick(View view){
        // The current item index is the same key that instantiateItem stored, so this reaches the
        // fragment on the visible page.
        UserNewsHistoryFragment fragment = fragmentMap.get(viewpager.getCurrentItem());
        UserNewsHistoryAdapter adapter = fragment.getAdapter();
        if(view.getId()==R.id.userAddressAdd){
            userAddressAdd.setVisibility(View.GONE);
            usercompletemodify.setVisibility(View.VISIBLE);
            // notifyDataSetChanged rebinds every row so it redraws with the new edit flag.
            adapter.setIsEditable(true);
            adapter.notifyDataSetChanged();
        }else{
            userAddressAdd.setVisibility(View.VISIBLE);
            usercompletemodify.setVisibility(View.GONE);
            adapter.setIsEditable(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Event(R.id.userHeaderLeft)
    private void onBackIconClicked(View view){
        this.finish();
    }

    /**
     * Supplies one UserNewsHistoryFragment per entry in columns. FragmentPagerAdapter keeps
     * created fragments in the fragment manager, so getItem runs only for pages that are not
     * already there.
     */
    class HistoryAdapter extends FragmentPagerAdapter {
        private boolean isHistory = false;
        private Bundle bundle;

        public HistoryAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setIsHistory(boolean isHistory) {
            this.isHistory = isHistory;
        }

        @Override
        public Fragment getItem(int position) {
            bundle = new Bundle();
            // The fragment gets the TypeColumn ordinal as categoryId, uses it to query HistoryDao,
            // and compares it with each entry's content type.
            bundle.putInt("categoryId", columns.get(position).getType().ordinal());
            bundle.putBoolean("isHistory", isHistory);
            UserNewsHistoryFragment fragment = new UserNewsHistoryFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the fragment already held by the fragment manager or a new one
            // from getItem; recording it here means fragmentMap holds both kinds.
            UserNewsHistoryFragment fragment = (UserNewsHistoryFragment) super.instantiateItem(container, position);
            fragmentMap.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows columns, so pages and tabs always match the list built in
            // initView.
            return columns.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getName();
        }
    }
}
