/*
 * Checks Game's scheduling of statement strings: delayed ones run after their delay, and removed
 * ones never run. Queued ones wait until the one before them is released. A pause keeps the time a
 * task had left, and an unpause that comes before the loop starts to wait still wakes it. Each
 * statement appends a letter to the window title, so the title records the order of runs.
 */
package graphics;

import static graphics.GameTester.*;
import static org.junit.Assert.*;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TaskTest {

	private static final String ADD_A = "game.setTitle(game.getTitle() + \"a\")";
	private static final String ADD_B = "game.setTitle(game.getTitle() + \"b\")";

	private Game game;

	@Before
	public void setUp() throws Exception {
		game = start();
		// An empty title means the title holds only the letters appended by tasks.
		game.setTitle("");
	}

	@After
	public void tearDown() {
		stop(game);
	}

	@Test
	public void delayedStatementsRunInTimeAndRemovedOnesNever() {
		game.delay(400, ADD_A);
		game.delay(100, ADD_B);
		game.delay(200, "game.setTitle(\"removed\")");
		game.removeTasksFromList("game.setTitle(\"removed\")");
		// At 250 ms only B (100 ms) has run, A (400 ms) is still pending, and the removed task
		// never runs.
		sleep(250);
		assertEquals("b", game.getTitle());
		sleep(400);
		assertEquals("ba", game.getTitle());
	}

	@Test
	public void queuedStatementsWaitForTheOneBefore() {
		game.addTaskToQueue(0, ADD_A);
		game.addTaskToQueue(100, ADD_B);
		sleep(300);
		assertEquals("a", game.getTitle());
		// Releasing A starts B's own 100 ms delay, so B has not run 50 ms later but has run by 250
		// ms.
		game.nextTaskInQueue(ADD_A);
		sleep(50);
		assertEquals("a", game.getTitle());
		sleep(200);
		assertEquals("ab", game.getTitle());

		game.addTaskToQueue(0, ADD_A);
		// Clearing the queue drops the new A, so releasing B afterwards appends nothing.
		game.clearTaskQueue();
		game.nextTaskInQueue(ADD_B);
		sleep(200);
		assertEquals("ab", game.getTitle());
	}

	@Test
	public void pauseHoldsTasksWithTheTimeTheyHadLeft() {
		game.delay(600, ADD_A);
		sleep(200);
		// The task had 400 ms left at the pause, so 100 ms after the unpause it still has not run,
		// and 600 ms after it has.
		game.pauseGame();
		sleep(600);
		assertEquals("", game.getTitle());
		game.unpauseGame();
		sleep(100);
		assertEquals("", game.getTitle());
		sleep(500);
		assertEquals("a", game.getTitle());
	}

	@Test(timeout = 5000)
	public void resumeBeforeTheLoopWaitsIsNotLost() throws Exception {
		Field field = Game.class.getDeclaredField("loop");
		field.setAccessible(true);
		Thread loop = (Thread) field.get(game);
		ThreadMXBean threads = ManagementFactory.getThreadMXBean();
		// Holding the game's monitor lets the test unpause while the loop thread is blocked before
		// its wait. The delayed task after the block then proves that the loop resumed, and the
		// timeout catches a hang.
		synchronized (game) {
			game.pauseGame();
			// the loop has come to its pause and waits for the monitor this thread holds
			while (threads.getThreadInfo(loop.getId()).getLockOwnerId() != Thread.currentThread().getId())
				sleep(5);
			game.unpauseGame();
		}
		game.delay(0, ADD_A);
		sleep(300);
		assertEquals("a", game.getTitle());
	}
}
