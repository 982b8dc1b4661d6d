// Replaces the B4A Audio library's Beeper: a sine tone of the given length and pitch through AudioTrack.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class Beeper {
	private static final int RATE = 22050;
	private short[] samples;
	private AudioTrack track;

	public void Initialize(int durationMs, int frequency) {
		samples = new short[RATE * durationMs / 1000];
		for (int i = 0; i < samples.length; i++)
			samples[i] = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * Short.MAX_VALUE);
	}

	@SuppressWarnings("deprecation")
	public void Beep() {
		if (track != null)
			track.release();
		track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
				samples.length * 2, AudioTrack.MODE_STATIC);
		track.write(samples, 0, samples.length);
		track.play();
	}
}
