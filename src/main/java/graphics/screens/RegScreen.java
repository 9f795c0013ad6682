/*
 * Manages the student list through Swing components placed at absolute bounds. These are a combo
 * box of registered students with the last session date, buttons to create, modify or delete a
 * student, a hidden entry form, and buttons to start or quit. Every button and the combo box
 * report to actionPerformed, which branches on the event source. Each change to the student list
 * held by DataFileHandler is saved at once and the combo box is refilled. Starting stamps the
 * chosen student's session date, resets the race and moves to the theme choice.
 */
package graphics.screens;

import data.NumberChoiceManager;
import data.Student;
import graphics.Game;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import lang.LangVars;

/**
 * The registration form, made of Swing components that paint themselves, so it keeps working
 * while the loop is paused by a form field taking the focus. That is also why its buttons switch
 * screens at once instead of through game.delay.
 */
public class RegScreen extends Screen implements ActionListener{
   public final Color DEFAULT_SCREEN_COLOR = new Color(255,220,120);
   
   /**
    * After fillStudentList, item 0 is always the prompt string, so the selection is a Student only
    * when a real entry is picked.
    */
   public JComboBox studentList = new JComboBox();
   public JLabel lastSession = new JLabel();
   public JLabel message = new JLabel("", SwingConstants.CENTER);
   /**
    * GridLayout(0,2) gives two columns, label then field, with as many rows as are added and
    * 10-pixel gaps.
    */
   public JPanel form = new JPanel(new GridLayout(0,2,10,10));
   public JTextField lastName = new JTextField();
   public JTextField firstName = new JTextField();
   public JTextField age = new JTextField();
   public JTextField schoolClass = new JTextField();
   public JComboBox sex = new JComboBox(new String[]{"M","F"});
   public JTextField startLevel = new JTextField();
   public JButton newStudent = new JButton(LangVars.REG_NEWSTUDENT);
   public JButton modify = new JButton(LangVars.REG_MODIFY);
   public JButton delete = new JButton(LangVars.REG_DELETE);
   public JButton enter = new JButton(LangVars.REG_ENTER);
   public JButton cancel = new JButton(LangVars.REG_CANCEL);
   public JButton start = new JButton(LangVars.REG_START);
   public JButton quit = new JButton(LangVars.REG_QUIT);
   
   //The student being modified, or null while a new one is entered
   private Student editedStudent;
   
   public RegScreen(Rectangle bounds, Game game, Image backBuffer)
   {
      super(bounds,game,backBuffer);
      setBackground(DEFAULT_SCREEN_COLOR);
      hasBackgroundImages = false;
      
      // Positions are absolute screen coordinates; place also adds each component and registers
      // each button as a listener.
      place(studentList, 312, 100, 400, 30);
      place(lastSession, 312, 140, 400, 30);
      place(newStudent, 212, 190, 190, 35);
      place(modify, 417, 190, 190, 35);
      place(delete, 622, 190, 190, 35);
      place(form, 262, 250, 500, 300);
      place(message, 62, 570, 900, 30);
      place(start, 312, 630, 190, 50);
      place(quit, 522, 630, 190, 50);
      
      JComponent[] fields = {lastName, firstName, age, schoolClass, sex, startLevel};
      String[] labels = {LangVars.REG_LASTNAME, LangVars.REG_FIRSTNAME, LangVars.REG_AGE, LangVars.REG_CLASS,
                         LangVars.REG_SEX, LangVars.REG_STARTLEVEL};
      for (int i = 0; i < labels.length; i++){
         form.add(new JLabel(labels[i]));
         form.add(fields[i]);
      }
      // Enter and cancel fill the last row of the form; they are not passed through place, so
      // their listeners are added below.
      form.add(enter);
      form.add(cancel);
      form.setOpaque(false);
      form.setVisible(false);
      message.setForeground(Color.RED);
      message.setFont(new Font("Arial", Font.BOLD, 16));
      
      // place registers only buttons, so the combo box needs its listener added here.
      studentList.addActionListener(this);
      enter.addActionListener(this);
      cancel.addActionListener(this);
   }
   
   private void place(JComponent component, int x, int y, int width, int height)
   {
      component.setBounds(x, y, width, height);
      add(component);
      if (component instanceof JButton)
         ((JButton)component).addActionListener(this);
   }
   
   public void load()
   {
      super.load();
      // Each load refills the list from the handler, hides the form and clears any message, so the
      // screen reopens in its starting state.
      fillStudentList(null);
      form.setVisible(false);
      message.setText("");
      loadingEnd();
   }
   
   private void fillStudentList(Student selected)
   {
      studentList.removeAllItems();
      studentList.addItem(LangVars.REG_SELECTASTUDENT);
      List students = game.dataFileHandler.students;
      for (int i = 0; i < students.size(); i++)
         studentList.addItem(students.get(i));
      // Student defines no equals, so setSelectedItem matches by identity, which works because the
      // same instance was just added.
      if (selected != null)
         studentList.setSelectedItem(selected);
   }
   
   private Student selectedStudent()
   {
      Object selected = studentList.getSelectedItem();
      // Both the prompt string and an empty selection give null.
      return selected instanceof Student ? (Student)selected : null;
   }
   
   public void process()
   {
   }
   
