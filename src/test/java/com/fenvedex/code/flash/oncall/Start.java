/*
 * Runs as a JUnit test so that Robolectric can build the app from its manifest; native graphics
 * mode makes draw() produce real pixels for the two images.
 */
package com.fenvedex.code.flash.oncall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: does a phone launcher's part in Robolectric. It resolves the manifest's
 * MAIN/LAUNCHER activity, creates and resumes it, and writes PNGs of its window and of its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass fails with ClassCastException if the launcher entry names a class that is not
		// an Activity.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();
		// Draining the main looper lets posted work, such as showing the dialog, finish before the
		// capture.
		shadowOf(Looper.getMainLooper()).idle();
		write(activity.getWindow().getDecorView(), "screen.png");
		// getLatestDialog is null if the launch showed no dialog, and this line then throws.
		write(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog.png");
	}

	static void write(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The target folder is not created here; if it is missing, the stream throws
		// FileNotFoundException.
		File file = new File("target", name).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
