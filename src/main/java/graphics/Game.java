package graphics;

import data.DataFileHandler;
import data.Student;

import debug.Debugger;
import debug.Simulator;

import graphics.events.TaskManager;
import graphics.screens.CharacChoiceScreen;
import graphics.screens.ChoiceScreen;
import graphics.screens.CopyrightScreen;
import graphics.screens.GameMenuScreen;
import graphics.screens.GameOverScreen;
import graphics.screens.InstrucScreen;
import graphics.screens.RegScreen;
import graphics.screens.RewardScreen;
import graphics.screens.RewardViewScreen;
import graphics.screens.Screen;
import graphics.screens.ThemeChoiceScreen;
import graphics.screens.TitleScreen;
import graphics.vars.ThemeVariables;

import java.awt.AWTException;
import java.awt.Container;
import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.Date;

import javax.sound.sampled.AudioFormat;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import sound.SoundManager;

/**
 * Questa classe contiene tutti i metodi di controllo generale del gioco.
 */
public class Game extends JFrame implements FocusListener,KeyListener,Runnable {
	
	/**
	 * Set only in main(); used by initialize, setMode, run and callMenu.
	 */
	private static Game game;	
	
	public Screen currentScreen, previousScreen;
	
	/** 
	 * Studente corrente del gioco. 
	 */
	public Student currentStudent;
	
	public boolean gameRunning;	

	public boolean gamePaused;
	
	/** 
	 * Istanza del calendario di java. 
	 */
	private Calendar gameCalendar = Calendar.getInstance();
	
	/** 
	 * La schermata di scelta. 
	 */
	public ChoiceScreen choiceScreen;

	/**
	 * La schermata dei credit.
	 */
	public CopyrightScreen copyrightScreen;
	
	/** 
	 * La schermata del titolo. 
	 */
	public TitleScreen titleScreen;
	
	/** 
	 * La schermata di registrazione.
	 */
	public RegScreen regScreen;
	
	/**
	 * La schermata delle istruzioni.
	 */
	public InstrucScreen instrucScreen;
	
	/**
	 * Schermata della scelta del personaggio.
	 */
	public CharacChoiceScreen characChoiceScreen;
	
	/**
	 * Schermata della scelta del tema.
	 */
	public ThemeChoiceScreen themeChoiceScreen;
	
	/**
	 * Schermata delle classifiche premi.
	 */
	public RewardScreen rewardScreen;
	
	/**
	 * Schermata di visualizzazione dei premi guadagnati.
	 */
	public RewardViewScreen rewardViewScreen;
	
	/**
	 * Schermata di game over.
	 */
	public GameOverScreen gameOverScreen;

	/**
	 * Schermata di menu in gioco.
	 */
	public GameMenuScreen gameMenuScreen;
	
	public SoundManager soundManager;
	
	public TaskManager taskManager;	
	
	/**
	 * Questo oggetto si occupa della scrittura e lettura dei dati di gioco attraverso
	 * i file associati.
	 */
	public DataFileHandler dataFileHandler;	
	
	/**
	 * Holds FULLSCREEN_MODE or WINDOWED_MODE once setMode has run.
	 */
	private int mode;
	
	/**
	 * Configurazione grafica e dispositivo del display.
	 */
	public GraphicsConfiguration gc;
	public GraphicsDevice gd;
	
	/**
	 * Set di variabili grafiche relative al tema selezionato. 
	 */
	public ThemeVariables themeVars;
	
	/** 
	 * Il byte che rappresenta il tema correntemente in uso. 
	 */
	private byte currentTheme;
	
	/** 
	 * Permette di muovere il mouse ad uno specificato punto del monitor.
	 */
	private Robot mouseController;
		
	private Thread loop;	
	
	/**
	 * La velocità target di riproduzione del gioco, misurata
	 * in frame al secondo.
	 */
	public static final int ANIMATION_SPEED = 40;
	
