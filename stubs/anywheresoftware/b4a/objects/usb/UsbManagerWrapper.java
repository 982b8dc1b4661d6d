// Replaces the B4A USB library's UsbManagerWrapper, over Android's UsbManager.
package anywheresoftware.b4a.objects.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Collection;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class UsbManagerWrapper {
	private UsbManager manager;

	public void Initialize() {
		manager = (UsbManager) BA.applicationContext.getSystemService(Context.USB_SERVICE);
	}

	public UsbDeviceWrapper[] GetDevices() {
		Collection<UsbDevice> devices = manager.getDeviceList().values();
		UsbDeviceWrapper[] wrappers = new UsbDeviceWrapper[devices.size()];
		int i = 0;
		for (UsbDevice device : devices)
			wrappers[i++] = AbsObjectWrapper.ConvertToWrapper(new UsbDeviceWrapper(), device);
		return wrappers;
	}

	public boolean HasPermission(UsbDevice device) {
		return manager.hasPermission(device);
	}

	/** Asks the user, through the system, to allow the app to use the device. */
	public void RequestPermission(UsbDevice device) {
		Intent intent = new Intent("anywheresoftware.b4a.objects.USB_PERMISSION").setPackage(BA.applicationContext.getPackageName());
		manager.requestPermission(device, PendingIntent.getBroadcast(BA.applicationContext, 0, intent, PendingIntent.FLAG_MUTABLE));
	}

	public static class UsbDeviceWrapper extends AbsObjectWrapper<UsbDevice> {
	}
}
