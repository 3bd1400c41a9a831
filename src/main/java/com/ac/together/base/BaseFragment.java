/*
 * Base fragment for screens hosted in MainActivity. onActivityCreated captures the host activity
 * and root view that the other helpers rely on. Chat login is retried on every resume and whenever
 * the fragment is shown again, and the tab bar visibility last set by this fragment is reapplied
 * when it is unhidden. Observer updates run onClickBack, and broadcasts registered through
 * registerReceiver go to handleReceiver until onDestroy unregisters the receiver.
 */
package com.ac.together.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ac.libs.utils.ACPopupWindow;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.activity.MainActivity;
import com.ac.together.utils.UserUtil;
import com.ac.together.view.TitleView;

import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

public class BaseFragment extends Fragment implements Observer {
	private static final Logger LOG = Logger.getLogger(BaseFragment.class);

	protected BaseFragment self;
	protected FragmentActivity fragmentActivity = null;

	protected View parentView;

	protected TitleView titleView = null;// 顶部导航

	protected ACPopupWindow acPopupWindow = new ACPopupWindow();// 弹出窗口

	/**
	 * update only acts when this is set; subclasses can assign OnClickBackOne or OnClickBackHome.
	 */
	protected View.OnClickListener onClickBack = null;// 默认为null；如果要自己处理，先实例化

	protected boolean isReloadOnHiddenFalse = false;// 为false表示刚刚加载

	/**
	 * Starts as GONE, so a fragment that never calls setTabBarVisibility hides the tab bar when it
	 * is shown again.
	 */
	private int visibility = View.GONE;

	private InternalReceiver internalReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.isReloadOnHiddenFalse = false;
		this.self = this;
		// fragmentActivity and parentView are null until here, so iniNav and the back listeners
		// only work after this callback.
		this.fragmentActivity = getActivity();
		this.parentView = getView();
	}

	@Override
	public void onResume() {
		super.onResume();

		UserUtil.loginChat(fragmentActivity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (!hidden) {
			// Restores the tab bar visibility this fragment last set, since another fragment may
			// have changed it while this one was hidden.
			setTabBarVisibility(visibility);
			UserUtil.loginChat(fragmentActivity);
		}
	}

	/**
	 * 底部栏显示与否
	 * 
	 * @param visibility
	 */
	public void setTabBarVisibility(int visibility) {
		// The host activity must be a MainActivity, otherwise this cast throws ClassCastException.
		this.visibility = visibility;
		((MainActivity) fragmentActivity).tabBar.setVisibility(visibility);
	}

	/**
	 * 初始化导航
	 */
	protected void iniNav(TitleView.TitleViewBuilder titleViewBuilder) {
		// The fragment layout must contain a TitleView with id title.
		titleView = (TitleView) parentView.findViewById(R.id.title);
		titleView.ini(titleViewBuilder);
	}

	/**
	 * 点击返回
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (ACUtil.isNotNull(onClickBack)) {
			onClickBack.onClick(null);
		}
	}

	/**
	 * 返回到前一页面
	 */
	public class OnClickBackOne implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			fragmentActivity.getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * 返回到首页
	 */
	public class OnClickBackHome implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Flags -1 include the inclusive bit, so this pops the entry with id 0 and everything
			// above it.
			fragmentActivity.getSupportFragmentManager().popBackStack(0, -1);
		}
	}

	/**
	 * 跳转到其它的activity，并finish目前的activity
	 */
	protected void startActivityWithFinish(Context cxt, Class<?> cls) {
		// cxt must be an Activity for the cast below to succeed.
		startActivity(cxt, cls);
		((Activity) cxt).finish();
	}

	/**
	 * 跳转到其它的activity
	 */
	protected void startActivity(Context cxt, Class<?> cls) {
		Intent intent = new Intent(cxt, cls);
		startActivity(intent);
	}

	/**
	 * 注册接收指定action的广播
	 */
	protected final void registerReceiver(String[] actionArray) {
		// A null array registers nothing.
		if (actionArray == null) {
			return;
		}

		// 生成广播处理
		IntentFilter intentfilter = new IntentFilter();
		for (String action : actionArray) {
			intentfilter.addAction(action);
		}

		// 注册广播
		if (internalReceiver == null) {
			internalReceiver = new InternalReceiver();
		}
		getActivity().registerReceiver(internalReceiver, intentfilter);
	}

	private class InternalReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts without an action are dropped before reaching handleReceiver.
			if (intent == null || intent.getAction() == null) {
				return;
			}
			handleReceiver(context, intent);
		}
	}

	/**
	 * Does nothing by default; subclasses override it to react to registered actions.
	 */
	protected void handleReceiver(Context context, Intent intent) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (internalReceiver != null) {
			getActivity().unregisterReceiver(internalReceiver);
			internalReceiver = null;
		}
	}

}
