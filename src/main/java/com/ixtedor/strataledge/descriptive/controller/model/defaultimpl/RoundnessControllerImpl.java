/*
 * Serves roundness values and their SVG icons, and edits a roundness attribute. Lookups go to one
 * IRoundnessDAO made at construction. Setting or removing a roundness is issued as a command
 * executed by the CommandStackManager instance. Roundness values have icons but no pattern
 * content.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IRoundnessController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IRoundnessDAO;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

class RoundnessControllerImpl implements IRoundnessController
{
    /**
     * Created once in the constructor and shared by every lookup.
     */
    private final IRoundnessDAO dao;

    protected RoundnessControllerImpl()
    {
        DescriptiveModelDAOFactory daof;

        daof = DescriptiveModelDAOFactory.getInstance();
        dao = daof.newRoundnessDAO();
    }

    @Override
    public IOntologyDefinedValueStringIcon getRoundnessByID(Long id)
    {
        return(this.dao.getRoundnessByID(id));
    }

    @Override
    public String getSvgIconContent(IOntologyDefinedValueStringIcon roundness)
    {
        return(this.dao.getRoundnessSVGIcon(roundness));
    }

    @Override
    public String getSvgPatternContent(IOntologyDefinedValueStringIcon roundness)
    {
        // Always throws; roundness offers only icon content, through getSvgIconContent.
        throw(new UnsupportedOperationException("Roundness does not have SVG pattern content."));
    }

    @Override
    public List<IOntologyDefinedValueStringIcon> listNomenclature()
    {
        return(this.dao.listNomenclature());
    }

    @Override
    public void removeRoundness(IRoundness roundness)
    {
        Command command;
        CommandFactory cmdFactory;

        cmdFactory = CommandFactory.getInstance();
        command = cmdFactory.newRoundnessRemoveCommand(roundness);
        CommandStackManager.getInstance().execute(command);
    }

    @Override
    public void setRoundness(IRoundness roundness, IOntologyDefinedValueStringIcon newValue)
    {
        Command command;
        CommandFactory cmdFactory;
        
        cmdFactory = CommandFactory.getInstance();
        // Unlike the log type and measure-unit setters, this does not compare against the current
        // value, so every call issues a command.
        command = cmdFactory.newRoundnessSetCommand(roundness, newValue);
        CommandStackManager.getInstance().execute(command);
    }
}
