package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogTypeD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.util.List;

/**
 * Lookups always return null, and setting or removing a color does nothing, so callers must handle
 * null types and colors.
 */
class AndroidLogTypeD2DImpl implements ILogTypeD2D {

    @Override
    public List<IOntologyDefinedValueCodeColor> listNomenclature() {
        return null;
    }

    @Override
    public IOntologyDefinedValueCodeColor getLogTypeByID(Long id) {
        return null;
    }

    @Override
    public String getDefaultLogTypeColor(Long id) {
        return null;
    }

    @Override
    public void setDefaultLogTypeColor(Long id, String color) {
    }

    @Override
    public void removeDefaultLogTypeColor(Long id) {
    }
}
