package mapper.DataStrukture;

import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Klasse dient dem Speichern der Informationen eines Bewegungsbereiches.<br>
 * Hiermit können die Informationen der Bewegungsbereiches in Objekten gespeichert werden.
 * Die Position und die Form des Bewegungsbereiches werden mit Hilfe von Knotenpunkten bestimmt und abgespeichert.<br>
 * Des Weiteren werden die Bewegungen des Bewegungsbereiches in "Time Slots" hinterlegt.<br>
 * Weitere Eigenschaften wie z.B. eine ID, werden in diesem Objekt gespeichert werden.
 */
public class MovementField {
	/**
	 * Start values for the bounding-box search: the minimum starts at +1.7E308 and the maximum at
	 * -1.7E308, so the first node replaces both.
	 */
	final static double MAXVALUE = 1.7E308;
	private ArrayList _polygonNodes = new ArrayList();
	private TimeScheduler _timeScheduler = null;
	private int _movementFieldNameNumber; //just for the internal use (controlMap)
	private boolean _isStatic = true;
	
	/**
	 * Konstruktor für einen leeren Bewegungsbereich
	 */
	public MovementField(double simulationTime) {
		_polygonNodes = new ArrayList();
		_isStatic = true;
		_timeScheduler = new TimeScheduler(simulationTime);
	}

	/**
	 * Konstruktor für einen leeren Bewegungsbereich, in dem die Informationen von<br>
	 * einem übergebenen Bewegungsbereich übernommen werden.
	 * @param movementField Enthält die Informationen des Bewegungsbereiches
	 */
	public MovementField(MovementField movementField) {
		// The node list is a new list but holds the same Position objects, and the TimeScheduler
		// is shared, so slots added through either object appear in both.
		_polygonNodes = new ArrayList(movementField.getNodes());
		_movementFieldNameNumber = movementField.getName();
		_isStatic = movementField.getStaticStatus();
		_timeScheduler = movementField.getTimeScheduler();
	}

	/**
	 * Konstruktor für einen Bewegungsbereich, in dem bereits die Knotenpunkte gesetzt werden.
	 * @param movementField Enthält alle Knotenpunkte des Bewegungsbereiches
	 */
	public MovementField(ArrayList movementField, double simulationTime) {
		// The name stays 0 and the field stays static until set.
		_polygonNodes = new ArrayList(movementField);
		_timeScheduler = new TimeScheduler(simulationTime);
	}

	/**
	 * Typumwandlung um eine individuelle Namensnummer an den Knoten zu vergeben.
	 * <i>Bsp. movementFieldName_1</i><br>
	 * Die Namen vergibt das Programm intern, es gibt jedoch eine Möglichkeit den Namen des Bewegungsbereiches abzufragen.
	 * @param nameNumber Enthält einen Integerwert
	 */
	public void setName(int nameNumber) {
		_movementFieldNameNumber = nameNumber;
	}
	
	/**
	 * Typumwandlung um ein ganzzahligen Namen an den Bewegungsbereisch zu vergeben.
	 * @return Liefert einen int Wert. <i>movementFieldName_1</i><br>
	 */
	public int getName() {
		return _movementFieldNameNumber;
	}

	/**
	 * Setzt die einzelnen Knoten eines Bewegungsbereiches.
	 * @param polygonNodes Enthält alle Knotenpunkte des Bewegungsbereiches
	 */
	public void setNodes(ArrayList polygonNodes) {
		_polygonNodes = new ArrayList(polygonNodes);
	}

	/**
	 * Setzt einen einzelnen Knotenpunkt zu einem Bewegungsbereich.
	 * @param node Die Position des Knotens
	 */
	public void setNode(Position node) {
		_polygonNodes.add(node);	
	}

	/**
	 * @return Liefert ein ArrayList aller Knotenpunkte des Bewegungsbereiches zurück
	 */
	public ArrayList getNodes() {
		// Returns the live list; ValueTable moves corners by editing it directly.
		return _polygonNodes;
	}
	
