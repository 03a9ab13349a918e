/*
 * Boots the app the way a launcher would: it resolves the launch intent through the package
 * manager, starts that activity, takes the first intent it starts and builds that activity too. It
 * then lets the app run for about three seconds, draws the screen's decor view into a bitmap and
 * saves it as a PNG.
 */
package com.ixmerex.jiukuaijiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixmerex.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * README's start command (mvn test -Dtest=AppStart): starts the manifest's launcher activity with
 * the replacement server answering, lets the splash hand over, and writes target/screen.png of the
 * screen the app reached. Its name keeps it out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		// The class is named by the manifest at run time, so the cast is unchecked, which is why
		// the warning is suppressed on the method.
		Activity splash = start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
		Intent it = next(splash);
		Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(it.getComponent().getClassName()), it).setup().get();
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) waitFor(() -> true);
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; native graphics mode makes the draw
		// produce real pixels.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("App reached " + screen.getClass().getSimpleName() + "; picture in target/screen.png");
	}
}
