/*
 * Holds one registered student's identity, level and game counts, and is serialized as part of the
 * student list. rewards counts prizes in a 2 by 7 byte table, so a theme must be 0 or 1 and each
 * theme row has seven counts.
 */
package data;

import java.io.Serializable;
import java.util.Date;

public class Student implements Serializable {

	private static final long serialVersionUID = 1L;

	public String lastName;
	public String firstName;
	public int age;
	public String schoolClass;
	public String sex;
	public int startLevel;
	public int level;
	public Date lastSession;
	public int character;
	public int gamesPlayed;
	public int gamesWon;
	// Rewards collected, by theme and reward type.
	private byte[][] rewards = new byte[2][7];

	/**
	 * Returns the stored row itself, so a caller can increment a count in place.
	 */
	public byte[] getRewardCount(byte theme) {
		return rewards[theme];
	}

	public int getNumRewardsCollected(byte theme) {
		int sum = 0;
		for (int i = 0; i < rewards[theme].length; i++)
			sum += rewards[theme][i];
		return sum;
	}

	public String toString() {
		return lastName + " " + firstName;
	}
}
