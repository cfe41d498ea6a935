package com.ixtedor.common.updater;

import com.ixtedor.common.download.DownloadEngine;
import com.ixtedor.common.download.DownloadModel;
import com.ixtedor.common.download.DownloadProcessState;
import com.ixtedor.common.download.DownloadListener;
import com.ixtedor.common.i18n.I18NProviderCommon;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * The updater's engine. It reads the update list (an "ixtedorUpdates" document whose "update"
 * elements hold the version, fileHash and fileName that UpdateDescriptorManager stores; fileName is
 * the package's path beside the list), takes the updates newer than the system version that are not
 * installed yet, fetches their zip packages into the update directory (from the update host, with
 * resume, or from a local zip that holds the list and the packages), checks their SHA-256 hashes and
 * records them in the update descriptor. The updater jar applies the installed updates when the
 * system restarts. The work runs on its own thread; the listener is called on the event thread.
 */
public class ControllerUpdater {
    private static final int TIMEOUT = 5000;
    private final UpdateInfo info;

    public ControllerUpdater(UpdateInfo info) {
        // Without info there is no host or directory, and every update ends in updateInterrupted.
        this.info = info != null ? info : new UpdateInfo();
    }

    /**
     * True when an installed update is newer than the system version.
     */
    public boolean areThereUpdatesToInstall() {
        if (info.getUpdateDirectory() == null || info.getUpdateDescriptorFile() == null)
            return false;
        try {
            for (UpdateModel model : descriptor().getDownloadedUpdates())
                if (isNewer(model))
                    return true;
        } catch (IOException | JDOMException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Updates from the default update host.
     */
    public void updateByURL(DownloadableUpdateListenerAdapter listener) {
        updateByURL(info.getDefaultUpdateHost(), listener);
    }

    /**
     * Updates from the given host: the list is host/updateListFile and each package host/fileName.
     */
    public void updateByURL(final String host, final DownloadableUpdateListenerAdapter listener) {
        listener.updateStarted();
        new Thread(() -> {
            try {
                URL url = info.getCustomUpdateListURL(host);
                if (url == null)
                    throw new MalformedURLException(host);
                URLConnection con = url.openConnection();
                con.setConnectTimeout(TIMEOUT);
                con.setReadTimeout(TIMEOUT);
                List<UpdateModel> updates;
                try (InputStream in = con.getInputStream()) {
                    updates = pendingUpdates(in);
                }
                if (updates.isEmpty()) {
                    completed(listener, "There_are_no_new_updates");
                    return;
                }
                DownloadEngine engine = new DownloadEngine(new InstallListener(updates, listener));
                for (UpdateModel model : updates)
                    engine.addDownload(new DownloadModel(new URL(host + "/" + model.getFilePath()), destination(model).getPath()));
                engine.run();
            } catch (Exception e) {
                interrupted(listener, e);
            }
        }).start();
    }

    /**
     * Updates from a local zip that holds the update list and the packages it names.
     */
    public void updateByFile(final String zipPath, final DownloadableUpdateListenerAdapter listener) {
        listener.updateStarted();
        new Thread(() -> {
            try (ZipFile zip = new ZipFile(zipPath)) {
                ZipEntry entry = zip.getEntry(info.getUpdateListFile());
                if (entry == null)
                    throw new InvalidUpdateFileException(zipPath);
                List<UpdateModel> updates = pendingUpdates(zip.getInputStream(entry));
                for (UpdateModel model : updates) {
                    entry = zip.getEntry(model.getFilePath());
                    if (entry == null)
                        throw new InvalidUpdateFileException(model.getFilePath());
                    Files.copy(zip.getInputStream(entry), destination(model).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                install(updates);
                completed(listener, updates.isEmpty() ? "There_are_no_new_updates" : "Updates_installed");
            } catch (ZipException e) {
                interrupted(listener, new InvalidUpdateFileException(zipPath));
            } catch (Exception e) {
                interrupted(listener, e);
            }
        }).start();
    }

    private void completed(final DownloadableUpdateListenerAdapter listener, final String key) {
        final ResourceBundle rsbMsgs = info.getLocale() != null ? I18NProviderCommon.getInstance().getBundle(info.getLocale())
                : I18NProviderCommon.getInstance().getBundle();
        EventQueue.invokeLater(() -> {
            listener.addMessage(rsbMsgs.getString(key));
            listener.updateCompleted();
        });
    }

    private void interrupted(final DownloadableUpdateListenerAdapter listener, final Exception e) {
        EventQueue.invokeLater(() -> listener.updateInterrupted(e));
    }

    private UpdateDescriptorManager descriptor() throws IOException, JDOMException {
        new File(info.getUpdateDirectory()).mkdirs();
        return new UpdateDescriptorManager(info.getUpdateDescriptorPath());
    }

    private File destination(UpdateModel model) {
        String path = model.getFilePath();
        return new File(info.getUpdateDirectory(), path.substring(path.lastIndexOf('/') + 1));
    }

    private boolean isNewer(UpdateModel model) {
        return info.getSystemVersion() == null || model.compareTo(new UpdateModel(info.getSystemVersion(), null, null)) > 0;
    }

    /**
     * The listed updates newer than the system version and not installed yet, oldest first.
     */
    private List<UpdateModel> pendingUpdates(InputStream list) throws IOException, JDOMException {
        SAXBuilder builder = new SAXBuilder();
        List<UpdateModel> installed = descriptor().getDownloadedUpdates();
        List<UpdateModel> updates = new ArrayList<>();
        for (Object child : builder.build(list).getRootElement().getChildren("update")) {
            Element update = (Element) child;
            UpdateModel model = new UpdateModel(update.getChildText("version"), update.getChildText("fileName"), update.getChildText("fileHash"));
            if (isNewer(model) && !installed.contains(model))
                updates.add(model);
        }
        Collections.sort(updates);
        return updates;
    }

    /**
     * Checks the fetched packages against their hashes and records them; a package that does not
     * match is deleted.
     */
    private void install(List<UpdateModel> updates) throws IOException, JDOMException, InvalidUpdateFileException {
        UpdateDescriptorManager descriptor = descriptor();
        for (UpdateModel model : updates) {
            File file = destination(model);
            if (!hash(file).equalsIgnoreCase(model.getFileHash())) {
                file.delete();
                throw new InvalidUpdateFileException(file.getName());
            }
            descriptor.addUpdateDescription(model);
        }
    }

    private static String hash(File file) throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath())))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /**
     * Passes the download events on and installs the packages once all are downloaded.
     */
    private class InstallListener implements DownloadListener {
        private final List<UpdateModel> updates;
        private final DownloadableUpdateListenerAdapter listener;
        private boolean failed = false;

        InstallListener(List<UpdateModel> updates, DownloadableUpdateListenerAdapter listener) {
            this.updates = updates;
            this.listener = listener;
        }

        @Override
        public void downloadStarted(DownloadProcessState state) {
            listener.downloadStarted(state);
        }

        @Override
        public void downloadUpdated(DownloadProcessState state) {
            listener.downloadUpdated(state);
        }

        @Override
        public void downloadFinished(DownloadProcessState state) {
            listener.downloadFinished(state);
            // A failed file was already reported; what was downloaded stays for a later resume.
            if (failed)
                return;
            try {
                install(updates);
                completed(listener, "Updates_installed");
            } catch (Exception e) {
                listener.updateInterrupted(e);
            }
        }

        @Override
        public void downloadInterrupted(Exception e) {
            listener.downloadInterrupted(e);
        }

        @Override
        public void downloadFailed() {
            failed = true;
            listener.downloadFailed();
        }
    }
}
