/*
 * Drives the race from the player's side. One test follows theme choice, instructions and a locked
 * and an open character choice. Another plays a whole race turn by turn, up to game over and a
 * replay. The rest check the choice and winning rules, the end messages, and which keys and focus
 * events pause the game.
 */
package graphics.screens;

import static graphics.GameTester.*;
import static org.junit.Assert.*;

import data.NumberChoiceManager;
import data.Student;
import graphics.Game;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RaceTest {

	private Game game;
	private Student student;

	@Before
	public void setUp() throws Exception {
		game = start();
		// The new student starts at level 5 and becomes the current student.
		student = addStudent(game, "Rossi", 5);
		show(game, game.themeChoiceScreen, "game.themeChoiceScreen");
	}

	@After
	public void tearDown() {
		stop(game);
	}

	@Test
	public void themeChoiceLeadsThroughInstructionsToAnOpenCharacter() {
		// The second theme button covers x 587 to 887 and y 272 to 497, so (737, 384) lands inside
		// it.
		click(game.themeChoiceScreen, 737, 384);
		assertEquals(1, game.getTheme());
		waitForScreen(game, game.instrucScreen, 1500);
		click(game.instrucScreen, 500, 500);
		waitForScreen(game, game.characChoiceScreen, 1500);

		// Character 1 is locked without rewards: its click is refused.
		click(game.characChoiceScreen, 512, 280);
		sleep(1200);
		assertSame(game.characChoiceScreen, game.currentScreen);
		// This click picks character 0, the one open without rewards.
		click(game.characChoiceScreen, 262, 280);
		waitForScreen(game, game.choiceScreen, 1500);
		assertEquals(0, student.character);
	}

	@Test(timeout = 60000)
	public void aWholeRaceIsPlayedAndItsChoicesSaved() throws Exception {
		ChoiceScreen choice = game.choiceScreen;
		show(game, choice, "game.choiceScreen");
		// Starting both racers at 18 keeps the race short, since a racer finishes at 29.
		choice.positions[0] = choice.positions[1] = 18;
		int turns = 0;
		while (game.currentScreen == choice) {
			int left = choice.ncm.leftNumber, right = choice.ncm.rightNumber, level = student.level;
			// Each turn offers two different numbers, and the larger is at most the student's
			// level plus 4.
			assertTrue(left != right && Math.max(left, right) <= level + 4);
			int[] before = choice.positions.clone();
			// The child takes the left number and the computer the right. Picking the larger
			// number raises the level by 1, and picking the smaller lowers it by 1.
			click(choice, 300, 380);
			assertEquals(before[0] + left, choice.positions[0]);
			assertEquals(before[1] + right, choice.positions[1]);
			assertEquals(left > right ? level + 1 : level - 1, student.level);
			turns++;
			waitForScreen(game, choice.boardScreen, 1500);
			// After each turn the board screen shows until it leads back to the choice screen or
			// on to game over.
			while (game.currentScreen == choice.boardScreen)
				sleep(50);
			if (game.currentScreen == choice)
				waitForScreen(game, choice, 1000);
		}
		waitForScreen(game, game.gameOverScreen, 1000);
		assertEquals(1, student.gamesPlayed);
		assertEquals(choice.positions[0] >= 29 ? 1 : 0, student.gamesWon);
		game.dataFileHandler.saveGame();
		// Saving writes one line of results per turn played.
		assertEquals(turns, Files.readAllLines(Paths.get("data", "results.txt")).size());

		// Playing again returns to the choice screen with both positions reset to 0.
		click(game.gameOverScreen, 800, 700);
		waitForScreen(game, choice, 1500);
		assertEquals(0, choice.positions[0] + choice.positions[1]);
	}

	@Test
	public void theRulesOfTheRace() {
		NumberChoiceManager ncm = game.choiceScreen.ncm;
		ncm.leftNumber = 17;
		ncm.rightNumber = 3;
		student.level = 14;
		// The level stays within 1 to 14, so the larger pick at 14 and the smaller pick at 1 leave
		// it unchanged.
		assertEquals(17, ncm.choose(student, true));
		assertEquals(14, student.level);
		student.level = 1;
		assertEquals(3, ncm.choose(student, false));
		assertEquals(1, student.level);

		// Both finish in the same turn: the child moved first and wins.
		game.choiceScreen.positions[0] = 29;
		game.choiceScreen.positions[1] = 33;
		show(game, game.choiceScreen.boardScreen, "game.choiceScreen.boardScreen");
		assertEquals(1, student.gamesWon);
		waitForScreen(game, game.gameOverScreen, 2500);
		assertTrue(game.gameOverScreen.won);

		// The message uses the singular for one game won and the plural otherwise.
		assertEquals("Hai vinto 1 partita su 3", GameOverScreen.countMessage(1, 3));
		assertEquals("Hai vinto 2 partite su 3", GameOverScreen.countMessage(2, 3));
	}

	@Test
	public void f8PausesOnlyTheRaceAndFocusPausesAll() {
		// F8 does nothing outside the choice screen, but there it toggles the pause.
		key(game, KeyEvent.VK_F8);
		assertFalse(game.gamePaused);
		show(game, game.choiceScreen, "game.choiceScreen");
		key(game, KeyEvent.VK_F8);
		assertTrue(game.gamePaused);
		key(game, KeyEvent.VK_F8);
		assertFalse(game.gamePaused);

		// Losing focus pauses the game on any screen, and regaining focus resumes it.
		game.focusLost(null);
		assertTrue(game.gamePaused);
		game.focusGained(null);
		assertFalse(game.gamePaused);
	}
}
