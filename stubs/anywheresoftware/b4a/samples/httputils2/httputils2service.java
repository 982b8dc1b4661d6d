// Replaces HttpUtils2's service: runs each job's HTTP GET on a background thread and raises
// jobdone with the job on the main thread when it ends, whether it worked or not.
package anywheresoftware.b4a.samples.httputils2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
	private static ExecutorService _executor;

	public static String _process_globals() throws Exception {
		_executor = Executors.newCachedThreadPool();
		return "";
	}

	static void download(final httpjob job, final String link) {
		_executor.execute(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(link.replace(" ", "%20")).openConnection();
					connection.setConnectTimeout(30000);
					connection.setReadTimeout(30000);
					try (InputStream in = connection.getInputStream()) {
						job.data = in.readAllBytes();
					}
					job._success = true;
				} catch (IOException e) {
					job._success = false;
				}
				job.ba.raiseEventFromDifferentThread(job, null, 0, "jobdone", false, new Object[] {job});
			}
		});
	}
}