	/**
	 * Il delay in millisecondi richiesto fra un frame e l'altro,
	 * da utilizzare nei calcoli di elaborazione.
	 */
	static final int DELAYTIME = (1000/ANIMATION_SPEED);
	
	public static long actualFrameRate = 0;
	
	/*****
	 * ERRORE E DEBUG
	 */		
	
	/** 
	 * Questo oggetto contiene informazioni riguardanti diverse variabili di gioco 
	 * che vengono monitorate per capire il funzionamento del gioco. 
	 */
	public Debugger debugger;
	
	long appStartTime = System.currentTimeMillis();
		
	/**
	 * Simulatore delle giocate.
	 */
	public Simulator simulator;
	
	public static final byte NUM_PLAYERS = 2;
	
	//costanti per i valori possibili che la variabile mode può assumere
	private static final int FULLSCREEN_MODE = 0;
    private static final int WINDOWED_MODE = 1;

	//parametri del suono
    // Formato audio PCM a 22050 Hz, 16 bit, un canale, signed, little-endian.
    private static final AudioFormat PLAYBACK_FORMAT = new AudioFormat(22050,16,1,true,false);
    private static final int MAX_SIMULTANEOUS_SOUNDS = SoundManager.getMaxSimultaneousSounds(PLAYBACK_FORMAT);
   
	public Game() {
		super("Gara dei Numeri");
					
		Container pane = getContentPane();		
		// Null layout: each screen is placed using the rectangle passed to it.
		pane.setLayout(null);
	
		setSize(1024,768);		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// OS repaint requests are ignored; the animation loop drives all drawing.
		setIgnoreRepaint(true);
		GraphicsEnvironment ge = 
				GraphicsEnvironment.getLocalGraphicsEnvironment();
		gd = ge.getDefaultScreenDevice();
		gc = gd.getDefaultConfiguration();				
		
		try {
			// If Robot cannot be created, mouseController stays null and setMousePosition does
			// nothing.
			mouseController = new Robot();
		} catch (AWTException exc) {
			System.out.println(exc.getStackTrace());
		}
		
		// Taken after setSize, so the bounds are 1024x768. Every screen and the shared back buffer
		// use these dimensions.
		Rectangle rect = getBounds();
		
		//questa immagine verrà utilizzata come backbuffer dai pannelli
		Image backBuffer = new BufferedImage(rect.width,
											 rect.height,
											 BufferedImage.TYPE_INT_RGB);
		
		themeVars = new ThemeVariables((byte) 0);
		
		choiceScreen = new ChoiceScreen(rect,this,backBuffer);			
		copyrightScreen = new CopyrightScreen(rect,this,backBuffer);
		regScreen = new RegScreen(rect,this,backBuffer);
		titleScreen = new TitleScreen(rect,this,backBuffer);
		instrucScreen = new InstrucScreen(rect,this,backBuffer);		
		gameOverScreen = new GameOverScreen(rect,this,backBuffer);
		characChoiceScreen = new CharacChoiceScreen(rect,this,backBuffer);
		themeChoiceScreen = new ThemeChoiceScreen(rect,this,backBuffer);
		rewardScreen = new RewardScreen(rect,this,backBuffer);
		rewardViewScreen = new RewardViewScreen(rect,this,backBuffer);
		gameMenuScreen = new GameMenuScreen(rect,this,backBuffer);
		
		/*
		 * =========================================
		 * Inizializzazione gestori del gioco
		 * =========================================
		 */								
		
		dataFileHandler = new DataFileHandler(this,choiceScreen.ncm);
		soundManager = new SoundManager(PLAYBACK_FORMAT,this);
		taskManager = new TaskManager(this);					
					
		/*
		 * =========================================
		 * Inizializzazione ascoltatori (listeners)
		 * =========================================
		 */								
		addWindowListener(new WindowAdapter() {
		    // Closing the window saves through endGame() before exiting.
		    public void windowClosing(WindowEvent e) {
		    	endGame();
		    }
		});
		
		addFocusListener(this);
		addKeyListener(this);
						
	}	

	
	public static void main(String[] args) {
		
		game = new Game();	
		
		game.initialize();
		
	}

