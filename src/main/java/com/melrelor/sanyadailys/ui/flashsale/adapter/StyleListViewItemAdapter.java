/*
 * Builds a list of style groups, each row a label with the group's name and a colon above a grid
 * of that group's tags. For each row with tags, getView creates a new StyleGridViewItemAdapter. It
 * gives that adapter the group id from getIdKeySpecValue, the current selections and
 * goods_storage, and attaches the shared item-click listener. Selections come in through
 * setTagsSale, which redraws the rows at once, or setTagsDefultSale, which only takes effect the
 * next time rows are drawn.
 */
package com.melrelor.sanyadailys.ui.flashsale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.flashsale.bean.FlashSaleContent;
import com.melrelor.sanyadailys.view.MyGridView;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 适配器 填充数据部分
 */
public class StyleListViewItemAdapter extends BaseAdapter {
	private List<FlashSaleContent> list;
	private Context context;
	/**
	 * Replaced in every getView call, so it refers only to the grid adapter of the most recently
	 * bound row.
	 */
	private StyleGridViewItemAdapter mTagAdapter;
	private AdapterView.OnItemClickListener onItemListener;
	private TagAdapter mAdapter;
	private String goods_storage;
	public void setOnItemListener(AdapterView.OnItemClickListener onItemListener) {
		this.onItemListener = onItemListener;
	}
	public class ViewHolder {
		@ViewInject(R.id.screen_item_name)
		private TextView name;
		@ViewInject(R.id.screen_gridview)
		private MyGridView myGridView;

	}

	public StyleListViewItemAdapter(Context context) {
		this.context = context;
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
		FlashSaleContent item = list.get(position);
		ViewHolder viewHolder;
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(R.layout.style_detail_section_item, null);
			viewHolder = new ViewHolder();
			x.view().inject(viewHolder, convertview);
			convertview.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertview.getTag();
		}
		String nameTag = item.getNameSpecValue();
		viewHolder.name.setText(nameTag + ":");
		if(!FlashSaleContent.isEmptyFlashSale(item.getListSpecValue())){
			mTagAdapter = new StyleGridViewItemAdapter(context);
			mTagAdapter.setGroupPosition(item.getIdKeySpecValue());
			// A null or empty selection list is not passed on, so the grid adapter falls back to
			// each tag's default flag.
			if (tagsSale != null && tagsSale.size() > 0) {
				mTagAdapter.setListAddSelectId(tagsSale, goods_storage);
			}
			viewHolder.myGridView.setAdapter(mTagAdapter);
			mTagAdapter.setList(item.getListSpecValue());
			// The same listener goes to every row's grid, so it must be set before rows are drawn.
			viewHolder.myGridView.setOnItemClickListener(onItemListener);
		} else {
			// Removing the adapter stops a recycled row from showing the tags of the group it held
			// before.
			viewHolder.myGridView.setAdapter(null);
		}
		return convertview;
	}

	private List<FlashSaleContent> tagsSale;
	public void setTagsSale(List<FlashSaleContent> tagsSale, String goods_storage) {
		this.tagsSale = tagsSale;
		this.goods_storage = goods_storage;
		notifyDataSetChanged();
	}
	public void setTagsDefultSale(List<FlashSaleContent> tagsSale, String goods_storage) {
		this.tagsSale = tagsSale;
		this.goods_storage = goods_storage;
	}
}
