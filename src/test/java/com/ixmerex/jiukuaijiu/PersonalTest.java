/*
 * Checks the entries on MainActivity's personal tab. personal starts MainActivity, selects the tab
 * and waits until the tab's views exist. stateOf reads private fields of the push and feedback
 * agents by reflection, so the tests can see what a tap changed. The push switch is touched with a
 * raw down/up pair, and its state is checked three ways at once: the drawable's resource id, the
 * notifystate preference and the agent's enabled field.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.nineproject.R;
import com.ixmerex.AppTest;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

/** PersonalFrg's entries, on MainActivity's personal tab. */
public class PersonalTest extends AppTest {

	static MainActivity personal() {
		MainActivity main = start(MainActivity.class, new Intent(StartTest.ctx(), MainActivity.class));
		((RadioButton) main.findViewById(R.id.radio_personal)).performClick();
		// aboutus exists only once the personal tab's content is attached, so waiting for it makes
		// the later lookups succeed.
		waitFor(() -> main.findViewById(R.id.aboutus) != null);
		return main;
	}

	static Object stateOf(Class<?> cls, Object agent, String name) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		// agent may be null when the field is static, as with FeedbackAgent's opened counter.
		return f.get(agent);
	}

	static boolean pushEnabled() throws Exception {
		return (Boolean) stateOf(PushAgent.class, PushAgent.getInstance(StartTest.ctx()), "enabled");
	}

	static void tap(ImageView v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Down and up at the same point, 10 ms apart, reach the view through touch dispatch as a
		// tap, not a move.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	static int icon(ImageView v) {
		// The Robolectric shadow records which resource the drawable was created from, which tells
		// the on icon from the off icon.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void webEntriesOpenTheirPagesInItemDetail() {
		MainActivity main = personal();
		int[] entries = {R.id.loginheader, R.id.loginbtn, R.id.myorder, R.id.myshoppingbike, R.id.mylogistic,
				R.id.shangjiabaoming, R.id.problems};
		// Parallel to entries: pages[i] is a piece that the URL opened by entries[i] must contain.
		String[] pages = {"?target=push&ttid=", "?target=push&ttid=", "#!orderList-4/-Z1", "/my_bag.htm?target=present",
				"#!orderList-5/-Z1", "http://app.api.vendor.example/c_admin/xz.html",
				"http://app.api.vendorapp.example/sx/staff/jiuweb/problem.php"};
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			Intent it = next(main);
			assertEquals(ItemDetailActivity.class.getName(), StartTest.target(it));
			ItemDetailActivity page = start(ItemDetailActivity.class, it);
			String loaded = shadowOf((WebView) page.findViewById(R.id.webItemDetail)).getLastLoadedUrl();
			// The page loads exactly the url extra it was started with.
			assertEquals(it.getStringExtra("url"), loaded);
			assertTrue(loaded, loaded.contains(pages[i]));
		}
	}

	@Test
	public void pushSwitchTogglesStateAndAgentAndMainAppliesItAtStart() throws Exception {
		MainActivity main = personal();
		assertTrue("on until switched off", pushEnabled());
		ImageView sw = (ImageView) main.findViewById(R.id.notifystatechanger);
		assertEquals(R.drawable.btn_center_on, icon(sw));
		tap(sw);
		// The default is the opposite of the expected value, so a missing key fails the check.
		assertEquals(0, StartTest.config().getInt("notifystate", 1));
		assertEquals(R.drawable.btn_center_off, icon(sw));
		assertFalse(pushEnabled());
		tap(sw);
		assertEquals(1, StartTest.config().getInt("notifystate", 0));
		assertEquals(R.drawable.btn_center_on, icon(sw));
		assertTrue(pushEnabled());

		// Storing 0 and starting MainActivity again checks that the stored state is applied at
		// start: the agent is off and the off icon shows.
		StartTest.config().edit().putInt("notifystate", 0).commit();
		main = personal();
		assertFalse(pushEnabled());
		assertEquals(R.drawable.btn_center_off, icon((ImageView) main.findViewById(R.id.notifystatechanger)));
	}

	@Test
	public void clearCacheDeletesTheFolderOnlyWhenConfirmed() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "jkjby");
		dir.mkdirs();
		for (String name : new String[] {"his.txt", "wantproducts.txt"}) {
			try (FileWriter w = new FileWriter(new File(dir, name))) {
				w.write("x");
			}
		}
		MainActivity main = personal();
		View home = main.findViewById(R.id.homelist);
		// The home list is given time to load and write its cache, which the next assertion counts
		// beside the two seeded files.
		waitFor(() -> StartTest.list(home) != null && StartTest.list(home).getCount() > 0);
		File[] kept = dir.listFiles();
		assertTrue("the home list's cache is there too", kept.length > 2);
		main.findViewById(R.id.personalcleancach).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> true);
		// Cancelling leaves every file that was there.
		for (File f : kept) assertTrue(f.exists());
		main.findViewById(R.id.personalcleancach).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The toast marks the end of the clearing; only the files listed before it are checked
		// afterwards.
		waitFor(() -> "缓存已清除！".equals(ShadowToast.getTextOfLatestToast()));
		// Loads still running may write new cache files; none of the old ones stays.
		for (File f : kept) assertFalse(f.getName(), f.exists());
	}

	@Test
	public void updateCheckShowsTheAnswer() {
		MainActivity main = personal();
		TextView state = (TextView) main.findViewById(R.id.updatestate);
		main.findViewById(R.id.softupdate).performClick();
		// The text changes at once, before any answer comes back.
		assertEquals("正在检测...", state.getText().toString());
		waitFor(() -> "已是最新版本，无需更新！".equals(state.getText().toString()));
	}

	@Test
	public void feedbackEntriesOpenTheFeedbackScreen() throws Exception {
		MainActivity main = personal();
		// opened is static, so no agent instance is passed.
		int before = (Integer) stateOf(FeedbackAgent.class, null, "opened");
		main.findViewById(R.id.goodfb).performClick();
		assertEquals(before + 1, stateOf(FeedbackAgent.class, null, "opened"));
		main.findViewById(R.id.badfb).performClick();
		assertEquals(before + 2, stateOf(FeedbackAgent.class, null, "opened"));
	}

	@Test
	public void aboutUsOpensAndBackCloses() {
		MainActivity main = personal();
		main.findViewById(R.id.aboutus).performClick();
		Intent it = next(main);
		assertEquals(AboutUsActivity.class.getName(), StartTest.target(it));
		AboutUsActivity about = start(AboutUsActivity.class, it);
		about.findViewById(R.id.itemlistback).performClick();
		assertTrue(about.isFinishing());
	}
}
