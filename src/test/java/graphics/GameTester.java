package graphics;

import data.Student;
import graphics.screens.Screen;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Starts a Game under the test display as Game.main and initialize() do, short of the display
 * dialog, and acts on it as a player does.
 */
public class GameTester {

	public static Game start() throws Exception {
		File[] files = new File("data").listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			files[i].delete();
		Game game = new Game();
		Field field = Game.class.getDeclaredField("game");
		field.setAccessible(true);
		field.set(null, game);
		game.copyrightScreen.load();
		game.currentScreen = game.copyrightScreen;
		game.copyrightScreen.start();
		game.getContentPane().add(game.currentScreen);
		game.setVisible(true);
		game.gameRunning = true;
		game.start();
		return game;
	}

	/** Ends a test's game without System.exit: the window goes and the loop waits for good. */
	public static void stop(Game game) {
		game.dispose();
		game.soundManager.stopAllSounds();
		game.pauseGame();
	}

	/** Switches screens through a task, as the screens do, dropping the copyright screen's own switch. */
	public static void show(Game game, Screen screen, String name) {
		game.removeTasksFromList("game.changeCurrentScreen(game.titleScreen)");
		game.delay(0, "game.changeCurrentScreen(" + name + ")");
		waitForScreen(game, screen, 2000);
	}

	public static void waitForScreen(Game game, Screen screen, long timeout) {
		long end = System.currentTimeMillis() + timeout;
		while (game.currentScreen != screen || !screen.readyToProcess || !screen.respondOnEvent) {
			if (System.currentTimeMillis() > end)
				fail("expected " + screen.getClass().getSimpleName() + ", showing "
						+ game.currentScreen.getClass().getSimpleName());
			sleep(20);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	public static void click(Screen screen, int x, int y) {
		screen.mousePressed(new MouseEvent(screen, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
	}

	public static void key(Game game, int code) {
		game.keyPressed(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	public static Student addStudent(Game game, String lastName, int level) {
		Student student = new Student();
		student.lastName = lastName;
		student.firstName = "Test";
		student.startLevel = student.level = level;
		game.dataFileHandler.students.add(student);
		game.currentStudent = student;
		return student;
	}

	/** Runs an action that must end the program, catching its System.exit. */
	public static void assertExits(Runnable action) {
		final boolean[] exited = {false};
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				exited[0] = true;
				throw new SecurityException("exit");
			}
		});
		try {
			action.run();
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue("the program did not end", exited[0]);
	}
}
