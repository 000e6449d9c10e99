/*
 * Holds the statistics for the user's own media account in three PersonalStatisticsDetailBean
 * groups, one each for image-text, atlas and video-material content, and each group carries four
 * counts. There is no logic here: values go in through the setters and come back out through the
 * getters. A group stays null until its setter is called.
 */
package com.tj.tjmediasub.bean;

/**
 * 我的媒体号显示统计完成的数量
 */
public class PersonalStatisticsBean{

    private PersonalStatisticsDetailBean imageTextStatistics;
    private PersonalStatisticsDetailBean atlasStatistics;
    private PersonalStatisticsDetailBean videoMaterialStatistics;


    public PersonalStatisticsDetailBean getImageTextStatistics() {
        return imageTextStatistics;
    }

    public void setImageTextStatistics(PersonalStatisticsDetailBean imageTextStatistics) {
        this.imageTextStatistics = imageTextStatistics;
    }

    public PersonalStatisticsDetailBean getAtlasStatistics() {
        return atlasStatistics;
    }

    public void setAtlasStatistics(PersonalStatisticsDetailBean atlasStatistics) {
        this.atlasStatistics = atlasStatistics;
    }

    public PersonalStatisticsDetailBean getVideoMaterialStatistics() {
        return videoMaterialStatistics;
    }

    public void setVideoMaterialStatistics(PersonalStatisticsDetailBean videoMaterialStatistics) {
        this.videoMaterialStatistics = videoMaterialStatistics;
    }

    /**
     * This is an inner, non-static class, so an instance can only be created through an enclosing
     * PersonalStatisticsBean instance. Counts are ints that default to 0 when never set.
     */
    public class   PersonalStatisticsDetailBean{

        private int contentCount;//内容发布总数
        private int commentCount;//总评论数
        private int topCount;//总赞
        private int playCount;//播放

        public int getContentCount() {
            return contentCount;
        }

        public void setContentCount(int contentCount) {
            this.contentCount = contentCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }
    }
}
