/*
 * Resizes a description to new top and bottom measures as one undoable group. The facies column is
 * resized, the box column only when the description has one, and the description itself only after
 * its child commands. The old measures are read in the constructor so that undo can restore them
 * once the children are undone.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandGroup;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

class DescriptionResizeCommand extends CommandGroup {

	private final IDescription description;
	private final int newTopMeasure;
	private final int newBottomMeasure;
	private final int oldTopMeasure;
	private final int oldBottomMeasure;
	
	
	protected DescriptionResizeCommand(final IDescription newModel, final int newTop, final int newBottom) {
		super("Resize description");
		description = newModel;
		newTopMeasure = newTop;
		newBottomMeasure = newBottom;
		
		// These are captured at construction and undo restores them, so the command must be built
		// before anything else changes the description's size.
		oldTopMeasure = description.getTopMeasure();
		oldBottomMeasure = description.getBottomMeasure();
		
		//FaciesColumn Resize
		IFaciesColumn faciesColumn = (IFaciesColumn) description
				.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		// The facies column is used without a null check, unlike the box column below, so the
		// description must have one.
		Command faciesColumnCommand = new FaciesColumnResizeCommand(faciesColumn, newTop, newBottom);
		addCommand(faciesColumnCommand);
		
		//BoxColumn Resize
		IBoxColumn boxColumn = (IBoxColumn) description.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
		if (boxColumn != null) {
			Command boxCommand = new BoxColumnResizeCommand(boxColumn, newTop, newBottom);
			addCommand(boxCommand);
		}
	}

	@Override
	protected void execute() {
		super.execute();
		// The Description is resized after its components.
		description.resize(newTopMeasure, newBottomMeasure);
	}
	
	@Override
	protected void redo() {
		super.redo();
		// The Description is resized after its components.
		description.resize(newTopMeasure, newBottomMeasure);
	}

	@Override
	protected void undo() {
		super.undo();
		// Re-size back the description.
		description.resize(oldTopMeasure, oldBottomMeasure);
	}

}
