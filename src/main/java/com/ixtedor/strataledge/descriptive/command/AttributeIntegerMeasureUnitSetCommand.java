/*
 * Undoable command that sets the value of an integer attribute that carries a measure unit. The
 * constructor records the attribute's current value, execute and redo write the new value, and
 * undo writes the recorded value back.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

/**
 * 带度量单位的整数属性的值设置命令的实现。
 */
class AttributeIntegerMeasureUnitSetCommand extends Command {

	/**
	 * 要设置值的整数属性。
	 */
	private final IAttributeIntegerMeasureUnit model;

	/**
	 * 要设置的度量值。
	 */
	private final Integer data;

	/**
	 * 设置之前的度量值。
	 */
	private final Integer oldData;

	/**
	 * 构造函数，参数为要设置值的整数属性，及要设置的度量值。
	 */
	protected AttributeIntegerMeasureUnitSetCommand(IAttributeIntegerMeasureUnit model, Integer measure) {

		super();
		this.model = model;
		this.data = measure;
		// The old value is read at construction, not in execute, so undo restores the value the
		// attribute had when the command was built.
		this.oldData = this.model.getValue();
	}

	protected void execute() {
		model.setValue(this.data);
	}

	protected void redo() {
		model.setValue(this.data);
	}

	protected void undo() {
		model.setValue(this.oldData);
	}
}
