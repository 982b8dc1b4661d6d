// Replaces the B4A runtime's ViewWrapper: a view's bounds in its BALayout, its visibility and state.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** The id that the last view loaded from a layout got. */
	public static int lastId;

	private BALayout.LayoutParams bounds() {
		getObject().requestLayout();
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}

	public void setLeft(int left) {
		bounds().left = left;
	}

	public void setTop(int top) {
		bounds().top = top;
	}

	public void setWidth(int width) {
		bounds().width = width;
	}

	public void setHeight(int height) {
		bounds().height = height;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}
}
