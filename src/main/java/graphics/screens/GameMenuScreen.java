/*
 * Draws a title, a prompt and three option boxes stacked 120 pixels apart, and remembers the
 * screen it was opened from. The first option unloads that origin screen, unpauses the game and
 * shows the registration screen. The second ends the game, and the third hands back through
 * game.returnFromMenu. Like RegScreen, render fills its own plain background instead of calling
 * Screen.render, and then marks itself rendered.
 */
package graphics.screens;

import graphics.Game;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import lang.LangVars;
import util.Utilities;

/**
 * The in-game menu (F10). The game is paused under it, so its choices act at once instead of
 * through game.delay.
 */
public class GameMenuScreen extends Screen{
   public final Color DEFAULT_SCREEN_COLOR = new Color(0,0,128);
   public static final String[] OPTIONS = {LangVars.MENU_CHANGE_STUDENT, LangVars.MENU_QUIT, LangVars.MENU_RETURN};
   
   /**
    * This must be set through setOriginScreen before the first option is clicked, since that
    * branch calls unload on it.
    */
   private Screen originScreen;
   
   public GameMenuScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      setBackground(DEFAULT_SCREEN_COLOR);
      hasBackgroundImages = false;
   }
   
   public void setOriginScreen(Screen screen)
   {
      originScreen = screen;
   }
   
   public Screen getOriginScreen()
   {
      return originScreen;
   }
   
   private Rectangle optionBox(int option)
   {
      // All boxes span x 312 to 712; for example, option 1 runs from y 420 to 500.
      return new Rectangle(312, 300 + option * 120, 400, 80);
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
         Graphics2D g2D = (Graphics2D)g;
         if (!loading){
            g2D.setColor(DEFAULT_SCREEN_COLOR);
            g2D.fill(getBounds());
            g2D.setColor(Color.WHITE);
            g2D.setFont(new Font("Arial", Font.BOLD, 48));
            Utilities.drawFromPoint(LangVars.MENU_TITLE, 512, 150, 0, -1, g2D);
            g2D.setFont(new Font("Arial", Font.BOLD, 28));
            Utilities.drawFromPoint(LangVars.MENU_SELECT_OPTION, 512, 230, 0, -1, g2D);
            for (int i = 0; i < OPTIONS.length; i++){
               Rectangle box = optionBox(i);
               g2D.setColor(Color.WHITE);
               g2D.fill(box);
               g2D.setColor(Color.BLACK);
               Utilities.drawFromPoint(OPTIONS[i], (int)box.getCenterX(), (int)box.getCenterY(), 0, 0, g2D);
            }
            // Marking the frame done makes later render calls skip the redraw until something
            // calls setRendered(false).
            setRendered(true);
         }
         else
            displayLoadingMsg(g2D);
      }
   }
   
   public void mousePressed(MouseEvent e)
   {
      if (!respondOnEvent)
         return;
      // Only this option clears respondOnEvent; quitting and returning leave it set.
      if (optionBox(0).contains(e.getPoint())){
         respondOnEvent = false;
         //The origin screen was left loaded for the return: unloaded, it is drawn anew when next shown
         originScreen.unload();
         game.unpauseGame();
         game.changeCurrentScreen(game.regScreen);
      }
      else if (optionBox(1).contains(e.getPoint()))
         game.endGame();
      else if (optionBox(2).contains(e.getPoint()))
         game.returnFromMenu();
   }
}
