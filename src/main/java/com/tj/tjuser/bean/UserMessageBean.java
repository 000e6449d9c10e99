/*
 * Shape of the message list reply: suc and message at the top, and data.arrJson holding the
 * messages as the nested ArrJsonBean rows that UserMessageAdapter binds.
 */
package com.tj.tjuser.bean;

import java.util.List;

/**
 * 消息列表应答 findSelfMassageListByMemberId：{suc, message, data:{arrJson:[...]}}
 */
public class UserMessageBean {
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds the nested ArrJsonBean type declared below, not the top-level class of the same
         * name.
         */
        private List<ArrJsonBean> arrJson;

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
        }

        /**
         * One message; alreadyReadType is the only field with a setter, which the adapter uses to
         * mark a row read in memory.
         */
        public static class ArrJsonBean {
            private int id;
            private String messageTitle;
            private String messageContent;
            private String messageTime;
            /** 1 已读 */
            private int alreadyReadType;
            /** 1 链接消息 */
            private int msgType;
            /**
             * The page to open when msgType marks a link message.
             */
            private String linkUrl;

            public int getId() {
                return id;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getMessageTime() {
                return messageTime;
            }

            public int getAlreadyReadType() {
                return alreadyReadType;
            }

            public void setAlreadyReadType(int alreadyReadType) {
                this.alreadyReadType = alreadyReadType;
            }

            public int getMsgType() {
                return msgType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
