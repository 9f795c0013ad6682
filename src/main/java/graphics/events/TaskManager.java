package graphics.events;

import graphics.Game;

import java.util.ArrayList;
import java.util.List;

import bsh.Interpreter;

/**
 * Runs statement strings with BeanShell once their delay has passed. List tasks are independent;
 * queue tasks run one at a time, the next one starting its delay only at nextInTaskQueue().
 */
public class TaskManager {

	private static class Task {
		String statement;
		int delay;
		long due;

		Task(int delay, String statement, long startTime) {
			this.delay = delay;
			this.statement = statement;
			due = startTime + delay;
		}
	}

	private Interpreter interpreter = new Interpreter();
	private List taskList = new ArrayList();
	private List taskQueue = new ArrayList();
	// True from the moment the queue's head runs until nextInTaskQueue() is called.
	private boolean queueHeadRunning;
	private boolean paused;
	private long pauseStart;

	public TaskManager(Game game) {
		try {
			interpreter.set("game", game);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void addTaskToList(int delay, String statement, long startTime) {
		taskList.add(new Task(delay, statement, startTime));
	}

	public synchronized void removeTasksFromList(String statement) {
		for (int i = taskList.size() - 1; i >= 0; i--) {
			if (((Task) taskList.get(i)).statement.equals(statement))
				taskList.remove(i);
		}
	}

	public synchronized void addTaskToQueue(int delay, String statement, long startTime) {
		taskQueue.add(new Task(delay, statement, startTime));
	}

	public synchronized void nextInTaskQueue() {
		queueHeadRunning = false;
		if (!taskQueue.isEmpty()) {
			Task next = (Task) taskQueue.get(0);
			next.due = System.currentTimeMillis() + next.delay;
		}
	}

	public synchronized void clearTaskQueue() {
		taskQueue.clear();
		queueHeadRunning = false;
	}

	public synchronized void setPaused(boolean pause) {
		long now = System.currentTimeMillis();
		if (pause && !paused) {
			pauseStart = now;
		} else if (!pause && paused) {
			// The time spent paused is added to every waiting task, so none counts down meanwhile.
			shift(taskList, now - pauseStart);
			shift(taskQueue, now - pauseStart);
		}
		paused = pause;
	}

	private void shift(List tasks, long time) {
		for (int i = 0; i < tasks.size(); i++)
			((Task) tasks.get(i)).due += time;
	}

	/**
	 * Runs the tasks that are due. They are taken from the lists first, so a statement may add or
	 * remove tasks itself.
	 */
	public void update() {
		List due = new ArrayList();
		synchronized (this) {
			if (paused)
				return;
			long now = System.currentTimeMillis();
			for (int i = 0; i < taskList.size(); i++) {
				Task task = (Task) taskList.get(i);
				if (task.due <= now) {
					due.add(task);
					taskList.remove(i--);
				}
			}
			if (!queueHeadRunning && !taskQueue.isEmpty() && ((Task) taskQueue.get(0)).due <= now) {
				due.add(taskQueue.remove(0));
				queueHeadRunning = true;
			}
		}
		for (int i = 0; i < due.size(); i++) {
			try {
				interpreter.eval(((Task) due.get(i)).statement);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
