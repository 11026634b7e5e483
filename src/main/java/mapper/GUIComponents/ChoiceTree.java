package mapper.GUIComponents;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import mapper.DataStrukture.MovementField;
import mapper.DataStrukture.Node;

/**
 * The tree beside the map: the scenario at its root, below it each movement field
 * and each node with its positions.
 */
public class ChoiceTree {
	private DefaultMutableTreeNode _root;
	private DefaultTreeModel _model;
	private JTree _tree;
	/**
	 * Filled by insert and emptied by remove. set and remove expect the element to be present, or
	 * the entry they get is null.
	 */
	private HashMap _entries = new HashMap(); // MovementField or Node -> its entry

	/**
	 * The empty tree before any scenario exists.
	 */
	public ChoiceTree() {
		this(new DefaultMutableTreeNode("No Map specified"));
	}

	/**
	 * The tree of a new scenario.
	 * @param szenarioName The name of the scenario
	 * @param simulationTime The simulation time of the scenario in seconds
	 */
	public ChoiceTree(String szenarioName, double simulationTime) {
		this(new DefaultMutableTreeNode(szenarioName + " (simulation time: " + simulationTime + " s)"));
	}

	private ChoiceTree(DefaultMutableTreeNode root) {
		_root = root;
		_model = new DefaultTreeModel(_root);
		_tree = new JTree(_model);
	}

	/**
	 * @return The tree to display
	 */
	public JTree getTree() {
		return _tree;
	}

	/**
	 * Adds the entry of a movement field.
	 * @param movementField The movement field
	 */
	public void add(MovementField movementField) {
		insert(movementField);
	}

	/**
	 * Adds the entries of nodes.
	 * @param nodeList The nodes
	 */
	public void add(HashSet nodeList) {
		Iterator iter = nodeList.iterator();
		while (iter.hasNext()) {
			insert(iter.next());
		}
	}

	/**
	 * Shows the current values of a movement field or node.
	 * @param element The changed movement field or node
	 */
	public void set(Object element) {
		// fill rebuilds the children without model events, so nodeStructureChanged must follow for
		// the JTree to show them.
		DefaultMutableTreeNode entry = (DefaultMutableTreeNode) _entries.get(element);
		fill(entry, element);
		_model.nodeStructureChanged(entry);
		_tree.expandPath(new TreePath(entry.getPath()));
	}

	/**
	 * Removes the entry of a movement field or node.
	 * @param element The removed movement field or node
	 */
	public void remove(Object element) {
		_model.removeNodeFromParent((DefaultMutableTreeNode) _entries.remove(element));
	}

	private void insert(Object element) {
		DefaultMutableTreeNode entry = new DefaultMutableTreeNode();
		fill(entry, element);
		_entries.put(element, entry);
		// Appended after the last child, so entries keep the order they were added in. For a
		// HashSet of nodes, that is the set's iteration order.
		_model.insertNodeInto(entry, _root, _root.getChildCount());
		// Expanded so the positions show at once.
		_tree.expandPath(new TreePath(entry.getPath()));
	}

	private void fill(DefaultMutableTreeNode entry, Object element) {
		// Cleared first so a refill by set replaces the positions instead of adding to them.
		entry.removeAllChildren();
		if (element instanceof MovementField) {
			MovementField movementField = (MovementField) element;
			entry.setUserObject("movementField_" + movementField.getName());
			Iterator iter = movementField.getNodes().iterator();
			while (iter.hasNext()) {
				entry.add(new DefaultMutableTreeNode(iter.next().toString()));
			}
		} else {
			Node node = (Node) element;
			entry.setUserObject("node_" + node.getName());
			// A node with a random start point shows this text instead of a position.
			entry.add(new DefaultMutableTreeNode(node.isRandomStartPoint() ? "random start point" : node.getPosition().toString()));
		}
	}
}
