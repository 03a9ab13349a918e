/*
 * Exercises LoginActivity from three entry points: a RePaiActivity shortcut, a direct start, and a
 * login URL caught by ItemDetailActivity's WebViewClient. Logins are typed into the two fields and
 * sent with the button. The token lands in the configuration shared preferences, which token
 * reads, with none meaning nothing is stored. Success either starts the target page with the token
 * appended to its url extra, or, when login was started for a result, finishes with result code 1
 * and an access_token suffix that the item page appends when it reloads.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alnolio.NFListView;
import com.example.nineproject.R;
import com.ixmerex.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** LoginActivity from RePaiActivity's shortcuts and from the item page's login URL. */
public class LoginTest extends AppTest {

	static String token() {
		// Returns none when no login has stored a token, which the wrong-password test checks for.
		return RuntimeEnvironment.getApplication().getSharedPreferences("configuration", Context.MODE_PRIVATE).getString("token", "none");
	}

	static void login(LoginActivity a, String phone, String password) {
		((EditText) a.findViewById(R.id.loginphone)).setText(phone);
		((EditText) a.findViewById(R.id.loginpassword)).setText(password);
		a.findViewById(R.id.loginbtn).performClick();
	}

	/** RePaiActivity's 签到 shortcut, in the header row of its list. */
	static View signShortcut(RePaiActivity repai) {
		ListView list = ((NFListView) repai.findViewById(R.id.homelist)).getListView();
		// The list has header rows, so its adapter is a HeaderViewListAdapter, and the shortcut
		// sits in one of those headers.
		HeaderViewListAdapter adp = (HeaderViewListAdapter) list.getAdapter();
		for (int i = 0; i < adp.getHeadersCount(); i++) {
			// Each header view is built afresh and searched for llqiandao; the first header that
			// has it is returned.
			View v = adp.getView(i, null, list).findViewById(R.id.llqiandao);
			if (v != null) return v;
		}
		throw new AssertionError("no 签到 shortcut");
	}

	@Test
	public void shortcutWithoutTokenLogsInAndOpensMemberPageWithToken() {
		ActivityController<RePaiActivity> ctl = ItemTest.repai();
		RePaiActivity repai = ctl.get();
		signShortcut(repai).performClick();
		Intent it = next(repai);
		assertEquals(LoginActivity.class.getName(), it.getComponent().getClassName());
		// Without a token the shortcut does not open its page; it passes the page to LoginActivity
		// as the url extra.
		assertEquals("https://m.shop.example/weibo/signeveryday?httpno=1&appkey=APP_KEY", it.getStringExtra("url"));
		LoginActivity login = start(LoginActivity.class, it);
		login(login, "13800000001", "abc123456");
		Intent page = next(login);
		assertEquals(ItemDetailActivity.class.getName(), page.getComponent().getClassName());
		// The url already has a query, so the stored token is appended as &access_token=.
		assertEquals("https://m.shop.example/weibo/signeveryday?httpno=1&appkey=APP_KEY&access_token=tk4862b06ba499e59a",
				page.getStringExtra("url"));
		assertEquals(1, page.getIntExtra("type", 0));
		assertTrue(login.isFinishing());
		assertEquals("tk4862b06ba499e59a", token());
		// Back on the list, the shortcuts now open the member pages with the stored token.
		ctl.pause().resume();
		// The pause and resume bring the list through onResume after login, as on returning from
		// the login screen.
		repai.findViewById(R.id.btn_mine).performClick();
		assertEquals("https://m.shop.example/act/myself/appkey/APP_KEY/?access_token=tk4862b06ba499e59a", next(repai).getStringExtra("url"));
	}

	@Test
	public void wrongPasswordShowsReasonStoresNothingAndBackGivesNoResult() {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
		it.putExtra("url", "https://m.shop.example/act/myself/appkey/APP_KEY/");
		it.putExtra("isweb", 0);
		LoginActivity login = start(LoginActivity.class, it);
		login(login, "13800000001", "abc12345");
		// The reason arrives from the server as a toast, so the test polls for it.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("none", token());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		// The button is enabled again so the user can retry.
		assertTrue(login.findViewById(R.id.loginbtn).isEnabled());
		login.findViewById(R.id.itemlistback).performClick();
		assertTrue(login.isFinishing());
		// Back finishes without setting a result, so the caller sees RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
	}

	@Test
	public void itemPageLoginUrlAsksForLoginAndReloadsWithToken() {
		ItemDetailActivity item = start(ItemDetailActivity.class, ItemTest.tile("880101", "超薄移动电源10000毫安快充包邮", "￥59", 103));
		WebView web = item.findViewById(R.id.webItemDetail);
		ShadowWebView w = shadowOf(web);
		String loginUrl = "https://m.shop.example/user/login?reffer=http%253A%252F%252Fm.shop.example%252Fitem%252Fcart";
		// Returning true means the WebView does not load the login page itself; the activity asks
		// for login instead.
		assertTrue(w.getWebViewClient().shouldOverrideUrlLoading(web, loginUrl));
		ShadowActivity.IntentForResult asked = shadowOf(item).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(1, asked.requestCode);
		assertEquals(1, asked.intent.getIntExtra("chose", 0));
		LoginActivity login = start(LoginActivity.class, asked.intent);
		login(login, "13800000002", "qwerty888");
		waitFor(login::isFinishing);
		assertEquals(1, shadowOf(login).getResultCode());
		Intent data = shadowOf(login).getResultIntent();
		// The result carries only the suffix to append, not a full URL.
		assertEquals("&access_token=tkc55b5c01aaba39b8", data.getStringExtra("url"));
		assertEquals("tkc55b5c01aaba39b8", token());
		// Delivering code 1 with that suffix makes the item page reload its own URL with the token
		// added.
		shadowOf(item).receiveResult(asked.intent, 1, data);
		String reloaded = w.getLastLoadedUrl();
		assertTrue(reloaded, reloaded.startsWith("http://cloud.shop.example/goto/item.php?&app_oid="));
		assertTrue(reloaded, reloaded.endsWith("&pay=weixin&collect_pay=1&access_token=tkc55b5c01aaba39b8"));

		// A page opened from a push message, whose URL has no query, reloads itself with the token.
		RuntimeEnvironment.getApplication().getSharedPreferences("configuration", Context.MODE_PRIVATE).edit().putString("token", "none").commit();
		// The token was reset to none just above, so the token this page reloads with can only
		// come from the reused result data.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("URL", "http://m.shop.example/act/push-topic");
		ItemDetailActivity pushed = start(ItemDetailActivity.class, push);
		WebView pushWeb = pushed.findViewById(R.id.webItemDetail);
		assertTrue(shadowOf(pushWeb).getWebViewClient().shouldOverrideUrlLoading(pushWeb, loginUrl));
		shadowOf(pushed).receiveResult(shadowOf(pushed).getNextStartedActivityForResult().intent, 1, data);
		reloaded = shadowOf(pushWeb).getLastLoadedUrl();
		// The push URL has no query, so the reload puts ? before the &app_oid= part.
		assertTrue(reloaded, reloaded.startsWith("http://m.shop.example/act/push-topic?&app_oid="));
		assertTrue(reloaded, reloaded.endsWith("&access_token=tkc55b5c01aaba39b8"));
	}
}
