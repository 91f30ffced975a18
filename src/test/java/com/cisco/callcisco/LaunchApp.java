package com.cisco.callcisco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: opens a launcher entry of the app (-Dlaunch=MainActivity, the default, or
 * DialerActivity) as a user would, follows the activity it hands over to (as the device would),
 * writes the screen to target/screen.png and prints its texts.
 * Run with: mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch=DialerActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		String entry = System.getProperty("launch", "MainActivity");
		Activity activity = AppTestSupport.launch(Class.forName("com.cisco.callcisco." + entry).asSubclass(Activity.class)).get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		while (activity.isFinishing() && next != null && next.getComponent() != null) {
			activity = AppTestSupport.start(next).get();
			next = shadowOf(activity).getNextStartedActivity();
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + png.getAbsolutePath());
		printTexts(screen);
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			String hint = text.getHint() == null ? "" : " (" + text.getHint() + ")";
			System.out.println("  [" + text.getClass().getSimpleName() + "] " + text.getText() + hint);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
