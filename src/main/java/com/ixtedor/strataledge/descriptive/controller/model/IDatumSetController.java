package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;

import java.util.Collection;

/**
 * A controller to manage the datums of a datum set.
 * 
 */
public interface IDatumSetController {

    /**
     * Adds all the given datums to the given datum set.
     * 
     * @param datumSet where to add the datums
     * @param datums the datums to add
     */
    void addAllDatums(IDatumSet datumSet, Collection<IDatum> datums);

    /**
     * Adds a datum to the given datum set.
     * 
     * @param datumSet the datum set where to add the datum
     * @param datum the datum to add
     */
    void addDatum(IDatumSet datumSet, IDatum datum);

    /**
     * Removes all the given datum from the given datum set.
     * 
     * @param datumSet from where to remove the datum
     * @param datums the datums to remove
     */
    void removeAllDatums(IDatumSet datumSet, Collection<IDatum> datums);

    /**
     * Removes a datum from the given datum set.
     * 
     * @param datumSet from where to remove the datum
     * @param datum the datum to remove
     */
    void removeDatum(IDatumSet datumSet, IDatum datum);

}
