/*
 * Runs an asynchronous AMap keyword POI search and turns the hits into PositionBean entries for a
 * RecomandAdapter. Callers get the shared instance through getInstance and then call searchPoi.
 * The SDK later calls onPoiSearched on this object, which replaces the adapter's data and
 * refreshes it. Each searchPoi builds a fresh query and search object, so only the adapter set
 * most recently receives the results.
 */
package com.draratra.shundai;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class InputPoiTask implements PoiSearch.OnPoiSearchListener {
	
	private PoiSearch.Query mQuery;// Poi查询条件类
	private PoiSearch mSearch;// POI搜索
	
	private RecomandAdapter mAdapter;
	
	private Context mContext;

	// 单例模式
	private static InputPoiTask mInstance;

	private InputPoiTask(Context context) {
		mContext = context;
	}

	/**
	 * The instance is created once, with the first context passed in; later calls only swap in the
	 * new adapter.
	 */
	public static InputPoiTask getInstance(Context context, RecomandAdapter adapter) {
		if (mInstance == null) {
			mInstance = new InputPoiTask(context);
		}
		
		mInstance.setAdapter(adapter);
		
		return mInstance;
	}
	
	private void setAdapter(RecomandAdapter adapter) {
		mAdapter = adapter;
	}
	
	public void searchPoi(String keyword, String city) {
		mQuery = new PoiSearch.Query(keyword, "",city);// 第一个参数表示查询条件，第二个参数表示POI搜索类型，第三个参数表示城市区号或者城市名
		
		mSearch = new PoiSearch(mContext, mQuery);
		mSearch.setOnPoiSearchListener(this);// 注册搜索监听
		
		// 当开发者不设置搜索边界情况下会调用该接口。也可以单独调用
		mSearch.searchPOIAsyn();
	}
	
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Any non-zero code or a null result leaves the adapter untouched.
		if (rCode == 0) {// 返回成功
			if (result != null) {
				List<PoiItem> list = result.getPois();
				ArrayList<PositionBean> datas = new ArrayList<PositionBean>();
				for (PoiItem item : list) {
					LatLonPoint llp = item.getLatLonPoint();
					if (llp != null) {
						double longitude = llp.getLongitude();// 经度
						double latitude = llp.getLatitude();// 纬度
						String title = item.getTitle();// 地点名
						String name = item.getSnippet();// 详细地点
						// Items with no coordinates or an empty snippet are dropped, so the list
						// can be shorter than the page of results.
						if (!name.equals("")) {
							PositionBean bean = new PositionBean(latitude, longitude, title, name);
							datas.add(bean);
						}
					}
				}
				
				mAdapter.setBeans(datas);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
