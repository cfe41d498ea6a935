package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.ICore;
import com.ixtedor.strataledge.descriptive.model.IWell;

import java.util.Collection;
import java.util.List;

/**
 * Core controller.
 * 
 */
public interface ICoreController {

    /**
     * Creates a new core and associates it with the given well and depth interval.
     * 
     * @param topDepth the top depth of the new core
     * @param bottomDepth the bottom depth of the new core
     * @param well the well to which the new core should be associated
     * @return a new core if the well and depth interval are properly specified, otherwise nothing
     *         is done.
     */
    ICore create(Integer topDepth, Integer bottomDepth, IWell well);

    /**
     * Retrieves a list of cores associated with the specified well.
     * 
     * @param well a well from which to retrieve associated cores.
     * @return a list of cores associated with the specified well.
     */
    IDObject[] list(IWell well);

    /**
     * Retrieves a list of the cores associated with the specified well.
     * 
     * @param well a well
     * @return Return a list of cores associated with the specified well or an empty list if the
     *         well is <code>null</code>
     */
    List<ICore> load(IWell well);

    /**
     * Saves the properties for the given core.
     * 
     * @param core core to save
     */
    void save(ICore core);

    /**
     * Saves a list of cores.
     * 
     * @param cores list of cores to save
     */
    void save(Collection<ICore> cores);

    /**
     * Splits the given core into two cores at the specified depth.
     * 
     * @param core a core to split
     * @param part a upper or lower part split
     * @param depth a depth at which to split the core
     * @return Returns the two resulting cores of the split or <code>null</code> if the parameters
     *         are invalid.
     */
    List<ICore> split(ICore core, EnumCorePart part, int depth);
}
