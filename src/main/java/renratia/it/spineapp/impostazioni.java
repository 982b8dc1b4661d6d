/*
 * Module whose one field, mostCurrent, is static; _process_globals sets nothing and returns an
 * empty string.
 */
package renratia.it.spineapp;

/**
 * The settings module. Its screen is main's pnllayout2 (layout 7) and its events are main's, so it
 * holds no activity and no globals of its own.
 */
public class impostazioni {
	public static impostazioni mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}
}
