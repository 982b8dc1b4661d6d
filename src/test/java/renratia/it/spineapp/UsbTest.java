/*
 * Drives main against the fake Tester. Each test starts main afresh. Most then connect and send
 * #Start# through started, and either push protocol lines with Tester.send and check the views, or
 * tap views and check the commands main writes back with Tester.sent. The locale is English, so
 * notice(i) gives the expected text of message i. The Manager and Connection shadows must be
 * listed in @Config for the Tester's records to fill.
 */
package renratia.it.spineapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Tester.Manager.class, Tester.Connection.class})
public class UsbTest {
	private main m;

	@Before
	public void start() throws Exception {
		Host.start();
		m = main.mostCurrent;
	}

	private String notice(int index) {
		// Row 2 of _des_array holds the English texts.
		return main._des_array[2][index];
	}

	@Test
	public void connectWithoutADeviceSaysSo() {
		// With no USB device registered, Connect shows message 22 instead of opening anything.
		m._btnopen.getObject().performClick();
		assertEquals(notice(22), m._avviso.getText());
	}

	@Test
	public void connectOpensTheLinkOnceTheDeviceIsAllowed() throws Exception {
		// A tester that is plugged in but not yet allowed, so Connect must ask for permission and
		// shows message 24.
		Tester tester = new Tester(false);
		m._btnopen.getObject().performClick();
		assertEquals(notice(24), m._avviso.getText());
		// Granting permission while main waits lets it open the link on its own; 2 s of app time
		// are enough for message 25.
		Tester.manager().grantPermission(tester.device);
		Host.idle(2000);
		// Message 25 marks the open link. The line coding below starts with the baud rate in
		// little-endian order: 0x00, 0xC2, 0x01, 0x00 make 0x0001C200, which is 115200.
		assertEquals(notice(25), m._avviso.getText());
		// 115200 baud, one stop bit, no parity, 8 data bits
		assertArrayEquals(new byte[] {0, (byte) 0xc2, 1, 0, 0, 0, 8}, Tester.Connection.lineCoding);
		// Nothing goes out right after opening; %0 follows within the next 3 s.
		assertEquals("", tester.sent());
		Host.idle(3000);
		assertEquals("%0\r\n", tester.sent());
	}

	@Test
	public void connectOpensNothingWhenTheDeviceIsRefused() {
		new Tester(false);
		m._btnopen.getObject().performClick();
		// Five seconds without a grant leave main asking, and no connection is ever opened.
		Host.idle(5000);
		assertEquals(notice(24), m._avviso.getText());
		assertNull(Tester.Manager.opened);
	}

	/** Connects and sends #Start#, which enables Settings and Zero. */
	private Tester started() throws Exception {
		Tester tester = Tester.connected();
		tester.send("#Start#\n");
		return tester;
	}

	@Test
	public void startAndIdLinesUnlockTheAppAndAreAnswered() throws Exception {
		// After #Start#, Settings and Zero are enabled and Connect is disabled.
		Tester tester = started();
		assertTrue(m._btnimpostazioni.getObject().isEnabled());
		assertTrue(m._azzero_peso.getObject().isEnabled());
		assertFalse(m._btnopen.getObject().isEnabled());
		// After this id line, main shows the # and eight digits, answers with an R line and saves
		// the eight digits in SN4.txt, the file BannerTest writes for the banner request.
		tester.send("#01234567842\r\n");
		assertEquals("#01234567", m._id.getText());
		assertEquals("R16513316\r\n", tester.sent());
		File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "SN4.txt");
		assertEquals("01234567", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
	}

	@Test
	public void settingsLinesFillTheSettingsScreen() throws Exception {
		Tester tester = started();
		// Each line is a two-letter code and a value. TS, TP, LP, LA, TM, TF and SP fill the
		// settings fields in the order of the list below, and S11 selects Easton.
		tester.send("TS500\nTP350\nLP5\nLA28.5\nTM5\nTF300\nSP200\nS11\n");
		TextView[] fields = {m._spine_calibrazione.getObject(), m._peso_calibrazione.getObject(), m._letture_peso.getObject(),
				m._lunghezzaasta.getObject(), m._tolleranzamedia.getObject(), m._stabspine.getObject(), m._stabpeso.getObject()};
		String[] values = {"500", "350", "5", "28.5", "5", "300", "200"};
		for (int i = 0; i < fields.length; i++)
			assertEquals(values[i], fields[i].getText().toString());
		assertTrue(m._easton.getChecked());
		assertFalse(m._ata.getChecked());
		// S10 switches the choice to ATA and clears Easton.
		tester.send("S10\n");
		assertTrue(m._ata.getChecked());
		assertFalse(m._easton.getChecked());
	}

