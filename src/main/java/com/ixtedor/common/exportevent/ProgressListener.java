package com.ixtedor.common.exportevent;

import java.util.EventListener;

/**
 * Callbacks for the life of an export; exportStarted carries no source, while every other export
 * event names the object that fired it.
 */
public interface ProgressListener extends EventListener{
    /** Event fired when an exception is raised.
     */
    void exceptionRaised(Exception e);

    /** Event fired when an export process is complete.
     */
    void exportCompleted(Object source);

    /** Event fired when an export process has advanced a
     * certain percentage.
     */
    void exportIncrement(Object source, float percentage);

    /** Event fired when an export process has been
     * interrupted, but not stoped.
     */
    void exportInterrupted(Object source,Exception e);

    /** Event fired when an export process is started.
     */
    void exportStarted();

    /** Event fired when an export process is stoped.
     */
    void exportStoped(Object source);
}
