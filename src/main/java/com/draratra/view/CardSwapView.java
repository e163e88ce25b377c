/*
 * A FrameLayout holding a stack of tappable form cards: one fixed card at the bottom, plus cards
 * queued with the add methods and laid out by show(). Each queued card gets an increasing integer
 * tag. Clicks on the cards tagged 1 and 2 bounce the clicked card, bring it to the front after a
 * short delay, and switch which form fields are clickable. The fields open search activities for a
 * result, or a category picker whose choices are loaded over HTTP and reported through the Action
 * listener. Call the add methods and then show() before any card is clicked, since show() looks up
 * the fields the click handler uses.
 */
package com.draratra.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draratra.shundai.MainActivity;
import com.draratra.shundai.R;
import com.draratra.shundai.Say;
import com.draratra.shundai.SearchAddressActivity;
import com.draratra.shundai.SearchAddressEndActivity;
import com.draratra.shundai.SearchHua;
import com.draratra.shundai.SearchPhone;
import com.draratra.util.HttpQuest;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardSwapView extends FrameLayout implements View.OnClickListener, ActionSheetDialog.OnSheetItemClickListener{
	private static final String TAG = CardSwapView.class.getSimpleName();
	private List<View> viewPool;//保存所有的view
	/**
	 * Next tag to hand out; it starts at 1, so the first queued card is tagged 1 and the second 2,
	 * the only two tags onClick acts on.
	 */
	private int count=1;
	/**
	 * Running top margin for show(): TOP mode adds 130 before each card and LAST mode subtracts
	 * 100, and the value carries over between calls.
	 */
	private int topLenth=500;
	/**
	 * Overwritten by every add call, so the last add decides the layout of all pooled cards in
	 * show().
	 */
	private TYPE mtype=TYPE.TOP;
	private Action mAction;
	private TextView editAdd;//搜索的文本
	private  TextView endAdd;
	private  TextView phoneTv;
	private TextView card_tv_shaohua;
	private TextView leibie;//选择物品的类别
	/**
	 * Bound to the thread that builds the view, it moves the front card aa to the end of the child
	 * list, which FrameLayout draws last and so on top; the message code is ignored.
	 */
	private Handler handler=new Handler(){//handler 重置队列
		@Override
		public void handleMessage(Message msg) {
			removeView(aa);
			addView(aa);
			
		};
	};
	private List<Liebie> lbs=new ArrayList<Liebie>();
	public CardSwapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public CardSwapView(Context context) {
		super(context);
		init();
	}
	
	public void setListener(Action mAction){
		this.mAction=mAction;
	}
	private enum TYPE{
		TOP,LAST,FIXED
	}
	private LinkedList<View> views;
	/**
	 * Card currently in front; null until the first card click.
	 */
	private View aa;
	private void init(){
		viewPool = new LinkedList<View>();
		// The bottom card is added directly rather than pooled, so it gets no tag and no click
		// listener.
		View vv=new CardViewThr(getContext()).getView();
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.BOTTOM;
		params.setMargins(30, 0, 30, 10);
		addView(vv,params);
		
	}

	/**
	 * 下拉的view
	 * @param view
	 */
	public void addCardView(View view){
		view.setTag(count++);
		viewPool.add(view);
		mtype=TYPE.TOP;
		
	}
	
	/**
	 * 最上方的位置
	 * @param view
	 */
	public void addLastCardView(View view){
		view.setTag(count++);
		viewPool.add(view);
		mtype=TYPE.LAST;
		
	}
	
	public void addFixedCardView(View view){
		view.setTag(count++);
		viewPool.add(view);
		mtype=TYPE.FIXED;
	}
	@Override
	public void onClick(View v) {
		// Example: with cards tagged 1 and 2, the first tap on card 2 only records it as front,
		// without animating, since its fields are already active after show(); tapping card 1 then
		// drops it and swaps which fields are clickable.
		Say.e("vvvv-------------------"+v.toString()+getTag(v));
		int i=getTag(v); 
		if(i==2 && aa==null){
			aa=v;
			editAdd.setClickable(true);
			leibie.setClickable(true);
		}else{
			// A repeat tap on the front card is ignored, so no animation or reorder runs.
			if(aa!=null&&i==getTag(aa))return;
			if(i==2){
				editAdd.setClickable(true);
				leibie.setClickable(true);
				endAdd.setClickable(false);
				phoneTv.setClickable(false);
				card_tv_shaohua.setClickable(false);
				aa=v;
				runAnim2Up(v);
				
			}else{
				// Tags other than 1 and 2 are ignored.
				if(i!=1)return;
				aa=v;
				runAnim2Dw(v); 
				editAdd.setClickable(false);
				leibie.setClickable(false);
				endAdd.setClickable(true);
				phoneTv.setClickable(true);
				card_tv_shaohua.setClickable(true);
			}
		}
		
	}
	
	
	private int getTag(View view){
		// Unboxes the Integer set by the add methods; a view without such a tag fails here.
		return (Integer) view.getTag();
	}
	
	/**
	 * 向上弹
	 * @param view
	 */
	private void runAnim2Up(View view){
		ObjectAnimator animator=new ObjectAnimator();
		 animator=ObjectAnimator.ofFloat(view, "TranslationY", 0,-200);
		 ObjectAnimator animator2=new ObjectAnimator();
		 animator2=ObjectAnimator.ofFloat(view, "TranslationY", -200,0);
		 AnimatorSet animSet = new AnimatorSet();
		 animSet.playSequentially(animator,animator2); 
		 // The set's duration applies 300 ms to each animator, so the card rises 200 px and
		 // returns over 600 ms in total; the posted runnable reorders it about 200 ms in, while it
		 // is still rising.
		 animSet.setDuration(300);
		 animSet.start();
		handler.post(run);
	}
	
	
	/**
	 * 向下弹
	 * @param view
	 */
	private void runAnim2Dw(View view){
		ObjectAnimator animator=new ObjectAnimator();
		 animator=ObjectAnimator.ofFloat(view, "TranslationY", 0,200);
		 ObjectAnimator animator2=new ObjectAnimator();
		 animator2=ObjectAnimator.ofFloat(view, "TranslationY", 200,0);
		 AnimatorSet animSet = new AnimatorSet();
		 animSet.playSequentially(animator,animator2); 
		 animSet.setDuration(300);
		 // Posting before start makes no difference: the reorder lands about 200 ms after this
		 // call, during the downward half.
		 handler.post(run);
		 animSet.start();
		
	}
	
	
	/**
	 * The TextViews below are found among the added cards' children, so the cards must be added
	 * first; every queued card also gets this view as its click listener.
	 */
	public void show(){
		for(View vv:viewPool){
			if(mtype==TYPE.TOP){
				FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 300);
				// Example: topLenth starts at 500, so two TOP cards get top margins of 630 and
				// 760, each 300 px tall.
				params.setMargins(0, topLenth+=130, 0, 0);
				addView(vv,params);
			}else if(mtype==TYPE.LAST){
				FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Example: from 500, two LAST cards get top margins of 400 and 300, each with a
				// 170 px bottom margin.
				params.setMargins(30, topLenth-=100, 30, 170);
				addView(vv,params);
			}
			Say.e("--------"+getTag(vv));
				vv.setOnClickListener(this);
		}
		editAdd = (TextView) findViewById(R.id.card_add);
		leibie=(TextView) findViewById(R.id.card_leibie);
		editAdd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast requires the hosting context to be an Activity; all four pickers share
				// request code 200.
				Intent intent = new Intent(getContext(), SearchAddressActivity.class);
				Log.e("获取到城市为：", MainActivity.city);
				intent.putExtra("City", MainActivity.city);
				((Activity) getContext()).startActivityForResult(intent, 200);

			}
		});
		leibie.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		endAdd = (TextView) findViewById(R.id.card_add_end);
		phoneTv=(TextView) findViewById(R.id.card_phone);
		endAdd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), SearchAddressEndActivity.class);
				intent.putExtra("City", MainActivity.city);
				((Activity) getContext()).startActivityForResult(intent, 200);

			}
		});
		phoneTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getContext(), SearchPhone.class);
				((Activity) getContext()).startActivityForResult(intent, 200);
				
			}
		});
		card_tv_shaohua=(TextView) findViewById(R.id.card_shaohua);
		card_tv_shaohua.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getContext(), SearchHua.class);
				((Activity) getContext()).startActivityForResult(intent, 200);
				
			}
		});
		// Starts the category download now, so the list can fill before the category field is
		// tapped.
		intLeibie();
		// Setting listeners made every field clickable; these three are switched off so that only
		// the start address and category fields are active, matching card 2 being treated as front
		// on the first tap.
		endAdd.setClickable(false);
		phoneTv.setClickable(false);
		card_tv_shaohua.setClickable(false);
		
	}
	 /* 显示 */
    private void showDialog() {
    	
    	// Lists whatever lbs holds at this moment, which is empty until the download succeeds;
    	// setCancelable(false) blocks dismissal by the back key.
    	ActionSheetDialog da=  	new ActionSheetDialog(getContext())
			.builder();
    	
    	 
    	da.setTitle("请选择物品类别");
	    	da.setCancelable(false);
	    	da.setCanceledOnTouchOutside(false);
		for(Liebie id:lbs){
			da.addSheetItem(id.name, ActionSheetDialog.SheetItemColor.Blue,this);
		}
		
		da.show();
		
	      
    }
    private void intLeibie(){
    	// HttpQuest.url is a shared static field, so it is set right before doGet uses it.
    	HttpQuest.url="http://api.example/index.php/Inter/inter/get_info_m";
		HttpQuest.doGet(new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONArray response) {
				// A fresh list replaces the old one; the loop starts at index 1, so the first
				// array element is never offered, and an entry missing id or name is skipped.
				lbs=new ArrayList<CardSwapView.Liebie>();
				for(int i=1;i<response.length();i++){
					JSONObject job;
					try {
						job = response.getJSONObject(i);
						String id=job.getString("id");
						String name=job.getString("name");
						Liebie lb=new Liebie();
						lb.id=id;lb.name=name;
						lbs.add(lb);
						} catch (JSONException e) {
						
						e.printStackTrace();
					}
				}
				
			}
			 
			
		});
    	
    }
    
    /**
     * One category from the server: its id and display name.
     */
    public class  Liebie{
    	public String id;
    	public String name;
    }
    
    /**
     * Selection callback; this view sends type 0 with the chosen Liebie.
     */
    public interface Action{
    	public void doAction(int type,Object o);
    }
    /**
     * Sleeps on a worker thread instead of the UI thread, then sends the message that handler
     * processes on its own thread, giving the 200 ms delay before the reorder.
     */
    private Runnable run=new Runnable() {
		
		@Override
		public void run() {
			Thread t=new Thread(){
				@Override
				public void run() {
					try {
						Thread.sleep(200);
						handler.sendEmptyMessage(0x1111);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} 
				};
			};
			t.start();
		}
	};

	@Override
	public void onClick(int which) {
		 	// Maps the sheet position with which-1, so positions are taken as starting at 1; the
		 	// field shows the choice and the listener gets type 0, so setListener must be called
		 	// first.
		 	Liebie lb= lbs.get(which-1);
		 	leibie.setText(lb.name);
		 	mAction.doAction(0, lb);
		
	}

}
