/*
 * Follows the lottery from the login web page to the draw. openLottery starts
 * HuodongLoginWebActivity, checks that it loads the login page with the lottery page as reffer,
 * then feeds the tokened lottery URL to its WebViewClient, which hands off to
 * HuodongDetailsActivity. The test checks the fields filled from the server, draws once, then
 * opens the lottery again to see that the button stays done. The server's recorded requests prove
 * which calls were made.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.nineproject.R;
import com.ixmerex.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 0元抽奖 from the switch to the draw's result. */
public class LotteryTest extends AppTest {
	/**
	 * The URL the login page would move to after login; the page passes its access_token on to the
	 * details screen.
	 */
	static final String LOTTERY = "http://app.api.shop.example/sx/user1/h5gai/chouJiangIndex/index.php?access_token=tk5a046d4a6e923999";

	/** HomeFrg's 0元抽奖 icon starts the login page; the page, once logged in, goes to the lottery URL with the token. */
	private static HuodongDetailsActivity openLottery() {
		HuodongLoginWebActivity login = start(HuodongLoginWebActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HuodongLoginWebActivity.class));
		WebView web = login.findViewById(R.id.webview);
		// The first load is not immediate, so the URL is polled before it is compared.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("https://m.shop.example/user/login/?reffer=http://app.api.shop.example/sx/user1/h5gai/chouJiangIndex/index.php",
				shadowOf(web).getLastLoadedUrl());
		// True means the WebView does not follow the link; instead the activity starts the details
		// screen and finishes itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, LOTTERY));
		Intent it = next(login);
		assertEquals(HuodongDetailsActivity.class.getName(), it.getComponent().getClassName());
		assertTrue(login.isFinishing());
		return start(HuodongDetailsActivity.class, it);
	}

	@Test
	public void loginPageTokenOpensTheItemWhoseDrawIsSentOnce() {
		HuodongDetailsActivity details = openLottery();
		assertTrue(server.requests().stream().anyMatch(r -> r.contains("/chouJiangSwitch.php?")));
		TextView btn = details.findViewById(R.id.tv_btn);
		assertEquals("13900000003", ((TextView) details.findViewById(R.id.tv4)).getText().toString());
		assertEquals("数量：5", ((TextView) details.findViewById(R.id.tv3)).getText().toString());
		assertEquals("抽奖", btn.getText().toString());
		assertTrue(btn.isEnabled());

		btn.performClick();
		// The button text changes only after the draw's answer arrives.
		waitFor(() -> "已完成抽奖".equals(btn.getText().toString()));
		assertFalse(btn.isEnabled());
		// The draw request must end with the phone shown in tv4.
		assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("api.mall.example /sx/team-a/h5gai/chouJiangIndex/chouJiangDB.php?")
				&& r.endsWith("phone=13900000003")));

		// coming back after the draw: the server says isJoin yes, so no second draw is offered
		TextView again = openLottery().findViewById(R.id.tv_btn);
		assertEquals("已完成抽奖", again.getText().toString());
		assertFalse(again.isEnabled());
	}
}
