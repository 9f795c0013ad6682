/*
 * Holds the Italian user-facing text as public static final constants, grouped by screen: theme
 * and character choice, the in-game menu, game-over messages and player registration. Code
 * elsewhere reads the fields directly by name. Most of them are compile-time String constants,
 * which Java copies into each class that uses them, so those classes must be recompiled after the
 * text changes.
 */
package lang;

/** Italian language variables. */
public class LangVars {
	//GAMETHEME AND CHARACTERS (OWNING) CHOICE
	public static final String THEME_CHOICE_TITLE       = "Scegli il mondo dove vuoi giocare";
	public static final String CHARAC_CHOICE_TITLE      = "Scegli il tuo personaggio";
	public static final String LOCKED                   = "Bloccato";
	//FIRST THEME CHARACTERS
	public static final String THEME0CHARAC1	        = "Flip";
	/**
	 * The names pair a zero-based theme index with a one-based character slot, six slots per
	 * theme. So THEME0CHARAC2, Flop, is the second character of the first theme.
	 */
	public static final String THEME0CHARAC2	        = "Flop";
	public static final String THEME0CHARAC3	        = "Kilo";
	public static final String THEME0CHARAC4	        = "Hubert";
	public static final String THEME0CHARAC5	        = "Sandy";
	public static final String THEME0CHARAC6	        = "Molly";
	//SECOND THEME CHARACTERS
	public static final String THEME1CHARAC1	        = "George";
	/**
	 * The second theme follows the same naming, with THEME1 for theme index 1 and slots 1 to 6.
	 */
	public static final String THEME1CHARAC2	        = "Rainbow";
	public static final String THEME1CHARAC3	        = "Nigel";
	public static final String THEME1CHARAC4	        = "Trumpi";
	public static final String THEME1CHARAC5	        = "Polly";
	public static final String THEME1CHARAC6	        = "Jumper";

	//IN GAME MENU
	public static final String MENU_TITLE               = "MENU";
	public static final String MENU_SELECT_OPTION       = "Scegli un'opzione";
	public static final String MENU_CHANGE_STUDENT      = "Cambio giocatore";
	public static final String MENU_QUIT                = "Uscire dal gioco";
	public static final String MENU_RETURN              = "Tornare al gioco";
	
	//GAME OVER MESSAGES
	public static final String GAMEOVER_GAMEOVER        = "Fine del gioco...";
	public static final String GAMEOVER_WONGAME         = "Complimenti, hai vinto!";
	public static final String GAMEOVER_LOSTGAME        = "Che sfortuna, questa volta hai perso.";
	/**
	 * These fragments carry their own leading and trailing spaces so they can sit next to numbers.
	 * For example, joining "Hai vinto ", 2, " partite su " and 3 reads "Hai vinto 2 partite su 3".
	 */
	public static final String GAMEOVER_YOUVEWON        = "Hai vinto ";
	public static final String GAMEOVER_GAMESOFSING     = " partita su ";
	/**
	 * The plural form sits beside the singular one above, so the wording can follow whether the
	 * total is one.
	 */
	public static final String GAMEOVER_GAMESOFMULTI    = " partite su ";
	public static final String GAMEOVER_YOUCANRESCUE    = "Poi salvare un prigioniero.... selezionalo per liberarlo.";
	public static final String GAMEOVER_TOPLAYAGAIN     = "Premi sotto per giocare di nuovo.... ";
	
	//STUDENT REGISTRATION
	public static final String REG_NEEDTOSELECTTOMODIFY = "Bisogna selezionare un giocatore per modificare i dati";
	public static final String REG_NEEDTOSELECTTOSTART  = "Bisogna selezionare un giocatore per iniziare la sessione di gioco";
	public static final String REG_STUDENTALREADYEXISTS = "Esistono già dei dati per questo giocatore";
	/**
	 * Order matters in this array: index 0 holds the negative answer and index 1 the affirmative
	 * one.
	 */
	public static final String[] REG_YES_NO_OPTIONS     = {"No", "Si"};
	public static final String REG_REALLYDELETE         = "Sei sicuro di voler eliminare questo giocatore?";
	//REG FORM VARS
	public static final String REG_LASTSESSION          = "Ultima sessione:";
	public static final String REG_SELECTASTUDENT       = "Seleziona un giocatore...";
	public static final String REG_LASTNAME             = "Cognome:";
	public static final String REG_FIRSTNAME            = "Nome:";
	public static final String REG_AGE                  = "Età (anni):";
	public static final String REG_CLASS                = "Classe:";
	public static final String REG_SEX                  = "Mas/Fem:";
	//REG CONTROLS vars
	public static final String REG_MODIFY               = "Modifica";
	public static final String REG_START                = "Inizia";
	public static final String REG_QUIT                 = "Esci";
	public static final String REG_NEWSTUDENT           = "Nuovo Giocatore";
	public static final String REG_ENTER                = "Salva";
	public static final String REG_CANCEL               = "Annulla";
	public static final String REG_DELETE               = "Cancella";
	
	//REG vars
	public static final String REG_STARTLEVEL           = "Livello di partenza (1-14):";
	public static final String REG_NEEDTOENTERALLINFO   = "Riempire tutti i campi richiesti per procedere. Verificare il livello di partenza.";


}
