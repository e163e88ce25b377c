// Stand-in for AMap's MapView (a native OpenGL renderer, not rebuilt here): an empty FrameLayout that owns one AMap.
// A click on the view counts as a tap at its centre, i.e. on the marker nearest the camera target.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final AMap map = new AMap();

	public MapView(Context context) {
		super(context);
		setClickable(true);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	/**
	 * Lifecycle calls do nothing here, whereas the real MapView needs them to run and release its
	 * renderer.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}

	public AMap getMap() {
		return map;
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		boolean tapped = map.tapCentre();
		return handled || tapped;
	}
}
