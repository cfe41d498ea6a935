/*
 * Looks up and changes the measure unit of a log. Each lookup asks DescriptiveModelDAOFactory for
 * a log-measure-unit DAO on every call instead of keeping one in a field. A change is issued as a
 * command to the CommandStackManager instance, and only when the new value differs from the
 * current one.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ILogMeasureUnitController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

class LogMeasureUnitControllerImpl implements ILogMeasureUnitController
{
    /**
     * DAO/D2D オブジェクトを ID 引数と共に使用してロウデータを受信する。
     * 取得したロウデータをドメイン値オブジェクトにルックアップする。
     * @param   id ID 番号。
     * @return  取得したロウデータに対応するドメイン値オブジェクト
     * @see     IOntologyDefinedValueCode
     */
    @Override
    public IOntologyDefinedValueCode getLogMeasureUnitByID(Long id)
    {
        DescriptiveModelDAOFactory daoFactory;
    
        daoFactory = DescriptiveModelDAOFactory.getInstance();
        return(daoFactory.newLogMeasureUnitDAO().getLogMeasureUnitByID(id));
    }

    /**
     * DAO/D2D オブジェクトを使用してロウデータを受信して調べる。取得したロウデータから値引数
     * と一致するロウデータを識別する（大文字小文字の区別なし）。コードロウデータを照合した後
     * にこの値を返す。
     * 
     * @param   value ログ単位の値を含む文字列
     * @see     IOntologyDefinedValueCode
     */
    @Override
    public IOntologyDefinedValueCode getLogMeasureUnitByValue(String value)
    {
        DescriptiveModelDAOFactory daoFactory;
        IOntologyDefinedValueCode returnedCode;
        
        daoFactory = DescriptiveModelDAOFactory.getInstance();
        returnedCode = null;
        // Scans units in nomenclature order and stops at the first unit whose code, or any of its
        // values, matches regardless of case. For input "m", a unit with code "M" matches and ends
        // the scan, so a later unit with value "m" is never reached. Input that matches nothing,
        // including null, returns null.
        for (IOntologyDefinedValueCode unit : daoFactory.newLogMeasureUnitDAO().listNomenclature())
        {
            for (String s : unit.getAllValues().values())
            {
                // A non-match keeps the earlier result instead of clearing it, so one matching
                // value anywhere in the unit is enough.
                returnedCode = (s.equalsIgnoreCase(value) ? unit : returnedCode);
            }
            returnedCode = (unit.getCode().equalsIgnoreCase(value) ? unit : returnedCode);
            if (returnedCode != null)
            {
                break;
            }
        }
        return(returnedCode);
    }

    /**
     * @see ILogMeasureUnitDAO#listNomenclature()
     */
    @Override
    public List<IOntologyDefinedValueCode> listNomenclature()
    {
        DescriptiveModelDAOFactory daoFactory;
        
        daoFactory = DescriptiveModelDAOFactory.getInstance();
        return(daoFactory.newLogMeasureUnitDAO().listNomenclature());
    }

    @Override
    public void setLogMeasureUnit(ILogMeasureUnit logMeasureUnit, IOntologyDefinedValueCode logMeasureUnitValue)
    {
        Command command;
        CommandFactory commandFactory;
        IOntologyDefinedValueCode oldValue;
        
        oldValue = logMeasureUnit.getData();
        // Choosing the current unit again issues no command. The comparison needs getData() to
        // return a non-null value.
        if (!oldValue.equals(logMeasureUnitValue))
        {
            commandFactory = CommandFactory.getInstance();
            command = commandFactory.newLogMeasureUnitSetCommand(logMeasureUnit, logMeasureUnitValue);
            CommandStackManager.getInstance().execute(command);
        }
    }
}
