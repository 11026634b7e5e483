/*
 * Drives ValueTable's rectangle drawing, marking, dragging, copy, paste, delete and path
 * scheduling with both zoom factors at 2. setUp adds exactly one rectangle field and then one
 * node, so the names checked below start at 0. The click helper first unmarks and then identifies
 * only when isElementAt reported a hit, so the marking state each test reads depends on that order
 * of calls.
 */
package mapper.DataStrukture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The map-editing jobs, called as GUIMain's handlers call them: screen pixels at zoom 2,
 * so map units are the pixels divided by computeZRX/computeZRY = 2.
 */
public class ValueTableTest {
	private static final double ZR = 2.0;
	private ValueTable _valueTable = new ValueTable();
	private MovementField _field;
	private Node _node;

	@Before
	public void setUp() {
		// The rectangle drawn from screen (20, 20) to (220, 120) is expected to be stored as map
		// corners (10, 10) to (110, 60), each pixel divided by 2.
		_valueTable.initialRectangle(new Position(20, 20));
		_field = _valueTable.finishRectangle(new Position(220, 120), ZR, ZR);
		// The node sits at (50, 30), inside the field's range of 10 to 110 by 10 to 60.
		_node = new Node(50, 30, _valueTable.getValueNew().getSimulationTime());
		_valueTable.setElement(_node);
	}

	/** A click as GUIMain.paintingArea_marked handles it. */
	private void click(double x, double y) {
		_valueTable.unmark();
		if (_valueTable.isElementAt(new Position(x, y))) {
			_valueTable.identify(new Position(x, y), ZR, ZR);
		}
	}

	@Test
	public void rectangleIsStoredInMapUnitsAndNamedInTurn() {
		assertEquals("[( 10.00, 10.00 ), ( 10.00, 60.00 ), ( 110.00, 60.00 ), ( 110.00, 10.00 )]", _field.getNodes().toString());
		_valueTable.initialRectangle(new Position(0, 0));
		// Starting a second rectangle leaves the first field's name at 0, and the next finished
		// field is expected to take name 1.
		assertEquals(0, _field.getName());
		assertEquals(1, _valueTable.finishRectangle(new Position(10, 10), ZR, ZR).getName());
	}

	@Test
	public void clickMarksFieldCornerOrNode() {
		click(90, 50);
		assertSame(_field, _valueTable.getMarked());
		// The test expects isMarked to give -2 for a field's body, the corner index for a corner,
		// and 0 for a node.
		assertEquals(-2, _valueTable.isMarked());
		// (11, 59) lies beside corner (10, 60), which is index 1 in the corner order asserted
		// above.
		click(11, 59);
		assertEquals(1, _valueTable.isMarked());
		click(52, 31);
		assertSame(_node, _valueTable.getMarked());
		assertEquals(0, _valueTable.isMarked());
		_valueTable.setMarkedToDefault();
		assertFalse(_valueTable.isElementAt(new Position(200, 200)));
	}

	@Test
	public void nodesWithRandomStartPointAreNotMarked() {
		Node random = new Node(_valueTable.getValueNew().getSimulationTime());
		random.setRandomStartPoint(true);
		_valueTable.setElement(random);
		// The random-start node is expected to be skipped, so the point inside the field still
		// marks the field.
		assertTrue(_valueTable.isElementAt(new Position(90, 50)));
		assertSame(_field, _valueTable.getMarked());
	}

	@Test
	public void dragMovesNodesInsideFieldsOnlyAndMovesCornersAndFields() {
		click(50, 30);
		// (100, 50) is still inside the field, but (200, 200) is outside it, so the second move is
		// refused and the node stays at (100, 50).
		assertTrue(_valueTable.moveNode(new Position(100, 50)));
		assertFalse(_valueTable.moveNode(new Position(200, 200)));
		assertEquals("( 100.00, 50.00 )", _node.getPosition().toString());
		click(12, 12);
		_valueTable.movePolygonNode(new Position(0, 0));
		click(60, 40);
		// After corner (10, 10) is dragged to (0, 0), the shift by (5, -5) moves each corner, for
		// example (0, 0) to (5, -5) and (10, 60) to (15, 55).
		_valueTable.moveMovementField(new Position(5, -5));
		assertEquals("[( 5.00, -5.00 ), ( 15.00, 55.00 ), ( 115.00, 55.00 ), ( 115.00, 5.00 )]", _field.getNodes().toString());
	}

