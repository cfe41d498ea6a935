/*
 * Media item placed as a descriptive interval, identified by an integer id, a name and a file
 * extension.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;

public interface IMedia extends IDescriptiveInterval {
	public int getMediaId();

	public void setMediaId(int id);

	public String getName();

	public void setName(String name);

	public String getExtension();

	public void setExtension(String extension);
}
