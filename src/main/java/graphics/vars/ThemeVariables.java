/*
 * Builds the resource paths for one theme by putting each file name under that theme's image
 * folder, and picks the six character names for the theme from LangVars. The backgrounds, the
 * screen-switch button and the six character images each get a single path. The seven rewards each
 * get a two-entry array of frame files.
 */
package graphics.vars;

import java.awt.Font;

import lang.LangVars;

/**
 * The art and fonts of a theme: 0 underwater, 1 jungle.
 */
public class ThemeVariables {

	public Font characChoiceTitleFont = new Font("Arial", Font.BOLD, 40);

	public String instrucScreenBkgrd;
	public String characChoiceScreenBkgrd;
	public String choiceScreenBkgrd;
	public String gameOverScreenBkgrd;
	public String rewardScreenBkgrd;
	public String rewardViewScreenBkgrd;
	public String screenSwitchButton;

	public String[] characters = new String[6];
	public String[] characterNames;

	public String[] reward1, reward2, reward3, reward4, reward5, reward6, reward7;

	public ThemeVariables(byte theme) {
		// Theme 0 uses the underwater folder, and any other value falls to the jungle folder.
		String folder = theme == 0 ? "/resources/images/underwater/" : "/resources/images/jungle/";
		instrucScreenBkgrd = folder + "instrucScreen.gif";
		characChoiceScreenBkgrd = folder + "characChoiceScreen.gif";
		choiceScreenBkgrd = folder + "choiceScreen.gif";
		gameOverScreenBkgrd = folder + "gameOverScreen.gif";
		rewardScreenBkgrd = folder + "rewardScreen.gif";
		rewardViewScreenBkgrd = folder + "rewardViewScreen.gif";
		screenSwitchButton = folder + "screenSwitchButton.gif";
		for (int i = 0; i < characters.length; i++)
			characters[i] = folder + "charac" + (i + 1) + ".gif";
		if (theme == 0)
			characterNames = new String[] {LangVars.THEME0CHARAC1, LangVars.THEME0CHARAC2, LangVars.THEME0CHARAC3,
					LangVars.THEME0CHARAC4, LangVars.THEME0CHARAC5, LangVars.THEME0CHARAC6};
		else
			characterNames = new String[] {LangVars.THEME1CHARAC1, LangVars.THEME1CHARAC2, LangVars.THEME1CHARAC3,
					LangVars.THEME1CHARAC4, LangVars.THEME1CHARAC5, LangVars.THEME1CHARAC6};
		reward1 = reward(folder, 1);
		reward2 = reward(folder, 2);
		reward3 = reward(folder, 3);
		reward4 = reward(folder, 4);
		reward5 = reward(folder, 5);
		reward6 = reward(folder, 6);
		reward7 = reward(folder, 7);
	}

	// Both frames name one placeholder image.
	private static String[] reward(String folder, int number) {
		String file = folder + "reward" + number + ".gif";
		return new String[] {file, file};
	}
}
