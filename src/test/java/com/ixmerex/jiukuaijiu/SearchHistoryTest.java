/*
 * Tests SearchInputAty's history, kept in his.txt in external storage as a JSON object whose data
 * array holds keywords, searchCount and lastestUseTime. Each step builds the activity afresh with
 * open, acts on it, and closes it once the activity has finished itself. The history is read when
 * the activity is created and written when it pauses. Rows are read as keyword text straight from
 * the adapter, leaving the footer out.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nineproject.R;
import com.ixmerex.AppTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Search history on SearchInputAty and its rules: order and saving in his.txt. */
public class SearchHistoryTest extends AppTest {
	private File his;

	@Before
	public void storage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Storage is mounted first so the external directory gives a usable path for the file.
		his = new File(Environment.getExternalStorageDirectory(), "jkjby/his.txt");
	}

	private static ActivityController<SearchInputAty> open() {
		return Robolectric.buildActivity(SearchInputAty.class, new Intent(RuntimeEnvironment.getApplication(), SearchInputAty.class)).setup();
	}

	/** The activity has finished itself; the system pauses and destroys it. */
	private static void close(ActivityController<SearchInputAty> c) {
		assertTrue(c.get().isFinishing());
		// Pausing writes the history, and the tests read his.txt or reopen the screen right after.
		c.pause().stop().destroy();
	}

	private static ListView list(ActivityController<SearchInputAty> c) {
		return (ListView) c.get().findViewById(R.id.searchhistory);
	}

	/** Keywords of the listed rows, footer left out. */
	private static String rows(ListView lv) {
		StringBuilder s = new StringBuilder();
		// The footer is the last position, so counting to getCount minus the footers stops before
		// it.
		for (int i = 0; i < lv.getCount() - lv.getFooterViewsCount(); i++)
			s.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.keywords)).getText()).append(' ');
		return s.toString().trim();
	}

	private JSONArray saved() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(his.toPath()), StandardCharsets.UTF_8)).getJSONArray("data");
	}

	@Test
	public void historyIsListedSearchedAgainAndCleared() throws Exception {
		ActivityController<SearchInputAty> c = open();
		// With no history file, the no-history view shows.
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.searchHaveNoHis).getVisibility());
		((EditText) c.get().findViewById(R.id.searchinputbox)).setText("连衣裙");
		c.get().findViewById(R.id.searchgo).performClick();
		close(c);

		c = open();
		ListView lv = list(c);
		assertEquals("连衣裙", rows(lv));
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Intent it = next(c.get());
		assertEquals(SortItemListActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("连衣裙", it.getStringExtra("keywords"));
		assertEquals(6, it.getIntExtra("mode", 0));
		close(c);

		c = open();
		lv = list(c);
		// With one keyword, position 1 is the footer; tapping it asks whether to clear the
		// history.
		lv.getAdapter().getView(1, null, lv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertEquals(View.GONE, lv.getVisibility());
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.searchHaveNoHis).getVisibility());
		// The pause writes the now empty history, leaving a data array of length 0.
		c.pause();
		assertEquals(0, saved().length());
	}

	@Test
	public void historyOrdersByUseThenRecencyAndSavesTheCount() throws Exception {
		his.getParentFile().mkdirs();
		// A truncated his.txt reads as no history.
		Files.write(his.toPath(), "{\"data\":[{\"keywords\":\"a\",\"sear".getBytes(StandardCharsets.UTF_8));
		assertEquals(View.VISIBLE, open().get().findViewById(R.id.searchHaveNoHis).getVisibility());
		String seed = "{\"data\":[{\"keywords\":\"a\",\"searchCount\":1,\"lastestUseTime\":100},"
				+ "{\"keywords\":\"b\",\"searchCount\":3,\"lastestUseTime\":50},"
				+ "{\"keywords\":\"c\",\"searchCount\":1,\"lastestUseTime\":200},"
				+ "{\"keywords\":\"d\",\"searchCount\":3,\"lastestUseTime\":300},"
				+ "{\"keywords\":\"e\",\"searchCount\":2,\"lastestUseTime\":10}]}";
		Files.write(his.toPath(), seed.getBytes(StandardCharsets.UTF_8));
		ActivityController<SearchInputAty> c = open();
		ListView lv = list(c);
		// Sorted by searchCount descending, then by lastestUseTime descending: d (3, 300), b (3,
		// 50), e (2), c (1, 200), a (1, 100).
		assertEquals("d b e c a", rows(lv));
		// Searching a again raises its count to 2 and sets its time to now.
		lv.performItemClick(lv.getAdapter().getView(4, null, lv), 4, 4);
		close(c);
		// Still five entries: a repeated keyword updates its entry instead of adding a new one.
		assertEquals(5, saved().length());
		// a now ties e at 2 uses but is newer, so it moves ahead of e and c.
		assertEquals("d b a e c", rows(list(open())));
	}
}
