/*
 * Launch screen with four direction buttons. A tap loads the stored Order from ACPref, sets its
 * direction to the enum's string form, saves it back, and opens MainLineCondActivity.
 */
package com.ac.together.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ac.libs.preference.ACPref;
import com.ac.together.R;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.model.Order;
import com.ac.together.utils.enums.OrderDirectEnum;

/**
 * 启动页: 选择拼车方向 (去机场、从机场出发、去火车站、从火车站出发)
 */
public class MainDirectActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_direct_activity);

		iniDirect(R.id.main_direct_go_air, OrderDirectEnum.goAir);
		iniDirect(R.id.main_direct_leave_air, OrderDirectEnum.leaveAir);
		iniDirect(R.id.main_direct_go_train, OrderDirectEnum.goTrain);
		iniDirect(R.id.main_direct_leave_train, OrderDirectEnum.leaveTrain);
	}

	/**
	 * 选择方向后保存到订单，进入线路查询
	 */
	private void iniDirect(int resID, final OrderDirectEnum direct) {
		findViewById(resID).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The order is read and written on each tap, so the Order saved in preferences
				// carries the chosen direction to the next screen.
				Order order = ACPref.getInstance().getObject(Order.class);
				order.setDirection(direct.toString());
				ACPref.getInstance().putObject(order);
				startActivity(new Intent(cxt, MainLineCondActivity.class));
			}
		});
	}
}
