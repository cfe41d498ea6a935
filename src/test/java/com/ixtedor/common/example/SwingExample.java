/*
 * Builds one Swing window over a small in-memory ontology and drives its controls from the calling
 * thread. Each GUI change goes through edt or the SwingDriver helpers, which type into, enter,
 * leave, find and approve components. run builds the ontology, creates the Screen on the event
 * thread, and then calls its step methods in a fixed order, because later steps read state the
 * constructor leaves: chartPanel and the pointer top. Modal dialogs are opened with invokeLater
 * and found with waitForWindow or waitForChooser, and their answers come back through atomic
 * references that the calling thread polls.
 */
package com.ixtedor.common.example;

import static com.ixtedor.common.swing.SwingDriver.approve;
import static com.ixtedor.common.swing.SwingDriver.edt;
import static com.ixtedor.common.swing.SwingDriver.enter;
import static com.ixtedor.common.swing.SwingDriver.find;
import static com.ixtedor.common.swing.SwingDriver.leave;
import static com.ixtedor.common.swing.SwingDriver.type;
import static com.ixtedor.common.swing.SwingDriver.waitForChooser;
import static com.ixtedor.common.swing.SwingDriver.waitForWindow;

import com.ixtedor.common.export.ExportConfigImpl;
import com.ixtedor.common.gui.NullDescriptionGUI;
import com.ixtedor.common.gui.StandardDescriptionGUI;
import com.ixtedor.common.image.ChartPaintDecorator;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.ImagePreview;
import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.BigPoint;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.image.gui.shapes.component.ArrowComponent;
import com.ixtedor.common.image.gui.shapes.component.BigPointComponent;
import com.ixtedor.common.image.gui.shapes.component.LabelComponent;
import com.ixtedor.common.image.gui.shapes.component.MeasureBarComponent;
import com.ixtedor.common.image.gui.shapes.component.PolygonComponent;
import com.ixtedor.common.image.viewer.ZoomablePictureViewer;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueStringImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyAttributeImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyConceptImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyImpl;
import com.ixtedor.common.swing.DelayBox;
import com.ixtedor.common.swing.DesktopPaneHelper;
import com.ixtedor.common.swing.DinamicMenu;
import com.ixtedor.common.swing.FrameHelper;
import com.ixtedor.common.swing.ImageExporter;
import com.ixtedor.common.swing.ImagePercentualConfig;
import com.ixtedor.common.swing.JButtonIxtedor;
import com.ixtedor.common.swing.JComboBoxAttributes;
import com.ixtedor.common.swing.JComboBoxConcepts;
import com.ixtedor.common.swing.JComboBoxConceptsNonNumericAttrib;
import com.ixtedor.common.swing.JFormattedTextFieldDate;
import com.ixtedor.common.swing.JLabelMultiline;
import com.ixtedor.common.swing.JLabeledSeparator;
import com.ixtedor.common.swing.JListIxtedor;
import com.ixtedor.common.swing.JListPriority;
import com.ixtedor.common.swing.JListValue;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.swing.JTextFieldIxtedor;
import com.ixtedor.common.swing.JTextFieldNumber;
import com.ixtedor.common.swing.JTextFieldNumberCheck;
import com.ixtedor.common.swing.LFStandard;
import com.ixtedor.common.swing.ListDialog;
import com.ixtedor.common.swing.MenuItemHelper;
import com.ixtedor.common.swing.NumberCellEditor;
import com.ixtedor.common.swing.NumberFormatter;
import com.ixtedor.common.swing.OntologyMenuItem;
import com.ixtedor.common.swing.OutputFileCardinalityConfigPanel;
import com.ixtedor.common.swing.PointShape;
import com.ixtedor.common.swing.ScrollPopupMenuHelper;
import com.ixtedor.common.swing.SplashScreen;
import com.ixtedor.common.swing.TableHelper;
import com.ixtedor.common.swing.TimedOperationLauncher;
import com.ixtedor.common.swing.TypeSensitiveObject;
import com.ixtedor.common.swing.ValueListModel;
import com.ixtedor.common.swing.combobox.JComboBoxCompositionMainAttributes;
import com.ixtedor.common.swing.combobox.JComboBoxRestrictedValues;
import com.ixtedor.common.swing.descriptionplotting.PointShapeBar;
import com.ixtedor.common.swing.descriptionplotting.XYPointerAnnotationIxtedor;
import com.ixtedor.common.swing.filechooser.DirectoryChooser;
import com.ixtedor.common.swing.filechooser.ExcelFileFilter;
import com.ixtedor.common.swing.filechooser.GenericFileFilter;
import com.ixtedor.common.swing.filechooser.ImageSaveFileChooser;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The Swing part of the library as a desktop program uses it: a window with the text and number
 * fields, the ontology combos and lists, menus, a desktop, an annotated photo and a chart with
 * pointer annotations; each control gets typed into or chosen from, and the chart is exported to
 * PNG, JPEG, SVG and EMF through the library's save dialog. Needs a display (Xvfb here). Its files
 * go to the folder that the system property example.folder names (subfolder swing), else to a
 * temporary one.
 */
