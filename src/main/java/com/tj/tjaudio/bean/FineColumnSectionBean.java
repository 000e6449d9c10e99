package com.tj.tjaudio.bean;

/**
 * 精选栏目区的标题行
 */
public class FineColumnSectionBean {
}
