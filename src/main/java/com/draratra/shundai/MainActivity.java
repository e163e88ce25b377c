/*
 * Runs the main screen of a delivery-order app: a map that locates the user, an order card for
 * start and end addresses, item category, phone, message and booking time, and a drawer of account
 * pages opened in ShowAty. Login is started first from onCreate, and only a login result with code
 * 17 stores uid and name and then loads categories and the update check. Start and end coordinates
 * are kept as strings in startAdd and endAdd. Location fixes, marker taps and picker results fill
 * them, and once all four are set, setRoadLine asks for a driving route and showFee turns its
 * distance into a fee row. doPush validates the card, posts the order and opens payment, and
 * onRestart resets the card after a successful send.
 */
package com.draratra.shundai;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.draratra.util.HttpQuest;
import com.draratra.util.NearbyBiaoshi;
import com.draratra.view.ActionSheetDialog;
import com.draratra.view.DatePic;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for clicks, location source, location updates, sheet choices, login,
 * camera moves, marker taps and reverse geocoding. The map SDK, the dialogs and LoginAty therefore
 * all call back into this one instance and share its fields.
 */
public class MainActivity extends Activity implements View.OnClickListener, LocationSource, AMapLocationListener,
		ActionSheetDialog.OnSheetItemClickListener, LoginAty.LoginListener, AMap.OnCameraChangeListener,
		AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {
	private MapView mapView;
	private ImageView more, downView, plusView;
	private RelativeLayout user_info, dingdan_item, qianbao_item, daijinquan_item, yaoqing_item, yaoqingma_item,
			xiaoxi_item, quit_item;
	private DrawerLayout mDrawerLayout;
	private TextView nameTv, leiBie, fabiao;
	private LinearLayout shaohuaItem, yuyueItem;
	private TextView shaohuaTv, yuyueTv, startAddTv;
	private AMap aMap;
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private ArrayList<MarkerOptions> markers;
	private BitmapDescriptor mCurrMarker;
	/**
	 * Coordinates parsed from the nearby-marks response; rebuilt on every successful response and
	 * handed to NearbyBiaoshi.
	 */
	private List<LatLng> mLocations;
	/**
	 * Category list; stays null until the category request succeeds, and the category button
	 * checks for null before showing the sheet.
	 */
	private List<LeiBie> lbs;
	private RouteSearch.DriveRouteQuery query;
	private RouteSearch routeSearch;
	private int[] dateTime;
	private String uid;
	private String name;
	/**
	 * Static, so it is reachable outside this instance; set from each successful fix and passed as
	 * the City extra to both address pickers, null before the first fix.
	 */
	public static String city;
	/**
	 * Set true once an order post succeeds; onRestart checks it to clear the card when the user
	 * comes back.
	 */
	private boolean isSend = false;
	// 发送
	private TextView cardMuch, phoneTv, card_add_end;// 费用/电话
	/**
	 * Inflated fee row, kept as the last child of rootView; null means no fee has been shown since
	 * the last reset, which doPush treats as still calculating.
	 */
	private View muchView;
	private LatLonPoint latLonPoint;
	private TextView card_shangjin;
	/**
	 * The single centre marker; it is destroyed and re-added on every camera change, so marker
	 * taps compare against whichever copy is current.
	 */
	private Marker marker;
	/**
	 * yuYue holds the chosen booking text and stays null while no booking time is picked.
	 */
	private StringBuilder shaoHua, yuYue;
	private String cardId, cardName;
	private String phoneNum;
	private String qugetName;
	private LinearLayout rootView;
	/**
	 * Latitude at index 0 and longitude at index 1, kept as strings; a route is requested only
	 * when both slots of both arrays are non-null.
	 */
	private String[] startAdd = new String[2];
	private String[] endAdd = new String[2];

	/**
	 * Map centre from the latest camera move; used as the centre marker's position and as the
	 * start point when that marker is tapped.
	 */
	private LatLng mapcenterLatlng;
	private LatLng mapcenterLatlngend;

	private GeocodeSearch geocoderSearch;
	private LatLng centerst;

	// 接口
	private final static String LOCALURL = "http://www.delivery.example/index.php/Android/index/home";
	private final static String USERINFO = "http://www.delivery.example/index.php/Android/index/userinfo";
	private final static String TRIPLIST = "http://www.delivery.example/index.php/Android/index/triplist";
	private final static String QIANBAO = "http://www.delivery.example/index.php/Android/index/usermoney";
	private final static String DAIJINQUAN = "http://www.delivery.example/index.php/Android/index/coupon";
	private final static String YAOQING = "http://www.delivery.example/index.php/Android/index/invitefriend";
	private final static String YAOQINGMA = "http://www.delivery.example/index.php/Android/index/invitecode";
	private final static String XIAOXI = "http://www.delivery.example/index.php/Android/index/notice";
	private final static String PAY_URL = "http://www.delivery.example/index.php/Android/index/pay";
	private final static String BIAOSHI_INFO_URL = "http://www.delivery.example/index.php/Inter/inter/RoundBS";

	/**
	 * True until a fix has moved the camera; the locate button sets it again so the next fix
	 * re-centres and reloads nearby marks.
	 */
	private boolean isFirstLocation = true;
	private int sdkNum;
	/**
	 * Fee from the last route, in the units shown on the fee row; reset to 0 by reFlush.
	 */
	private int fee;
	/**
	 * Route distance in whole metres from the last driving search, posted as end_path.
	 */
	private int length;

	/**
	 * Picks the layout by API level, then starts login before building the map and views. Login
	 * answers later through onActivityResult, so by then initMap has created mapView, which init
	 * reads, and initView has bound nameTv, which the login branch writes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSystemVar() >= 19) {
			setContentView(R.layout.activity_main);// 4.4及以上系统
		} else {
			setContentView(R.layout.activity_main_sdk19below);// 4.4以下系统
		}
		toLogin();
		initMap(savedInstanceState);
		initCardView();
		init();
		initView();
	}

	private void getPush() {
		// Update checks run after login and are allowed on mobile data as well as Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi网络环境下也进行更新提醒
		UmengUpdateAgent.update(this);

	}

	/**
	 * Loads categories into a fresh lbs. The loop starts at index 1, so the array's first element
	 * is never added, and an element that throws JSONException is skipped with a stack trace.
	 * onClick(int) later reads lbs at which - 1.
	 */
	private void initLeibie() {
		// HttpQuest takes its target from the static url field, so it is set just before each
		// request.
		HttpQuest.url = "http://www.delivery.example/index.php/Inter/inter/get_info_m";
		HttpQuest.doGet(new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				lbs = new ArrayList<LeiBie>();
				for (int i = 1; i < response.length(); i++) {
					try {
						JSONObject job = response.getJSONObject(i);
						String id = job.getString("id");
						String name = job.getString("name");
						LeiBie lb = new LeiBie();
						lb.id = id;
						lb.name = name;
						lbs.add(lb);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		});
	}

	/**
	 * Fetches nearby mark coordinates and passes the parsed list together with the user's position
	 * to NearbyBiaoshi, which is given the map. Called only on a fix that has isFirstLocation set.
	 */
	private void getBiaoShiInfo(final LatLng mLatLng) {

		BitmapDescriptorFactory.fromResource(R.drawable.biaoshi);
		HttpQuest.url = BIAOSHI_INFO_URL;
		HttpQuest.doGet(new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				mLocations = new ArrayList<LatLng>();
				for (int i = 0; i < response.length(); i++) {
					try {
						JSONObject job = response.getJSONObject(i);
						String lat = job.getString("latitude");
						String lng = job.getString("longitude");
						LatLng ll = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
						mLocations.add(ll);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				NearbyBiaoshi nbb = new NearbyBiaoshi(aMap, mLatLng);
				nbb.execute(mLocations);
			}
		});
	}

	/**
	 * 获取当前系统版本信息
	 */
	public static int getSystemVar() {
		// Build.VERSION.SDK is the API level as text; e.g. "21" parses to 21, which makes onCreate
		// choose activity_main.
		String sdk = Build.VERSION.SDK;
		Log.e("适配", "系统版本=" + sdk);
		return Integer.parseInt(sdk);
	}

	/**
	 * mapView.onCreate must receive the saved state before init calls getMap on it.
	 */
	private void initMap(Bundle savedInstanceState) {
		mCurrMarker = BitmapDescriptorFactory.fromResource(R.drawable.user);
		mapView = (MapView) findViewById(R.id.main_map);
		mapView.onCreate(savedInstanceState);
	}

	/**
	 * The map object is fetched and configured only once; the location source is set again on
	 * every call.
	 */
	private void init() {
		if (aMap == null) {
			aMap = mapView.getMap();
			setLocationStyle();
			setUpMap();
		}
		aMap.setLocationSource(this);
	}

	/**
	 * Makes the accuracy circle invisible with zero-alpha fill and stroke and no stroke width,
	 * then wires geocoding, camera and marker listeners and adds the centre marker. It runs before
	 * setUpMap, which afterwards hides the my-location button that this method enables.
	 */
	protected void setLocationStyle() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.radiusFillColor(Color.alpha(0));
		myLocationStyle.strokeColor(Color.alpha(0));
		myLocationStyle.strokeWidth(0);

		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
		addcenterMarker();// 添加中心点
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
	}

	/**
	 * 在屏幕中心添加一个Marker
	 */
	private void addcenterMarker() {
		// Overwrites the marker field; callers destroy the previous marker first so only one
		// centre marker stays on the map.
		marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.user))
				.position(mapcenterLatlng));

	}

	/**
	 * 在屏幕中心添加一个Marker
	 */
	private void addcenterMarkersta() {
		// Same as addcenterMarker but with the user3 icon; used when the camera stops, so the
		// centre icon differs between dragging and resting.
		marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.user3))
				.position(mapcenterLatlng));

	}

	private void setMarker() {

	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.getUiSettings().setZoomControlsEnabled(false);// 设置放大缩小按钮 是否显示
		aMap.getUiSettings().setLogoPosition(1);
		// 设置高德地图logo 的位置
		aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地圖中心位置
	}

	/**
	 * MapView needs each activity lifecycle call forwarded; the null checks cover calls that
	 * arrive before initMap has run.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	/**
	 * Binds the card controls that are always present; the booking row lives in a separate layout
	 * inflated by addLayoutView, so its views are bound there.
	 */
	private void initCardView() {
		rootView = (LinearLayout) findViewById(R.id.card_root);
		plusView = (ImageView) findViewById(R.id.card_plus);
		downView = (ImageView) findViewById(R.id.card_down);
		plusView.setOnClickListener(cardClick);
		downView.setOnClickListener(cardClick);

		// 捎话
		shaohuaItem = (LinearLayout) findViewById(R.id.item_hua);
		shaohuaTv = (TextView) findViewById(R.id.item_hua_tv);
		shaohuaItem.setOnClickListener(cardClick);

	}

	/**
	 * Builds a sheet that cannot be cancelled, with one item per category in lbs order; the chosen
	 * item comes back through onClick(int).
	 */
	private void showLeiBieDialog() {
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
		dialog.setTitle("请选择物品类别");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		for (LeiBie id : lbs) {
			dialog.addSheetItem(id.name, ActionSheetDialog.SheetItemColor.Blue, this);
		}
		dialog.show();
	}

	/**
	 * Handles every card control. All pickers use request code 200 and report back through
	 * onActivityResult, which tells them apart by result code.
	 */
	private View.OnClickListener cardClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.card_plus:
				// Expanding moves the plus button up by half the card height and inserts the
				// booking row; collapsing reverses both.
				runPlusAnim(-rootView.getHeight() / 2);
				addLayoutView();
				break;
			case R.id.item_hua:
				intent.setClass(MainActivity.this, SearchHua.class);
				// The message picker answers with result 125.
				startActivityForResult(intent, 200);
				break;
			case R.id.item_yuyue:
				DatePic dpp = new DatePic(MainActivity.this);
				dpp.setDateTime(System.currentTimeMillis());
				dpp.setOnOkListener(new DatePic.OnOkListener() {
							@Override
							public void doOk(AlertDialog dialog, int day, int hour, int minute) {
								// day 0 means send now; days 1 to 3 give today, tomorrow or the
								// day after with a zero-padded time, e.g. day 2, hour 9, minute 5
								// gives 明天-09:05. Any other day leaves the text empty.
								yuYue = new StringBuilder();
								if (day == 0) {
									yuYue.append("现在送");
								} else if (day == 1) {
									yuYue.append("今天-");
									yuYue.append(hour < 10 ? "0" + hour : hour);
									yuYue.append(":");
									yuYue.append(minute < 10 ? "0" + minute : minute);
								} else if (day == 2) {
									yuYue.append("明天-");
									yuYue.append(hour < 10 ? "0" + hour : hour);
									yuYue.append(":");
									yuYue.append(minute < 10 ? "0" + minute : minute);
								} else if (day == 3) {
									yuYue.append("后天-");
									yuYue.append(hour < 10 ? "0" + hour : hour);
									yuYue.append(":");
									yuYue.append(minute < 10 ? "0" + minute : minute);
								}
								yuyueTv.setText(yuYue.toString());
								yuyueTv.setTextColor(Color.BLACK);
								dialog.dismiss();
							}
						});
				dpp.show();
				break;
			case R.id.card_down:
				// The down button is hidden at once and is shown again only when the expand
				// animation ends.
				downView.setVisibility(View.GONE);
				runDownAnim(-rootView.getHeight() / 2);
				removeLayoutView();
				break;

			case R.id.card_add:
				intent.setClass(MainActivity.this, SearchAddressActivity.class);
				intent.putExtra("City", city);
				// The start picker answers with result 122 and the end picker below with 123.
				startActivityForResult(intent, 200);
				break;
			case R.id.card_add_end:
				Intent intent1 = new Intent(MainActivity.this, SearchAddressEndActivity.class);
				intent1.putExtra("City", city);
				startActivityForResult(intent1, 200);
				break;

			case R.id.card_leibie:
				Log.e("菜单", "类别");
				// lbs is null until the category request has succeeded after login.
				if (lbs == null) {

					Toast.makeText(MainActivity.this, "未能获取到类别信息", Toast.LENGTH_SHORT).show();
				} else {
					showLeiBieDialog();
				}
				break;

			case R.id.card_phone:
				Intent intent2 = new Intent(MainActivity.this, SearchPhone.class);
				// The phone picker answers with result 124.
				startActivityForResult(intent2, 200);
				break;

			case R.id.fabiao:
				doPush();
				break;
			}
		}
	};

	/**
	 * Spins the plus button once while sliding it by f pixels over 250 ms; callers pass a negative
	 * f, so it moves up.
	 */
	private void runPlusAnim(float f) {
		ObjectAnimator oa = ObjectAnimator.ofFloat(plusView, "rotation", 0f, 360f);
		ObjectAnimator oab = ObjectAnimator.ofFloat(plusView, "translationY", 0, f);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(250);
		set.playTogether(oa, oab);
		set.start();
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				downView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

	}

	/**
	 * Slides the button from f back to 0 with the same spin, returning it to its resting place.
	 */
	private void runDownAnim(float f) {
		ObjectAnimator oa = ObjectAnimator.ofFloat(plusView, "rotation", 0f, 360f);
		ObjectAnimator oab = ObjectAnimator.ofFloat(plusView, "translationY", f, 0);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(250);
		set.playTogether(oa, oab);
		set.start();
	}

	/**
	 * Inserts the booking row as child 1 of rootView; removeLayoutView removes that same index, so
	 * the row must still be there when it runs. A booking chosen earlier is restored from yuYue.
	 */
	private void addLayoutView() {
		View view = LayoutInflater.from(this).inflate(R.layout.card_exception, null);
		rootView.addView(view, 1);
		// 预约
		yuyueItem = (LinearLayout) view.findViewById(R.id.item_yuyue);
		yuyueTv = (TextView) view.findViewById(R.id.item_yuyue_tv);
		yuyueItem.setOnClickListener(cardClick);
		Log.i("yu", "yuYue" + yuYue);
		if (yuYue != null) {
			yuyueTv.setText(yuYue.toString());
			yuyueTv.setTextColor(Color.BLACK);
		} else {
			yuyueTv.setText("预约");
		}
	}

	private void removeLayoutView() {
		rootView.removeViewAt(1);
		// Clearing the views lets reFlush tell whether the row is showing; yuYue itself survives,
		// so the choice reappears on the next expand.
		yuyueItem = null;
		yuyueTv = null;
	}

	private void initView() {
		more = (ImageView) findViewById(R.id.title_more);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.main_dl);
		loc = (ImageView) findViewById(R.id.main_loc);
		nameTv = (TextView) findViewById(R.id.left_name);
		user_info = (RelativeLayout) findViewById(R.id.user_info);
		dingdan_item = (RelativeLayout) findViewById(R.id.left_dingdan);
		qianbao_item = (RelativeLayout) findViewById(R.id.left_qianbao);
		daijinquan_item = (RelativeLayout) findViewById(R.id.left_daijinquan);
		yaoqing_item = (RelativeLayout) findViewById(R.id.left_youqing);
		yaoqingma_item = (RelativeLayout) findViewById(R.id.left_yaoqingma);
		xiaoxi_item = (RelativeLayout) findViewById(R.id.left_xiaoxi);
		quit_item = (RelativeLayout) findViewById(R.id.left_tuichu);
		startAddTv = (TextView) findViewById(R.id.card_add);
		card_add_end = (TextView) findViewById(R.id.card_add_end);
		phoneTv = (TextView) findViewById(R.id.card_phone);

		startAddTv.setOnClickListener(cardClick);
		card_add_end.setOnClickListener(cardClick);
		phoneTv.setOnClickListener(cardClick);

		leiBie = (TextView) findViewById(R.id.card_leibie);
		leiBie.setOnClickListener(cardClick);

		fabiao = (TextView) findViewById(R.id.fabiao);
		fabiao.setOnClickListener(cardClick);
		initClick();
	}

	/**
	 * Routes title and drawer clicks to this activity's onClick(View), separate from the card's
	 * cardClick.
	 */
	private void initClick() {
		more.setOnClickListener(this);
		xiaoxi_item.setOnClickListener(this);
		yaoqingma_item.setOnClickListener(this);
		yaoqing_item.setOnClickListener(this);
		daijinquan_item.setOnClickListener(this);
		qianbao_item.setOnClickListener(this);
		dingdan_item.setOnClickListener(this);
		user_info.setOnClickListener(this);
		quit_item.setOnClickListener(this);
		loc.setOnClickListener(this);
	}

	/**
	 * Registers this activity as LoginAty's static listener before starting it with request 200. A
	 * successful login returns result 17, and doLogin finishes this screen.
	 */
	private void toLogin() {
		Intent intent = new Intent(MainActivity.this, LoginAty.class);
		LoginAty.setListener(MainActivity.this);
		startActivityForResult(intent, 200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 200 covers login and the card pickers: result 17 is login, 122 start address,
		// 123 end address, 124 phone, 125 message. Drawer pages use request 300 and fall through
		// every branch.
		if (requestCode == 200 && resultCode == 17) {
			uid = data.getStringExtra("uid");
			name = data.getStringExtra("name");
			nameTv.setText(name);
			getPush();
			// Categories and the update check wait until a user id exists.
			initLeibie();
		} else if (200 == requestCode && resultCode == 122) {
			if (startAddTv != null) {
				startAddTv.setText(data.getStringExtra("neirong"));
				startAdd[0] = data.getStringExtra("latitude");
				startAdd[1] = data.getStringExtra("longitude");

				Log.i("tttttta", "開始地址選擇后  計算時候調用     endADD" + endAdd[0] + "fffffffffff" + endAdd[1] + endAdd);

				// A route is requested only once both ends are known; picking a start before any
				// end just stores it, and the end result later triggers the route.
				if (startAdd[0] != null && startAdd[1] != null && endAdd[0] != null && endAdd[1] != null) {
					Log.i("tttttta", "開始地址選擇后  計算時候調用     endADD" + endAdd[0] + "fffffffffff" + endAdd[1] + endAdd.length);
					setRoadLine(Double.parseDouble(startAdd[0]), Double.parseDouble(startAdd[1]),
							Double.parseDouble(endAdd[0]), Double.parseDouble(endAdd[1]));
				}

			}
		} else if (200 == requestCode && resultCode == 123) {
			if (card_add_end != null) {
				card_add_end.setTextColor(Color.BLACK);
				card_add_end.setText(data.getStringExtra("neirong"));
				endAdd[0] = data.getStringExtra("latitude");
				endAdd[1] = data.getStringExtra("longitude");
				if (startAdd[0] != null && startAdd[1] != null && endAdd[0] != null && endAdd[1] != null) {
					Log.i("tttttta", "開始地址選擇后  計算時候調用     endADD" + endAdd[0] + "fffffffffff" + endAdd[1] + endAdd.length);
					setRoadLine(Double.parseDouble(startAdd[0]), Double.parseDouble(startAdd[1]),
							Double.parseDouble(endAdd[0]), Double.parseDouble(endAdd[1]));
				}
			}
		} else if (200 == requestCode && resultCode == 124) {
			Say.i("--------" + data.getStringExtra("phoneNumber"));
			if (phoneTv != null) {
				phoneTv.setTextColor(Color.BLACK);
				phoneTv.setText(data.getStringExtra("phoneNumber"));
				phoneNum = data.getStringExtra("phoneNumber");
			}
		} else if (200 == requestCode && resultCode == 125) {
			Say.i("--------" + data.getStringExtra("shaohua"));
			if (shaohuaTv != null) {
				shaohuaTv.setTextColor(Color.BLACK);
				shaohuaTv.setText(data.getStringExtra("shaohua"));
				// The raw message is kept for doPush, which sends it as the say parameter.
				shaohua = data.getStringExtra("shaohua");
			}
		}
	}

	/**
	 * Drawer pages all open ShowAty with request 300, a title and the page URL. Most also pass
	 * type 1 and a form body such as pid=<uid>; the message page sends uid=<uid>, and the user and
	 * invite-code pages send no body.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_more:
			mDrawerLayout.openDrawer(Gravity.LEFT);
			break;
		case R.id.main_loc:// 重新定位
			Log.e("什么鬼", "重新定位");
			// Resetting the flag makes the next fix move the camera and reload nearby marks.
			isFirstLocation = true;
			mlocationClient.startLocation();
			break;
		case R.id.user_info:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			Intent intent = new Intent(MainActivity.this, ShowAty.class);
			Bundle bundle = new Bundle();
			bundle.putString("uid", uid);
			bundle.putString("title", "用户信息");
			bundle.putString("url", USERINFO);
			intent.putExtras(bundle);
			startActivityForResult(intent, 300);
			break;
		case R.id.left_dingdan:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			String data = "pid=" + uid;

			Intent intent1 = new Intent(MainActivity.this, ShowAty.class);
			Bundle bundle1 = new Bundle();
			bundle1.putString("uid", uid);
			bundle1.putString("title", "订单中心");
			bundle1.putString("url", TRIPLIST);
			bundle1.putInt("type", 1);
			bundle1.putString("data", data);
			intent1.putExtras(bundle1);
			startActivityForResult(intent1, 300);
			break;
		case R.id.left_qianbao:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			String data1 = "pid=" + uid;
			Intent intent2 = new Intent(MainActivity.this, ShowAty.class);
			Bundle bundle2 = new Bundle();
			bundle2.putString("uid", uid);
			bundle2.putString("title", "我的钱包");
			bundle2.putString("url", QIANBAO);
			bundle2.putInt("type", 1);
			bundle2.putString("data", data1);
			intent2.putExtras(bundle2);
			startActivityForResult(intent2, 300);
			break;
		case R.id.left_daijinquan:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			String data2 = "pid=" + uid;
			Intent intent3 = new Intent(MainActivity.this, ShowAty.class);
			Bundle bundle3 = new Bundle();
			bundle3.putString("uid", uid);
			bundle3.putString("title", "代金券");
			bundle3.putString("url", DAIJINQUAN);
			bundle3.putInt("type", 1);
			bundle3.putString("data", data2);
			intent3.putExtras(bundle3);
			startActivityForResult(intent3, 300);
			break;
		case R.id.left_youqing:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			String data3 = "pid=" + uid;
			Intent intent4 = new Intent(MainActivity.this, ShowAty.class);
			Bundle bundle4 = new Bundle();
			bundle4.putString("uid", uid);
			bundle4.putString("title", "邀请");
			bundle4.putString("url", YAOQING);
			bundle4.putInt("type", 1);
			bundle4.putString("data", data3);
			intent4.putExtras(bundle4);
			startActivityForResult(intent4, 300);
			break;
		case R.id.left_yaoqingma:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			Intent intent5 = new Intent(MainActivity.this, ShowAty.class);
			Bundle bundle5 = new Bundle();
			bundle5.putString("uid", uid);
			bundle5.putString("title", "邀请码");
			bundle5.putString("url", YAOQINGMA);
			intent5.putExtras(bundle5);
			startActivityForResult(intent5, 300);
			break;
		case R.id.left_xiaoxi:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			String data5 = "uid=" + uid;
			Intent intent6 = new Intent(MainActivity.this, ShowAty.class);
			Bundle bundle6 = new Bundle();
			bundle6.putString("uid", uid);
			bundle6.putString("title", "消息");
			bundle6.putString("url", XIAOXI);
			bundle6.putInt("type", 1);
			bundle6.putString("data", data5);
			intent6.putExtras(bundle6);
			startActivityForResult(intent6, 300);
			break;
		case R.id.left_tuichu:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			Log.e("退出", "有没有");
			// All cookies in this cookie store are cleared before login is shown again.
			removeCookie(MainActivity.this);
			toLogin();
			break;
		}
	}

	private ImageView loc;

	/**
	 * Called by the map when it starts showing location. The client is created only once,
	 * configured for a single high-accuracy fix, and reports to onLocationChanged.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			// 设置定位监听
			mLocationOption.setOnceLocation(true);// 只定位一次
			mlocationClient.setLocationListener(this);
			// 设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
	}

	/**
	 * Forwards a good fix to the map's listener and fills the start field and coordinates. On the
	 * first fix it also centres the camera at zoom 16 and loads nearby marks. A non-zero error
	 * code is only logged.
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		Log.i("amapLocation", amapLocation.toString());
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				mListener.onLocationChanged(amapLocation);
				LatLng ll = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
				Log.i("Tag", "onLocationChanged" + amapLocation.getLatitude() + "分界" + amapLocation.getLongitude());

				// 城市
				city = amapLocation.getCity();

				String name = amapLocation.getAddress();
				String city = amapLocation.getCity();
				String dis = amapLocation.getDistrict();
				String pro = amapLocation.getProvince();

				// The shown start text drops everything up to and including the district name,
				// e.g. address XCityYDistZRoad with district YDist shows ZRoad; if the district is
				// not found the full address is kept.
				int disIndex = name.indexOf(dis);

				String toName = disIndex == -1 ? name : name.substring(disIndex + dis.length(), name.length());

				if (startAddTv != null) {
					startAddTv.setText(toName);
					// Coordinates are stored as text to match the picker results, which also
					// arrive as strings.
					startAdd[0] = ll.latitude + "";
					startAdd[1] = ll.longitude + "";

					if (startAdd[0] != null && startAdd[1] != null && endAdd[0] != null && endAdd[1] != null) {
						Log.i("tttttta", "開始地址選擇后  計算時候調用     endADD" + endAdd[0] + "fffffffffff" + endAdd[1] + endAdd.length);
						new Thread(new Runnable() {
							@Override
							public void run() {
								setRoadLine(Double.parseDouble(startAdd[0]), Double.parseDouble(startAdd[1]),
										Double.parseDouble(endAdd[0]), Double.parseDouble(endAdd[1]));
							}
						}).start();
					}
					Log.e("更新UI", startAdd.toString());

				}
				if (isFirstLocation) {
					isFirstLocation = false;
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 16f));
					getBiaoShiInfo(ll);
				}
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				Log.e("AmapErr", errText);
			}
		}
	}

	/**
	 * Maps the sheet position back into lbs by subtracting one and stores the chosen id and name;
	 * doPush treats a null cardName as no category chosen.
	 */
	@Override
	public void onClick(int which) {
		LeiBie lb = lbs.get(which - 1);
		leiBie.setText(lb.name);
		leiBie.setTextColor(Color.BLACK);
		cardId = lb.id;
		cardName = lb.name;
	}

	/**
	 * One category from the server: id is posted as cat_id and name is shown and posted as
	 * ordername.
	 */
	public class LeiBie {
		public String id;
		public String name;
	}

	/**
	 * Starts an asynchronous driving route search between the two points, building a new
	 * RouteSearch each time. Only the first returned path is used: its distance in metres goes to
	 * length and, in whole kilometres, to showFee.
	 */
	public void setRoadLine(double latitude, double longitude, double endLat, double endLog) {
		Say.e("--------------------------" + latitude + "/////" + longitude + "/////" + endLat + "/////" + endLog);
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(latitude, longitude),
				new LatLonPoint(endLat, endLog));
		query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "");

		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
			@Override
			public void onWalkRouteSearched(WalkRouteResult walkResult, int errorCode) {
			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
				if (result != null && result.getPaths() != null) {
					if (result.getPaths().size() > 0) {
						DrivePath drivePath = result.getPaths().get(0);

						// Integer conversion drops the remainder, e.g. 7800 m gives d = 7 while
						// length keeps 7800.
						int d = (int) (drivePath.getDistance() / 1000);
						length = (int) drivePath.getDistance();
						Log.e("发镖距离", "距离=" + length);
						showFee(d);
					}
				}
			}

			@Override
			public void onBusRouteSearched(BusRouteResult busResult, int errorCode) {

			}
		});
		routeSearch.calculateDriveRouteAsyn(query);

	}

	/**
	 * Fee is 5 below 2 km and rises by 3 per km after that: km 1 or 2 gives 5, km 7 gives 5 + 5 ×
	 * 3 = 20. doPush later reads the shown value back as the tip.
	 */
	private void showFee(int km) {
		if (km < 2) {
			fee = 5;
		} else {
			fee = 5 + (km - 2) * 3;
		}
		addMuchView(fee + "");
	}

	/**
	 * Checks the fields in a fixed order and stops at the first missing one with a toast,
	 * comparing against the placeholder texts the views show when empty. A null muchView means no
	 * fee has been shown yet. Only after all checks pass are the coordinates, fee text and route
	 * length copied in and the order posted. Booking time and message are sent only when set.
	 */
	private void doPush() {
		SendBean bean = new SendBean();
		bean.uid = uid;
		bean.start_addr = startAddTv.getText().toString();
		bean.cat_id = cardId;
		bean.ordername = cardName;
		bean.end_addr = card_add_end.getText().toString();
		bean.shphone = phoneTv.getText().toString();
		if (bean.start_addr.equals("") || bean.start_addr.equals("请选择地址或输入地址")) {
			Toast.makeText(this, "请输入起始地址", Toast.LENGTH_SHORT).show();
		} else if (bean.ordername == null) {
			Toast.makeText(this, "请选择物品类别", Toast.LENGTH_SHORT).show();
		} else if (bean.end_addr.equals("请输入你的目的地") || bean.end_addr.equals("")) {
			Toast.makeText(this, "请输入目的地", Toast.LENGTH_SHORT).show();
		} else if (bean.shphone.equals("") || bean.shphone.equals("电话")) {
			Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
		} else if (muchView == null) {
			Toast.makeText(this, "正在计算费用，请稍候", Toast.LENGTH_SHORT).show();
		} else {
			bean.start_longitude = startAdd[1];
			bean.start_latitude = startAdd[0];
			bean.end_lon = endAdd[1];
			bean.end_lat = endAdd[0];
			bean.tip = cardMuch.getText().toString();
			bean.end_path = length + "";
			RequestParams params = new RequestParams();
			params.put("uid", bean.uid);
			params.put("cat_id", bean.cat_id);
			params.put("ordername", bean.ordername);
			params.put("start_addr", bean.start_addr);
			Say.i("起点地址" + bean.start_addr);
			params.put("end_addr", bean.end_addr);
			Say.i("终点地址" + bean.end_addr);
			params.put("shphone", bean.shphone);
			params.put("tip", bean.tip);
			params.put("start_longitude", bean.start_longitude);
			params.put("start_latitude", bean.start_latitude);
			params.put("end_lon", bean.end_lon);
			params.put("end_lat", bean.end_lat);
			params.put("end_path", bean.end_path);

			if (yuYue != null) {
				params.put("gettime", yuYue.toString());
			}
			if (shaohua != null) {
				params.put("say", shaohua);
			}
			HttpQuest.url = "http://www.delivery.example/index.php/Inter/inter/release_order";
			HttpQuest.doPost(params, resultHandler);
		}
	}

	/**
	 * Resets the card after an order: category, end text, phone, fee row, message and booking
	 * return to grey placeholders. The start text and both coordinate arrays are left as they are.
	 */
	private void reFlush() {
		cardId = null;
		cardName = null;
		card_add_end.setText("请输入你的目的地");
		card_add_end.setTextColor(0xffcacaca);
		leiBie.setText("请选择物品类别");
		leiBie.setTextColor(0xffcacaca);
		phoneTv.setText("电话");
		phoneTv.setTextColor(0xffcacaca);
		fee = 0;

		if (muchView != null) {
			// The fee row is always the last child of rootView, so removing the last index removes
			// it.
			rootView.removeViewAt(rootView.getChildCount() - 1);
			muchView = null;
		}
		shaohua = null;
		shaohuaTv.setText("捎话");
		shaohuaTv.setTextColor(0xffcacaca);
		if (yuyueTv != null) {
			// yuYue is cleared in both branches; the placeholder text is reset only when the
			// booking row is currently inflated.
			yuYue = null;

			yuyueTv.setText("预约");
			yuyueTv.setTextColor(0xffcacaca);
		} else {
			yuYue = null;
		}
	}

	/**
	 * Inflates the fee row only once; later calls detach the existing row from the end of rootView
	 * and add it back, so rootView keeps a single fee row at its end.
	 */
	private void addMuchView(String much) {
		if (muchView == null) {
			muchView = LayoutInflater.from(this).inflate(R.layout.card_much, null);
		} else {
			rootView.removeViewAt(rootView.getChildCount() - 1);
		}
		cardMuch = (TextView) muchView.findViewById(R.id.card_much);
		cardMuch.setText(much);
		rootView.addView(muchView);
	}

	/**
	 * flag "0" means the server refused the order, and its message is shown. Any other flag treats
	 * the url field as the order number and opens the payment page with uid and order number in
	 * the query. It then sets isSend so onRestart clears the card on return.
	 */
	private JsonHttpResponseHandler resultHandler = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			try {
				if (response.getString("flag").equals("0")) {
					Toast.makeText(MainActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
				} else {
					String oder_num = response.getString("url");
					Toast.makeText(MainActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
					String url = PAY_URL + "?id=" + uid + "&order_no=" + oder_num;
					Intent intent = new Intent(MainActivity.this, ShowAty.class);
					Bundle bundle = new Bundle();
					bundle.putString("uid", uid);
					bundle.putString("title", "支付");
					bundle.putString("url", url);
					bundle.putString("oder", oder_num);
					intent.putExtras(bundle);
					startActivity(intent);
					isSend = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	private String shaohua;

	@Override
	public void doLogin(int status) {
		finish();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The card is cleared only after a successful send, so a user who leaves and returns
		// without ordering keeps the filled fields.
		if (isSend) {
			reFlush();
			isSend = false;
		}
	}

	/**
	 * Gathers the order fields before they are copied into RequestParams under the same key names.
	 */
	public class SendBean {
		public String uid;
		public String cat_id;
		public String ordername;
		public String start_addr;
		public String end_addr;
		public String shphone;
		public String tip;
		public String start_longitude;
		public String start_latitude;
		public String end_lon;
		public String end_lat;
		public String end_path;
		public String say;
	}

	private void removeCookie(Context context) {
		// A sync manager instance is created before the cookie manager is fetched, then every
		// stored cookie is removed.
		CookieSyncManager.createInstance(context);
		CookieManager cm = CookieManager.getInstance();
		cm.removeAllCookie();
	}

	/**
	 * change时调用方法 拖动时移动Marker
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		// 设置移动标点的坐标
		mapcenterLatlng = position.target;
		Log.i("Tag", "地圖 中心   " + mapcenterLatlng.latitude + "分界" + mapcenterLatlng.longitude);
		Log.i("tttttta", "移動坐標     startAdd" + startAdd[0] + "fffffffffff" + startAdd[1]);
		// Each camera step destroys the old centre marker and adds a new one at the new target, so
		// the marker follows the map centre while dragging.
		marker.destroy();
		addcenterMarker();
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		mapcenterLatlngend = position.target;
		Log.i("Tag", "地圖停止后 中心   " + mapcenterLatlngend.latitude + "分界" + mapcenterLatlngend.longitude);
		// When movement stops, the marker is swapped for the user3 icon at mapcenterLatlng, the
		// last target from onCameraChange.
		marker.destroy();
		addcenterMarkersta();

	}

	/**
	 * 监听点击的是Marker时候触发 clickedMarker为被点击的Marker
	 */
	@Override
	public boolean onMarkerClick(Marker clickedMarker) {
		// Only the centre marker sets the start point: its position becomes startAdd, and a
		// reverse-geocode query within 10 metres fills the address text later in
		// onRegeocodeSearched.
		if (clickedMarker.equals(marker)) {
			centerst = mapcenterLatlng;

			latLonPoint = new LatLonPoint(centerst.latitude, centerst.longitude);
			startAdd[0] = centerst.latitude + "";
			startAdd[1] = centerst.longitude + "";
			Log.i("tttttta", "marker點擊" + startAdd[0] + "分界" + startAdd[1]);
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10, GeocodeSearch.AMAP);// 一个是逆编码查询点，一个是距离查询范围，最后一个是查询类型，基本上是高德的
			geocoderSearch.getFromLocationAsyn(query);// 异步查询

		}
		// The route check runs for any tapped marker, so whenever both ends are set a tap
		// recomputes the fee.
		if (startAdd[0] != null && startAdd[1] != null && endAdd[0] != null && endAdd[1] != null) {
			Log.i("tttttta", "開始地址選擇后  計算時候調用     endADD" + endAdd[0] + "fffffffffff" + endAdd[1] + endAdd.length);
			new Thread(new Runnable() {
				@Override
				public void run() {
					setRoadLine(Double.parseDouble(startAdd[0]), Double.parseDouble(startAdd[1]),
							Double.parseDouble(endAdd[0]), Double.parseDouble(endAdd[1]));
				}
			}).start();
		}
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}

	/**
	 * 经纬度movesearch的监听回调
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
		// An empty result leaves the start text unchanged, and qugetName keeps the last good
		// address.
		if (result != null && result.getRegeocodeAddress() != null) {
			qugetName = result.getRegeocodeAddress().getFormatAddress();
			startAddTv.setText(qugetName);
		}
		Log.i("qugetName", "qugetName" + qugetName + "------" + errorCode + "----");
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int errorCode) {

	}

}
