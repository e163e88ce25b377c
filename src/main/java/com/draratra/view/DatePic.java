/*
 * Shows a dialog with three wheels for a delivery day and time: a day wheel with four choices,
 * plus hour and minute wheels whose labels and ranges depend on the day chosen. setDateTime must
 * run before the dialog is used, because it fills the label arrays and records the earliest hour
 * and minute allowed today. It then calls toDay, which onValueChange also calls whenever the day
 * changes. Pressing OK passes the dialog and the three raw picker values to the OnOkListener,
 * which decides whether to dismiss it.
 */
package com.draratra.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.draratra.shundai.R;

import java.util.Calendar;

@SuppressWarnings("deprecation")
public class DatePic extends AlertDialog implements NumberPicker.OnValueChangeListener {
	/**
	 * Index 0 means deliver now and blanks the time wheels; index 1 is today, 2 is tomorrow and 3
	 * is the day after.
	 */
	private String[] day = { "现在送", "今天", "明天", "后天" };
	private String[] hours = new String[24];
	private String[] minutes = new String[60];
	private String[] hoursNow = new String[24];
	private String[] minutesNow = new String[60];
	/**
	 * Placeholders for day 0, when both wheels are pinned to value 0, so only their first entry is
	 * ever shown.
	 */
	private String[] def24 = new String[24];
	private String[] def60 = new String[60];
	private int firstHour;
	private int firstMinute;
	private Button okBtn;
	private Button noBtn;
	private OnOkListener mListener;
	private NumberPicker mDay;
	private NumberPicker mHour;
	private NumberPicker mMinute;

	private View.OnClickListener btnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_ok:
				// OK does not dismiss the dialog; the listener receives it and must close it. On
				// day 0 the hour and minute passed are both 0.
				mListener.doOk(DatePic.this, mDay.getValue(), mHour.getValue(), mMinute.getValue());
				break;
			case R.id.dialog_no:
				DatePic.this.dismiss();
				break;
			}
		}
	};

	public DatePic(Context context) {
		super(context);
		View v = LayoutInflater.from(context).inflate(R.layout.date_pic, null);
		mDay = (NumberPicker) v.findViewById(R.id.np_day);
		mHour = (NumberPicker) v.findViewById(R.id.np_hours);
		mMinute = (NumberPicker) v.findViewById(R.id.np_minut);
		okBtn = (Button) v.findViewById(R.id.dialog_ok);
		noBtn = (Button) v.findViewById(R.id.dialog_no);
		okBtn.setOnClickListener(btnClick);
		noBtn.setOnClickListener(btnClick);
		mDay.setDisplayedValues(day);
		mDay.setMinValue(0);
		mDay.setMaxValue(day.length - 1);
		// -----------------设置焦点不在主界面显示----------------------------
		mDay.getChildAt(0).setFocusable(false);
		mHour.getChildAt(0).setFocusable(false);
		mMinute.getChildAt(0).setFocusable(false);
		mDay.setOnValueChangedListener(this);
		mHour.setOnValueChangedListener(this);
		mMinute.setOnValueChangedListener(this);
		setView(v);
	}

	/**
	 * 时间选择器显示时此时时间
	 */
	public void setDateTime(long times) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(times);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// Example: at 14:37, firstHour is 15 and firstMinute is 37; from 23:00 on, it stays 23.
		firstHour = Math.min(hour + 1, 23);
		firstMinute = minute;
		// hoursNow starts at firstHour, minutesNow at the current minute
		for (int i = 0; i < hours.length; i++) {
			hours[i] = i < 10 ? "0" + i + " 时" : i + " 时";
			// hoursNow[i] shows firstHour+i. Picker value v is displayed as entry v-min, so with
			// min firstHour the returned value equals the shown hour. Entries past the range are
			// never shown.
			hoursNow[i] = (firstHour + i) < 10 ? "0" + (firstHour + i) + " 时" : (firstHour + i) + " 时";
			def24[i] = "--";
		}
		for (int i = 0; i < minutes.length; i++) {
			minutes[i] = i < 10 ? "0" + i + " 分" : i + " 分";
			// Entry i reads minute+i. At minute 37, entry 0 is 37 and entry 22 is 59; later
			// entries lie past value 59 and are never shown.
			minutesNow[i] = minute < 10 ? "0" + minute + " 分" : minute + " 分";
			minute++;
			def60[i] = "--";
		}
		// The dialog starts on deliver now, with blank time wheels.
		toDay(0);
	}

	private void toDay(int value) {
		if (value == 0) {
			mHour.setDisplayedValues(def24);
			mMinute.setDisplayedValues(def60);
			mHour.setMinValue(0);
			mMinute.setMinValue(0);
			mHour.setMaxValue(0);
			mMinute.setMaxValue(0);
		} else {
			mHour.setDisplayedValues(value == 1 ? hoursNow : hours);
			mMinute.setDisplayedValues(value == 1 ? minutesNow : minutes);
			// For today only, hour and minute start at firstHour and firstMinute. Other days allow
			// 00:00 to 23:59.
			mHour.setMinValue(value == 1 ? firstHour : 0);
			mMinute.setMinValue(value == 1 ? firstMinute : 0);
			// The maximum is 23 and 59 for every day; only the minimum narrows today's range.
			mHour.setMaxValue(hoursNow.length - 1);
			mMinute.setMaxValue(minutesNow.length - 1);
			// setValue does not fire onValueChange, so the minute range is set here rather than
			// through the hour handler.
			mHour.setValue(value == 1 ? firstHour : 0);
			mMinute.setValue(value == 1 ? firstMinute : 0);
		}
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		switch (picker.getId()) {
		case R.id.np_day:
			Log.e("事件", "oldVal=" + oldVal + " newVal=" + newVal);
			toDay(newVal);

			break;
		case R.id.np_hours:
			Log.e("时事件", "oldVal=" + oldVal + " newVal=" + newVal);
			// Today, minutes before firstMinute are blocked only in the first hour offered.
			if (mDay.getValue() == 1) {
				// Example at 14:37: choosing hour 15 limits minutes to 37–59, while choosing 16
				// restores 00–59.
				mMinute.setDisplayedValues(newVal == firstHour ? minutesNow : minutes);
				mMinute.setMinValue(newVal == firstHour ? firstMinute : 0);
			}
			break;
		case R.id.np_minut:
			Log.e("分事件", "oldVal=" + oldVal + " newVal=" + newVal);
			break;
		}
	}

	/**
	 * Set this before OK can be pressed, because the click handler calls the listener without
	 * checking for null.
	 */
	public void setOnOkListener(OnOkListener listener) {
		mListener = listener;
	}

	public interface OnOkListener {
		void doOk(AlertDialog dialog, int day, int hour, int minute);
	}

}