	@Test
	public void noticesShowTheirTextsAndSkipUnknownNumbers() throws Exception {
		Tester tester = started();
		// DS and DR show their own text in avviso and avvisoimpostazioni; DL and DI show message
		// number n in the same two views.
		tester.send("DSPlace it\nDI38\n");
		assertEquals("Place it", m._avviso.getText());
		assertEquals(notice(38), m._avvisoimpostazioni.getText());
		tester.send("DL31\nDRDone\n");
		assertEquals(notice(31), m._avviso.getText());
		assertEquals("Done", m._avvisoimpostazioni.getText());
		// Neither 50 nor -1 leads to a message, so both views keep their last text.
		tester.send("DL50\nDI-1\n");
		assertEquals(notice(31), m._avviso.getText());
		assertEquals("Done", m._avvisoimpostazioni.getText());
	}

	@Test
	public void weightInsideAndOutsideTheBand() throws Exception {
		Tester tester = started();
		// Length and tolerance come first, then a weight of 350.0 grains; 350 × 0.0648 g ≈ 22.7 g
		// is the gram figure.
		tester.send("LA28.5\nTM5\nPM350.0\n");
		assertEquals("350.0", m._peso_grani.getText());
		assertEquals("22.7", m._peso_grammi.getText());
		assertEquals("348", m._pesomedio.getText());
		assertEquals("12.2", m._pesoinc.getText());
		assertEquals(0xFFFFFF00, m._peso_grani.getObject().getCurrentTextColor());
		tester.send("PM#Gr\n");
		assertEquals(0xFF00FF00, m._peso_grani.getObject().getCurrentTextColor());
		// #Gr and #Yl carry only a colour. A plain value of 120 then shows with pesomedio and
		// pesoinc at 0.
		tester.send("PM#Yl\nPM120\n");
		assertEquals(0xFFFFFF00, m._peso_grani.getObject().getCurrentTextColor());
		assertEquals("120", m._peso_grani.getText());
		assertEquals("0", m._pesomedio.getText());
		assertEquals("0", m._pesoinc.getText());
	}

	@Test
	public void spineShowsTheSelectedStandardAndPower() throws Exception {
		Tester tester = started();
		final int[] beeped = {0};
		// Adds up the bytes every AudioTrack is given, to measure the beep.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> beeped[0] += data.length);
		tester.send("TS500\nSA880\nS10\nSW880\n");
		// 300 ms at 22050 samples a second is 6615 samples, and 2 bytes each make 13230.
		assertEquals(300 * 22050 / 1000 * 2, beeped[0]); // 300 ms of 16-bit samples
		// With ATA chosen by S10, SW880 shows 0.413, and the notice names both standards' values.
		assertEquals("0.413", m._spine.getText());
		assertEquals("63", m._potenzalb.getText());
		assertEquals("Spine OK - ATA 0.413 ASTM 0.500", m._avviso.getText());
		// Tapping Easton switches the shown value to the ASTM one without a new line from the
		// device.
		m._easton.getObject().performClick();
		assertEquals("0.500", m._spine.getText());
		// A zero reading shows 0.000 and power 0.
		tester.send("SW0.000\n");
		assertEquals("0.000", m._spine.getText());
		assertEquals("0", m._potenzalb.getText());
	}

	@Test
	public void linesCountOnlyAfterStartWholeAndOnce() throws Exception {
		Tester tester = Tester.connected();
		// Lines before #Start# are ignored, so message 25 stays.
		tester.send("DSearly\n");
		assertEquals(notice(25), m._avviso.getText());
		// A line may arrive in pieces: DSsp and lit\r\n join to DSsplit, and the \r is not part of
		// the text.
		tester.send("#Start#\nDSsp");
		tester.send("lit\r\n");
		assertEquals("split", m._avviso.getText());
		// The same line again is not handled a second time, so the text set here stays.
		m._avviso.setText("shown");
		tester.send("DSsplit\n");
		assertEquals("shown", m._avviso.getText());
	}

