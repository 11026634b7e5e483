package mapper.GUIComponents;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import org.junit.Test;

/**
 * GUIMain builds its menu bar and toolbar from Menu. A JFrame needs a display: run under Xvfb.
 */
public class GUIMainTest {

	@Test
	public void everyCommandOfActionPerformedIsReachable() {
		List<String> commands = Arrays.asList("New", "Load Picture", "Hide Picture", "Exit", "Copy", "Paste", "Delete",
				"Cursor", "Node", "Add Movementfield", "Add Rectangle", "Make Path", "Zoom in", "Zoom out", "About");
		GUIMain gui = new GUIMain();
		Set<String> items = new HashSet<String>();
		JMenuBar menuBar = gui.getJMenuBar();
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu menu = menuBar.getMenu(i);
			for (int k = 0; k < menu.getItemCount(); k++) {
				items.add(menu.getItem(k).getActionCommand());
			}
		}
		assertTrue(items.containsAll(commands));

		JToolBar toolBar = (JToolBar) gui.getContentPane().getComponent(0);
		for (Component component : toolBar.getComponents()) {
			if (component instanceof JButton) {
				JButton button = (JButton) component;
				assertTrue(commands.contains(button.getActionCommand()));
				assertNotNull(button.getToolTipText());
				assertNotNull(button.getIcon());
			}
		}
		gui.dispose();
	}
}
