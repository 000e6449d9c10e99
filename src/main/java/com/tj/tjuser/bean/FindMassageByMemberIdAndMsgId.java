/*
 * Read-only shape of the message detail reply: a suc status, a message, and a data object whose
 * modelJson holds the message itself.
 */
package com.tj.tjuser.bean;

/**
 * 消息详情应答 findMassageByMemberIdAndMsgId：{suc, message, data:{modelJson:{...}}}
 */
public class FindMassageByMemberIdAndMsgId {
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ModelJsonBean modelJson;

        public ModelJsonBean getModelJson() {
            return modelJson;
        }
    }
}
