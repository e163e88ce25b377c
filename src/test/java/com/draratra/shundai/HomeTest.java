/*
 * Tests MainActivity's map, order card, fee, publishing and drawer against StandInServer and the
 * location and geocoding answers of the test setup. fill() enters each card field as a user would:
 * it taps the field and answers the screen that opens with the code that screen uses. Its steps 0
 * to 3 follow the order in which the publish button checks the fields. Many answers come from
 * other threads, so tests idle the looper or call waitFor before reading the screen.
 */
package com.draratra.shundai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.draratra.server.StandInServer;
import com.draratra.view.DatePic;
import com.tencent.smtt.sdk.CookieManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The map home screen, its order card and its drawer. */
public class HomeTest extends AppTest {
	/**
	 * Prefix of the page URLs that MainActivity builds for the drawer pages and the pay page.
	 */
	static final String PAGES = "http://www.delivery.example/index.php/Android/index/";

	static List<Marker> markers(MainActivity main, int icon) {
		List<Marker> found = new ArrayList<Marker>();
		for (Marker m : map(main).getMarkers()) {
			// Markers are told apart by icon. Each icon is compared with a descriptor built anew
			// from the resource, which relies on equal descriptors for the same resource.
			if (m.getIcon().equals(BitmapDescriptorFactory.fromResource(icon))) {
				found.add(m);
			}
		}
		return found;
	}

