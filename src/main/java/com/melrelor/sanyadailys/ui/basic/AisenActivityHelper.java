package com.melrelor.sanyadailys.ui.basic;

/**
 * 页面侧滑返回的开关：实现 EnableSwipeback 的页面由 canSwipe() 决定能否侧滑返回。
 */
public class AisenActivityHelper {

    public interface EnableSwipeback {
        boolean canSwipe();
    }
}
