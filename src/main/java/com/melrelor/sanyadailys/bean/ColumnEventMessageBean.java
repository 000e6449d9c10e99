/*
 * Pairs the event code, which the EventMessage base stores, with the ColumnBean it refers to; the
 * bean is held as given and not copied.
 */
package com.melrelor.sanyadailys.bean;

import com.tj.tjbase.utils.even.EventMessage;

/**
 * 栏目事件：1001 重新获取订阅栏目，1002 滚动到 columnBean 所在栏目。
 */
public class ColumnEventMessageBean extends EventMessage {
    private ColumnBean columnBean;

    public ColumnEventMessageBean(int code, ColumnBean columnBean) {
        super(code);
        this.columnBean = columnBean;
    }

    public ColumnBean getColumnBean() {
        return columnBean;
    }
}