	/**
	 * Inizializza il gioco: sceglie il tipo di display e avvia la prima schermata.
	 */
	public void initialize() {		
					
		/*
		 * =========================================
		 * Mostra una dialog che permette di selezionare
		 * tipo di display
		 * =========================================
		 */
		Object[] options = {"Schermo intero", "Finestra"};
		int choice = JOptionPane.showOptionDialog(null,"Seleziona il tipo di "+
				"visualizzazione:","Gara dei Numeri",JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE,null,options,options[0]);		
		
		// The option index matches the mode constants: 0 is FULLSCREEN_MODE and 1 is
		// WINDOWED_MODE.
		if(choice != JOptionPane.CLOSED_OPTION)
		{
			// setMode() acts on the static field game, so this must run on the instance stored by
			// main().
			setMode(choice);
			
			copyrightScreen.load();
			currentScreen = copyrightScreen;
			copyrightScreen.start();					
		}
		else if(choice == JOptionPane.CLOSED_OPTION)
		{	
			//non c'è altro da fare, si chiude il programma.
			endGame();
		}
		getContentPane().add(currentScreen);		
					
		setVisible(true);	
		// Insets are known only once the frame is displayable, so the resize comes after
		// setVisible.
		resizeToInternalSize(1024, 768);
		setResizable(false);			

		gameRunning = true;
		
		game.start();		
				
	}	

	/**
	 * Routine di partenza del gioco.
	 */
	public void start() {
				
		loop = new Thread(this,"AnimationLoop");
		loop.start();	//attiva l'animazione
		
	}		
	
	/**
	 * Sezione run con sleep di 25ms (40fps).
	 */
	@Override
	public void run() {

		//ciclo principale
		while (gameRunning) {	
			Thread thisThread = Thread.currentThread();
			// Runs as long as this thread is the one stored in loop.
			while (loop == thisThread)    // enter 'while' repeat loop.
			{
				long startTime = System.currentTimeMillis();
				
				// While paused, the loop blocks here until unpauseGame() calls notify(). The menu
				// screen is excluded, so the menu keeps running during a pause. The condition is
				// checked again after every wake-up, under the monitor that unpauseGame() needs to
				// notify, so a resume can't fall between the check and wait().
				synchronized(this)
				{
					while (gamePaused && currentScreen != gameMenuScreen)
					{
						try 
						{
							wait();
						} catch (InterruptedException ex) 
						{
							ex.printStackTrace();
						}
					}
				}
				//gestione eventi pendenti
				taskManager.update();					
				
				//elabora il semplice processamento necessario per l'interfaccia
				currentScreen.process();
				
				//se il pannello ha bisogno di essere visualizzato, allora esegui il ridisegno
				if(currentScreen.reRender()) currentScreen.repaint();									
				
				//calcola l'interruzione necessaria
				long elapsedTime = System.currentTimeMillis() - startTime;		
				// Sleeps for the rest of the 25 ms budget, but never less than 5 ms. A 10 ms frame
				// sleeps 15 ms; a 30 ms frame still sleeps 5 ms.
				long waitTime = Math.max(DELAYTIME-elapsedTime, 5);						
				
				try {
					Thread.sleep(waitTime);                
				}
				catch (InterruptedException ex) { }                            
				// Measured frames per second, updated once per frame. The +1 in the divisor avoids
				// a division by zero when a frame takes 0 ms; the trailing +1 offsets integer
				// truncation. Example: a 25 ms frame gives 1000/26 + 1 = 39.
				actualFrameRate = 1000/((System.currentTimeMillis() - startTime) + 1) + 1;
								
			}      			
		}		
		//exit the thread
		game.endGame();

	}
	
