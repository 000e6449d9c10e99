/*
 * Shows an item's images as a scrolling banner built on ConvenientBanner, and opens a web link
 * when the item is tapped. The constructors inflate the layout and look up the container to be
 * sized and the banner. setItemData sets the container height from the screen width and picks
 * looping and page dots by image count. It then passes the image URLs to the banner through
 * cbViewHolderCreator and sets the click handler. Each banner page is a TopItemHolder that
 * inflates its own image view and loads one URL into it.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

/**
 * 轮播图
 */

public class RainbowViewHolder1120 extends BaseRainbowViewHolder {
    private ConvenientBanner convenientBanner;
    private View item_view;

    public RainbowViewHolder1120(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, so the list can attach
        // the view itself later.
        this(inflater.inflate(R.layout.item_rainbow_1_12_0_layout, parent, false));
    }

    public RainbowViewHolder1120(View inflate) {
        super(inflate);
        this.item_view = inflate.findViewById(R.id.item_view);
        convenientBanner = inflate.findViewById(R.id.convenientBanner);
    }

    /**
     * The banner calls this once per page. A fresh holder per page matters because TopItemHolder
     * keeps its image view in a field.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        // With a 1080 px wide screen at density 3, 20 dp is 60 px, so the width is 1020 and the
        // height set below is 1020 / 4 = 255 by integer division.
        int bannerWidth = ViewUtils.getScreenWidth(item_view.getContext()) -
                ViewUtils.dp2px(item_view.getContext(), 20.0F);
        layoutParams.height = bannerWidth / 4;
        item_view.setLayoutParams(layoutParams);

        if (!convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
        // With a null or empty image list no banner setup runs, so the banner keeps the pages it
        // was last given.
        if (null != rainbowBean.getImgList() && rainbowBean.getImgList().size() > 0) {
            // Several images get visible dots and looping. A single image gets transparent dots
            // and no loop, so no indicator shows.
            if (rainbowBean.getImgList().size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent, R.color.tjbase_transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, rainbowBean.getImgList());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A nonzero flag passes the item id, the flag and the content id. A zero flag
                // passes the content id in the id slot and 0 as the last argument.
                if (rainbowBean.getTypeFlag().getmFromFlag() != 0) {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(),
                            rainbowBean.getId(), rainbowBean.getTypeFlag().getmFromFlag(),
                            rainbowBean.getContentId());
                } else {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(),
                            rainbowBean.getContentId(), rainbowBean.getTypeFlag().getmFromFlag(),
                            0);
                }
            }
        });
    }

    /**
     * Banner page that receives one image URL string from the item's image list.
     */
    class TopItemHolder implements Holder<String>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = inflate.findViewById(R.id.ad_iv);
            return inflate;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The URL is stored on the view under R.id.indexTag before the load starts.
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderRoundImage(data, image, 4);
        }
    }
}
