/*
 * Places imageview1 and panel10 on the same square rectangle for two layout variants. The height
 * of each view is computed from the width rather than from the height, so the square stays square
 * whatever the aspect ratio.
 */
package renratia.it.spineapp.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

//Generated Code for Layout File: logo
public class LS_logo {

    /**
     * With width 320 and height 480, both views get left (int)(0.2344*320)=75, top
     * (int)(0.3291*480)=157 and a side of (int)(0.53125*320)=170.
     */
    public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
		views.get("imageview1").vw.setTop((int)((0.32909999999999995 * height)));
		views.get("imageview1").vw.setLeft((int)((0.23440000000000003 * width)));
		views.get("imageview1").vw.setWidth((int)((0.53125 * width)));
		views.get("imageview1").vw.setHeight((int)((0.53125 * width)));
		views.get("panel10").vw.setTop((int)((0.32909999999999995 * height)));
		views.get("panel10").vw.setLeft((int)((0.23440000000000003 * width)));
		views.get("panel10").vw.setWidth((int)((0.53125 * width)));
		views.get("panel10").vw.setHeight((int)((0.53125 * width)));
	}

    /**
     * The left and top fractions swap axes compared with the other variant. With width 480 and
     * height 320, left is 157, top 75 and the side (int)(0.3125*480)=150.
     */
    public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
		views.get("imageview1").vw.setLeft((int)((0.32909999999999995 * width)));
		views.get("imageview1").vw.setTop((int)((0.23440000000000003 * height)));
		views.get("imageview1").vw.setWidth((int)((0.3125 * width)));
		views.get("imageview1").vw.setHeight((int)((0.3125 * width)));
		views.get("panel10").vw.setLeft((int)((0.32909999999999995 * width)));
		// The top fraction 0.23447 differs slightly from imageview1's 0.2344, but at height 320
		// both truncate to 75.
		views.get("panel10").vw.setTop((int)((0.23446999999999998 * height)));
		views.get("panel10").vw.setWidth((int)((0.3125 * width)));
		views.get("panel10").vw.setHeight((int)((0.3125 * width)));
	}
}
