/*
 * Drives three list screens under Robolectric against the test server: a shop list, a brand list
 * that leads to an item list, and an item list with two items per row. Each test starts the
 * activity and waits in rows until the adapter holds the expected number of data rows. It reads
 * row text by building row views straight from the adapter and clicks rows to check the intent the
 * screen starts. tapDuringFailedRefresh stops the shared server, waits for a refresh to empty the
 * screen's data and taps a row, then restarts the server so later steps still have one.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.example.nineproject.R;
import com.example.nineproject.backend.ReplacementServer;
import com.ixmerex.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shops, brand groups and their items, creative life. */
public class ListsTest extends AppTest {

	/** The inner list of the screen's NFListView; its position 0 is the pull-to-refresh header. */
	private static ListView list(Activity a, int id) {
		return ((NFListView) a.findViewById(id)).getListView();
	}

	/** Waits until the list shows rows rows (header and footer not counted). */
	private static ListView rows(Activity a, int id, int rows) {
		ListView l = list(a, id);
		// getCount includes the header and footer views, so one refresh header plus five shops
		// gives a count of 6 and matches rows 5; the adapter check comes first because the count
		// means nothing until the screen has set an adapter.
		waitFor(() -> l.getAdapter() != null && l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount() == rows);
		return l;
	}

