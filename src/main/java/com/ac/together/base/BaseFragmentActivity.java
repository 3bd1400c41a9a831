/*
 * Base activity with no title bar that records itself as ACApplication.cxtNow on resume. Touch
 * handling hides the soft keyboard on press and treats a fast, long rightward swipe as a back
 * press. onBackPressed pops a fragment when the back stack has entries, and finishes the activity
 * otherwise. It also provides navigation-bar setup and activity start helpers.
 */
package com.ac.together.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.ac.libs.utils.ACSysUtil;
import com.ac.together.R;
import com.ac.together.utils.ObjUtil;
import com.ac.together.view.TitleView;

import org.apache.log4j.Logger;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Static, so the 1500 ms swipe-back cooldown is shared across every activity instance.
	 */
	private static long lastTimeBack = -1;
	private static Logger LOG = Logger.getLogger(BaseFragmentActivity.class);

	protected Context cxt = null;

	protected TitleView titleView = null;// 顶部导航

	// 用于获取手指按下的位置
	private float xDown;
	private float xMove;

	// 用于计算手指滑动的速度
	private VelocityTracker velocityTracker;
	// 滑动速度达到XSPEED_MIN，XDISTANCE_MIN认为是滑动返回
	private static final int XSPEED_MIN = ACSysUtil.getScreenWidth() / 2;
	private static final int XDISTANCE_MIN = ACSysUtil.getScreenWidth() / 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.cxt = this;
		// requestWindowFeature must run before setContentView, so subclasses call super.onCreate
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ACApplication.cxtNow = this;
	}

	/**
	 * 手指是否在移动中
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tracker is created lazily and fed every event, so it is non-null in the MOVE and UP
		// branches.
		createVelocityTracker(event);
		switch (event.getAction()) {
		// 用户按下手指时，记录按下的坐标并隐藏软键盘
		case MotionEvent.ACTION_DOWN:
			xDown = event.getRawX();
			View view = BaseFragmentActivity.this.getCurrentFocus();
			if (ObjUtil.isObjNotNull(view)) {
				// 去除焦点
				view.clearFocus();
				InputMethodManager im = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
				IBinder windowToken = view.getWindowToken();
				if (ObjUtil.isObjNotNull(windowToken)) {
					im.hideSoftInputFromWindow(windowToken, 0);
				}
			}
			break;
		// 用户在屏幕上移动手指时，不断记录最新位置
		case MotionEvent.ACTION_MOVE:
			xMove = event.getRawX();
			// 获取手指在X轴上的移动距离
			int distanceX = (int) (xMove - xDown);
			// 获取顺时速度
			int xSpeed = getScrollVelocity();
			long currMillis = System.currentTimeMillis();
			// 当滑动距离大于XDISTANCE_MIN，滑动速度大于XSPEED_MIN，视为用户想返回上一层Activity
			if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN && (currMillis - lastTimeBack) > 1500) {
				onBackPressed();
				lastTimeBack = currMillis;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Releases the tracker at finger up; the next event creates a new one.
			recycleVelocityTracker();
			break;
		}
		// 不屏蔽其他操作
		return super.onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		// 有回退栈时只退出最上层的Fragment,不关闭页面
		boolean hasBackStack = getSupportFragmentManager().getBackStackEntryCount() > 0;
		super.onBackPressed();
		if (!hasBackStack) {
			new OnClickBack().onClick(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 创建速度跟踪者
	 */
	private void createVelocityTracker(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	/**
	 * 回收速度跟踪者
	 */
	private void recycleVelocityTracker() {
		velocityTracker.recycle();
		velocityTracker = null;
	}

	/**
	 * 获取滑动速度
	 * 
	 * @return 滑动速度
	 */
	private int getScrollVelocity() {
		// Units of 1000 ms give pixels per second; the absolute value drops direction, which
		// distanceX already checks.
		velocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) velocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	/**
	 * 初始化导航
	 */
	protected void iniNav(TitleView.TitleViewBuilder titleViewBuilder) {
		titleView = (TitleView) findViewById(R.id.title);
		titleView.ini(titleViewBuilder);
	}

	/**
	 * 初始化导航
	 */
	protected void iniTitleView() {
		// Only looks up the title view, without calling ini on it.
		titleView = (TitleView) findViewById(R.id.title);
	}

	public class OnClickBack implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/**
	 * 跳转到其它的activity，并finish目前的activity
	 */
	protected void startActivityWithFinish(Context cxt, Class<?> cls) {
		startActivity(cxt, cls);
		finish();
	}

	/**
	 * 跳转到其它的activity
	 */
	protected void startActivity(Context cxt, Class<?> cls) {
		Intent intent = new Intent(cxt, cls);
		startActivity(intent);
	}
}
