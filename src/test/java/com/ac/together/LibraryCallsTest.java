/*
 * Exercises the program's library helpers directly under Robolectric, with no local server
 * running, since the class does not extend JobTestBase. It covers toasts, string and date helpers,
 * the profile-completion dialog, the form entity, the badge button and back handling in the
 * fragment activity. Each test builds its own activity or object, so nothing is shared between
 * tests except what ACPref keeps.
 */
package com.ac.together;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.http.ACEncBase;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACBtnWithBadge;
import com.ac.libs.utils.ACDateUtil;
import com.ac.libs.utils.ACStrUtil;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACToast2;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.model.User;
import com.ac.together.utils.ObjUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The library calls the program offers beside its screens. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

	@Test
	public void toastsWithNothingToShowShowNothing() {
		// Empty text goes through three entry points: a plain string, a builder and the ACToast2
		// singleton.
		ACToast toast = new ACToast(RuntimeEnvironment.getApplication());
		toast.show("");
		toast.show(new ACToast.Builder().text(""));
		ACToast2.getInstance().ini("").show();
		// No toast may be shown for empty text. The non-empty show after this proves toasts are
		// captured at all, so the zero here is not just a capture failure.
		assertEquals(0, ShadowToast.shownToastCount());
		toast.show("已发送");
		assertEquals("已发送", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void textRulesOnOddInput() {
		// A relative-day word is not a date the helper can format, so it yields an empty string
		// instead of throwing.
		assertEquals("", ACDateUtil.getDateFormat2("明天"));
		assertFalse(ACStrUtil.isEquals("a", null));
		assertFalse(ACStrUtil.isEquals(null, "a"));
		// The null element must be passed over rather than compared, or "b" in the second slot
		// would never be reached.
		assertTrue(ACStrUtil.isContain(new String[] { null, "b" }, "b"));
		// Each "...." marker is replaced in turn by an img tag from the list: the first marker
		// gets x.png and the second gets y.png.
		assertEquals("a<img src=\"x.png\">b<img src=\"y.png\">", ACStrUtil.replace("a....b....", Arrays.asList("x.png", "y.png"), false));
	}

	@Test
	public void improveAsksOnlyForWhatIsMissing() {
		// The user has a picture and a sex but no age, so the only field the dialog should ask for
		// is the age.
		User user = new User();
		user.setPic("a.png");
		user.setSex("1");
		// The user has to be stored before improve runs, because that stored user is what the
		// dialog describes.
		ACPref.getInstance().putObject(user);
		ObjUtil.improve(Robolectric.buildActivity(Activity.class).setup().get(), false);
		// The message is read through the static ACDialog.dialog field.
		assertEquals("完善个人资料(年龄)可以提高拼车成功率,是否前往完善?",
				((TextView) ACDialog.dialog.findViewById(R.id.d_message)).getText().toString());
	}

	@Test
	public void formEntitySendsNumbersAndBooleans() throws Exception {
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		fields.put("pageNo", 2);
		fields.put("isAgree", true);
		// The values are an Integer and a Boolean, not strings, so the entity must write them out
		// in their text forms.
		String form = EntityUtils.toString(new ACEncBase(fields).getUrlEncodedFormEntity());
		assertTrue(form, form.contains("pageNo=2") && form.contains("isAgree=true"));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void badgeButtonSizesFollowTheScreenDensity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The text size is given as a dimen reference, so the button must resolve it through
		// resources for the hdpi density.
		ACBtnWithBadge badge = new ACBtnWithBadge(activity,
				Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "@android:dimen/app_icon_size").build());
		Button btn = (Button) badge.findViewById(R.id.badgebtn_btn);
		assertEquals(activity.getResources().getDimension(android.R.dimen.app_icon_size), btn.getTextSize(), 0.01);

		ACBtnWithBadge.Builder builder = new ACBtnWithBadge.Builder().btnMarginsDP(10, 10, 10, 10);
		badge.init(builder);
		// Margins are given in dp: 10 dp at hdpi (density 1.5) is 15 px.
		assertEquals(15, ((FrameLayout.LayoutParams) btn.getLayoutParams()).leftMargin);
	}

	@Test
	public void backPopsAFragmentAndKeepsTheScreen() {
		BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "top").addToBackStack(null).commit();
		// The commit is asynchronous. Idling the main looper applies it, so the back stack holds
		// one entry before back is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		activity.onBackPressed();
		// The first back press pops the single fragment entry and does nothing else.
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		// With the back stack empty, the second back press finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
