/*
 * Exercises the student registration form through its buttons. The tests add students, refuse
 * empty, malformed, out-of-range or duplicate entries, and edit one. They delete a student only
 * once a confirmation dialog is answered, then start a session. One test escapes from the game and
 * checks that a fresh Game reads the saved students and results back.
 */
package graphics.screens;

import static graphics.GameTester.*;
import static org.junit.Assert.*;

import data.Student;
import graphics.Game;
import graphics.GameTester;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import lang.LangVars;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RegScreenTest {

	private Game game;
	private RegScreen reg;
	private List students;

	@Before
	public void setUp() throws Exception {
		game = start();
		reg = game.regScreen;
		students = game.dataFileHandler.students;
		show(game, reg, "game.regScreen");
	}

	@After
	public void tearDown() {
		stop(game);
	}

	/**
	 * Opens a new entry, fills every field with the class fixed at 3A, and submits.
	 */
	private void enter(String lastName, String firstName, String age, String startLevel) {
		reg.newStudent.doClick();
		reg.lastName.setText(lastName);
		reg.firstName.setText(firstName);
		reg.age.setText(age);
		reg.schoolClass.setText("3A");
		reg.startLevel.setText(startLevel);
		reg.enter.doClick();
	}

	/** Answers the next option dialog with the button of that text. */
	private void answerDialog(final String answer) {
		// Starts a background thread that checks every 50 ms, for at most 100 tries (about five
		// seconds), for a showing dialog with the button. It clicks the button on the event
		// thread. It is started before the delete click because that click waits until the dialog
		// is closed.
		new Thread() {
			public void run() {
				for (int tries = 0; tries < 100; tries++) {
					GameTester.sleep(50);
					Window[] windows = Window.getWindows();
					for (int i = 0; i < windows.length; i++) {
						final JButton button = findButton(windows[i], answer);
						if (windows[i] instanceof JDialog && windows[i].isShowing() && button != null) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									button.doClick();
								}
							});
							return;
						}
					}
				}
			}
		}.start();
	}

	/**
	 * Searches nested containers depth first and returns the first button whose text matches, or
	 * null if there is none.
	 */
	private static JButton findButton(Container container, String text) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JButton && text.equals(((JButton) components[i]).getText()))
				return (JButton) components[i];
			if (components[i] instanceof Container) {
				JButton button = findButton((Container) components[i], text);
				if (button != null)
					return button;
			}
		}
		return null;
	}

	@Test
	public void registerModifyDeleteAndStart() {
		enter("Rossi", "Anna", "8", "5");
		enter("Verdi", "Luca", "9", "3");
		assertEquals(2, students.size());
		// The list holds one entry more than there are students, and the first student sits at
		// index 1.
		assertEquals(3, reg.studentList.getItemCount());

		enter("Neri", "", "8", "5");
		assertEquals(LangVars.REG_NEEDTOENTERALLINFO, reg.message.getText());
		// A name that differs only in letter case counts as a student who already exists.
		enter("rossi", "anna", "7", "2");
		assertEquals(LangVars.REG_STUDENTALREADYEXISTS, reg.message.getText());
		reg.cancel.doClick();
		assertEquals(2, students.size());

		// Modify loads the selected student, Verdi, the last one entered. Changing the age leaves
		// the level at 3.
		reg.modify.doClick();
		assertEquals("Verdi", reg.lastName.getText());
		reg.age.setText("10");
		reg.enter.doClick();
		Student verdi = (Student) reg.studentList.getSelectedItem();
		assertEquals(10, verdi.age);
		assertEquals(3, verdi.level);
		assertEquals(2, students.size());

		// The first option keeps the student, and the second deletes.
		answerDialog(LangVars.REG_YES_NO_OPTIONS[0]);
		reg.delete.doClick();
		assertEquals(2, students.size());
		answerDialog(LangVars.REG_YES_NO_OPTIONS[1]);
		reg.delete.doClick();
		assertEquals(1, students.size());
		assertFalse(students.contains(verdi));

		// Index 1 is the first student in the list, which is students.get(0).
		reg.studentList.setSelectedIndex(1);
		// A form field holding the focus pauses the loop; the start button still leads on.
		game.focusLost(null);
		reg.start.doClick();
		assertSame(students.get(0), game.currentStudent);
		assertNotNull(game.currentStudent.lastSession);
		waitForScreen(game, game.themeChoiceScreen, 1000);
	}

	@Test
	public void theFormRefusesWhatItCannotUse() {
		// A non-numeric age and start levels of 0 and 15 are each refused, so nothing is added.
		String[][] wrong = {{"otto", "5"}, {"8", "0"}, {"8", "15"}};
		for (int i = 0; i < wrong.length; i++) {
			enter("Rossi", "Anna", wrong[i][0], wrong[i][1]);
			assertEquals(LangVars.REG_NEEDTOENTERALLINFO, reg.message.getText());
		}
		assertEquals(0, students.size());

		reg.cancel.doClick();
		// After cancel nothing is selected, so modify, delete and start are each refused with a
		// message.
		reg.modify.doClick();
		assertEquals(LangVars.REG_NEEDTOSELECTTOMODIFY, reg.message.getText());
		reg.delete.doClick();
		assertEquals(LangVars.REG_NEEDTOSELECTTOMODIFY, reg.message.getText());
		reg.start.doClick();
		assertEquals(LangVars.REG_NEEDTOSELECTTOSTART, reg.message.getText());
		assertSame(reg, game.currentScreen);
	}

	@Test
	public void escapeSavesThePlayersAndTheirChoicesForTheNextStart() throws Exception {
		enter("Rossi", "Anna", "8", "5");
		reg.start.doClick();
		waitForScreen(game, game.themeChoiceScreen, 1000);
		game.choiceScreen.ncm.newChoice(game.currentStudent);
		// One recorded choice must appear as a single line of results once escape has saved and
		// exited.
		game.choiceScreen.ncm.choose(game.currentStudent, true);
		assertExits(new Runnable() {
			public void run() {
				key(game, KeyEvent.VK_ESCAPE);
			}
		});
		assertEquals(1, Files.readAllLines(Paths.get("data", "results.txt")).size());

		// A new Game reading the saved file shows the student by last and first name, with the
		// same last session.
		Game next = new Game();
		next.regScreen.load();
		Student saved = (Student) next.regScreen.studentList.getItemAt(1);
		assertEquals("Rossi Anna", saved.toString());
		assertEquals(game.currentStudent.lastSession, saved.lastSession);
		next.dispose();
	}
}
