package mapper.DataStrukture;

/**
 * This class observes status of an rectangle in a time range
 */
public class TimeSlot {
	/**
	 * State of one object over a time range. Speed is in km/h, so distances count as metres and
	 * times as seconds.
	 */
	private Position _startPosition;
	private Position _stopPosition;
	private double _startTime;
	private double _stopTime;
	private double _speed;
	
	public TimeSlot() {
		_startPosition = null;
		_stopPosition = null;
		_startTime = 0.0;
		_stopTime = 0.0;
		_speed = 0.0;
	}
	
	public TimeSlot(TimeSlot timeSlot) {
		_startPosition = timeSlot.getStartPosition();
		_stopPosition = timeSlot.getStopPosition();
		_startTime = timeSlot.getStartTime();
		_stopTime = timeSlot.getStopTime();
		_speed = timeSlot.getSpeed();
	}

	public TimeSlot(Position startPosition) {
		_startPosition = startPosition;
		_stopPosition = null;
		_startTime = 0.0;
		_stopTime = 0.0;
		_speed = 0.0;
	}
	
	public TimeSlot(Position startPosition, double startTime) {
		_startPosition = startPosition;
		_stopPosition = null;
		_startTime = startTime;
		// Zero-length slot. The stop position stays null until set.
		_stopTime = startTime;
		_speed = 0.0;
	}
	
	/**
	 * Constructor to create TimeSlot only with speed. Works like a lower/higher check. 
	 * 
	 */
	public TimeSlot(double speed, Position startPosition, Position stopPosition, double startTime) {
		_startPosition = startPosition;
		_stopPosition = stopPosition;
		_startTime = startTime;
		// Negative speed is clamped to 0. Speed 0 between distinct positions makes computeTime
		// divide by zero, giving an infinite stop time.
		if (speed < 0) {
			speed = 0;
		}
		_speed = speed;
		_stopTime = computeTime();
	}
	
	/**
	 * Constructor to create TimeSlot only with stopTime.<br>
	 * Works like a lower/higher check. 
	 * @param stopTime delivers represents the stop time of rectangle
	 *
	 */
	public TimeSlot(double startTime, double stopTime, Position startPosition, Position stopPosition) {
		_startPosition = startPosition;
		_stopPosition = stopPosition;
		_startTime = startTime;
		// A stop time before the start time is raised to the start time. Zero duration over a
		// nonzero distance then gives an infinite speed.
		if (_startTime > stopTime) {
			stopTime = _startTime;
		}
		_stopTime = stopTime;
		_speed = computeSpeed();
	}

	/**
	 * Sets the start position of rectangle and recomputes the speed.
	 */
	public void setStartPosition(Position startPosition) {
		_startPosition = startPosition;
		// computeSpeed reads both positions, so the stop position must already be set when this is
		// called.
		_speed = computeSpeed();
	}
	
	/**
	 * @return represents the start position of rectangle
	 */
	public Position getStartPosition() {
		return _startPosition;
	}

	/**
	 * Put in a Stop Position - it could be used to calculate the speed.
	 * 
	 * Order is important: first startPosition, second stopPosition, third startTime
	 */
	public void setStopPosition(Position stopPosition) {
		// Does not recompute the speed; the new stop position only affects speed after the next
		// start-time or stop-time setter call.
		_stopPosition = stopPosition;
		return;
	}
	
	/**
	 * @return delivers the StopPosition of rectangle
	 */
	public Position getStopPosition() {
		return _stopPosition;
	}

	/**
	 * @return delivers the start time of rectangle
	 */
	public double getStartTime() {
		return _startTime;
	}
	
	/**
	 * Sets the start time of rectangle and recomputes the speed.
	 */
	public void setStartTime(double startTime) {
		_startTime = startTime;
		_speed = computeSpeed();
	}

	/**
	 * Put in a Stop Time - it could be used to calculate the speed.
	 * 
	 * Order is important: first startPosition, second stopPosition, third startTime
	 */
	public void setStopTime(double stopTime) {
		_stopTime = stopTime;
		_speed = computeSpeed();
		return;
	}

	/**
	 * @return delivers the stop time of rectangle
	 */
	public double getStopTime() {
		return _stopTime;
	}
	
	/**
	 * @return the speed - speed is always km/h
	 */
	public double getSpeed() {
		 return _speed;
	}

	/**
	 * @return true when computable
	 */
	private boolean canCompute() {
		if ((_startTime > -1) && ((_stopTime > -1) || (_speed > -1))) {
			return true;
		}
		return false;
	}
	
	/**
	 * @return the length of a line in meters - length from startPosition to stopPosition
	 */
	private double lineLength(Position startPosition, Position stopPosition)  {
		// Euclidean distance: (0,0) to (3,4) is 5.
		double xDistance = Math.abs(startPosition.getX() - stopPosition.getX());
		double yDistance = Math.abs(startPosition.getY() - stopPosition.getY());
		return Math.sqrt((xDistance * xDistance) + (yDistance * yDistance));
	}
	
	/**
	 * this is the method for compute the speed
	 * @return the computed speed - this is only a computation
	 */
	private double computeSpeed() {
			double distance = lineLength(_startPosition, _stopPosition);
			// Returning early keeps a stationary slot with equal times at speed 0 instead of 0/0.
			if (distance == 0) {	//no movement, even in no time
				return 0.0;
			}
			double time = _stopTime - _startTime;
			// The factor 3.6 turns metres per second into km/h: 100 m over 10 s gives 36.
			return ((distance * 3.6) / time);
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("TimeSlot[");
		buffer.append("_startPosition = ").append(_startPosition);
		buffer.append(", _stopPosition = ").append(_stopPosition);
		buffer.append(", _startTime = ").append(_startTime);
		buffer.append(", _stopTime = ").append(_stopTime);
		buffer.append(", _speed = ").append(_speed);
		buffer.append("]");
		return buffer.toString();
	}
	
	/**
	 * this is the method for compute the time
	 * @return the computed time - this is only a computation
	 */
	private double computeTime() {
			double distance = lineLength(_startPosition, _stopPosition);
			// Inverse of computeSpeed: 100 m at 36 km/h stops 10 s after the start time.
			return (_startTime + ((distance * 3.6) / _speed));
	}
}
