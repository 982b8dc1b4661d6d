// Replaces felUsbSerial, the USB serial library, over Android's USB host API: a CDC ACM link whose
// line coding carries the baud rate and data bits, read on a thread of its own.
package anywheresoftware.b4a.objects.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;

import anywheresoftware.b4a.BA;

public class felUsbSerial {
	private static final int TIMEOUT = 1000;
	private String eventName;
	private UsbDeviceConnection connection;
	private UsbInterface usbInterface;
	private UsbEndpoint in, out;
	private int baudRate = 9600, dataBits = 8;

	/** Opens the device and claims the interface (-1: the first) with its bulk IN and OUT endpoints. */
	public void Initialize(String eventName, UsbDevice device, int interfaceIndex) {
		this.eventName = eventName.toLowerCase(BA.cul);
		connection = ((UsbManager) BA.applicationContext.getSystemService(Context.USB_SERVICE)).openDevice(device);
		usbInterface = device.getInterface(Math.max(interfaceIndex, 0));
		connection.claimInterface(usbInterface, true);
		for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
			UsbEndpoint endpoint = usbInterface.getEndpoint(i);
			if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
				if (endpoint.getDirection() == UsbConstants.USB_DIR_IN)
					in = endpoint;
				else
					out = endpoint;
			}
		}
		setLineCoding();
	}

	public void setBaudRate(int baudRate) {
		this.baudRate = baudRate;
		setLineCoding();
	}

	public void setDataBits(int dataBits) {
		this.dataBits = dataBits;
		setLineCoding();
	}

	/** CDC SET_LINE_CODING: the rate (little-endian), one stop bit, no parity, the data bits. */
	private void setLineCoding() {
		// Stop bits and parity are always one and none here. The felUsbSerial library lets both be
		// set, and besides CDC ACM it also drives CP210x, FTDI, PL2303 and CH34x chips.
		byte[] coding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24), 0, 0, (byte) dataBits};
		connection.controlTransfer(UsbConstants.USB_TYPE_CLASS | 0x01, 0x20, 0, usbInterface.getId(), coding, coding.length, TIMEOUT);
	}

	/**
	 * Reads the IN endpoint on its own thread and raises NAME_dataavailable with the bytes on the
	 * main thread. It reads a byte at a time: a request ends only when its buffer is full, and the
	 * tester's lines are short.
	 */
	public void StartReading(final BA ba) {
		final UsbRequest request = new UsbRequest();
		request.initialize(connection, in);
		Thread reader = new Thread("felUsbSerial") {
			public void run() {
				ByteBuffer buffer = ByteBuffer.allocate(1);
				while (request.queue(buffer) && connection.requestWait() == request) {
					ba.raiseEventFromDifferentThread(felUsbSerial.this, null, 0, eventName + "_dataavailable", false,
							new Object[] {new byte[] {buffer.get(0)}});
					buffer.clear();
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	public void Write(byte[] data) {
		connection.bulkTransfer(out, data, data.length, TIMEOUT);
	}
}
