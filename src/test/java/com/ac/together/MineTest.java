/*
 * Runs the flows of the "mine" tab against the local server: changing the surname, uploading an
 * avatar through the album and crop steps, cancelling a crop, logging out, resuming a capture
 * after the screen is recreated, and sending feedback. serverUser logs in with the account and
 * password that signIn registers, to read what the server stored. row idles the main looper before
 * reading a list child, so refreshed adapters are laid out. tap walks a view tree to click a
 * button by its text. Results are handed back by hand with receiveResult.
 */
package com.ac.together;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACUtil;
import com.ac.together.activity.MainActivity;
import com.ac.together.activity.MineFeedbackActivity;
import com.ac.together.activity.MineInfoActivity;
import com.ac.together.activity.MineInfoEditActivity;
import com.ac.together.fragment.MineFragment;
import com.ac.together.model.User;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends JobTestBase {

	private JSONObject serverUser() throws Exception {
		// Uses the same account and hashed password as signIn, so it only works after signIn with
		// 13800000001.
		return post("login", "{\"accLike\":\"13800000001\",\"pwd\":\"" + ACUtil.encPwd("secret1") + "\"}").getJSONObject("data");
	}

	/** The list row as the screen shows it after the pending work ran. */
	private static View row(ListView list, int i) {
		// getChildAt returns laid-out views, which reflect data changes only after the pending
		// work has run.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(i);
	}

	/** Taps the button of the open action sheet that has this text. */
	private static boolean tap(View v, String text) {
		// Depth-first search that stops at the first button whose text matches. It returns false
		// when no button matches, and the click's own result otherwise.
		if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (tap(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void nicknameAvatarLogout() throws Exception {
		signIn("13800000001", "张");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tab's clickable part is the button inside the badge button layout.
		main.findViewById(R.id.tab_mine).findViewById(R.id.badgebtn_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Finds the tab by its type rather than by position among the manager's fragments.
		Fragment tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
		ListView mine = (ListView) tab.getView().findViewById(R.id.list_view);
		assertEquals("张先生", ((TextView) row(mine, 1).findViewById(R.id.title)).getText().toString());
		shadowOf(mine).performItemClick(1);
		MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) info.findViewById(R.id.list_view);

		shadowOf(list).performItemClick(1);
		MineInfoEditActivity edit = Robolectric.buildActivity(MineInfoEditActivity.class, shadowOf(info).getNextStartedActivity())
				.setup().get();
		((EditText) edit.findViewById(R.id.cont)).setText("李");
		edit.findViewById(R.id.nav_right_btn).performClick();
		waitFor(edit::isFinishing);
		// The new surname is checked on the server first, then in the info row and in the tab's
		// title.
		assertEquals("李", serverUser().getString("lastName"));
		assertEquals("李", ((TextView) row(list, 1).findViewById(R.id.cont)).getText().toString());
		assertEquals("李先生", ((TextView) row(mine, 1).findViewById(R.id.title)).getText().toString());

		// Avatar: album, then the device's crop screen writes the picture where the activity asks.
		shadowOf(list).performItemClick(0);
		// The action sheet is the latest dialog, and its buttons are searched from the window's
		// decor view.
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
		IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
		shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		// Request code 3 is the crop step. The camera step uses code 1, as the recreate test
		// shows.
		assertEquals(3, crop.requestCode);
		File out = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
		// Writes a 40x30 PNG where the crop intent's output points, as a crop screen would, and
		// then reports success with no data.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
		// The upload is done once the stored user has a non-empty picture name.
		waitFor(() -> ACUtil.isNotEmpty(ACPref.getInstance().getObject(User.class).getPic()));

		String pic = ACPref.getInstance().getObject(User.class).getPic();
		assertEquals(pic, serverUser().getString("pic"));
		try (InputStream in = new URL(server.getBaseUrl() + "/pic/" + pic).openStream()) {
			// The bytes the server serves must equal the written file, so the upload sent the crop
			// output unchanged.
			assertArrayEquals(Files.readAllBytes(out.toPath()), in.readAllBytes());
		}
		// Both the info row and the tab row must show the 40-pixel-wide picture fetched from the
		// server.
		waitFor(() -> shows40(row(list, 0).findViewById(R.id.mine_info_pic)) && shows40(row(mine, 1).findViewById(R.id.img)));

		// Another picture whose crop is cancelled leaves nothing to upload
		shadowOf(list).performItemClick(0);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
		album = shadowOf(info).getNextStartedActivityForResult();
		shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/2")));
		// Cancels the crop request that follows the album result.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// After a cancelled crop, isDeal stays false, so nothing is uploaded.
		assertFalse(info.isDeal);

		// Logout from the tab's last row: the server answers and the row goes away.
		int rows = mine.getCount();
		// Logout is the tab's last row and needs confirming with the dialog's right button.
		shadowOf(mine).performItemClick(rows - 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
		// The list shrinks by one row only after the server answers.
		waitFor(() -> mine.getCount() == rows - 1);
		assertEquals(main.getString(R.string.toast_mine_logout_suc), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoTakenWhileTheScreenWasRecreatedGoesToTheCrop() throws Exception {
		signIn("13800000001", "张");
		// The controller is kept so the same activity can be recreated mid-capture.
		ActivityController<MineInfoActivity> controller = Robolectric.buildActivity(MineInfoActivity.class).setup();
		shadowOf((ListView) controller.get().findViewById(R.id.list_view)).performItemClick(0);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
		// The camera intent's EXTRA_OUTPUT is where the photo is expected.
		Uri photo = shadowOf(controller.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		MineInfoActivity again = controller.recreate().get();
		// Request code 1 with no data: the photo's location must come from what survived
		// recreation, not from the result.
		again.onActivityResult(1, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(again).getNextStartedActivityForResult();
		assertEquals(3, crop.requestCode);
		// The crop must start on the same uri the camera was given before recreation.
		assertEquals(photo, crop.intent.getData());
	}

	/** The picture the server holds (40x30) is shown, not the placeholder. */
	private static boolean shows40(View img) {
		Drawable d = ((ImageView) img).getDrawable();
		// A width of 40 tells the uploaded picture apart from the placeholder.
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 40;
	}

	@Test
	public void feedbackRefusedEmptyThenSent() throws Exception {
		signIn("13800000001", "张");
		MineFeedbackActivity feedback = Robolectric.buildActivity(MineFeedbackActivity.class).setup().get();

		// With empty text, the send button shows a refusal toast.
		feedback.findViewById(R.id.btn).performClick();
		assertEquals(feedback.getString(R.string.toast_mine_input_feedback), ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.mine_feedback)).setText("希望多些车站");
		feedback.findViewById(R.id.btn).performClick();
		// A sent feedback finishes the screen once the answer arrives.
		waitFor(feedback::isFinishing);
		assertEquals(feedback.getString(R.string.toast_mine_thinks_you_feedback), ShadowToast.getTextOfLatestToast());
		// Only the refusal and the thanks: the empty text never reached the server (it would answer an error).
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
