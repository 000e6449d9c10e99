/*
 * A service category parsed by Gson from the list data, holding its id, display name and services.
 * AppFindServiceAdapter shows each category as a titled grid.
 */
package com.melrelor.sanyadailys.ui.find.bean;

import java.util.List;

/**
 * 服务分类：classifyId 为 -1 的是“我的服务”
 */
public class AppFindServiceBean {
    /**
     * A primitive, so a missing key gives 0.
     */
    private int classifyId;
    private String classifyName;
    /**
     * Null when the JSON omits it; the grid adapter treats null as empty.
     */
    private List<AppFindButtonBean> serviceInfoArray;

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<AppFindButtonBean> getServiceInfoArray() {
        return serviceInfoArray;
    }

    public void setServiceInfoArray(List<AppFindButtonBean> serviceInfoArray) {
        this.serviceInfoArray = serviceInfoArray;
    }
}
