package graphics.screens;

import graphics.Game;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Shows the copyright page for 3000 ms, then the title screen.
 */
public class CopyrightScreen extends Screen{
   public final Color DEFAULT_SCREEN_COLOR = new Color(0,0,0);
   
   public CopyrightScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      setBackground(DEFAULT_SCREEN_COLOR);
      hasBackgroundImages = true;
      backgroundImageFiles = new String[1];
      backgroundImageFiles[0] = "/resources/images/common/titlePages/copyright.gif";
   }
   
   public void load()
   {
      super.load();
      loadingEnd();
   }
   
   public void start()
   {
      // The switch is requested in start rather than load, so it is scheduled each time the screen
      // is shown.
      game.delay(3000, "game.changeCurrentScreen(game.titleScreen)");
      super.start();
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
   
   public void mousePressed(MouseEvent e)
   {
   }
}
