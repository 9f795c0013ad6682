/*
 * Covers what rewards do. A won race frees one prisoner, who then swims on the reward view screen,
 * while a lost race gives nothing. Rewards rank the players and unlock characters separately for
 * each theme, and switching the theme changes every themed background. The F10 menu can resume,
 * change the player, cancel with escape, or quit.
 */
package graphics.screens;

import static graphics.GameTester.*;
import static org.junit.Assert.*;

import data.Student;
import graphics.Game;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RewardsTest {

	private Game game;
	private Student student;

	@Before
	public void setUp() throws Exception {
		game = start();
		student = addStudent(game, "Rossi", 5);
	}

	@After
	public void tearDown() {
		stop(game);
	}

	/**
	 * The game over screen reads the positions when it is shown, so they have to be set first.
	 */
	private void endRace(int child, int computer) {
		game.choiceScreen.positions[0] = child;
		game.choiceScreen.positions[1] = computer;
		show(game, game.gameOverScreen, "game.gameOverScreen");
	}

	@Test
	public void aWonRaceFreesOnePrisonerWhoThenSwims() {
		endRace(29, 10);
		click(game.gameOverScreen, 390, 360);
		click(game.gameOverScreen, 494, 360);
		// The two clicks leave exactly one reward, in slot 2 of theme 0.
		assertEquals("[0, 0, 1, 0, 0, 0, 0]", Arrays.toString(student.getRewardCount((byte) 0)));
		waitForScreen(game, game.rewardScreen, 1500);

		click(game.rewardScreen, 800, 700);
		waitForScreen(game, game.rewardViewScreen, 1500);
		// Each reward collected becomes one animation on the reward view screen.
		assertEquals(1, game.rewardViewScreen.animationList.size());
		click(game.rewardViewScreen, 800, 700);
		waitForScreen(game, game.themeChoiceScreen, 1500);
	}

	@Test
	public void aLostRaceHasNoPrisoners() {
		endRace(10, 29);
		// After a lost race the same click does nothing, and the screen is still there 1200 ms
		// later.
		click(game.gameOverScreen, 390, 360);
		sleep(1200);
		assertSame(game.gameOverScreen, game.currentScreen);
		assertEquals(0, student.getNumRewardsCollected((byte) 0));
	}

	@Test
	public void rewardsRankPlayersUnlockCharactersAndKeepToTheirTheme() {
		Student two = addStudent(game, "Verdi", 5);
		two.getRewardCount((byte) 0)[3] = 2;
		Student one = addStudent(game, "Bianchi", 5);
		one.getRewardCount((byte) 0)[0] = 1;
		one.getRewardCount((byte) 1)[0] = 5;
		// In theme 0 the counts are Verdi 2, Bianchi 1 and Rossi 0. In theme 1 they are Bianchi 5
		// and both others 0, and Rossi stays ahead of Verdi because ties keep list order.
		assertEquals(Arrays.asList(two, one, student), game.rewardScreen.ranking());
		// The current student is Bianchi. With 1 reward in theme 0, character 1 opens and
		// character 2 stays locked; with 5 rewards in theme 1, character 5 opens.
		assertFalse(game.characChoiceScreen.isLocked(1));
		assertTrue(game.characChoiceScreen.isLocked(2));

		game.setTheme((byte) 1);
		assertEquals(Arrays.asList(one, student, two), game.rewardScreen.ranking());
		assertFalse(game.characChoiceScreen.isLocked(5));
		Screen[] themed = {game.instrucScreen, game.characChoiceScreen, game.choiceScreen, game.gameOverScreen,
				game.rewardScreen, game.rewardViewScreen};
		for (int i = 0; i < themed.length; i++)
			assertTrue(themed[i].backgroundImageFiles[0].startsWith("/resources/images/jungle/"));
	}

	@Test
	public void theMenuReturnsChangesPlayerAndQuits() {
		show(game, game.characChoiceScreen, "game.characChoiceScreen");
		key(game, KeyEvent.VK_F10);
		// F10 opens the menu and pauses the game, and the click at (512, 580) returns to the
		// covered screen and resumes it.
		assertSame(game.gameMenuScreen, game.currentScreen);
		assertTrue(game.gamePaused);
		click(game.gameMenuScreen, 512, 580);
		assertSame(game.characChoiceScreen, game.currentScreen);
		assertFalse(game.gamePaused);

		key(game, KeyEvent.VK_F10);
		click(game.gameMenuScreen, 512, 340);
		// Changing the player goes to registration and stops the character screen processing, and
		// F10 is ignored on registration.
		assertSame(game.regScreen, game.currentScreen);
		assertFalse(game.characChoiceScreen.readyToProcess);
		key(game, KeyEvent.VK_F10);
		assertSame(game.regScreen, game.currentScreen);

		endRace(10, 29);
		key(game, KeyEvent.VK_F10);
		// Escape inside the menu returns to the covered game over screen rather than quitting.
		key(game, KeyEvent.VK_ESCAPE);
		assertSame(game.gameOverScreen, game.currentScreen);

		show(game, game.instrucScreen, "game.instrucScreen");
		key(game, KeyEvent.VK_F10);
		assertExits(new Runnable() {
			public void run() {
				click(game.gameMenuScreen, 512, 460);
			}
		});
	}
}
