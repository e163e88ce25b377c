/*
 * Lets the user type a phone number and hands it back to the screen that started this one. The
 * back button finishes without setting a result, so the caller sees the default canceled result;
 * only the keyboard's Next action sets one.
 */
package com.draratra.shundai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draratra.view.ClearEdit;

/**
 * Phone entry screen. The keyboard's Next action returns the number under extra "phoneNumber" with
 * result code 124.
 */
public class SearchPhone extends Activity {
	private ImageButton back;
	private ClearEdit edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_phone);
		edit = (ClearEdit) findViewById(R.id.search_cet);
		back = (ImageButton) findViewById(R.id.ib_fanhui);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Other editor actions are ignored. False is returned in every case, so the
				// platform still applies its default handling.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					Intent intent = new Intent();
					// The text goes back unchecked, so an empty field returns an empty string.
					intent.putExtra("phoneNumber", v.getText().toString());
					setResult(124, intent);
					finish();
				}
				return false;
			}
		});
	}
}
