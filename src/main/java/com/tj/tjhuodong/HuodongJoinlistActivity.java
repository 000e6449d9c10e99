/*
 * Lists the entries of one activity in two tabs, newest first and most popular first. Each tab is
 * a `HuodongJoinListSortFragment` in a `ViewPager`. `initEventAndData` binds the views, and
 * `initView` reads the activity's settings from the intent extras, sets the pager adapter and
 * recolours the two tab labels as pages change. `MyAdapter` copies those settings into each page's
 * arguments. `initJionCount` switches the header between a vote-limit notice for multi-select
 * votes and a red-highlighted entry count.
 */
package com.tj.tjhuodong;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjhuodong.fragment.HuodongJoinListSortFragment;

public class HuodongJoinlistActivity extends JBaseActivity {
    /**
     * Passed as "sortByWhat" to page 0; `SORT_BY_HOT` goes to page 1.
     */
    public static final int SORT_BY_TIME = 1;
    public static final int SORT_BY_HOT = 2;

    private TextView joincount,joinMulInfoShow;
    private ImageView joincountimageleft;
    private ViewPager viewpager;
    private RelativeLayout loading_layout ;


    private TextView rankTime,rankHot;

    private MyAdapter adapter;

    private int          activityId;//活动id
    private int    applyFormType;//被投票的对象的类型，1表示个人，其他表示作品
    private boolean isMultiselect;//是否是复选项
    private int     multiselectNumber;//复选项的时候每人一次可以为多少人投票

    /**
     * Keyed by page position and filled in `getItem`; a page that is built again replaces its
     * earlier entry.
     */
    private SparseArray<HuodongJoinListSortFragment> fragmentMap = new SparseArray<>();



    private int voteTimes;//为报名人投票的次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `initView` runs from here and from `initEventAndData`, and each run sets a new adapter
        // on the pager.
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {
        joincount = findViewById(R.id.huodong_joinlist_joincount);
        joincountimageleft = findViewById(R.id.iv_huodong_join_imageleft);
        joinMulInfoShow = findViewById(R.id.tv_mul_num_info_show);
        loading_layout = findViewById(R.id.loading_layout);
        viewpager=findViewById(R.id.huodong_joinlist_viewpager);
        rankTime =findViewById(R.id.huodong_joinlist_rank_time);
        rankHot =findViewById(R.id.huodong_joinlist_rank_hot);
        initView();
        initEvent();
    }

    /**
     * The tab labels only move the pager; their colours change in the pager's `onPageSelected`
     * listener.
     */
    private void initEvent() {
        rankTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewpager != null)
                    viewpager.setCurrentItem(0);
            }
        });

        rankHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewpager != null)
                    viewpager.setCurrentItem(1);
            }
        });
    }

    private void initView() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("参赛列表");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // Each extra falls back to 0 or false when absent; an `applyFormType` of 0 makes the
        // header count "作品".
        activityId     = getIntent().getIntExtra("activityId", 0);
        applyFormType = getIntent().getIntExtra("applyFormType",0);
        isMultiselect = getIntent().getBooleanExtra("isMultiselect",false);
        multiselectNumber = getIntent().getIntExtra("multiselectNumber",0);
        // `voteTimes` is used only in the multi-select notice and is not passed to the pages.
        voteTimes = getIntent().getIntExtra("voteTimes",0);

        adapter = new MyAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // This listener is added after `setCurrentItem(0)`, so it does not set the first colours;
        // it only reacts to later page changes.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives the time label the skin's theme colour and greys the hot label; any
                // other position does the reverse.
                switch (position){
                    case 0:
                        rankTime.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
                        rankHot.setTextColor(getResources().getColor(R.color.tjhuodong_main_tab_text_color_normal));
                        break;
                    default:
                        rankTime.setTextColor(getResources().getColor(R.color.tjhuodong_main_tab_text_color_normal));
                        rankHot.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives two pages that differ only in "sortByWhat"; each call to `getItem` builds a new
     * fragment with its own argument bundle.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            HuodongJoinListSortFragment huodongJoinListSortFragment = new HuodongJoinListSortFragment();
            Bundle bundle = new Bundle();
            // Position 0 sorts by time, and every other position sorts by popularity.
            if (position == 0) {
                bundle.putInt("sortByWhat", SORT_BY_TIME);
            } else {
                bundle.putInt("sortByWhat", SORT_BY_HOT);
            }
            bundle.putInt("activityId",activityId);
            bundle.putInt("applyFormType",applyFormType);
            bundle.putBoolean("isMultiselect",isMultiselect);
            bundle.putInt("multiselectNumber",multiselectNumber);
            huodongJoinListSortFragment.setArguments(bundle);
            fragmentMap.put(position, huodongJoinListSortFragment);
            return huodongJoinListSortFragment;
        }

        @Override
        public int getCount() {
            // Must stay 2 to match the two tab labels and the 0/1 positions used by their click
            // handlers.
            return 2;
        }
    }

    /**
     * In multi-select mode this hides the count and its icon and shows the notice instead;
     * otherwise it does the opposite.
     */
    public void initJionCount(String count,boolean isMulti){
        if (isMulti){
            joincountimageleft.setVisibility(View.GONE);
            joincount.setVisibility(View.GONE);
            joinMulInfoShow.setVisibility(View.VISIBLE);
            // For example, `voteTimes` 3 and `multiselectNumber` 2 give "注：每人每天限3次投票,一次限对2人投票".
            joinMulInfoShow.setText("注：每人每天限"+ voteTimes + "次投票,"+"一次限对"+multiselectNumber+"人投票");
        }else{
            joincountimageleft.setVisibility(View.VISIBLE);
            joincount.setVisibility(View.VISIBLE);
            joinMulInfoShow.setVisibility(View.GONE);

            // The unit is "人" only when `applyFormType` is 1; every other type counts "作品".
            String typeStr = "作品";
            if (applyFormType == 1){
                typeStr = "人";
            }
            String text =  "已有"+ count + typeStr + "参加";
            // The red span covers only the count. For example, count "12" with type "人" gives
            // "已有12人参加", with countStart=2 and countEnd=4, so "12" turns red. An empty count
            // gives a zero-length span.
            int countStart = text.indexOf("有") + 1;
            int countEnd = text.indexOf(typeStr);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan, countStart, countEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            joincount.setText(builder);
        }
    }
}
