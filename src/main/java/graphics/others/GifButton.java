/*
 * Draws a two-image button at a fixed point and reports hits against the size of its current
 * image. The images exist only between load and unload; outside that span, paint draws nothing and
 * isPointInBounds answers false. Selecting the button shows the second image until the next load,
 * plays the click sound and asks its screen to redraw.
 */
package graphics.others;

import graphics.screens.Screen;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import util.ImageFactory;

/**
 * An image button: files[0] is drawn normally, files[1] once selected.
 */
public class GifButton {

	private Screen screen;
	private Point location;
	private String[] files;
	private Image[] images;
	private int state;

	public GifButton(Screen screen, Point location, String file) {
		// The single-file form uses the same image for both states, so selecting the button
		// changes nothing visible.
		this(screen, location, new String[] {file, file});
	}

	public GifButton(Screen screen, Point location, String[] files) {
		this.screen = screen;
		this.location = location;
		this.files = files;
	}

	public void load() {
		images = new Image[] {ImageFactory.getImage(files[0]), ImageFactory.getImage(files[1])};
		// load resets the state, so a button that was selected before is shown unselected again.
		state = 0;
	}

	public void unload() {
		images = null;
	}

	public void paint(Graphics2D g2D) {
		if (images != null)
			g2D.drawImage(images[state], location.x, location.y, null);
	}

	public boolean isPointInBounds(Point point) {
		if (images == null)
			return false;
		Image image = images[state];
		return new Rectangle(location.x, location.y, image.getWidth(null), image.getHeight(null)).contains(point);
	}

	public void selected() {
		state = 1;
		screen.game.soundManager.play("iconClick");
		screen.setRendered(false);
	}
}
