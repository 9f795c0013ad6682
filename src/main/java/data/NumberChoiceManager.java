package data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Draws the pairs of numbers a child chooses between, records each choice and adapts the level.
 */
public class NumberChoiceManager {

	public static final int MIN_LEVEL = 1;
	public static final int MAX_LEVEL = 14;

	public int leftNumber;
	public int rightNumber;
	/** The choices recorded since the last save, a line each. */
	public List lines = new ArrayList();

	private Random random = new Random();

	public void newChoice(Student student) {
		int highest = student.level + 4;
		leftNumber = 1 + random.nextInt(highest);
		do {
			rightNumber = 1 + random.nextInt(highest);
		} while (rightNumber == leftNumber);
	}

	public int choose(Student student, boolean left) {
		int chosen = left ? leftNumber : rightNumber;
		int other = left ? rightNumber : leftNumber;
		lines.add(new Date() + "\t" + student + "\t" + student.level + "\t" + leftNumber + "\t" + rightNumber
				+ "\t" + chosen);
		if (chosen > other)
			student.level = Math.min(student.level + 1, MAX_LEVEL);
		else
			student.level = Math.max(student.level - 1, MIN_LEVEL);
		return chosen;
	}
}
