/*
 * ListView that owns a pull-down header and a load-more footer. onTouchEvent tracks finger
 * movement and resizes the header's first child by the drag distance divided by a damping factor.
 * Releasing past the header height calls startRefresh; otherwise the header collapses. A scroll
 * that stops on the last row, or a tap on the footer, calls startLoadMore. The refreshing and
 * loadingMore flags block repeat callbacks until the caller resets them with stopRefresh or
 * stopLoadMore, and keyRefreshTime links the header's last-refresh text to ACPref.
 */
package com.ac.libs.scrollListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACDateUtil;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;

/**
 * 带下拉刷新头部、加载更多尾部的列表。
 * 下拉超过头部高度后松手 -> onRefresh;点击尾部或滚动到底 -> onLoadMore。
 * 数据回来后调用 stopRefresh / stopLoadMore 复位。
 */
public class ACScrollListViewBody extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * The finger movement is divided by this value: a 90px drag grows the header by 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f;// 下拉阻尼

	/**
	 * 保存上次刷新时间的键(ACPref)
	 */
	public String keyRefreshTime = null;

	private IXListViewListener xListViewListener = null;

	private View headerContent = null;
	private TextView headerHintTV = null;
	private TextView headerTimeTV = null;
	/**
	 * Threshold in pixels, 60dp, for example 120px at density 2; the header must be pulled past it
	 * to refresh, and it is held at this height while refreshing.
	 */
	private int headerHeight = 0;

	private TextView footerHintTV = null;

	private boolean pullRefreshEnable = true;
	private boolean refreshing = false;
	private boolean loadingMore = false;

	/**
	 * -1 means no gesture is being tracked; it is reset on up or cancel.
	 */
	private float lastY = -1;

	public ACScrollListViewBody(Context context) {
		super(context);
		ini(context);
	}

	public ACScrollListViewBody(Context context, AttributeSet attrs) {
		super(context, attrs);
		ini(context);
	}

	public ACScrollListViewBody(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ini(context);
	}

	private void ini(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

		// 头部
		ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.ac_scroll_listview_header, this, false);
		headerContent = headerView.getChildAt(0);
		headerHintTV = (TextView) headerView.findViewById(R.id.title);
		headerTimeTV = (TextView) headerView.findViewById(R.id.cont);
		// The header starts collapsed; its visible height is the layout height of its first child,
		// not of the header view itself.
		setHeaderHeight(0);
		// Added as non-selectable, so list position 0 is always the header.
		addHeaderView(headerView, null, false);

		// 尾部
		View footerView = inflater.inflate(R.layout.ac_scroll_listview_footer, this, false);
		footerHintTV = (TextView) footerView.findViewById(R.id.title);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);

		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener xListViewListener) {
		this.xListViewListener = xListViewListener;
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	/**
	 * 刷新结束:记录刷新时间,收起头部
	 */
	public void stopRefresh() {
		// The guard makes extra calls do nothing, and the time is stored only for a refresh that
		// actually ran.
		if (refreshing) {
			refreshing = false;
			if (ACUtil.isNotNull(keyRefreshTime)) {
				// ACPref must already be initialized here, or getInstance returns null.
				ACPref.getInstance().put(keyRefreshTime, System.currentTimeMillis());
			}
			setHeaderHeight(0);
		}
	}

	/**
	 * 加载更多结束:尾部恢复
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerHintTV.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A MOVE arriving without a DOWN seen by this view starts tracking at the current
			// point, giving a delta of zero.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int visibleHeight = getHeaderHeight();
			// Only at the top of the list: a downward drag grows the header, and an upward drag
			// can shrink a header that is already open.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (visibleHeight > 0 || deltaY > 0)) {
				// Example: with the header at 40px, a 36px drag down gives 40 + 20 = 60; dragging
				// up never goes below 0.
				visibleHeight = Math.max(0, (int) (visibleHeight + deltaY / OFFSET_RADIO));
				setHeaderHeight(visibleHeight);
				if (visibleHeight > headerHeight) {
					headerHintTV.setText(R.string.xlistview_header_hint_ready);
				} else {
					headerHintTV.setText(R.string.xlistview_header_hint_normal);
				}
				// Keeps the list pinned to the top while the header grows.
				setSelection(0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pullRefreshEnable && !refreshing) {
				// Releasing beyond the threshold starts a refresh; otherwise a partly opened
				// header snaps closed.
				if (getHeaderHeight() > headerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		default:
			break;
		}
		// The ListView still receives every event, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 用户滚动停止在最后一项(尾部)时加载更多
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void startRefresh() {
		refreshing = true;
		// The header is held at exactly the threshold height while the listener loads.
		setHeaderHeight(headerHeight);
		headerHintTV.setText(R.string.xlistview_header_hint_loading);
		if (ACUtil.isNotNull(xListViewListener)) {
			xListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Stops a second onLoadMore from firing while one is in progress.
		if (!loadingMore) {
			loadingMore = true;
			footerHintTV.setText(R.string.xlistview_header_hint_loading);
			if (ACUtil.isNotNull(xListViewListener)) {
				xListViewListener.onLoadMore();
			}
		}
	}

	private int getHeaderHeight() {
		return headerContent.getLayoutParams().height;
	}

	/**
	 * 头部可见高度;展开时显示上次刷新时间
	 */
	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		lp.height = height;
		headerContent.setLayoutParams(lp);
		// The last-refresh time is updated only when the header is open and a time has been saved;
		// otherwise the previous text stays.
		if (height > 0 && ACUtil.isNotNull(keyRefreshTime)) {
			long time = ACPref.getInstance().getLong(keyRefreshTime);
			if (time > 0) {
				headerTimeTV.setText(getContext().getString(R.string.xlistview_header_last_time) + ACDateUtil.format(time, ACDateUtil.MMDDHHMM));
			}
		}
	}
}
