/*
 * Manages origin records and sets an origin's identification and type. Loading, listing,
 * searching, saving and deleting pass straight to an IOriginDAO made in the constructor, so they
 * take effect at once. Changes to an origin's identification or type are instead built as commands
 * and executed by the CommandStackManager instance.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.common.exception.DeleteOriginWithDescriptionsException;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IOriginDAO;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;

public class OriginControllerImpl implements IOriginController {

  /**
   * The constructor sets this, so the null initializer is overwritten before any method can run.
   */
  private IOriginDAO dao = null;

  /**
   * Create a new OriginControllerImpl.
   */
  protected OriginControllerImpl() {
    DescriptiveModelDAOFactory factory = DescriptiveModelDAOFactory.getInstance();
    dao = factory.newOriginDAO();
  }

  @Override
  public void delete(Long originID) throws DeleteOriginWithDescriptionsException {
    // Any DeleteOriginWithDescriptionsException from the DAO reaches the caller unchanged, since
    // nothing here catches it.
    dao.delete(originID);
  }

  @Override
  public IDObject[] list(EnumOriginType input) {
    return dao.list(input);
  }

  @Override
  public IOrigin load(Long originID) {
    return dao.load(originID);
  }

  @Override
  public void save(IOrigin input) {
    dao.save(input);
  }

  @Override
  public IOrigin search(String address, EnumOriginType type) {
    return dao.search(address, type);
  }

  @Override
  public void setIdentification(IOrigin origin, IOriginIdentification identification) 
  {
    Command command;
    CommandFactory commandFactory;

    commandFactory = CommandFactory.getInstance();
    command = commandFactory.newOriginIdentificationSetCommand(origin, identification);
    CommandStackManager.getInstance().execute(command);
  }

  @Override
  public void setType(IOrigin origin, EnumOriginType originType) 
  {
    Command command;
    CommandFactory commandFactory;

    commandFactory = CommandFactory.getInstance();
    command = commandFactory.newOriginTypeSetCommand(origin, originType);
    CommandStackManager.getInstance().execute(command);
  }

}
