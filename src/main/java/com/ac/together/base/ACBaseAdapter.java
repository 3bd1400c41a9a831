/*
 * Base list adapter that holds a context, an inflater, an item list and an optional owning
 * fragment; subclasses set these through ini or init with a Builder and override getView. Count
 * and items come straight from the list, and each item id is its position.
 */
package com.ac.together.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ac.libs.utils.ACUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter基础类
 */
public class ACBaseAdapter extends BaseAdapter {
	public LayoutInflater layoutInflater = null;
	public Context cxt = null;
	public FragmentActivity fragmentActivity = null;
	public BaseFragment baseFragment = null;

	public List reses = new ArrayList();

	/**
	 * A null context falls back to the application instance; this overload also clears
	 * baseFragment so a reused adapter drops its old fragment.
	 */
	public void ini(Context cxt, List reses) {
		if (ACUtil.isNull(cxt)) {
			cxt = ACApplication.getInstance();
		}
		layoutInflater = LayoutInflater.from(cxt);
		this.cxt = cxt;
		this.reses = reses;

		this.baseFragment = null;
	}

	public void ini(Context cxt, List reses, BaseFragment baseFragment) {
		if (ACUtil.isNull(cxt)) {
			cxt = ACApplication.getInstance();
		}
		layoutInflater = LayoutInflater.from(cxt);
		this.cxt = cxt;
		this.reses = reses;

		this.baseFragment = baseFragment;
	}

	/**
	 * 初始化
	 * 
	 * @param builder
	 */
	public void init(ACBaseAdapter.Builder builder) {
		// Takes builder values as given; a Builder defaults to the application context and a fresh
		// empty list.
		this.layoutInflater = LayoutInflater.from(builder.cxt);
		this.cxt = builder.cxt;
		this.reses = builder.reses;
		this.baseFragment = builder.baseFragment;
	}

	public static class Builder {
		public Context cxt = ACApplication.getInstance();

		public List reses = new ArrayList();

		public BaseFragment baseFragment = null;

		public static ACBaseAdapter.Builder getInstant() {
			return new ACBaseAdapter.Builder();
		}

		public ACBaseAdapter.Builder cxt(Context cxt) {
			this.cxt = cxt;
			return this;
		}

		public ACBaseAdapter.Builder reses(List reses) {
			this.reses = reses;
			return this;
		}

		public ACBaseAdapter.Builder baseFragment(BaseFragment baseFragment) {
			this.baseFragment = baseFragment;
			return this;
		}
	}

	@Override
	public int getCount() {
		// reses must be non-null; ini and init store the given list without a check.
		return reses.size();
	}

	@Override
	public Object getItem(int position) {
		return reses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
