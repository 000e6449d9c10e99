/*
 * Turns a card's style code into a ViewHolder and creates the matching card bean. getViewHolder
 * resolves the code through RainbowItemType.typeValueOf, with null becoming NEWS_150, and either
 * builds a dedicated holder or inflates a shared layout into a generic text, text-image or
 * three-image holder. The generic holders are anonymous subclasses that also set a click listener
 * on each setItemData, opening the bound bean through TJAppProviderImplWrap.
 * getNoListCoverViewHolder puts a big-image override in front of getViewHolder, and getRainbowBean
 * picks the bean class from the style and content type.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowTextImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowTextThreeImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowTextViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowRecommendViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1120;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1122;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder11222;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1123;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder131;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder132;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder141;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder142;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder153;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder154;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder161;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder171;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder180;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder181;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder182;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder183;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 卡片样式编码 → ViewHolder，及按样式与内容类型创建卡片 bean。
 * 没有专用 ViewHolder 的编码按其样式归入通用卡片：单图 → 左文右图，大图 → 大图，三图 → 三图，
 * 其余（含未知编码，RainbowItemType 的兜底 NEWS_150）→ 纯文字。
 */
public class RainbowContentTypeFactory {

    public static RecyclerView.ViewHolder getViewHolder(ViewGroup parent, TypeContent typeContent, String itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Null is caught here so typeValueOf is never called with it.
        RainbowItemType type = itemType == null ? RainbowItemType.NEWS_150 : RainbowItemType.typeValueOf(itemType);
        switch (type) {
            case RECOMMEND_101:
            case RECOMMEND_102:
                // Both recommend styles use the same holder class.
                return new RainbowRecommendViewHolder(inflater, parent);
            case VOTE_131:
                return new RainbowViewHolder131(inflater, parent);
            case VOTE_132:
                return new RainbowViewHolder132(inflater, parent);
            case LIVE_141:
                return new RainbowViewHolder141(inflater, parent);
            case LIVE_142:
                return new RainbowViewHolder142(inflater, parent);
            // NEWS_152 and PHOTOLIST_160 share the 1_5_2 layout and the generic three-image holder
            // with open-on-click.
            case NEWS_152:
            case PHOTOLIST_160:
                return threeImgHolder(inflater.inflate(R.layout.item_rainbow_1_5_2_layout, parent, false));
            case NEWS_153:
                return new RainbowViewHolder153(inflater, parent);
            case NEWS_154:
                return new RainbowViewHolder154(inflater, parent);
            case PHOTOLIST_161:
                return new RainbowViewHolder161(inflater, parent);
            case SPECIAL_171:
                return new RainbowViewHolder171(inflater, parent);
            case AD_180:
                return new RainbowViewHolder180(inflater, parent);
            case AD_181:
                return new RainbowViewHolder181(inflater, parent);
            case AD_182:
                return new RainbowViewHolder182(inflater, parent);
            case AD_183:
                return new RainbowViewHolder183(inflater, parent);
            case AD_184:
                return new RainbowViewHolder184(inflater, parent);
            case VIDEO_191:
                return new RainbowViewHolder191(inflater, parent);
            case H5_1120:
                return new RainbowViewHolder1120(inflater, parent);
            case H5_1121:
                // 打开网页的卡片，左文右图
                return new RainbowViewHolder1123(inflater.inflate(R.layout.item_rainbow_1_5_1_layout, parent, false));
            case H5_1122:
                return new RainbowViewHolder1122(inflater, parent);
            case H5_11222:
                return new RainbowViewHolder11222(inflater, parent);
            case H5_1123:
                // Built by its own constructor, while H5_1121 above reuses the same class with the
                // 1_5_1 layout.
                return new RainbowViewHolder1123(inflater, parent);
            // The activity, questionnaire and audio styles listed here reuse the NEWS_153 holder.
            case ACTIVITY_111:
            case QUESTIONNAIRE_1101:
            case QUESTIONNAIRE_1102:
            case AUDIO_1111:
                return new RainbowViewHolder153(inflater, parent);
            // These styles share the 1_5_1 layout and the generic text-image holder with
            // open-on-click.
            case NEWS_151:
            case ACTIVITY_110:
            case VOTE_130:
            case LIVE_140:
            case SPECIAL_170:
            case VIDEO_190:
            case QUESTIONNAIRE_1100:
            case AUDIO_1110:
                return textImgHolder(inflater.inflate(R.layout.item_rainbow_1_5_1_layout, parent, false));
            case NEWS_150:
            // Any constant without its own case also lands on the plain text card.
            default:
                return textHolder(inflater.inflate(R.layout.item_rainbow_1_5_0_layout, parent, false));
        }
    }

