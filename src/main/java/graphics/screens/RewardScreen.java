/*
 * Ranks the game's students by how many rewards each has collected in the current theme and draws
 * up to twelve rows over a themed background, with a button that moves on to the reward view
 * screen. The constructor runs themeChanged, which picks the background file and builds the
 * button. Load must run before painting so that the button's image is in place. Render draws only
 * while the screen is not yet rendered, and it re-sorts the students on every pass. A click on the
 * button blocks further clicks and switches screens after a one-second delay.
 */
package graphics.screens;

import data.Student;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import util.Utilities;

/**
 * The registered students ranked by the rewards they collected in the current theme.
 */
public class RewardScreen extends Screen{
   /**
    * Rows begin at y 120 and are 42 px apart, so the twelfth row sits at 120 + 11 * 42 = 582.
    */
   private static final int MAX_ROWS = 12;
   
   private Point mousePoint = new Point();
   public GifButton screenChangeButton;
   
   public RewardScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      hasBackgroundImages = true;
      backgroundImageFiles = new String[1];
      // The single background slot stays empty until this fills it, and a theme change later
      // writes over it.
      themeChanged();
   }
   
   public List ranking()
   {
      final byte theme = game.getTheme();
      // Sorting a copy leaves the order of the game's own list alone.
      List students = new ArrayList(game.dataFileHandler.students);
      // The comparator sorts by count from most to least, and Collections.sort is stable, so tied
      // students keep their registration order.
      Collections.sort(students, new Comparator() {
         public int compare(Object a, Object b) {
            return ((Student)b).getNumRewardsCollected(theme) - ((Student)a).getNumRewardsCollected(theme);
         }
      });
      return students;
   }
   
   public void load()
   {
      super.load();
      screenChangeButton.load();
      loadingEnd();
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
            g2D.setFont(new Font("Arial", Font.BOLD, 28));
            List students = ranking();
            for (int i = 0; i < students.size() && i < MAX_ROWS; i++){
               Student student = (Student)students.get(i);
               int y = 120 + i * 42;
               // For a row, the rank is right-aligned to end at x 250, the name starts at x 280
               // and the count ends at x 780.
               Utilities.drawFromPoint((i + 1) + ".", 250, y, -1, -1, g2D);
               Utilities.drawFromPoint(student.toString(), 280, y, 1, -1, g2D);
               Utilities.drawFromPoint("" + student.getNumRewardsCollected(game.getTheme()), 780, y, -1, -1, g2D);
            }
            screenChangeButton.paint(g2D);
         }
         else
            displayLoadingMsg(g2D);
      }
   }
   
   public void themeChanged()
   {
      backgroundImageFiles[0] = game.themeVars.rewardScreenBkgrd;
      // The button is rebuilt for each theme, and load() is what loads its image.
      screenChangeButton = new GifButton(this, new Point(675,675), game.themeVars.screenSwitchButton);
      setRendered(false);
   }
   
   public void unload()
   {
      super.unload();
      screenChangeButton.unload();
   }
   
   public void mousePressed(MouseEvent e)
   {
      if (respondOnEvent){
         mousePoint.setLocation(e.getX(),e.getY());
         if (screenChangeButton.isPointInBounds(mousePoint)){
            // Clearing respondOnEvent stops a second click from queuing another switch during the
            // one-second delay.
            respondOnEvent = false;
            screenChangeButton.selected();
            game.delay(1000, "game.changeCurrentScreen(game.rewardViewScreen)");
         }
      }
   }
}
