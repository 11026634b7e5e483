/*
 * Tests that PaintingArea takes its scale from a ValueNew scenario and from a loaded picture,
 * checking the relationship and the preferred size after each call.
 */
package mapper.GUIComponents;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import mapper.DataStrukture.Position;
import mapper.DataStrukture.ValueNew;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The map's scale from the scenario and its picture, as GUIMain's New and Load Picture hand them on.
 */
public class PaintingAreaTest {
	/**
	 * Gives each test a fresh folder for the picture files, which JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	@Test
	public void mapKeepsItsOwnCopyOfTheScenario() {
		ValueNew valueNew = new ValueNew();
		valueNew.setDimension(new Position(100, 50));
		valueNew.setRelationship(new Position(2, 2));
		PaintingArea map = new PaintingArea();
		map.setDimension(valueNew);
		// Changed after setDimension, so the asserts pass only if the map kept its own copy rather
		// than this object.
		valueNew.getDimension().setX(400);
		assertEquals("( 2.00, 2.00 )", map.getRelationship().toString());
		// The preferred size traces as 100 times 2 by 50 times 2, giving 200 by 100.
		assertEquals(new Dimension(200, 100), map.getPreferredSize());
	}

	@Test
	public void pictureSetsTheScaleAndOneThatCannotBeReadKeepsTheFormer() throws Exception {
		ValueNew valueNew = new ValueNew();
		valueNew.setDimension(new Position(300, 200));
		PaintingArea map = new PaintingArea();
		map.setDimension(valueNew);
		File text = _folder.newFile("notes.png");
		// A .png name holding plain text, which ImageIO cannot decode as a picture.
		Files.write(text.toPath(), "no picture".getBytes());
		map.setImageFile(text);
		File picture = _folder.newFile("map.png");
		ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", picture);
		map.setImageFile(picture);
		// The 600 by 400 picture over the 300 by 200 scenario gives a scale of 2 in each
		// direction.
		assertEquals("( 2.00, 2.00 )", map.getRelationship().toString());

		// A file that was never created must also leave the scale and size from the last good
		// picture.
		map.setImageFile(new File(_folder.getRoot(), "missing.png"));
		assertEquals("( 2.00, 2.00 )", map.getRelationship().toString());
		assertEquals(new Dimension(600, 400), map.getPreferredSize());
	}
}
