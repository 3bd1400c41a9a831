/*
 * Bottom-anchored menu built in code. createItems turns the collected titles into a vertical stack
 * of buttons, adds a cancel button with a top margin, and wraps them in a title-less Dialog pinned
 * to the bottom at full width. Each item button dismisses the menu and then reports its index to
 * the listener. showMenu builds the dialog only on first use, so items added later appear only
 * after createItems is called again.
 */
package com.ac.libs.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出菜单:若干选项加一个取消按钮。
 * 用法:addItem/addItems -> setItemClickListener -> createItems -> showMenu。
 * 点击选项回调 onItemClick(序号从0起) 并关闭;点击取消只关闭,不回调。
 */
public class ACActionSheet {

	public interface MenuItemClickListener {
		void onItemClick(ACActionSheet actionSheet, int pos);
	}

	private Context cxt = null;
	private List<String> items = new ArrayList<String>();
	private String cancelButtonTitle = "取消";
	/**
	 * Defaults to false: touching outside does not close the menu unless this is enabled.
	 */
	private boolean cancelableOnTouchMenuOutside = false;
	private MenuItemClickListener itemClickListener = null;

	private Dialog dialog = null;
	private LinearLayout panel = null;

	public ACActionSheet(Context cxt) {
		this.cxt = cxt;
	}

	public void setCancelButtonTitle(String title) {
		this.cancelButtonTitle = title;
	}

	public void addItem(String title) {
		items.add(title);
	}

	public void addItem(int resID) {
		items.add(cxt.getString(resID));
	}

	public void addItems(String... titles) {
		for (String title : titles) {
			items.add(title);
		}
	}

	public String getItemTitle(int pos) {
		return items.get(pos);
	}

	public void setItemClickListener(MenuItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setCancelableOnTouchMenuOutside(boolean cancelable) {
		this.cancelableOnTouchMenuOutside = cancelable;
		// Also applied to a dialog that is already built; before createItems, the value is stored
		// and used when the dialog is made.
		if (ACUtil.isNotNull(dialog)) {
			dialog.setCanceledOnTouchOutside(cancelable);
		}
	}

	/**
	 * 生成菜单视图:选项按钮依次排列,取消按钮在最后
	 */
	public void createItems() {
		panel = new LinearLayout(cxt);
		panel.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < items.size(); i++) {
			// Copied into a final local so each click handler reports its own index.
			final int pos = i;
			Button itemBtn = new Button(cxt);
			itemBtn.setText(items.get(i));
			itemBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu is closed before the listener runs, so it is already hidden when
					// onItemClick is called.
					dismissMenu();
					if (ACUtil.isNotNull(itemClickListener)) {
						itemClickListener.onItemClick(ACActionSheet.this, pos);
					}
				}
			});
			panel.addView(itemBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		Button cancelBtn = new Button(cxt);
		cancelBtn.setText(cancelButtonTitle);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissMenu();
			}
		});
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A 10dp gap, for example 20px at density 2, separates the cancel button from the items.
		cancelParams.topMargin = (int) (10 * cxt.getResources().getDisplayMetrics().density);
		panel.addView(cancelBtn, cancelParams);

		dialog = new Dialog(cxt);
		// Must come before setContentView, because Dialog requires window features to be requested
		// before content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(panel);
		dialog.setCanceledOnTouchOutside(cancelableOnTouchMenuOutside);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void showMenu() {
		if (ACUtil.isNull(dialog)) {
			// Built lazily on the first show; later shows reuse the same dialog.
			createItems();
		}
		dialog.show();
	}

	private void dismissMenu() {
		// Does nothing when the dialog was never built or is already hidden.
		if (ACUtil.isNotNull(dialog) && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
