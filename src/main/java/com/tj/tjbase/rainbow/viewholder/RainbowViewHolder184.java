/*
 * Binds a rainbow ad item that shows either an auto-scrolling ConvenientBanner or a single rounded
 * photo. Its height is a quarter of the screen width less 20 dp. setItemData casts the bean to
 * RainbowAdBean and prefers the ad list, falling back to the bean's own image list: two or more
 * entries go to the banner, exactly one goes to ivPhoto, and none hides both. TopItemHolder builds
 * the ad pages and opens the tapped ad bean. TopStringItemHolder builds the plain URL pages, and
 * the banner's item listener sends their taps to the whole bean.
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
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

public class RainbowViewHolder184 extends BaseRainbowViewHolder {

    /**
     * Row container whose height is recomputed on every bind.
     */
    private View item_view;

    private ConvenientBanner convenientBanner;

    private ImageView ivPhoto;


    /**
     * Shared creator for ad-list pages, reused across binds because each TopItemHolder receives
     * its own bean through UpdateUI.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };


    public RainbowViewHolder184(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_4_layout, parent, false));
    }

    public RainbowViewHolder184(View itemView) {
        super(itemView);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        ViewGroup.LayoutParams lp = item_view.getLayoutParams();
        // Example: on a 1080 px wide screen where 20 dp is 60 px, the height is (1080 - 60) / 4 =
        // 255 px. Integer division drops any remainder.
        lp.height = (ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20)) / 4;
        item_view.setLayoutParams(lp);

        // The bean must be a RainbowAdBean; any other subtype throws ClassCastException here.
        final RainbowAdBean rainbowAdBean = (RainbowAdBean) rainbowBean;

        // A non-empty ad list takes priority over the bean's own images. If both are empty or
        // null, the banner and the photo are both hidden.
        if (rainbowAdBean.getAdList() != null && rainbowAdBean.getAdList().size() > 0) {
            if (rainbowAdBean.getAdList().size() > 1) {
                // Any running auto-turn is stopped before the banner is reconfigured, then
                // restarted with a 3000 ms interval, so a rebound holder does not carry the
                // previous timer.
                if (convenientBanner.isTurning()) {
                    convenientBanner.stopTurning();
                }
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(3000);
                convenientBanner.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                // No item click listener is set on this path, because each ad page handles its own
                // tap in TopItemHolder.
                convenientBanner.setPages(
                        cbViewHolderCreator, rainbowAdBean.getAdList());
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                String url = "";
                // With exactly one ad, its first image is shown and a tap opens that ad bean
                // rather than the outer rainbow bean. A missing image list leaves the URL empty.
                final RainbowBean rainAdBean = rainbowAdBean.getAdList().get(0);
                if (rainAdBean.getImgList() != null && rainAdBean.getImgList().size() > 0) {
                    url = rainAdBean.getImgList().get(0);
                }
                GlideUtils.loaderRoundImage(url, ivPhoto, 4);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainAdBean);
                    }
                });
            }
        } else if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            if (rainbowBean.getImgList().size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new TopStringItemHolder();
                    }
                }, rainbowBean.getImgList());

                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//设置指示器的位置，小点点，左中右。
                convenientBanner.setVisibility(View.VISIBLE);
                // The listener ignores the tapped position and always opens the outer bean,
                // whichever image is showing.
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
                // This inner check repeats the outer one, so here the URL is always the first
                // image.
                String url = "";
                if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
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
            convenientBanner.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Banner page for one ad bean. The bean is kept in the image tag under R.id.indexTag, so the
     * listener attached once in createView opens whichever bean UpdateUI bound last.
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), (RainbowBean) image.getTag(R.id.indexTag));

                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RainbowBean data) {
            image.setTag(R.id.indexTag, data);
            // An ad with no images loads an empty URL.
            GlideUtils.loaderRoundImage(data.getImgList() != null && data.getImgList().size() > 0 ? data.getImgList().get(0) : "", image, 4);
        }
    }

    /**
     * Banner page for a plain image URL. The tag is set, but taps are left to the banner's
     * OnItemClickListener.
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
