package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.example.nineproject.R;
import com.ixmerex.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void splashHandsBannersToMainWhoseTabsSwitch() {
		Context ctx = RuntimeEnvironment.getApplication();
		ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("notfirst", 2).commit();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		WelcomeAty welcome = start(WelcomeAty.class, launch);
		Intent it = next(welcome);
		assertEquals(MainActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(4, it.getIntExtra("bannercount", 0));
		MainActivity main = start(MainActivity.class, it);
		int[] tabs = {R.id.radio_value, R.id.radio_brand, R.id.radio_boutique, R.id.radio_personal, R.id.radio_home};
		for (int tab : tabs) {
			((RadioButton) main.findViewById(tab)).performClick();
			waitFor(() -> true);
			assertTrue(((RadioButton) main.findViewById(tab)).isChecked());
		}
	}
}
