/*
 * Implements every ProgressListener callback with an empty body, so a subclass can override only
 * the export events it needs and ignore the rest.
 */
package com.ixtedor.common.exportevent;

public class ProgressAdapter implements ProgressListener {
    public ProgressAdapter() {
    }

    public void exceptionRaised(Exception e) {
    }
    public void exportCompleted(Object source) {
    }
    public void exportIncrement(Object source, float percent) {
    }
    public void exportInterrupted(Object source, Exception e) {
    }
    public void exportStarted() {
    }
    public void exportStoped (Object source){
    }
}
