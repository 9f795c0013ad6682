/*
 * Shows the title screen, cycling its background images on a timer and moving to the registration
 * screen on the first mouse press. start schedules a delayed command that raises
 * timeToSwitchImage; process, run by the game loop, clears the flag, advances the image and
 * schedules the next one, giving a switch about every 2400 ms.
 */
package graphics.screens;

import graphics.Game;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class TitleScreen extends Screen{
   //Constants
   public final Color DEFAULT_SCREEN_COLOR = new Color(0,0,0);
   
   //Instance vars
   public boolean timeToSwitchImage = false;
   private Point mousePoint = new Point();
   
    
    
   //Constructor that executes the code shared by all extensions of this class
   public TitleScreen(Rectangle bounds, Game g, Image bbImage)
   {
      super(bounds, g, bbImage);
      setBackground(DEFAULT_SCREEN_COLOR);
      //Set properties
      hasBackgroundImages = true;
      backgroundImageFiles = new String[8];
      backgroundImageFiles[0] = "/resources/images/common/titlePages/mainPage.gif";
      backgroundImageFiles[1] = "/resources/images/common/titlePages/mainPage1.gif";
      backgroundImageFiles[2] = "/resources/images/common/titlePages/mainPage2.gif";
      backgroundImageFiles[3] = "/resources/images/common/titlePages/mainPage3.gif";
      backgroundImageFiles[4] = "/resources/images/common/titlePages/mainPage4.gif";
      backgroundImageFiles[5] = "/resources/images/common/titlePages/mainPage5.gif";
      backgroundImageFiles[6] = "/resources/images/common/titlePages/mainPage6.gif";
      backgroundImageFiles[7] = "/resources/images/common/titlePages/mainPage7.gif";
      
      hasSounds = true;
      backgroundSoundtrack = "introMusic";
      screenSoundKeys = new String[1];
      screenSoundKeys[0]  = "iconClick";
      
   }
   
   public void load()
   {
      super.load();
      loadingEnd();
   }
   
   public void start()
   {
      game.delay(2400, "game.titleScreen.timeToSwitchImage=true");
      if (backgroundSoundtrack != null)
         game.soundManager.play(backgroundSoundtrack, true);
      super.start();    
   }
   
   
   public void process()
   {
      // readyToProcess is set by loadingEnd and cleared by unload, so cycling stops once the
      // screen is unloaded.
      if (readyToProcess && timeToSwitchImage){
         //Reset this instance var so it doesn't get called again until needed
         timeToSwitchImage = false;
         switchBackgroundImage();
         game.delay(2400, "game.titleScreen.timeToSwitchImage=true");
      }
   }
   
   public void switchBackgroundImage()
   {
      // Wraps back to index 1, not 0, so the first image appears only at start: with 8 files,
      // index 7 goes to 1 and index 3 goes to 4.
      if (currentBackgroundImage == (backgroundImageFiles.length - 1))
         setCurrentBgImage(1);
      else
         setCurrentBgImage(currentBackgroundImage + 1);
   }
   
   protected void render(Graphics g)
   {
      if (!rendered){
         Graphics2D g2D = (Graphics2D)g;
         super.render(g);
      
         // Only the background is drawn once loaded; clearing painted lets paintComponent copy the
         // back buffer.
         if (!loading){
         
            setPainted(false);
         }
      
         else 
            displayLoadingMsg(g2D);
      }
   }
    
   public void mousePressed(MouseEvent e)
   {
      if (respondOnEvent){
         // Cleared before the delayed switch so presses during the 1000 ms wait do not schedule
         // another screen change.
         respondOnEvent = false;
         game.soundManager.play("iconClick");
   
         game.delay(1000, "game.changeCurrentScreen(game.regScreen)");
      }
   }
}
