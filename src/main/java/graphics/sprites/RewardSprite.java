/*
 * Moves a two-frame sprite back and forth inside a box, reversing a direction whenever the
 * sprite's edge reaches a limit, and swaps frames every eighth move. The type sets its speed, so
 * load must run before animate or paint. Paint draws nothing until setVisible(true).
 */
package graphics.sprites;

import graphics.Game;
import graphics.screens.Screen;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

import util.ImageFactory;

/**
 * A freed prisoner swimming inside its limits; its speed depends on its reward type.
 */
public class RewardSprite extends AnimatedObject {

	private static final int MOVES_PER_FRAME = 8;

	private Point location;
	private String[] frameFiles;
	private Image[] frames;
	private int currentFrame;
	private int moves;
	private int stepX;
	private int stepY;
	private int minX, maxX, minY, maxY;

	public RewardSprite(Game game, Screen screen, Point location, String[] frameFiles, int type,
			int minX, int maxX, int minY, int maxY) {
		this.location = location;
		this.frameFiles = frameFiles;
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
		// The type sets the step size, for example type 5 gives stepX 1 + 1 = 2 and stepY 1 + 5 /
		// 4 = 2, while type 0 gives 1 and 1.
		stepX = 1 + type % 4;
		stepY = 1 + type / 4;
	}

	public void load() {
		// Only the first two file names are read, so frameFiles needs at least two entries.
		frames = new Image[] {ImageFactory.getImage(frameFiles[0]), ImageFactory.getImage(frameFiles[1])};
	}

	public void animate(Screen screen) {
		int width = frames[currentFrame].getWidth(null);
		int height = frames[currentFrame].getHeight(null);
		// Turns back at a limit; one that starts outside its limits moves in.
		if (stepX > 0 ? location.x + width >= maxX : location.x <= minX)
			stepX = -stepX;
		if (stepY > 0 ? location.y + height >= maxY : location.y <= minY)
			stepY = -stepY;
		location.translate(stepX, stepY);
		// With eight moves per frame, frame 0 shows for moves 1 to 7, and the frames swap on moves
		// 8, 16 and so on.
		if (++moves % MOVES_PER_FRAME == 0)
			currentFrame = 1 - currentFrame;
	}

	public void paint(Graphics2D g2D) {
		if (visible)
			g2D.drawImage(frames[currentFrame], location.x, location.y, null);
	}
}
