/*
 * Adapts a list of PositionBean values to list rows. getView inflates jianyi_item only when no
 * recycled row is passed in, then writes the bean's title into item_poi and its name into
 * item_address. The list starts empty and setBeans replaces it whole; the adapter never notifies
 * its observers itself.
 */
package com.draratra.shundai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Suggestion list of the address screens: each row shows a place's title and address.
 */
public class RecomandAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<PositionBean> beans = new ArrayList<PositionBean>();

	public RecomandAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the caller's list object, so later edits by the caller show up here. A null list makes
	 * getCount throw, and a shown list redraws only after notifyDataSetChanged.
	 */
	public void setBeans(ArrayList<PositionBean> beans) {
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public PositionBean getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.jianyi_item, parent, false);
		}
		PositionBean bean = beans.get(position);
		((TextView) convertView.findViewById(R.id.item_poi)).setText(bean.title);
		((TextView) convertView.findViewById(R.id.item_address)).setText(bean.name);
		return convertView;
	}
}
