// Replaces the B4A Audio library's Beeper: a sine tone of the given length and pitch through AudioTrack.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class Beeper {
	private static final int RATE = 22050;
	/** 16-bit samples, little-endian. */
	private byte[] samples;
	private AudioTrack track;

	public void Initialize(int durationMs, int frequency) {
		samples = new byte[RATE * durationMs / 1000 * 2];
		for (int i = 0; i < samples.length / 2; i++) {
			short sample = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * Short.MAX_VALUE);
			samples[2 * i] = (byte) sample;
			samples[2 * i + 1] = (byte) (sample >> 8);
		}
	}

	@SuppressWarnings("deprecation")
	public void Beep() {
		if (track != null)
			track.release();
		track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
				samples.length, AudioTrack.MODE_STATIC);
		track.write(samples, 0, samples.length);
		track.play();
	}
}
