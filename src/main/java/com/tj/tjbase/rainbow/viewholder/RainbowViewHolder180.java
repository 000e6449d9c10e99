/*
 * Shows either a looping ConvenientBanner or one rounded image, chosen on each bind from the
 * bean's ad list or, when that is empty, from the bean's own image list. setItemData casts the
 * incoming bean to RainbowAdBean, so only that subtype can be bound here. Banner pages come from
 * two inner holders. TopItemHolder takes ad beans and opens the tapped ad. TopStringItemHolder
 * takes bare URL strings; its taps go through the banner's item click listener to the outer bean.
 * After any bind, the banner and ivPhoto are never visible at the same time.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

//1.8.0 轮播图特殊样式
public class RainbowViewHolder180 extends BaseRainbowViewHolder {
    private ConvenientBanner convenientBanner;
    private ImageView ivPhoto;
    private View item_view;
    //轮播图样式
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public RainbowViewHolder180(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_0_layout, parent, false));
    }

    public RainbowViewHolder180(View itemView) {
        super(itemView);
        item_view = itemView.findViewById(R.id.item_view);
        //单图
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
    }

    /**
     * Ads take priority: a non-empty ad list is used and the bean's own images are ignored. In
     * both cases more than one item gives a looping banner and exactly one gives the plain
     * ivPhoto; with neither, both are hidden.
     */
    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // Binding a bean that is not a RainbowAdBean makes this cast throw ClassCastException.
        final RainbowAdBean bean = (RainbowAdBean) rainbowBean;
        if (bean.getAdList() != null && bean.getAdList().size() > 0) {
            if (bean.getAdList().size() > 1) {
                // startTurning is called only when the banner is not already turning, so a rebind
                // leaves a running banner alone. 3000 is the paging interval in milliseconds.
                if (!convenientBanner.isTurning()) {
                    convenientBanner.startTurning(3000);
                }
                //小圆点
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                // The ad beans themselves become the pages. Each TopItemHolder stores its bean as
                // a tag and opens it on tap.
                convenientBanner.setPages(cbViewHolderCreator, bean.getAdList());
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                // With exactly one ad, that ad's first image fills ivPhoto, or an empty URL if it
                // has none. A tap then opens the ad, not the outer bean.
                final RainbowBean rainAdBean = bean.getAdList().get(0);
                String url = "";
                if (rainAdBean.getImgList() != null && rainAdBean.getImgList().size()>0){
                    url =rainAdBean.getImgList().get(0);
                }
                GlideUtils.loaderRoundImage(url, ivPhoto, 4);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainAdBean);
                    }
                });
            }
        } else {//没有广告
            // With no ads, the bean's own image list decides. More than one image gives a banner
            // of URL strings, and exactly one gives ivPhoto.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                if (rainbowBean.getImgList().size() > 1) {
                    //小圆点
                    convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                    convenientBanner.setCanLoop(true);
                    // Pages here are plain URLs, so the banner-level listener below opens the
                    // outer bean whichever position is tapped.
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new TopStringItemHolder();
                        }
                    }, rainbowBean.getImgList());
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    convenientBanner.setVisibility(View.VISIBLE);
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                        }
                    });
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    convenientBanner.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    // The enclosing condition already guarantees a non-empty list, so url is
                    // always element 0 here. This load passes 2 as the last argument, where the ad
                    // case passes 4.
                    String url = "";
                    if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size()>0){
                        url = rainbowBean.getImgList().get(0);
                    }
                    GlideUtils.loaderRoundImage(url, ivPhoto, 2);
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                        }
                    });
                }
            } else {
                // With neither ads nor images, the banner and the single image both collapse with
                // GONE.
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 轮播图控制类
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {
        /**
         * image is assigned in createView and used by UpdateUI, so createView must run for a
         * holder before its first UpdateUI.
         */
        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read from the indexTag tag at click time instead of being
                    // captured. A reused page view therefore opens whatever bean UpdateUI last
                    // stored, and itemView here is the outer holder's row.
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), (RainbowBean) image.getTag(R.id.indexTag));
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RainbowBean data) {
            image.setTag(R.id.indexTag, data);
            String url = "";
            // An ad bean with a null or empty image list loads an empty URL.
            if (data.getImgList() != null && data.getImgList().size()>0){
                url = data.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(url, image, 4);
        }


    }

    /**
     * Page for a bare image URL. It installs no click listener of its own; tap handling on this
     * path is the OnItemClickListener registered in setItemData.
     */
    class TopStringItemHolder implements Holder<String>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderRoundImage(data, image, 4);
        }


    }
}
