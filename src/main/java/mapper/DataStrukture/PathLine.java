package mapper.DataStrukture;

/**
 * Speichert eine Linie von einer Quelle zu einer Senke, die PaintingArea in Bildschirmpixeln zeichnet.<br>
 * Wird die Quelle in Karteneinheiten uebergeben, so wird sie mit dem aktuellen Massstab
 * in Bildschirmpixel umgerechnet, auch nachdem gezoomt wurde.
 */
public class PathLine {
	private Position _source;
	private Position _sink;
	/**
	 * Stay 1.0 for a line built from two screen points, so getSource hands its start back
	 * unscaled.
	 */
	private double _zrx = 1.0;
	private double _zry = 1.0;

	/**
	 * Linie zwischen zwei Punkten in Bildschirmpixeln, z.B. fuer das gezogene Rechteck.
	 * @param source Anfangspunkt der Linie
	 * @param sink Endpunkt der Linie
	 */
	public PathLine(Position source, Position sink) {
		_source = source;
		_sink = sink;
	}

	/**
	 * Linie, die an der Position eines Knotens oder Bewegungsbereiches beginnt.
	 * @param source Anfangspunkt in Karteneinheiten
	 * @param zrx, zry Faktoren fuer die Massstabsberechnung
	 */
	public PathLine(Position source, double zrx, double zry) {
		_source = source;
		_zrx = zrx;
		_zry = zry;
	}

	/**
	 * Setzt den Endpunkt der Linie und den aktuellen Massstab.
	 * @param sink Endpunkt in Bildschirmpixeln, z.B. die Mausposition
	 * @param zrx, zry Faktoren fuer die Massstabsberechnung
	 */
	public void setSink(Position sink, double zrx, double zry) {
		_sink = sink;
		_zrx = zrx;
		_zry = zry;
	}

	/**
	 * @return Liefert den Anfangspunkt der Linie in Bildschirmpixeln zurueck
	 */
	public Position getSource() {
		// Scaled anew on every call with the factors last set, so the start follows a zoom. For
		// example, (100, 50) at 1.5 and 2.0 gives (150, 100).
		return new Position(_source.getX() * _zrx, _source.getY() * _zry);
	}

	/**
	 * @return Liefert den Endpunkt der Linie in Bildschirmpixeln zurueck
	 */
	public Position getSink() {
		// Not scaled, because the sink is already in pixels. It is null until setSink is called on
		// a line built from a map position.
		return _sink;
	}
}
