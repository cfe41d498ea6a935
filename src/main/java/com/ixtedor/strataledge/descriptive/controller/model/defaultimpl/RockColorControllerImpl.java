/*
 * Serves rock colour values and edits a rock colour attribute. Lookups go to one IRockColorDAO
 * made at construction. Setting or removing a colour is issued as a command executed by the
 * CommandStackManager instance. Rock colours have neither SVG icon nor pattern content, so both
 * SVG methods throw.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IRockColorController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IRockColorDAO;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.List;

public class RockColorControllerImpl implements IRockColorController 
{
    /**
     * Assigned only in the constructor and read by every lookup.
     */
    private IRockColorDAO rockColorDAO;

    protected RockColorControllerImpl() 
    {
        DescriptiveModelDAOFactory daof;
        daof = DescriptiveModelDAOFactory.getInstance();
        rockColorDAO = daof.newRockColorDAO();
    }

    @Override
    public IOntologyColorValue getRockColorByID(Long id) 
    {
        return(this.rockColorDAO.getRockColorById(id));
    }

    @Override
    public OntologyDefinedValueString getRockColorRockClass(IOntologyColorValue color) 
    {
        return(this.rockColorDAO.getRockColorRockClass(color));
    }
    
    @Override
    public String getSvgIconContent(IOntologyColorValue rockColor) 
    {
        // Always throws UnsupportedOperationException, so callers that render items through the
        // SVG methods must not send rock colours here.
        throw(new UnsupportedOperationException("Rock Color does not have SVG icon content."));
    }

    @Override
    public String getSvgPatternContent(IOntologyColorValue rockColor)
    {
        throw(new UnsupportedOperationException("Rock Color does not have SVG pattern content."));
    }

    @Override
    public List<IOntologyColorValue> listNomenclature() 
    {
        return(this.rockColorDAO.listNomenclature());
    }

    @Override
    public void removeRockColor(IRockColor rockColor)
    {
        Command command;
        CommandFactory cmdFactory;
        
        cmdFactory = CommandFactory.getInstance();
        command = cmdFactory.newRockColorRemoveCommand(rockColor);
        CommandStackManager.getInstance().execute(command);
    }

    @Override
    public void setRockColor(IRockColor rockColor, IOntologyColorValue rockColorValue, OntologyDefinedValueString rockColorRockClass)
    {
        Command command;
        CommandFactory cmdFactory;
        
        cmdFactory = CommandFactory.getInstance();
        // The colour value and its rock class go into one command together, and no check against
        // the current value is made first.
        command = cmdFactory.newRockColorSetCommand(rockColor, rockColorValue, rockColorRockClass);
        CommandStackManager.getInstance().execute(command);
    }
}
