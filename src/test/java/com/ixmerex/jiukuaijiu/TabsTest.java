/*
 * Robolectric tests of the value, brand and boutique tabs of the main screen and the nested
 * NFViewPagers inside them. The value tab's pages load lists by index. A brand topic opens a
 * WorthBuyWebview whose item links open ItemDetailActivity. A boutique tile opens JinRiShangXinAty
 * with one tab per sub-category. Ui supplies the steps to reach MainActivity through the splash, a
 * pager's titles and pages, and a list's data.
 */
package com.ixmerex.jiukuaijiu;

import static com.ixmerex.jiukuaijiu.Ui.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.alnolio.NFViewPager;
import com.example.nineproject.R;
import com.ixmerex.AppTest;
import com.ixmerex.bean.ProductBean;
import com.ixmerex.fragment.BrandFrg;
import com.ixmerex.fragment.NewButiqueFrg;
import com.ixmerex.fragment.ValueFrg;

import org.junit.Test;

public class TabsTest extends AppTest {

	private static View tab(MainActivity main, int radio, Class<? extends Fragment> cls) {
		// Switches the bottom tab, lets the switch run, and returns the view of the first fragment
		// of the requested class.
		main.findViewById(radio).performClick();
		waitFor(() -> true);
		return Ui.frg(main, cls).getView();
	}

	/** Taps tab i of the pager and waits for its list to hold n entries. */
	private static Fragment open(NFViewPager pager, int i, int n) {
		// Tapping title i selects that page. Its fragment view may still be null until the pager
		// creates it, so the predicate checks the view before reading the list.
		Ui.tab(pager, i).performClick();
		Fragment f = Ui.page(pager, i);
		waitFor(() -> f.getView() != null && data(f.getView(), R.id.generallistview).size() == n);
		return f;
	}

	@Test
	public void valueTabsListTheirCidUnderNineteenNinety() {
		View value = tab(Ui.main(), R.id.radio_value, ValueFrg.class);
		NFViewPager pager = value.findViewById(R.id.chaozhigoucontent);
		waitFor(() -> data(Ui.page(pager, 0).getView(), R.id.generallistview).size() == 25);
		// The first value page must hold 25 rows, and the page at index 10 must hold one.
		open(pager, 10, 1);
	}

	@Test
	public void worthTopicOpensItsPageWhoseLinksOpenItems() throws Exception {
		MainActivity main = Ui.main();
		NFViewPager pager = tab(main, R.id.radio_brand, BrandFrg.class).findViewById(R.id.chaozhigoucontent);
		waitFor(() -> data(Ui.page(pager, 0).getView(), R.id.generallistview).size() == 12);
		assertEquals("数码控", ((TextView) Ui.tab(pager, 8)).getText().toString());
		Fragment digital = open(pager, 8, 1);
		ListView lv = ((NFListView) digital.getView().findViewById(R.id.generallistview)).getListView();
		// A null row view is passed with position 1, so the listener can rely only on the
		// position.
		lv.performItemClick(null, 1, 1);
		Intent it = next(main);
		assertEquals(WorthBuyWebview.class.getName(), it.getComponent().getClassName());
		WorthBuyWebview page = start(WorthBuyWebview.class, it);
		WebView web = page.findViewById(R.id.wvWeb);
		// The web view must load the same url the intent carried, and that url must name topic
		// 7012.
		assertEquals(it.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		assertTrue(it.getStringExtra("url"), it.getStringExtra("url").contains("id=7012&"));
		String link = "http://cloud.shop.example/goto/item.php?app_id=YOUR_APP_ID&sche=ceshi&id=880102";
		// True means the web view leaves the link alone and the app opens the item screen with it
		// instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		Intent item = next(page);
		assertEquals(ItemDetailActivity.class.getName(), item.getComponent().getClassName());
		assertEquals(link, item.getStringExtra("url"));

		// A row tapped during a failed refresh must still open the same topic page as the tap
		// before it.
		ListsTest.tapDuringFailedRefresh(digital, (NFListView) digital.getView().findViewById(R.id.generallistview), 1);
		assertEquals(it.getStringExtra("url"), next(main).getStringExtra("url"));
	}

	@Test
	public void boutiqueTileOpensOneTabPerFilledSubCategory() {
		MainActivity main = Ui.main();
		View boutique = tab(main, R.id.radio_boutique, NewButiqueFrg.class);
		waitFor(() -> data(boutique, R.id.generallistview).size() == 16);
		boutique.findViewById(R.id.view1).performClick();
		Intent it = next(main);
		// The tile's intent announces six tabs, and the pager must build exactly that many titles.
		assertEquals(6, it.getIntExtra("itemcount", 0));
		JinRiShangXinAty a = start(JinRiShangXinAty.class, it);
		NFViewPager pager = a.findViewById(R.id.fenleiviewpager);
		assertEquals(6, Ui.tabCount(pager));
		assertEquals("连衣裙", ((TextView) Ui.tab(pager, 0)).getText().toString());
		waitFor(() -> data(Ui.page(pager, 0).getView(), R.id.generallistview).size() == 2);
		ProductBean dress = (ProductBean) data(Ui.page(pager, 0).getView(), R.id.generallistview).get(1);
		assertEquals("880208", dress.ID);
		assertEquals("price paid, then price before", "￥168 ￥399", dress.nowPrice + " " + dress.orgPrice);
		// The last of the six tabs must load its own single row.
		Fragment blouse = open(pager, 5, 1);
		assertEquals("880206", ((ProductBean) data(blouse.getView(), R.id.generallistview).get(0)).ID);

		// Another tile must carry its own title, tab count and first tab name in the intent
		// extras.
		boutique.findViewById(R.id.view7).performClick();
		it = next(main);
		assertEquals("母婴坊", it.getStringExtra("title"));
		assertEquals(5, it.getIntExtra("itemcount", 0));
		assertEquals("婴儿食品", it.getStringExtra("toubu0"));
	}
}