	/**
	 * Metodo che serve al cambio di schermate. Scarica la vecchia schermata, carica
	 * la nuova se necessario, ne attende il caricamento e la avvia.
	 */
	public void changeCurrentScreen(Screen newScreen)
	{		
		//the now current screen will be loading while the 
		//screen loading now will still be loading till it's updated
		currentScreen.loading = true;
		// Both screens are flagged as loading. The wait loop below ends only after something sets
		// currentScreen.loading back to false.
		newScreen.loading = true;
		previousScreen = currentScreen;
		currentScreen = newScreen;	
		previousScreen.unload();		
		
		//if the new screen has not been loaded yet
		if(!currentScreen.readyToProcess)
		{
			currentScreen.load();					
		}		
		else
		{
			// The screen is already loaded, so the flag is cleared here and the wait loop is
			// skipped.
			currentScreen.loading = false;
		}
			
				
		while (currentScreen.loading) {
			//attendi il caricamento della nuova schermata
		}
		getContentPane().remove(previousScreen);
		getContentPane().add(currentScreen);
		currentScreen.start();				
	}
	
	/**
	 * Like changeCurrentScreen, but the outgoing screen is not unloaded, so returnFromMenu() can
	 * show it again without reloading. Switching to the screen already shown does nothing.
	 */
	public void changeCurrentScreenNoUnload(Screen newScreen)
	{
		if(currentScreen != newScreen)
		{
			//check that newScreen has been loaded. If it has
			//just switch it to the current screen
			if(newScreen.readyToProcess)
			{
				previousScreen = currentScreen;
				currentScreen = newScreen;
				getContentPane().remove(previousScreen);
				getContentPane().add(currentScreen);
				currentScreen.start();
			}
			else
			{
				//the now current screen will be loading while the 
				//screen loading now will still be loading till it's updated
				currentScreen.loading = true;
				newScreen.loading = true;
				previousScreen = currentScreen;
				currentScreen = newScreen;	
				currentScreen.load();
		
				// The outgoing screen stays loaded, so its loading flag is reset.
				previousScreen.loading = false;		
					
				while (currentScreen.loading) {
					//attendi il caricamento della nuova schermata
				}
				getContentPane().remove(previousScreen);
				getContentPane().add(currentScreen);
				currentScreen.start();
			}
		}
	}
	
	/**
	 * Cambia il tema corrente e riporta tutte le varie voci ad utilizzare
	 * il nuovo tema. 
	 */
	public void setTheme(byte theme)
	{
		// Only themes 0 and 1 are accepted. Any other value prints an error and leaves the theme
		// unchanged. themeVars is replaced before the screens are notified, so they read the new
		// variables.
		if(theme == 1 || theme == 0)
		{
			currentTheme = theme;
			themeVars = new ThemeVariables(theme);
			choiceScreen.themeChanged();
			gameOverScreen.themeChanged();
			rewardViewScreen.themeChanged();			
			characChoiceScreen.themeChanged();
			rewardScreen.themeChanged();
			instrucScreen.themeChanged();
		}
		else
		{
			System.out.println("Error: Theme does not exist!");
		}
	}
	
	public byte getTheme()
	{
		return currentTheme;
	}
	
	/**
	 * Adds a task to the taskManager list, to be executed after <b>delay</b> milliseconds. 
	 * 
	 * @param delay	the amount of time in milliseconds from now after which the task is to be 
	 * 				executed.
	 * @param statement a string containing the statement to be executed after the
	 * 					delay.
	 */
	public void delay(int delay,String statement)
	{	
		// The delay is counted from the moment of this call.
		long startTime = System.currentTimeMillis();
		
		taskManager.addTaskToList(delay,statement,startTime);
	}
	