	private static String text(ListView l, int position, int id) {
		// Builds a fresh row view from the adapter instead of reading an on-screen child, so any
		// position can be read whether or not it is scrolled into view.
		View row = l.getAdapter().getView(position, null, l);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void click(ListView l, int position) {
		// Calls the item-click path directly with a freshly built view and the adapter's id, so
		// the screen's item listener runs without any touch events.
		l.performItemClick(l.getAdapter().getView(position, null, l), position, l.getItemIdAtPosition(position));
	}

	/** A finger pulls the list's header down a little, moves back up once and lets go; returns the moves' y as the list got them. */
	private static List<Float> pullALittle(NFListView pull) {
		List<Float> moves = new ArrayList<>();
		// Records the y of each move the inner list receives; the trailing && false makes the
		// listener always return false, so the list still handles every event itself.
		pull.getListView().setOnTouchListener((v, e) -> e.getActionMasked() == MotionEvent.ACTION_MOVE && moves.add(e.getY()) && false);
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// From the press at y 100 the finger goes down 6, then 8, back up to 7, and down to 9
		// pixels, all with the same event time.
		for (int y : new int[] {106, 108, 107, 109})
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 109, 0));
		// the header rolls back
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The main looper has just been advanced a second, and computeScroll applies the
		// scroller's final position so getScrollY reads the settled offset.
		pull.computeScroll();
		return moves;
	}

	/**
	 * Pulls the screen's list to refresh while the server is down and taps row position once the
	 * failed load has emptied the screen's mAlldata but before it reaches the list, which still
	 * shows the rows it had.
	 */
	static void tapDuringFailedRefresh(Object screen, NFListView pull, int position) throws Exception {
		// Reads the private mAlldata by reflection because the tap must happen exactly when the
		// failed load has cleared it.
		Field data = screen.getClass().getDeclaredField("mAlldata");
		data.setAccessible(true);
		// With the server stopped the refresh request fails, and that failure is what empties
		// mAlldata.
		server.stop();
		try {
			Ui.pull(pull);
			// Polls every 20 ms for up to 15 seconds; the assertion below fails the test if the
			// data was never emptied in time.
			long end = System.currentTimeMillis() + 15000;
			while (!((List<?>) data.get(screen)).isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
			assertEquals(0, ((List<?>) data.get(screen)).size());
			// The tap goes to a row the list still shows, so the caller's next check proves the
			// click uses what is displayed, not the emptied data.
			click(pull.getListView(), position);
		} finally {
			// Runs even when an assertion fails, assigning a freshly started server to the shared
			// field for later steps and tests.
			server = ReplacementServer.start();
		}
	}

	@Test
	public void shopListRowOpensTheShopPage() throws Exception {
		ShopListActivity shops = start(ShopListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class));
		// Position 2 counts the refresh header at 0, so it is the second shop.
		ListView l = rows(shops, R.id.generallistview, 5);
		assertEquals("鹿野女装馆", text(l, 2, R.id.shoptitle));
		click(l, 2);
		Intent it = next(shops);
		assertEquals(ItemDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(2, it.getIntExtra("type", 0));
		assertEquals("鹿野女装馆", it.getStringExtra("title"));
		assertEquals("http://shop.example/shop/index.php?sid=2", it.getStringExtra("url"));

		NFListView pull = shops.findViewById(R.id.generallistview);
		int top = pull.getScrollY();
		List<Float> first = pullALittle(pull);
		// A small pull and release must leave the list at the scroll offset it started from.
		assertEquals(top, pull.getScrollY());
		// Equal move lists show the second gesture reaches the list with the same y values, so
		// nothing left over from the first pull shifts it.
		assertEquals("a second pull lands where the first did", first, pullALittle(pull));

		// The list still shows the old rows while mAlldata is empty, and the tapped row must still
		// open the same shop.
		tapDuringFailedRefresh(shops, pull, 2);
		assertEquals("鹿野女装馆", next(shops).getStringExtra("title"));
	}

	@Test
	public void brandRowOpensItsItemList() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BrandListActivity brands = start(BrandListActivity.class, intent);
		ListView l = rows(brands, R.id.cyshlistview, 4);
		// Rows alternate left and right layouts, also when scrolled rows are reused.
		for (int step = 0; step < 3; step++) {
			l.scrollListBy(150);
			for (int i = 0; i < l.getChildCount(); i++) {
				// Data row = first visible position + child index − header count; with the header
				// on screen, child 0 gives −1 and is skipped, and child 2 gives row 1, whose logo
				// must align right.
				int row = l.getFirstVisiblePosition() + i - l.getHeaderViewsCount();
				View logo = l.getChildAt(i).findViewById(R.id.brandlogo);
				// Children without a brandlogo view, and the header at row −1, are left out of the
				// check.
				if (row >= 0 && logo != null)
					assertEquals("row " + row, row % 2 == 1, ((RelativeLayout.LayoutParams) logo.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0);
			}
		}
		l.setSelection(0);
		waitFor(() -> l.getFirstVisiblePosition() == 0);
		click(l, 2);
		Intent it = next(brands);
		assertEquals(ItemListActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(4, it.getIntExtra("mode", 0));
		assertEquals("青禾", it.getStringExtra("title"));
		ItemListActivity items = start(ItemListActivity.class, it);
		ListView il = rows(items, R.id.generallistview, 5);
		// Recorded requests are host, a space, then path; the item list must have asked for the
		// brand group with type=1.
		assertTrue(server.requests().contains("api.mall.example /sx/team-b/brand_group/get.php?type=1"));
		assertEquals("进口黄油曲奇饼干礼盒装包邮", text(il, 1, R.id.itemtitle));

		tapDuringFailedRefresh(brands, brands.findViewById(R.id.cyshlistview), 2);
		assertEquals("青禾", next(brands).getStringExtra("title"));
	}

	@Test
	public void creativeLifeListsItsItemsTwoARow() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CYSHListActivity.class).putExtra("title", "创意生活");
		CYSHListActivity cysh = start(CYSHListActivity.class, intent);
		ListView l = rows(cysh, R.id.cyshlistview, 4);
		assertEquals("创意生活", ((TextView) cysh.findViewById(R.id.itemlisttitile)).getText().toString());
		// Row position 1 holds two items, one in each title view.
		assertEquals("桂花米酒低度甜酒礼盒", text(l, 1, R.id.itemtitle1));
		assertEquals("法式复古长裙度假风", text(l, 1, R.id.itemtitle2));
	}
}
