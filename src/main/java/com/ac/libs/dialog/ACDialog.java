/*
 * Builds and shows a custom alert dialog holding either a message with an optional title or a
 * single image, plus up to two buttons. A caller takes a fresh ACDialog, sets its public fields
 * directly or through one of the ini overloads, which fill the context, message, button titles and
 * click handlers and return this for chaining, and then calls show. show closes the app's progress
 * bar, inflates widgets_ac_dialog, hides every title, message, button or separator that has no
 * content, and keeps the new AlertDialog in the static dialog field. Because that field is shared
 * by all instances, showing a new dialog first dismisses the one it still holds if that one is on
 * screen.
 */
package com.ac.libs.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.ACApplication;

public class ACDialog {

	/**
	 * The button listeners dismiss and report whatever this field holds at click time.
	 */
	public static AlertDialog dialog;

	/**
	 * Returns a new object on each call; nothing is cached here.
	 */
	public static ACDialog getInstance() {
		return new ACDialog();
	}
	public int gravity = Gravity.CENTER;
	public boolean cancelable = false;
	public boolean isSysAlert = false;

	public ACDialog() {
		super();
	}

	public Context cxt = null;
	public String title = "";
	public String msg = "";
	public String leftBtnTitle = null;
	public String rightBtnTitle = null;
	/**
	 * -1 means no image; any other value is a drawable resource id that replaces both title and
	 * message in show.
	 */
	public int img = -1;

	public OnClickListener onclickLeftBtn = null;
	public OnClickListener onclickRightBtn = null;

	/**
	 * Sets the generic business-error message with one confirm button and no handler, so the
	 * button only dismisses.
	 */
	public ACDialog iniErrBusiness(Context cxt) {
		this.cxt = cxt;
		this.msg = ACUtil.getResStr(R.string.toast_err_business);
		this.leftBtnTitle = ACUtil.getResStr(R.string.toast_btn_confirm);

		return this;
	}

	public ACDialog ini(Context cxt, int cont, OnClickListener onClickConfirmBtn) {
		this.cxt = cxt;
		this.msg = ACUtil.getResStr(cont);
		this.leftBtnTitle = ACUtil.getResStr(R.string.toast_btn_confirm);
		this.onclickLeftBtn = onClickConfirmBtn;

		return this;
	}

	public ACDialog ini(Context cxt, int cont, int confirmBtnTitle, OnClickListener onClickConfirmBtn) {
		this.cxt = cxt;
		this.msg = ACUtil.getResStr(cont);
		this.leftBtnTitle = ACUtil.getResStr(confirmBtnTitle);
		this.onclickLeftBtn = onClickConfirmBtn;

		return this;
	}
	
	/**
	 * Two-button form with default titles: cancel on the left, confirm on the right.
	 */
	public ACDialog ini(Context cxt, int cont, OnClickListener onClickLeftBtn, OnClickListener onClickRigthBtn) {
		this.cxt = cxt;
		this.msg = ACUtil.getResStr(cont);
		this.leftBtnTitle = ACUtil.getResStr(R.string.toast_btn_cancel);
		this.rightBtnTitle = ACUtil.getResStr(R.string.toast_btn_confirm);
		this.onclickLeftBtn = onClickLeftBtn;
		this.onclickRightBtn = onClickRigthBtn;
		
		return this;
	}
	
	public ACDialog ini(Context cxt, int cont, int leftBtnTitle, int rigthBtnTitle, OnClickListener onClickLeftBtn, OnClickListener onClickRigthBtn) {
		this.cxt = cxt;
		this.msg = ACUtil.getResStr(cont);
		this.leftBtnTitle = ACUtil.getResStr(leftBtnTitle);
		this.rightBtnTitle = ACUtil.getResStr(rigthBtnTitle);
		this.onclickLeftBtn = onClickLeftBtn;
		this.onclickRightBtn = onClickRigthBtn;
		
		return this;
	}

	public ACDialog ini(Context cxt, String cont, String leftBtnTitle, String rigthBtnTitle, OnClickListener onClickLeftBtn, OnClickListener onClickRigthBtn) {
		this.cxt = cxt;
		this.msg = cont;
		this.leftBtnTitle = leftBtnTitle;
		this.rightBtnTitle = rigthBtnTitle;
		this.onclickLeftBtn = onClickLeftBtn;
		this.onclickRightBtn = onClickRigthBtn;

		return this;
	}

