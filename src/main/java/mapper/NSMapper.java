package mapper;

import javax.swing.JFrame;

import mapper.GUIComponents.GUIMain;

public class NSMapper extends JFrame {
	
	/**
	 * Startet das Programm und erzeugt das Hauptfenster
	 */
	public static void main(String[] args) {
		JFrame mainGUI = new GUIMain();
		mainGUI.setSize(800, 600);
		// Null centres the window on the screen.
		mainGUI.setLocationRelativeTo(null);
		mainGUI.setVisible(true);
	}

}
