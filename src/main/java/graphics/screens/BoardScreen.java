package graphics.screens;

import graphics.Game;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import util.ImageFactory;

/**
 * The track of ChoiceScreen.BOARD_LENGTH squares, in three rows that wind back and forth, with
 * the child's character and the computer's pawn. It leads back to the choice, or, once a player
 * has reached the last square, to the game over screen.
 */
public class BoardScreen extends Screen{
   private static final int SQUARES_PER_ROW = 10;
   private static final int SQUARE_SIZE = 80;
   
   private Image character;
   
   public BoardScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      hasBackgroundImages = true;
      backgroundImageFiles = new String[1];
   }
   
   public void load()
   {
      super.load();
      backgroundImageFiles[0] = game.themeVars.choiceScreenBkgrd;
      character = ImageFactory.getImage(game.themeVars.characters[game.currentStudent.character]);
      loadingEnd();
   }
   
   public void start()
   {
      ChoiceScreen choiceScreen = game.choiceScreen;
      if (choiceScreen.hasFinished(0) || choiceScreen.hasFinished(1)){
         game.currentStudent.gamesPlayed++;
         //The child moves first, so a finish in the same turn is the child's
         if (choiceScreen.hasFinished(0))
            game.currentStudent.gamesWon++;
         game.delay(2000, "game.changeCurrentScreen(game.gameOverScreen)");
      }
      else
         game.delay(2000, "game.changeCurrentScreen(game.choiceScreen)");
      setRendered(false);
      super.start();
   }
   
   private Rectangle square(int position)
   {
      int index = Math.min(position, ChoiceScreen.BOARD_LENGTH - 1);
      int row = index / SQUARES_PER_ROW;
      int column = index % SQUARES_PER_ROW;
      if (row % 2 == 1)
         column = SQUARES_PER_ROW - 1 - column;
      return new Rectangle(112 + column * SQUARE_SIZE, 200 + row * 160, SQUARE_SIZE, SQUARE_SIZE);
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
            for (int i = 0; i < ChoiceScreen.BOARD_LENGTH; i++){
               Rectangle square = square(i);
               g2D.setColor(i == ChoiceScreen.BOARD_LENGTH - 1 ? Color.YELLOW : Color.WHITE);
               g2D.fill(square);
               g2D.setColor(Color.BLACK);
               g2D.draw(square);
            }
            Rectangle child = square(game.choiceScreen.positions[0]);
            g2D.drawImage(character, child.x + 4, child.y + 4, 50, 50, null);
            Rectangle computer = square(game.choiceScreen.positions[1]);
            g2D.setColor(Color.RED);
            g2D.fillOval(computer.x + 44, computer.y + 44, 32, 32);
         }
         else
            displayLoadingMsg(g2D);
      }
   }
   
   public void mousePressed(MouseEvent e)
   {
   }
}
