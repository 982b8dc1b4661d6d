// Replaces the B4A runtime's Msgbox: the state of the modal message boxes, which this app never
// shows (its dialogs are Msgbox2Async's, which belong to the activity).
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean force) {
		// no modal message box to close
	}
}
