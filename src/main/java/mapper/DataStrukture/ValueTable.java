package mapper.DataStrukture;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

/**
 * Stellt alle benötigten Methoden zur Verfügung, um alle relevanten Daten zu speichern.
 * Hier werden Objekte über Bewegungsbereiche und Knotenpunkten hinterlegt.<br>
 * Dient als Schnittstelle um die Daten zu speichern und auszulesen.
 */
public class ValueTable {
	/**
	 * _marked is -1 when nothing is marked, a corner index or 0 after a hit, and -2 when a whole
	 * element was hit.
	 */
	private ValueNew _valueNew = new ValueNew();
	private HashMap _movementFieldList = new HashMap(); //only allowed to set MovementField
	private HashSet _nodeList = new HashSet();	//only allowed set StartNode
	private MovementField _markedMovementField;
	private Node _markedNode;
	private Position _initialRectangle;
	private Object _markedKey;
	private int _marked = -1;
	/**
	 * The counters only grow, so names and map keys are never reused after a removal.
	 */
	private int _numberOfMovementFields = 0;
	private int _numberOfNodes = 0;
	
	/**
	 * Setzt einen Bewegungsbereich, der anschließend bearbeitet und gespeichert wird.
	 * 
	 * @param movementField Fügt einen vollständig neu erstellten Bewegungsbereich hinzu
	 * @return Liefert den Bewegungsbereich zurück
	 */
	public MovementField setElement(MovementField movementField) {
		// The name is assigned before the put because it is also the map key.
		movementField.setName(_numberOfMovementFields);
		_movementFieldList.put(new Integer(movementField.getName()), movementField);
		_numberOfMovementFields++;
		return movementField;
	}
	
	/**
	 * Setzt ein oder mehrere Knotenpunkte, die anschließend bearbeitet und gespeichert wird.
	 * 
	 * @param nodeList Fügt vollständig neu erstellte Knotenpunkte hinzu
	 * @return Liefert ein Set mit den Knotenpunkten zurück
	 */
	public HashSet setElement(HashSet nodeList) {
		// Nodes are numbered in the set's iteration order, which a HashSet does not fix. The
		// argument set itself is returned.
		Iterator iter = nodeList.iterator();
		while (iter.hasNext()) {
			Node node = (Node) iter.next();
			node.setName(_numberOfNodes);
			_nodeList.add(node);
			_numberOfNodes++;
		}
		return nodeList;
	}
	
	/**
	 * Setzt einen Knotenpunkt, der anschließend bearbeitet und gespeichert wird.
	 * 
	 * @param node Fügt einen vollständig neu erstellten Knotenpunkt hinzu
	 * @return Liefert ein Set mit den Knotenpunkten zurück
	 */
	public HashSet setElement(Node node) {
		HashSet nodes = new HashSet();
		nodes.add(node);
		return setElement(nodes);
	}
	
	/**
	 * @return Liefert alle gespeicherten Knoten zurück
	 */
	public HashSet getNodes() {
		return _nodeList;
	}
	
	/**
	 * @return Liefert alle gespeicherten Bewegungsbereiche zurück
	 */
	public HashMap getMovementFieldList() {
		return _movementFieldList;
	}

	/**
	 * Setzt das Objekt, das die Informationen über dieses Szenario enthält.
	 * @param valueNew Enthät alle wichtigen Daten für die Simulation
	 */
	public void setValueNew(ValueNew valueNew) {
		_valueNew = valueNew;
	}
	
	/**
	 * Liefert das Objekt mit den Informationen über dieses Szenario zurück.
	 * @return Gibt ein Objekt mit wichtigen Informationen über das Szenario zurück
	 */
	public ValueNew getValueNew() {
		return _valueNew;
	}
	
	/**
	 * Liefert den Inhalt der ausgewählten Markierung zurück.
	 * @return Enthält den Inhalt der Markierung
	 */
	public Object getMarked() {
		// A marked movement field takes precedence over a marked node.
		if (_markedMovementField != null) {
			return _markedMovementField;
		} else {
			return _markedNode;
		}
	}
	
	/**
	 * Liefert den Schlüssel der ausgewählten Markierung zurück.
	 * @return Identifiziert die Position in der Hashmap
	 */
	public Object getKey() {
		return _markedKey;
	}
	
