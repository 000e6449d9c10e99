/*
 * Callback that hands a tapped service's id to the host that opens it.
 */
package com.melrelor.sanyadailys.ui.find;

/**
 * 服务列表点击某个服务：由页面请求服务详情并打开
 */
public interface AppFindServiceDetailInteface {

    void openServiceDetailCallback(int serviceId);
}
