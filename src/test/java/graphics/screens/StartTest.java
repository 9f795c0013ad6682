/*
 * Runs a live Game through GameTester helpers, each test starting a fresh game and stopping it
 * afterwards, and checks the timed screen sequence and that escape exits from the title screen.
 */
package graphics.screens;

import static graphics.GameTester.*;
import static org.junit.Assert.*;

import graphics.Game;

import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StartTest {

	private Game game;

	@Before
	public void setUp() throws Exception {
		game = start();
	}

	@After
	public void tearDown() {
		stop(game);
	}

	@Test
	public void copyrightThenCyclingTitleThenRegistration() {
		sleep(2500);
		assertSame(game.copyrightScreen, game.currentScreen);
		waitForScreen(game, game.titleScreen, 1500);
		assertEquals(0, game.titleScreen.currentBackgroundImage);
		sleep(3000);
		assertEquals(1, game.titleScreen.currentBackgroundImage);
		// From index 7 the switch is expected to give 1, not 8.
		game.titleScreen.currentBackgroundImage = 7;
		game.titleScreen.switchBackgroundImage();
		assertEquals(1, game.titleScreen.currentBackgroundImage);

		click(game.titleScreen, 500, 400);
		sleep(700);
		assertSame(game.titleScreen, game.currentScreen);
		waitForScreen(game, game.regScreen, 1000);
	}

	@Test
	public void escapeOnTitleEndsTheGame() {
		show(game, game.titleScreen, "game.titleScreen");
		assertExits(new Runnable() {
			public void run() {
				key(game, KeyEvent.VK_ESCAPE);
			}
		});
	}
}
