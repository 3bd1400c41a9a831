/*
 * Hosts three tab fragments in one container managed by FragmentUtil. Each tab view switches to
 * its fragment on click, and every fragment also observes back presses through a shared
 * observable. The map tab is shown first, and the order tab's badge image is stored in a static
 * field on ACApplication.
 */
package com.ac.together.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ac.together.R;
import com.ac.together.base.ACApplication;
import com.ac.together.base.BaseFragment;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.fragment.MainFragment;
import com.ac.together.fragment.MineFragment;
import com.ac.together.fragment.OrderHisFragment;
import com.ac.together.utils.FragmentUtil;
import com.ac.together.utils.observables.OnBackPressedObservable;

/**
 * 主页: 底部栏三个页签 地图(MainFragment)、订单(OrderHisFragment)、我的(MineFragment)
 */
public class MainActivity extends BaseFragmentActivity {
	/** 底部栏 */
	public View tabBar = null;

	private OnBackPressedObservable onBackPressedObservable = new OnBackPressedObservable();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		tabBar = findViewById(R.id.tabBar);
		// Set up before the tabs, since both tab clicks and the first fragment go through
		// FragmentUtil.getInstant().
		FragmentUtil.ini(this, R.id.fragment_container);

		// Kept in a local so the same instance serves both its tab and the first display.
		MainFragment mainFragment = new MainFragment();
		iniTab(R.id.tab_main, mainFragment);
		iniTab(R.id.tab_order, new OrderHisFragment());
		iniTab(R.id.tab_mine, new MineFragment());

		// 订单页签的角标
		ACApplication.infoBadgeIV = (ImageView) findViewById(R.id.tab_order).findViewById(R.id.badgebtn_img);

		FragmentUtil.getInstant().addFragment(mainFragment);
	}

	private void iniTab(int resID, final BaseFragment fragment) {
		// Registered as an observer here, so every tab fragment hears back presses, not only the
		// visible one.
		onBackPressedObservable.addObserver(fragment);
		findViewById(resID).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentUtil.getInstant().addFragment(fragment);
			}
		});
	}

	/**
	 * 返回键通知各页签
	 */
	@Override
	public void onBackPressed() {
		// Observers are notified before the default handling runs.
		onBackPressedObservable.onBackPressed();
		super.onBackPressed();
	}
}
