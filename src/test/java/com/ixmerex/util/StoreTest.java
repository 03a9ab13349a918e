package com.ixmerex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.ixmerex.bean.ProductBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** The rules of the offline cart file (wantproducts.txt) and the favourites table (NFDBAdapter). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	static ProductBean product(String id, String title, long time) {
		ProductBean p = new ProductBean();
		p.ID = id;
		p.title = title;
		p.nowPrice = "￥9.9";
		p.orgPrice = "￥29.9";
		p.discount = "3.3折";
		p.picURL = "http://img.shop.example/img/" + id + ".jpg";
		p.lastestUseTime = time;
		return p;
	}

	@Test
	public void cartFileAppendsItemsThatReadBackNewestFirst() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(MyHelper.writeProductsAt(MyHelper.GetItemString(product("880103", "数据线", 100))));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File cart = new File(Environment.getExternalStorageDirectory(), "jkjby/wantproducts.txt");
		assertFalse(cart.exists());
		assertEquals("", MyHelper.readFileAllText("wantproducts.txt"));

		assertTrue(MyHelper.writeProductsAt(MyHelper.GetItemString(product("880103", "数据线 \"三条装\"", 100))));
		assertTrue(MyHelper.writeProductsAt(MyHelper.GetItemString(product("880104", "手机支架", 200))));
		String text = MyHelper.readFileAllText("wantproducts.txt");
		assertEquals(2, new JSONObject(text).getJSONArray("data").length());
		List<ProductBean> items = MyHelper.getAllWantItem(text);
		assertEquals("880103", items.get(0).ID);
		assertEquals("数据线 \"三条装\"", items.get(0).title);
		assertEquals("￥9.9", items.get(0).nowPrice);
		assertEquals("￥29.9", items.get(0).orgPrice);
		assertEquals("3.3折", items.get(0).discount);
		assertEquals("http://img.shop.example/img/880103.jpg", items.get(0).picURL);
		assertEquals(100, items.get(0).lastestUseTime);
		// The offline cart list (mode 8) shows the latest added first.
		Collections.sort(items, new ProductBean());
		assertEquals("880104", items.get(0).ID);
		assertEquals("880103", items.get(1).ID);
	}

	@Test
	public void favouritesTableInsertsFindsAndDeletesByItemId() {
		Context ctx = RuntimeEnvironment.getApplication();
		NFDBAdapter db = new NFDBAdapter(ctx).open();
		assertFalse(db.deleteAllProduct());
		assertTrue(db.insertProduct("880102", "蓝牙耳机", "￥89", "http://img.shop.example/img/880102.jpg", "~", "") > 0);
		assertTrue(db.insertProduct("880106", "有线耳机", "￥15.9", "http://img.shop.example/img/880106.jpg", "~", "") > 0);
		Cursor c = db.getProduct("880102");
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("蓝牙耳机", c.getString(c.getColumnIndex(NFDBAdapter.KEY_TITLE)));
		assertEquals(0, db.getProduct("880101").getCount());
		assertTrue(db.deleteProduct("880102"));
		assertFalse(db.deleteProduct("880102"));
		db.close();
		// 我的收藏 (mode 17) reads the rows left, column by column.
		List<ProductBean> left = MyHelper.getCollectionItems("0", 0, ctx);
		assertEquals(1, left.size());
		ProductBean p = left.get(0);
		assertEquals("880106", p.ID);
		assertEquals("有线耳机", p.title);
		assertEquals("￥15.9", p.nowPrice);
		assertEquals("http://img.shop.example/img/880106.jpg", p.picURL);
		assertEquals("~", p.discount);
		assertTrue(MyHelper.deleteAllItems(ctx));
		assertEquals(0, MyHelper.getCollectionItems("0", 0, ctx).size());
	}
}