   protected void render(Graphics g)
   {
      if (!rendered){
         Graphics2D g2D = (Graphics2D)g;
         if (!loading){
            g2D.setColor(DEFAULT_SCREEN_COLOR);
            g2D.fill(getBounds());
            // Setting rendered stops the background fill from repeating on each frame.
            setRendered(true);
         }
         else 
            displayLoadingMsg(g2D);
      }
   }
   
   public void actionPerformed(ActionEvent e)
   {
      Object source = e.getSource();
      Student selected = selectedStudent();
      // Each action first clears the previous message, so an error stays visible only until the
      // next action.
      message.setText("");
      
      if (source == studentList){
         String date = "";
         // A student who has never started has no session date, so the label shows the prefix
         // alone.
         if (selected != null && selected.lastSession != null)
            date = DateFormat.getDateTimeInstance().format(selected.lastSession);
         lastSession.setText(LangVars.REG_LASTSESSION + " " + date);
      }
      else if (source == newStudent){
         editedStudent = null;
         // Sex is not in this list, so the combo keeps its last choice for the new student.
         JTextField[] fields = {lastName, firstName, age, schoolClass, startLevel};
         for (int i = 0; i < fields.length; i++)
            fields[i].setText("");
         form.setVisible(true);
      }
      else if ((source == modify || source == delete) && selected == null)
         message.setText(LangVars.REG_NEEDTOSELECTTOMODIFY);
      else if (source == modify){
         editedStudent = selected;
         lastName.setText(selected.lastName);
         firstName.setText(selected.firstName);
         age.setText("" + selected.age);
         schoolClass.setText(selected.schoolClass);
         sex.setSelectedItem(selected.sex);
         startLevel.setText("" + selected.startLevel);
         form.setVisible(true);
      }
      else if (source == delete){
         int answer = JOptionPane.showOptionDialog(this, LangVars.REG_REALLYDELETE, LangVars.REG_DELETE,
               JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
               LangVars.REG_YES_NO_OPTIONS, LangVars.REG_YES_NO_OPTIONS[0]);
         // 1 is the index of the second entry of REG_YES_NO_OPTIONS; closing the dialog returns
         // -1, and nothing is deleted.
         if (answer == 1){
            game.dataFileHandler.students.remove(selected);
            // The removal is written to disk at once, the same way enterStudent saves its changes.
            game.dataFileHandler.saveGame();
            fillStudentList(null);
         }
      }
      else if (source == enter)
         enterStudent();
      else if (source == cancel)
         form.setVisible(false);
      else if (source == start){
         if (selected == null)
            message.setText(LangVars.REG_NEEDTOSELECTTOSTART);
         else {
            game.currentStudent = selected;
            // The session time is stamped in memory only; it reaches the file at the next
            // saveGame.
            selected.lastSession = game.getDate();
            // Positions are reset before the theme choice, so each session begins a new race.
            game.choiceScreen.resetGame();
            // The screen changes at once rather than through game.delay, as the file's opening
            // comment explains.
            game.changeCurrentScreen(game.themeChoiceScreen);
         }
      }
      else if (source == quit)
         game.endGame();
   }
   
   private void enterStudent()
   {
      int ageValue, levelValue;
      try {
         ageValue = Integer.parseInt(age.getText().trim());
         levelValue = Integer.parseInt(startLevel.getText().trim());
      } catch (NumberFormatException ex) {
         // If either number fails to parse, both become -1, which the check below rejects.
         ageValue = levelValue = -1;
      }
      String last = lastName.getText().trim();
      String first = firstName.getText().trim();
      // For example, a start level of 0 or 15 is refused because levels run from MIN_LEVEL 1 to
      // MAX_LEVEL 14, while an age of 0 is accepted.
      if (last.length() == 0 || first.length() == 0 || schoolClass.getText().trim().length() == 0
            || ageValue < 0 || levelValue < NumberChoiceManager.MIN_LEVEL || levelValue > NumberChoiceManager.MAX_LEVEL){
         message.setText(LangVars.REG_NEEDTOENTERALLINFO);
         return;
      }
      
      List students = game.dataFileHandler.students;
      Student student = editedStudent;
      if (student == null){
         // The duplicate check runs only when creating a student, and it ignores letter case, so
         // names that differ only in case count as the same.
         for (int i = 0; i < students.size(); i++){
            Student other = (Student)students.get(i);
            if (other.lastName.equalsIgnoreCase(last) && other.firstName.equalsIgnoreCase(first)){
               message.setText(LangVars.REG_STUDENTALREADYEXISTS);
               return;
            }
         }
         student = new Student();
         // level is set only on creation; modifying a student later changes startLevel but leaves
         // the current level as play has left it.
         student.level = levelValue;
         // The student is added before its fields are filled, and this same instance receives them
         // below.
         students.add(student);
      }
      student.lastName = last;
      student.firstName = first;
      student.age = ageValue;
      student.schoolClass = schoolClass.getText().trim();
      student.sex = (String)sex.getSelectedItem();
      student.startLevel = levelValue;
      
      // The student is saved whether new or modified, then the list is refilled with this student
      // selected.
      game.dataFileHandler.saveGame();
      form.setVisible(false);
      fillStudentList(student);
   }
   
   public void mousePressed(MouseEvent e)
   {
   }
}
