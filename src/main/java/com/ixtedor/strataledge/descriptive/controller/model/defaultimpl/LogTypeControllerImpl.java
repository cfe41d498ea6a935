/*
 * Looks up log types, manages their default colours and changes a log's type. Each method fetches
 * a log-type DAO from DescriptiveModelDAOFactory on every call instead of caching one. Default
 * colours are read, set and removed directly through the DAO. Changing a log's type instead goes
 * through a command executed by the CommandStackManager instance, and only when the value differs.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.ILogTypeController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.util.List;

class LogTypeControllerImpl implements ILogTypeController
{
    @Override
    public String getDefaultLogTypeColor(Long id)
    {
        DescriptiveModelDAOFactory daoFactory;
        
        daoFactory = DescriptiveModelDAOFactory.getInstance();
        return(daoFactory.newLogTypeDAO().getDefaultLogTypeColor(id));
    }

    @Override
    public IOntologyDefinedValueCodeColor getLogTypeByID(Long id)
    {
        DescriptiveModelDAOFactory daoFactory;
        
        daoFactory = DescriptiveModelDAOFactory.getInstance();
        return(daoFactory.newLogTypeDAO().getLogTypeByID(id));
    }

    @Override
    public IOntologyDefinedValueCodeColor getLogTypeByValue(String value)
    {
        DescriptiveModelDAOFactory daoFactory;
        IOntologyDefinedValueCodeColor returnedCode;
        
        daoFactory = DescriptiveModelDAOFactory.getInstance();
        returnedCode = null;
        // Unlike the measure-unit lookup, this compares only codes, ignoring case, and never
        // display values; the first match in nomenclature order wins. A null or unmatched value
        // ends at the unknown type, so the result is null only if that ID lookup returns null.
        for (IOntologyDefinedValueCodeColor code : daoFactory.newLogTypeDAO().listNomenclature())
        {
            if (code.getCode().equalsIgnoreCase(value))
            {
                returnedCode = code;
                break;
            }
        }
        // Unknown codes fall back to the unknown log type.
        return(returnedCode == null ? getLogTypeByID(Long.valueOf(ICoreledgeKnowledgeBase.LOG_TYPE_UNKNOW)) : returnedCode);
    }

    @Override
    public List<IOntologyDefinedValueCodeColor> listNomenclature()
    {
        DescriptiveModelDAOFactory daoFactory;
        
        daoFactory = DescriptiveModelDAOFactory.getInstance();
        return(daoFactory.newLogTypeDAO().listNomenclature());
    }

    @Override
    public void removeDefaultLogTypeColor(Long id)
    {
        DescriptiveModelDAOFactory daoFactory;
        
        daoFactory = DescriptiveModelDAOFactory.getInstance();
        // This and setDefaultLogTypeColor go straight to the DAO rather than through
        // CommandFactory, so colour defaults are not issued as commands.
        daoFactory.newLogTypeDAO().removeDefaultLogTypeColor(id);
    }

    @Override
    public void setDefaultLogTypeColor(Long id, String colourCode)
    {
        DescriptiveModelDAOFactory daoFactory;
        
        daoFactory = DescriptiveModelDAOFactory.getInstance();
        daoFactory.newLogTypeDAO().setDefaultLogTypeColor(id, colourCode);
    }

    @Override
    public void setLogType(ILogType logType, IOntologyDefinedValueCodeColor logTypeValue)
    {
        Command command;
        CommandFactory commandFactory;
        IOntologyDefinedValueCodeColor oldValue;
        
        oldValue = logType.getData();
        // This is the same guard as in the measure-unit setter: an equal value issues no command,
        // and getData() must return a non-null value.
        if (!oldValue.equals(logTypeValue))
        {
            commandFactory = CommandFactory.getInstance();
            command = commandFactory.newLogTypeSetCommand(logType, logTypeValue);
            CommandStackManager.getInstance().execute(command);
        }
    }
}
