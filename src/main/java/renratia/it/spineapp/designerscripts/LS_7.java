/*
 * Places thirteen named views by fractions of the given width and height, with one method for each
 * layout variant. Each method sets a view's left, top, width and height to (int)(fraction × width
 * or height), so the layout stretches with the available area. The map must hold every named key,
 * because get returns null for a missing one and the .vw access then throws. Neither method calls
 * scaleAll after setting the scale rate, so sizes come only from the fractions.
 */
package renratia.it.spineapp.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_7{

/**
 * Stacks the four labels in a left column and puts a value view on each label's row to its right.
 * A notice and a two-by-two button grid follow below.
 */
public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// With width 320 and height 480, label11 gets left (int)(0.0659×320)=21, top (int)(0.1538×480)=73,
// width 189 and height 31. The int cast truncates and does not round.
views.get("label11").vw.setLeft((int)(0.0659 * width));
views.get("label11").vw.setTop((int)(0.15380000000000002 * height));
views.get("label11").vw.setWidth((int)(0.5937 * width));
views.get("label11").vw.setHeight((int)(0.0659 * height));
// Rows step down by about 0.088 of the height while each is 0.0659 tall, so consecutive rows do
// not overlap.
views.get("label12").vw.setLeft((int)(0.0659 * width));
views.get("label12").vw.setTop((int)(0.24170000000000003 * height));
views.get("label12").vw.setWidth((int)(0.5937 * width));
views.get("label12").vw.setHeight((int)(0.0659 * height));
views.get("label14").vw.setLeft((int)(0.0659 * width));
views.get("label14").vw.setTop((int)(0.3296 * height));
views.get("label14").vw.setWidth((int)(0.5937 * width));
views.get("label14").vw.setHeight((int)(0.0659 * height));
views.get("label15").vw.setLeft((int)(0.0659 * width));
views.get("label15").vw.setTop((int)(0.4178 * height));
views.get("label15").vw.setWidth((int)(0.5937 * width));
views.get("label15").vw.setHeight((int)(0.0659 * height));
// Value views start at 0.7187 of the width, past the labels' right edge at 0.0659+0.5937=0.6596,
// and reuse the label tops so each one lines up with its row.
views.get("spine_calibrazione").vw.setLeft((int)(0.7187 * width));
views.get("spine_calibrazione").vw.setTop((int)(0.15380000000000002 * height));
views.get("spine_calibrazione").vw.setWidth((int)(0.125 * width));
views.get("spine_calibrazione").vw.setHeight((int)(0.0659 * height));
views.get("peso_calibrazione").vw.setLeft((int)(0.7187 * width));
views.get("peso_calibrazione").vw.setTop((int)(0.24170000000000003 * height));
views.get("peso_calibrazione").vw.setWidth((int)(0.125 * width));
views.get("peso_calibrazione").vw.setHeight((int)(0.0659 * height));
views.get("lunghezzaasta").vw.setLeft((int)(0.7187 * width));
views.get("lunghezzaasta").vw.setTop((int)(0.3296 * height));
views.get("lunghezzaasta").vw.setWidth((int)(0.125 * width));
views.get("lunghezzaasta").vw.setHeight((int)(0.0659 * height));
views.get("tolleranzamedia").vw.setLeft((int)(0.7187 * width));
views.get("tolleranzamedia").vw.setTop((int)(0.4178 * height));
views.get("tolleranzamedia").vw.setWidth((int)(0.125 * width));
views.get("tolleranzamedia").vw.setHeight((int)(0.0659 * height));
// The notice spans 0.0156 to 0.9843 of the width and ends at 0.6812 of the height, above the
// buttons that start at 0.7032.
views.get("avvisoimpostazioni").vw.setLeft((int)(0.015600000000000001 * width));
views.get("avvisoimpostazioni").vw.setTop((int)(0.5714 * height));
views.get("avvisoimpostazioni").vw.setWidth((int)(0.9687 * width));
views.get("avvisoimpostazioni").vw.setHeight((int)(0.10980000000000001 * height));
// The buttons form a grid with columns at 0.0156 and 0.5156, each 0.4687 wide, leaving a gap of
// about 0.031. Its rows sit at 0.7032 and 0.8131, each 0.0769 tall.
views.get("calibra_spine").vw.setLeft((int)(0.015600000000000001 * width));
views.get("calibra_spine").vw.setTop((int)(0.7031999999999999 * height));
views.get("calibra_spine").vw.setWidth((int)(0.46869999999999995 * width));
views.get("calibra_spine").vw.setHeight((int)(0.07690000000000001 * height));
views.get("default").vw.setLeft((int)(0.015600000000000001 * width));
views.get("default").vw.setTop((int)(0.8131 * height));
views.get("default").vw.setWidth((int)(0.46869999999999995 * width));
views.get("default").vw.setHeight((int)(0.07690000000000001 * height));
views.get("calibra_peso").vw.setLeft((int)(0.5156000000000001 * width));
views.get("calibra_peso").vw.setTop((int)(0.7031999999999999 * height));
views.get("calibra_peso").vw.setWidth((int)(0.46869999999999995 * width));
views.get("calibra_peso").vw.setHeight((int)(0.07690000000000001 * height));
views.get("ritorno").vw.setLeft((int)(0.5156000000000001 * width));
views.get("ritorno").vw.setTop((int)(0.8131 * height));
views.get("ritorno").vw.setWidth((int)(0.46869999999999995 * width));
views.get("ritorno").vw.setHeight((int)(0.07690000000000001 * height));
}
/**
 * Lays out the same views in a wider arrangement, with two label-and-value pairs per row across
 * two rows, then the notice and the buttons beneath.
 */
