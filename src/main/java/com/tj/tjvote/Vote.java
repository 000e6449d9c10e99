/*
 * Data holder for a vote's detail page, with a getter and a setter for every field. voteItems
 * holds the options as VoteItem objects.
 */
package com.tj.tjvote;

import java.util.List;

/**
 * 投票（详情页）
 */
public class Vote {
    /** 单选 / 多选 */
    public enum Type {
        single, multiple
    }

    private int id;
    private String title;
    private String image;
    private String desc;
    private String question;
    /** 参与人数 */
    private int total;
    /** 总票数 */
    private int count;
    private boolean isAllowVote;
    private boolean isUserVoted;
    /**
     * Defaults to single, so a vote whose type is never set reads as single choice.
     */
    private Type type = Type.single;
    private int drawRaffleId;
    /**
     * Stored as given; nothing here checks it against the type or the number of items.
     */
    private int multiselectNumber;
    /**
     * Null until setVoteItems is called.
     */
    private List<VoteItem> voteItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAllowVote() {
        return isAllowVote;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    public boolean isUserVoted() {
        return isUserVoted;
    }

    public void setIsUserVoted(boolean isUserVoted) {
        this.isUserVoted = isUserVoted;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }
}
