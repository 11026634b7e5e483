package mapper.GUIComponents;

import javax.swing.ImageIcon;

/**
 * Holds the data from which GUIMain builds the menu bar and the toolbar.
 * Each label and each command is the action command that GUIMain.actionPerformed compares.
 */
public class Menu {

	/**
	 * One entry a menu: [i][0][0] is its title, [i][k][0] (k from 1) the label of an item.
	 */
	public String[][][] menuBar = {
		{{"File"}, {"New"}, {"Load Picture"}, {"Hide Picture"}, {"Exit"}},
		{{"Edit"}, {"Copy"}, {"Paste"}, {"Delete"}},
		{{"Draw"}, {"Cursor"}, {"Node"}, {"Add Movementfield"}, {"Add Rectangle"}, {"Make Path"}},
		{{"View"}, {"Zoom in"}, {"Zoom out"}},
		{{"Help"}, {"About"}}
	};

	/**
	 * One entry a toolbar button: [i][0] its icon (an empty string makes a separator),
	 * [i][1] its action command, [i][2] its tooltip.
	 */
	public String[][] iconBar = {
		{"cursor.png", "Cursor", "Select and move"},
		{"node.png", "Node", "Add nodes"},
		{"movementfield.png", "Add Movementfield", "Draw a movement field as polygon, finish with Cursor"},
		{"rectangle.png", "Add Rectangle", "Draw a movement field as rectangle"},
		{"path.png", "Make Path", "Make a path for the marked node or movement field"},
		{"", "", ""},
		{"copy.png", "Copy", "Copy the marked element"},
		{"paste.png", "Paste", "Paste the copied element"},
		{"delete.png", "Delete", "Delete the marked element"}
	};

	/**
	 * @param i Index of the entry in iconBar
	 * @return The icon of the toolbar button
	 */
	public ImageIcon getImage(int i) {
		// Resolved relative to this class's package on the classpath, so the files sit in an icons
		// folder beside Menu. getResource returns null when one is missing.
		return new ImageIcon(getClass().getResource("icons/" + iconBar[i][0]));
	}
}
