/*
 * Dialog that shows only a ProgressBar and can be cancelled; it can be created only through
 * buildDialog, which takes the Context held by the nested builder.
 */
package com.ac.libs.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 进度条对话框
 */
public class ACProgressBarDialog extends Dialog {

	public static class ACProgressBarDialogBuilder {
		private final Context cxt;

		public ACProgressBarDialogBuilder(Context cxt) {
			this.cxt = cxt;
		}
	}

	private ACProgressBarDialog(Context cxt) {
		super(cxt);
		setContentView(new ProgressBar(cxt));
		setCancelable(true);
	}

	public static ACProgressBarDialog buildDialog(ACProgressBarDialogBuilder builder) {
		return new ACProgressBarDialog(builder.cxt);
	}
}
