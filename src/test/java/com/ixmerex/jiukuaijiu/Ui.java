/*
 * Static steps shared by the home and tab tests. They open MainActivity the way the splash does,
 * find a fragment by class, and read any adapter's data field through reflection. They also reach
 * an NFViewPager's titles and page fragments, simulate a pull-down drag, and count matching
 * requests.
 */
package com.ixmerex.jiukuaijiu;

import static com.ixmerex.AppTest.next;
import static com.ixmerex.AppTest.start;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnolio.NFViewPager;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Shared steps of the home and tab tests: start, find a list, a pager's tabs and pages. */
final class Ui {
	private Ui() {}

	/** MainActivity as the splash opens it (launcher, banners fetched). */
	static MainActivity main() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Seeds notfirst before launch so the splash goes to main. Main is then started from the
		// splash's own intent, so it receives the banner extras.
		ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("notfirst", 2).commit();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		return start(MainActivity.class, next(start(WelcomeAty.class, launch)));
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T frg(FragmentActivity a, Class<T> cls) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (cls.isInstance(f)) return (T) f;
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** The data list behind a list view's adapter (empty before it has one). */
	static List<?> data(ListView lv) {
		ListAdapter a = lv.getAdapter();
		if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		if (a == null) return Collections.emptyList();
		try {
			return (List<?>) a.getClass().getField("data").get(a);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static List<?> data(View root, int listId) {
		View v = root.findViewById(listId);
		// If the id names a wrapper rather than the ListView itself, the wrapper's last child is
		// taken as the list.
		ListView lv = v instanceof ListView ? (ListView) v : (ListView) ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
		return data(lv);
	}

	/** Title i of an NFViewPager (header scroll view / header / titles). */
	static View tab(NFViewPager p, int i) {
		ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) p.getChildAt(0)).getChildAt(0)).getChildAt(0);
		return titles.getChildAt(i);
	}

	static int tabCount(NFViewPager p) {
		// Counts the siblings of title 0, which are all the titles in the strip.
		return ((ViewGroup) tab(p, 0).getParent()).getChildCount();
	}

	static Fragment page(NFViewPager p, int i) {
		return ((NFViewPager.MyFragmentPagerAdapter) p.getViewPager().getAdapter()).getItem(i);
	}

	/** A finger dragging the list down from its top and letting go. */
	static void pull(View list) {
		// Every event shares one timestamp. The moves run from y 110 to 680 in 30 px steps, 20 of
		// them, and the up event lands at y 700.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 110; y <= 700; y += 30)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
	}

	static long hits(List<String> requests, String part) {
		// Counts matches over the whole list given, so callers choose which slice of the log to
		// pass.
		return requests.stream().filter(r -> r.contains(part)).count();
	}
}
