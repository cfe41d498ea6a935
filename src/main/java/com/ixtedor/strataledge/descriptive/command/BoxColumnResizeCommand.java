/*
 * Undoable command that moves a box column's top and bottom measures, and adjusts the boundaries
 * of the topmost and bottommost boxes to match. The constructor records the column's old measures
 * and the outer boundaries of its end boxes. Each of execute, redo and undo uses the two helper
 * methods to work out an end-box boundary from the column's current state, or null, and passes it
 * to the column's resize method together with the target column measures.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;

/**
 * 区间对象栏的度量边界变化的命令对象实现。 
 */
class BoxColumnResizeCommand extends Command {

	/**
	 * 区间对象栏。
	 */
	private final IBoxColumn boxColumn;

	/**
	 * 新的上度量边界。
	 */
	private final int newTopMeasure;

	/**
	 * 新的下度量边界。
	 */
	private final int newBottomMeasure;

	/**
	 * 原先的上度量边界。
	 */
	private final int oldTopMeasure;

	/**
	 * 原先的下度量边界。
	 */
	private final int oldBottomMeasure;

	/**
	 * 如果存在区间对象，则区间对象栏原上边界沿上端的区间对象的上度量边界。
	 */
	private int oldTopBoxTopMeasure;

	/**
	 * 如果存在区间对象，则区间对象栏原下边界沿下端的区间对象的下度量边界。
	 */
	private int oldBaseBoxBottomMeasure;

	/**
	 * 构造函数，参数为区间对象栏和新的度量边界。 
	 */
	protected BoxColumnResizeCommand(IBoxColumn boxColumn, int newTopMeasure, int newBottomMeasure) {

		super("Resize Box Column");

		this.boxColumn = boxColumn;
		this.newTopMeasure = newTopMeasure;
		this.newBottomMeasure = newBottomMeasure;

		this.oldTopMeasure = boxColumn.getTopMeasure();
		this.oldBottomMeasure = boxColumn.getBottomMeasure();

		// The end-box fields are only filled in when the column has boxes. Otherwise they stay 0,
		// and both helpers return null without reading them.
		if (boxColumn.elementsCount() > 0) {

			this.oldTopBoxTopMeasure = boxColumn.getTopInterval().getTopMeasure();
			this.oldBaseBoxBottomMeasure = boxColumn.getBaseInterval().getBottomMeasure();
		}
	}

	/**
	 * 得到新的下端区间对象的下度量边界。
	 */
	private Integer getNewBaseBoxBottomMeasure(int newBottomMeasure) {

		Integer newBaseBoxBottomMeasure;

		// An empty column gives null, so there is no base box to adjust.
		if (boxColumn.elementsCount() <= 0) {

			newBaseBoxBottomMeasure = null;
		} else {

			int oldBaseBoxBottomMeasuer = boxColumn.getBaseInterval().getBottomMeasure();
			// On int measures the 1e-3 tolerance means exact equality. The column bottom is
			// aligned when it lies on the base box's bottom.
			boolean bottomAligned = Math.abs(boxColumn.getBottomMeasure() - oldBaseBoxBottomMeasuer) < 1e-3f;

			switch (boxColumn.getOrientation()) {
			case DESCENDANT_COLUMN_TYPE:
				// For a descendant column, take a bottom of 100 with the base box ending at 100. A
				// new bottom of 80 clips the box to 80. Undoing back to 100 with both at 80 finds
				// the column aligned and 100 > 80, so the box gets the recorded 100 back. If the
				// column is not aligned, null is returned.
				if (newBottomMeasure >= oldBaseBoxBottomMeasuer) {
					if (bottomAligned && newBottomMeasure > oldBaseBoxBottomMeasuer) {
						newBaseBoxBottomMeasure = this.oldBaseBoxBottomMeasure;
					} else {
						newBaseBoxBottomMeasure = null;
					}
				} else {
					newBaseBoxBottomMeasure = newBottomMeasure;
				}
				break;
			case ASCENDANT_COLUMN_TYPE:
				// This mirrors the descendant case with the comparisons reversed, because an
				// ascendant column grows the other way.
				if (newBottomMeasure <= oldBaseBoxBottomMeasuer) {
					if (bottomAligned && newBottomMeasure < oldBaseBoxBottomMeasuer) {
						newBaseBoxBottomMeasure = this.oldBaseBoxBottomMeasure;
					} else {
						newBaseBoxBottomMeasure = null;
					}
				} else {
					newBaseBoxBottomMeasure = newBottomMeasure;
				}
				break;
			default:
				newBaseBoxBottomMeasure = null;
				break;
			}
		}

		return newBaseBoxBottomMeasure;
	}

