/*
 * Module with no state: its _process_globals sets nothing and returns an empty string.
 */
package renratia.it.spineapp;

/** The image download module. main downloads the banner image itself (_downloadimage), so it holds no globals. */
public class imagedownloader {
	public static String _process_globals() throws Exception {
		return "";
	}
}