	/**
	 * Uses R.string.btn_confirm for its button, while the other single-button forms above use
	 * R.string.toast_btn_confirm.
	 */
	public ACDialog ini(Context cxt, String cont) {
		this.cxt = cxt;
		this.msg = cont;
		this.leftBtnTitle = ACUtil.getResStr(R.string.btn_confirm);
		return this;
	}

	public ACDialog ini(Context cxt, int cont) {
		this.cxt = cxt;
		this.msg = ACUtil.getResStr(cont);
		this.leftBtnTitle = ACUtil.getResStr(R.string.btn_confirm);

		return this;
	}

	public ACDialog ini(
			final Context cxt,
			final String cont,
			final int leftbtnTitle,
			final int rigthBtnTitle,
			final OnClickListener onclickLeftBtn, final OnClickListener onClickRigthBtn) {
		this.cxt = cxt;
		this.msg = cont;
		this.leftBtnTitle = ACUtil.getResStr(leftbtnTitle);
		this.rightBtnTitle = ACUtil.getResStr(rigthBtnTitle);
		this.onclickLeftBtn = onclickLeftBtn;
		this.onclickRightBtn = onClickRigthBtn;
		return this;
	}

	public void show() {
		ACApplication.dismissProgressBar();
		LayoutInflater mInflater = LayoutInflater.from(cxt);
		View mView = mInflater.inflate(R.layout.widgets_ac_dialog, null);
		TextView d_titleTV = (TextView) mView.findViewById(R.id.d_title);
		TextView d_messageTV = (TextView) mView.findViewById(R.id.d_message);

		// Image mode is chosen whenever img is not -1, e.g. img = R.drawable.x hides the title and
		// the message.
		if (ACUtil.isEquals(-1, img)) {
			if (ACUtil.isEmpty(title)) {
				d_titleTV.setVisibility(View.GONE);
			} else {
				d_titleTV.setVisibility(View.VISIBLE);
				d_titleTV.setText(title);
			}

			d_messageTV.setText(msg);
			d_messageTV.setGravity(gravity);
		} else {
			d_titleTV.setVisibility(View.GONE);
			d_messageTV.setVisibility(View.GONE);

			ImageView img = (ImageView) mView.findViewById(R.id.img);
			img.setVisibility(View.VISIBLE);
			img.setBackgroundResource(this.img);
		}

		Button leftButton = (Button) mView.findViewById(R.id.leftButton);
		if (ACUtil.isEmpty(leftBtnTitle)) {
			leftButton.setVisibility(View.GONE);
			// The separator is hidden as soon as either button is absent, so it shows only when
			// both buttons are present.
			mView.findViewById(R.id.btn_sep).setVisibility(View.GONE);
		} else {
			leftButton.setText(leftBtnTitle);
			leftButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog closes before the callback runs; the callback gets the static
					// dialog and the button's view id as its which argument.
					dialog.dismiss();
					if (onclickLeftBtn != null)
						onclickLeftBtn.onClick(dialog, R.id.leftButton);
				}
			});
		}

		Button rightButton = (Button) mView.findViewById(R.id.rightButton);
		if (ACUtil.isEmpty(rightBtnTitle)) {
			rightButton.setVisibility(View.GONE);
			mView.findViewById(R.id.btn_sep).setVisibility(View.GONE);
		} else {
			rightButton.setText(rightBtnTitle);
			rightButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (onclickRightBtn != null)
						onclickRightBtn.onClick(dialog, R.id.rightButton);
				}
			});
		}
		// Only the dialog stored in the static field is dismissed here, before that field is
		// overwritten below.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		// The dialog is created empty and its content view is set on the window after show,
		// because AlertDialog installs its own layout while showing and would replace an earlier
		// one.
		dialog = new AlertDialog.Builder(cxt).create();
		
		try {
			if (isSysAlert) {
				// TYPE_SYSTEM_ALERT lets the dialog appear above other windows without an
				// activity, which Android allows only with the system-alert-window permission.
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			// Any exception from show is ignored, so the content view and cancelable flag below
			// are still applied.
			dialog.show();
		} catch (Exception e) {
			
		}

		dialog.getWindow().setContentView(mView);
		// With the default false, neither the back key nor a touch outside closes the dialog; only
		// a button does.
		dialog.setCancelable(cancelable);
	}
}
