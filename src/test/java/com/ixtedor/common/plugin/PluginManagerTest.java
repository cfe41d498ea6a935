/*
 * Drives the plug-in manager both through its dialog and directly. A helper packs a single class
 * into a jar in a temporary folder. The dialog test opens DiagPluginManager, installs that jar
 * through the file chooser and checks the table and the plug-in folder, then uninstalls after
 * confirming. Swing work runs on the event thread through edt, while modal dialogs are opened with
 * invokeLater and then found by waiting for their window.
 */
package com.ixtedor.common.plugin;

import static com.ixtedor.common.swing.SwingDriver.edt;
import static com.ixtedor.common.swing.SwingDriver.find;
import static com.ixtedor.common.swing.SwingDriver.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixtedor.common.example.ExportExample.SamplePlugin;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.plugin.gui.DiagPluginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();

	/**
	 * Builds a jar holding only the compiled class, stored under its binary name as a path. For
	 * the nested SamplePlugin, the entry is
	 * com/ixtedor/common/example/ExportExample$SamplePlugin.class and the jar is named
	 * SamplePlugin.jar.
	 */
	private File jar(Class<?> cls) throws Exception {
		File jar = tmp.newFile(cls.getSimpleName() + ".jar");
		String name = cls.getName().replace('.', '/') + ".class";
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); InputStream in = cls.getClassLoader().getResourceAsStream(name)) {
			out.putNextEntry(new ZipEntry(name));
			in.transferTo(out);
		}
		return jar;
	}

	/**
	 * Polls the condition on the event thread up to 200 times, 50 ms apart (about 10 seconds). It
	 * then asserts the condition once more, so a timeout fails the test.
	 */
	private static void until(Callable<Boolean> test) throws Exception {
		for (int i = 0; i < 200 && !edt(test); i++)
			Thread.sleep(50);
		assertTrue(edt(test));
	}

	/**
	 * Looks up the button whose text equals the bundle's string for the key, trying each JButton
	 * index in turn on the event thread.
	 */
	private void click(DiagPluginManager dialog, String key) throws Exception {
		JButton button = edt(() -> {
			for (int i = 0;; i++)
				if (rsbMsgs.getString(key).equals(find(dialog, JButton.class, i).getText()))
					return find(dialog, JButton.class, i);
		});
		// later, since the click opens a modal dialog
		SwingUtilities.invokeLater(button::doClick);
	}

	/**
	 * Waits for a dialog whose first content component is a JOptionPane; this is how the
	 * confirmation prompt is recognised.
	 */
	private static JOptionPane question() throws Exception {
		return (JOptionPane) waitForWindow(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& d.getContentPane().getComponent(0) instanceof JOptionPane).getContentPane().getComponent(0);
	}

	@Test
	public void pluginIsInstalledListedAndUninstalledThroughTheDialog() throws Exception {
		File dir = tmp.newFolder("plugins");
		File jar = jar(SamplePlugin.class);
		PluginManager manager = new PluginManager(dir.getPath());
		DiagPluginManager dialog = edt(() -> new DiagPluginManager(null, new PluginHost() {
		}, manager));
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		waitForWindow(DiagPluginManager.class, d -> true);
		JTable table = edt(() -> find(dialog, JTable.class, 0));

		click(dialog, "Install");
		JFileChooser chooser = (JFileChooser) waitForWindow(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& d.getContentPane().getComponent(0) instanceof JFileChooser).getContentPane().getComponent(0);
		edt(() -> {
			chooser.setSelectedFile(jar);
			chooser.approveSelection();
		});
		// Installing must add one table row with the plug-in's name and version "1", and copy
		// exactly one file into the plug-in folder.
		until(() -> table.getRowCount() == 1);
		assertEquals("Sample plug-in", edt(() -> table.getValueAt(0, 0)));
		assertEquals("1", edt(() -> table.getValueAt(0, 1)));
		assertEquals(1, dir.list().length);

		edt(() -> table.setRowSelectionInterval(0, 0));
		click(dialog, "Uninstall");
		JOptionPane confirm = question();
		// Answering yes on the prompt must remove both the table row and the file.
		edt(() -> confirm.setValue(JOptionPane.YES_OPTION));
		until(() -> table.getRowCount() == 0);
		assertEquals(0, dir.list().length);
		edt(dialog::dispose);
	}

	@Test
	public void aJarWithoutPluginIsRefused() throws Exception {
		File dir = tmp.newFolder("plugins");
		PluginManager manager = new PluginManager(dir.getPath());
		try {
			// The jar holds only this test class and so contains no plug-in. install must throw
			// and leave both the folder and the available list empty.
			manager.install(jar(PluginManagerTest.class).getPath());
			fail();
		} catch (Exception e) {
			assertEquals(0, dir.list().length);
			assertTrue(manager.getAvailablePlugins().isEmpty());
		}
	}
}
