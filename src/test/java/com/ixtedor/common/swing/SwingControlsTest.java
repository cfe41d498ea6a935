/*
 * Drives the library's Swing controls in a visible frame. It covers typing into a bounded integer
 * field and a formatter-checked text field, a check helper, a list dialog, a table built from
 * maps, and two directory choosers. Input goes through SwingDriver on the event thread, and modal
 * windows are opened with invokeLater and then waited for. The frame is disposed after each test.
 */
package com.ixtedor.common.swing;

import static com.ixtedor.common.swing.SwingDriver.edt;
import static com.ixtedor.common.swing.SwingDriver.enter;
import static com.ixtedor.common.swing.SwingDriver.find;
import static com.ixtedor.common.swing.SwingDriver.leave;
import static com.ixtedor.common.swing.SwingDriver.type;
import static com.ixtedor.common.swing.SwingDriver.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixtedor.common.i18n.I18NProviderCommon;

import java.awt.FlowLayout;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicFileChooserUI;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The library's Swing controls used as a desktop program uses them (under Xvfb). */
public class SwingControlsTest {

	private JFrame frame;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void close() throws Exception {
		if (frame != null) {
			edt(frame::dispose);
		}
	}

	/** Text typed, a letter and numbers out of range refused, a value chosen from a list. */
	@Test
	public void controlsTypedIntoAndChosenFrom() throws Exception {
		// An integer field accepting 1 to 100, both ends included.
		JTextFieldNumber count = edt(() -> new JTextFieldNumber(JTextFieldNumber.NumberType.INTEGER,
				JTextFieldNumber.ComparisonType.CLOSED_CLOSED, 1, 100));
		JTextField percent = edt(() -> new JTextField("5"));
		JStatusBar status = edt(() -> new JStatusBar());
		// The percent field accepts integers from 0 inclusive to 10 exclusive; refusals are
		// reported in the status bar.
		NumberFormatter formatter = new NumberFormatter(NumberFormatter.NumberType.INTEGER,
				NumberFormatter.ComparisonType.CLOSED_OPEN);
		formatter.setStatusBar(status);
		edt(() -> formatter.addComponentToVerify(percent, 0, 10));
		frame = edt(() -> new JFrame("controls"));
		edt(() -> {
			frame.setLayout(new FlowLayout());
			// the window takes no real focus, whose late arrival would race the test's own
			frame.setFocusableWindowState(false);
			frame.add(count);
			frame.add(percent);
			frame.add(status);
			frame.pack();
			frame.setVisible(true);
		});

		edt(() -> count.setText("50"));
		enter(count);
		edt(count::selectAll);
		// Letters are dropped while typing, so "1a2b0" shows as "120". On leaving, 120 is above
		// 100, so the field goes back to 50, the value it held when entered.
		type(count, "1a2b0");
		assertEquals("120", count.getText());
		leave(count);
		assertEquals("50", count.getText());

		enter(percent);
		edt(percent::selectAll);
		// 10 is the excluded upper bound, so leaving restores 5. The status bar then shows the
		// closed-open message with %1 and %2 replaced by 0 and 10.
		type(percent, "10");
		leave(percent);
		assertEquals("5", percent.getText());
		assertEquals(I18NProviderCommon.getInstance().getBundle().getString("Out_of_range_closed_open")
				.replace("%1", "0").replace("%2", "10"), status.getText());

		JTextFieldNumberCheck check = new JTextFieldNumberCheck();
		// A comma-written decimal must make checkValue throw BlankValueException.
		check.setText("12,5");
		try {
			check.checkValue();
			fail("12,5 is no number");
		} catch (BlankValueException expected) {
		}

		DefaultListModel<String> rocks = new DefaultListModel<String>();
		for (String rock : new String[] { "Sandstone", "Granite", "Shale" }) {
			rocks.addElement(rock);
		}
		// The dialog is modal, so it is shown later and the test waits for this exact window
		// before using it.
		ListDialog dialog = edt(() -> new ListDialog(rocks, frame, "Choose", true));
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		waitForWindow(ListDialog.class, d -> d == dialog);
		edt(() -> {
			// Picks the third entry, Shale, then clicks the first JButtonIxtedor, which must
			// return that choice and close the dialog.
			find(dialog.getContentPane(), JListIxtedor.class, 0).setSelectedIndex(2);
			find(dialog.getContentPane(), JButtonIxtedor.class, 0).doClick();
		});
		assertEquals("Shale", dialog.getSelectedObject());
		assertTrue(!dialog.isShowing());
	}

	/** A row whose map lacks a value gets a blank cell there, and its later values stay in their columns. */
	@Test
	public void tableRowMissingAValueKeepsItsColumns() {
		LinkedHashMap<String, Object> first = new LinkedHashMap<String, Object>();
		first.put("Sample", "S-1");
		first.put("Depth", 1200);
		first.put("Rock", "Shale");
		LinkedHashMap<String, Object> second = new LinkedHashMap<String, Object>();
		second.put("Sample", "S-2");
		second.put("Rock", "Granite");
		// The second map lacks Depth, so its column 1 must be empty while Granite stays in column
		// 2 under Rock.
		TableModel model = TableHelper.getModelFromHashs(Arrays.asList(first, second));
		assertNull(model.getValueAt(1, 1));
		assertEquals("Granite", model.getValueAt(1, 2));
	}

	/** The folder typed into a directory chooser (inside one not made yet) or the root gone into is the one returned. */
	@Test
	public void directoryChooserReturnsTheFolderTypedOrGoneInto() throws Exception {
		// A path two levels below the temporary folder that does not exist yet.
		String typed = new File(tmp.getRoot(), "wells" + File.separator + "2024").getPath();
		File root = File.listRoots()[0];
		DirectoryChooser chooser = edt(() -> new DirectoryChooser());
		// Both chooser classes must return a typed folder with a trailing separator, and the root
		// as itself.
		approve(chooser, tmp.getRoot(), typed);
		assertEquals(typed + File.separator, chooser.getSelectedDirectory());
		approve(chooser, root, null);
		assertEquals(root, new File(chooser.getSelectedDirectory()));
		// A class with the same simple name in the filechooser package gets the same checks.
		com.ixtedor.common.swing.filechooser.DirectoryChooser other =
				edt(() -> new com.ixtedor.common.swing.filechooser.DirectoryChooser());
		approve(other, tmp.getRoot(), typed);
		assertEquals(typed + File.separator, other.getSelectedDirectory());
		approve(other, root, null);
		assertEquals(root, new File(other.getSelectedDirectory()));
	}

	/** Shows the chooser, goes into the folder, types the name if one is given, and approves. */
	private static void approve(JFileChooser chooser, File folder, String name) throws Exception {
		// showDialog blocks until the chooser closes, so it is queued and the test waits for the
		// dialog that contains the chooser.
		SwingUtilities.invokeLater(() -> chooser.showDialog(null, null));
		waitForWindow(JDialog.class, d -> SwingUtilities.isDescendingFrom(chooser, d));
		edt(() -> chooser.setCurrentDirectory(folder));
		if (name != null) {
			JTextField field = find(chooser, JTextField.class, 0);
			edt(field::selectAll);
			type(field, name);
		}
		// Runs the UI's approve action directly, the same action the approve button fires, which
		// takes the name from the text field.
		edt(() -> ((BasicFileChooserUI) chooser.getUI()).getApproveSelectionAction().actionPerformed(null));
	}
}
