package mapper.GUIComponents;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

import mapper.DataStrukture.MovementField;
import mapper.DataStrukture.Node;
import mapper.DataStrukture.PathLine;
import mapper.DataStrukture.Position;
import mapper.DataStrukture.TimeSlot;
import mapper.DataStrukture.ValueTable;

public class GUIMain extends JFrame implements ActionListener, MouseListener, MouseMotionListener {
	private ValueTable _valueTable = new ValueTable();

	private ChoiceTree _choiceTree = new ChoiceTree();
	private Position _constantMouse = new Position(0.0, 0.0);
			
	private MovementField _movementField;
	private Node _node;
	private PathLine _pline;
	private Object _copyAndPaste; // Holds a copied Node or MovementField
	
	private DeclarationDialogs _dialog;
	private PaintingArea _workbench;
	private JScrollPane _treeScrollPane, _workbenchScrollPane;
	
	private boolean 
	
		// Do we have a MapFile in the Workbench?
		_mapInWorkbench = false,
		
		// Do we have a PictureFile in the Workbench?
		_pictureInWorkbench = false,
		
		// Can we add some objects?
		_createRectangle = false;
	
	/**
	 * Mode counters, where -1 means off. _createMovementField counts clicked vertices from 0.
	 * _createNode counts the nodes still to place. _createPath is 0 while a path is being drawn.
	 */
	private int 
	
		// Can we add a movement field? If yes on which step are we?
		_createMovementField = -1,
		
		// Can we add a Node? If yes how many Nodes do we want to add?
		_createNode = -1,
		
		// Can we identify a node or a movement field to finish a path.
		_createPath = -1;
	
	// Current Zoom of the map
	private double _currentZoom = 1.0;
	
	public GUIMain() {
		super("NS-Mapper"); 
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		Container cp = getContentPane();
		Menu menu = new Menu();
		
		// Create a Menubar and a Toolbar
		JToolBar toolBar = new JToolBar();
		JMenuBar menuBar = new JMenuBar();
		
		// Create the Workbench, where we display and edit our map.
		_workbench = new PaintingArea();
		_workbenchScrollPane = new JScrollPane(_workbench);

		// Create the Choicetree where we edit our elements
		_treeScrollPane = new JScrollPane(_choiceTree.getTree());
				
		// Create an JSplitPane for a divided area
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _treeScrollPane, _workbenchScrollPane);
		
		cp.add(menuBar, BorderLayout.PAGE_START);
		cp.add(toolBar, BorderLayout.NORTH);
		cp.add(splitPane, BorderLayout.CENTER);
		
