package com.ixtedor.strataledge.exporting;

import android.content.Context;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.exporter.PaperDimensions;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.storemanager.IStorageManager;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

/**
 * A report exporter: exportDescription prepares the report of a description on the UI thread,
 * flush then writes it as a file of the reports directory.
 */
public abstract class AbstractFileExporter {

	protected final Context context;
	protected final IStorageManager userStorageManager;

	public AbstractFileExporter(Context context) {
		this.context = context;
		this.userStorageManager = UserStorageManager.getInstance();
	}

	/**
	 * @param scale the pair (1, denominator) of the report's scale
	 * @param contentWidthCm width of the report's content area in centimetres
	 * @param contentHeightCm height of the report's content area in centimetres
	 */
	public abstract void exportDescription(IDescription description, Pair<Integer, Integer> scale,
			float contentWidthCm, float contentHeightCm);

	/**
	 * Exports to the content area of the paper.
	 */
	public void exportDescription(IDescription description, Pair<Integer, Integer> scale,
			PaperDimensions paperDimensions) {
		exportDescription(description, scale, paperDimensions.getContentWidth(),
				paperDimensions.getContentHeight());
	}

	/**
	 * Writes the exported report to the file of that name in the reports directory.
	 * @return true when the file was written
	 */
	public abstract boolean flush(String fileName);

}