	/**
	 * Entfernt das markierte Element aus der Liste
	 */
	public Object remove(Object key) {
		// Removes by the given key but returns the marked object; the marking itself is left in
		// place.
		if (_markedMovementField != null) {
			_movementFieldList.remove(key);
			return _markedMovementField;
		} else {
			_nodeList.remove(key);
			return _markedNode;
		}
	}
	
	/**
	 * Liefert die Nummer der Markierung zurück.
	 * @return Liefert einen Integerwert zurück oder -2, wenn es sich um eine Eckmarkierung handelt, die manipuliert werden soll
	 */
	public int isMarked() {
		return _marked;
	}
	
	/**
	 * Setzt die Markierungsnummer auf -1
	 */
	public void unmark() {
		_marked = -1;
	}
	
	/**
	 * Überprüft, ob ein Punkt schon in einem Bewegungsbereich liegt
	 * @param position Enthält den zu überprüfenden Punkt
	 * @return Liefert wahr zurück, wenn der Punkt in einem Bewegungsbereich liegt
	 */
	public boolean isInMovementList(Position position) {
		// Checks every field instead of stopping at the first hit; the result is the same.
		boolean isInMovementField = false;
		Iterator iter = _movementFieldList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry me = (Map.Entry) iter.next();
			MovementField movementField = (MovementField) me.getValue();
			if (movementField.isPointInMovementField(position)) {
				isInMovementField = true;
			}
		}
		return isInMovementField;
	}
	
	/**
	 * Setzt die Markierung eines ausgewählten Elementes
	 * @param position Position die überprüft werden soll
	 * @return Enthält den Zustand, ob Element ausgewählt wurde
	 */
	public boolean isElementAt(Position position) {
		// Clears the previous key so false can be returned. The last hit wins, and nodes are
		// checked after fields, so a node on top of a field is marked over it.
		_markedKey = null;
		Iterator iter = _movementFieldList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry me = (Map.Entry) iter.next();
			Object key = me.getKey();
			MovementField marked = (MovementField) me.getValue();
			if (marked.isPointInMovementField(position)) {
				setMarked(marked, key);
			}
		}
		iter = _nodeList.iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			Node marked = (Node) key;
			// Random-start nodes have no position and are skipped.
			if (!marked.isRandomStartPoint() && marked.isPointInNode(position)) {
				setMarked(marked, key);
			}
		}
		if (_markedKey != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Identifiziert ein Element in der Karte und erstellt eine Markierung
	 * @param position Diese Position wird in der Liste geprüft
	 * @param zrx, zry Dient der Genauigkeit der Überprüfung
	 */
	public void identify(Position position, double zrx, double zry) {
		// With a field marked, a corner within 5/zrx by 5/zry (2.5 units at zrx 2) wins and its
		// index is marked. Otherwise any hit re-marks through isElementAt and sets -2.
		if (_markedMovementField != null) {
			int i = 0;
			ListIterator liter = _markedMovementField.getNodes().listIterator();
			while (liter.hasNext()) {
				Position posit = (Position) liter.next();
				if ((posit.getX()-(5/zrx) < position.getX()) && (posit.getX()+(5/zrx) > position.getX()) && (posit.getY()-(5/zry) < position.getY()) && (posit.getY()+(5/zry) > position.getY())) {
					_marked = i;	//set first position
					return;
				}
				i++;
			}
			if (isElementAt(position)) {
				_marked = -2;
			}
		} else {
			Iterator iter = _nodeList.iterator();
			while (iter.hasNext()) {
				Node node = (Node) iter.next();
				if (!node.isRandomStartPoint()) {
					// The node tolerance is a fixed 5 units, not scaled by zrx or zry.
					if (((node.getPosition().getX()-5) < position.getX()) && ((node.getPosition().getX()+5) > position.getX()) && ((node.getPosition().getY()-5) < position.getY()) && ((node.getPosition().getY()+5) > position.getY())) {
						_marked = 0;
						setMarked(node, node);
						return;
					}
				}
			}
		}
	}

	/**
	 * Setzt den markierten Eckpunkt des markierten Bewegungsbereiches an die aktuelle Position.
	 * @param position Setzt die Markierung an dieser Position
	 */
	public void movePolygonNode(Position position) {
		
			// Needs a marked field and _marked as a valid corner index; -1 or -2 makes set throw.
			_markedMovementField.getNodes().set(_marked, position);
		
	}
	
	/**
	 * Setzt einen bestimmten Knotenpunkt, der bereits einen Inhalt hat.
	 * @param position Position um den bestehenden Inhalt zu überschreiben
	 * @return Liefert wahr zurück, wenn die Position in einem Bewegungsbereich liegt und der Knoten verschoben wurde
	 */
	public boolean moveNode(Position position) {
		// A node may only be placed inside some movement field. setPosition also drops the node's
		// slots.
		if (isInMovementList(position)) {
			_markedNode.setPosition(position);
			return true;
		} else {
			return false;
		}
	}
		
	/**
	 * Setzt alle Markierungen auf nichts
	 */
	public void setMarkedToDefault() {
		_markedNode = null;
		_markedMovementField = null;
		_markedKey = null;
		_marked = -1;
	}
	
	/**
	 * Initialisiert das Zeichnen eines Bewegungsbereiches
	 * @param position Diese Position ist der Anfangspunkt des Bewegungsbereiches
	 */
	public void initialRectangle(Position position) {
		_initialRectangle = position;
	}
	
	/**
	 * Liefert die Position zurück, die beim Erstellen eines Bewegungsbereiches
	 * der Anfangspunkt war.
	 * 
	 * @return Ursprungskoordinate des Bewegungsbereiches 
	 */
	public Position getInitialRectangle() {
		return _initialRectangle;
	}
	
	/**
	 * Beendet das Zeichnen des Bewegungsbereiches und berechnet die X-Y-Koordinaten für das Endrechteck
	 * Position ist Endpunkt und Markierung ist Anfangspunkt des konstruierten Rechtecks
	 * @param position Position des Rechtecks
	 * @param zrx, zry Faktor für Maßstaberechnung
	 */
	public MovementField finishRectangle(Position position, double zrx, double zry) {
		MovementField movementField = new MovementField(getValueNew().getSimulationTime());
		// Corners in order: start, (start x, end y), end, (end x, start y), each divided by the
		// scale. With scale 2, start (10,20) and end (30,40), they are (5,10), (5,20), (15,20),
		// (15,10).
		movementField.setNode(new Position(_initialRectangle.getX() / zrx, _initialRectangle.getY() / zry));
		movementField.setNode(new Position(_initialRectangle.getX() / zrx, position.getY() / zry));
		movementField.setNode(new Position(position.getX() / zrx, position.getY() / zry));
		movementField.setNode(new Position(position.getX() / zrx, _initialRectangle.getY() / zry));
		return setElement(movementField);
	}
	
	/**
	 * Verschiebt den Bewegungsbereich
	 * @param position Enthält die Verschiebestrecke des Bewegungsbereiches in X-und Y-Richtung
	 */
	public void moveMovementField(Position position) {
		if (_markedMovementField != null) {
			MovementField movementField = (MovementField) _movementFieldList.get(_markedKey);
			ListIterator liter = movementField.getNodes().listIterator();
			while (liter.hasNext()) {
				Position posit = (Position) liter.next();
				// Each corner is replaced with a new Position rather than changed in place, so
				// Positions shared with copies stay where they are.
				liter.set(new Position(posit.getX()+position.getX(), posit.getY()+position.getY()));
			}
			return;
		} 
	}
	
	public Object getCopy() {
		if (_markedMovementField != null) {
			// The copy gets its own node list but shares the Position objects, gets a fresh
			// scheduler, and is not added to the table.
			MovementField movementField = new MovementField(getValueNew().getSimulationTime());
			movementField.setNodes(_markedMovementField.getNodes());
			return movementField;
		} else if (_markedNode != null) {
			Node node = new Node(_valueNew.getSimulationTime());
			// setPosition must come before setTimeScheduler, because it replaces the scheduler.
			// The flag is set after it so a random start point clears the copied position. The
			// scheduler is shared with the original.
			node.setPosition(_markedNode.getPosition());
			node.setRandomStartPoint(_markedNode.isRandomStartPoint());
			node.setRandomMovement(_markedNode.getRandomMovement());
			node.setTimeScheduler(_markedNode.getTimeScheduler());
			return node;
		}
		return null;
	}

	/**
	 * Setzt Markierungen über einen Bewegungsbereich fest
	 */
	private void setMarked(MovementField marked, Object key) {
		// Marking one kind clears the other, so getMarked and remove act on the right type.
		_markedNode = null;
		_markedMovementField = marked;
		_markedKey = key;
	}
	
	/**
	 * Setzt Markierungen über einen Knoten
	 */
	private void setMarked(Node marked, Object key) {
		_markedMovementField = null;
		_markedKey = key;
		_markedNode = marked;
	}	
}
