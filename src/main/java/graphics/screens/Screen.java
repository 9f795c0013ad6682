package graphics.screens;

import graphics.Game;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import util.ImageFactory;
import util.Utilities;

/**
 * Base for all screens. render draws into the shared back buffer and paintComponent only copies
 * that buffer to the panel. The rendered flag means the buffer is up to date, and readyToProcess
 * stays false until loadingEnd.
 */
public abstract class Screen extends JPanel implements MouseListener, KeyListener
{
   //Instance vars
   public Game game;
   public GraphicsConfiguration gc;
   public GraphicsDevice gd;
   public boolean loading = true;
   public boolean painted = false;
   public boolean respondOnEvent; 
   public boolean rendered = true;
   protected boolean imageChanged;
   public boolean readyToProcess = false;
   
   //Background vars
   protected Color screenBackground; //Reserved for all types of background rendering
   protected Image backBuffer;
   protected Graphics2D bbGraphics;
   protected boolean hasBackgroundImages = false;
   protected String[] backgroundImageFiles;
   protected int currentBackgroundImage = 0;
   protected StringBuffer lblTranslation; //String builder
   
   //Animations vars
   protected boolean hasAnimations = false;
   protected List animationList;
   
   //Sound vars
   protected boolean hasSounds = false;
   protected String backgroundSoundtrack;
   protected String[] screenSoundKeys;
   
   //Other vars
   private Object lockObject = new Object();
   private Image backgroundImage = null; //Reserved for all types of image rendering
   
    
    
   //Constructor that executes the code shared by all extensions of this class
   public Screen(Rectangle bounds, Game g, Image bbImage)
   {
      super();
      this.game=g;
      setLayout(null);
      
      setBounds(bounds);
      
      //Added for page flipping
      setIgnoreRepaint(true);
      setDoubleBuffered(false);
      
      gd = game.gd;
      gc = game.gc;
      
      backBuffer = bbImage;
      bbGraphics = (Graphics2D)backBuffer.getGraphics();
      
      setFocusable(true);
      addMouseListener(this);
      addKeyListener(this);
     
      lblTranslation = new StringBuffer(100);
   }
   
   //Override painting so that our rendering method is called
   public void paintComponent(Graphics g)
   {
      // Nothing is copied until loadingEnd has set readyToProcess.
      if(!painted && readyToProcess) {
      
      // Uses the same lock as reRender, so a buffer that is only half rendered is never copied to
      // the screen.
      synchronized(lockObject) {
         g.drawImage(backBuffer, 0, 0, this);
      }
      }
   }
   
   public void setCurrentBgImage(int value)
   {
      if (hasBackgroundImages){
         // An index out of range keeps the current image but still forces a reload and a redraw.
         if (value < backgroundImageFiles.length)
            this.currentBackgroundImage = value;
         imageChanged = true;
         rendered = false;
         painted = false;
      }
   }
   
   //This is the method where all painting is done (to be overridden by Screen subclasses)
   protected void render(Graphics g)
   {
      if (hasBackgroundImages){
         if (imageChanged){
            backgroundImage = ImageFactory.getCompatibleImage(backgroundImageFiles[currentBackgroundImage],gc,Transparency.BITMASK);
         }
      
         if (!rendered && backgroundImage != null){
            // The flag is set before drawing; subclasses check !rendered before calling this, so
            // the buffer is not redrawn until something calls setRendered(false).
            setRendered(true);
            // The image is always stretched to 1024x768, whatever its own size.
            g.drawImage(backgroundImage, 0, 0, 1024, 768, null);
         }
      }
      
         
      
   }
   
   //This is the method that is used by the main game loop to process events that don't reqire painting
   //Such as animations, and responding to button clicks
   public abstract void process();
    
   public void start()
   {
      //Enable click events on screen Buttons
      respondOnEvent = true;
      game.requestFocusInWindow();   
   }
   
