package mapper.GUIComponents;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;
import java.util.HashSet;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

import mapper.DataStrukture.Node;
import mapper.DataStrukture.Position;
import mapper.DataStrukture.TimeSlot;
import mapper.DataStrukture.ValueNew;
import mapper.DataStrukture.ValueTable;

/**
 * The modal dialogs of GUIMain: a new scenario, nodes, the time slot of a path,
 * a message and the choice of a picture.
 * Each one is laid out in its constructor and keeps its results after dispose().
 */
public class DeclarationDialogs extends JDialog implements ActionListener {
	/**
	 * Stays true unless OK or the file chooser's approval is pressed. Closing by Cancel, the close
	 * box or the chooser's cancel all read as canceled.
	 */
	private boolean _canceled = true;
	/**
	 * Any number of rows in two columns, so components must be added in label/field pairs to line
	 * up.
	 */
	private JPanel _fields = new JPanel(new GridLayout(0, 2, 5, 5));
	private JTextField _szenarioName;
	private JSpinner _width, _height, _simulationTime, _numberOfNodes, _stopTime, _speed;
	private JCheckBox _randomStartPoint, _randomMovement;
	private JRadioButton _byStopTime;
	private JFileChooser _fileChooser;
	private ValueTable _valueTable;
	private TimeSlot _timeSlot;

	/**
	 * The dialog of a new scenario: its name, its size in metres and its simulation time.
	 * @param owner The main window
	 * @param windowText "New"
	 */
	public DeclarationDialogs(JFrame owner, String windowText) {
		// Modal: a setVisible(true) on the dialog blocks until actionPerformed disposes it.
		super(owner, windowText, true);
		ValueNew valueNew = new ValueNew();
		_szenarioName = new JTextField(valueNew.getSzenarioName(), 15);
		addRow("Scenario name", _szenarioName);
		_width = addRow("Width (m)", 600, 1);
		_height = addRow("Height (m)", 400, 1);
		_simulationTime = addRow("Simulation time (s)", valueNew.getSimulationTime(), 0.1);
		finish(_fields, true);
	}

	/**
	 * The dialog of new nodes: how many, whether their start point and their movement are random.
	 * @param owner The main window
	 * @param windowText "Node"
	 * @param zrx, zry The current factors of the map, not needed to make nodes
	 */
	public DeclarationDialogs(JFrame owner, String windowText, double zrx, double zry) {
		super(owner, windowText, true);
		// At least one node, in steps of one; this model holds Integer values.
		_numberOfNodes = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
		addRow("Number of nodes", _numberOfNodes);
		_randomStartPoint = new JCheckBox();
		addRow("Random start point", _randomStartPoint);
		_randomMovement = new JCheckBox();
		addRow("Random movement", _randomMovement);
		finish(_fields, true);
	}

	/**
	 * The dialog of a path's time slot: its stop time or its speed.
	 * @param owner The main window
	 * @param windowText "TimeScheduler"
	 * @param timeSlot The slot with its start position, stop position and start time
	 */
	public DeclarationDialogs(JFrame owner, String windowText, TimeSlot timeSlot) {
		super(owner, windowText, true);
		_timeSlot = timeSlot;
		addRow("Start position", new JLabel(timeSlot.getStartPosition().toString()));
		addRow("Stop position", new JLabel(timeSlot.getStopPosition().toString()));
		addRow("Start time (s)", new JLabel(String.valueOf(timeSlot.getStartTime())));
		_byStopTime = new JRadioButton("Stop time (s)", true);
		JRadioButton bySpeed = new JRadioButton("Speed (km/h)");
		ButtonGroup group = new ButtonGroup();
		group.add(_byStopTime);
		group.add(bySpeed);
		// The stop time starts 10 s after the slot's start and cannot go below it.
		_stopTime = spinner(timeSlot.getStartTime() + 10, timeSlot.getStartTime());
		// The speed is at least 0.1 km/h, so it is never zero.
		_speed = spinner(5.0, 0.1);
		_fields.add(_byStopTime);
		_fields.add(_stopTime);
		_fields.add(bySpeed);
		_fields.add(_speed);
		finish(_fields, true);
	}

	/**
	 * A message.
	 * @param owner The main window
	 * @param dialogNum 0 for an error, else an information such as the About box
	 * @param windowText The title
	 * @param descriptionText The text, line breaks kept
	 */
	public DeclarationDialogs(JFrame owner, int dialogNum, String windowText, String descriptionText) {
		super(owner, windowText, true);
		// The text is rendered as HTML so its line breaks show. dialogNum 0 picks the error icon;
		// any other value picks the information icon.
		JLabel text = new JLabel("<html>" + descriptionText.replace("\n", "<br>") + "</html>",
				UIManager.getIcon(dialogNum == 0 ? "OptionPane.errorIcon" : "OptionPane.informationIcon"), JLabel.LEFT);
		// There is no Cancel button, so only OK or the close box end this dialog.
		finish(text, false);
	}

