/*
 * Asserts nothing, so it passes whenever nothing throws. After an optional qualifier change and
 * Host.start, it lets about 5 s of real time pass. It then walks the view tree depth first and
 * draws the decor view with native graphics so the PNG shows real rendering.
 */
package renratia.it.spineapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here (README): -Dqualifiers=de-land picks the
 * device's language and orientation. It prints the texts on the screen and saves it as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		String qualifiers = System.getProperty("qualifiers", "");
		// The leading + makes Robolectric add these qualifiers to the current ones instead of
		// replacing them, so -Dqualifiers=de-land keeps the other defaults.
		if (!qualifiers.isEmpty())
			RuntimeEnvironment.setQualifiers("+" + qualifiers);
		View screen = Host.start().get().getWindow().getDecorView();
		// 50 rounds of 100 ms sleep give about 5 s of real time; each idle applies what other
		// threads posted in the meantime.
		for (int i = 0; i < 50; i++) { // a few seconds for the banner
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		print(screen);
		// Sized by the decor view's laid-out width and height; ARGB_8888 keeps transparency.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream fails if the target
		// folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// isShown is false for a hidden view and every view inside it, so hidden panels print
		// nothing.
		if (!view.isShown())
			return;
		// Buttons and edit fields are TextViews too, so the class name tells them apart in the
		// output.
		if (view instanceof TextView)
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
