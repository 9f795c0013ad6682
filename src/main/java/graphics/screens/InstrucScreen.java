/*
 * Shows the current theme's instruction image and turns any click, anywhere on the screen, into a
 * click sound and, after 1000 ms, the character choice screen. respondOnEvent is cleared at the
 * first click, so later clicks do nothing.
 */
package graphics.screens;

import graphics.Game;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Shows the instructions of the current theme; a click leads to the character choice.
 */
public class InstrucScreen extends Screen{
   
   public InstrucScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      hasBackgroundImages = true;
      backgroundImageFiles = new String[1];
      // The image is set here and again in themeChanged, so it follows a theme chosen later.
      backgroundImageFiles[0] = game.themeVars.instrucScreenBkgrd;
   }
   
   public void load()
   {
      super.load();
      loadingEnd();
   }
   
   public void process()
   {
   }
   
   protected void render(Graphics g)
   {
      if (!rendered){
         super.render(g);
         if (loading)
            displayLoadingMsg((Graphics2D)g);
      }
   }
   
   public void themeChanged()
   {
      backgroundImageFiles[0] = game.themeVars.instrucScreenBkgrd;
      setRendered(false);
   }
   
   public void mousePressed(MouseEvent e)
   {
      if (respondOnEvent){
         respondOnEvent = false;
         game.soundManager.play("iconClick");
         game.delay(1000, "game.changeCurrentScreen(game.characChoiceScreen)");
      }
   }
}
