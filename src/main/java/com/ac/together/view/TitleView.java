/*
 * Builds a title bar from three buttons (left, title, right) inflated from a layout. Each button
 * is shown, labelled and given a listener only when it has non-empty text. Callers set it up in
 * one of two ways. The resource-ID ini overloads load texts into this view's fields and then call
 * the no-argument ini. ini(TitleViewBuilder) applies a builder's public fields directly and leaves
 * this view's fields untouched. No method here hides a button or removes a listener, so a later
 * call can add to an earlier one but cannot undo it.
 */
package com.ac.together.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ac.libs.utils.ACUtil;
import com.ac.together.R;

public class TitleView extends FrameLayout {
	
	/**
	 * Looked up once in the constructor; every ini method uses them without null checks.
	 */
	private Button leftBtn;
	private Button titleBtn;
	private Button rightBtn;
	
	/**
	 * Stored texts and listeners that the no-argument ini reads; they keep their values between
	 * calls.
	 */
	private String leftBtnText = null;
	private String titleText = null;
	private String rightBtnText = null;
	
	private OnClickListener onClickLeftBtn = null;
	private OnClickListener onClickTitleBtn = null;
	private OnClickListener onClickRightBtn = null;

	public TitleView(Context context) {
		
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		
		this(context, attrs, 0);
	}

	/**
	 * Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
	 * which lets findViewById below find the three buttons.
	 */
	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.title_view, this, true);
		
		leftBtn = (Button) findViewById(R.id.nav_left_btn);
		titleBtn = (Button) findViewById(R.id.nav_title_btn);
		rightBtn = (Button) findViewById(R.id.nav_right_btn);
	}
	
	/**
	 * Sets only the left and title values, so right text and listener stored by an earlier call
	 * stay in place and are applied again.
	 */
	public void ini(int leftBtnTextID, int titleTextID, OnClickListener onClickLeftBtn) {
		
		leftBtnText = ACUtil.getResStr(leftBtnTextID);
		titleText = ACUtil.getResStr(titleTextID);
		this.onClickLeftBtn = onClickLeftBtn;
		ini();
	}
	
	public void ini(int leftBtnTextID, int titleTextID, int rightBtnTextID, OnClickListener onClickLeftBtn, OnClickListener onClickRightBtn) {
		
		leftBtnText = ACUtil.getResStr(leftBtnTextID);
		titleText = ACUtil.getResStr(titleTextID);
		rightBtnText = ACUtil.getResStr(rightBtnTextID);
		this.onClickLeftBtn = onClickLeftBtn;
		this.onClickRightBtn = onClickRightBtn;
		ini();
	}

	/**
	 * For each button, empty text means nothing happens at all, even if a listener is stored; a
	 * null listener leaves the button visible and labelled but without a new listener.
	 */
	public void ini() {
		if (ACUtil.isNotEmpty(leftBtnText)) {
			leftBtn.setVisibility(View.VISIBLE);
			leftBtn.setText(leftBtnText);
			if (ACUtil.isNotNull(onClickLeftBtn)) {
				leftBtn.setOnClickListener(onClickLeftBtn);
			}
		}

		if (ACUtil.isNotEmpty(titleText)) {
			titleBtn.setVisibility(View.VISIBLE);
			titleBtn.setText(titleText);
			if (ACUtil.isNotNull(onClickTitleBtn)) {
				titleBtn.setOnClickListener(onClickTitleBtn);
			}
		}

		if (ACUtil.isNotEmpty(rightBtnText)) {
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setText(rightBtnText);
			if (ACUtil.isNotNull(onClickRightBtn)) {
				rightBtn.setOnClickListener(onClickRightBtn);
			}
		}
	}
	
	/**
	 * Follows the same per-button rules as the no-argument ini, but takes all values from the
	 * builder; a null builder throws a NullPointerException at the first field read.
	 */
	public void ini(TitleViewBuilder builder) {
		if (ACUtil.isNotEmpty(builder.navLeftBtnText)) {
			leftBtn.setVisibility(View.VISIBLE);
			leftBtn.setText(builder.navLeftBtnText);
			if (ACUtil.isNotNull(builder.onClickLeftBtn)) {
				leftBtn.setOnClickListener(builder.onClickLeftBtn);
			}
		}

		if (ACUtil.isNotEmpty(builder.navTitleText)) {
			titleBtn.setVisibility(View.VISIBLE);
			titleBtn.setText(builder.navTitleText);
			if (ACUtil.isNotNull(builder.onClickTitleBtn)) {
				titleBtn.setOnClickListener(builder.onClickTitleBtn);
			}
		}

		if (ACUtil.isNotEmpty(builder.navRightBtnText)) {
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setText(builder.navRightBtnText);
			if (ACUtil.isNotNull(builder.onClickRightBtn)) {
				rightBtn.setOnClickListener(builder.onClickRightBtn);
			}
		}
	}
	
	/**
	 * Fluent holder: each setter returns this so calls can chain, e.g. new
	 * TitleViewBuilder().navTitleText(id).onClickLeftBtn(l). A later setter for the same slot
	 * overwrites the earlier value. The int overloads resolve the string resource at once.
	 */
	public static class TitleViewBuilder {
		
		public String navLeftBtnText = null;
		public String navTitleText = null;
		public String navRightBtnText = null;
		
		public OnClickListener onClickLeftBtn = null;
		public OnClickListener onClickTitleBtn = null;
		public OnClickListener onClickRightBtn = null;
		
		public TitleViewBuilder navLeftBtnText(String navLeftBtnText) {
			
			this.navLeftBtnText = navLeftBtnText;
			return this;
		}
		
		public TitleViewBuilder navLeftBtnText(int navLeftBtnTextID) {
			
			this.navLeftBtnText = ACUtil.getResStr(navLeftBtnTextID);
			return this;
		}
		
		public TitleViewBuilder onClickLeftBtn(OnClickListener onClickLeftBtn) {
			
			this.onClickLeftBtn = onClickLeftBtn;
			return this;
		}
		
		public TitleViewBuilder navTitleText(String navTitleText) {
			
			this.navTitleText = navTitleText;
			return this;
		}
		
		public TitleViewBuilder navTitleText(int navTitleTextID) {
			
			this.navTitleText = ACUtil.getResStr(navTitleTextID);
			return this;
		}
		
		public TitleViewBuilder onClickTitleBtn(OnClickListener onClickTitleBtn) {
			
			this.onClickTitleBtn = onClickTitleBtn;
			return this;
		}
		
		public TitleViewBuilder navRightBtnText(String navRightBtnText) {
			
			this.navRightBtnText = navRightBtnText;
			return this;
		}
		
		public TitleViewBuilder navRightBtnText(int navRightBtnTextID) {
			
			this.navRightBtnText = ACUtil.getResStr(navRightBtnTextID);
			return this;
		}
		
		public TitleViewBuilder onClickRightBtn(OnClickListener onClickRightBtn) {
			
			this.onClickRightBtn = onClickRightBtn;
			return this;
		}
		
	}

}