   //This is the method that normally loads images and sounds from disk and populates instance data structures
   public void load()
   {
      loadingStart(); //Do this so that first call to paintComponent calls render
      
      // A fresh list is made on every load, so subclasses must call super.load() before adding
      // animations.
      if (hasAnimations)
         animationList = new ArrayList();
   }
   
   //Mark the screen as loading so the loading message is rendered
   public void loadingStart()
   {
      loading = true;
      rendered = false;
      imageChanged = false;
      painted = false;
      
      repaint();
   }
   
   public void loadingEnd()
   {
      loading = false;
      rendered = false;
      
      if (hasBackgroundImages)
         imageChanged = true;
      repaint();
      
      // Set last, so process and paintComponent only run after the loading flags are cleared.
      readyToProcess = true;
   
   }
   
  
   public void unload()
   {
      //Stop processing this screen
      readyToProcess = false;
      
      if (hasAnimations)
         animationList = null;
      
      System.gc();
   }
   
   public void setRendered(boolean state)
   {
      this.rendered = state;
      if (!state)
         setPainted(false);
   }
   
   public void setPainted(boolean state)
   {
      this.painted = false;
   }
   
   protected void displayLoadingMsg(Graphics2D g2D)
   {
      g2D.setFont(new Font("Arial Black", Font.PLAIN, 32));
      g2D.setColor(Color.MAGENTA);
      Utilities.drawFromPoint("Chargement en cours... patiente-toi!",400,300,0,0,g2D);
   }
   
    //Synchronize re-rendering with changes to the background buffer
   public boolean reRender()
    {
      // Returns true only when the back buffer was actually redrawn.
      synchronized (lockObject) {
         if (!rendered)
         {
            render(bbGraphics);
            return true;
         }
      }
      return false;
    }
    
   
   public void keyPressed(KeyEvent e){
   
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      {
         if (game.currentScreen == game.gameOverScreen || game.currentScreen == game.rewardScreen){ //Escape is ignored on the end screens
         
         }
         else{
            //Prevents a user from handling events that are intended
            //for a Screen object from which we've navigated away
            respondOnEvent = false;
            
            if (game.currentScreen == game.titleScreen || game.currentScreen == game.regScreen || game.currentScreen == game.copyrightScreen){
            
            }
            else{
               //Save user file
               game.dataFileHandler.saveGame();
            }
            game.endGame();
         }
      }
      
      else if (e.getKeyCode() == KeyEvent.VK_F8)
      {
         //Pause/resume games by pressing F8
         if (game.currentScreen == game.choiceScreen || game.currentScreen == game.choiceScreen.boardScreen){
            // F8 toggles the pause only on the choice screen and its board screen.
            if (game.gamePaused)
               game.unpauseGame();
            else
               game.pauseGame();
         }
      
      }
      
      else if (e.getKeyCode() == KeyEvent.VK_F10 && game.currentScreen != game.copyrightScreen && game.currentScreen != game.regScreen 
               && game.currentScreen != game.gameMenuScreen && game.currentScreen != game.gameOverScreen
               && game.currentScreen != game.rewardScreen && game.currentScreen != game.titleScreen)
      {
      
         // F10 opens the menu over the current screen, except on the screens listed above.
         game.callMenu(game.currentScreen);
      }
   }
   
   public void keyReleased(KeyEvent e){ }
   public void keyTyped(KeyEvent e){ }
   public void setLblTranslation(String string)
   {
      // delete clamps the end to the current length, so passing the capacity clears the whole
      // buffer.
      lblTranslation.delete(0,lblTranslation.capacity());
      
      lblTranslation.append(string);
      
      setRendered(false);
   }
   
   public void mouseClicked (MouseEvent e)   {    }
   public void mouseExited  (MouseEvent e)   {    }
   public void mouseReleased(MouseEvent e)   {    }
   public void mouseEntered (MouseEvent e)   {    }
}
