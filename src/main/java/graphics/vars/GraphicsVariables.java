package graphics.vars;

import java.awt.Point;

public class GraphicsVariables {
	// Two 300x225 buttons side by side on the 1024x768 screen.
	public static final Point THEME_1_LOC = new Point(137, 272);
	public static final Point THEME_2_LOC = new Point(587, 272);
	public static final Point THEME_TITLE_LOC = new Point(512, 120);
}