	/** Fills the card field that doPush asks for at this step, as the user does. */
	static void fill(MainActivity main, int step) throws Exception {
		if (step == 0) {
			// Step 0 answers the start-address screen with result 122; step 2 below answers the
			// destination screen with 123.
			pick(main, R.id.card_add, 122, "断桥残雪", 30.2590, 120.1510);
		} else if (step == 1) {
			// The sheet opens only once the categories have come from the server, so the click
			// repeats until a dialog exists. Child 1 of the content is then the second row,
			// numbered 2, and the published order carries it as cat_id 2.
			waitFor(() -> {
				click(main, R.id.card_leibie);
				return ShadowDialog.getLatestDialog() != null;
			});
			((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
		} else if (step == 2) {
			pick(main, R.id.card_add_end, 123, "灵隐寺", 30.2410, 120.0970);
		} else {
			click(main, R.id.card_phone);
			shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 124,
					new Intent().putExtra("phoneNumber", "13800138000"));
		}
	}

	@Test
	public void fixSetsCityAndStartThenMarksPointsWithin1Km() throws Exception {
		fix(30.2650, 120.1240);
		MainActivity main = home();
		assertEquals("杭州市", MainActivity.city);
		assertEquals("浙大路38号", text(main, R.id.card_add));
		assertEquals(new LatLng(30.2650, 120.1240), map(main).getCameraPosition().target);
		// The nearby points arrive asynchronously; two of them lie within 1 km of this fix.
		waitFor(() -> markers(main, R.drawable.biaoshi).size() > 0);
		assertEquals(2, markers(main, R.drawable.biaoshi).size());

		fix(30.2910, 120.2130);
		// main_loc reads the new fix, moves the start address and loads points near the new place.
		// After that, four point markers are on the map.
		click(main, R.id.main_loc);
		idle();
		assertEquals("天城路1号", text(main, R.id.card_add));
		waitFor(() -> markers(main, R.drawable.biaoshi).size() == 4);
	}

	@Test
	public void failedFixIsLogged() {
		// No fix is set here, so locating fails and MainActivity logs the failure text with code
		// 13 under AmapErr.
		home();
		assertTrue(ShadowLog.getLogsForTag("AmapErr").get(0).msg.startsWith("定位失败,13"));
	}

	@Test
	public void cameraMoveRedrawsCentreMarkerAndTapGeocodesIt() {
		MainActivity main = home();
		LatLng centre = new LatLng(30.2700, 120.1380);
		// Moving the camera removes the user marker and draws a user3 marker at the new centre. A
		// tap then reverse-geocodes that centre into the start card.
		map(main).moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 16f));
		assertEquals(0, markers(main, R.drawable.user).size());
		assertEquals(centre, markers(main, R.drawable.user3).get(0).getPosition());
		main.findViewById(R.id.main_map).performClick();
		idle();
		assertEquals("浙江省杭州市西湖区黄龙路1号", text(main, R.id.card_add));
		// A failed reverse geocode, with a null result and code 1804, leaves the card text as it
		// was.
		main.onRegeocodeSearched(null, 1804);
		assertEquals("浙江省杭州市西湖区黄龙路1号", text(main, R.id.card_add));
	}

	@Test
	public void feeIsFiveUnder2KmElseThreeMoreAKm() throws Exception {
		MainActivity main = home("1");
		// Only start and destination are needed for the fee. The farther destination costs 14; the
		// close one costs 5, the base fee under 2 km. The fee appears only after the looper has
		// run.
		fill(main, 0);
		fill(main, 2);
		idle();
		assertEquals("14", text(main, R.id.card_much));
		pick(main, R.id.card_add_end, 123, "黄龙体育中心", 30.2700, 120.1380);
		idle();
		assertEquals("5", text(main, R.id.card_much));
	}

	@Test
	public void categorySheetListsServerCategoriesNumberedFrom1() throws Exception {
		MainActivity main = home();
		// Before login no categories are loaded, so the tap shows a toast instead of opening a
		// sheet.
		click(main, R.id.card_leibie);
		assertEquals("未能获取到类别信息", ShadowToast.getTextOfLatestToast());
		login(main, "1");
		fill(main, 1);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// Five categories from the server give five rows. Picking one writes its name on the card
		// and closes the sheet.
		assertEquals(5, ((LinearLayout) sheet.findViewById(R.id.lLayout_content)).getChildCount());
		assertEquals("食品", text(main, R.id.card_leibie));
		assertFalse(sheet.isShowing());
	}

	@Test
	public void pickUpTimeCardUnfoldsAndDatePicWritesDayTexts() {
		MainActivity main = home();
		click(main, R.id.card_plus);
		// Advances the clock 300 ms so that the delayed unfold of card_down has finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, main.findViewById(R.id.card_down).getVisibility());
		assertEquals("预约", text(main, R.id.item_yuyue_tv));
		// Each index is an np_day value. 0 means now. 1 means today and keeps the default time, an
		// hour after the 10:30 clock, so 11:30. Days 2 and 3 get 09:05, set below.
		String[] texts = { "现在送", "今天-11:30", "明天-09:05", "后天-09:05" };
		Calendar tenThirty = Calendar.getInstance();
		tenThirty.set(2026, 11, 16, 10, 30);
		for (int day = 0; day < texts.length; day++) {
			click(main, R.id.item_yuyue);
			DatePic pic = (DatePic) ShadowDialog.getLatestDialog();
			pic.setDateTime(tenThirty.getTimeInMillis());
			turn(pic, R.id.np_day, day);
			if (day > 1) {
				((NumberPicker) pic.findViewById(R.id.np_hours)).setValue(9);
				((NumberPicker) pic.findViewById(R.id.np_minut)).setValue(5);
			}
			pic.findViewById(R.id.dialog_ok).performClick();
			assertEquals(texts[day], text(main, R.id.item_yuyue_tv));
			assertFalse(pic.isShowing());
		}
		click(main, R.id.card_down);
		// Folding the card takes the time row out of the view tree, so the lookup returns null.
		assertNull(main.findViewById(R.id.item_yuyue));
	}

	/** Turns a wheel of the time picker as the user does. */
	static NumberPicker turn(DatePic pic, int id, int value) {
		NumberPicker picker = (NumberPicker) pic.findViewById(id);
		int old = picker.getValue();
		picker.setValue(value);
		// NumberPicker.setValue does not call the change listener, so the picker's own handler is
		// called by hand with the old and new values.
		pic.onValueChange(picker, old, value);
		return picker;
	}

	@Test
	public void todayFreesEveryMinuteAfterTheFirstHourAndStillWorksAt23() {
		MainActivity main = home();
		click(main, R.id.card_plus);
		// Each row is {clock hour, clock minute, picked hour, picked minute}. At 10:30, hour 12 is
		// open. At 23:40, hour 23 must stay selectable so that 23:45 can be taken, even though it
		// is less than an hour ahead.
		int[][] picks = { { 10, 30, 12, 0 }, { 23, 40, 23, 45 } };
		String[] texts = { "今天-12:00", "今天-23:45" };
		for (int i = 0; i < picks.length; i++) {
			click(main, R.id.item_yuyue);
			DatePic pic = (DatePic) ShadowDialog.getLatestDialog();
			Calendar now = Calendar.getInstance();
			now.set(2026, 11, 16, picks[i][0], picks[i][1]);
			pic.setDateTime(now.getTimeInMillis());
			turn(pic, R.id.np_day, 1);
			NumberPicker hours = turn(pic, R.id.np_hours, picks[i][2]);
			// The picked hour must not sit below the hour wheel's minimum, which the picker may
			// raise for today.
			assertTrue(hours.getMinValue() <= hours.getValue());
			turn(pic, R.id.np_minut, picks[i][3]);
			pic.findViewById(R.id.dialog_ok).performClick();
			assertEquals(texts[i], text(main, R.id.item_yuyue_tv));
		}
	}

	@Test
	public void publishBeforeTheFeeIsKnownAsksToWait() throws Exception {
		MainActivity main = home("1");
		// The destination is filled last and publish is tapped with no idle, so the fee for the
		// new route is still pending.
		for (int step : new int[] { 0, 1, 3, 2 }) {
			fill(main, step);
		}
		click(main, R.id.fabiao);
		assertEquals("正在计算费用，请稍候", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void publishChecksFieldsInOrderPostsAndOpensPayPageThenResets() throws Exception {
		MainActivity main = home("1");
		String[] missing = { "请输入起始地址", "请选择物品类别", "请输入目的地", "请输入电话" };
		// Each tap made before a step is filled reports the first missing field. This shows the
		// checks run in the order start, category, destination, phone.
		for (int step = 0; step < missing.length; step++) {
			click(main, R.id.fabiao);
			assertEquals(missing[step], ShadowToast.getTextOfLatestToast());
			fill(main, step);
		}
		idle();
		click(main, R.id.fabiao);
		// The post runs off the main thread; the pay page starts when the server's answer is
		// handled.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		Bundle pay = shadowOf(main).getNextStartedActivity().getExtras();
		// The order number comes back under the extra key oder and appears again in the pay URL,
		// together with the user id.
		String no = pay.getString("oder");
		assertEquals(PAGES + "pay?id=1&order_no=" + no, pay.getString("url"));
		// StandInServer keeps the fields of each posted order by order number; tip carries the fee
		// of 14.
		Map<String, String> order = StandInServer.orders.get(no);
		assertEquals("2", order.get("cat_id"));
		assertEquals("灵隐寺", order.get("end_addr"));
		assertEquals("13800138000", order.get("shphone"));
		assertEquals("14", order.get("tip"));

		// A restart resets the card to its prompts and removes the fee view.
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
		assertEquals("请选择物品类别", text(main, R.id.card_leibie));
		assertEquals("请输入你的目的地", text(main, R.id.card_add_end));
		assertEquals("电话", text(main, R.id.card_phone));
		assertNull(main.findViewById(R.id.card_much));
	}

	@Test
	public void refusedOrderShowsServerMessage() throws Exception {
		// The server refuses uid 99, and its message is shown as a toast.
		MainActivity main = home("99");
		for (int step = 0; step < 4; step++) {
			fill(main, step);
		}
		idle();
		click(main, R.id.fabiao);
		waitFor(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void drawerOpensAndItsPagesOpenShowAty() {
		MainActivity main = home("1");
		click(main, R.id.title_more);
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.main_dl);
		// Opening the drawer is animated. The loop runs up to 60 frames of 16 ms, about one
		// second, calling computeScroll to move the drawer along.
		for (int i = 0; i < 60 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		// Rows are {item id, title, page name after PAGES, data extra}. type is 1 when data is
		// sent and 0 otherwise.
		Object[][] pages = { { R.id.user_info, "用户信息", "userinfo", null }, { R.id.left_dingdan, "订单中心", "triplist", "pid=1" },
				{ R.id.left_qianbao, "我的钱包", "usermoney", "pid=1" }, { R.id.left_daijinquan, "代金券", "coupon", "pid=1" },
				{ R.id.left_youqing, "邀请", "invitefriend", "pid=1" }, { R.id.left_yaoqingma, "邀请码", "invitecode", null },
				{ R.id.left_xiaoxi, "消息", "notice", "uid=1" } };
		for (Object[] page : pages) {
			click(main, (Integer) page[0]);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(ShowAty.class.getName(), intent.getComponent().getClassName());
			assertEquals(page[1], intent.getStringExtra("title"));
			assertEquals(PAGES + page[2], intent.getStringExtra("url"));
			assertEquals(page[3], intent.getStringExtra("data"));
			assertEquals(page[3] == null ? 0 : 1, intent.getIntExtra("type", 0));
		}
	}

	@Test
	public void logOutClearsCookiesAndOpensLogin() {
		MainActivity main = home("1");
		CookieManager.getInstance().setCookie("http://www.service.example/", "uid=1");
		click(main, R.id.left_tuichu);
		assertNull(CookieManager.getInstance().getCookie("http://www.service.example/"));
		assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
