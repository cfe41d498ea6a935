/*
 * Periodically exports the open description to a backup file in the application directory, and
 * finds or deletes such backups for recovery. A single instance tracks the current description and
 * an enabled flag; whenever both are set, a Timer runs AutoSaveTask every autoSaveTimeInterval
 * seconds. runningLock gates the task: it is held while saving is stopped and released by start().
 * A task that fires while saving is stopped fails tryLock and cancels itself, and stop() waits for
 * a running save to finish before cancelling the timer.
 */
package com.ixtedor.strataledge.common;

import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IApplicationController;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AutoSaveManager {

	private static AutoSaveManager INSTANCE = null;

	private static final String NAME_TAG;
	private static final String AUTO_SAVE_FILE_PREFIX;
	private static final String AUTO_SAVE_FILE_SUFFIX;
	private static final String DEFAULT_AUTO_SAVED_FILE_NAME;
	private static final int DEFAULT_AUTO_SAVE_TIME_INTERVAL;

	static {
		NAME_TAG = "%name%";
		AUTO_SAVE_FILE_PREFIX = "~";
		AUTO_SAVE_FILE_SUFFIX = ".sbk";

		DEFAULT_AUTO_SAVED_FILE_NAME = AUTO_SAVE_FILE_PREFIX + NAME_TAG + AUTO_SAVE_FILE_SUFFIX;
		// In seconds: 5 * 60 = 300, which becomes 300000 ms when scheduled.
		DEFAULT_AUTO_SAVE_TIME_INTERVAL = 5 * 60;
	}

	private class AutoSaveTask extends TimerTask {

		@Override
		public void run() {
			if (runningLock.tryLock()) {
				try {
				removeAutoSavedFile();

				// Read once into a local so a concurrent descriptionClosed cannot null the field
				// between the check and the export.
				final IDescription description = currentDescription;
				if (CommandStackManager.getInstance().hasChanges() && null != description) {
					final String name = FileNameCreator.replaceSpecialCharacters(description
					        .getName());
					final String path = UserStorageManager.getInstance().getApplicationDirectory()
					        .getPath();
					// With a name of Core1 the target is ~Core1.sbk in the application directory;
					// the old backup was deleted above even if nothing is written now.
					final File tempPath = new File(path + File.separator
					        + DEFAULT_AUTO_SAVED_FILE_NAME.replaceFirst(NAME_TAG, name));
					applicationController.exportDescription(description, tempPath);
				}

				} finally {
					runningLock.unlock();
				}
			} else {
				// Reached when another thread holds the lock, as while stopped; cancelling this
				// TimerTask ends its repeats.
				cancel();
			}
		}

	}

	private IApplicationController applicationController = DescriptiveModelControllerFactory.getInstance()
	        .newApplicationController();
	private int autoSaveTimeInterval = DEFAULT_AUTO_SAVE_TIME_INTERVAL;

	private Timer autoSaveScheduler;

	private Lock runningLock = new ReentrantLock();
	private IDescription currentDescription;
	private boolean isEnabled;

	private AutoSaveManager() {
		super();
		// Starts locked because no timer runs yet; start() and stop() must alternate so each
		// unlock matches one lock.
		runningLock.lock();
		currentDescription = null;
		isEnabled = false;
	}

	public static AutoSaveManager getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new AutoSaveManager();
		}
		return INSTANCE;
	}

	private void start() {
		runningLock.unlock();
		autoSaveScheduler = new Timer();
		autoSaveScheduler.schedule(new AutoSaveTask(), autoSaveTimeInterval * 1000,
		        autoSaveTimeInterval * 1000);
	}

	private void stop() {
		runningLock.lock();
		autoSaveScheduler.cancel();
		autoSaveScheduler.purge();
	}

	public void descriptionClosed() {
		// Stops only if a timer ran under the old state, matching the start condition; the same
		// guard in descriptionOpened, setEnabled and setSavePeriod keeps start and stop paired.
		if (isEnabled && null != currentDescription) {
			stop();
		}
		currentDescription = null;
		// Closing discards any backup, so a backup remains only if the description was never
		// closed through this method.
		removeAutoSavedFile();
	}

	public void descriptionOpened(final IDescription description) {
		if (isEnabled && null != currentDescription) {
			stop();
		}
		currentDescription = description;
		if (isEnabled && null != currentDescription) {
			start();
		}
	}

	public String getRecoveredDescriptionName() {
		final String fileName = getRecoveredFileName();
		// replaceAll takes regular expressions, so the dot in .sbk matches any character;
		// ~Core1.sbk yields Core1.
		return (null != fileName) ? fileName.replaceAll(AUTO_SAVE_FILE_SUFFIX, "").replaceAll(
		        AUTO_SAVE_FILE_PREFIX, "") : fileName;
	}

	public String getRecoveredFileName() {
		final File applicationDirectory = UserStorageManager.getInstance()
		        .getApplicationDirectory();
		final File[] fileList = applicationDirectory.listFiles();

		String fileName = null;

		// If several backups exist, the last one in listFiles order is returned.
		for (final File file : fileList) {
			if (file.getName().endsWith(AUTO_SAVE_FILE_SUFFIX)) {
				fileName = file.getName();
			}
		}
		return fileName;
	}

	public String getRecoveredFilePath() {
		final File applicationDirectory = UserStorageManager.getInstance()
		        .getApplicationDirectory();
		final File[] fileList = applicationDirectory.listFiles();

		String filePath = null;

		for (final File file : fileList) {
			if (file.getName().endsWith(AUTO_SAVE_FILE_SUFFIX)) {
				filePath = file.getPath();
			}
		}
		return filePath;
	}

	public boolean hasAutoSavedFile() {
		final File applicationDirectory = UserStorageManager.getInstance()
		        .getApplicationDirectory();
		final File[] fileList = applicationDirectory.listFiles();

		// listFiles returns null when the directory cannot be listed, which counts as having no
		// backup.
		if (null != fileList) {
			for (final File file : fileList) {
				if (file.getName().endsWith(AUTO_SAVE_FILE_SUFFIX))
					return true;
			}
		}

		return false;
	}

	public void removeAutoSavedFile() {
		final File applicationDirectory = UserStorageManager.getInstance()
		        .getApplicationDirectory();
		final File[] fileList = applicationDirectory.listFiles();

		if (null != fileList) {
			for (final File file : fileList) {
				if (file.getName().endsWith(AUTO_SAVE_FILE_SUFFIX)) {
					file.delete();
				}
			}
		}
	}

	public void setEnabled(final boolean isEnable) {
		if (isEnabled && null != currentDescription) {
			stop();
		}
		isEnabled = isEnable;
		if (isEnabled && null != currentDescription) {
			start();
		}
	}

	/**
	 * The period is in seconds; a running timer is restarted so the new period applies at once,
	 * with the first run one full period later.
	 */
	public void setSavePeriod(final int newTimePeriod) {
		autoSaveTimeInterval = newTimePeriod;
		if (isEnabled && null != currentDescription) {
			stop();
			start();
		}
	}
}
