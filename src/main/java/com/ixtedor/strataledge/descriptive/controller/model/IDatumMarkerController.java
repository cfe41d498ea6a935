package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.IDatumMarker;

import java.util.Map;

/**
 * Each map key gets exactly one new depth, so the same marker cannot be moved twice in one call.
 */
public interface IDatumMarkerController {

    /**
     * Sets the depth of the datum marker to a new depth. This is a method to shift a datum marker
     * that could be only internal in its datum.
     * 
     * @param datumMakerByDepth Datum marker mapped to the new depth.
     */
    void setDatumMarkerDepth(Map<IDatumMarker, Integer> datumMakerByDepth);
}
