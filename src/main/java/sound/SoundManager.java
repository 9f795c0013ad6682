package sound;

import graphics.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays the sounds of /resources/sounds/ as Clips in the playback format.
 */
public class SoundManager {

	private static final int CLOSE_DELAY = 200;
	private static final Timer closer = new Timer("Sound closer", true);

	private AudioFormat playbackFormat;
	List clips = new ArrayList();
	private List loopingClips = new ArrayList();
	private List pausedClips = new ArrayList();

	public SoundManager(AudioFormat playbackFormat, Game game) {
		this.playbackFormat = playbackFormat;
	}

	public static int getMaxSimultaneousSounds(AudioFormat playbackFormat) {
		DataLine.Info lineInfo = new DataLine.Info(SourceDataLine.class, playbackFormat);
		return AudioSystem.getMixer(null).getMaxLines(lineInfo);
	}

	public void play(String key) {
		play(key, false);
	}

	public void play(String key, boolean loop) {
		try {
			AudioInputStream source = AudioSystem.getAudioInputStream(
					SoundManager.class.getResource("/resources/sounds/" + key + ".wav"));
			final Clip clip = AudioSystem.getClip();
			clip.addLineListener(new LineListener() {
				public void update(LineEvent event) {
					if (event.getType() == LineEvent.Type.STOP)
						stopped(clip);
				}
			});
			clip.open(AudioSystem.getAudioInputStream(playbackFormat, source));
			synchronized (this) {
				clips.add(clip);
				if (loop)
					loopingClips.add(clip);
			}
			if (loop)
				clip.loop(Clip.LOOP_CONTINUOUSLY);
			else
				clip.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// A clip stopped by setPaused(true) is kept to be resumed; any other stop ends it.
	private void stopped(Clip clip) {
		synchronized (this) {
			if (pausedClips.contains(clip))
				return;
			clips.remove(clip);
			loopingClips.remove(clip);
		}
		closeLater(clip);
	}

	// Closing a clip while its own thread is still stopping it holds up the sound device, and so
	// every other sound, for two seconds: the close waits until that stop is done.
	private void closeLater(final Clip clip) {
		closer.schedule(new TimerTask() {
			public void run() {
				clip.close();
			}
		}, CLOSE_DELAY);
	}

	public synchronized void stopAllSounds() {
		for (int i = 0; i < clips.size(); i++) {
			Clip clip = (Clip) clips.get(i);
			// A paused clip has already stopped, so no stop event will close it.
			if (pausedClips.contains(clip))
				closeLater(clip);
			else
				clip.stop();
		}
		pausedClips.clear();
		clips.clear();
		loopingClips.clear();
	}

	public synchronized void setPaused(boolean paused) {
		if (paused) {
			for (int i = 0; i < clips.size(); i++) {
				Clip clip = (Clip) clips.get(i);
				if (!pausedClips.contains(clip)) {
					pausedClips.add(clip);
					clip.stop();
				}
			}
		} else {
			for (int i = 0; i < pausedClips.size(); i++) {
				Clip clip = (Clip) pausedClips.get(i);
				if (loopingClips.contains(clip))
					clip.loop(Clip.LOOP_CONTINUOUSLY);
				else
					clip.start();
			}
			pausedClips.clear();
		}
	}
}
