// Stand-in for AMap's POI search server: matches a keyword against title/address of the places in /places.json
// (within the query's city, or all cities when none is given) and answers on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import org.json.JSONObject;

import java.util.ArrayList;

public class PoiSearch {
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		final OnPoiSearchListener target = listener;
		if (target == null) {
			return;
		}
		final PoiResult result = new PoiResult(search());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Passes 0 on success, whereas AMap passes 1000.
				target.onPoiSearched(result, 0);
			}
		});
	}

	private ArrayList<PoiItem> search() {
		ArrayList<PoiItem> found = new ArrayList<PoiItem>();
		String keyword = query.keyword;
		if (keyword == null || keyword.length() == 0) {
			return found;
		}
		String city = query.city;
		for (JSONObject p : PlaceData.all()) {
			String pCity = p.optString("city");
			if (city != null && city.length() > 0 && !pCity.equals(city) && !pCity.equals(city + "市")) {
				continue;
			}
			String title = p.optString("title");
			String address = p.optString("address");
			if (title.contains(keyword) || address.contains(keyword)) {
				LatLonPoint point = new LatLonPoint(p.optDouble("latitude"), p.optDouble("longitude"));
				found.add(new PoiItem(title, address, point));
			}
		}
		return found;
	}

	public static class Query {
		private final String keyword;
		private final String city;

		/**
		 * The type is dropped, so matches are neither filtered by category nor paged as AMap does.
		 */
		public Query(String keyword, String type, String city) {
			this.keyword = keyword;
			this.city = city;
		}
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);
	}
}