	/**
	 * Places a new task in the taskManager queue.
	 * 
	 * @param delay the delay in milliseconds of the task
	 * @param statement the statement to be executed
	 */
	public void addTaskToQueue(int delay, String statement)
	{
		long startTime = System.currentTimeMillis();
		
		taskManager.addTaskToQueue(delay, statement, startTime);
	}
	
	/**
	 * This method notifies taskManager that the previous task is finished, so it can execute the next
	 * in queue. No check is made to verify that the call came from the correct task.
	 */
	public void nextTaskInQueue(final String calledBy)
	{		
		taskManager.nextInTaskQueue();
	}
	
	/**
	 * Empties the whole taskQueue.
	 */
	public void clearTaskQueue()
	{
		taskManager.clearTaskQueue();
	}
	
	/**
	 * This method removes a task from the list, if it's still waiting
	 * to expire.
	 * 
	 * @param calledBy a String that contains the statement that was 
	 * 				   called after scheduling the task to remove. In this
	 * 				   case the statement will be the identifier used by
	 * 				   taskManager to find the task to remove.
	 */
	public boolean removeTasksFromList(String calledBy)
	{
		taskManager.removeTasksFromList(calledBy);
		// Returns true whether or not a task was removed.
		return true;
	}
	
	/**
	 * Ends the game and dispose the JFrame completely.
	 */
	public void endGame()
	{				
		// Both save steps run even if the first fails. The frame is disposed and the process exits
		// only if both succeed.
		boolean gameSaved = dataFileHandler.saveGame();
		boolean filesClosed = dataFileHandler.closeAllDataFiles();
	
		if(gameSaved && filesClosed)
		{			
			dispose();
			System.exit(0);				
		}									
	}
	
	public void pauseGame()
	{
		if(soundManager != null)
			soundManager.setPaused(true);

		if(taskManager != null)
			taskManager.setPaused(true);
		
		gamePaused = true;
	}
	
	public void unpauseGame()
	{
		// The flag is cleared before notify(), so the woken loop sees false and leaves its wait.
		// notify() must be called while holding this object's monitor.
		gamePaused = false;
		synchronized(this)
		{
			notify();
		}
		if(soundManager != null)
			soundManager.setPaused(false);

		if(taskManager != null)
			taskManager.setPaused(false);
	}
	
	public void callMenu(Screen callingScreen)
	{
		// The origin screen is recorded before switching. The pause comes after the switch, so the
		// animation loop, which skips waiting for gameMenuScreen, keeps drawing the menu.
		gameMenuScreen.setOriginScreen(callingScreen);
		changeCurrentScreenNoUnload(gameMenuScreen);
		game.pauseGame();						
		
	}
	
	public void returnFromMenu()
	{
		Screen oldScreen = gameMenuScreen.getOriginScreen();
		// Returns only to an origin screen that is still loaded and not already current; otherwise
		// nothing changes and the game stays paused.
		if(currentScreen != oldScreen && oldScreen.readyToProcess)
		{
			currentScreen = oldScreen;								
			getContentPane().remove(gameMenuScreen);
			getContentPane().add(oldScreen);	
			gameMenuScreen.unload();
			// Forces the restored screen to redraw completely on the next frame.
			this.currentScreen.setRendered(false);
			unpauseGame();
		}
	}
	
	public void focusLost(FocusEvent e) 
	{
		//metti in pausa solo se la schermata non ha il focus
		if(currentScreen != null && !currentScreen.isFocusOwner())
			pauseGame();	
	}
	
	public void focusGained(FocusEvent e)
	{		
		if(currentScreen != null)
		{
			// After regaining focus the screen is fully redrawn and the game resumes, unless the
			// menu holds it paused.
			currentScreen.rendered = false;
			if(currentScreen != gameMenuScreen)
				unpauseGame();
		}
	}
	
	public Date getDate()
	{
		gameCalendar.setTimeInMillis(System.currentTimeMillis());
		return gameCalendar.getTime();
	}

