package util;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;

public class Utilities {

	/**
	 * Draws a string aligned on a point. alignX: -1 ends at x, 0 centred, 1 starts at x. alignY: -1
	 * baseline on y, 0 centred, 1 hangs below y.
	 */
	public static void drawFromPoint(String text, int x, int y, int alignX, int alignY, Graphics2D g2D) {
		FontMetrics metrics = g2D.getFontMetrics();
		int width = metrics.stringWidth(text);
		if (alignX == 0)
			x -= width / 2;
		else if (alignX < 0)
			x -= width;
		if (alignY == 0)
			y += (metrics.getAscent() - metrics.getDescent()) / 2;
		else if (alignY > 0)
			y += metrics.getAscent();
		g2D.drawString(text, x, y);
	}

	public static void drawFromPoint(String text, Point point, int alignX, int alignY, Graphics2D g2D) {
		drawFromPoint(text, point.x, point.y, alignX, alignY, g2D);
	}
}
