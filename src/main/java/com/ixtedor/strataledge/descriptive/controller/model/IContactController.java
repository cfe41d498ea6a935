package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.IContact;

/**
 * Contact controller.
 * 
 */
public interface IContactController {

    /**
     * Deletes a contact.
     * 
     * @param contact the contact to delete
     */
    void deleteContact(IContact contact);
}
