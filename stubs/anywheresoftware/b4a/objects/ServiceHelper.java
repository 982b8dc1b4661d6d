// Replaces the B4A runtime's ServiceHelper: the start of the Starter service, which this app has not.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: there is no Starter service to wait for, so the activity goes on with its own start. */
		public static boolean startFromActivity(BA processBA, Runnable activityStart, boolean post) {
			return true;
		}
	}
}