    /**
     * 图片栏目（无列表封面）：图文、图集、专题、视频卡片一律以大图显示，其余同 getViewHolder
     */
    public static RecyclerView.ViewHolder getNoListCoverViewHolder(ViewGroup parent, TypeContent typeContent, String itemType) {
        // Example: a news, photo-list, special or video style gets a RainbowBigImgViewHolder,
        // created directly without the anonymous click wrapper. A vote or ad style goes to
        // getViewHolder as usual, and a null itemType skips this check.
        if (itemType != null && (RainbowItemType.isContainsNewsItemType(itemType)
                || RainbowItemType.isContainsPhotoListItemType(itemType)
                || RainbowItemType.isContainsSpecialItemType(itemType)
                || RainbowItemType.isContainsVideoItemType(itemType))) {
            return new RainbowBigImgViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }
        return getViewHolder(parent, typeContent, itemType);
    }

    /**
     * 按样式建卡片 bean：投票、直播、广告样式各有其 bean，视频样式或视频内容为视频 bean
     */
    public static RainbowBean getRainbowBean(int id, int contentId, int typeContent, int fromFlag, String style) {
        // Checks run in order and the first match wins: vote, live, AD_180 or AD_184, then video
        // style or video content, otherwise a plain card. Example: a null style with VIDEO content
        // gives a RainbowVideoBean with no style, and AD_181 is not matched by the ad branch but
        // goes on to the later checks.
        RainbowBean bean;
        if (style != null && RainbowItemType.isContainsVoteItemType(style)) {
            // The layout numbers are all 0 for beans made here.
            bean = new RainbowVoteBean(0, 0, 0, 0, style);
        } else if (style != null && RainbowItemType.isContainsLiveItemType(style)) {
            bean = new RainbowLiveBean(0, 0, 0, 0, style);
        } else if (RainbowItemType.AD_180.getType().equals(style) || RainbowItemType.AD_184.getType().equals(style)) {
            bean = new RainbowAdBean(0, 0, 0, 0, style);
        } else if ((style != null && RainbowItemType.isContainsVideoItemType(style)) || typeContent == TypeContent.VIDEO.value()) {
            bean = new RainbowVideoBean(0, 0, 0, 0, style);
        } else {
            bean = new RainbowBean(0, 0, 0, 0, style);
        }
        // Identity, content type and origin are set the same way whichever class was chosen.
        bean.setId(id);
        bean.setContentId(contentId);
        bean.setContentType(typeContent);
        bean.setFromFlag(fromFlag);
        return bean;
    }

    private static void openOnClick(final RecyclerView.ViewHolder holder, final RainbowBean bean) {
        // Replaced on every bind and capturing the bean just bound, so a recycled holder opens its
        // current card rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(v.getContext(), bean);
            }
        });
    }

    /**
     * Wraps the plain text holder so each bind also opens the content on click; textImgHolder and
     * threeImgHolder do the same for their holders.
     */
    private static RecyclerView.ViewHolder textHolder(View view) {
        return new BaseRainbowTextViewHolder(view) {
            @Override
            public void setItemData(RainbowBean entity) {
                // super fills the views first, and only then is the listener set for this entity.
                super.setItemData(entity);
                openOnClick(this, entity);
            }
        };
    }

    private static RecyclerView.ViewHolder textImgHolder(View view) {
        return new BaseRainbowTextImgViewHolder(view) {
            @Override
            public void setItemData(RainbowBean entity) {
                super.setItemData(entity);
                openOnClick(this, entity);
            }
        };
    }

    private static RecyclerView.ViewHolder threeImgHolder(View view) {
        return new BaseRainbowTextThreeImgViewHolder(view) {
            @Override
            public void setItemData(RainbowBean entity) {
                super.setItemData(entity);
                openOnClick(this, entity);
            }
        };
    }
}
