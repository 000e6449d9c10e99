/*
 * Recommend card holding a list of RainbowBean; the constructor turns the template's recommend
 * value into one of two style codes.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 栏目顶部推荐：一组推荐卡片。样式为栏目模板给出的推荐样式（1 / 2 或 "1_0_1" / "1_0_2"），未给出时为 1_0_1。
 */
public class RainbowRecommendBean extends RainbowBean {

    private List<RainbowBean> recommendList;

    public RainbowRecommendBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize) {
        this(cardPosition, cardHeight, cardWidth, cardSpanSize, null);
    }

    public RainbowRecommendBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize, String recommend) {
        // Example: "2" or the RECOMMEND_102 code gives RECOMMEND_102, while "1", "abc" or null
        // gives RECOMMEND_101. Because equals is called on the constants, null takes the second
        // branch without error.
        super(cardPosition, cardHeight, cardWidth, cardSpanSize,
                "2".equals(recommend) || RainbowItemType.RECOMMEND_102.getType().equals(recommend)
                        ? RainbowItemType.RECOMMEND_102.getType() : RainbowItemType.RECOMMEND_101.getType());
    }

    public List<RainbowBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RainbowBean> recommendList) {
        this.recommendList = recommendList;
    }
}