public final class SwingExample {

	private SwingExample() {
	}

	public static void run() throws Exception {
		// Without a display no window can be created, so the run prints a note and returns instead
		// of failing.
		if (GraphicsEnvironment.isHeadless()) {
			say("no display: the Swing controls need one (Xvfb)");
			return;
		}
		String given = System.getProperty("example.folder");
		File dir = given != null ? new File(given, "swing") : Files.createTempDirectory("common-swing").toFile();
		dir.mkdirs();
		// Files left by an earlier run are removed, so that the sizes printed later belong to this
		// run; delete returns false and keeps a subfolder that is not empty.
		for (File old : dir.listFiles()) {
			old.delete();
		}
		// configure is called with the Windows look and feel and then with null; the name printed
		// next shows which one is in effect afterwards.
		LFStandard.configure(new WindowsLookAndFeel());
		LFStandard.configure(null);
		say("look and feel: " + UIManager.getLookAndFeel().getName());

		DefaultOntologyImpl ontology = new DefaultOntologyImpl("Rocks");
		DefaultOntologyConceptImpl concept = new DefaultOntologyConceptImpl("Lithology");
		// Rock gets five defined string values, in this order, which the list, the menu and the
		// combos read later; Colour and the Fossil concept get none.
		DefaultOntologyAttributeImpl attribute = new DefaultOntologyAttributeImpl(concept, "Rock");
		for (String v : new String[] { "Sandstone", "Granite", "Limestone", "Shale", "Basalt" }) {
			attribute.addValidValue(new OntologyDefinedValueStringImpl(v));
		}
		concept.addAttribute(attribute);
		concept.addAttribute(new DefaultOntologyAttributeImpl(concept, "Colour"));
		ontology.addConcept(concept);
		ontology.addConcept(new DefaultOntologyConceptImpl("Fossil"));
		// Primary Composition holds three attributes; choices prints how many of them
		// JComboBoxCompositionMainAttributes lists, against 3.
		DefaultOntologyConceptImpl composition = new DefaultOntologyConceptImpl("Primary Composition");
		for (String name : new String[] { "Constituent name", "Habit", "Grain size" }) {
			composition.addAttribute(new DefaultOntologyAttributeImpl(composition, name));
		}
		ontology.addConcept(composition);

		// The window is built on the event thread and edt hands it back; the short sleep gives it
		// time to appear before the first keys are typed.
		Screen w = edt(() -> new Screen(ontology, attribute));
		Thread.sleep(500);
		w.fields();
		w.choices();
		w.listDialogAndWindows(dir);
		w.menusAndDesktop(dir);
		w.imageAndChart(dir);
		w.confirmExport();
		// One export per format, each through its own save dialog and all on the same chart panel.
		for (String ext : new String[] { "png", "jpg", "svg", "emf" }) {
			w.export(dir, ext);
		}
		edt(w.frame::dispose);
	}

