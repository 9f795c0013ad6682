package graphics.screens;

import graphics.Game;
import graphics.others.GifButton;
import graphics.vars.GraphicsVariables;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import lang.LangVars;
import util.Utilities;

/**
 * Offers two theme buttons; a click sets the theme and, after 1000 ms, switches to the instruction
 * screen.
 */
public class ThemeChoiceScreen extends Screen{
   //Constants
   public final Color DEFAULT_SCREEN_COLOR = new Color(0,255,255);
   
   //Instance vars
   public boolean timeToSwitchImage = false;
   public boolean responseMade = false;
   private Point mousePoint = new Point();
   public boolean responseHandled = false;
   public static final int NUMBER_THEMES = 2;
   /**
    * One access flag per theme, so the length matches NUMBER_THEMES.
    */
   public static final boolean[] DEFAULT_ACCESS_PARAMS = {true,true};   
   public GifButton theme1Button;
   public GifButton theme2Button;
    
   //Constructor that sets up the theme choice screen
   public ThemeChoiceScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      setBackground(DEFAULT_SCREEN_COLOR);
      //Set properties
      hasBackgroundImages = false;
      hasSounds = true;
      screenSoundKeys = new String[1];
      screenSoundKeys[0]  = "iconClick";
      
      theme1Button = new GifButton(this, GraphicsVariables.THEME_1_LOC, "/resources/images/common/titlePages/underwater300wide.gif");
      theme2Button = new GifButton(this, GraphicsVariables.THEME_2_LOC, "/resources/images/common/titlePages/jungle300wide.gif");
   }
   
   
   
   //This is method that normally loads images and sounds from disk and populates instance data structures
   public void load()
   {
      super.load();
      
      theme1Button.load();
      theme2Button.load();
      
      loadingEnd();
   }
   
   //Make required initializations for screen, call this method before showing screen
   public void start()
   {
      // Stops the previous screen's sounds so they do not overlap the theme prompt.
      game.soundManager.stopAllSounds();
      game.soundManager.play("chooseTheme");
      
      super.start();    
   }
   
   //This is the method that is used by the main game loop to process events that don't reqire painting
   //Such as animations, and responding to button clicks
   public void process()
   {
   }
    
   //This is the method where all painting is done (to be implemented by Screen subclasses)
   protected void render(Graphics g)
   {
      if (!rendered){
         Graphics2D g2D = (Graphics2D)g;
      
         super.render(g);
      
         if (!loading){
            g2D.setColor(DEFAULT_SCREEN_COLOR);
            // Fills the whole bounds on every render to clear the previous frame before the
            // buttons are painted.
            g2D.fill(getBounds());
            theme1Button.paint(g2D);
            theme2Button.paint(g2D);
            
            g2D.setColor(Color.BLACK);
            g2D.setFont(game.themeVars.characChoiceTitleFont);
            Utilities.drawFromPoint(LangVars.THEME_CHOICE_TITLE,GraphicsVariables.THEME_TITLE_LOC, 0, -1, g2D);
            setPainted(false);
         }
      
         else if (loading){
            displayLoadingMsg(g2D);
         }
      }
   }
    
   //Override this method when creating a new Screen class with any Sprite objects
   //Make sure to call this method from within any overriding method
   public void unload()
   {
      super.unload();
      theme1Button.unload();
      theme2Button.unload();
   }
    
  
   
   
   
   //Method from Java MouseListener interface
   public void mousePressed(MouseEvent e)
   {
      if (respondOnEvent){
         mousePoint.setLocation(e.getX(),e.getY());
         boolean wasThemeSelected = false;
        
         if(theme1Button.isPointInBounds(mousePoint))
         {
            theme1Button.selected();
            wasThemeSelected = true;
            // The first button selects theme 0 and the second selects theme 1.
            game.setTheme((byte)0);
         }
         else if(theme2Button.isPointInBounds(mousePoint))
         {
            theme2Button.selected();
            wasThemeSelected = true;
            game.setTheme((byte)1);
         }
        
         if (wasThemeSelected){
            // Disabled only once a theme is chosen, so clicks outside both buttons still work, but
            // a second choice cannot queue another screen change.
            respondOnEvent = false;
            game.delay(1000, "game.changeCurrentScreen(game.instrucScreen)"); 
         }
      }
      
   }
    

}
