/*
 * Depth mark that carries both a top interval and a bottom interval of one interval type.
 */
package com.ixtedor.strataledge.metamodel;

public interface ILimit<INTERVAL_TYPE extends IInterval> extends IDepth {

	void setTopInterval(INTERVAL_TYPE topInterval);
	void setBottomInterval(INTERVAL_TYPE bottomInterval);

	INTERVAL_TYPE getTopInterval();
	INTERVAL_TYPE getBottomInterval();
}
