/*
 * Inflates the card_item3 layout with no parent, leaving its layout parameters to the caller;
 * CardSwapView adds it as the bottom card.
 */
package com.draratra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.draratra.shundai.R;

public class CardViewThr {
	private Context context;
	public CardViewThr(Context ctx) {
		context=ctx;
	}

	public View getView(){
		View v=LayoutInflater.from(context).inflate(R.layout.card_item3, null);
		return v;
	}
}