	@Test
	public void zeroAndDefaultsSendTheirCommands() throws Exception {
		Tester tester = started();
		m._azzero_peso.getObject().performClick();
		// Each command goes out as one character followed by \r\n.
		assertEquals("Z\r\n", tester.sent());
		m._default.getObject().performClick();
		assertEquals("@\r\n", tester.sent());
	}

	@Test
	public void ataAndAstmAreExclusive() throws Exception {
		Tester tester = started();
		m._ata.getObject().performClick();
		assertEquals("A\r\n", tester.sent());
		m._easton.getObject().performClick();
		assertTrue(m._easton.getChecked());
		assertFalse(m._ata.getChecked());
		// The pattern accepts one or more E lines for the Easton tap.
		assertTrue(tester.sent().matches("(E\r\n)+"));
	}

	@Test
	public void settingsAndBackSwitchThePanels() throws Exception {
		started();
		m._btnimpostazioni.getObject().performClick();
		assertEquals(View.GONE, m._pnllayout1.getObject().getVisibility());
		assertEquals(View.VISIBLE, m._pnllayout2.getObject().getVisibility());
		m._ritorno.getObject().performClick();
		assertEquals(View.VISIBLE, m._pnllayout1.getObject().getVisibility());
		assertEquals(View.GONE, m._pnllayout2.getObject().getVisibility());
	}

	/** Taps the calibration button, checks the dialog and answers it. */
	private void calibrate(View button, int text, int answer) {
		// The click opens an AlertDialog, which Robolectric keeps as the latest one.
		button.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(notice(text), shadowOf(dialog).getMessage().toString());
		// Positive is message 44 and neutral is 46; only positive sends the calibration.
		assertEquals(notice(44), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(notice(46), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		dialog.getButton(answer).performClick();
		// Lets main handle the answer on the main looper before the test reads what was sent.
		Host.idle(100);
	}

	@Test
	public void calibrationsSendOnlyWhenContinued() throws Exception {
		Tester tester = started();
		// TS and TP set the values the calibrations send.
		tester.send("TS480\nTP350\n");
		calibrate(m._calibra_spine.getObject(), 42, DialogInterface.BUTTON_NEUTRAL);
		calibrate(m._calibra_peso.getObject(), 43, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("", tester.sent());
		calibrate(m._calibra_spine.getObject(), 42, DialogInterface.BUTTON_POSITIVE);
		// Continuing the spine calibration sends T with the TS value, 480.
		assertEquals("T480\r\n", tester.sent());
		calibrate(m._calibra_peso.getObject(), 43, DialogInterface.BUTTON_POSITIVE);
		// Continuing the weight calibration sends H with the TP value, 350.
		assertEquals("H350\r\n", tester.sent());
	}

	@Test
	public void settingsFieldsSendWhenTheyLoseFocus() throws Exception {
		Tester tester = started();
		m._btnimpostazioni.getObject().performClick();
		Host.idle(100);
		View[] fields = {m._spine_calibrazione.getObject(), m._letture_peso.getObject(), m._stabspine.getObject(), m._stabpeso.getObject()};
		// One letter per field: P for spine_calibrazione, L for letture_peso, F for stabspine and
		// X for stabpeso.
		String[] sent = {"P490\r\n", "L3\r\n", "F250\r\n", "X150\r\n"};
		String[] values = {"490", "3", "250", "150"};
		for (int i = 0; i < fields.length; i++) {
			((TextView) fields[i]).setText(values[i]);
			// Focus moves away, and sent() drains, so earlier output is not counted.
			m._peso_calibrazione.getObject().requestFocus();
			tester.sent();
			// Taking focus sends nothing, and requestFocus must succeed so that focus can be lost
			// next.
			assertTrue(fields[i].requestFocus());
			assertEquals("", tester.sent());
			// Losing focus sends the letter and the value typed.
			m._peso_calibrazione.getObject().requestFocus();
			assertEquals(sent[i], tester.sent());
		}
	}

	@Test
	public void exitEndsTheProcess() {
		m._btnexit.getObject().performClick();
		// Robolectric's shadow records a kill only for Process.killProcess on that pid.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