	@Test
	public void copyPasteAndDeleteOfFieldsAndNodes() {
		click(90, 50);
		// The pasted copy is expected to take name 1 and to get its own corner list with equal
		// values, so later edits to one field don't reach the other.
		MovementField fieldCopy = _valueTable.setElement((MovementField) _valueTable.getCopy());
		assertEquals(1, fieldCopy.getName());
		assertNotSame(_field.getNodes(), fieldCopy.getNodes());
		assertEquals(_field.getNodes().toString(), fieldCopy.getNodes().toString());
		assertSame(_field, _valueTable.remove(_valueTable.getKey()));
		assertEquals(1, _valueTable.getMovementFieldList().size());

		click(50, 30);
		// For nodes, setElement returns a set, and its only member is the copy.
		Node nodeCopy = (Node) _valueTable.setElement((Node) _valueTable.getCopy()).iterator().next();
		assertEquals(1, nodeCopy.getName());
		assertTrue(nodeCopy.getPosition().equals(_node.getPosition()));
		assertSame(_node, _valueTable.remove(_valueTable.getKey()));
		assertEquals(1, _valueTable.getNodes().size());
		assertTrue(_valueTable.getNodes().contains(nodeCopy));
	}

	@Test
	public void pathSlotsFollowEachOtherAndEndAtSimulationTime() {
		TimeScheduler scheduler = new TimeScheduler(100);
		_field.setTimeScheduler(scheduler);
		TimeSlot slot = _field.getTimeSlot();
		// The first slot is expected to start at the field's centre: (10 + 110) / 2 = 60 and (10 +
		// 60) / 2 = 35.
		assertEquals("( 60.00, 35.00 )", slot.getStartPosition().toString());
		assertTrue(scheduler.setTimeSlot(new TimeSlot(slot.getStartTime(), 40, slot.getStartPosition(), new Position(60, 435))));

		slot = _field.getTimeSlot();
		// Going back 400 m at 36 km/h, which is 10 m/s, takes 40 s, so a slot starting at 40 ends
		// at 80.
		TimeSlot bySpeed = new TimeSlot(36, slot.getStartPosition(), new Position(60, 35), slot.getStartTime());
		assertEquals(80, bySpeed.getStopTime(), 1e-9);
		assertTrue(scheduler.setTimeSlot(bySpeed));

		TimeSlot early = new TimeSlot(50, 90, new Position(60, 35), new Position(0, 0));
		assertTrue(scheduler.setTimeSlot(early));
		// The slot asked to start at 50 is expected to be moved to 80, where the previous slot
		// ends.
		assertEquals(80, early.getStartTime(), 1e-9);

		TimeSlot late = new TimeSlot(90, 150, new Position(0, 0), new Position(10, 10));
		assertTrue(scheduler.setTimeSlot(late));
		// The stop time of 150 is expected to be cut to the simulation time of 100, which fills
		// the scheduler so that a further slot is refused.
		assertEquals(100, late.getStopTime(), 1e-9);
		assertTrue(scheduler.isNoElementsAnymore());
		assertFalse(scheduler.setTimeSlot(new TimeSlot(100, 120, new Position(0, 0), new Position(1, 1))));
		assertEquals(4, scheduler.Size());

		TimeSlot afterEnd = new TimeSlot(120, 130, new Position(0, 0), new Position(10, 10));
		assertTrue(new TimeScheduler(100).setTimeSlot(afterEnd));
		// A slot lying wholly after the end of a fresh scheduler is still accepted, but with a
		// speed of 0.
		assertEquals(0, afterEnd.getSpeed(), 0);
	}
}
