/*
 * Holds one vote option: its id, title, image, vote count, whether it starts checked, and its
 * percentage share. VoteDetailActivity tags each check box with one of these and overwrites the
 * count and percent after a successful ballot.
 */
package com.tj.tjvote;

/**
 * 投票选项
 */
public class VoteItem {
    private int itemId;
    private String title;
    private String image;
    private int count;
    private boolean isDefault;
    /**
     * A whole-number percentage, shown next to the count.
     */
    private int percent;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
