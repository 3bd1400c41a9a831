/*
 * Keeps a hand-managed stack of fragments inside one container view of a single activity, reached
 * through a static instance that ini must create before getInstant returns anything but null.
 * addFragment hides the current top, shows or adds the target, moves it to the end of the list and
 * commits; isShowMainFragment inspects that end.
 */
package com.ac.together.utils;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ac.libs.utils.ACUtil;
import com.ac.together.base.BaseFragment;
import com.ac.together.fragment.MainFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FragmentUtil {

	private static Logger LOG = Logger.getLogger(FragmentUtil.class);

	// 储存目前显示的Fragment
	private List<BaseFragment> baseFragments = null;
	private FragmentActivity fragmentActivity = null;
	private int fragmentID = Integer.MAX_VALUE;

	private static FragmentUtil instant = null;

	public FragmentUtil(FragmentActivity fragmentActivity, int fragmentID) {
		baseFragments = new ArrayList<BaseFragment>();
		this.fragmentActivity = fragmentActivity;
		this.fragmentID = fragmentID;
	}

	public static void ini(FragmentActivity fragmentActivity, int fragmentID) {
		instant = new FragmentUtil(fragmentActivity, fragmentID);
	}

	public static FragmentUtil getInstant() {
		return instant;
	}

	/**
	 * Fragments are only hidden, never removed from the manager, and one already in the list is
	 * moved to the end instead of being added twice; for example, with list [A,B], adding A hides
	 * B, shows A and leaves [B,A].
	 */
	public void addFragment(BaseFragment destFragment) {
		FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();

		// 目前有在显示的Fragment
		if (ACUtil.isNotEmpty(baseFragments)) {
			// Stack最上层的Fragment
			BaseFragment topBaseFragment = baseFragments.get(baseFragments.size() - 1);
			// 影藏目前在显示的Fragment
			fragmentTransaction.hide(topBaseFragment);
		}

		// 目的Fragment已经存在Stack
		if (baseFragments.contains(destFragment)) {
			baseFragments.remove(destFragment);
			fragmentTransaction.show(destFragment);
		} else {
			fragmentTransaction.add(fragmentID, destFragment);
		}

		// 设定目的Fragment为最上层的Fragment
		baseFragments.add(destFragment);

		// 提交
		fragmentTransaction.commit();
	}

	public boolean isShowMainFragment() {
		// False when the list is empty.
		return ACUtil.isNotEmpty(baseFragments) && baseFragments.get(baseFragments.size() - 1) instanceof MainFragment;
	}
}
