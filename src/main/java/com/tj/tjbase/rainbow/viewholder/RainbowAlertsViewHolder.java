/*
 * Binds a flash-news row: an icon image, a more button, and a marquee that cycles item titles.
 * setContent wires the more button to open the column detail screen for the alerts id and loads
 * the icon. When the alerts list is non-empty, it then builds a marquee adapter over that list and
 * starts scrolling. A tap on a marquee item opens that item's content through the app provider,
 * looked up by position in the same list the adapter wraps.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.rainbow.bean.RainbowAlertsBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 彩虹云快讯
 */
public class RainbowAlertsViewHolder extends RecyclerView.ViewHolder {

    MarqueeLayout marqueeLayout;
    ImageView iv_photo;
    View btnMore;

    public static RainbowAlertsViewHolder newInstance(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        return new RainbowAlertsViewHolder(mInflater.inflate(R.layout.item_rainbow_alerts_layout, parent, false));
    }

    public RainbowAlertsViewHolder(View itemView) {
        super(itemView);
        marqueeLayout = itemView.findViewById(R.id.marquee_layout);
        iv_photo = itemView.findViewById(R.id.icon_alert_img);
        btnMore = itemView.findViewById(R.id.icon_alert_more);
    }


    public void setContent(Context context, RainbowAlertsBean rainbowAlertsBean) {
        // The listener is set before the list check, so the more button opens the column even when
        // there are no alerts. The context and bean are captured and read at click time.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().launchColumnDetailActivity(context, rainbowAlertsBean.getAlertsId(), "快讯");
            }
        });
        GlideUtils.loadImage(iv_photo, rainbowAlertsBean.getAlertsImgUrl());
        final List<RainbowBean> styleFlashArrays = rainbowAlertsBean.getAlertsList();
        if (styleFlashArrays != null && styleFlashArrays.size() > 0) {
            // Each marquee item inflates a simple text layout and shows the entry's title. The
            // string concatenation turns a null title into the text null.
            MarqueeLayoutAdapter<RainbowBean> adapter = new MarqueeLayoutAdapter<RainbowBean>(styleFlashArrays) {
                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_simple_text;
                }

                @Override
                public void initView(View view, int position, RainbowBean entity) {
                    ((TextView) view).setText("" + entity.getTitle());
                }
            };
            // The click is bound to the view with id tv_name inside each item. The position
            // indexes styleFlashArrays, the list the adapter was built from.
            adapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, styleFlashArrays.get(position));
                }
            }, R.id.tv_name);
            // With a null or empty list, neither setAdapter nor start is called.
            marqueeLayout.setAdapter(adapter);
            marqueeLayout.start();
        }
    }

}
