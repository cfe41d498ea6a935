package com.ixtedor.common.swing;

import com.ixtedor.common.swing.filechooser.GenericFileFilter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * Drives Swing as a user does (keys typed, focus entering and leaving a field, a dialog found on
 * screen), for the library's example and tests. Runs under a display (Xvfb here).
 */
public final class SwingDriver {

	private SwingDriver() {
	}

	/** Runs on the event thread and returns its result; an exception is thrown here. */
	public static <T> T edt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** Runs on the event thread and waits for it. */
	public static void edt(Runnable task) throws Exception {
		edt(() -> {
			task.run();
			return null;
		});
	}

	/** Types each character as a key press, typed and release event, as the keyboard does. */
	public static void type(Component field, String text) throws Exception {
		edt(() -> {
			for (char c : text.toCharArray()) {
				int code = KeyEvent.getExtendedKeyCodeForChar(c);
				long now = System.currentTimeMillis();
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, now, 0, code, c));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, c));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, now, 0, code, c));
			}
			return null;
		});
	}

	/** Focus arrives at the component: its focus listeners hear it. */
	public static void enter(Component c) throws Exception {
		edt(() -> {
			for (FocusListener l : c.getFocusListeners()) {
				l.focusGained(new FocusEvent(c, FocusEvent.FOCUS_GAINED));
			}
			return null;
		});
	}

	/** Focus leaves the component: its input verifier runs, then its focus listeners hear it. */
	public static void leave(Component c) throws Exception {
		edt(() -> {
			InputVerifier verifier = c instanceof JComponent ? ((JComponent) c).getInputVerifier() : null;
			if (verifier != null) {
				verifier.verify((JComponent) c);
			}
			for (FocusListener l : c.getFocusListeners()) {
				l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
			}
			return null;
		});
	}

	/** The index-th component of the type inside root, depth first. */
	public static <T extends Component> T find(Container root, Class<T> type, int index) {
		int[] left = { index };
		T found = find(root, type, left);
		if (found == null) {
			throw new IllegalStateException("no " + type.getSimpleName() + " #" + index + " in " + root);
		}
		return found;
	}

	private static <T extends Component> T find(Container root, Class<T> type, int[] left) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && left[0]-- == 0) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, left);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits for a dialog that shows a file chooser of the type and returns the chooser. */
	public static <T extends JFileChooser> T waitForChooser(Class<T> type) throws Exception {
		JDialog dialog = waitForWindow(JDialog.class, d -> d.getContentPane().getComponentCount() > 0
				&& type.isInstance(d.getContentPane().getComponent(0)));
		return type.cast(dialog.getContentPane().getComponent(0));
	}

	/** Picks the filter whose default extension is given, names the file and approves. */
	public static void approve(JFileChooser chooser, File file, String extension) throws Exception {
		edt(() -> {
			for (FileFilter f : chooser.getChoosableFileFilters()) {
				if (f instanceof GenericFileFilter && extension.equals(((GenericFileFilter) f).getDefaultExtension())) {
					chooser.setFileFilter(f);
				}
			}
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Waits up to 20 s for a showing window that matches. */
	public static <T extends Window> T waitForWindow(Class<T> type, Predicate<T> test) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			T found = edt(() -> {
				for (Window w : Window.getWindows()) {
					if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
						return type.cast(w);
					}
				}
				return null;
			});
			if (found != null) {
				return found;
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("no " + type.getSimpleName() + " shown");
	}
}
