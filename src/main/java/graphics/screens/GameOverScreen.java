/*
 * Ends a race by showing whether the child won, the student's win count, a play-again button and,
 * after a win, seven prisoner buttons in a row. start fixes the result from whether the child
 * reached the last square, and render draws the prisoners only when won is true. Play again resets
 * the race positions and returns to the choice screen after 1000 ms. Clicking a prisoner after a
 * win adds one to that reward's count for the current theme and opens the reward screen after 1000
 * ms. themeChanged rebuilds every button, so load and unload act on the buttons of the current
 * theme.
 */
package graphics.screens;

import graphics.Game;
import graphics.others.GifButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import lang.LangVars;
import util.Utilities;

/**
 * The end of a race: its result, the student's counts and, after a win, seven prisoners of which
 * one can be freed as a reward.
 */
public class GameOverScreen extends Screen{
   private Point mousePoint = new Point();
   public GifButton[] prisonerButtons = new GifButton[7];
   public GifButton screenChangeButton;
   //Taken at start, as "play again" resets the race before the screen changes
   public boolean won;
   
   public GameOverScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      hasBackgroundImages = true;
      backgroundImageFiles = new String[1];
      themeChanged();
   }
   
   public static String countMessage(int gamesWon, int gamesPlayed)
   {
      // For example, countMessage(1, 3) joins GAMEOVER_YOUVEWON, 1, the singular text and 3; any
      // other win count, 0 included, takes the plural text.
      return LangVars.GAMEOVER_YOUVEWON + gamesWon
            + (gamesWon == 1 ? LangVars.GAMEOVER_GAMESOFSING : LangVars.GAMEOVER_GAMESOFMULTI) + gamesPlayed;
   }
   
   public void load()
   {
      super.load();
      for (int i = 0; i < prisonerButtons.length; i++)
         prisonerButtons[i].load();
      screenChangeButton.load();
      loadingEnd();
   }
   
   public void start()
   {
      // This uses the same test BoardScreen used when it counted the win, so the shown result
      // matches gamesWon.
      won = game.choiceScreen.hasFinished(0);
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
            g2D.setColor(Color.WHITE);
            g2D.setFont(new Font("Arial", Font.BOLD, 48));
            Utilities.drawFromPoint(LangVars.GAMEOVER_GAMEOVER, 512, 100, 0, -1, g2D);
            g2D.setFont(new Font("Arial", Font.BOLD, 28));
            Utilities.drawFromPoint(won ? LangVars.GAMEOVER_WONGAME : LangVars.GAMEOVER_LOSTGAME, 512, 170, 0, -1, g2D);
            // The counts already include this race, since BoardScreen incremented them before this
            // screen started.
            Utilities.drawFromPoint(countMessage(game.currentStudent.gamesWon, game.currentStudent.gamesPlayed), 512, 220, 0, -1, g2D);
            if (won){
               Utilities.drawFromPoint(LangVars.GAMEOVER_YOUCANRESCUE, 512, 300, 0, -1, g2D);
               for (int i = 0; i < prisonerButtons.length; i++)
                  prisonerButtons[i].paint(g2D);
            }
            Utilities.drawFromPoint(LangVars.GAMEOVER_TOPLAYAGAIN, 975, 660, -1, -1, g2D);
            screenChangeButton.paint(g2D);
         }
         else
            displayLoadingMsg(g2D);
      }
   }
   
   public void themeChanged()
   {
      backgroundImageFiles[0] = game.themeVars.gameOverScreenBkgrd;
      // Each rewardN is a pair of image files, used as the unselected and selected pictures of one
      // prisoner.
      String[][] rewards = {game.themeVars.reward1, game.themeVars.reward2, game.themeVars.reward3, game.themeVars.reward4,
                            game.themeVars.reward5, game.themeVars.reward6, game.themeVars.reward7};
      for (int i = 0; i < prisonerButtons.length; i++)
         prisonerButtons[i] = new GifButton(this, new Point(168 + i * 104, 340), rewards[i]);
      screenChangeButton = new GifButton(this, new Point(675,675), game.themeVars.screenSwitchButton);
      setRendered(false);
   }
   
   public void unload()
   {
      super.unload();
      for (int i = 0; i < prisonerButtons.length; i++)
         prisonerButtons[i].unload();
      screenChangeButton.unload();
   }
   
   public void mousePressed(MouseEvent e)
   {
      if (respondOnEvent){
         mousePoint.setLocation(e.getX(),e.getY());
         if (screenChangeButton.isPointInBounds(mousePoint)){
            respondOnEvent = false;
            screenChangeButton.selected();
            game.choiceScreen.resetGame();
            game.delay(1000, "game.changeCurrentScreen(game.choiceScreen)");
         }
         // Putting won in the loop condition stops prisoner hits after a loss, even though the
         // buttons are loaded and would still answer isPointInBounds.
         for (int i = 0; i < prisonerButtons.length && won; i++){
            if (prisonerButtons[i].isPointInBounds(mousePoint)){
               //One prisoner a race: no more clicks are taken after this one
               respondOnEvent = false;
               prisonerButtons[i].selected();
               // Prisoner i adds to reward type i in the current theme. Because the live row is
               // returned, the stored count rises, which also raises the total that unlocks
               // characters on CharacChoiceScreen.
               game.currentStudent.getRewardCount(game.getTheme())[i]++;
               game.delay(1000, "game.changeCurrentScreen(game.rewardScreen)");
            }
         }
      }
   }
}