	private static void say(String line) {
		System.out.println("SwingExample: " + line);
	}

	/** The window and what is done in it, step by step. */
	private static final class Screen {
		final JFrame frame = new JFrame("Common library example");
		final JStatusBar status = new JStatusBar();
		final JTextFieldIxtedor name = new JTextFieldIxtedor();
		/**
		 * Accepts integers in the closed range 1 to 100; fields types 42 into it.
		 */
		final JTextFieldNumber count = new JTextFieldNumber(JTextFieldNumber.NumberType.INTEGER,
				JTextFieldNumber.ComparisonType.CLOSED_CLOSED, 1, 100);
		final JTextFieldNumberCheck check = new JTextFieldNumberCheck();
		final JTextField percent = new JTextField("5");
		/**
		 * An integer formatter with a closed-open range; the constructor binds it to percent with
		 * bounds 0 and 10, matching the label "Percent [0..10)", and its messages go to the status
		 * bar.
		 */
		final NumberFormatter formatter = new NumberFormatter(NumberFormatter.NumberType.INTEGER,
				NumberFormatter.ComparisonType.CLOSED_OPEN);
		/**
		 * Input mask ##/##/#### and parse pattern dd/MM/yyyy: the eight digits 25122024 typed in
		 * fields fill the mask as 25/12/2024.
		 */
		final JFormattedTextFieldDate date = new JFormattedTextFieldDate("##/##/####", "dd/MM/yyyy");
		final JComboBoxConcepts concepts;
		final JComboBoxAttributes attributes = new JComboBoxAttributes();
		final JComboBoxRestrictedValues values;
		final JTextField search = new JTextField();
		final JListValue list = new JListValue();
		final JLabelMultiline note = new JLabelMultiline();
		final JDesktopPane desktop = new JDesktopPane();
		final DinamicMenu menu = new DinamicMenu("Values");
		final PointShapeBar shapeBar = new PointShapeBar();
		final DefaultOntologyAttributeImpl attribute;
		final DefaultOntologyImpl ontology;
		final JTable table;
		/**
		 * Not final: the constructor sets both while it builds the chart, and imageAndChart and
		 * export read them afterwards.
		 */
		ChartPanel chartPanel;
		XYPointerAnnotationIxtedor top;

