/*
 * Tests MyHelper's parsers against the stub server's answers, its response cache and its offline
 * fallback. The cache is a file in a jkjby folder on external storage, named by the hashCode of
 * the request url. Setup points MyHelper's static manager at the system connectivity service, so
 * changing the shadow's network state decides whether MyHelper asks the server or only reads the
 * file. Tests count server requests relative to a start value, because the log keeps the requests
 * of earlier tests.
 */
package com.ixmerex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.ixmerex.AppTest;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.bean.QualityClassificationFirst;
import com.ixmerex.bean.SearchBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The rules under the lists: MyHelper's parsers on the server's answers, its response cache and offline fallback. */
public class MyHelperTest extends AppTest {
	/**
	 * The url whose cache file the caching tests age, delete the network for, and rewrite.
	 */
	static final String CYSH = "http://api.mall.example/sx/team-b/colorlife/get.php";
	private Context ctx;
	private File cache;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// A static field, so it is set again before each test to the current application's
		// service.
		MyHelper.manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		cache = new File(Environment.getExternalStorageDirectory(), "jkjby/" + CYSH.hashCode());
	}

	private static long asked(String path) {
		// Matches by suffix, so only requests ending in the given path are counted.
		return server.requests().stream().filter(r -> r.endsWith(path)).count();
	}

	@Test
	public void parsersReadEmptyListsPagingEndAndTheNineNineFilter() {
		List<ProductBean> cheap = MyHelper.getJKJListItems2("0", 1, ctx);
		assertEquals(14, cheap.size());
		// The second parser keeps only items priced at most 9.9 (14 of them), while the first
		// returns all 72.
		for (ProductBean p : cheap) assertTrue(p.nowPrice, Double.parseDouble(p.nowPrice.substring(1)) <= 9.9);
		assertEquals(72, MyHelper.getJKJListItems("0", 1, ctx).size());

		assertEquals(0, MyHelper.getJutipinpaiItems("9", 1, ctx).size());

		SearchBean first = MyHelper.searchByKeywords("包邮", 1, "s", 0, "0", "100000", ctx);
		// The fourth argument selects the page. Index 1 returns the last 3 results with resultcode
		// 1, which marks the final page, while index 0 returns 60 with resultcode 0.
		SearchBean last = MyHelper.searchByKeywords("包邮", 1, "s", 1, "0", "100000", ctx);
		assertEquals(0, first.resultcode);
		assertEquals(60, first.data.size());
		assertEquals(1, last.resultcode);
		assertEquals(3, last.data.size());

		SearchBean page1 = MyHelper.getErShiFengDing(1, "p", 0, "0", "10000", ctx);
		// Page index 2 is expected to be the last, holding 5 entries.
		SearchBean page3 = MyHelper.getErShiFengDing(1, "p", 2, "0", "10000", ctx);
		assertEquals(0, page1.resultcode);
		assertEquals("￥5.9", page1.data.get(0).nowPrice);
		assertEquals(1, page3.resultcode);
		assertEquals(5, page3.data.size());
	}

	@Test
	public void worthItemsWithoutPricesAreListedWithoutDiscount() throws Exception {
		File answer = new File(Environment.getExternalStorageDirectory(),
				"jkjby/" + "http://api.mall.example/sx/team-a/jiekou/chaozhigou/zhidemai_show.php?type=1".hashCode());
		// The answer is written to the cache file ahead of time, so the parser reads this fresh
		// file instead of asking the server.
		answer.getParentFile().mkdirs();
		Files.write(answer.toPath(), ("{\"data\":[{\"num_iid\":\"990002\",\"title\":\"no prices\"},"
				+ "{\"num_iid\":\"990003\",\"old_price\":\"20\",\"ixmerex_price\":\"10\"}]}").getBytes(StandardCharsets.UTF_8));
		List<ProductBean> items = MyHelper.getZDMListItems("1", 0, ctx);
		assertEquals(2, items.size());
		assertNull(items.get(0).discount);
		// The discount is the ratio to the old price times ten, to two decimals: 10 / 20 × 10 =
		// 5.00. An item with no prices keeps a null discount.
		assertEquals("5.00折", items.get(1).discount);
	}

	@Test
	public void titlesAndKeywordsGoIntoLookupUrlsEncoded() {
		List<QualityClassificationFirst> same = MyHelper.getShiFou("880102", "100%纯棉T恤|包邮", 1, ctx);
		assertEquals("1", same.get(0).getStatus());
		// The product id and title, including its % and | characters, must appear in the path the
		// server logged.
		assertTrue(server.requests().contains("m.shop.example /act/get_keywords/num_iid/880102/title/100%纯棉T恤|包邮"));
		assertEquals(1, MyHelper.getXiangSiInformation("无线 耳机", 1, ctx).size());
		assertTrue(server.requests().contains("search.example /jkjby/view/tmzk_api.php?keyword=无线 耳机"));
	}

	@Test
	public void answersAreCachedForTenMinutesAndRfmodeOneAlwaysAsks() throws Exception {
		long before = asked("/colorlife/get.php");
		assertEquals(8, MyHelper.getCYSHItems(0, ctx).size());
		assertTrue(cache.exists());
		// The second call falls within ten minutes of the first, so the file answers it and the
		// server count rises by one only.
		assertEquals(8, MyHelper.getCYSHItems(0, ctx).size());
		assertEquals(before + 1, asked("/colorlife/get.php"));

		// rfmode 1 bypasses the fresh cache and asks the server again.
		assertEquals(8, MyHelper.getCYSHItems(1, ctx).size());
		assertEquals(before + 2, asked("/colorlife/get.php"));

		// Backdating the file by 11 minutes puts it past the ten-minute limit, so the next call
		// asks again.
		cache.setLastModified(System.currentTimeMillis() - 11 * 60 * 1000);
		assertEquals(8, MyHelper.getCYSHItems(0, ctx).size());
		assertEquals(before + 3, asked("/colorlife/get.php"));
	}

	@Test
	public void offlineServesTheCacheHoweverOldOrNothing() throws Exception {
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		long before = asked("/colorlife/get.php");
		// Offline with no cache file, the raw answer is an empty string and the parser returns an
		// empty list.
		assertEquals("", MyHelper.getJsonString(CYSH, 0, ctx));
		assertEquals(0, MyHelper.getCYSHItems(0, ctx).size());

		cache.getParentFile().mkdirs();
		Files.write(cache.toPath(), "{\"list\":[{\"id\":\"990001\",\"title\":\"kept\",\"n_price\":\"1.5\"}]}".getBytes(StandardCharsets.UTF_8));
		// A day-old file is still served while offline, and no request reaches the server.
		cache.setLastModified(System.currentTimeMillis() - 24 * 3600 * 1000L);
		List<ProductBean> kept = MyHelper.getCYSHItems(0, ctx);
		assertEquals(1, kept.size());
		assertEquals("990001", kept.get(0).ID);
		assertEquals(before, asked("/colorlife/get.php"));
	}
}
