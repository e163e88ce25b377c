/*
 * Builds a full-width dialog anchored to the bottom-left of the window, with an optional title,
 * rows of colored text and a cancel line. builder() must be called first: it inflates the layout
 * and creates the Dialog that setTitle, setCancelable and setCanceledOnTouchOutside use, so
 * calling those earlier throws a NullPointerException. addSheetItem only records items; show()
 * turns them into TextViews and then shows the dialog. The chained setters all return this.
 */
package com.draratra.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.shundai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of items. A pick calls the item's listener with its number, counted from 1, and
 * closes the sheet; the cancel line only closes it.
 */
public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_cancel;
	private LinearLayout lLayout_content;
	/**
	 * Filled by addSheetItem in call order; that order fixes each row's number.
	 */
	private List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet, null);
		// The minimum width is the screen width in pixels, so the sheet spans the display.
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dialog is read only when the cancel line is tapped, and builder() has assigned
				// it by then.
				dialog.dismiss();
			}
		});
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	/**
	 * Appends one row per recorded item and removes nothing from lLayout_content. It runs once for
	 * each show() call.
	 */
	private void setSheetItems() {
		float density = context.getResources().getDisplayMetrics().density;
		// i runs from 1, so the listener gets numbers counted from 1 while the list is read at i -
		// 1. With three items, the third row calls onClick(3) for list entry 2.
		for (int i = 1; i <= sheetItemList.size(); i++) {
			final int index = i;
			final SheetItem sheetItem = sheetItemList.get(i - 1);
			TextView textView = new TextView(context);
			textView.setText(sheetItem.name);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(context.getResources().getColor(sheetItem.color.colorId));
			// Row height is 48 dp turned into pixels: at density 2.0 that is 96 px, with any
			// fraction dropped by the cast.
			textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (48 * density)));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is called without a null check, so an item added with a null
					// listener throws when tapped.
					sheetItem.itemClickListener.onClick(index);
					dialog.dismiss();
				}
			});
			lLayout_content.addView(textView);
		}
	}

	public void show() {
		setSheetItems();
		dialog.show();
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private class SheetItem {
		String name;
		OnSheetItemClickListener itemClickListener;
		SheetItemColor color;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	public enum SheetItemColor {
		/**
		 * Each constant carries the color resource id that setSheetItems resolves through
		 * getColor.
		 */
		Blue(R.color.actionsheet_blue), Red(R.color.actionsheet_red);

		private int colorId;

		SheetItemColor(int colorId) {
			this.colorId = colorId;
		}
	}
}
