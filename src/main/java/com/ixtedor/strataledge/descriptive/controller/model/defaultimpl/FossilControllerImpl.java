/*
 * Looks up fossils and fossil groups, and adds or removes a fossil in a fossil collection. Every
 * read goes straight to one IFossilDAO obtained when the controller is built. Adding or removing a
 * fossil is never done here: it is built as a command by CommandFactory and executed by the
 * CommandStackManager instance. Fossils offer SVG icon content but no pattern content.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFossilController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IFossilDAO;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

/**
 * The class is package-private and its constructor is protected, so only code in this package can
 * create instances.
 */
class FossilControllerImpl implements IFossilController 
{
    /**
     * Created once in the constructor and reused by every lookup method; it is never replaced.
     */
    private final IFossilDAO dao;

    protected FossilControllerImpl()
    {
        DescriptiveModelDAOFactory daof;

        daof = DescriptiveModelDAOFactory.getInstance();
        dao = daof.newFossilDAO();
    }

    @Override
    public void addFossil(IFossilCollection fossilCollection, IOntologyDefinedValueStringIcon fossil) 
    {
        Command command;
        CommandFactory cmdFactory;
        
        cmdFactory = CommandFactory.getInstance();
        command = cmdFactory.newAddFossilCommand(fossilCollection, fossil);
        // The collection changes only when the command is executed, not in this method.
        CommandStackManager.getInstance().execute(command);
    }

    @Override
    public IOntologyDefinedValueStringIcon getFossilByID(Long id) 
    {
        return(this.dao.getFossilByID(id));
    }

    @Override
    public OntologyDefinedValueString getFossilGroupByID(Long id) 
    {
        return(this.dao.getFossilGroupByID(id));
    }
    
    @Override
    public List<OntologyDefinedValueString> getFossilGroups(OntologyDefinedValueString rockClass) 
    {
        return(this.dao.getFossilGroups(rockClass));
    }

    @Override
    public List<IOntologyDefinedValueStringIcon> getFossilsByGroup(OntologyDefinedValueString rockClass, OntologyDefinedValueString fossilGroup) 
    {
        return(this.dao.getFossilsByGroup(rockClass, fossilGroup));
    }

    @Override
    public OntologyDefinedValueString getGroup(IOntologyDefinedValueStringIcon fossil) 
    {
        // The interface name getGroup maps onto the DAO's getFossilGroup; both take the fossil
        // value, not an ID.
        return(this.dao.getFossilGroup(fossil));
    }

    @Override
    public String getSvgIconContent(IOntologyDefinedValueStringIcon fossil) 
    {
        return(this.dao.getFossilSVGIcon(fossil));
    }

    @Override
    public String getSvgPatternContent(IOntologyDefinedValueStringIcon fossil) 
    {
        // Always throws, so callers that render items through this method must not pass fossils to
        // it; use getSvgIconContent instead.
        throw(new UnsupportedOperationException("Fossil does not have SVG pattern content."));
    }

    @Override
    public void removeFossil(IFossilCollection fossilCollection, IOntologyDefinedValueStringIcon fossil) 
    {
        Command command;
        CommandFactory cmdFactory;
        
        cmdFactory = CommandFactory.getInstance();
        command = cmdFactory.newRemoveFossilCommand(fossilCollection, fossil);
        // This mirrors addFossil, so additions and removals both take the same command path.
        CommandStackManager.getInstance().execute(command);
    }
}
