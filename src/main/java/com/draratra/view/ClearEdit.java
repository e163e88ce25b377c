/*
 * An EditText that clears its text when a touch is released over its right-hand compound drawable.
 * Every other touch goes to the normal EditText handling.
 */
package com.draratra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText whose right-hand drawable is a clear icon: a tap on it empties the text.
 */
public class ClearEdit extends EditText {

	public ClearEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 is the right drawable. With none set, no area clears the text.
		Drawable clear = getCompoundDrawables()[2];
		// The hit zone starts at the width minus the total right padding, which includes the
		// drawable. With a width of 400 and 60 px of right padding, a release at any x from 340
		// clears the text.
		if (clear != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			setText("");
			// Returning true consumes the event, so the base handler never sees this release.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
