/*
 * Checks that ChoiceTree follows add, set and remove: each element becomes one child of the root,
 * labelled with its kind and name, and its positions or the random-start text appear as that
 * child's children.
 */
package mapper.GUIComponents;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.tree.TreeModel;

import mapper.DataStrukture.MovementField;
import mapper.DataStrukture.Node;
import mapper.DataStrukture.Position;
import mapper.DataStrukture.ValueTable;

import org.junit.Test;

public class ChoiceTreeTest {

	/** The entries below the root as the JTree shows them: label, then the positions. */
	private List<String> entries(ChoiceTree choiceTree) {
		// entries flattens each root child and its children into one string, for example "node_0 (
		// 5.00, 5.00 )".
		TreeModel model = choiceTree.getTree().getModel();
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < model.getChildCount(model.getRoot()); i++) {
			Object entry = model.getChild(model.getRoot(), i);
			String text = entry.toString();
			for (int k = 0; k < model.getChildCount(entry); k++) {
				text += " " + model.getChild(entry, k);
			}
			entries.add(text);
		}
		return entries;
	}

	@Test
	public void entriesFollowAddSetAndRemove() {
		ValueTable valueTable = new ValueTable();
		ChoiceTree choiceTree = new ChoiceTree("Harbour", 100);
		// The simulation time is joined to the label as a double, so 100 shows as "100.0".
		assertEquals("Harbour (simulation time: 100.0 s)", choiceTree.getTree().getModel().getRoot().toString());

		valueTable.initialRectangle(new Position(0, 0));
		MovementField field = valueTable.finishRectangle(new Position(20, 10), 1, 1);
		choiceTree.add(field);
		Node node = new Node(5, 5, 100);
		// The names in the labels are expected to come from ValueTable.setElement: field 0, then
		// nodes 0 and 1, counted apart from fields.
		choiceTree.add(valueTable.setElement(node));
		Node random = new Node(100);
		random.setRandomStartPoint(true);
		HashSet nodes = new HashSet();
		nodes.add(random);
		choiceTree.add(valueTable.setElement(nodes));
		assertEquals("[movementField_0 ( 0.00, 0.00 ) ( 0.00, 10.00 ) ( 20.00, 10.00 ) ( 20.00, 0.00 ), "
				+ "node_0 ( 5.00, 5.00 ), node_1 random start point]", entries(choiceTree).toString());

		// fill copies positions into the children as strings, so the tree shows these changes only
		// after set rebuilds each entry.
		node.setPosition(new Position(7, 8));
		choiceTree.set(node);
		field.getNodes().set(0, new Position(1, 2));
		choiceTree.set(field);
		// remove finds the entry by the element as its key, so only the random node's line
		// disappears.
		choiceTree.remove(random);
		assertEquals("[movementField_0 ( 1.00, 2.00 ) ( 0.00, 10.00 ) ( 20.00, 10.00 ) ( 20.00, 0.00 ), "
				+ "node_0 ( 7.00, 8.00 )]", entries(choiceTree).toString());
	}
}
