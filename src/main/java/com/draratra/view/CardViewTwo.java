/*
 * Inflates the card_item2 layout with no parent, leaving its layout parameters to whoever adds the
 * returned view.
 */
package com.draratra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.draratra.shundai.R;

public class CardViewTwo {
	private Context context;

	public CardViewTwo(Context ctx) {
		context = ctx;
	}

	public View getView() {
		View v = LayoutInflater.from(context).inflate(R.layout.card_item2,
				null);
		return v;
	}
}
