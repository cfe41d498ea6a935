/*
 * Imports a log into a log column by building an import command and handing it to the
 * CommandStackManager instance.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ILogController;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;

/**
 * Holds no state, so any instance behaves the same. The import itself is carried out by the
 * command, not by this class.
 */
public class LogControllerImpl implements ILogController
{
    /**
     * CommandFactory クラスのインスタンスを使用してコマンドオブジェクトを生成し、
     * 次に CommandStackManager クラスのインスタンスによりそのコマンドを実行する。
     */
    @Override
    public void addLog(ILogColumn column, ILog log)
    {
        Command command;
        CommandStackManager cmdStackMgr;
        CommandFactory cmdFactory;

        cmdFactory = CommandFactory.getInstance();
        command = cmdFactory.newLogImportCommand(column, log);
        cmdStackMgr = CommandStackManager.getInstance();
        cmdStackMgr.execute(command);
    }
}
