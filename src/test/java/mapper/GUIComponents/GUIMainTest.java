/*
 * Checks that GUIMain's menu bar holds every command and that each toolbar button has a known
 * command, a tooltip and an icon. It then drives a path with synthetic mouse events, while a Swing
 * Timer answers the modal dialogs. While a modal dialog blocks, the Timer still fires on the event
 * dispatch thread, presses OK for each visible DeclarationDialogs and records its title.
 */
package mapper.GUIComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.Timer;

import org.junit.Test;

/**
 * GUIMain builds its menu bar and toolbar from Menu. A JFrame needs a display: run under Xvfb.
 */
public class GUIMainTest {

	@Test
	public void everyCommandOfActionPerformedIsReachable() {
		// These fifteen commands match the fifteen items of Menu.menuBar, so containsAll fails if
		// a menu item is lost or renamed.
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
			// Only buttons are checked, so separators and other components in the toolbar are
			// skipped.
			if (component instanceof JButton) {
				JButton button = (JButton) component;
				assertTrue(commands.contains(button.getActionCommand()));
				assertNotNull(button.getToolTipText());
				assertNotNull(button.getIcon());
			}
		}
		gui.dispose();
	}

	private static void mouse(GUIMain gui, Component source, int id, int x, int y) {
		// The event has a click count of 1 and is passed straight to GUIMain's listener methods,
		// without a real mouse or the event queue; its source tells GUIMain whether the tree or
		// the map was clicked.
		MouseEvent me = new MouseEvent(source, id, 0, 0, x, y, 1, false);
		if (id == MouseEvent.MOUSE_PRESSED) gui.mousePressed(me);
		if (id == MouseEvent.MOUSE_RELEASED) gui.mouseReleased(me);
		if (id == MouseEvent.MOUSE_CLICKED) gui.mouseClicked(me);
	}

	@Test
	public void pathSegmentsEndOnTheMapOnly() {
		final List<String> dialogs = new ArrayList<String>();
		Timer answerer = new Timer(50, ae -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof DeclarationDialogs && window.isVisible()) {
					dialogs.add(((Dialog) window).getTitle());
					DeclarationDialogsTest.press((DeclarationDialogs) window, "OK");
				}
			}
		});
		answerer.start();
		GUIMain gui = new GUIMain();
		gui.actionPerformed(new ActionEvent(gui, 0, "New"));
		JSplitPane splitPane = (JSplitPane) gui.getContentPane().getComponent(1);
		Component tree = ((JScrollPane) splitPane.getLeftComponent()).getViewport().getView();
		Component map = ((JScrollPane) splitPane.getRightComponent()).getViewport().getView();
		gui.actionPerformed(new ActionEvent(gui, 0, "Add Rectangle"));
		// Dragging from (20, 20) to (100, 100) draws a rectangle, and the click at (50, 50) inside
		// it marks it for Make Path.
		mouse(gui, map, MouseEvent.MOUSE_PRESSED, 20, 20);
		mouse(gui, map, MouseEvent.MOUSE_RELEASED, 100, 100);
		mouse(gui, map, MouseEvent.MOUSE_CLICKED, 50, 50);
		gui.actionPerformed(new ActionEvent(gui, 0, "Make Path"));
		// A click on the tree must not end a path segment, so the only dialog recorded so far is
		// still the New dialog.
		mouse(gui, tree, MouseEvent.MOUSE_CLICKED, 10, 200);
		assertEquals(Arrays.asList("New"), dialogs);
		// A click on the map ends the segment and opens the TimeScheduler dialog, which the Timer
		// closes with OK.
		mouse(gui, map, MouseEvent.MOUSE_CLICKED, 200, 50);
		assertEquals(Arrays.asList("New", "TimeScheduler"), dialogs);
		// The Timer is stopped so that it doesn't keep pressing buttons in dialogs of later tests.
		answerer.stop();
		gui.dispose();
	}
}
