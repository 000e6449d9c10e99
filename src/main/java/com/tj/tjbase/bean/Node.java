/*
 * A city or site record that is Serializable and can also be stored as JSON. The two-argument
 * constructor leaves id at 0, which is how ConfigKeep.getNode builds its fallback node from a
 * configured code with an empty name.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 节点（城市/站点）：名称与节点编号。
 */
public class Node implements Serializable {
    private int id;
    private String name;
    private String nodeCode;

    public Node() {
    }

    public Node(String name, String nodeCode) {
        this.name = name;
        this.nodeCode = nodeCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }
}
