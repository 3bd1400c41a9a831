/*
 * Renders the "mine" list from MAMine rows, choosing one of four layouts from each row's type.
 * That same type is reported to the list, so a recycled view always comes from the matching
 * layout. Header rows are shown unbound and cannot be clicked, the person row shows a name and an
 * avatar, and the other rows show their title.
 */
package com.ac.together.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ac.libs.http.ACServer;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.ACBaseAdapter;
import com.ac.together.model.MAMine;
import com.ac.together.utils.ConstUrl;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * “我的”列表: 按 MAMine 的 type 显示间隔、头像和名字、条目、注销按钮
 */
public class MineAdapter extends ACBaseAdapter {

	// 按 type 排列: header, person, normal, btn
	private static final int[] LAYOUTS = { R.layout.pub_list_view_header_adapter, R.layout.mine_person_adapter,
			R.layout.mine_normal_adapter, R.layout.mine_btn_adapter };

	public MineAdapter(ACBaseAdapter.Builder builder) {
		super.init(builder);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MAMine mine = (MAMine) reses.get(position);
		if (ACUtil.isNull(convertView)) {
			// getType() indexes LAYOUTS directly, so a type outside 0–3 throws here.
			convertView = layoutInflater.inflate(LAYOUTS[mine.getType()], parent, false);
		}
		if (mine.isHeader()) {
			return convertView;
		}
		TextView title = (TextView) convertView.findViewById(R.id.title);
		if (mine.isPerson()) {
			// title 为头像图片名, cont 为名字
			title.setText(mine.cont);
			ImageView img = (ImageView) convertView.findViewById(R.id.img);
			// With no picture name the default drawable is set explicitly, which also replaces an
			// avatar left in a recycled view.
			if (ACUtil.isEmpty(mine.title)) {
				img.setImageResource(R.drawable.pic_default);
			} else {
				ImageLoader.getInstance().displayImage(ACServer.url(ConstUrl.API_USER_PIC + "/" + mine.title), img);
			}
		} else {
			title.setText(mine.title);
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with the layout chosen in getView, or a recycled view of another layout
		// reaches the wrong binding.
		return ((MAMine) reses.get(position)).getType();
	}

	@Override
	public int getViewTypeCount() {
		return LAYOUTS.length;
	}

	/**
	 * 间隔行不可点击
	 */
	@Override
	public boolean isEnabled(int position) {
		return !((MAMine) reses.get(position)).isHeader();
	}
}