	/**
	 * 得到新的上端区间对象的上度量边界。
	 */
	private Integer getNewTopBoxTopMeasure(int newTopMeasure) {

		Integer newTopBoxTopMeasure;

		if (boxColumn.elementsCount() <= 0) {

			newTopBoxTopMeasure = null;
		} else {

			// This reads the live top box rather than the field of the same name. The field is
			// only used as the value to restore.
			int oldTopBoxTopMeasure = boxColumn.getTopInterval().getTopMeasure();
			boolean topAligned = Math.abs(boxColumn.getTopMeasure() - oldTopBoxTopMeasure) < 1e-3f;

			switch (boxColumn.getOrientation()) {
			case DESCENDANT_COLUMN_TYPE:
				// For a descendant column, a new top above the top box's top clips it to the new
				// top. A lower top on an aligned column brings back the recorded top boundary; any
				// other case gives null.
				if (newTopMeasure <= oldTopBoxTopMeasure) {
					if (topAligned && newTopMeasure < oldTopBoxTopMeasure) {
						newTopBoxTopMeasure = this.oldTopBoxTopMeasure;
					} else {
						newTopBoxTopMeasure = null;
					}
				} else {
					newTopBoxTopMeasure = newTopMeasure;
				}
				break;
			case ASCENDANT_COLUMN_TYPE:
				if (newTopMeasure >= oldTopBoxTopMeasure) {
					if (topAligned && newTopMeasure > oldTopBoxTopMeasure) {
						newTopBoxTopMeasure = this.oldTopBoxTopMeasure;
					} else {
						newTopBoxTopMeasure = null;
					}
				} else {
					newTopBoxTopMeasure = newTopMeasure;
				}
				break;
			default:
				newTopBoxTopMeasure = null;
				break;
			}
		}

		return newTopBoxTopMeasure;
	}

	/**
	 * 执行命令。
	 */
	@Override
	protected void execute() {

		int newTopMeasure = this.newTopMeasure;
		int newBottomMeasure = this.newBottomMeasure;
		// The helpers read the column's current measures and boxes, so they have to be called
		// before resize changes them.
		Integer newTopBoxTopMeasure = getNewTopBoxTopMeasure(newTopMeasure);
		Integer newBaseBoxBottomMeasure = getNewBaseBoxBottomMeasure(newBottomMeasure);

		boxColumn.resize(newTopMeasure, newTopBoxTopMeasure, newBottomMeasure, newBaseBoxBottomMeasure);
	}

	/**
	 * 重新执行已经撤回的命令。
	 */
	@Override
	protected void redo() {

		int newTopMeasure = this.newTopMeasure;
		int newBottomMeasure = this.newBottomMeasure;
		Integer newTopBoxTopMeasure = getNewTopBoxTopMeasure(newTopMeasure);
		Integer newBaseBoxBottomMeasure = getNewBaseBoxBottomMeasure(newBottomMeasure);

		boxColumn.resize(newTopMeasure, newTopBoxTopMeasure, newBottomMeasure, newBaseBoxBottomMeasure);
	}

	/**
	 * 撤销已经执行的命令。
	 */
	@Override
	protected void undo() {

		int oldTopMeasure = this.oldTopMeasure;
		int oldBottomMeasure = this.oldBottomMeasure;
		// Undo runs the same helpers against the column's state after execute, with the old column
		// measures as the targets. This is what lets a clipped end box get its recorded boundary
		// back.
		Integer newTopBoxTopMeasure = getNewTopBoxTopMeasure(oldTopMeasure);
		Integer newBaseBoxBottomMeasure = getNewBaseBoxBottomMeasure(oldBottomMeasure);

		boxColumn.resize(oldTopMeasure, newTopBoxTopMeasure, oldBottomMeasure, newBaseBoxBottomMeasure);
	}
}
