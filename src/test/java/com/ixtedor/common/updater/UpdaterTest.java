/*
 * Runs the updater against a local HTTP host that serves a temporary site with an update list and
 * one zipped package for version 1.1. hostWithOneUpdate builds the site and the UpdateInfo before
 * each test, and stopHost stops whichever host is current afterwards. The cases are a resumed
 * download through the dialog, a local bundle, reuse of a complete earlier download, a host that
 * ignores ranges, refusal on a wrong hash and version ordering. Outcome lets a test block until
 * the controller reports the end of an update.
 */
package com.ixtedor.common.updater;

import static com.ixtedor.common.swing.SwingDriver.edt;
import static com.ixtedor.common.swing.SwingDriver.find;
import static com.ixtedor.common.swing.SwingDriver.waitForWindow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.updater.gui.UpdaterDialog;
import com.ixtedor.common.updater.host.UpdateHost;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdaterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * One test swaps this host for another on a new port, so it is a field rather than a local.
	 */
	private HttpServer host;
	private File site;
	/**
	 * The zipped package bytes, both served by the host and compared with what the updater leaves
	 * on disk.
	 */
	private byte[] pkg;
	/**
	 * Points the updater at the host and keeps downloads and the descriptor under the temporary
	 * root.
	 */
	private UpdateInfo info;

	/** Records how an update ends. */
	static class Outcome extends DownloadableUpdateListenerAdapter {
		/**
		 * Count one: the first of updateCompleted or updateInterrupted releases await, and a later
		 * countDown on zero does nothing.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		/**
		 * Only the last message is kept; the no-update test reads it after the end.
		 */
		String message;
		Exception error;

		@Override
		public void addMessage(String message) {
			this.message = message;
		}

		@Override
		public void updateCompleted() {
			done.countDown();
		}

		@Override
		public void updateInterrupted(Exception e) {
			// The error is set before countDown, so a thread returning from await sees it through
			// the latch's ordering.
			error = e;
			done.countDown();
		}

		/**
		 * Fails the test if no end is reported within 20 seconds; returns this so callers can read
		 * error in the same expression.
		 */
		Outcome await() throws InterruptedException {
			assertTrue(done.await(20, TimeUnit.SECONDS));
			return this;
		}
	}

	/**
	 * Names and contents are paired by index, so contents needs at least as many entries as names.
	 */
	static byte[] zip(String[] names, byte[]... contents) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (int i = 0; i < names.length; i++) {
				zip.putNextEntry(new ZipEntry(names[i]));
				zip.write(contents[i]);
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * An update list with one 1.1 entry at updates/app-1.1.zip; the hash is inserted unchanged, so
	 * a test can advertise a wrong one.
	 */
	static byte[] list(String hash) {
		return ("<ixtedorUpdates><update><version>1.1</version><fileHash>" + hash + "</fileHash>"
				+ "<fileName>updates/app-1.1.zip</fileName></update></ixtedorUpdates>").getBytes(StandardCharsets.UTF_8);
	}

	@Before
	public void hostWithOneUpdate() throws Exception {
		// Seed 1 makes the 20000 bytes, and so the package and its hash, the same on every run.
		byte[] jar = new byte[20000];
		new java.util.Random(1).nextBytes(jar);
		pkg = zip(new String[] { "app.jar" }, jar);
		// Lowercase hex SHA-256 of the whole zip, two digits per byte, the form written into the
		// list.
		StringBuilder hash = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(pkg))
			hash.append(String.format("%02x", b));
		site = tmp.newFolder("site");
		new File(site, "updates").mkdir();
		Files.write(new File(site, "updates/app-1.1.zip").toPath(), pkg);
		Files.write(new File(site, "updates.xml").toPath(), list(hash.toString()));
		// Port 0 is requested and the port actually bound is read back from the server's address
		// for the host URL.
		host = UpdateHost.start(0, site);
		info = new UpdateInfo();
		info.setDefaultUpdateHost("http://localhost:" + host.getAddress().getPort());
		info.setUpdateListFile("updates.xml");
		info.setUpdateDirectory(new File(tmp.getRoot(), "downloads").getPath());
		info.setUpdateDescriptorFile("downloaded.xml");
		// The installed 1.0 is below the listed 1.1, so the update counts as new.
		info.setSystemVersion("1.0");
		info.setLocale(Locale.US);
	}

	@After
	public void stopHost() {
		host.stop(0);
	}

	/**
	 * The file name part of the listed path, placed in the update directory.
	 */
	private File downloaded() {
		return new File(info.getUpdateDirectory(), "app-1.1.zip");
	}

	@Test
	public void updaterFindsDownloadsWithResumeAndInstalls() throws Exception {
		// an earlier download broke off halfway
		downloaded().getParentFile().mkdirs();
		// Leaves exactly the first half of the package, so finishing must give back the whole
		// package byte for byte.
		Files.write(downloaded().toPath(), Arrays.copyOf(pkg, pkg.length / 2));
		// The dialog is built and shown on the event thread and handed back to the test thread.
		UpdaterDialog dialog = edt(() -> {
			UpdaterDialog d = new UpdaterDialog(null, info, false);
			d.setVisible(true);
			return d;
		});
		// The button label comes from the US bundle because the info locale is US.
		String update = I18NProviderCommon.getInstance().getBundle(Locale.US).getString("Update");
		edt(() -> {
			// No upper bound: once the buttons run out, find throws and the test fails through
			// edt.
			for (int i = 0;; i++) {
				JButton button = find(dialog, JButton.class, i);
				if (update.equals(button.getText())) {
					button.doClick();
					return;
				}
			}
		});
		// The restart question is found as a shown dialog whose content is an option pane; its
		// message is the failure text if it is not a yes/no question.
		JDialog asked = waitForWindow(JDialog.class, d -> d.getContentPane().getComponentCount() > 0 && d.getContentPane().getComponent(0) instanceof JOptionPane);
		JOptionPane restart = (JOptionPane) asked.getContentPane().getComponent(0);
		assertEquals(String.valueOf(restart.getMessage()), JOptionPane.YES_NO_OPTION, restart.getOptionType());
		// Answering no; the loop below waits up to 100 × 50 ms = 5 s for the updater dialog to
		// close.
		edt(() -> restart.setValue(JOptionPane.NO_OPTION));
		for (int i = 0; i < 100 && edt(dialog::isVisible); i++)
			Thread.sleep(50);
		assertFalse(edt(dialog::isVisible));
		// After the dialog closes, the file is complete, the descriptor records 1.1 and a new
		// controller sees an update to install.
		assertArrayEquals(pkg, Files.readAllBytes(downloaded().toPath()));
		assertEquals("1.1", new UpdateDescriptorManager(info.getUpdateDescriptorPath()).getDownloadedUpdates().get(0).getVersion());
		assertTrue(new ControllerUpdater(info).areThereUpdatesToInstall());
	}

	@Test
	public void localZipInstallsAndAnInstalledUpdateIsNotFetchedAgain() throws Exception {
		// The bundle copies the site's layout: the list at the root and the package under
		// updates/.
		File bundle = tmp.newFile("offline.zip");
		Files.write(bundle.toPath(), zip(new String[] { "updates.xml", "updates/app-1.1.zip" },
				Files.readAllBytes(new File(site, "updates.xml").toPath()), pkg));
		ControllerUpdater controller = new ControllerUpdater(info);
		Outcome outcome = new Outcome();
		controller.updateByFile(bundle.getPath(), outcome);
		assertEquals(null, outcome.await().error);
		assertArrayEquals(pkg, Files.readAllBytes(downloaded().toPath()));
		assertTrue(controller.areThereUpdatesToInstall());

		// With the package gone from the host, a second fetch of 1.1 could not succeed; ending
		// with no error and the no-new-updates message shows the downloaded version is not offered
		// again.
		new File(site, "updates/app-1.1.zip").delete();
		outcome = new Outcome();
		controller.updateByURL(outcome);
		assertEquals(null, outcome.await().error);
		assertEquals(I18NProviderCommon.getInstance().getBundle(Locale.US).getString("There_are_no_new_updates"), outcome.message);
	}

	@Test
	public void aCompleteEarlierDownloadIsInstalled() throws Exception {
		downloaded().getParentFile().mkdirs();
		// The whole package is already where the updater stores it before updateByURL runs.
		Files.write(downloaded().toPath(), pkg);
		Outcome outcome = new Outcome();
		new ControllerUpdater(info).updateByURL(outcome);
		assertEquals(null, outcome.await().error);
		assertTrue(new ControllerUpdater(info).areThereUpdatesToInstall());
	}

	@Test
	public void aResumeThatTheHostAnswersWithTheWholeFileStartsOver() throws Exception {
		// a host that ignores Range and always sends the whole file with 200
		host.stop(0);
		// Replacement host on a system-chosen port: each path is read from the site and sent whole
		// with status 200, whatever Range was asked.
		host = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		host.createContext("/", exchange -> {
			// The request path is resolved against the site folder, so /updates.xml and
			// /updates/app-1.1.zip map to the written files.
			byte[] body = Files.readAllBytes(new File(site, exchange.getRequestURI().getPath()).toPath());
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			} catch (IOException e) {
				// the client only wanted the length
			}
			exchange.close();
		});
		// Requests are handled on pool threads instead of the server's calling thread.
		host.setExecutor(Executors.newCachedThreadPool());
		host.start();
		// The updater must now talk to the new port.
		info.setDefaultUpdateHost("http://localhost:" + host.getAddress().getPort());
		downloaded().getParentFile().mkdirs();
		Files.write(downloaded().toPath(), Arrays.copyOf(pkg, pkg.length / 2));
		Outcome outcome = new Outcome();
		new ControllerUpdater(info).updateByURL(outcome);
		assertEquals(null, outcome.await().error);
		// Equal to the package, not the half already on disk followed by the whole body, which
		// would be half again as long.
		assertArrayEquals(pkg, Files.readAllBytes(downloaded().toPath()));
	}

	@Test
	public void invalidUpdateFilesAreRefused() throws Exception {
		// The advertised hash no longer matches the package, so the download must end with
		// InvalidUpdateFileException and leave no file behind.
		Files.write(new File(site, "updates.xml").toPath(), list("0badc0de"));
		Outcome outcome = new Outcome();
		new ControllerUpdater(info).updateByURL(outcome);
		assertTrue(String.valueOf(outcome.await().error), outcome.error instanceof InvalidUpdateFileException);
		assertFalse(downloaded().exists());

		outcome = new Outcome();
		// The bare list file, not a bundle, is handed to updateByFile; it is refused the same way
		// and nothing is left to install.
		new ControllerUpdater(info).updateByFile(new File(site, "updates.xml").getPath(), outcome);
		assertTrue(String.valueOf(outcome.await().error), outcome.error instanceof InvalidUpdateFileException);
		assertFalse(new ControllerUpdater(info).areThereUpdatesToInstall());
	}

	@Test
	public void versionsOfDifferentLengthsCompare() {
		// Versions compare part by part as numbers: 1.2 < 1.2.5, 1.2 equals 1.2.0 since a missing
		// part counts as zero, and 1.10 > 1.9, unlike string order.
		UpdateModel v12 = new UpdateModel("1.2", null, null);
		assertTrue(v12.compareTo(new UpdateModel("1.2.5", null, null)) < 0);
		assertTrue(new UpdateModel("1.2.5", null, null).compareTo(v12) > 0);
		assertEquals(0, v12.compareTo(new UpdateModel("1.2.0", null, null)));
		assertTrue(new UpdateModel("1.10", null, null).compareTo(new UpdateModel("1.9", null, null)) > 0);
	}
}