		/**
		 * Runs on the event thread, because run creates the Screen through edt; every component is
		 * created, laid out and shown here.
		 */
		Screen(DefaultOntologyImpl ontology, DefaultOntologyAttributeImpl attribute) throws Exception {
			this.attribute = attribute;
			this.ontology = ontology;
			concepts = new JComboBoxConcepts(ontology);
			values = new JComboBoxRestrictedValues(attribute);
			ValueListModel model = new ValueListModel();
			// Each valid value goes both into the list model and, as an OntologyMenuItem, into the
			// Values menu; the cast needs every valid value to be an
			// OntologyDefinedValueStringImpl, which holds for Rock as run builds it.
			for (Object v : attribute.getValidValues()) {
				model.addElement(v);
				menu.addAndFit(new OntologyMenuItem((OntologyDefinedValueStringImpl) v));
			}
			// With 5 values and 25 samples the menu gets 30 items; menusAndDesktop prints the
			// count that addAndFit leaves.
			for (int i = 1; i <= 25; i++) {
				menu.addAndFit(new JMenuItem("Sample " + i));
			}
			list.setModel(model);
			// The object is not kept: it links search to list as it is constructed, and choices
			// relies on that link when it types Gr.
			new TypeSensitiveObject(search, list);
			formatter.setStatusBar(status);
			formatter.addComponentToVerify(percent, 0, 10);
			note.setText("JLabelMultiline wraps a long note over the lines its width gives it.");

			JLabeledSeparator separator = new JLabeledSeparator();
			separator.setText("Sample");
			JPanel form = new JPanel(new GridLayout(0, 2, 4, 2));
			// Label and control alternate for the two-column grid: a String becomes a JLabel and
			// anything else is cast to JComponent, so an entry of another type throws
			// ClassCastException.
			Object[] rows = { separator, new JLabel(), "Name", name, "Count (1..100)", count, "Number", check,
					"Percent [0..10)", percent, "Date", date, "Concept", concepts, "Attribute", attributes,
					"Rock", values, "Search", search, new JScrollPane(list), note };
			for (Object row : rows) {
				form.add(row instanceof String ? new JLabel((String) row) : (JComponent) row);
			}
			for (String title : new String[] { "Logs", "Samples", "Wells" }) {
				JInternalFrame internal = new JInternalFrame(title, true, true, true, true);
				internal.setSize(200, 120);
				internal.setVisible(true);
				desktop.add(internal);
			}
			List<Map<String, Object>> rowsOfTable = Arrays.asList(map("Rock", "Sandstone", "Depth", 120.5),
					map("Rock", "Shale", "Depth", 98.0));
			// Each map is one row keyed by column name; HashMap keeps no key order, so the code
			// looks the Depth column up by name, not by position.
			table = new JTable(TableHelper.getModelFromHashs(rowsOfTable));
			TableHelper.setMaxWidthColumn(table);
			// Depth cells are edited in a float field bounded 0 to 1000, closed at both ends;
			// menusAndDesktop types 130 into it.
			table.getColumn("Depth").setCellEditor(new NumberCellEditor(new JTextFieldNumber(
					JTextFieldNumber.NumberType.FLOAT, JTextFieldNumber.ComparisonType.CLOSED_CLOSED, 0, 1000)));
			JInternalFrame tableFrame = new JInternalFrame("Table", true);
			tableFrame.add(new JScrollPane(table));
			tableFrame.setSize(220, 100);
			tableFrame.setVisible(true);
			desktop.add(tableFrame);

			// Filled row by row: the form and the zoomed photo on top, the chart and the desktop
			// below.
			JPanel grid = new JPanel(new GridLayout(2, 2));
			grid.add(form);
			grid.add(new JScrollPane(viewer()));
			grid.add(chartPanel = new ChartPanel(chart()));
			grid.add(desktop);
			JMenuBar bar = new JMenuBar();
			bar.add(menu);
			frame.setJMenuBar(bar);
			frame.add(shapeBar, BorderLayout.NORTH);
			frame.add(grid, BorderLayout.CENTER);
			frame.add(status, BorderLayout.SOUTH);
			frame.setSize(1200, 900);
			frame.setVisible(true);
		}

		/**
		 * Reads the arguments as key, value, key, value; an odd count throws
		 * ArrayIndexOutOfBoundsException at the last key, and a key that is not a String throws
		 * ClassCastException.
		 */
		static Map<String, Object> map(Object... kv) {
			Map<String, Object> m = new HashMap<String, Object>();
			for (int i = 0; i < kv.length; i += 2) {
				m.put((String) kv[i], kv[i + 1]);
			}
			return m;
		}

		/** Text typed into the fields and checked as the form does. */
		void fields() throws Exception {
			// Selecting everything first makes the typed text replace what the field already
			// holds.
			edt(() -> name.selectAll());
			type(name, "Granite sample");
			// enter and leave around the typing give the field focus and then take it away, so
			// whatever it does on losing focus sees 42.
			enter(count);
			edt(() -> count.selectAll());
			type(count, "42");
			leave(count);
			edt(() -> check.setText("12.5"));
			enter(percent);
			edt(() -> percent.selectAll());
			type(percent, "7");
			leave(percent);
			// No enter or leave here: the date field takes the digits as typed, and getDate below
			// reads them back.
			type(date, "25122024");
			say("name " + name.getText() + " accepted " + name.checkValue() + ", count " + count.getText() + ", number "
					+ check.getText() + " accepted " + check.checkValue() + ", percent " + percent.getText() + ", date "
					+ date.getDate());
		}