	/**
	 * The choice of a picture file.
	 * @param owner The main window
	 * @param dialogNum 5
	 * @param windowText The title
	 */
	public DeclarationDialogs(JFrame owner, int dialogNum, String windowText) {
		super(owner, windowText, true);
		_fileChooser = new JFileChooser();
		_fileChooser.setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
		// The chooser's own approve and cancel buttons call actionPerformed; this dialog has no OK
		// button of its own.
		_fileChooser.addActionListener(this);
		getContentPane().add(_fileChooser);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Closes the dialog: OK or the file chooser's approval keep what was chosen.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Any other command, such as Cancel, still closes the dialog but leaves _canceled as it
		// was.
		if (ae.getActionCommand().equals("OK") || ae.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
			_canceled = false;
		}
		dispose();
	}

	/**
	 * @return True when the user closed the dialog with Cancel or the window's close box
	 */
	public boolean isCanceled() {
		return _canceled;
	}

	/**
	 * @return The scenario made from the fields of the New dialog
	 */
	public ValueNew getValue_New() {
		// Reads the fields after dispose(); the components keep their values.
		ValueNew valueNew = new ValueNew();
		valueNew.setSzenarioName(_szenarioName.getText());
		valueNew.setDimension(new Position(number(_width), number(_height)));
		valueNew.setSimulationTime(number(_simulationTime));
		return valueNew;
	}

	/**
	 * @param valueTable Holds the scenario whose simulation time the new nodes get
	 */
	public void setValueTable(ValueTable valueTable) {
		_valueTable = valueTable;
	}

	/**
	 * @return True when the nodes are placed by hand, false when their start point is random
	 */
	public boolean getSet() {
		// Only for the Node dialog; in the others _randomStartPoint is null.
		return !_randomStartPoint.isSelected();
	}

	/**
	 * @return How many nodes are made
	 */
	public int getNumberOfNodes() {
		return (int) number(_numberOfNodes);
	}

	/**
	 * @return The template node when the nodes are placed by hand, else all nodes with a random start point
	 */
	public HashSet<Node> getNodeList() {
		HashSet<Node> nodes = new HashSet<Node>();
		// Placed by hand, only one template node is made whatever the count says. With random
		// start points, all of them are made.
		int count = getSet() ? 1 : getNumberOfNodes();
		for (int i = 0; i < count; i++) {
			// setValueTable must be called first. Each node gets the scenario's simulation time.
			Node node = new Node(_valueTable.getValueNew().getSimulationTime());
			node.setRandomStartPoint(!getSet());
			node.setRandomMovement(_randomMovement.isSelected());
			nodes.add(node);
		}
		return nodes;
	}

	/**
	 * @return The time slot made from its stop time or from its speed, as the user chose
	 */
	public TimeSlot getTimeSlot() {
		// The two TimeSlot constructors take their arguments in different orders: start time, stop
		// time, positions here; speed, positions, start time below.
		if (_byStopTime.isSelected()) {
			return new TimeSlot(_timeSlot.getStartTime(), number(_stopTime), _timeSlot.getStartPosition(), _timeSlot.getStopPosition());
		}
		// The speed is in km/h. For example, 100 m at 36 km/h (10 m/s) from a start at 10 s gives
		// a stop time of 20 s.
		return new TimeSlot(number(_speed), _timeSlot.getStartPosition(), _timeSlot.getStopPosition(), _timeSlot.getStartTime());
	}

	/**
	 * @return The chosen picture file
	 */
	public File getImageFile() {
		return _fileChooser.getSelectedFile();
	}

	private JSpinner addRow(String label, double value, double minimum) {
		JSpinner spinner = spinner(value, minimum);
		addRow(label, spinner);
		return spinner;
	}

	private JSpinner spinner(double value, double minimum) {
		// Step 1.0 up to Double.MAX_VALUE; this model holds Double values.
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, minimum, Double.MAX_VALUE, 1.0));
		((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setColumns(10);
		return spinner;
	}

	private void addRow(String label, JComponent field) {
		_fields.add(new JLabel(label));
		_fields.add(field);
	}

	/**
	 * commitEdit takes text still being typed, as when OK is clicked without leaving the field. On
	 * a parse error, the last valid number stays.
	 */
	private double number(JSpinner spinner) {
		try {
			spinner.commitEdit();
		} catch (ParseException e) {
			// the field keeps its last valid number
		}
		// Read through Number, so both the Integer node count and the Double fields work.
		return ((Number) spinner.getValue()).doubleValue();
	}

	private void finish(JComponent content, boolean withCancel) {
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(content, BorderLayout.CENTER);
		JPanel buttons = new JPanel();
		JButton ok = new JButton("OK");
		ok.addActionListener(this);
		buttons.add(ok);
		if (withCancel) {
			JButton cancel = new JButton("Cancel");
			cancel.addActionListener(this);
			buttons.add(cancel);
		}
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter presses OK.
		getRootPane().setDefaultButton(ok);
		pack();
		// With a null owner, the dialog is centred on the screen.
		setLocationRelativeTo(getOwner());
	}
}
