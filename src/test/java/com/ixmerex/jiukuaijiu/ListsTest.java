package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.example.nineproject.R;
import com.ixmerex.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 35 (shops), 36 (brand groups and their items), 37 (creative life). */
public class ListsTest extends AppTest {

	/** The inner list of the screen's NFListView; its position 0 is the pull-to-refresh header. */
	private static ListView list(Activity a, int id) {
		return ((NFListView) a.findViewById(id)).getListView();
	}

	/** Waits until the list shows rows rows (header and footer not counted). */
	private static ListView rows(Activity a, int id, int rows) {
		ListView l = list(a, id);
		waitFor(() -> l.getAdapter() != null && l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount() == rows);
		return l;
	}

	private static String text(ListView l, int position, int id) {
		View row = l.getAdapter().getView(position, null, l);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void click(ListView l, int position) {
		l.performItemClick(l.getAdapter().getView(position, null, l), position, l.getItemIdAtPosition(position));
	}

	@Test
	public void shopListRowOpensTheShopPage() {
		ShopListActivity shops = start(ShopListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class));
		ListView l = rows(shops, R.id.generallistview, 5);
		assertEquals("鹿野女装馆", text(l, 2, R.id.shoptitle));
		click(l, 2);
		Intent it = next(shops);
		assertEquals(ItemDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(2, it.getIntExtra("type", 0));
		assertEquals("鹿野女装馆", it.getStringExtra("title"));
		assertEquals("http://shop.example/shop/index.php?sid=2", it.getStringExtra("url"));
	}

	@Test
	public void brandRowOpensItsItemList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BrandListActivity brands = start(BrandListActivity.class, intent);
		ListView l = rows(brands, R.id.cyshlistview, 4);
		click(l, 2);
		Intent it = next(brands);
		assertEquals(ItemListActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(4, it.getIntExtra("mode", 0));
		assertEquals("青禾", it.getStringExtra("title"));
		ItemListActivity items = start(ItemListActivity.class, it);
		ListView il = rows(items, R.id.generallistview, 5);
		assertTrue(server.requests().contains("api.mall.example /sx/team-b/brand_group/get.php?type=1"));
		assertEquals("进口黄油曲奇饼干礼盒装包邮", text(il, 1, R.id.itemtitle));
	}

	@Test
	public void creativeLifeListsItsItemsTwoARow() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CYSHListActivity.class).putExtra("title", "创意生活");
		CYSHListActivity cysh = start(CYSHListActivity.class, intent);
		ListView l = rows(cysh, R.id.cyshlistview, 4);
		assertEquals("创意生活", ((TextView) cysh.findViewById(R.id.itemlisttitile)).getText().toString());
		assertEquals("桂花米酒低度甜酒礼盒", text(l, 1, R.id.itemtitle1));
		assertEquals("法式复古长裙度假风", text(l, 1, R.id.itemtitle2));
	}
}
