/*
 * Holds one node of the scenario: its position, flags for random start and random movement, an
 * internal name number, and a TimeScheduler of movement slots. New slots are chained onto the last
 * recorded one, and setPosition restarts that chain.
 */
package mapper.DataStrukture;

public class Node {
	private Position _position;
	private TimeScheduler _timeScheduler = null;
	private int _nodeNameNumber; //just for the internal use (controlMap)
	private boolean _randomStartPoint;
	private boolean _randomMovement;
	
	public Node(double simulationTime) {
		_position = new Position();
		_randomStartPoint = false;
		_randomMovement = false;
		_timeScheduler = new TimeScheduler(simulationTime);
	}
	
	/**
	 * Shares the source's Position object but starts an empty scheduler, so recorded slots are not
	 * carried over.
	 */
	public Node(Node node, double simulationTime) {
		_position = node.getPosition();
		_randomStartPoint = node.isRandomStartPoint();
		_randomMovement = node.getRandomMovement();
		_timeScheduler = new TimeScheduler(simulationTime);
	}
	
	public Node(double x, double y, double simulationTime) {
		_position = new Position(x, y);
		_randomStartPoint = false;
		_randomMovement = false;
		_timeScheduler = new TimeScheduler(simulationTime);
	}
	
	public void setTimeScheduler(TimeScheduler timeScheduler) {
		_timeScheduler	= timeScheduler;
	}
	
	public TimeScheduler getTimeScheduler() {
		return _timeScheduler;
	}
	
	/**
	 * With no slots yet, the new slot starts at the node's position at time 0; otherwise it begins
	 * where and when the last slot stopped.
	 */
	public TimeSlot getTimeSlot() {
		if (_timeScheduler.getLastKey() == -1) {	//first element
			return new TimeSlot(_position);
		} else {
			return new TimeSlot(_timeScheduler.getLastTimeSlot().getStopPosition(),_timeScheduler.getLastTimeSlot().getStopTime());
		}
	}

	public Position getTimeSlotPosition() {
		if (_timeScheduler.getLastKey() == -1) {	//first element
			return _position;
		} else {
			return _timeScheduler.getLastTimeSlot().getStopPosition();
		}
	}
	
	public void setPosition(Position position) {
		// Recorded slots start from the old position, so they are dropped by replacing the
		// scheduler with an empty one of the same simulation time.
		_timeScheduler = new TimeScheduler(_timeScheduler.getSimTime());
		_position = position;
	}
	
	public Position getPosition() {
		return _position;
	}
	
	public void setRandomStartPoint (boolean randomStartPoint) {
		if (randomStartPoint) {
			// A random start point keeps no fixed position; ValueTable skips such nodes before
			// hit-testing them.
			_position = null;
		}
		_randomStartPoint = randomStartPoint;
	}
	
	public boolean isRandomStartPoint () {
		return _randomStartPoint;
	}
	
	public void setRandomMovement (boolean randomMovement) {
		_randomMovement = randomMovement;
	}
	
	public boolean getRandomMovement () {
		return _randomMovement;
	}
	
	/**
	 * Typumwandlung um eine individuelle Namensnummer an den Knoten zu vergeben.<br>
	 * Bsp. ueber der Karte moechte folgender Name angezeigt werden <i>node_1</i>
	 * @param nameNumber Enthält einen Integerwert
	 */
	public void setName(int nameNumber) {
		_nodeNameNumber = nameNumber;
	}
	
	/**
	 * @return Liefert einen int Wert, der fuer den Namen eines Knotens steht
	 */
	public int getName() {
		return _nodeNameNumber;
	}
	
	/**
	 * The int casts truncate toward zero, so a hit needs each difference strictly between -5 and
	 * 5: cursor (103.7, 50) against node (100, 50) gives x = 3, y = 0, true.
	 */
	public boolean isPointInNode(Position cursorPosition) {	//select this node?
		int x = (int)(cursorPosition.getX() - _position.getX());
		int y = (int)(cursorPosition.getY() - _position.getY());
		if (x > -5 && x < 5 && y > -5 && y < 5) {
			return true;
		} else {
			return false;
		}
	}
}
