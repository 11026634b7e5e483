package mapper.DataStrukture;

import java.util.ArrayList;

/**
 * Ordered slots of one moving object up to the simulation time. Keys are list indices from 0 to
 * Size() - 1.
 */
public class TimeScheduler {
	ArrayList _timeSlotList = null;
	/**
	 * Stays -1 until the first slot is added, then is always 0.
	 */
	int _firstElement = -1;
	int _lastElement = -1;
	double _simulationTime;
	/**
	 * Once true, setTimeSlot rejects every further slot.
	 */
	boolean _noElementsAnymore = false;
	
	public TimeScheduler(double simulationTime) {
		_simulationTime = simulationTime;
		_timeSlotList = new ArrayList();
	}
	
	public double getSimTime() {
		return _simulationTime;
	}
	
	/**
	 * <b>TimeSlot<b> - Observe the condition of time slots.
	 *	<ul>
	 *		<li>position (position of rectangle)</li>
	 *		<li>incrementation of simTime (variance time difference)</li>
	 *		<li>speed (speed of rectangle - is relative to position)</li>
	 *	</ul>
	 * 
	 * Priority of TimeSlots is the order of input. When a TimeSlot starts before its predecessor stops,
	 * its start time is moved to the stop time of the predecessor.
	 * 
	 * @param timeSlot contains a timeslot from a NT-Rectangle
	 * 
	 * @return true when last TimeSlot could be set otherwise it will return false
	 */
	public boolean setTimeSlot (TimeSlot timeSlot) {
		if (_noElementsAnymore) { //TimeScheduler is filled to the max
			return false;
		} else {
			if (_lastElement != -1) { //first element set
				TimeSlot slot = (TimeSlot) _timeSlotList.get(_lastElement);
				// Overlapping slots are pushed back: if the last slot stops at 10 and the new one
				// starts at 8, the new one starts at 10 and its speed is recomputed.
				if (slot.getStopTime() > timeSlot.getStartTime()) {	//check skipping TimeSlots
					timeSlot.setStartTime(slot.getStopTime());
				}
			}
			if (_firstElement == -1) { //first element set
				_firstElement++;
			}
			// A slot starting at or after the simulation time becomes a zero-length, stationary
			// slot at the simulation time. It is still stored and closes the scheduler.
			if (timeSlot.getStartTime() >= _simulationTime) { //when start time after simTime
				_noElementsAnymore = true;
				timeSlot.setStopPosition(timeSlot.getStartPosition());
				timeSlot.setStartTime(_simulationTime);
				timeSlot.setStopTime(_simulationTime);
			}
			// A slot crossing the simulation time is cut at the simulation time and kept at its
			// start position. The stop position is reset before setStopTime, so the recomputed
			// speed is 0.
			if (timeSlot.getStopTime() >= _simulationTime) { //when stop time after simTime
				_noElementsAnymore = true;
				timeSlot.setStopPosition(timeSlot.getStartPosition());
				timeSlot.setStopTime(_simulationTime);
			}
			_timeSlotList.add(timeSlot);
			_lastElement++;
			return true;
		}
	}

	/**
	 * @return delivers the first element key
	 */
	public int getFirstKey () {
		return _firstElement;
	}

	/**
	 * @return delivers the first time slot
	 */
	public TimeSlot getFirstTimeSlot () {
		return (TimeSlot) _timeSlotList.get(_firstElement);
	}

	/**
	 * @return delivers the last element key
	 */
	public int getLastKey () {
		return _lastElement;
	}

	/**
	 * @return delivers the final time slot
	 */
	public TimeSlot getLastTimeSlot () {
		return (TimeSlot) _timeSlotList.get(_lastElement);
	}
	
	/**
	 * @return delivers the time slot
	 */
	public TimeSlot getTimeSlot (int key) {
		return (TimeSlot) _timeSlotList.get(key);
	}
	
	/**
	 * return the successor key - -1 when the key is the last one
	 */
	public int getSuccessor (int key) {
		// Keys are contiguous, so the successor is key + 1 until the last key.
		if (key >= _lastElement) {
			return -1;
		} else {
			return key+1;
		}
	}
	
	/**
	 * Determine the Size of Time Slots imported
	 * @return the Size of the Time Slots - no Time Slots = 0
	 */
	public int Size () {
		// Derived from the last index: an empty scheduler has last key -1 and size 0.
		return _lastElement + 1;
	}
	
	public boolean isNoElementsAnymore () {
		return _noElementsAnymore;
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("TimeScheduler[");
		buffer.append("_timeSlotList = ").append(_timeSlotList);
		buffer.append(", _firstElement = ").append(_firstElement);
		buffer.append(", _lastElement = ").append(_lastElement);
		buffer.append(", _simulationTime = ").append(_simulationTime);
		buffer.append(", _noElementsAnymore = ").append(_noElementsAnymore);
		buffer.append("]");
		return buffer.toString();
	}
}
