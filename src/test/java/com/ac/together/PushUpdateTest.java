/*
 * Two Robolectric tests against the test server. One checks that the push channel and user ids
 * given to MessageDeal.updUser reach the server account, the stored User and the UserCache. The
 * other follows an update notice. It posts a notification and a dialog, and the dialog's right
 * button starts DownloadService. The test then runs the service by hand, waits for notification 0
 * to report success, compares the saved file byte for byte with what the server serves, and checks
 * that the notification's tap intent views that file.
 */
package com.ac.together;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ac.libs.preference.ACPref;
import com.ac.libs.update.DownloadService;
import com.ac.libs.update.NotifyUpdate;
import com.ac.libs.utils.ACConst;
import com.ac.libs.utils.ACUtil;
import com.ac.together.activity.MainDirectActivity;
import com.ac.together.model.User;
import com.ac.together.model.UserCache;
import com.baidu.push.example.MessageDeal;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

public class PushUpdateTest extends JobTestBase {

	@Test
	public void pushIdsReachTheAccount() throws Exception {
		final User user = signIn("13900000019", "推送");
		MessageDeal.updUser(RuntimeEnvironment.getApplication(), "ch1", "u1");
		// The same login body serves every read below, so all of them see the one account.
		final String login = "{\"accLike\":\"" + user.getAcc() + "\",\"pwd\":\"" + ACUtil.encPwd("secret1") + "\"}";
		// The lambda posts login again on each check, so it turns true once the pushed channel id
		// is stored on the server.
		waitFor(() -> "ch1".equals(post("login", login).getJSONObject("data").getString("baiduChannelId")));
		assertEquals("u1", post("login", login).getJSONObject("data").getString("baiduUserId"));
		assertEquals("ch1", ACPref.getInstance().getObject(User.class).getBaiduChannelId());
		assertEquals("u1", ACPref.getInstance().getObject(User.class).getBaiduUserId());
		String cache = new Gson().toJson(ACPref.getInstance().getObject(UserCache.class));
		// UserCache is checked as Gson JSON by its field names, not through getters.
		assertTrue(cache.contains("\"baiduUserId\":\"u1\"") && cache.contains("\"baiduChannelId\":\"ch1\""));
	}

	@Test
	public void updateDownloadsTheApkAndOffersInstall() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MainDirectActivity activity = Robolectric.buildActivity(MainDirectActivity.class).setup().get();
		new NotifyUpdate(activity).notify(NotifyUpdate.NOTIFY_TYPE_ALL, "新版本1.1", "http://203.0.113.10/apk/flightpool.apk");
		final ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// The update notice is notification 0; the download later reuses that id to report
		// progress and success.
		assertEquals("新版本1.1", shadowOf(nm.getNotification(0)).getContentText().toString());

		ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
		// Robolectric records the started service rather than running it. The service is matched
		// by action and then built and started by hand.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals("com.ac.libs.update.DownloadService", started.getAction());
		// Flags 0, start id 1.
		Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);

		final String done = app.getString(R.string.download_success);
		// String.valueOf keeps the comparison from throwing while the content text is still null.
		waitFor(() -> nm.getNotification(0) != null && done.equals(String.valueOf(shadowOf(nm.getNotification(0)).getContentText())));
		File apk = new File(ACConst.CACHE_DIR_APK, "flightpool.apk");
		// The expected bytes are fetched from the same server path the download used.
		InputStream in = new URL(server.getBaseUrl() + "/apk/flightpool.apk").openStream();
		ByteArrayOutputStream served = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			served.write(b);
		}
		in.close();
		assertArrayEquals(served.toByteArray(), Files.readAllBytes(apk.toPath()));
		Notification install = nm.getNotification(0);
		// The PendingIntent's saved intent shows what a tap would launch: ACTION_VIEW on the
		// downloaded file's Uri.
		Intent view = shadowOf(install.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(apk), view.getData());
	}
}
