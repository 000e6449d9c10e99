/*
 * Shared parent of the module service interfaces; it only redeclares ARouter's
 * IProvider.init(Context) unchanged.
 */
package com.tj.tjbase.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 描述：各模块对外暴露接口的基类。ARouter按接口类型查找它的实现(@Route)，
 * 第一次取到实现时调用一次init。
 */
public interface IBaseProvider extends IProvider {

    @Override
    void init(Context context);
}
