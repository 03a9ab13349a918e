/*
 * Robolectric tests of the launch path and the main shell. WelcomeAty reads the notfirst value in
 * the config preferences to choose between the guide with the identity pick and MainActivity, and
 * it offers a dialog when offline. Each test seeds config before launching, because the splash
 * reads it at start. Further tests cover the main tabs and the double-back exit, the list/grid
 * mode kept in displaymode, the application's crash restart handler, a splash left early, and
 * recreation that must not duplicate fragments.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.example.nineproject.R;
import com.ixmerex.AppTest;
import com.ixmerex.fragment.BrandFrg;
import com.ixmerex.fragment.HomeFrameFrg;
import com.ixmerex.fragment.NewButiqueFrg;
import com.ixmerex.fragment.PersonalFrg;
import com.ixmerex.fragment.ValueFrg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class StartTest extends AppTest {

	static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences config() {
		return ctx().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	static WelcomeAty launch() {
		// The package's launch intent is used, so the splash receives exactly what a launcher
		// would send.
		return start(WelcomeAty.class, ctx().getPackageManager().getLaunchIntentForPackage(ctx().getPackageName()));
	}

	static String target(Intent it) {
		return it.getComponent().getClassName();
	}

	/** The banners in the home tab's carousel. */
	static int carousel(MainActivity main) {
		// The carousel pager is looked up by a numeric view id inside its container, not by a
		// resource id.
		ViewPager pager = (ViewPager) main.findViewById(R.id.imgswitchercontainer).findViewById(456);
		return pager.getAdapter().getCount();
	}

	/** The adapter of the list under root (the first ListView with one). */
	static Adapter list(View root) {
		if (root instanceof ListView && ((ListView) root).getAdapter() != null) {
			Adapter a = ((ListView) root).getAdapter();
			return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			Adapter a = list(((ViewGroup) root).getChildAt(i));
			if (a != null) return a;
		}
		return null;
	}

	static void back(MainActivity main) {
		// A down and an up event together make one full key press, as the hardware would deliver
		// it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Swipes to the guide's last page and taps its enter button. */
	static void enterGuide(GuidActivity guid) {
		ViewPager pager = (ViewPager) guid.findViewById(456);
		// Jumps straight to page index 3 without animation. Its child pages are laid out later, so
		// the predicate keeps scanning until an enterimg is visible; enter is a one-slot array so
		// the lambda can store the view it found.
		pager.setCurrentItem(3, false);
		View[] enter = new View[1];
		waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				View e = pager.getChildAt(i).findViewById(R.id.enterimg);
				if (e.getVisibility() == View.VISIBLE) enter[0] = e;
			}
			return enter[0] != null;
		});
		enter[0].performClick();
	}

	@Test
	public void splashHandsBannersToMainWhoseTabsSwitchAndBackTwiceExits() throws Exception {
		// With notfirst already 2, the splash goes straight to MainActivity instead of the guide.
		config().edit().putInt("notfirst", 2).commit();
		Intent it = next(launch());
		assertEquals(MainActivity.class.getName(), target(it));
		// The splash passes its banner count as an extra, and the carousel's page count must match
		// it.
		assertEquals(4, it.getIntExtra("bannercount", 0));
		MainActivity main = start(MainActivity.class, it);
		assertEquals(4, carousel(main));
		// The three arrays run in parallel: tab, fragment expected to be visible, title. Home
		// comes last so the test ends on the default tab.
		int[] tabs = {R.id.radio_value, R.id.radio_brand, R.id.radio_boutique, R.id.radio_personal, R.id.radio_home};
		Class<?>[] shown = {ValueFrg.class, BrandFrg.class, NewButiqueFrg.class, PersonalFrg.class, HomeFrameFrg.class};
		String[] titles = {"超值购", "值得买", "精品搜", "个人中心", "九块九包邮"};
		for (int i = 0; i < tabs.length; i++) {
			((RadioButton) main.findViewById(tabs[i])).performClick();
			// A predicate that is already true is passed to waitFor only for the wait itself, so
			// the queued tab switch can run before the fragments are inspected.
			waitFor(() -> true);
			Fragment visible = null;
			for (Fragment f : main.getSupportFragmentManager().getFragments()) {
				if (f.isVisible()) {
					// A second visible fragment fails here, since only one tab may be visible at a
					// time.
					assertNull("one tab shown at a time", visible);
					visible = f;
				}
			}
			assertEquals(shown[i], visible.getClass());
			assertEquals(titles[i], ((TextView) main.findViewById(R.id.maintitile)).getText().toString());
		}

		back(main);
		// The first press only shows a toast and arms the exit; the activity stays open.
		assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// After sleeping past the two-second window, the next press counts as a first press again,
		// and only the third press, inside the new window, finishes the activity.
		Thread.sleep(2100);
		back(main);
		assertFalse("a press after 2 s only arms again", main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void offlineSplashOffersOfflineModeOrSettings() {
		ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the splash shows its offline dialog instead of moving on.
		shadowOf(cm).setActiveNetworkInfo(null);
		WelcomeAty welcome = launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("离线模式", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent it = next(welcome);
		assertEquals(MainActivity.class.getName(), target(it));
		assertTrue(welcome.isFinishing());
		// Offline mode opens the main screen with an empty carousel.
		assertEquals(0, carousel(start(MainActivity.class, it)));

		// Each launch shows a new dialog, so the latest one is fetched again before its positive
		// button is tested.
		welcome = launch();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Settings.ACTION_SETTINGS, next(welcome).getAction());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void firstStartGoesThroughGuideAndIdentityThenLaterStartsGoToMain() {
		// With no config seeded, this is a first start. Splash leads to the guide, which stores
		// notfirst 2 and passes mode 1 to the identity pick; the pick stores personid and opens
		// main with the splash's banners. A later launch then goes directly to main.
		WelcomeAty welcome = launch();
		Intent it = next(welcome);
		assertEquals(GuidActivity.class.getName(), target(it));
		assertTrue(welcome.isFinishing());
		GuidActivity guid = start(GuidActivity.class, it);
		enterGuide(guid);
		it = next(guid);
		assertEquals(PersonalIDSelectActivity.class.getName(), target(it));
		assertEquals(1, it.getIntExtra("mode", 0));
		assertTrue(guid.isFinishing());
		assertEquals(2, config().getInt("notfirst", 0));

		PersonalIDSelectActivity select = start(PersonalIDSelectActivity.class, it);
		GridView grid = (GridView) select.findViewById(R.id.selectgrid);
		// Fires the grid's item click for child 2 at position and id 2.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		it = next(select);
		assertEquals(MainActivity.class.getName(), target(it));
		assertEquals("the splash's banners", 4, it.getIntExtra("bannercount", 0));
		assertEquals(2, config().getInt("personid", 0));

		assertEquals(MainActivity.class.getName(), target(next(launch())));
	}

	@Test
	public void replayedGuideClosesOnEnter() {
		config().edit().putInt("notfirst", 2).commit();
		// A guide replayed from the personal tab receives mode 1 as on first start. Because
		// notfirst is already set here, entering only closes the guide and starts nothing.
		MainActivity main = start(MainActivity.class, new Intent(ctx(), MainActivity.class));
		((RadioButton) main.findViewById(R.id.radio_personal)).performClick();
		// The personal fragment's view appears only after the tab switch runs, so its replay
		// button is polled for.
		waitFor(() -> main.findViewById(R.id.welcomereplay) != null);
		main.findViewById(R.id.welcomereplay).performClick();
		Intent it = next(main);
		assertEquals(GuidActivity.class.getName(), target(it));
		assertEquals(1, it.getIntExtra("mode", 0));
		GuidActivity guid = start(GuidActivity.class, it);
		enterGuide(guid);
		assertTrue(guid.isFinishing());
		assertNull(shadowOf(guid).getNextStartedActivity());
	}

	@Test
	public void listGridToggleIsKeptAndSwitchesTheLists() {
		MainActivity main = start(MainActivity.class, new Intent(ctx(), MainActivity.class));
		ListView home = ((NFListView) main.findViewById(R.id.homelist)).getListView();
		waitFor(() -> list(home) != null && list(home).getCount() > 0);
		int rows = list(home).getCount();
		ImageView mode = (ImageView) main.findViewById(R.id.mainchangemode);
		mode.performClick();
		// One tap stores displaymode 1 and swaps the icon to nav_list.
		assertEquals(1, config().getInt("displaymode", 0));
		assertEquals(R.drawable.nav_list, shadowOf(mode.getDrawable()).getCreatedFromResId());
		// In grid mode two items share a row, rounding up: for example, 15 items give (15 + 1) / 2
		// = 8 rows.
		assertEquals((rows + 1) / 2, list(home).getCount());

		// A fresh MainActivity must read the stored mode and show the same icon.
		MainActivity again = start(MainActivity.class, new Intent(ctx(), MainActivity.class));
		assertEquals(R.drawable.nav_list, shadowOf(((ImageView) again.findViewById(R.id.mainchangemode)).getDrawable()).getCreatedFromResId());

		Intent it = new Intent(ctx(), JiuKuaiJiuActivity.class).putExtra("title", "9块9").putExtra("mode", 99);
		JiuKuaiJiuActivity jkj = start(JiuKuaiJiuActivity.class, it);
		View root = jkj.findViewById(R.id.listContainer);
		waitFor(() -> list(root) != null && list(root).getCount() > 0);
		// The stored grid mode carries over to this screen: 7 rows of two, and toggling back shows
		// all 14 items one per row.
		assertEquals("kept mode: two per row", 7, list(root).getCount());
		jkj.findViewById(R.id.itemlistchangemode).performClick();
		assertEquals(14, list(root).getCount());
	}

	@Test
	public void applicationInstallsItsRestartHandler() throws Exception {
		// Reads the private restartHandler field by reflection and requires it to be the handler
		// the thread default now uses.
		Field handler = MyApplication.class.getDeclaredField("restartHandler");
		handler.setAccessible(true);
		assertSame(handler.get(RuntimeEnvironment.getApplication()), Thread.getDefaultUncaughtExceptionHandler());
		// The shared instance is the running application, so it can restart the app.
		MyApplication.getInstance().restartApp();
		// restartApp must start WelcomeAty and kill the current process, which the shadow records
		// instead of exiting.
		assertEquals(WelcomeAty.class.getName(), target(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void splashLeftBeforeItsTickOpensNothing() {
		config().edit().putInt("notfirst", 2).commit();
		Intent launch = ctx().getPackageManager().getLaunchIntentForPackage(ctx().getPackageName());
		// setup takes the splash through create, start and resume, and it is then finished and
		// destroyed at once.
		ActivityController<WelcomeAty> c = Robolectric.buildActivity(WelcomeAty.class, launch).setup();
		c.get().finish();
		c.pause().stop().destroy();
		// A wall-clock deadline three seconds ahead; waitFor keeps running until it passes, giving
		// any pending delayed navigation time to fire.
		long end = System.currentTimeMillis() + 3000;
		waitFor(() -> System.currentTimeMillis() > end);
		// Nothing must have been started, so the splash's delayed navigation may not outlive the
		// splash.
		assertNull(shadowOf(c.get()).getNextStartedActivity());
	}

	/** The fragments a recreated activity shows in its container. */
	private static int shown(FragmentActivity a, int container) {
		// Lets pending fragment transactions run before counting. Null slots are skipped because
		// the support library's fragment list may hold them, and only fragments attached to the
		// given container count.
		waitFor(() -> true);
		int n = 0;
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (f != null && f.isAdded() && f.getId() == container) n++;
		return n;
	}

	@Test
	public void recreatedScreensShowTheirContentOnce() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(ctx(), MainActivity.class)).setup();
		// After recreate, the fragment restored from saved state and one added anew by onCreate
		// would give 2; each screen must show exactly 1.
		assertEquals(1, shown(main.recreate().get(), R.id.maincontent));
		Intent nine = new Intent(ctx(), JiuKuaiJiuActivity.class).putExtra("title", "9块9").putExtra("mode", 99);
		assertEquals(1, shown(Robolectric.buildActivity(JiuKuaiJiuActivity.class, nine).setup().recreate().get(), R.id.listContainer));
		Intent items = new Intent(ctx(), ItemListActivity.class).putExtra("title", "我的收藏").putExtra("mode", 17);
		assertEquals(1, shown(Robolectric.buildActivity(ItemListActivity.class, items).setup().recreate().get(), R.id.listContainer));
		Intent tabs = new Intent(ctx(), JinRiShangXinAty.class).putExtra("title", "女人街").putExtra("mode", 3)
				.putExtra("itemcount", 1).putExtra("toubu0", "连衣裙").putExtra("typecode0", "50025145");
		assertEquals(1, shown(Robolectric.buildActivity(JinRiShangXinAty.class, tabs).setup().recreate().get(), R.id.jinrishangxincontent));
	}
}
