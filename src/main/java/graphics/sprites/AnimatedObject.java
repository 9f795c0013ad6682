/*
 * Base for sprites moved one step per animate call; the active and visible flags both start false
 * until they are set.
 */
package graphics.sprites;

import graphics.screens.Screen;

public abstract class AnimatedObject {

	protected boolean active;
	protected boolean visible;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public abstract void animate(Screen screen);
}