	/**
	 * Inoltra la pressione dei tasti alla schermata corrente.
	 */
	@Override
	public void keyPressed(KeyEvent key) {
		currentScreen.keyPressed(key);
	}

	@Override
	public void keyReleased(KeyEvent e) {
		//non serve da implementare
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		//non serve da implementare
		
	}

	/**
	 * Muove immediatamente il cursore in un certo punto dello schermo.
	 * 
	 * @param x Posizione in x sullo schermo.
	 * @param y Posizione in y sullo schermo.  
	 */
	public void setMousePosition(int x, int y) {
				
		if(mouseController != null)
			mouseController.mouseMove(x, y);		
		
	}	
	
	/**
	 * Properly sets the display mode.
	 * 
	 * @param mode the mode to set the game on. It can be either windowed or fullscreen. If you
	 * 			   want to use windowed mode initialization, set var to <code>WINDOWED_MODE</code>.
	 */
	public void setMode(int mode)
	{
		if(mode == FULLSCREEN_MODE && !gd.isFullScreenSupported()) 
		{
			mode = WINDOWED_MODE;
			System.out
			.println("Sorry, fullscreen mode not supported, continuing in windowed mode");
		}		

		this.mode = mode;
		
		try {
			if (mode == FULLSCREEN_MODE) {
				// setUndecorated is accepted only while the frame is not yet displayable, so
				// setMode must run before the frame is first shown.
				game.setUndecorated(true);
				gd.setFullScreenWindow(game);
				if (gd.isDisplayChangeSupported()) {
					// A refresh rate of 0 is DisplayMode.REFRESH_RATE_UNKNOWN.
					// isDisplayModeAvailable compares only width, height and bit depth.
					DisplayMode dm = new DisplayMode(1024, 768, 16, 0);
					if (isDisplayModeAvailable(dm)) {
						gd.setDisplayMode(dm);
					}						
					else {
						System.out
								.println("Display mode not available: "
										+ dm.getWidth() + ":" + dm.getHeight()
										+ ":" + dm.getBitDepth());
						// Exits without calling endGame(), so no game data is saved.
						System.exit(0);
					}										
				} else {
					System.out.println("Display change not supported");
					System.exit(0);
				}
			}
			else
			{				
				game.setVisible(true);
			}
			
		} catch (Exception e) {
			// Any failure while switching returns the device to windowed rendering.
			gd.setFullScreenWindow(null);
			e.printStackTrace();
		}
	}	
	
	/**
	 * Checks to see if a display mode is supported by the video device.
	 * 
	 * @param dm The display mode to look for.
	 */
	public boolean isDisplayModeAvailable(DisplayMode dm) {
		DisplayMode[] availableModes = gd.getDisplayModes();
		for (int i = 0; i < availableModes.length; i++) {
			if (dm.getWidth() == availableModes[i].getWidth()
					&& dm.getHeight() == availableModes[i].getHeight()
					&& dm.getBitDepth() == availableModes[i].getBitDepth()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Resize a frame to a certain internal size. Properly fits the internal and external
	 * size of the frame by taking insets in account.
	 * 
	 * @param internalSizeX the internal width. 
	 * @param internalSizeY the internal height.
	 */
	public void resizeToInternalSize(int internalSizeX, int internalSizeY) {
		Insets ins = getInsets();
		// Example: insets of 30 on top and 4 on the other sides give a 1032x802 frame for a
		// 1024x768 content area.
		final int newWidth = internalSizeX + ins.left + ins.right;
		final int newHeight = internalSizeY + ins.top + ins.bottom;
		
		
		Runnable resize = new Runnable() {

			@Override
			public void run() {
				setSize(newWidth, newHeight);
			}			
		};

		// invokeAndWait throws if called on the event dispatch thread, so there the resize runs
		// directly. Exceptions from invokeAndWait are ignored.
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(resize);
			} catch (Exception ex) {
			}
		} else {			
			resize.run();
		}
		validate();
	}
}
