/*
 * Shows the two numbers drawn by its NumberChoiceManager in two boxes and plays one turn of a race
 * on a 30-square board. A click in a box records the choice, which also moves the student's level
 * up or down. The child's position then grows by the chosen number and the computer's by the other
 * one, and after 1000 ms the screen's own BoardScreen is shown. Each start draws a new pair for
 * the current student, and resetGame puts both players back on square 0.
 */
package graphics.screens;

import data.NumberChoiceManager;
import graphics.Game;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import util.Utilities;

/**
 * Shows two numbers; the child moves by the one clicked and the computer by the other.
 */
public class ChoiceScreen extends Screen{
   public static final int BOARD_LENGTH = 30;
   
   public NumberChoiceManager ncm = new NumberChoiceManager();
   public BoardScreen boardScreen;
   //0 is the child, 1 the computer
   public int[] positions = new int[Game.NUM_PLAYERS];
   
   private Rectangle leftBox = new Rectangle(212, 284, 250, 200);
   private Rectangle rightBox = new Rectangle(562, 284, 250, 200);
   
   public ChoiceScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      hasBackgroundImages = true;
      backgroundImageFiles = new String[1];
      backgroundImageFiles[0] = game.themeVars.choiceScreenBkgrd;
      // The board shares this screen's bounds and back buffer and is reached through
      // game.choiceScreen.boardScreen.
      boardScreen = new BoardScreen(bounds,game,backBuffer);
   }
   
   public void resetGame()
   {
      for (int i = 0; i < positions.length; i++)
         positions[i] = 0;
   }
   
   //The last square of the board ends the race
   public boolean hasFinished(int player)
   {
      // The last square is index 29, so any position of 29 or more finishes; positions can go past
      // it because moves are not capped.
      return positions[player] >= BOARD_LENGTH - 1;
   }
   
   public void load()
   {
      super.load();
      loadingEnd();
   }
   
   public void start()
   {
      // A new pair is drawn on each start, from the level that the previous choose may have just
      // changed.
      ncm.newChoice(game.currentStudent);
      setRendered(false);
      super.start();
   }
   
   public void process()
   {
   }
   
   protected void render(Graphics g)
   {
      if (!rendered){
         Graphics2D g2D = (Graphics2D)g;
         super.render(g);
         if (!loading){
            g2D.setFont(new Font("Arial", Font.BOLD, 120));
            g2D.setStroke(new BasicStroke(6));
            drawNumber(g2D, leftBox, ncm.leftNumber);
            drawNumber(g2D, rightBox, ncm.rightNumber);
         }
         else
            displayLoadingMsg(g2D);
      }
   }
   
   private void drawNumber(Graphics2D g2D, Rectangle box, int number)
   {
      g2D.setColor(Color.WHITE);
      g2D.fill(box);
      g2D.setColor(Color.BLACK);
      g2D.draw(box);
      Utilities.drawFromPoint("" + number, (int)box.getCenterX(), (int)box.getCenterY(), 0, 0, g2D);
   }
   
   public void themeChanged()
   {
      backgroundImageFiles[0] = game.themeVars.choiceScreenBkgrd;
      setRendered(false);
   }
   
   public void mousePressed(MouseEvent e)
   {
      if (respondOnEvent && (leftBox.contains(e.getPoint()) || rightBox.contains(e.getPoint()))){
         // Only one click per turn is taken; later ones are ignored until respondOnEvent is set
         // again.
         respondOnEvent = false;
         // This is read after the test above, so a click that is not in leftBox must be in
         // rightBox.
         boolean left = leftBox.contains(e.getPoint());
         int chosen = ncm.choose(game.currentStudent, left);
         // Example: with 3 on the left and 7 on the right, a left click moves the child 3 and the
         // computer 7, and choose lowers the level because 3 < 7.
         positions[0] += chosen;
         positions[1] += left ? ncm.rightNumber : ncm.leftNumber;
         game.soundManager.play("iconClick");
         game.delay(1000, "game.changeCurrentScreen(game.choiceScreen.boardScreen)");
      }
   }
}
