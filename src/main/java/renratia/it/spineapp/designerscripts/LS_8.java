/*
 * Sets the top, left, width and height of a fixed set of named views for two layout variants, each
 * as a fraction of the width and height passed in. Each method looks up views by string key in the
 * shared map and changes the wrapped view directly, so the map must already hold every key used.
 * Calls run in order, and a later write to the same property replaces an earlier one. Each product
 * is cast to int, which truncates toward zero, so fractions that are nearly equal can land a pixel
 * apart.
 */
package renratia.it.spineapp.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Has no fields; each method leaves its results only on the views in the map it is given.
 */
public class LS_8 {

    /**
     * Lays the views out in two columns with a full-width band at the bottom. For width 320 the
     * left column starts at (int)(0.0156*320)=4 and the right at (int)(0.5156*320)=164, and each
     * is (int)(0.4687*320)=149 wide. If a key is missing, get returns null and the .vw access
     * throws NullPointerException, and the views handled before it stay moved.
     */
    public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // The scale rate is set through a static call, so it is state shared by the library rather
        // than held per view, and each variant sets it again before positioning.
        LayoutBuilder.setScaleRate(0.3);
		// The right column stacks a label above each value view. With height 480, label5 spans 5
		// to 31 ((int)(0.0109*480)=5 plus (int)(0.0549*480)=26), and peso_grani starts at
		// (int)(0.0659*480)=31, directly beneath it.
		views.get("label5").vw.setTop((int)((0.0109 * height)));
		views.get("peso_grani").vw.setTop((int)((0.0659 * height)));
		views.get("label8").vw.setTop((int)((0.14279999999999998 * height)));
		views.get("pesoinc").vw.setTop((int)((0.1978 * height)));
		views.get("label10").vw.setTop((int)((0.2747 * height)));
		views.get("potenzalb").vw.setTop((int)((0.3296 * height)));
		// With height 480 the two buttons stack from 348 to 384 and from 390 to 426, because
		// (int)(0.0769*480)=36, which leaves room for button1 at 432.
		views.get("azzero_peso").vw.setTop((int)((0.7252 * height)));
		views.get("btnexit").vw.setTop((int)((0.8131 * height)));
		views.get("label5").vw.setLeft((int)((0.5156000000000001 * width)));
		// This fraction is 0.515625, so at width 320 it gives exactly 165, while the other
		// right-column views truncate 164.992 to 164; peso_grani therefore sits one pixel further
		// right.
		views.get("peso_grani").vw.setLeft((int)((0.515625 * width)));
		views.get("label8").vw.setLeft((int)((0.5156000000000001 * width)));
		views.get("pesoinc").vw.setLeft((int)((0.5156000000000001 * width)));
		views.get("label10").vw.setLeft((int)((0.5156000000000001 * width)));
		views.get("potenzalb").vw.setLeft((int)((0.5156000000000001 * width)));
		views.get("azzero_peso").vw.setLeft((int)((0.5156000000000001 * width)));
		views.get("btnexit").vw.setLeft((int)((0.5156000000000001 * width)));
		views.get("label5").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("peso_grani").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label8").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("pesoinc").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label10").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("potenzalb").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("azzero_peso").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("btnexit").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label5").vw.setHeight((int)((0.054900000000000004 * height)));
		views.get("peso_grani").vw.setHeight((int)((0.0659 * height)));
		views.get("label8").vw.setHeight((int)((0.054900000000000004 * height)));
		views.get("pesoinc").vw.setHeight((int)((0.0659 * height)));
		views.get("label10").vw.setHeight((int)((0.054900000000000004 * height)));
		// potenzalb is the tallest view in the column at (int)(0.1648*480)=79, so from top 158 it
		// ends at 237.
		views.get("potenzalb").vw.setHeight((int)((0.1648 * height)));
		views.get("azzero_peso").vw.setHeight((int)((0.07690000000000001 * height)));
		views.get("btnexit").vw.setHeight((int)((0.07690000000000001 * height)));
		// The left column mirrors the right one row for row, with the same top and height
		// fractions and only a different left offset.
		views.get("label3").vw.setTop((int)((0.0109 * height)));
		views.get("peso_grammi").vw.setTop((int)((0.0659 * height)));
		views.get("label7").vw.setTop((int)((0.14279999999999998 * height)));
		views.get("pesomedio").vw.setTop((int)((0.1978 * height)));
		views.get("label2").vw.setTop((int)((0.2747 * height)));
		views.get("spine").vw.setTop((int)((0.3296 * height)));
		views.get("btnimpostazioni").vw.setTop((int)((0.7252 * height)));
		views.get("btnopen").vw.setTop((int)((0.8131 * height)));
		views.get("label3").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("peso_grammi").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("label7").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("pesomedio").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("label2").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("spine").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("btnimpostazioni").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("btnopen").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("label3").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("peso_grammi").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label7").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("pesomedio").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label2").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("spine").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("btnimpostazioni").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("btnopen").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label3").vw.setHeight((int)((0.054900000000000004 * height)));
		views.get("peso_grammi").vw.setHeight((int)((0.0659 * height)));
		views.get("label7").vw.setHeight((int)((0.054900000000000004 * height)));
		views.get("pesomedio").vw.setHeight((int)((0.0659 * height)));
		views.get("label2").vw.setHeight((int)((0.054900000000000004 * height)));
		views.get("spine").vw.setHeight((int)((0.1648 * height)));
		views.get("btnimpostazioni").vw.setHeight((int)((0.07690000000000001 * height)));
		views.get("btnopen").vw.setHeight((int)((0.07690000000000001 * height)));
		// The last write to a property wins; these values equal the ones written above, so each
		// view keeps (int)(0.4687*width). ata and easton get their width here, before their top
		// and left are set below.
		views.get("label3").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("peso_grammi").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label7").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("pesomedio").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label2").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("ata").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("easton").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("btnimpostazioni").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("btnopen").vw.setWidth((int)((0.46869999999999995 * width)));
		// ata and easton form two rows in the left column: with height 480, ata spans 242 to 263
		// and easton starts at (int)(0.5494*480)=263.
		views.get("ata").vw.setTop((int)((0.5054 * height)));
		views.get("ata").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("ata").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("ata").vw.setHeight((int)((0.043899999999999995 * height)));
		views.get("easton").vw.setTop((int)((0.5494 * height)));
		views.get("easton").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("easton").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("easton").vw.setHeight((int)((0.043899999999999995 * height)));
		// avviso spans both columns: it starts at left 4 with width (int)(0.9687*320)=309, and it
		// covers rows 290 to 342, between the easton row and the buttons at 348.
		views.get("avviso").vw.setLeft((int)((0.015600000000000001 * width)));
		views.get("avviso").vw.setTop((int)((0.6043 * height)));
		views.get("avviso").vw.setWidth((int)((0.9687 * width)));
		views.get("avviso").vw.setHeight((int)((0.10980000000000001 * height)));
		// id shares easton's top and height, so the two sit on one row. id starts at
		// (int)(0.6718*320)=214 and is (int)(0.3125*320)=100 wide, so it ends at 314, inside the
		// right column.
		views.get("id").vw.setTop((int)((0.5494 * height)));
		views.get("id").vw.setLeft((int)((0.6718000000000001 * width)));
		views.get("id").vw.setWidth((int)((0.3125 * width)));
		views.get("id").vw.setHeight((int)((0.043899999999999995 * height)));
		// button1 takes the full width and the bottom band: top (int)(0.901*480)=432 plus height
		// (int)(0.0989*480)=47 ends at 479, just inside a height of 480.
		views.get("button1").vw.setLeft((int)((0.0 * width)));
		views.get("button1").vw.setTop((int)((0.9009999999999999 * height)));
		views.get("button1").vw.setWidth((int)((1.0 * width)));
		views.get("button1").vw.setHeight((int)((0.0989 * height)));
	}

    /**
     * Uses three columns. For width 480 the left column starts at 4, the middle at
     * (int)(0.3645*480)=174 and the right at (int)(0.6875*480)=330, and each ends up
     * (int)(0.302*480)=144 wide. label10, potenzalb, label2 and spine sit in the right column
     * here, not in the columns they hold in the other variant.
     */
    public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
		// With height 320, label5 spans 5 to 33 ((int)(0.0178*320)=5 plus (int)(0.0892*320)=28),
		// and peso_grani starts at (int)(0.1071*320)=34.
		views.get("label5").vw.setTop((int)((0.0178 * height)));
		views.get("peso_grani").vw.setTop((int)((0.10710000000000001 * height)));
		views.get("label8").vw.setTop((int)((0.2321 * height)));
		views.get("pesoinc").vw.setTop((int)((0.3214 * height)));
		views.get("label10").vw.setTop((int)((0.39280000000000004 * height)));
		views.get("potenzalb").vw.setTop((int)((0.48210000000000003 * height)));
		// In the middle column the buttons are each (int)(0.125*320)=40 tall, so they span 182 to
		// 222 and 228 to 268.
		views.get("azzero_peso").vw.setTop((int)((0.5714 * height)));
		views.get("btnexit").vw.setTop((int)((0.7142000000000001 * height)));
		views.get("label5").vw.setLeft((int)((0.36450000000000005 * width)));
		views.get("peso_grani").vw.setLeft((int)((0.36450000000000005 * width)));
		views.get("label8").vw.setLeft((int)((0.36450000000000005 * width)));
		views.get("pesoinc").vw.setLeft((int)((0.36450000000000005 * width)));
		// label10 and potenzalb go below spine in the right column; potenzalb runs from 154 to
		// 239, being (int)(0.2678*320)=85 tall.
		views.get("label10").vw.setLeft((int)((0.6875 * width)));
		views.get("potenzalb").vw.setLeft((int)((0.6875 * width)));
		views.get("azzero_peso").vw.setLeft((int)((0.36450000000000005 * width)));
		views.get("btnexit").vw.setLeft((int)((0.36450000000000005 * width)));
		views.get("label5").vw.setWidth((int)((0.302 * width)));
		views.get("peso_grani").vw.setWidth((int)((0.302 * width)));
		views.get("label8").vw.setWidth((int)((0.302 * width)));
		views.get("pesoinc").vw.setWidth((int)((0.302 * width)));
		views.get("label10").vw.setWidth((int)((0.302 * width)));
		views.get("potenzalb").vw.setWidth((int)((0.302 * width)));
		views.get("azzero_peso").vw.setWidth((int)((0.302 * width)));
		views.get("btnexit").vw.setWidth((int)((0.302 * width)));
		views.get("label5").vw.setHeight((int)((0.0892 * height)));
		views.get("peso_grani").vw.setHeight((int)((0.10710000000000001 * height)));
		views.get("label8").vw.setHeight((int)((0.0892 * height)));
		views.get("pesoinc").vw.setHeight((int)((0.10710000000000001 * height)));
		views.get("label10").vw.setHeight((int)((0.0892 * height)));
		views.get("potenzalb").vw.setHeight((int)((0.26780000000000004 * height)));
		views.get("azzero_peso").vw.setHeight((int)((0.125 * height)));
		views.get("btnexit").vw.setHeight((int)((0.125 * height)));
		views.get("label3").vw.setTop((int)((0.0178 * height)));
		views.get("peso_grammi").vw.setTop((int)((0.10710000000000001 * height)));
		views.get("label7").vw.setTop((int)((0.2321 * height)));
		views.get("pesomedio").vw.setTop((int)((0.3214 * height)));
		// label2 and spine take the top of the right column, level with label3 and peso_grammi;
		// spine runs from 34 to 119, which leaves room for label10 at 125.
		views.get("label2").vw.setTop((int)((0.0178 * height)));
		views.get("spine").vw.setTop((int)((0.10710000000000001 * height)));
		views.get("btnimpostazioni").vw.setTop((int)((0.5714 * height)));
		views.get("btnopen").vw.setTop((int)((0.7142000000000001 * height)));
		views.get("label3").vw.setLeft((int)((0.0104 * width)));
		views.get("peso_grammi").vw.setLeft((int)((0.0104 * width)));
		views.get("label7").vw.setLeft((int)((0.0104 * width)));
		views.get("pesomedio").vw.setLeft((int)((0.0104 * width)));
		views.get("label2").vw.setLeft((int)((0.6875 * width)));
		views.get("spine").vw.setLeft((int)((0.6875 * width)));
		views.get("btnimpostazioni").vw.setLeft((int)((0.0104 * width)));
		views.get("btnopen").vw.setLeft((int)((0.0104 * width)));
		// These widths of (int)(0.4687*480)=224 are replaced further down by 0.302, so these views
		// end up 144 wide; the order of the writes decides the result.
		views.get("label3").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("peso_grammi").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label7").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("pesomedio").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label2").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("spine").vw.setWidth((int)((0.302 * width)));
		views.get("btnimpostazioni").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("btnopen").vw.setWidth((int)((0.46869999999999995 * width)));
		views.get("label3").vw.setHeight((int)((0.0892 * height)));
		views.get("peso_grammi").vw.setHeight((int)((0.10710000000000001 * height)));
		views.get("label7").vw.setHeight((int)((0.0892 * height)));
		views.get("pesomedio").vw.setHeight((int)((0.10710000000000001 * height)));
		views.get("label2").vw.setHeight((int)((0.0892 * height)));
		views.get("spine").vw.setHeight((int)((0.26780000000000004 * height)));
		views.get("btnimpostazioni").vw.setHeight((int)((0.125 * height)));
		views.get("btnopen").vw.setHeight((int)((0.125 * height)));
		views.get("label3").vw.setWidth((int)((0.302 * width)));
		views.get("peso_grammi").vw.setWidth((int)((0.302 * width)));
		views.get("label7").vw.setWidth((int)((0.302 * width)));
		views.get("pesomedio").vw.setWidth((int)((0.302 * width)));
		views.get("label2").vw.setWidth((int)((0.302 * width)));
		views.get("ata").vw.setWidth((int)((0.302 * width)));
		views.get("easton").vw.setWidth((int)((0.302 * width)));
		views.get("btnimpostazioni").vw.setWidth((int)((0.302 * width)));
		views.get("btnopen").vw.setWidth((int)((0.302 * width)));
		// ata and easton sit side by side at top 288. ata spans 334 to 403 ((int)(0.1458*480)=69
		// wide), easton spans 404 to 473, and both are 22 tall, ending at 310.
		views.get("ata").vw.setTop((int)((0.9 * height)));
		views.get("ata").vw.setLeft((int)((0.6979000000000001 * width)));
		views.get("ata").vw.setWidth((int)((0.1458 * width)));
		views.get("ata").vw.setHeight((int)((0.07139999999999999 * height)));
		views.get("easton").vw.setTop((int)((0.9 * height)));
		views.get("easton").vw.setLeft((int)((0.8437 * width)));
		views.get("easton").vw.setWidth((int)((0.1458 * width)));
		views.get("easton").vw.setHeight((int)((0.07139999999999999 * height)));
		// avviso spans the left and middle columns: it starts at 4 with width
		// (int)(0.6562*480)=314, ends at 318 where the middle column ends, and covers rows 142 to
		// 176.
		views.get("avviso").vw.setLeft((int)((0.0104 * width)));
		views.get("avviso").vw.setTop((int)((0.4464 * height)));
		views.get("avviso").vw.setWidth((int)((0.6562 * width)));
		views.get("avviso").vw.setHeight((int)((0.10710000000000001 * height)));
		// id sits in the right column from 256 to 278, above the ata and easton row at 288; left
		// 379 plus width 94 ends at 473.
		views.get("id").vw.setTop((int)((0.8 * height)));
		views.get("id").vw.setLeft((int)((0.7916 * width)));
		views.get("id").vw.setWidth((int)((0.1979 * width)));
		views.get("id").vw.setHeight((int)((0.07139999999999999 * height)));
		// button1 spans the first two columns, (int)(0.6666*480)=319 wide, from top 274 with
		// height 45, so it ends at 319 within a height of 320.
		views.get("button1").vw.setLeft((int)((0.0 * width)));
		views.get("button1").vw.setTop((int)((0.8571 * height)));
		views.get("button1").vw.setWidth((int)((0.6666 * width)));
		views.get("button1").vw.setHeight((int)((0.14279999999999998 * height)));
	}
}
