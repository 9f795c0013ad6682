package graphics.screens;

import graphics.Game;
import graphics.others.GifButton;
import graphics.sprites.AnimatedObject;
import graphics.sprites.RewardSprite;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Random;

/**
 * Shows one animated sprite for each reward the current student has collected in the current
 * theme, scattered at random positions, plus a button that returns to the theme choice screen.
 */
public class RewardViewScreen extends Screen{
   //Constants
   public Color DEFAULT_SCREEN_COLOR = new Color(0,255,255);
   
   //Instance vars
   public boolean responseMade = false;
   private Point mousePoint = new Point();
   public boolean responseHandled = false;
   public GifButton screenChangeButton;
   
   private RewardSprite[] rewardSprites;
   private Random randomNumber;
   
   //Constructor that sets up the reward view screen
   public RewardViewScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      setBackground(DEFAULT_SCREEN_COLOR);

      //Set properties
      hasBackgroundImages = true;
      backgroundImageFiles = new String[1];
      backgroundImageFiles[0] = game.themeVars.rewardViewScreenBkgrd;
      
      hasSounds = true;
      screenSoundKeys = new String[1];
      screenSoundKeys[0]  = "iconClick";
      backgroundSoundtrack = "rewardChoice";
      
      randomNumber = new Random(System.currentTimeMillis());
      
      hasAnimations = true;
      
      String[] fileNames = new String[2];
      fileNames[0] = game.themeVars.screenSwitchButton;
      fileNames[1] = fileNames[0];
      screenChangeButton = new GifButton(this,new Point(675,675),fileNames);
   }
   
  
   
   //This is method that normally loads images and sounds from disk and populates instance data structures
   public void load()
   {
      super.load();
      
      loadRewards();
      
      screenChangeButton.load();
      
      loadingEnd();
   }
   
   public void loadRewards()
   {
      // This count must equal the sum of the first seven entries of getRewardCount, because the
      // loop below fills one slot per collected reward and render paints every slot.
      int numRewardSprites = game.currentStudent.getNumRewardsCollected(game.getTheme());
      rewardSprites = new RewardSprite[numRewardSprites];
      String [] rewardFiles = new String[2];
      int count = 0;
      
      // Entry j holds how many rewards of type j were collected; only entries 0 to 6 are read, so
      // the array needs at least seven entries.
      byte [] rewardIDArray = game.currentStudent.getRewardCount(game.getTheme());
      
      for (int j = 0; j < 7; j++){
         for (int i = 0; i < rewardIDArray[j]; i++){
         
            if (j == 0)
               rewardFiles = game.themeVars.reward1;
            else if (j == 1)
               rewardFiles = game.themeVars.reward2;
            else if (j == 2)
               rewardFiles = game.themeVars.reward3;
            else if (j == 3)
               rewardFiles = game.themeVars.reward4;
            else if (j == 4)
               rewardFiles = game.themeVars.reward5;
            else if (j == 5)
               rewardFiles = game.themeVars.reward6;
            else if (j == 6)
               rewardFiles = game.themeVars.reward7;
            
            // x falls in 0..1023 and y in 73..549, the same area passed to the sprite below as its
            // limits (0, 1024, 73, 550).
            Point rewardLocation = new Point(randomNumber.nextInt(1024),(randomNumber.nextInt(477) + 73));
      
            // j is passed as the reward type, so each sprite uses the image set of its own type.
            rewardSprites[count] = new RewardSprite(game,this,rewardLocation,rewardFiles,j,0,1024,73,550);
            rewardSprites[count].load();
            // animationList is created by super.load(), so loadRewards must run after it.
            animationList.add(rewardSprites[count]);
            rewardSprites[count].setActive(true);
            rewardSprites[count].setVisible(true);
            count++;
         }
      }
   }
   
   //Make required initializations for screen, call this method before showing screen
   public void start()
   {
      // The voice cue is scheduled 1000 ms later through a string command, while the looping
      // soundtrack starts at once.
      game.delay(1000, "game.soundManager.play(\"hereAreRewards\")");
      game.soundManager.play(backgroundSoundtrack, true);
      
      super.start();    
   }
   
   //This is the method that is used by the main game loop to process events that don't reqire painting
   //Such as animations, and responding to button clicks
   public void process()
   {
      if (readyToProcess){
         AnimatedObject animation = null;
      
         synchronized(animationList){
            int i = 0;
            while (i < animationList.size()){
               animation = (AnimatedObject)animationList.get(i);
               if (animation.isActive()){
                  animation.animate(this);
               }
               i++;
            }
         }
      
         // Marks the back buffer stale on every tick so render redraws the moved sprites; this
         // also clears painted.
         setRendered(false);
      }
   }
    
   //This is the method where all painting is done (to be implemented by Screen subclasses)
   protected void render(Graphics g)
   {
      if (!rendered){
         Graphics2D g2D = (Graphics2D)g;
      
         super.render(g);
      
         if (!loading){
            screenChangeButton.paint(g2D);
         
            for (int i = 0; i<rewardSprites.length; i++){
               rewardSprites[i].paint(g2D);
            }
            
            setPainted(false);
         }
      
         else 
            displayLoadingMsg(g2D);
      }
   }
    
   //Make changes when theme is changed 
   public void themeChanged()
   {
      //Reset background image filename
      backgroundImageFiles[0] = game.themeVars.rewardViewScreenBkgrd;
      
      //Recreate theTheme Button objects because everything in the previous screen theme is gone
      String[] fileNames = new String[2];
      fileNames[0] = game.themeVars.screenSwitchButton;
      fileNames[1] = fileNames[0];
      screenChangeButton = new GifButton(this,new Point(675,675),fileNames);
      
      setRendered(false);
   }
   
   //Override this method when creating a new Screen class with any Sprite objects
   //Make sure to call this method from within any overriding method
   public void unload()
   {
      super.unload();
      screenChangeButton.unload();
      // render reads rewardSprites, so it must not run again until load() rebuilds the array.
      rewardSprites = null;
   }
    
   //Method from Java MouseListener interface
   public void mousePressed(MouseEvent e)
   {
      if (respondOnEvent){
         mousePoint.setLocation(e.getX(),e.getY());
      
         if (screenChangeButton.isPointInBounds(mousePoint)){
            // Disabled first so further clicks during the 1000 ms delay cannot reset the game
            // again or queue more screen changes.
            respondOnEvent = false;
            screenChangeButton.selected();
            game.choiceScreen.resetGame();
            game.delay(1000, "game.changeCurrentScreen(game.themeChoiceScreen)");
         }
      }                   
   }
}
