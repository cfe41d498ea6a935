/*
 * Declares creation, listing as ID objects, loading by a primitive numeric ID, and saving of
 * wells.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.IWell;

public interface IWellController {

	public IWell create();

	public IDObject[] list();

	public IWell load(long wellId);

	public void save(IWell well);
}
