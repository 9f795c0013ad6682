/*
 * Plays a short click and a looped track through the game's SoundManager and checks its clip list
 * and the loop's state through pause, resume and stop.
 */
package sound;

import static graphics.GameTester.*;
import static org.junit.Assert.*;

import graphics.Game;

import javax.sound.sampled.Clip;

import org.junit.Test;

public class SoundManagerTest {

	@Test
	public void soundsPlayLoopPauseResumeAndStop() throws Exception {
		Game game = start();
		SoundManager sounds = game.soundManager;
		sounds.play("iconClick");
		sounds.play("introMusic", true);
		// The half-second click ends by itself and is let go; the loop goes on.
		sleep(1000);
		assertEquals(1, sounds.clips.size());
		Clip music = (Clip) sounds.clips.get(0);
		assertTrue(music.isRunning());

		sounds.setPaused(true);
		sleep(100);
		assertFalse(music.isRunning());
		// Pausing halts the clip but keeps it open, so resuming continues it.
		assertTrue(music.isOpen());
		sounds.setPaused(false);
		sleep(100);
		assertTrue(music.isRunning());

		sounds.stopAllSounds();
		sleep(400);
		assertFalse(music.isOpen());
		stop(game);
	}
}
