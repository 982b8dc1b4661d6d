// Replaces HttpUtils2's HttpJob: one download and what it brought.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;

import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class httpjob {
	public boolean _success;
	BA ba;
	byte[] data;

	/** The target's jobdone sub is one of the BA's event subs. */
	public void _initialize(BA ba, String name, Object target) {
		this.ba = ba;
	}

	public void _download(String link) {
		httputils2service.download(this, link);
	}

	public String _getstring() {
		return new String(data, StandardCharsets.UTF_8);
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), BitmapFactory.decodeByteArray(data, 0, data.length));
	}

	public void _release() {
		data = null;
	}
}
