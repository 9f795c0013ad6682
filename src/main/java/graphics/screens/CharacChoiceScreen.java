/*
 * Lets the student pick one of six theme characters laid out in two rows of three. Character i can
 * be picked once the student has collected at least i rewards in the current theme, so character 0
 * is always open. The buttons are rebuilt from the theme on each theme change and are loaded and
 * unloaded with the screen. A click on an open character stores its index on the current student
 * and asks game.delay to show the choice screen after 1000 ms.
 */
package graphics.screens;

import graphics.Game;
import graphics.others.GifButton;
import graphics.vars.GraphicsVariables;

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
 * Six characters in two rows; character i opens once the student has i rewards in this theme.
 */
public class CharacChoiceScreen extends Screen{
   private Point mousePoint = new Point();
   public GifButton[] characterButtons = new GifButton[6];
   
   public CharacChoiceScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      hasBackgroundImages = true;
      backgroundImageFiles = new String[1];
      // themeChanged is what creates the buttons, so it must run here before load, render or
      // mousePressed touch them.
      themeChanged();
   }
   
   private Point buttonLocation(int i)
   {
      // Columns step 250 pixels and rows 230. For example, character 4 is column 1, row 1, so its
      // button sits at (452, 450).
      return new Point(202 + (i % 3) * 250, 220 + (i / 3) * 230);
   }
   
   public boolean isLocked(int character)
   {
      // With 2 rewards collected, characters 0 to 2 are open and 3 to 5 are locked, since only 3,
      // 4 and 5 exceed 2.
      return game.currentStudent.getNumRewardsCollected(game.getTheme()) < character;
   }
   
   public void load()
   {
      super.load();
      for (int i = 0; i < characterButtons.length; i++)
         characterButtons[i].load();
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
            g2D.setColor(Color.BLACK);
            g2D.setFont(game.themeVars.characChoiceTitleFont);
            Utilities.drawFromPoint(LangVars.CHARAC_CHOICE_TITLE, GraphicsVariables.THEME_TITLE_LOC, 0, -1, g2D);
            g2D.setFont(new Font("Arial", Font.BOLD, 22));
            for (int i = 0; i < characterButtons.length; i++){
               characterButtons[i].paint(g2D);
               Point location = buttonLocation(i);
               // Locked characters still show their picture, but their label is replaced by the
               // locked text.
               String name = isLocked(i) ? LangVars.LOCKED : game.themeVars.characterNames[i];
               Utilities.drawFromPoint(name, location.x + 60, location.y + 130, 0, 1, g2D);
            }
         }
         else
            displayLoadingMsg(g2D);
      }
   }
   
   public void themeChanged()
   {
      backgroundImageFiles[0] = game.themeVars.characChoiceScreenBkgrd;
      for (int i = 0; i < characterButtons.length; i++)
         characterButtons[i] = new GifButton(this, buttonLocation(i), game.themeVars.characters[i]);
      setRendered(false);
   }
   
   public void unload()
   {
      super.unload();
      for (int i = 0; i < characterButtons.length; i++)
         characterButtons[i].unload();
   }
   
   public void mousePressed(MouseEvent e)
   {
      if (respondOnEvent){
         mousePoint.setLocation(e.getX(),e.getY());
         for (int i = 0; i < characterButtons.length; i++){
            if (characterButtons[i].isPointInBounds(mousePoint) && !isLocked(i)){
               // Clearing respondOnEvent makes this handler ignore later clicks, so only one
               // character is taken.
               respondOnEvent = false;
               characterButtons[i].selected();
               game.currentStudent.character = i;
               game.delay(1000, "game.changeCurrentScreen(game.choiceScreen)");
            }
         }
      }
   }
}
