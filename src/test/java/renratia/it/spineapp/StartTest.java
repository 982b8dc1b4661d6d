/*
 * Checks main's first screen under several resource qualifiers. startsIn starts the app through
 * Host and asserts which language index main chose. It compares every labelled view with that
 * language's row of _des_array and checks which buttons are enabled and which panel shows before
 * any USB link. The layout tests add the pixel bounds of chosen views and a pairwise overlap check
 * of the measuring and settings panels.
 */
package renratia.it.spineapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.objects.TextViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** The splash for 2 s, then the measuring screen in the language's texts, waiting for USB. */
	private static main startsIn(int language, String connect, String settings) throws Exception {
		Host.start();
		main m = main.mostCurrent;
		// The language indexes these tests pin are 1 Italian, 2 English, 3 German and 4 French;
		// English is used when no qualifier is given.
		assertEquals(language, main._des_index);
		assertEquals(connect, m._btnopen.getText());
		assertEquals(settings, m._btnimpostazioni.getText());
		// Listed in the order of their texts: views[i] takes _des_array[language][i + 1], so
		// label3 uses index 1 and label15 index 21.
		TextViewWrapper<?>[] views = {m._label3, m._label5, m._label7, m._label8, m._label2, m._label10, m._btnimpostazioni,
				m._azzero_peso, m._btnopen, m._btnexit, m._calibra_spine, m._calibra_peso, m._default, m._ritorno, m._label11,
				m._label12, m._label13, m._label21, m._label22, m._label14, m._label15};
		for (int i = 0; i < views.length; i++)
			assertEquals(main._des_array[language][i + 1], views[i].getText());
		// avviso is checked apart from the row, against index 23.
		assertEquals(main._des_array[language][23], m._avviso.getText());
		// Settings and Zero stay disabled until the device sends #Start# (see UsbTest), and
		// Connect is the only way forward.
		assertFalse(m._btnimpostazioni.getObject().isEnabled());
		assertFalse(m._azzero_peso.getObject().isEnabled());
		assertTrue(m._btnopen.getObject().isEnabled());
		// pnllayout1 holds the measuring screen, pnllayout2 the settings and pnllayout3 the
		// splash, which is gone by now.
		assertEquals(View.VISIBLE, m._pnllayout1.getObject().getVisibility());
		assertEquals(View.GONE, m._pnllayout2.getObject().getVisibility());
		assertEquals(View.GONE, m._pnllayout3.getObject().getVisibility());
		return m;
	}

	@Test
	@Config(qualifiers = "it")
	public void startsInItalian() throws Exception {
		startsIn(1, "Connetti", "Impostazioni");
	}

	@Test
	@Config(qualifiers = "fr")
	public void startsInFrench() throws Exception {
		startsIn(4, "Se connecter", "Paramètres");
	}

	@Test
	@Config(qualifiers = "de")
	public void startsInGerman() throws Exception {
		startsIn(3, "Verbinden", "Einstellungen");
	}

	@Test
	public void startsInEnglishWithTheSplashFirst() throws Exception {
		main m = startsIn(2, "Connect", "Settings");
		assertEquals(47, (int) m._potenzalb.getObject().getTextSize()); // 10% of the height of 470
		// Before any device has sent an id, _val_text holds eight zeros.
		assertEquals("00000000", main._val_text);
		// recreate builds a new activity; one second of app time is within the 2 s splash, so
		// layout3 still covers the measuring panel.
		m.recreate(); // a new activity: the splash again, over the measuring screen
		Host.idle(1000);
		// The new activity replaces mostCurrent, so m must be read again.
		m = main.mostCurrent;
		assertEquals(View.VISIBLE, m._pnllayout3.getObject().getVisibility());
		assertEquals(View.GONE, m._pnllayout1.getObject().getVisibility());
	}

	@Test
	public void placesTheViewsInPortrait() throws Exception {
		main m = startsIn(2, "Connect", "Settings");
		// Expected bounds on Robolectric's default portrait screen, where button1 spans the full
		// 320-pixel width at the bottom.
		assertEquals(new Rect(4, 382, 153, 418), bounds(m._btnopen.getObject()));
		assertEquals(new Rect(0, 423, 320, 469), bounds(m._button1.getObject()));
		assertEquals(new Rect(21, 113, 210, 143), bounds(m._label12.getObject()));
		assertNoOverlap(m._pnllayout1.getObject());
		assertNoOverlap(m._pnllayout2.getObject());
	}

	@Test
	@Config(qualifiers = "land")
	public void placesTheViewsInLandscape() throws Exception {
		main m = startsIn(2, "Connect", "Settings");
		assertEquals(new Rect(4, 228, 145, 268), bounds(m._btnopen.getObject()));
		assertEquals(new Rect(328, 288, 396, 310), bounds(m._ata.getObject()));
		assertNoOverlap(m._pnllayout1.getObject());
		assertNoOverlap(m._pnllayout2.getObject());
	}

	private static Rect bounds(View v) {
		return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
	}

	private static void assertNoOverlap(ViewGroup panel) {
		// Every pair of children is compared once, i before j.
		for (int i = 0; i < panel.getChildCount(); i++)
			for (int j = i + 1; j < panel.getChildCount(); j++) {
				Rect a = bounds(panel.getChildAt(i)), b = bounds(panel.getChildAt(j));
				// Only the earlier child of each pair is checked for zero size.
				assertFalse("empty view " + a, a.isEmpty());
				// Rect.intersects needs real overlap, so views that only share an edge, such as
				// (0,0,10,10) and (10,0,20,10), pass. A pair counts only when its earlier child is
				// visible.
				if (Rect.intersects(a, b) && panel.getChildAt(i).getVisibility() == View.VISIBLE)
					fail(a + " overlaps " + b);
			}
	}
}
