/*
 * Stand-in for the yuntongxun (容联) chat SDK's ChattingActivity: a plain chat screen with the account given
 * in the extra "recipients". It shows who is chatting (the account signed in to chat, ECPreferences
 * SETTING_USERID) with whom, a box and a send button; what is sent is listed above the box.
 */
package com.yuntongxun.ecdemo.ui.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;

import java.io.InvalidClassException;

public class ChattingActivity extends Activity {
	public static final String RECIPIENTS = "recipients";

	private String me = "";
	private String recipient = "";
	private ArrayAdapter<String> messages = null;
	private EditText box = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = ECPreferences.getString(ECPreferenceSettings.SETTING_USERID);
		recipient = getIntent().getStringExtra(RECIPIENTS);
		saveContact(recipient);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(me + " → " + recipient);
		root.addView(title);

		messages = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = new ListView(this);
		list.setAdapter(messages);
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout footer = new LinearLayout(this);
		box = new EditText(this);
		footer.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = box.getText().toString().trim();
				if (text.length() > 0) {
					messages.add(me + ": " + text);
					box.setText("");
				}
			}
		});
		footer.addView(send);
		root.addView(footer);
		setContentView(root);
	}

	@Override
	protected void onDestroy() {
		saveContact("");
		super.onDestroy();
	}

	/**
	 * The chat in front, as ECPreferences SETTING_CHATTING_CONTACTID ("" when none).
	 */
	private void saveContact(String contact) {
		try {
			ECPreferences.savePreference(ECPreferenceSettings.SETTING_CHATTING_CONTACTID, contact, true);
		} catch (InvalidClassException e) {
			throw new IllegalStateException(e);
		}
	}
}
