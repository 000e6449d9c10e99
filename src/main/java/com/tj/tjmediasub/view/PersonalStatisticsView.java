/*
 * A compound view that shows a statistics card for one content kind: background, icon, title and
 * four counters. Every constructor runs initView, which inflates the card layout into this
 * LinearLayout and keeps references to its children. setStatisticsData then picks the visuals for
 * the given type and fills the counters from the detail bean.
 */
package com.tj.tjmediasub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.PersonalStatisticsBean;

public class PersonalStatisticsView extends LinearLayout {

    /**
     * These values select the card's look in setStatisticsData; any other number leaves the look
     * unchanged.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_PICTURE = 3;

    private View mBgTypeView;
    private ImageView mImgTypeIcon;
    private TextView mTxtTypeTitle;
    private TextView mTxtTypeCount;
    private TextView mTxtTypeComment;
    private TextView mTxtTypePraise;
    private TextView mTxtTypeLook;

    public PersonalStatisticsView(Context context) {
        super(context);
        initView(context);
    }

    public PersonalStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot false and then calling addView keeps the layout's root
        // parameters, resolved against this view, while adding it as a child.
        View view = LayoutInflater.from(context).inflate(R.layout.tjmedia_view_personal_statistics_layout, this, false);

        mBgTypeView = view.findViewById(R.id.statistics_type_bg);
        mImgTypeIcon = view.findViewById(R.id.statistics_type_icon);
        mTxtTypeTitle = view.findViewById(R.id.statistics_type_title);
        mTxtTypeCount = view.findViewById(R.id.statistics_type_count);
        mTxtTypeComment = view.findViewById(R.id.statistics_type_comment);
        mTxtTypePraise = view.findViewById(R.id.statistics_type_praise);
        mTxtTypeLook = view.findViewById(R.id.statistics_type_look);
        this.addView(view);
    }

    public void setStatisticsData(int type, PersonalStatisticsBean.PersonalStatisticsDetailBean detailBean) {
        // An unknown type skips the switch, so the card keeps its previous or layout-default
        // background, icon and title.
        switch (type) {
            case TYPE_NEWS:
                mBgTypeView.setBackgroundResource(R.mipmap.tjmedia_bg_statistics_type_news);
                mImgTypeIcon.setImageResource(R.mipmap.tjmedia_icon_type_news);
                mTxtTypeTitle.setText("文章");
                break;
            case TYPE_PICTURE:
                mBgTypeView.setBackgroundResource(R.mipmap.tjmedia_bg_statistics_type_picture);
                mImgTypeIcon.setImageResource(R.mipmap.tjmedia_icon_type_picture);
                mTxtTypeTitle.setText("图片");
                break;
            case TYPE_VIDEO:
                mBgTypeView.setBackgroundResource(R.mipmap.tjmedia_bg_statistics_type_video);
                mImgTypeIcon.setImageResource(R.mipmap.tjmedia_icon_type_video);
                mTxtTypeTitle.setText("视频");
                break;
        }
        // A null bean leaves the counters showing whatever they showed before.
        if (detailBean != null) {
            // Appending "" makes a String, so setText shows the number as text; a bare int would
            // be read as a string resource id.
            mTxtTypeCount.setText(detailBean.getContentCount() + "");
            mTxtTypeComment.setText(detailBean.getCommentCount() + "");
            mTxtTypePraise.setText(detailBean.getTopCount() + "");
            mTxtTypeLook.setText(detailBean.getPlayCount() + "");
        }
    }

}