		/** Values chosen from the ontology combos, the list and by typing ahead. */
		void choices() throws Exception {
			edt(() -> {
				// Index 1 selects the second entry of the concepts combo; the attributes combo is
				// filled from that selection, so the item count printed below depends on it.
				concepts.setSelectedIndex(1);
				attributes.setConcept(concepts.getSelectedItem());
				values.setSelectedItem("Limestone");
			});
			// Typing Gr lets the TypeSensitiveObject link search list; Granite is the only Rock
			// value starting with Gr, and the print shows what the field and the list hold
			// afterwards.
			type(search, "Gr");
			say("concept " + concepts.getSelectedItem() + ", attributes " + attributes.getItemCount()
					+ ", rock " + values.getSelectedItem() + ", typed Gr -> " + search.getText() + " / "
					+ list.getSelectedValue());
			JComboBoxCompositionMainAttributes main = edt(
					() -> new JComboBoxCompositionMainAttributes(ontology.getConcept("Primary Composition")));
			JComboBoxConceptsNonNumericAttrib described = edt(() -> new JComboBoxConceptsNonNumericAttrib(ontology));
			JListPriority priority = edt(() -> new JListPriority());
			edt(() -> {
				// priority takes list's model, so decSelectedIndices on index 2 acts on the same
				// model that list shows; the message then reads index 1, one place above.
				priority.setModel(list.getModel());
				priority.setSelectedIndex(2);
				priority.decSelectedIndices();
			});
			say("main composition attributes " + main.getItemCount() + " of 3, concepts with descriptive attributes "
					+ described.getItemCount() + ", moved up: " + list.getModel().getElementAt(1));
			// Used through its StandardDescriptionGUI type; only the result of save is printed.
			StandardDescriptionGUI noWindow = new NullDescriptionGUI();
			say("no description window saves: " + noWindow.save());
		}

		/** A value chosen in the list dialog; the splash and the chronometer over a timed task. */
		void listDialogAndWindows(File dir) throws Exception {
			DefaultListModel<Object> model = new DefaultListModel<Object>();
			for (Object v : attribute.getValidValues()) {
				model.addElement(v);
			}
			// Built on the event thread but shown through invokeLater, because setVisible on a
			// modal dialog blocks until it closes; waitForWindow then waits for this instance.
			ListDialog dialog = edt(() -> new ListDialog(model, frame, "Choose a rock", true));
			SwingUtilities.invokeLater(() -> dialog.setVisible(true));
			waitForWindow(ListDialog.class, d -> d == dialog);
			edt(() -> {
				// Index 3 is Shale in Rock's order; the first JButtonIxtedor found in the content
				// pane is clicked, and getSelectedObject then reports the choice.
				find(dialog.getContentPane(), JListIxtedor.class, 0).setSelectedIndex(3);
				find(dialog.getContentPane(), JButtonIxtedor.class, 0).doClick();
			});
			say("list dialog chose: " + dialog.getSelectedObject());

			SplashScreen splash = edt(() -> new SplashScreen());
			edt(() -> {
				splash.setVisible(true);
				splash.setBarValue(60);
			});
			Thread.sleep(300);
			edt(() -> splash.dispose());
			File thumb = new File(dir, "thumb.jpg");
			AtomicBoolean finished = new AtomicBoolean();
			edt(() -> {
				// The launcher is created and started on the event thread; construct writes the
				// photo and its thumbnail and sleeps 1.5 seconds, and finished sets the flag after
				// super.finished() has run.
				TimedOperationLauncher launcher = new TimedOperationLauncher(frame) {
					@Override
					public Object construct() {
						try {
							ImageIO.write(photo(), "png", new File(dir, "photo.png"));
							ImageHelper.makeThumb(new File(dir, "photo.png"), thumb, 64, 64, 0.8f);
							Thread.sleep(1500);
						} catch (Exception e) {
							// construct declares no checked exceptions, so IO and interruption
							// failures are wrapped.
							throw new IllegalStateException(e);
						}
						return thumb;
					}

					@Override
					public void finished() {
						super.finished();
						finished.set(true);
					}
				};
				launcher.setOperation("Making thumbnails");
				launcher.start();
			});
			// The flag is read once, without waiting, so the printed value shows whether the
			// launcher had completed when start returned.
			say("timed operation finished " + finished.get() + ", thumbnail " + ImageIO.read(thumb).getWidth()
					+ "x" + ImageIO.read(thumb).getHeight());
		}

