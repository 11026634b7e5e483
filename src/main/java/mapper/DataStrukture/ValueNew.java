package mapper.DataStrukture;

import java.io.File;

/**
 * Dient der Speicherung aller relevanten Informationen über ein Szenario für den Netzwerksimulator.
 * Hier werden alle wichtigen Daten für die Simulation hinterlegt.
 */
public class ValueNew {
	private String _szenarioName;
	private File _imageFile;
	/**
	 * Dimension starts at (-1, -1) and the scale relationship at (1, 1).
	 */
	private Position _dimension = new Position();
	private Position _relationship = new Position(1,1);
	private double _simulationTime;

	/**
	 * Speichert eine Vorlage für die wichtigsten Daten.
	 */
	public ValueNew() {
		// Defaults for a new scenario. The simulation time becomes the limit of every
		// TimeScheduler that ValueTable creates.
		_szenarioName = "Default Simulation";
		_simulationTime = 1000.0;
	}

	/**
	 * Legt wichtige Informationen zur weiteren Verwendung bei der Simulation ab.
	 * @param valueNew Enthält alle wichtigen Daten für die Simulation
	 */
	public ValueNew(ValueNew valueNew) {
		_szenarioName = valueNew.getSzenarioName();
		_imageFile = valueNew.getImageFile();
		// Dimension and relationship get new Position objects, so later changes to the source's
		// positions do not carry over.
		_dimension = new Position(valueNew.getDimension());
		_relationship = new Position(valueNew.getRelationship());
		_simulationTime = valueNew.getSimulationTime();
	}

	/**
	 * Setzt vom Benutzer den Namen des Szenarios fest.
	 * @param szenarioName Enthält den Namen des Szenarios
	 */
	public void setSzenarioName(String szenarioName) {
		_szenarioName = szenarioName;
	}

    
	/**
	 * @return Liefert den Namen des Szenarios zurück, welcher vom Benutzer gesetzt wurde
	 */
	public String getSzenarioName() {
		return _szenarioName;
	}

	/**
	 * Setzt die Dimension für das Szenario fest
	 * @param dimension Enthält die Dimensionen
	 */
	public void setDimension(Position dimension) {
		// Stores a copy, so later changes to the argument are not seen here. setRelationship keeps
		// the object it is given.
		_dimension = new Position(dimension);
	}

	/**
	 * Liefert die Dimensionen des Szenarios zurück.
	 * @return Gibt die im Szenario festgelegten Dimensionen zurück
	 */
	public Position getDimension() {
		return _dimension;
	}

	/**
	 * Setzt die Simulationzeit für eine Simulation fest.
	 * @param simulationTime Enthält die Simulationzeit für eine Simulation
	 */
	public void setSimulationTime(double simulationTime) {
		_simulationTime = simulationTime;
	}

	/**
	 * Liefert die Simulationzeit der Simulation zurück.
	 * @return Gibt die im Szenario festgelegte Zeit der Simulation zurück
	 */
	public double getSimulationTime() {
		return _simulationTime;
	}
	
	public Position getRelationship() {
		return _relationship;
	}
	
	public void setRelationship(Position relationship) {
		_relationship = relationship;
	}
	
	public void setImageFile(File imagefile) {
		_imageFile = imagefile;
	}
	
	public File getImageFile() {
		return _imageFile;
	}
}
