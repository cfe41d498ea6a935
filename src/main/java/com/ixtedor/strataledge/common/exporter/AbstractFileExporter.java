/*
 * Base for exporters writing to a fixed File; the no-argument export delegates to export(listener)
 * with a listener that ignores progress, so subclasses implement only that.
 */
package com.ixtedor.strataledge.common.exporter;

import java.io.File;

public abstract class AbstractFileExporter implements IExporter {

	protected final File file;
	
	public AbstractFileExporter(File file) {
		this.file = file;
	}
	
	@Override
	public void export() throws Exception {
		export(new EmptyExporterListener());
	}

	private class EmptyExporterListener implements IExporterListener {
		@Override public void progressUpdate(double max, double value) {/* IGNORE */}
	}
	
}