		/** The long menus scroll; the desktop's internal frames are tiled and one selected. */
		void menusAndDesktop(File dir) throws Exception {
			JPopupMenu popup = new JPopupMenu();
			// The helper gets 8 and the default menu item margin; twenty items, Depth 10 m to
			// Depth 200 m, are then added through it.
			ScrollPopupMenuHelper scroll = new ScrollPopupMenuHelper(popup, 8,
					MenuItemHelper.DEFAULT_MENU_ITEM_MARGIN);
			edt(() -> {
				for (int i = 1; i <= 20; i++) {
					scroll.addAndFitMenuItem(new JMenuItem("Depth " + (i * 10) + " m"));
				}
				popup.show(frame, 200, 200);
				// A synthetic MOUSE_MOVED on the down item starts the scrolling; after the 600 ms
				// sleep a MOUSE_EXITED is sent, and the text of popup component 1 is reported as
				// the first item.
				scroll.getItemDown().dispatchEvent(new MouseEvent(scroll.getItemDown(), MouseEvent.MOUSE_MOVED,
						System.currentTimeMillis(), 0, 5, 5, 0, false));
			});
			Thread.sleep(600);
			String first = edt(() -> {
				scroll.getItemDown().dispatchEvent(new MouseEvent(scroll.getItemDown(), MouseEvent.MOUSE_EXITED,
						System.currentTimeMillis(), 0, 5, 5, 0, false));
				String text = ((JMenuItem) popup.getComponent(1)).getText();
				popup.setVisible(false);
				return text;
			});
			say("popup scrolled down, first item now: " + first + "; the menu of 30 values holds "
					+ menu.getItemCount() + " entries, scroll arrows included");
			edt(() -> {
				// Tiles the internal frames, then selects the one titled Samples, whose title is
				// printed back below.
				DesktopPaneHelper.tileInternals(desktop);
				FrameHelper.selectInternal("Samples", desktop.getAllFrames());
			});
			say("desktop frames " + FrameHelper.getNames(desktop.getAllFrames()) + ", selected "
					+ desktop.getSelectedFrame().getTitle());
			int column = table.getColumn("Depth").getModelIndex();
			edt(() -> table.editCellAt(0, column));
			// Read after editCellAt has run on the event thread; it is the JTextFieldNumber set as
			// the Depth column's editor.
			JTextFieldNumber depth = (JTextFieldNumber) table.getEditorComponent();
			enter(depth);
			edt(depth::selectAll);
			type(depth, "130");
			// stopCellEditing's result is printed alongside the value now held in row 0.
			say("depth cell 130 kept " + edt(() -> table.getCellEditor().stopCellEditing()) + " -> "
					+ table.getValueAt(0, column));
			DirectoryChooser chooser = edt(() -> new DirectoryChooser());
			edt(() -> chooser.setSelectedFile(dir));
			// Used through its GenericFileFilter type; accept is tried with an upper-case
			// extension.
			GenericFileFilter xls = new ExcelFileFilter();
			say("directory chosen " + chooser.getSelectedDirectory() + " exists " + chooser.selectedDirectoryExists()
					+ "; " + xls.getDescription() + " takes a.XLS: " + xls.accept(new File("a.XLS")));
		}