		// Add Menu and ToolBar to the Frame
		makeMenu(menuBar, menu);
		makeToolBar(toolBar, menu);
	}
	
	/**
	 * Create the Menubar
	 * @param _menu
	 */
	private void makeMenu(JMenuBar _menuBar, Menu _menu) {
		// Row i, entry 0 holds the menu title. Entries 1 and up hold item labels, and a
		// JMenuItem's label is its action command, so labels must match the strings tested in
		// actionPerformed.
		for (int i = 0; i < _menu.menuBar.length; i++) {
			int index = 0;
			
			// Create a MenuItem
			JMenu menuBarItem = new JMenu( _menu.menuBar[i][index][0] );
			_menuBar.add(menuBarItem);
			
			while(index < _menu.menuBar[i].length - 1) {
				index++;
				JMenuItem menuItem = new JMenuItem( _menu.menuBar[i][index][0] ); 
				menuItem.addActionListener(this);
				menuBarItem.add(menuItem);
			}
		}
		// setJMenuBar moves the bar into the root pane, which takes it out of the content pane's
		// PAGE_START slot. BorderLayout lets PAGE_START win over NORTH, so the toolbar added at
		// NORTH shows only because that slot is empty again.
		setJMenuBar(_menuBar);	
	}
	
	/**
	 * Create the Toolbar
	 * @param _toolBar
	 * @param _menu
	 */
	private void makeToolBar(JToolBar _toolBar, Menu _menu) {
		// Columns of an iconBar row: 0 is empty for a separator, 1 is the action command, 2 is the
		// tooltip. Separator rows keep their index, so getImage(i) stays aligned.
		final int COMMAND = 1, DESCRIPTION = 2;
		for (int i = 0; i < _menu.iconBar.length; i++) {
			// If this String equals "" than we have here a Seperator!
			if (!_menu.iconBar[i][0].equals("")) {
				
				JButton btn = new JButton( _menu.getImage(i) );
				btn.setActionCommand( _menu.iconBar[i][COMMAND] );
				btn.setToolTipText(_menu.iconBar[i][DESCRIPTION]);
				
				// Add the ActionListener and add the ToolBarButton.
					btn.addActionListener(this);
				_toolBar.add(btn);
				
			} else {
				_toolBar.addSeparator();
			}
		}
	}

	/**
	 * Overwriting the Interface ActionListener.
	 */
	public void actionPerformed(ActionEvent ae) {
		
		// ID of the Source
		String quelle = ae.getActionCommand();
		
		// Without a Filemap so some functions are useless! 
		if (!(_mapInWorkbench)) {
			
			if (quelle.equals("New"))	    	menuItem_New();
			if (quelle.equals("Exit"))			System.exit(0);
			if (quelle.equals("About"))	    	OptionPaneDialog(4, "About", "NS-Mapper\nAutor : Jordan Sample\nVersion 0.1");
			
		} else {
			
			if (quelle.equals("New"))	    	menuItem_New();
			if (quelle.equals("Exit"))			System.exit(0);
			if (quelle.equals("Copy"))			menuItem_Copy();
			if (quelle.equals("Paste"))			menuItem_Paste();
			if (quelle.equals("Delete"))		menuItem_Delete();
			if (quelle.equals("Node"))			menuItem_AddNode();
			if (quelle.equals("Add Movementfield")) menuItem_AddMovementField();
			if (quelle.equals("Add Rectangle"))	menuItem_AddRectangle();
			if (quelle.equals("Make Path"))		menuItem_MakePath();
			if (quelle.equals("Load Picture"))	menuItem_LoadPicture();
			if (quelle.equals("Hide Picture"))	menuItem_HidePicture();
			if (quelle.equals("Zoom in"))		menuItem_ZoomIn();
			if (quelle.equals("Zoom out"))		menuItem_ZoomOut();
			if (quelle.equals("Cursor"))		menuItem_Cursor();
			if (quelle.equals("About"))			OptionPaneDialog(4, "About", "NS-Mapper\nAutor : Jordan Sample\nVersion 0.1");
			
		}
		
	}

	private void OptionPaneDialog(int _dialogNum, String _windowText, String _descriptionText) {
		_dialog = new DeclarationDialogs(this, _dialogNum, _windowText, _descriptionText);
		_dialog.setVisible(true);
		_dialog.dispose();
	}
	
	private void menuItem_New() {
		// The current map is discarded even if the dialog is cancelled.
		setAllValuesToDefault();

		_dialog = new DeclarationDialogs(this, "New");
			_dialog.setLocationRelativeTo(null);
			_dialog.setVisible(true);		
				if (!(_dialog.isCanceled())) {
					// Set New Construction Data to the ValueList
					_valueTable.setValueNew(_dialog.getValue_New());
					_mapInWorkbench = true;
				
					// set PaintingArea to a fixed Size
					_workbench.setDimension(_dialog.getValue_New());
					
					// Create the ChoiceTree
					_choiceTree = new ChoiceTree(_valueTable.getValueNew().getSzenarioName(), _valueTable.getValueNew().getSimulationTime());
					
					// Add a MouseListener to the ChoiceTree
					_choiceTree.getTree().addMouseListener(this);
					
					_treeScrollPane.setViewportView(_choiceTree.getTree());
				}
	}
	
	/**
	 * Every tool action calls this first, so switching tools commits or cancels the drawing in
	 * progress and clears the mark.
	 */
	private void menuItem_Cursor() {
		
		// Do we have a Movementfield to add?
		if (_createMovementField > 2) {

			// Set the Movemenetfield in the valuetable.
			_movementField = _valueTable.setElement(_movementField);
			
			// Add the ChoiceTreeList
			_choiceTree.add(_movementField);
				
			// Set new values to the Valuetable
			_workbench.setValueTable(_valueTable);
			
		} 
		
		_treeScrollPane.setViewportView(_choiceTree.getTree());
		
		_createRectangle = false;
		setMovementFieldToDefault(false);
		setNodesToDefault(false);
		setMarkedToDefault(true);
	}
	
	/**
	 * {NODE,MOVEMENTFIELD} = Copy(Movementfield / Node,ValueTable);
	 */
	private void menuItem_Copy() {
		
		// Is an MovementField or Node marked?
		if (_valueTable.isMarked() != -1) {
			// Copy works only while something is marked.
			_copyAndPaste = _valueTable.getCopy();
		}
	}
	
	
	private void menuItem_Paste() {
		
		// Is the object a Node?
		if (_copyAndPaste instanceof Node) {
			
			// _copyAndPaste now holds what setElement returns, a set, so the MovementField check
			// below does not fire for a pasted node.
			_copyAndPaste = _valueTable.setElement((Node) _copyAndPaste);
			_choiceTree.add((HashSet) _copyAndPaste);
			_workbench.setValueTable(_valueTable);
			_treeScrollPane.setViewportView(_choiceTree.getTree());
			_workbenchScrollPane.setViewportView(_workbench);
			
			// Force MenuItem_Cursor! 
			menuItem_Cursor();
		}

		// Is the object a MovementField?
		if (_copyAndPaste instanceof MovementField) {
			
			_copyAndPaste = _valueTable.setElement((MovementField) _copyAndPaste);
			_choiceTree.add((MovementField) _copyAndPaste);
			_workbench.setValueTable(_valueTable);
			_treeScrollPane.setViewportView(_choiceTree.getTree());
			_workbenchScrollPane.setViewportView(_workbench);

			// Force MenuItem_Cursor! 
			menuItem_Cursor();
		}
		// The clipboard is cleared, so each copy can be pasted only once.
		_copyAndPaste = null;
		_valueTable.setMarkedToDefault();
	}
	
	
	private void menuItem_AddNode() {
			
		// First we check for the status of the Arguments.
		menuItem_Cursor();
		
		// Create a DeclarationDialog and set the current board size to the Dialog
		_dialog = new DeclarationDialogs(this, "Node", computeZRX(), computeZRY());
		_dialog.setLocationRelativeTo(null);
			
		// set the Valuetables, needed for the Setconstruction
		_dialog.setValueTable(_valueTable);
		_dialog.setVisible(true);
					
			if (!(_dialog.isCanceled())) {

				// Get the List with all new created Nodes, so we can set them into the TimeScheduler, Tree and ValueTable
				// Or let the System create multiple Nodes 
				HashSet<Node> _nodes = _dialog.getNodeList();
				
				// If getSet status is true than we have to draw one node again and again into the Workbench (n) times.
				if (_dialog.getSet()) {
					// In repeated placement, _node is a template; each click on the workbench
					// copies it to the clicked position until the count runs out.
					_createNode = _dialog.getNumberOfNodes();
					
					// We need the data, we have to store it here, to display it on the field
					_node = _nodes.iterator().next();

					_workbench.setCursor(new Cursor(java.awt.Cursor.CROSSHAIR_CURSOR));

					// Else we set the Node into the TimeScheduler, Tree and ValueTable.
				} else {
					// Get the ValueTable Configuration and return the content of the given List.
					_nodes = _valueTable.setElement(_nodes);
					
					// Set the valueTable
					_choiceTree.add(_nodes);
					
					// Display the valuetable
					_workbench.setValueTable(_valueTable);
					_treeScrollPane.setViewportView(_choiceTree.getTree());
					
					_workbenchScrollPane.setViewportView(_workbench);
				}
			}
	}
	
	private void menuItem_AddMovementField() {
		
		// First we check for the status of the Arguments.
		menuItem_Cursor();
		
		// We activate the MovementFielddrawing (Symbol : Crosshair Cursor, positiv value e g 0 ,1 ,2 ,3 ... ^)
		_workbench.setCursor(new Cursor(java.awt.Cursor.CROSSHAIR_CURSOR));
		_createMovementField = 0;	
	}
	
	private void menuItem_AddRectangle() {
		
		// First we check for the status of the Arguments.
		menuItem_Cursor();
		
		// We activate the Rectangledrawing
		_workbench.setCursor(new Cursor(java.awt.Cursor.CROSSHAIR_CURSOR));
		_createRectangle = true;
	}
	
	/**
	 * 
	 * Create a path schedule for the given object 
	 * - a so called Movementfield or Node
	 * 
	 */
	private void menuItem_MakePath() {

		// Use only, when a element is already marked,
		if ((_valueTable.isMarked() != -1)) {

			// Despite of the pathcreation - save the values

			if (_valueTable.getMarked() instanceof Node) {
				
				// A path can only start while the scheduler still has free slots.
				if (((Node) _valueTable.getMarked()).getTimeScheduler().isNoElementsAnymore()) {
					return;
				}
				
				_pline = new PathLine(((Node) _valueTable.getMarked()).getTimeSlotPosition(), computeZRX(), computeZRY());
			}

			if (_valueTable.getMarked() instanceof MovementField) {

				if (((MovementField) _valueTable.getMarked()).getTimeScheduler().isNoElementsAnymore()) {
					return;
				}
				
				_pline = new PathLine(((MovementField) _valueTable.getMarked()).getTimeSlotPosition(), computeZRX(), computeZRY());
			}
			// Turns on the rubber band in mouseMoved and makes clicks finish segments.
			_createPath = 0;
		}
	}
	
	/**
	 * Load a Picture as a background into the workbench.
	 */
	private void menuItem_LoadPicture() {
		_dialog = new DeclarationDialogs(this, 5, "File Chooser");
			_dialog.setVisible(true);
			_dialog.dispose();
		
		if (!(_dialog.isCanceled())) {
			_pictureInWorkbench = true;
			
			// Set the Imagefile to the PaintingArea class.
			_valueTable.getValueNew().setImageFile(_dialog.getImageFile());
			_workbench.setImageFile(_dialog.getImageFile());
			// The relationship comes from the loaded picture and feeds computeZRX and computeZRY.
			_valueTable.getValueNew().setRelationship(_workbench.getRelationship());
			_workbenchScrollPane.setViewportView(_workbench);
		}
	}
	
	
	/**
	 * Remove a Node or a Movementfield.
	 */
	private void menuItem_Delete() {
		if (_valueTable.getKey() != null ) {
			// Remove any relationships. (Movementfield)
			menuItem_Cursor();
		
			// Remove the object from the valuetable.
			_choiceTree.remove(_valueTable.remove(_valueTable.getKey()));
			_valueTable.setMarkedToDefault();

			//set the ValueTable to the workbench
			_workbench.setValueTable(_valueTable);
			_treeScrollPane.setViewportView(_choiceTree.getTree());
			_workbenchScrollPane.setViewportView(_workbench);
		}
	}
	
	private void menuItem_HidePicture() {
		if (_pictureInWorkbench) {
			_workbench.hideImage();
			_workbenchScrollPane.setViewportView(_workbench);
		}
	}
	
	private void menuItem_ZoomIn() {
		zoom(0.1f);
	}
	
	private void menuItem_ZoomOut() {
		// The smallest map possible.
		if (_currentZoom > 0.5) {
			zoom(-0.1f);
		}
	}
	
	/**
	 * A new PaintingArea replaces the old one. Only this instance gets the mouse listeners, and
	 * the scroll pane must be pointed at it again.
	 */
	private void setAllValuesToDefault() {
		setNodesToDefault(false);
		setMovementFieldToDefault(false);
		setMarkedToDefault(false);

		_mapInWorkbench = false;

		_currentZoom = 1.0;
		_valueTable = new ValueTable();
		_workbench = new PaintingArea();
		_workbench.addMouseListener(this);
		_workbench.addMouseMotionListener(this);
		_treeScrollPane.setViewportView(_choiceTree.getTree());
		_workbenchScrollPane.setViewportView(_workbench);
	}
	
	/**
	 * Set the values to Default
	 */
	private void setNodesToDefault(boolean _viewPort) {
		_createNode = -1;
		// Resetting nodes also ends path mode, and finishPath removes the rubber band.
		_createPath = -1;
		
		_workbench.finishPath();
		_workbench.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	
		if (_viewPort) {
			_workbenchScrollPane.setViewportView(_workbench);
		}
	}
	/**
	 * Set the values to Default.
	 */
	private void setMovementFieldToDefault(boolean _viewPort) {
		_createMovementField = -1;
		_workbench.setMovementField(null);
		// A fresh field sized to the simulation time, so the next drawing starts with no vertices.
		_movementField = new MovementField(_valueTable.getValueNew().getSimulationTime());
		
		if (_viewPort) {
			_workbench.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
			_workbenchScrollPane.setViewportView(_workbench);
		}
	}
	
	/**
	 * Set the values to Default.
	 */
	private void setMarkedToDefault(boolean _viewPort) {
		_workbench.setMovementField(null);
		_workbench.setNode(null);
		_workbench.setMarked(false);
		_valueTable.unmark();
		_constantMouse.setX(0);
		_constantMouse.setY(0);
		
		if (_viewPort) {
			_workbench.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));		
			_workbenchScrollPane.setViewportView(_workbench);
		}
	}
	
	/**
	 * Plus or minus zoom
	 * @param _size
	 */
	private void zoom(float _size) {
		// Zoom changes add up. Zoom in has no upper bound, and zoom out stops once the value is
		// 0.5 or less.
		_currentZoom = (_currentZoom + _size);
		_workbench.zoom(_currentZoom);
		_workbenchScrollPane.setViewportView(_workbench);
	}
	
	/**
	 * compute the zoomed screen position with the current zoom value.
	 * @return double 
	 */
	private double computeZRX() {
		// Pixels divided by ZR give map units. With zoom 1.2 and relationship x 2.0, ZR is 2.4, so
		// pixel 240 maps to 100.
		return _currentZoom * _valueTable.getValueNew().getRelationship().getX();
	}
	
	private double computeZRY() {
		return _currentZoom * _valueTable.getValueNew().getRelationship().getY();
	}
	
	// ##################################
	// ##### MOUSELISTENER METHODS ######
	// ##################################
	
	/**
	 * Mousepressed only when we draw a rectangle or when we move a movementfield or node.
	 */
	public void mousePressed(MouseEvent me) {

		// Return here, we want only mouseclicked events from here.
		if (_createPath != -1) return;
		
		// The exact class name is compared, so subclasses of PaintingArea are not matched.
		// mouseClicked uses instanceof for path mode instead.
		if ( me.getSource().getClass().getName().equals("mapper.GUIComponents.PaintingArea") ) {

			// Do we have the permission to draw a rectangle?
			if (_createRectangle) {
				// Rectangle corners stay in raw pixels; finishRectangle receives the zoom factors
				// to convert them.
				_valueTable.initialRectangle(new Position(me.getX(), me.getY()));
				return;
			}
			
			// Identify a given movementfield or node in the ValueTable.
			_valueTable.identify(new Position(me.getX() / computeZRX(), me.getY() / computeZRY()), computeZRX(), computeZRY());
		}
	}
	
	public void mouseDragged(MouseEvent me) {

		// Return here, we want only mouseclicked events from here.
		if (_createPath != -1) return;

		if ( me.getSource().getClass().getName().equals("mapper.GUIComponents.PaintingArea") ) {
			
			// Do we have the permission to draw a rectangle?
			if (_createRectangle) {

				// Set the Rectangledata to the PaintingArea, which paints the rectangle.
				_workbench.setRectangle(_valueTable.getInitialRectangle(), new Position(me.getX(), me.getY()));
				_workbenchScrollPane.setViewportView(_workbench);
				return;
			}
			
			// Movefunktion (Drag&Drop) of a Node or Polygonnode.
			if (_valueTable.isMarked() > -1) {

				// Move all polygonnodes in the valuetable
				if (_valueTable.getMarked() instanceof MovementField) {

					_valueTable.movePolygonNode(new Position(me.getX() / computeZRX(), me.getY() / computeZRY()));					
					_workbench.setValueTable(_valueTable);
					_workbenchScrollPane.setViewportView(_workbench);
					return;
				}
				
				// Move some node if it marked
				if (_valueTable.getMarked() instanceof Node) {

					_valueTable.moveNode(new Position(me.getX() / computeZRX(), me.getY() / computeZRY()));
					_workbench.setValueTable(_valueTable);
					_workbenchScrollPane.setViewportView(_workbench);
					return;
				}
			}
			
			// Move the marked Movementfield through Drag&Drop modus
			if (_valueTable.isMarked() == -2) {

				// (0,0) in _constantMouse means no drag anchor yet. setMarkedToDefault restores it
				// on release, so the first drag event of each gesture only sets the anchor and
				// moves by zero.
				if ((_constantMouse.getX() == 0) && (_constantMouse.getY() == 0)) {
					_constantMouse.setX(me.getX() / computeZRX());
					_constantMouse.setY(me.getY() / computeZRY());
				}
				
				// Move the marked Movementfield by the distance since the last drag event
				_valueTable.moveMovementField(new Position(((me.getX() / computeZRX()) - _constantMouse.getX()), ((me.getY() / computeZRY()) - _constantMouse.getY())));
				_workbench.setValueTable(_valueTable);
				_workbenchScrollPane.setViewportView(_workbench);
				_constantMouse.setX(me.getX() / computeZRX());
				_constantMouse.setY(me.getY() / computeZRY());

			}
		}
	}
	
	public void mouseReleased(MouseEvent me) {

		// Return here, we want only mouseclicked events from here.
		if (_createPath != -1) return;
		
		if ( me.getSource().getClass().getName().equals("mapper.GUIComponents.PaintingArea") ) {
			
			// Do we have the permission to draw a rectangle?
			if (_createRectangle) {
				
				// Add the node list to the ChoiceTree
				_choiceTree.add(_valueTable.finishRectangle(new Position(me.getX(), me.getY()), computeZRX(), computeZRY()));
				
				// Set the Workbench ready for a new rectangle
				_workbench.finishRectangle();
				_workbench.setValueTable(_valueTable);
				_valueTable.setMarkedToDefault();

				menuItem_Cursor();
				return;
			} else {
				
				// Finish the Nodemovement.
				if (_valueTable.isMarked() > -1) {
					
					// Set the new Node-Position to the choiceTree
					if (!(_valueTable.getMarked() instanceof Node)) {
						
						_choiceTree.set(_valueTable.getMarked());
						_treeScrollPane.setViewportView(_choiceTree.getTree());
						_valueTable.unmark();
						
					} else {
						_choiceTree.set(_valueTable.getMarked());
						_treeScrollPane.setViewportView(_choiceTree.getTree());
						_valueTable.unmark();
					}
				}
				// Finish the Movementfield movement	
				if (_valueTable.isMarked() == -2) {

					_choiceTree.set(_valueTable.getMarked());
					_treeScrollPane.setViewportView(_choiceTree.getTree());
					_valueTable.unmark();
				}
				setMarkedToDefault(false);
			}
		}
	}
	
	public void mouseClicked(MouseEvent me) {

		// Return here, we want only mouseclicked events from here.
		if (_createPath != -1 && me.getSource() instanceof PaintingArea) {
			createPathFinish(me);
			return;
		}
		
		// User want's to click something in the JTree?
		if ( me.getSource().getClass().getName().equals("javax.swing.JTree") ) return;
		
		// Priority order: vertex drawing, then node placement, then marking.
		if ( me.getSource().getClass().getName().equals("mapper.GUIComponents.PaintingArea") ) {
			if ( (_createMovementField > -1)) {
				paintingArea_createPolygon(me); 
				return;
			}
			
			if ( (_createNode > -1) ) {
				paintingArea_createNode(me);
				return;
			}

			// Sonst mache das hier...
			if ((_createMovementField == -1) && (_createNode == -1)) {
				paintingArea_marked(me);
				return;
			}
		}
	}
	
	public void mouseMoved(MouseEvent me) {

		// Only for creating a path.
		if (_createPath != -1) {
			
			// Raw pixels plus the zoom factors are passed here, unlike the pre-divided positions
			// used elsewhere.
			_pline.setSink(new Position(me.getX(), me.getY()), computeZRX(), computeZRY());
			_workbench.setPath(_pline);
			_workbenchScrollPane.setViewportView(_workbench);
		}
	}
	
	public void mouseEntered(MouseEvent me) {}
	public void mouseExited(MouseEvent me) {}
	
	
	// ###############################
	// ##### LISTENER SUBMETHODS #####
	// ###############################
	
	private void paintingArea_createPolygon(MouseEvent _mouse) {
		// Drawing a MovementField into the Panel
		// Adding the MovementField as "follow"-value:Polygon to the PaintingArea
		_movementField.setNode(new Position(_mouse.getX() / computeZRX(), _mouse.getY() / computeZRY()));
		_workbench.setMovementField(_movementField);
		_createMovementField++;
		_workbenchScrollPane.setViewportView(_workbench);
	}
	
	private void paintingArea_createNode(MouseEvent _mouse) {
		
		// Drawing a Node
		
		// Copy a new Node with the given Nodelist_temporal
		Node node = new Node(_node, _valueTable.getValueNew().getSimulationTime());	
		
		// Special Position created
		node.setPosition(new Position(_mouse.getX() / computeZRX(), _mouse.getY() / computeZRY()));
		
		// Special Node-Position > MovementField
		if (!(_valueTable.isInMovementList(node.getPosition()))) {
			_dialog = new DeclarationDialogs(this, 0, "Error", "Error:\nThe Node has to placed on a MovementField!");
			_dialog.setVisible(true);
			return;
		}

		// AutoSet the Node to the Valuelist and add it to the ChoiceTree
		_choiceTree.add(_valueTable.setElement(node));
		
		// Hand the ValueTable to the workbench
		_workbench.setValueTable(_valueTable);
		
		//Display it on the map and tree
		_treeScrollPane.setViewportView(_choiceTree.getTree());
		_workbenchScrollPane.setViewportView(_workbench);
		
		// Count -1 to the createNode Value
		_createNode--;
		// After the last node, placement mode is left.
		if (_createNode == 0) {
			_createNode = -1;
			_workbench.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		}
	}
	
	private void paintingArea_marked(MouseEvent _mouse) {
		
		// Switch of MovementfieldDrawing and NodeDrawing.			
		setMarkedToDefault(false);
		
		// Pinning a Node or MovementField in the workbench.

		if (_valueTable.isElementAt(new Position(_mouse.getX() / computeZRX(), _mouse.getY() / computeZRY()))) {

			if (_valueTable.getMarked() instanceof Node) {
				_workbench.setNode((Node) _valueTable.getMarked());				
				_workbench.setMarked(true);

				// Identify the clicked (marked) node in the ValueTable.
				_valueTable.identify(new Position(_mouse.getX() / computeZRX(), _mouse.getY() / computeZRY()), computeZRX(), computeZRY());
				_workbenchScrollPane.setViewportView(_workbench);
				return;
			}

			if (_valueTable.getMarked() instanceof MovementField) {
				_workbench.setMovementField((MovementField) _valueTable.getMarked());
				_workbench.setMarked(true);
				
				// Identify the clicked (marked) movementfield in the ValueTable.
				_valueTable.identify(new Position(_mouse.getX() / computeZRX(), _mouse.getY() / computeZRY()), computeZRX(), computeZRY());
				_workbenchScrollPane.setViewportView(_workbench);
				return;
			}
		}
		_valueTable.setMarkedToDefault();
		_workbenchScrollPane.setViewportView(_workbench);
	}
	
	/**
	 * Create a Path for a movementfield or node.
	 */
	private void createPathFinish(MouseEvent _mouse) {
		// Here we set the new Source and Sink of a Path
		TimeSlot timeSlot;
		
		if (_valueTable.getMarked() instanceof Node) {
			timeSlot = ((Node) _valueTable.getMarked()).getTimeSlot();
		} else { 
			timeSlot = ((MovementField) _valueTable.getMarked()).getTimeSlot();
		}
		
		// Get the start position and set it as a temporary variable to the endposition of the timescheduler.
		timeSlot.setStopPosition(new Position(_mouse.getX() / computeZRX(), _mouse.getY() / computeZRY()));
		
		_dialog = new DeclarationDialogs(this, "TimeScheduler", timeSlot);
			_dialog.setLocationRelativeTo(null);
			_dialog.setVisible(true);
			_dialog.dispose();
		
		if (!(_dialog.isCanceled())) {

			timeSlot = _dialog.getTimeSlot();
			
			// Is the marked element a node?
			if (_valueTable.getMarked() instanceof Node) {
				// If the scheduler refuses the slot, path mode ends.
				if (!((Node) _valueTable.getMarked()).getTimeScheduler().setTimeSlot(timeSlot)) {
					_createPath = -1;
					return;
				}
				
				// The next segment starts where this one stopped, so the segments form a chain.
				_pline = new PathLine(timeSlot.getStopPosition(), computeZRX(), computeZRY());
				_workbench.setValueTable(_valueTable);
				_workbenchScrollPane.setViewportView(_workbench);
				// Path mode ends once the scheduler has no slots left.
				if ((((Node) _valueTable.getMarked()).getTimeScheduler().isNoElementsAnymore()) ) {
					_createPath = -1;
				}
				return;
			}
			
			// Otherwise the marked element is a movementfield.
			if (!((MovementField) _valueTable.getMarked()).getTimeScheduler().setTimeSlot(timeSlot)) {
				_createPath = -1;
				return;

			}
			_pline = new PathLine(timeSlot.getStopPosition(), computeZRX(), computeZRY());
			_workbench.setValueTable(_valueTable);
			_workbenchScrollPane.setViewportView(_workbench);
			
			((MovementField) _valueTable.getMarked()).setStaticStatus(false);
			
			if ((((MovementField) _valueTable.getMarked()).getTimeScheduler().isNoElementsAnymore()) ) {
				_createPath = -1;
			}
			return;
		}
	}
}
