/*
 * Looks up lithologies and changes a facies' lithology, bringing its grain size along when the
 * lithology implies one. The constructor loads two maps from the ILithologyDAO, lithology to group
 * and lithology to implied grain size, along with the carbonate group value. isCarbonaticLithology
 * reads the first map and setLithology the second, while the other lookups and SVG content go to
 * the DAO on each call. Changes are built as commands and executed by the CommandStackManager
 * instance, grouped when a grain size is implied.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandGroup;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.ILithologyController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.ILithologyDAO;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.List;
import java.util.Map;

/**
 * Controller for lithologies. Both lookup maps and the carbonate lithology group are read once at
 * construction, so this instance never sees later changes to that DAO data.
 */
class LithologyControllerImpl implements ILithologyController 
{
    /**
     * Kept for the lookups that the cached maps below do not cover.
     */
    private final ILithologyDAO lithologyDAO;
    private final OntologyDefinedValueString carbonateLithologyGroup;
    /**
     * Used only by isCarbonaticLithology; a lithology with no entry has no group there.
     */
    private final Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyGroupMapping;
    /**
     * Used only by setLithology; a lithology with no entry leaves the facies' grain size
     * untouched.
     */
    private final Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyGrainSizeMapping;

    protected LithologyControllerImpl()
    {
        DescriptiveModelDAOFactory daof;

        daof = DescriptiveModelDAOFactory.getInstance();
        lithologyDAO = daof.newLithologyDAO();
        lithologyGrainSizeMapping = lithologyDAO.getLithologyGrainSizeMapping();
        lithologyGroupMapping = lithologyDAO.getLithologyGroupMapping();
        // carbonateLithologyGroup is whatever the DAO returns for the carbonate group ID.
        carbonateLithologyGroup = lithologyDAO.getLithologyGroupById(Long.valueOf(ICoreledgeKnowledgeBase.LITHOLOGY_GROUP_CARBONATE));
    }

    @Override
    public List<IOntologyDefinedValueStringIconTextureColor> getLithologiesByRockClassGroup(
        OntologyDefinedValueString rockClass, 
        OntologyDefinedValueString group)
    {
        return(this.lithologyDAO.getLithologiesByRockClassGroup(rockClass, group));
    }

    @Override
    public IOntologyDefinedValueStringIconTextureColor getLithologyByID(Long id)
    {
        return(this.lithologyDAO.getLithologyByID(id));
    }

    @Override
    public List<OntologyDefinedValueString> getLithologyGroups(OntologyDefinedValueString rockClass)
    {
        return(this.lithologyDAO.getLithologyGroups(rockClass));
    }

    @Override
    public String getSvgIconContent(IOntologyDefinedValueStringIconTextureColor lithology)
    {
        return(this.lithologyDAO.getLithologySVGIcon(lithology));
    }

    @Override
    public String getSvgPatternContent(IOntologyDefinedValueStringIconTextureColor lithology)
    {
        return(this.lithologyDAO.getLithologySVGPattern(lithology));
    }

    @Override
    public boolean isCarbonaticLithology(IOntologyDefinedValueStringIconTextureColor lithology)
    {
        OntologyDefinedValueString lithologyGroup;
        
        lithologyGroup = this.lithologyGroupMapping.get(lithology);
        // The comparison starts from the carbonate group, so a lithology missing from the map
        // makes get return null and the result false instead of an exception.
        return(carbonateLithologyGroup.equals(lithologyGroup));
    }

    @Override
    public void removeLithology(ILithology lithology)
    {
        Command command;
        CommandFactory cmdFactory;
        
        cmdFactory = CommandFactory.getInstance();
        command = cmdFactory.newLithologyRemoveCommand(lithology);
        CommandStackManager.getInstance().execute(command);
    }

    @Override
    public void setLithology(IFacies facies, IOntologyDefinedValueStringIconTextureColor lithology)
    {
        Command command;
        Command grainSizeCommand;
        IGrainSize grainSize;
        CommandGroup commandGroup;
        CommandFactory commandFactory;
        OntologyDefinedValueString indicatedGrainSize;
        
        indicatedGrainSize = this.lithologyGrainSizeMapping.get(lithology);
        commandFactory = CommandFactory.getInstance();
        // The facies must hold an ILithology under the "Lithology" attribute, or the cast fails.
        // The command targets that attribute, not the facies itself.
        command = commandFactory.newLithologySetCommand((ILithology) facies.getAttribute("Lithology"), lithology);
        if (indicatedGrainSize != null)
        {
            // The lithology implies a grain size: set both in one undoable group.
            grainSize = (IGrainSize) facies.getAttribute("Grain Size");
            // The facies' "Grain Size" attribute must be an IGrainSize. Uniformity 0 is passed as
            // the default for the implied grain size.
            grainSizeCommand = commandFactory.newSetGrainSizeCommand(facies, grainSize, indicatedGrainSize, 0);
            // The lithology command is added first and the grain-size command second, and the
            // group then replaces command.
            commandGroup = commandFactory.newCommandGroup(null);
            commandGroup.addCommand(command);
            commandGroup.addCommand(grainSizeCommand);
            command = commandGroup;
        }
        // execute is called once, on either the lone lithology command or the group that holds
        // both commands.
        CommandStackManager.getInstance().execute(command);
    }
}