		/** The photo zoomed with its annotation shapes; the chart's pointer moved; the point shapes. */
		void imageAndChart(File dir) throws Exception {
			// Round trip: the photo is encoded as PNG in Base64, written back to a file and
			// reloaded; the photo is drawn at 160 by 120.
			String base64 = ImageHelper.getBase64(photo(), "PNG");
			ImageHelper.saveImage(base64, new File(dir, "photo-copy.png").getPath());
			ImageIconIxtedor copy = ImageHelper.getImageIcon(new FileInputStream(new File(dir, "photo-copy.png")));
			say("photo through Base64: " + base64.length() + " chars, back " + copy.getIconWidth() + "x"
					+ copy.getIconHeight());
			JFileChooser files = edt(() -> new JFileChooser(dir));
			ImagePreview preview = new ImagePreview(files);
			files.setAccessory(preview);
			// showOpenDialog is modal, so it runs through invokeLater, and the wait looks for the
			// JDialog that contains files.
			SwingUtilities.invokeLater(() -> files.showOpenDialog(frame));
			waitForWindow(JDialog.class, d -> SwingUtilities.isDescendingFrom(files, d));
			edt(() -> files.setSelectedFile(new File(dir, "photo-copy.png")));
			Thread.sleep(300);
			say("open dialog previews the photo: " + preview.isShowing());
			edt(() -> {
				// cancelSelection closes the open dialog; top is the Highest pointer that chart()
				// kept, and its angle is set to 45 degrees.
				files.cancelSelection();
				top.setPreferredAngle(Math.PI / 4);
				top.setBaseRadius(60);
				shapeBar.setShape(PointShape.TRIANGLE);
			});
			say("point shape " + PointShape.shapeToLabel(shapeBar.getCurrentShape()) + ", chart pointers "
					+ chartPanel.getChart().getXYPlot().getAnnotations().size());
		}

		/** The export settings panels set and saved; the user confirms the export. */
		void confirmExport() throws Exception {
			// Both panels are created on the event thread; savePreferences is called after the
			// size is set to 50 percent.
			ImagePercentualConfig size = edt(() -> new ImagePercentualConfig(new ExportConfigImpl()));
			OutputFileCardinalityConfigPanel files = edt(() -> new OutputFileCardinalityConfigPanel());
			edt(() -> {
				size.setPercent(50);
				size.savePreferences();
				files.setUsesSingleOutputFile(true);
			});
			DelayBox box = new DelayBox(frame, "Export", "Export the chart?");
			AtomicReference<Boolean> answer = new AtomicReference<Boolean>();
			// show blocks until answered, so it runs through invokeLater; this thread finds the
			// dialog titled Export, clicks its first JButton, then polls every 50 ms until show
			// has returned a value.
			SwingUtilities.invokeLater(() -> answer.set(box.show()));
			JDialog confirm = waitForWindow(JDialog.class, d -> "Export".equals(d.getTitle()));
			edt(() -> find(confirm.getContentPane(), JButton.class, 0).doClick());
			while (answer.get() == null) {
				Thread.sleep(50);
			}
			say("image size " + size.getPercent() + "%, single output file " + files.isButtonConcatenatedSelected()
					+ ", export confirmed " + answer.get());
		}

		/** The chart saved through the library's dialog: the format and file chosen. */
		void export(File dir, String ext) throws Exception {
			// export opens the library's save chooser from the event thread, and waitForChooser
			// returns it here; done stays null until export returns.
			ImageExporter exporter = new ImageExporter(new ChartPaintDecorator(chartPanel.getChart()), chartPanel);
			AtomicReference<Boolean> done = new AtomicReference<Boolean>();
			SwingUtilities.invokeLater(() -> done.set(exporter.export()));
			ImageSaveFileChooser chooser = waitForChooser(ImageSaveFileChooser.class);
			// Only for PNG is the second JTextFieldNumber in the accessory, index 1, set to 480
			// before approving.
			if (ext.equals("png")) {
				JTextFieldNumber width = find(chooser.getAccessory(), JTextFieldNumber.class, 1);
				edt(width::selectAll);
				type(width, "480");
			}
			// approve gets dir/chart and the extension; the file checked below is dir/chart.ext,
			// e.g. chart.png.
			approve(chooser, new File(dir, "chart"), ext);
			while (done.get() == null) {
				Thread.sleep(50);
			}
			File file = new File(dir, "chart." + ext);
			say("exported " + done.get() + ": " + file + " (" + file.length() + " bytes)");
		}

