/*
 * Builds each dialog without showing it, fills its fields as a user would and reads what the
 * getters hand back. Components are found by type and by their order in the content pane, so each
 * index below follows the order in which the constructor adds its rows. press clicks buttons by
 * their text, which runs actionPerformed and disposes the dialog.
 */
package mapper.GUIComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import mapper.DataStrukture.Node;
import mapper.DataStrukture.Position;
import mapper.DataStrukture.TimeSlot;
import mapper.DataStrukture.ValueNew;
import mapper.DataStrukture.ValueTable;

import org.junit.Test;

/**
 * What the dialogs hand GUIMain from their fields. A JDialog needs a display: run under Xvfb.
 */
public class DeclarationDialogsTest {

	/**
	 * Depth-first search that collects matches in layout order and descends only into containers
	 * that are not matches themselves.
	 */
	private static <T> List<T> find(Container container, Class<T> type, List<T> found) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			} else if (component instanceof Container) {
				find((Container) component, type, found);
			}
		}
		return found;
	}

	private <T> T find(DeclarationDialogs dialog, Class<T> type, int index) {
		return find(dialog.getContentPane(), type, new ArrayList<T>()).get(index);
	}

	/** Types into a number field without leaving it, as a user who then clicks OK. */
	private void type(DeclarationDialogs dialog, int index, String text) {
		((JSpinner.DefaultEditor) find(dialog, JSpinner.class, index).getEditor()).getTextField().setText(text);
	}

	/** Clicks the dialog's button with this label; GUIMainTest answers dialogs with it too. */
	static void press(DeclarationDialogs dialog, String label) {
		// Every AbstractButton is searched, check boxes and radio buttons included, and each one
		// whose text equals the label is clicked.
		for (AbstractButton button : find(dialog.getContentPane(), AbstractButton.class, new ArrayList<AbstractButton>())) {
			if (label.equals(button.getText())) {
				button.doClick();
			}
		}
	}

	@Test
	public void newDialogReturnsTheScenarioTyped() {
		DeclarationDialogs dialog = new DeclarationDialogs(null, "New");
		// Index 0 is the scenario name because it is added before the spinners, whose editors also
		// hold text fields.
		find(dialog, JTextField.class, 0).setText("Harbour");
		// Spinners 0, 1 and 2 are width, height and simulation time; number() commits the typed
		// text before reading it, so the values count without focus leaving the fields.
		type(dialog, 0, "300");
		type(dialog, 1, "200");
		type(dialog, 2, "50");
		press(dialog, "OK");
		assertFalse(dialog.isCanceled());
		ValueNew valueNew = dialog.getValue_New();
		assertEquals("Harbour", valueNew.getSzenarioName());
		assertEquals("( 300.00, 200.00 )", valueNew.getDimension().toString());
		assertEquals(50, valueNew.getSimulationTime(), 0);

		dialog = new DeclarationDialogs(null, "New");
		// actionPerformed clears _canceled only for OK, so Cancel leaves it true.
		press(dialog, "Cancel");
		assertTrue(dialog.isCanceled());
	}

	@Test
	public void nodeDialogMakesTemplateOrRandomNodes() {
		ValueTable valueTable = new ValueTable();
		valueTable.getValueNew().setSimulationTime(50);
		// The factors 1, 1 serve only to choose the node constructor.
		DeclarationDialogs dialog = new DeclarationDialogs(null, "Node", 1, 1);
		// getNodeList reads the simulation time from this ValueTable, so without this call it
		// would throw a NullPointerException.
		dialog.setValueTable(valueTable);
		type(dialog, 0, "3");
		// Check box 1 is random movement and check box 0 is random start point, as the constructor
		// adds them.
		find(dialog, JCheckBox.class, 1).setSelected(true);
		assertTrue(dialog.getSet());
		assertEquals(3, dialog.getNumberOfNodes());
		HashSet<Node> nodes = dialog.getNodeList();
		// With start points set by hand, a single template node is made even though 3 were asked
		// for.
		assertEquals(1, nodes.size());
		Node template = nodes.iterator().next();
		assertTrue(template.getRandomMovement());
		assertFalse(template.isRandomStartPoint());
		assertEquals(50, template.getTimeScheduler().getSimTime(), 0);

		find(dialog, JCheckBox.class, 0).setSelected(true);
		assertFalse(dialog.getSet());
		nodes = dialog.getNodeList();
		assertEquals(3, nodes.size());
		for (Node node : nodes) {
			assertTrue(node.isRandomStartPoint());
			// Nodes with a random start point are expected to have no position.
			assertNull(node.getPosition());
		}
	}

	@Test
	public void timeSlotDialogMakesTheSlotFromStopTimeOrSpeed() {
		// The slot starts at (0, 0) at time 10 and stops at (0, 100), so it covers 100 m.
		TimeSlot timeSlot = new TimeSlot(new Position(0, 0), 10);
		timeSlot.setStopPosition(new Position(0, 100));
		DeclarationDialogs dialog = new DeclarationDialogs(null, "TimeScheduler", timeSlot);
		// Spinner 0 is the stop time and spinner 1 is the speed in km/h.
		type(dialog, 0, "30");
		type(dialog, 1, "36");
		TimeSlot byStopTime = dialog.getTimeSlot();
		assertEquals(10, byStopTime.getStartTime(), 0);
		assertEquals(30, byStopTime.getStopTime(), 0);
		assertEquals("( 0.00, 100.00 )", byStopTime.getStopPosition().toString());

		// Radio button 1 is the speed choice; the ButtonGroup clears the stop-time choice, so
		// getTimeSlot builds the slot from the speed.
		find(dialog, JRadioButton.class, 1).setSelected(true);
		// 36 km/h is 10 m/s, so 100 m takes 10 s and the stop time is 10 + 10 = 20.
		assertEquals(20, dialog.getTimeSlot().getStopTime(), 1e-9);
	}
}
