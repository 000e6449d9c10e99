/*
 * Base for ListView-style adapters that builds the LayoutInflater once from the constructor's
 * Context. Subclasses still supply getCount, getItem, getItemId and getView.
 */
package com.melrelor.sanyadailys.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类：保存 Context 和它的 LayoutInflater，供子类的 getView 使用。
 */
public abstract class MyBaseAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;

    public MyBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