public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Each row runs label, value, label, value from left to right: the first label ends at 0.3749, the
// value spans 0.3968 to 0.4801, the second label 0.5208 to 0.8541, and the second value 0.8757 to
// 0.959.
views.get("label11").vw.setLeft((int)(0.0416 * width));
views.get("label11").vw.setTop((int)(0.1016 * height));
views.get("label11").vw.setWidth((int)(0.3333 * width));
views.get("label11").vw.setHeight((int)(0.12 * height));
views.get("label12").vw.setLeft((int)(0.0416 * width));
views.get("label12").vw.setTop((int)(0.2372 * height));
views.get("label12").vw.setWidth((int)(0.3333 * width));
views.get("label12").vw.setHeight((int)(0.12 * height));
// At width 480, label14's left is 0.5207999999999999×480 = 249.98, which truncates to 249.
views.get("label14").vw.setLeft((int)(0.5207999999999999 * width));
views.get("label14").vw.setTop((int)(0.1016 * height));
views.get("label14").vw.setWidth((int)(0.3333 * width));
views.get("label14").vw.setHeight((int)(0.12 * height));
views.get("label15").vw.setLeft((int)(0.5207999999999999 * width));
views.get("label15").vw.setTop((int)(0.2372 * height));
views.get("label15").vw.setWidth((int)(0.3333 * width));
views.get("label15").vw.setHeight((int)(0.12 * height));
views.get("spine_calibrazione").vw.setLeft((int)(0.3968 * width));
views.get("spine_calibrazione").vw.setTop((int)(0.1016 * height));
views.get("spine_calibrazione").vw.setWidth((int)(0.0833 * width));
views.get("spine_calibrazione").vw.setHeight((int)(0.12 * height));
views.get("peso_calibrazione").vw.setLeft((int)(0.3968 * width));
views.get("peso_calibrazione").vw.setTop((int)(0.2372 * height));
views.get("peso_calibrazione").vw.setWidth((int)(0.0833 * width));
views.get("peso_calibrazione").vw.setHeight((int)(0.12 * height));
views.get("lunghezzaasta").vw.setLeft((int)(0.8756999999999999 * width));
views.get("lunghezzaasta").vw.setTop((int)(0.1016 * height));
views.get("lunghezzaasta").vw.setWidth((int)(0.0833 * width));
views.get("lunghezzaasta").vw.setHeight((int)(0.12 * height));
views.get("tolleranzamedia").vw.setLeft((int)(0.8756999999999999 * width));
views.get("tolleranzamedia").vw.setTop((int)(0.2372 * height));
views.get("tolleranzamedia").vw.setWidth((int)(0.0833 * width));
views.get("tolleranzamedia").vw.setHeight((int)(0.12 * height));
// The notice ends at 0.5761 of the height, before the buttons start at 0.6779.
views.get("avvisoimpostazioni").vw.setLeft((int)(0.0416 * width));
views.get("avvisoimpostazioni").vw.setTop((int)(0.4067 * height));
views.get("avvisoimpostazioni").vw.setWidth((int)(0.9166 * width));
views.get("avvisoimpostazioni").vw.setHeight((int)(0.16940000000000002 * height));
// Only two button columns are used, at 0.0416 and 0.3968, each 0.3125 wide, so the buttons reach
// 0.7093 of the width and the right side stays empty.
views.get("calibra_spine").vw.setLeft((int)(0.0416 * width));
views.get("calibra_spine").vw.setTop((int)(0.6779000000000001 * height));
views.get("calibra_spine").vw.setWidth((int)(0.3125 * width));
views.get("calibra_spine").vw.setHeight((int)(0.1186 * height));
views.get("default").vw.setLeft((int)(0.0416 * width));
views.get("default").vw.setTop((int)(0.8134999999999999 * height));
views.get("default").vw.setWidth((int)(0.3125 * width));
views.get("default").vw.setHeight((int)(0.1186 * height));
views.get("calibra_peso").vw.setLeft((int)(0.3968 * width));
views.get("calibra_peso").vw.setTop((int)(0.6779000000000001 * height));
views.get("calibra_peso").vw.setWidth((int)(0.3125 * width));
views.get("calibra_peso").vw.setHeight((int)(0.1186 * height));
views.get("ritorno").vw.setLeft((int)(0.3968 * width));
views.get("ritorno").vw.setTop((int)(0.8134999999999999 * height));
views.get("ritorno").vw.setWidth((int)(0.3125 * width));
views.get("ritorno").vw.setHeight((int)(0.1186 * height));
}
}
