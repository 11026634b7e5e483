package mapper.DataStrukture;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Speichert eine Position im System.
 * Diese Klasse stellt Methoden bereit,um eine Position zu speichern.<br>
 * Es stehen Methoden zur Verfuegung mit denen auf einen dieser gespeicherten Punkte ueberprueft werden kann,<br>
 * um festzustellen, ob eine Kollision vorliegt.
 * <i>Bsp. Position - x = 3, y = 6</i>
 */
public class Position {
	private double _x;
	private double _y;
	
	/**
	 * Starts at (-1, -1); ValueNew keeps this as its initial dimension.
	 */
	public Position() {
		_x = -1;
		_y = -1;
	}
	
	public Position(Position position) {
		_x = position.getX();
		_y = position.getY();
	}
	
	public Position(double x, double y) {
		_x = x;
		_y = y;
	}
	
	public double getX() {
		return _x;
	}
	
	public double getY() {
		return _y;
	}
	
	public void setX(double x) {
		_x = x;
	}
	
	public void setY(double y) {
		_y = y;
	}
	
	/**
	 * This overloads equals rather than overriding equals(Object), so hash sets and maps still
	 * compare Positions by identity. Coordinates must match exactly.
	 */
	public boolean equals(Position position) {	//true when anothers position at same place
		if (_x != position.getX()) {
			return false;
		} else if (_y != position.getY()) {
			return false;
		} else {
			return true;
		}
	}
	
	public String toString() {
		// Locale.ENGLISH forces a dot as the decimal separator. The pattern keeps two decimals:
		// (3.456, 6) prints "( 3.46, 6.00 )".
		DecimalFormat dec = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
		dec.applyPattern("######0.00");
		return new StringBuffer("( ").append(dec.format(_x)).append(", ").append(dec.format(_y)).append(" )").toString();
	}
}
