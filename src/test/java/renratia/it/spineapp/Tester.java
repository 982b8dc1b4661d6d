/*
 * Fake USB serial device built on Robolectric's USB shadows. The constructor registers a device
 * with one CDC data interface and, optionally, permission. The Manager shadow stores the
 * connection main opens, and the Connection shadow stores the last control transfer's data and
 * counts blocking reads. send writes bytes into that connection and waits, using the read count
 * and the reader thread's state, until main has consumed them; sent drains what main wrote. All
 * this state is static, so only one tester and one connection work at a time.
 */
package renratia.it.spineapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Looper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;

/** The tester on the other end of the USB cable, played through Robolectric's USB shadows. */
final class Tester {
	final UsbDevice device;

	/** Records the connection that the app opens. */
	@Implements(UsbManager.class)
	public static class Manager extends ShadowUsbManager {
		/**
		 * Static so the test side can reach the connection main opened; each new Tester resets it
		 * to null.
		 */
		static UsbDeviceConnection opened;

		@Override
		@Implementation
		protected UsbDeviceConnection openDevice(UsbDevice device) {
			// Keeps whatever Robolectric's own shadow returns.
			return opened = super.openDevice(device);
		}
	}

	/** Records the line coding and how many reads the app's reader has had. */
	@Implements(UsbDeviceConnection.class)
	public static class Connection extends ShadowUsbDeviceConnection {
		/**
		 * Every control transfer overwrites it, so it holds only the last one sent, which the
		 * tests read as main's line coding.
		 */
		static byte[] lineCoding;
		/**
		 * volatile because main's reader thread writes these and the test thread polls them.
		 */
		static volatile int reads;
		static volatile Thread reader;

		@Override
		@Implementation
		protected int controlTransfer(int type, int request, int value, int index, byte[] data, int length, int timeout) {
			lineCoding = data.clone();
			// Returning the full length reports success for every transfer.
			return length;
		}

		@Override
		@Implementation
		protected UsbRequest requestWait() {
			// Records the thread doing the reads so send can watch its state.
			reader = Thread.currentThread();
			// One count per requestWait; send expects one call per byte received.
			reads++;
			return super.requestWait();
		}
	}

	/** Plugs the tester in, allowed to the app or not. */
	Tester(boolean allowed) {
		// Clears what an earlier test's connection left, so a refused device leaves opened null.
		Manager.opened = null;
		Connection.lineCoding = null;
		UsbInterface serial = new UsbInterface(0, 0, "serial", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
		// Endpoint 0x81 has the direction-in bit set and 0x02 is out; both are bulk with 64-byte
		// packets.
		serial.setEndpoints(new UsbEndpoint[] {new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
				new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
		UsbConfiguration configuration = new UsbConfiguration(1, "tester", 0, 100);
		configuration.setInterfaces(new UsbInterface[] {serial});
		device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0483, 0x5740, 0, 0, 0, "Renratia", "Spine tester", "1.0",
				new UsbConfiguration[] {configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
		// allowed decides whether the app has permission at once or must ask for it.
		shadowOf(manager()).addOrUpdateUsbDevice(device, allowed);
	}

	static UsbManager manager() {
		return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
	}

	/** Taps Connect on a tester that is allowed and lets the app open the link and send %0. */
	static Tester connected() throws Exception {
		Tester tester = new Tester(true);
		// The tester is registered and allowed before the tap, so main opens it without asking.
		main.mostCurrent._btnopen.getObject().performClick();
		// main sends %0 only some time after opening; UsbTest shows it absent after 2 s and
		// present after 3 s more.
		Host.idle(3000);
		assertTrue(tester.sent().endsWith("%0\r\n"));
		return tester;
	}

	/** Sends the text and waits until the app has read it all and handled it. */
	void send(String text) throws Exception {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		// Example: if reads is 40 and the text is "#Start#\n" (8 bytes), send waits for reads to
		// reach 48.
		int target = Connection.reads + bytes.length;
		shadowOf(Manager.opened).writeIncomingData(bytes);
		long end = System.currentTimeMillis() + 10000;
		// Beyond the count, it waits until the reader thread is no longer RUNNABLE or BLOCKED, for
		// example parked in its next requestWait, so the last byte has been handled on that
		// thread.
		while (Connection.reads < target || Connection.reader.getState() == Thread.State.RUNNABLE
				|| Connection.reader.getState() == Thread.State.BLOCKED) {
			// Fails with both counts after 10 s of real time.
			assertTrue("the app read " + Connection.reads + " of " + target, System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
		// Then runs what the reader posted to the main looper, such as UI events.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the app has sent to the tester since the last call. */
	String sent() throws Exception {
		InputStream out = shadowOf(Manager.opened).getOutgoingDataStream();
		// Takes the bytes available now, so a later call sees only what main writes afterwards.
		byte[] bytes = new byte[out.available()];
		out.read(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
