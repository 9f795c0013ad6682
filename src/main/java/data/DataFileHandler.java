/*
 * Saves the program's data in a data folder under the working directory. When the handler is
 * built, it reads the student list once using Java serialization. saveGame appends the choice
 * lines buffered in NumberChoiceManager.lines to a results text file, then clears them and
 * rewrites the whole serialized student list. The results writer stays open from one save to the
 * next until closeAllDataFiles closes it.
 */
package data;

import graphics.Game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered students in data/students.dat and appends every choice to
 * data/results.txt, both relative to the working folder.
 */
public class DataFileHandler {

	private static final File DATA_FOLDER = new File("data");
	private static final File STUDENTS_FILE = new File(DATA_FOLDER, "students.dat");
	private static final File RESULTS_FILE = new File(DATA_FOLDER, "results.txt");

	/**
	 * This list is replaced by the deserialized one when the students file exists and reads
	 * without error; otherwise it stays empty.
	 */
	public List students = new ArrayList();

	private NumberChoiceManager ncm;
	private FileWriter results;

	public DataFileHandler(Game game, NumberChoiceManager ncm) {
		this.ncm = ncm;
		if (STUDENTS_FILE.exists()) {
			try {
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(STUDENTS_FILE));
				students = (List) in.readObject();
				in.close();
			} catch (Exception e) {
				// If the read fails, the error is printed and the list keeps its empty initial
				// value.
				e.printStackTrace();
			}
		}
	}

	public boolean saveGame() {
		try {
			// FileWriter and FileOutputStream do not create missing folders, so the folder must
			// exist before either opens; mkdirs does nothing when it is already there.
			DATA_FOLDER.mkdirs();
			// The writer is opened in append mode once and then kept, so each save adds to the
			// results file instead of replacing it.
			if (results == null)
				results = new FileWriter(RESULTS_FILE, true);
			for (int i = 0; i < ncm.lines.size(); i++)
				results.write(ncm.lines.get(i) + System.lineSeparator());
			results.flush();
			// The lines are cleared only after a successful flush, so lines from a failed write
			// stay buffered for the next save.
			ncm.lines.clear();
			// Unlike the appended results, the students file is rewritten whole on every save.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(STUDENTS_FILE));
			out.writeObject(students);
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean closeAllDataFiles() {
		try {
			if (results != null)
				results.close();
			// Setting the writer to null lets a later saveGame reopen the results file in append
			// mode.
			results = null;
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
