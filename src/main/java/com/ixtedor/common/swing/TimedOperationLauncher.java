/*
 * Runs a subclass's construct method on a SwingWorker thread while a chronometer progress dialog
 * is shown, then stops the dialog when the work ends. Subclasses supply construct, call start, and
 * may override finished.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.gui.ChronometerProgressDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingWorker;

public abstract class TimedOperationLauncher {

    private final ChronometerProgressDialog cpdChronometer;
    private SwingWorker<Object, Object> worker;

    /**
     * Only a Frame, a Dialog or null is accepted as owner; any other Window type raises
     * IllegalArgumentException.
     */
    public TimedOperationLauncher(Window tlcParent) {

        super();

        if (tlcParent instanceof Frame) {
            cpdChronometer = new ChronometerProgressDialog((Frame) tlcParent, true);
        } else if (tlcParent == null) {
            cpdChronometer = new ChronometerProgressDialog((Frame) null, true);
        } else if (tlcParent instanceof Dialog) {
            cpdChronometer = new ChronometerProgressDialog((Dialog) tlcParent, true);
        } else {
            throw new IllegalArgumentException("Parent type not supported.");
        }

        worker = new SwingWorker<Object, Object>() {

            @Override
            protected Object doInBackground() throws Exception {
                return TimedOperationLauncher.this.construct();
            }

            // Runs on the event dispatch thread. get rethrows any exception from construct, which
            // is passed to the exception handler, and finished runs in every case.
            @Override
            protected void done() {
                super.done();
                try {
                    get();
                } catch (Exception e) {
                    ExceptionHandler.process(e, null);
                } finally {
                    TimedOperationLauncher.this.finished();
                }
            }
        };
    }

    public abstract Object construct();

    /**
     * Overrides should call this so the chronometer stops.
     */
    public void finished() {
        cpdChronometer.stop();
    }

    public void setOperation(String eventType) {
        cpdChronometer.setOperation(eventType);
    }

    /**
     * The worker is created once in the constructor and a SwingWorker runs only once, so a second
     * call does not repeat the work.
     */
    public final void start() {
        worker.execute();
        cpdChronometer.start();
    }
}
