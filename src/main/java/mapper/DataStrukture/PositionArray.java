package mapper.DataStrukture;

import java.util.ArrayList;

/**
 * Sammelt Positionen in Karteneinheiten und liefert sie als Bildschirmpunkte zurueck,
 * z.B. fuer Graphics.fillPolygon.
 */
public class PositionArray {
	/**
	 * Holds only Position objects; getX and getY cast each entry back.
	 */
	private ArrayList _positions = new ArrayList();
	private double _zrx;
	/**
	 * Fixed for the array's lifetime, since there is no setter; other factors need a new array.
	 */
	private double _zry;

	/**
	 * @param zrx, zry Faktoren fuer die Massstabsberechnung
	 */
	public PositionArray(double zrx, double zry) {
		_zrx = zrx;
		_zry = zry;
	}

	/**
	 * Haengt eine Position an.
	 * @param position Position in Karteneinheiten
	 */
	public void setPosition(Position position) {
		_positions.add(position);
	}

	/**
	 * @return Liefert alle X-Koordinaten in Bildschirmpixeln zurueck
	 */
	public int[] getPointsX() {
		// With no positions added, both point arrays come back empty.
		int[] points = new int[getLength()];
		for (int i = 0; i < points.length; i++) {
			points[i] = getX(i);
		}
		return points;
	}

	/**
	 * @return Liefert alle Y-Koordinaten in Bildschirmpixeln zurueck
	 */
	public int[] getPointsY() {
		int[] points = new int[getLength()];
		for (int i = 0; i < points.length; i++) {
			points[i] = getY(i);
		}
		return points;
	}

	/**
	 * @return Liefert die Anzahl der Positionen zurueck
	 */
	public int getLength() {
		return _positions.size();
	}

	/**
	 * @param i Index der Position
	 * @return Liefert die X-Koordinate der Position in Bildschirmpixeln zurueck
	 */
	public int getX(int i) {
		// The int cast truncates toward zero: 10 * 1.5 gives 15, and 7 * 1.5 = 10.5 gives 10.
		return (int) (((Position) _positions.get(i)).getX() * _zrx);
	}

	/**
	 * @param i Index der Position
	 * @return Liefert die Y-Koordinate der Position in Bildschirmpixeln zurueck
	 */
	public int getY(int i) {
		return (int) (((Position) _positions.get(i)).getY() * _zry);
	}
}
