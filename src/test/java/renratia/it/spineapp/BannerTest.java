/*
 * Robolectric tests of main's banner, plus _instr1 and the wake lock. A local BannerServer serves
 * as the HTTP proxy. Each test points the http.proxyPort system property at it, so main's banner
 * request and the image download reach it. Afterwards the test sets the port back to 9 and stops
 * the server. The tests check the request URL main builds, that the image becomes button1's
 * background, that a tap opens the banner's link, and that a newer banner is shown while an older
 * download still hangs.
 */
package renratia.it.spineapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import banner.BannerServer;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	/** Lets the main thread run for up to 10 s of real time, until the banner is on button1. */
	private static boolean bannerShown() throws Exception {
		// Real sleep between rounds gives the network work time that idling alone does not give
		// it; 500 rounds of 20 ms make the 10 s.
		for (int i = 0; i < 500; i++) {
			// Runs what has been posted to the main looper, so a result handed back to the main
			// thread is applied before the background is checked.
			shadowOf(Looper.getMainLooper()).idle();
			// Before the banner arrives, button1's background is not a BitmapDrawable
			// (startsWithoutTheBannerWhenTheServerIsAway relies on this), so the type alone shows
			// the image has been set.
			if (main.mostCurrent._button1.getObject().getBackground() instanceof BitmapDrawable)
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	@Test
	public void showsTheBannerAndOpensItsLink() throws Exception {
		// Saves the serial 01234567 where main finds it, so it appears as id=01234567 in the
		// banner request checked below.
		try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "SN4.txt"))) {
			out.write("01234567".getBytes("UTF-8"));
		}
		// Port 0 lets the system pick a free port, which the next line hands to the proxy setting.
		HttpServer server = BannerServer.start(0);
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
		try {
			ActivityController<main> app = Host.start();
			assertTrue(bannerShown());
			// Build's manufacturer, model and product are joined by " - ", and every space becomes
			// %20, as in main's Mod parameter. For example, a manufacturer "A B" would give
			// "A%20B".
			String model = (Build.MANUFACTURER + " - " + Build.MODEL + " - " + Build.PRODUCT).replace(" ", "%20");
			// Lingua carries the name of the device locale, English (United States), with its
			// spaces encoded the same way.
			assertEquals("http://www.banner.example/spineappBanner.asp?id=01234567&Lingua=English%20(United%20States)&Mod=" + model,
					BannerServer.requests.get(0));
			// A width of 320 ties the background to the image the server sent.
			assertEquals(320, ((BitmapDrawable) main.mostCurrent._button1.getObject().getBackground()).getBitmap().getWidth());
			main.mostCurrent._button1.getObject().performClick();
			// getNextStartedActivity returns the intent main started for the tap; it must be a
			// VIEW of the banner's link.
			Intent opened = shadowOf(app.get()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals("http://www.banner.example/", opened.getDataString());
		} finally {
			// Runs even when an assertion fails, so later tests send nothing to the stopped
			// server.
			System.setProperty("http.proxyPort", "9");
			server.stop(0);
		}
	}

	@Test
	public void showsTheBannerOfALaterResumeWhileAnImageDownloadWaits() throws Exception {
		// The activity must exist first; the later pause and resume then trigger the banner
		// request that has to be shown.
		ActivityController<main> app = Host.start();
		// A loopback socket with a backlog of 1 acts as a proxy that accepts the download's
		// connection but never answers, so that download stays waiting.
		try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("http.proxyPort", Integer.toString(proxy.getLocalPort()));
			// accept gives up after 10 s and throws, failing the test if main never connects.
			proxy.setSoTimeout(10000);
			// Starts a download into button1 directly; it connects to the silent socket.
			main._downloadimage("http://www.banner.example/banner.png", main.mostCurrent._button1);
			HttpServer server = BannerServer.start(0);
			// The accepted socket stays open and unanswered until the block ends, which keeps the
			// first download hanging while the second runs.
			try (Socket unanswered = proxy.accept()) {
				// Only now does the proxy point at the real server, so only the request made on
				// resume can get an answer.
				System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
				// Pausing and resuming makes main ask for the banner again; bannerShown then shows
				// the new image is applied though the old download still waits.
				app.pause().resume();
				assertTrue(bannerShown());
				assertEquals(320, ((BitmapDrawable) main.mostCurrent._button1.getObject().getBackground()).getBitmap().getWidth());
			} finally {
				System.setProperty("http.proxyPort", "9");
				server.stop(0);
			}
		}
	}

	@Test
	public void startsWithoutTheBannerWhenTheServerIsAway() throws Exception {
		// No BannerServer runs here, so no banner can arrive and bannerShown uses its full 10 s
		// before returning false.
		Host.start();
		assertFalse(bannerShown());
		// The measuring screen still comes up, with Connect in English.
		assertEquals("Connect", main.mostCurrent._btnopen.getText());
	}

	@Test
	public void readsTheTextBetweenTheMarkers() throws Exception {
		// Each value sits between a start and an end marker, such as &\C and &/C around caption.
		String reply = "&\\Lhttp://x/&/L&\\Ccaption&/C";
		// Trace: &\C is found after the link part, and the text up to &/C is caption.
		assertEquals("caption", main._instr1("&\\C", "&/C", reply));
		assertEquals("http://x/", main._instr1("&\\L", "&/L", reply));
		// A start marker that never occurs gives the empty string.
		assertEquals("", main._instr1("&\\I", "&/I", reply));
		// A start marker with no end marker also gives the empty string, not the rest of the text.
		assertEquals("", main._instr1("&\\C", "&/C", "&\\Ccaption"));
	}

	@Test
	public void keepsTheScreenOnWhileResumed() throws Exception {
		ActivityController<main> app = Host.start();
		// Host.start leaves the activity resumed, so the latest wake lock must be held.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		app.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		app.resume();
		// The lock is checked only after 100 ms of app time, so work the resume posted to the main
		// looper has run.
		Host.idle(100);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
