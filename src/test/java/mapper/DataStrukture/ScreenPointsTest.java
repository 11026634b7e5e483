/*
 * Checks that PathLine and PositionArray hand PaintingArea screen pixels by multiplying stored map
 * units by the zoom factors, and that PathLine rescales its unchanged source whenever setSink
 * brings new factors.
 */
package mapper.DataStrukture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * PaintingArea draws PathLine and PositionArray in screen pixels.
 */
public class ScreenPointsTest {

	@Test
	public void pathLineRunsFromElementOnScreenToMouseAtCurrentZoom() {
		PathLine line = new PathLine(new Position(100, 50), 1.0, 1.0);
		assertEquals("( 100.00, 50.00 )", line.getSource().toString());
		// The new factors rescale the source: 100 * 1.5 = 150 and 50 * 2.0 = 100, while the sink
		// is returned as given.
		line.setSink(new Position(300, 200), 1.5, 2.0);
		assertEquals("( 150.00, 100.00 )", line.getSource().toString());
		assertEquals("( 300.00, 200.00 )", line.getSink().toString());
	}

	@Test
	public void positionArrayScalesPositionsToScreenPoints() {
		PositionArray points = new PositionArray(1.5, 2.0);
		points.setPosition(new Position(10, 10));
		points.setPosition(new Position(30, 5));
		assertEquals(2, points.getLength());
		// X values: 10 * 1.5 = 15 and 30 * 1.5 = 45; Y values: 10 * 2.0 = 20 and 5 * 2.0 = 10.
		assertArrayEquals(new int[] {15, 45}, points.getPointsX());
		assertArrayEquals(new int[] {20, 10}, points.getPointsY());
		assertEquals(45, points.getX(1));
	}
}
