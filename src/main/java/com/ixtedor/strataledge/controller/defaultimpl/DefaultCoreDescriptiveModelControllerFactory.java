/*
 * Extends the default descriptive model controller factory so that newApplicationController
 * returns ApplicationControllerImpl.
 */
package com.ixtedor.strataledge.controller.defaultimpl;

import com.ixtedor.strataledge.descriptive.controller.model.IApplicationController;
import com.ixtedor.strataledge.descriptive.controller.model.defaultimpl.DefaultDescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.storemanager.IStorageManager;

public class DefaultCoreDescriptiveModelControllerFactory extends DefaultDescriptiveModelControllerFactory {
    /**
     * The storage manager passed here reaches each application controller this factory creates.
     */
    public DefaultCoreDescriptiveModelControllerFactory(IStorageManager userStorageManager) {
        super(userStorageManager);
    }

    @Override
    public IApplicationController newApplicationController() {
        return new ApplicationControllerImpl(userStorageManager);
    }
}
