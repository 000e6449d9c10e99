/*
 * Shows one group of style tags as grid cells, each a TextView with the tag's name. The group id
 * from setGroupPosition is stamped on every cell holder and on every bound FlashSaleContent, so
 * click handlers can tell which group a tag belongs to. A cell's background marks it selected in
 * two cases. The first is when it matches an entry from setListAddSelectId. The second, when there
 * are no such entries, is when it carries the default flag. Either way this needs a non-empty
 * goods_storage. getView reads the list, the selections and goods_storage each time it draws.
 */
package com.melrelor.sanyadailys.ui.flashsale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.flashsale.bean.FlashSaleContent;

import java.util.List;

/** 
 * 适配器 填充数据部分
 */
public class StyleGridViewItemAdapter extends BaseAdapter {
	private List<FlashSaleContent> list;
	private Context context;
	private int groupId=0;
	/**
	 * Tags the user has already chosen, matched to cells by getIdKeySpecValue.
	 */
	private List<FlashSaleContent> listAddSelectId;
	/**
	 * Only whether this is empty matters here: null or empty forces every cell to the normal
	 * background.
	 */
	private String goods_storage;
	public static class ViewHolderGridView {
		public TextView nameTag;
		public int groupId;
		public  FlashSaleContent saleContent;
	}
	public StyleGridViewItemAdapter(Context context) {
		this.context = context;
	}
	public void setListAddSelectId(List<FlashSaleContent> listAddSelectId, String goods_storage) {
		this.listAddSelectId = listAddSelectId;
		this.goods_storage = goods_storage;
	}
	public void setGroupPosition(String groupPosition)
	{
		
		// groupPosition must be a decimal integer string, or Integer.valueOf throws
		// NumberFormatException. The value applies to cells drawn afterwards.
		groupId=Integer.valueOf(groupPosition);
	}
    
	

	public void setList(List<FlashSaleContent> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		if (list != null) {
			return list.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHolderGridView viewHolderGridViewItem;  
		FlashSaleContent tagItem = list.get(position);
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(R.layout.flash_detail_screen_tag_item, null);
			viewHolderGridViewItem = new ViewHolderGridView();  
			viewHolderGridViewItem.nameTag = (TextView) convertview
					.findViewById(R.id.tv_tag_sale);
			convertview.setTag(viewHolderGridViewItem);  
		} else {
			viewHolderGridViewItem = (ViewHolderGridView) convertview.getTag();  
		}
		String nameTag = list.get(position).getNameSpecValue();
		viewHolderGridViewItem.nameTag.setText(nameTag);  
		viewHolderGridViewItem.groupId=groupId;
		// The group id is written into the item itself, so anyone holding the same list sees it.
		tagItem.setGroupId(groupId);
		viewHolderGridViewItem.saleContent=tagItem;
		//判断gridviewitem是否被点击(已经在默认数组中了)
		if(listAddSelectId!=null && listAddSelectId.size()>0){
			// Every cell starts as normal and only a matching selection switches it. For example,
			// one selected entry whose key equals this tag's, with goods_storage "12", gives the
			// selected background. A tag with no matching key keeps the normal one.
			viewHolderGridViewItem.nameTag.setBackgroundResource(R.drawable.icon_screen_tag_sale_normal_icon);
			for (int i = 0; i < listAddSelectId.size(); i++) {
				FlashSaleContent tagsSale = listAddSelectId.get(i);
				if(tagsSale.getIdKeySpecValue().equals(tagItem.getIdKeySpecValue())){
					if (TextUtils.isEmpty(goods_storage)) {
						viewHolderGridViewItem.nameTag.setBackgroundResource(R.drawable.icon_screen_tag_sale_normal_icon);
					}else{
						viewHolderGridViewItem.nameTag.setBackgroundResource(R.drawable.icon_sale_detail_screen_tag_bg_select);
					}
				}
			}
		}else{
			//没有选中的item在list中,判断有没有默认的flag
			if(tagItem.ifDefaultFlag()){
				if (TextUtils.isEmpty(goods_storage)) {
					viewHolderGridViewItem.nameTag.setBackgroundResource(R.drawable.icon_screen_tag_sale_normal_icon);
				}else{
					viewHolderGridViewItem.nameTag.setBackgroundResource(R.drawable.icon_sale_detail_screen_tag_bg_select);
				}
			}else{
				//不是默认的gridviewitem
				viewHolderGridViewItem.nameTag.setBackgroundResource(R.drawable.icon_screen_tag_sale_normal_icon);
			}
		}
		return convertview;
	}
	//清空list
	public void clearlist() {
		// Clears the very list passed to setList, because only its reference was stored. setList
		// must have been given a non-null list first.
		if (!list.isEmpty()) {
			list.clear();
		}

	}

	
}