	/**
	 * Bezugspunkt ermitteln.
	 * Bezugspunkt des Bewegungsbereiches wird ermittelt, er ist nicht identisch mit den Knotenpunkten eines Bewegungsbereiches.<br>
	 * In diesem Fall wird der Bezugspunkt aus dem Durchschnittsunkt der errechneten X-Y-Koordinaten ermittelt.<br> 
	 * Dieser Punkt muss nicht tatsaechlich ein Knotenpunkt im Bewegungsbereich sein.<br>
	 * @return Liefert die Koordinaten des Bezugspunktes zurück
	 */
	public Position getPosition() {
		// Reference point is the centre of the bounding box, not the average of the nodes. Nodes
		// (0,0), (4,0), (4,2) give (2,1). With no nodes, xMax - xMin overflows and both
		// coordinates become negative infinity.
		double xMin = MAXVALUE;
		double yMin = MAXVALUE;
		double xMax = -MAXVALUE;
		double yMax = -MAXVALUE;
		Iterator iter = _polygonNodes.iterator();
		while (iter.hasNext()) {
			Position position = (Position) iter.next();
			if (position.getX() < xMin) {	//find x-minimum
				xMin = position.getX();
			}
			if (position.getY() < yMin) {	//find y-minimum
				yMin = position.getY();
			}
			if (position.getX() > xMax) {	//find x-maximum
				xMax = position.getX();
			}
			if (position.getY() > yMax) {	//find y-maximum
				yMax = position.getY();
			}
		}
		return new Position(xMin + ((xMax - xMin) / 2), yMin + ((yMax - yMin) / 2));
	}
	
	/**
	 * Setzt anhand des Bewegeungstatuses die Art des Bewegungsbereiches fest.<br>
	 * Ein Bewegungsbereich kann statisch oder dynamisch sein. Ein dynamischer Bewegungsbereich
	 * kann z.B. ein fahrendes Schiff sein.<br>
	 * @param isStatic Bestimmt ob der Bewegungsbereich statisch ist
	 */
	public void setStaticStatus(boolean isStatic) {
		_isStatic = isStatic;
	}

	/**
	 * Liefert zurück, ob der Bewegungsbereich statisch ist.
	 * @return Boolean true bei einem statische Bewegungsbereich
	 */
	public boolean getStaticStatus() {
		return _isStatic;
	}
	
	/**
	 * Überprüft, ob der aktuelle Punkt innerhalb eines Bewegungsbereiches liegt.
	 * @param node Der zu überprüfende Punkt
	 * @return Liefert den Wert wahr zurück, wenn der Punkt im Bewegungsbereich liegt
	 */
	public boolean isPointInMovementField(Position node) {
		// Goes through getPolygon, so the field's corners are truncated to whole numbers before
		// the test.
		return getPolygon().contains(node.getX(), node.getY());
	}
	
	/**
	 * @return Liefert ein Polygon des Bewegungsbereiches zurück.
	 */
	public Polygon getPolygon() {
		Polygon polygon = new Polygon();
		Iterator iter = _polygonNodes.iterator();
		while (iter.hasNext()) {
			Position node = (Position) iter.next();
			// The int cast truncates toward zero: 3.9 becomes 3 and -0.5 becomes 0.
			polygon.addPoint((int) node.getX(), (int) node.getY());
		}
		return polygon;
	}
	
	/**
	 * Setzt das Objekt mit den Informationen über die Bewegungen des Bewegungsbereiches.<br>
	 * Das Objket speichert alle Bewegungen eines Bewegungsbereiches in einem Zeitfenster.
	 * @param timeScheduler Beinhaltet die Bewegungen des Bewegungsbereiches in einem Zeitfenster
	 */
	public void setTimeScheduler(TimeScheduler timeScheduler) {
		_timeScheduler = timeScheduler;
	}

	/**
	 * Ermittelt das Objekt aus dem Bewegungsbereich, welches die Bewegungen in einem Zeitfenster entaellt.
	 * @return Liefert das Objekt mit den Bewegungen innerhalb des Bewegungsbereiches zurück
	 */
	public TimeScheduler getTimeScheduler() {
		return _timeScheduler;
	}
	
	/**
	 * Diese Methode erstellt den nächsten Time Slot.
	 *
	 * Ohne vorhandene Time Slots wird die Position des Bereiches als Ausgangspunkt genommen,
	 * sonst das Ende des letzten Time Slots.
	 * @return Liefert einen neuen Time Slot ab der aktuellen Position des Bewegungsbereiches zurück
	 */
	public TimeSlot getTimeSlot() {
		// Key -1 means the scheduler is empty. The first slot starts at the bounding-box centre at
		// time 0; later slots start where and when the last one stopped.
		if (_timeScheduler.getLastKey() == -1) {	//first element
			return new TimeSlot(getPosition());
		} else {
			return new TimeSlot(_timeScheduler.getLastTimeSlot().getStopPosition(),_timeScheduler.getLastTimeSlot().getStopTime());
		}
	}
	
	/**
	 * Same start-point choice as getTimeSlot, without building a slot.
	 */
	public Position getTimeSlotPosition() {
		if (_timeScheduler.getLastKey() == -1) {	//first element
			return getPosition();
		} else {
			return _timeScheduler.getLastTimeSlot().getStopPosition();
		}
	}
}