		/**
		 * Six points from depth 0 to 50 m; the pointers mark the highest porosity, 22 at depth 30,
		 * and the lowest, 9 at depth 40, and top keeps the first for imageAndChart.
		 */
		JFreeChart chart() {
			XYSeries series = new XYSeries("Porosity");
			double[] depth = { 0, 10, 20, 30, 40, 50 };
			double[] porosity = { 12, 18, 15, 22, 9, 14 };
			for (int i = 0; i < depth.length; i++) {
				series.add(depth[i], porosity[i]);
			}
			JFreeChart chart = ChartFactory.createXYLineChart("Porosity by depth", "Depth (m)", "Porosity (%)",
					new XYSeriesCollection(series), PlotOrientation.VERTICAL, false, false, false);
			top = pointer("Highest", 30, 22);
			chart.getXYPlot().addAnnotation(top);
			chart.getXYPlot().addAnnotation(pointer("Lowest", 40, 9));
			return chart;
		}

		static XYPointerAnnotationIxtedor pointer(String text, double x, double y) {
			// Shared style for both pointers: black 12-point text in a light yellow box, base
			// radius 40.
			XYPointerAnnotationIxtedor pointer = new XYPointerAnnotationIxtedor(text, x, y);
			pointer.setFont(new Font("Dialog", Font.PLAIN, 12));
			pointer.setTextColor(Color.BLACK);
			pointer.setBoxColor(new Color(255, 255, 180));
			pointer.setBaseRadius(40);
			return pointer;
		}

		/** The photo at twice its size, with the annotation shapes drawn over it in its own pixels. */
		static ZoomablePictureViewer viewer() {
			// Shape coordinates are in the photo's own 160 by 120 pixels; paintComponent scales by
			// 2 to match setScale below, so a change to one scale needs the same change to the
			// other.
			List<JComponent> shapes = Arrays.asList(
					new ArrowComponent(new Arrow(20, 100, 60, 70, Color.RED, 2)),
					new BigPointComponent(new BigPoint(110, 80, 110, 80, Color.MAGENTA, 3)),
					new LabelComponent(new Label(70, 30, 0, 0, "Sun", "Dialog", 10, Color.BLACK, 1, 0)),
					new MeasureBarComponent(new MeasureBar(10, 60, 112, "5 cm", new Font("Dialog", Font.PLAIN, 8),
							Color.WHITE, 1)),
					new PolygonComponent(new Polygon(Arrays.asList(new Point(90, 70), new Point(140, 75),
							new Point(130, 105), new Point(95, 100)), Color.GREEN, 2)));
			ZoomablePictureViewer viewer = new ZoomablePictureViewer(photo()) {
				@Override
				public void paintComponent(Graphics g) {
					super.paintComponent(g);
					// A copy of the graphics is scaled, so the viewer's own graphics keep their
					// transform, and dispose releases only the copy.
					Graphics2D g2 = (Graphics2D) g.create();
					g2.scale(2, 2);
					for (JComponent shape : shapes) {
						shape.paint(g2);
					}
					g2.dispose();
				}
			};
			viewer.setScale(2f, 2f);
			return viewer;
		}

		/** A small "photo": sky, sun and rock layers. */
		static BufferedImage photo() {
			// Sky fills the top 60 rows, then three layers of 20 rows each start at row 60; 60 + 2
			// * 20 + 20 = 120 reaches the bottom edge.
			BufferedImage photo = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = photo.createGraphics();
			g.setColor(new Color(135, 190, 235));
			g.fillRect(0, 0, 160, 60);
			g.setColor(Color.ORANGE);
			g.fillOval(20, 10, 30, 30);
			Color[] layers = { new Color(160, 110, 60), new Color(200, 170, 110), new Color(120, 90, 70) };
			for (int i = 0; i < 3; i++) {
				g.setColor(layers[i]);
				g.fillRect(0, 60 + i * 20, 160, 20);
			}
			g.dispose();
			return photo;
		}
	}
}
