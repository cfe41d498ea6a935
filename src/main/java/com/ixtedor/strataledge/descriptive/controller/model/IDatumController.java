package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;

import java.util.Collection;
import java.util.Map;

/**
 * This controller edits a datum's markers, notes, name and color. Methods that take a map apply
 * exactly one new value per key, so a datum or marker cannot receive two conflicting names, notes
 * or depths in a single call. The batch methods let several datums or markers change together
 * rather than through repeated single calls. updateDatum changes marker depths, name and color of
 * one datum at once, with depths given per marker in the same map form as repositionMarkers.
 */
public interface IDatumController {

    /**
     * Adds all the given datum markers to the given datum.
     * 
     * @param datum where to add the DatumMarker
     * @param datumMarkers the DatumMarker to add
     */
    void addAllDatumMarkers(IDatum datum, Collection<IDatumMarker> datumMarkers);

    /**
     * Adds a datum marker to the given datum.
     * 
     * @param datum where to add the DatumMarker
     * @param datumMarker the DatumMarker to add
     */
    void addDatumMarker(IDatum datum, IDatumMarker datumMarker);

    /**
     * Changes the notes of a datum.
     * 
     * @param datum datum to change the notes
     * @param newNotes new text of the datum
     */
    void changeDatumNotes(IDatum datum, String newNotes);

    /**
     * Changes a set of datum related to their notes.
     * 
     * @param notesByDatum a mapping with datum and the new notes.
     */
    void changeDatumsNotes(Map<IDatum, String> notesByDatum);

    /**
     * Removes all the given datumMarkers from the given datum.
     * 
     * @param datum from where to remove the DatumMarker.
     * @param datumMarkers the DatumMarker to remove.
     */
    void removeAllDatumMarkers(IDatum datum, Collection<IDatumMarker> datumMarkers);

    /**
     * Removes a datum marker from the given datum.
     * 
     * @param datum from where to remove the datum marker
     * @param datumMarker the datum marker to remove
     */
    void removeDatumMarker(IDatum datum, IDatumMarker datumMarker);

    /**
     * Renames a datum.
     * 
     * @param datum datum to rename
     * @param name new name of the datum
     */
    void renameDatum(IDatum datum, String name);

    /**
     * Renames all given datums.
     * 
     * @param namesByDatum mapping with datum and the new name
     */
    void renameDatums(Map<IDatum, String> namesByDatum);

    /**
     * Change the depth of the datum marker to a new depth. This operation supposes that the depth
     * is inside the datum. To do this operation BE SURE that datumMakerByDepth keys are datum
     * marker of a datum on the description where will be applied.
     * 
     * @param datumMakerByDepth Datum marker mapped to the new depth.
     */
    void repositionMarkers(Map<IDatumMarker, Integer> datumMakerByDepth);

    /**
     * Sets the datum color.
     * 
     * @param datum Datum where to set the color.
     * @param color new color to set.
     */
    void setColor(IDatum datum, String color);

    /**
     * Updates the marker depths, the name and the color of a datum.
     * 
     * @param datum the datum to update
     * @param depthByMarker datum markers mapped to their new depths
     * @param name new name of the datum
     * @param color new color of the datum
     */
    void updateDatum(IDatum datum, Map<IDatumMarker, Integer> depthByMarker, String name, String color);
}
