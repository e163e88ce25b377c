/*
 * Tests the screens that the order card opens: start and destination address search, the phone
 * screen and the message screen. Each one is checked through the result it hands back to
 * MainActivity.
 */
package com.draratra.shundai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The screens that the order card opens. */
public class SearchTest extends AppTest {

	static ListView search(Activity screen, String keyword) {
		((EditText) screen.findViewById(R.id.search_cet)).setText(keyword);
		// setText stands in for typing; idle() lets the search answer fill jianyi_lv.
		idle();
		return (ListView) screen.findViewById(R.id.jianyi_lv);
	}

	static String row(ListView list, int position, int id) {
		// A null convertView makes the adapter inflate a fresh row, so each call reads exactly one
		// bean.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void submit(Activity screen, String typed) {
		EditText edit = (EditText) screen.findViewById(R.id.search_cet);
		edit.setText(typed);
		// Fires the editor-action listener as the keyboard's Next key would.
		edit.onEditorAction(EditorInfo.IME_ACTION_NEXT);
	}

	@Test
	public void startSearchListsPlacesWithAddressAndReturnsPick() {
		fix(30.2650, 120.1240);
		MainActivity main = home("1");
		idle();
		click(main, R.id.card_add);
		SearchAddressActivity screen = next(main, SearchAddressActivity.class);
		// The city found from the fix is passed to the search screen under City.
		assertEquals("杭州市", screen.getIntent().getStringExtra("City"));
		ListView list = search(screen, "西");
		assertEquals(2, list.getCount());
		assertEquals("西溪国家湿地公园", row(list, 0, R.id.item_poi));
		assertEquals("天目山路518号", row(list, 0, R.id.item_address));
		assertEquals("阿里巴巴西溪园区", row(list, 1, R.id.item_poi));
		shadowOf(list).performItemClick(0);
		assertEquals(122, shadowOf(screen).getResultCode());
		// The pick's latitude comes back as a string.
		assertEquals("30.272", shadowOf(screen).getResultIntent().getStringExtra("latitude"));
		answer(screen, main);
		assertEquals("西溪国家湿地公园", text(main, R.id.card_add));
	}

	@Test
	public void destinationSearchReturnsPickAs123() {
		MainActivity main = home("1");
		click(main, R.id.card_add_end);
		SearchAddressEndActivity screen = next(main, SearchAddressEndActivity.class);
		// The first destination result is picked and returned with 123.
		shadowOf(search(screen, "东站")).performItemClick(0);
		answer(screen, main);
		assertEquals("杭州东站", text(main, R.id.card_add_end));
	}

	@Test
	public void phoneScreenClearsAndReturnsNumber() {
		MainActivity main = home("1");
		click(main, R.id.card_phone);
		SearchPhone screen = next(main, SearchPhone.class);
		EditText edit = (EditText) screen.findViewById(R.id.search_cet);
		edit.setText("139");
		// Lays the field out 400 px wide so that the release at x 395 lands in ClearEdit's clear
		// zone.
		edit.layout(0, 0, 400, 60);
		edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 395, 30, 0));
		assertEquals("", edit.getText().toString());
		submit(screen, "13800138000");
		answer(screen, main);
		assertEquals("13800138000", text(main, R.id.card_phone));
	}

	@Test
	public void messageOver15CharsIsRefusedUpTo15Returned() {
		MainActivity main = home("1");
		click(main, R.id.item_hua);
		SearchHua screen = next(main, SearchHua.class);
		// Sixteen characters are refused with a toast, and the screen stays open.
		submit(screen, "请放在门口的快递柜里谢谢您了师傅");
		assertEquals("内容不能超过15个字", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// The same message less one character, 15 in all, is accepted and returned.
		submit(screen, "请放在门口的快递柜里谢谢您师傅");
		answer(screen, main);
		assertEquals("请放在门口的快递柜里谢谢您师傅", text(main, R.id.item_hua_tv));
	}
}
