// Replaces the B4A runtime's LayoutBuilder: loads a layout file from the assets, binds its views to
// the activity's fields and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * A layout file, assets/NAME.bal, holds a view a line: type (Panel, Label, Button, EditText,
 * CheckBox, ImageView), name, left, top, width and height in pixels (-1: the parent's width or
 * height), optionally a second left, top, width and height used when the parent is not taller than
 * wide, then the text of a text view or the background colour (#AARRGGBB) of any other view.
 */
public class LayoutBuilder {
	private static double scaleRate = 0.3;
	private static final Pattern LINE = Pattern.compile("(\\S+\\s+\\S+)((?:\\s+-?\\d+){4})((?:\\s+-?\\d+){4})?(?:\\s+(.*))?");

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	/** The designer's AutoScaleRate. */
	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * The designer's AutoScaleAll: scales each view's bounds and text by 1 + rate * delta, where
	 * delta = (100%x + 100%y) / (320dip + 430dip) - 1.
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor v : views.values()) {
			View view = v.vw.getObject();
			View parent = (View) view.getParent();
			double scale = 1 + scaleRate * ((parent.getLayoutParams().width + parent.getLayoutParams().height) / (750 * Common.Density) - 1);
			BALayout.LayoutParams lp = (BALayout.LayoutParams) view.getLayoutParams();
			v.vw.setLeft((int) (lp.left * scale));
			v.vw.setTop((int) (lp.top * scale));
			v.vw.setWidth((int) (lp.width * scale));
			v.vw.setHeight((int) (lp.height * scale));
			if (view instanceof TextView)
				((TextView) view).setTextSize((float) (((TextView) view).getTextSize() / Common.Density * scale));
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void loadLayout(String name, final BA ba, ViewGroup parent) throws Exception {
		int width = parent.getLayoutParams().width, height = parent.getLayoutParams().height;
		boolean portrait = width < height;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(name + ".bal"), StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				Matcher parts = LINE.matcher(line.trim());
				if (!parts.matches())
					continue;
				String[] f = (parts.group(1) + parts.group(portrait || parts.group(3) == null ? 2 : 3)).split("\\s+");
				View view = newView(f[0], ba.context);
				view.setId(++ViewWrapper.lastId);
				int w = Integer.parseInt(f[4]), h = Integer.parseInt(f[5]);
				parent.addView(view, new BALayout.LayoutParams(Integer.parseInt(f[2]), Integer.parseInt(f[3]), w < 0 ? width : w, h < 0 ? height : h));
				if (view instanceof TextView) {
					((TextView) view).setText(parts.group(4) == null ? "" : parts.group(4));
					if (!(view instanceof CheckBox)) // the scripts' rows are a line high
						view.setPadding(2, 0, 2, 0);
					if (!(view instanceof Button))
						((TextView) view).setGravity(Gravity.CENTER_VERTICAL);
				} else if (parts.group(4) != null)
					view.setBackgroundColor(Color.parseColor(parts.group(4)));
				String event = f[1].toLowerCase(BA.cul);
				Field field = null;
				try {
					field = ba.activity.getClass().getField("_" + event);
				} catch (NoSuchFieldException e) {
					// a view that the activity does not use
				}
				ViewWrapper wrapper = field == null ? new ViewWrapper() : (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
				wrapper.setObject(view);
				if (field != null)
					field.set(ba.activity, wrapper);
				raiseEvents(ba, wrapper, view, event);
				views.put(event, new ViewWrapperAndAnchor(wrapper));
			}
		}
		Class<?> script;
		try {
			script = Class.forName(ba.packageName + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			return;
		}
		// Here orientation alone chooses between two fixed variant names, 320x480 and 480x320.
		// B4A's LoadLayout instead runs the variant that best matches the device's size and scale.
		for (String variant : new String[] {"LS_general", portrait ? "LS_320x480_1" : "LS_480x320_1"}) {
			Method m;
			try {
				m = script.getMethod(variant, LinkedHashMap.class, int.class, int.class, float.class);
			} catch (NoSuchMethodException e) {
				continue;
			}
			m.invoke(null, views, width, height, Common.Density);
		}
	}

	private static View newView(String type, Context context) {
		switch (type) {
		case "Panel": return new BALayout(context);
		case "Label": return new TextView(context);
		case "Button": return new Button(context);
		case "EditText": return new EditText(context);
		case "CheckBox": return new CheckBox(context);
		case "ImageView": return new ImageView(context);
		default: throw new IllegalArgumentException("unknown view type " + type);
		}
	}

	/** NAME_click from buttons, NAME_checkedchange from check boxes, NAME_focuschanged from edit texts. */
	private static void raiseEvents(final BA ba, final Object sender, View view, final String event) {
		// Only these three events are wired. In B4A, any view also raises Click and LongClick, and
		// an EditText also raises TextChanged and EnterPressed.
		if (view instanceof CompoundButton)
			((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEvent(sender, event + "_checkedchange", checked);
				}
			});
		else if (view instanceof Button)
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(sender, event + "_click");
				}
			});
		else if (view instanceof EditText)
			view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					ba.raiseEvent(sender, event + "_focuschanged", hasFocus);
				}
			});
	}
}
