/*
 * Supplies Content titles to an AdapterView grid using the convertView reuse pattern. A new row is
 * inflated, and its TextView cached in a tag holder, only when no recycled view is offered. The
 * list is held by reference, so clearList also empties the caller's list. Neither setKeywords nor
 * clearList notifies the view.
 */
package com.melrelor.sanyadailys.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Content;

import java.util.List;

/**
 * 搜索介面的热词gridview
 */

public class SearchGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Content> list;

    public void setKeywords(List<Content> list) {
        this.list = list;
    }

    public SearchGridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they are not stable when the list changes.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A first-use row keeps its holder as its tag, and recycled rows reuse that holder to skip
        // findViewById.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.serach_gridview_item,null);
            holder.title = convertView.findViewById(R.id.keyword_title);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView is only reached while getCount is positive, so the list is non-null here.
        Content keyword = (Content) getItem(position);
        holder.title.setText(keyword.getTitle());
        return convertView;
    }

    class ViewHolder {
        private TextView title;
    }

    public void clearList(){
        if (list!=null){
            list.clear();
        }
    }
}
