/*
 * Serves grain-size values and changes a facies' grain size. Lookups delegate to one IGrainSizeDAO
 * made at construction, and setGrainSize wraps the change in a command that the
 * CommandStackManager instance executes. The two public abbreviation-map methods share a private
 * helper. It combines one rock class's nomenclature with the abbreviation table into a map keyed
 * by grain size, ordered as the reverse of the DAO's listing, with labels in the default locale.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IGrainSizeController;
import com.ixtedor.strataledge.descriptive.controller.model.meta.DescriptiveModelMetaControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.meta.IRockClassController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IGrainSizeDAO;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GrainSizeControllerImpl implements IGrainSizeController
{
    private final IGrainSizeDAO dao;

    protected GrainSizeControllerImpl()
    {
        DescriptiveModelDAOFactory daoFactory;

        daoFactory = DescriptiveModelDAOFactory.getInstance();
        dao = daoFactory.newGrainSizeDAO();
    }

    /**
     * Builds a LinkedHashMap, so iteration follows the reversed list. For example, if the
     * sedimentary nomenclature lists [A, B, C, D], A is dropped to leave [B, C, D], which reverses
     * to [D, C, B], giving D, C and B mapped to their default-locale abbreviations. Each grain
     * size needs an entry in listAbbreviations(), or the nested get throws NullPointerException; a
     * missing locale stores null. Listing the same grain size twice leaves one key.
     */
    private Map<OntologyDefinedValueString, String> getAscendantNomenclatureAbbreviationMap(Integer rockClassId)
    {
        Locale locale;
        List<OntologyDefinedValueString> grainSizeList;
        Map<OntologyDefinedValueString, Map<Locale, String>> abbreviationMap;
        Map<OntologyDefinedValueString, String> grainSizeMap;
        IRockClassController rockClassController;

        grainSizeMap = new LinkedHashMap<>();
        // A new rock class controller is requested on each call; it is used only to turn the ID
        // into the rock class value.
        rockClassController = DescriptiveModelMetaControllerFactory.getInstance().newRockClassController();
        abbreviationMap = this.listAbbreviations();
        // The result is copied into an ArrayList so that the removal and reversal below never
        // modify the collection the DAO returned.
        grainSizeList = new ArrayList<>(this.listNomenclature(rockClassController.getRockClassByID(rockClassId)));
        // Only the sedimentary class drops its first nomenclature entry. Its list must then hold
        // at least one element, or remove(0) throws IndexOutOfBoundsException.
        if (rockClassId.equals(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY))
        {
            grainSizeList.remove(0);
        }
        Collections.reverse(grainSizeList);

        // The locale is read once before the loop, so every abbreviation uses the same one.
        locale = LocaleManagerFactory.getInstance().getDefaultLocale();
        for (OntologyDefinedValueString grainSize : grainSizeList)
        {
            grainSizeMap.put(grainSize, abbreviationMap.get(grainSize).get(locale));
        }
        return (grainSizeMap);
    }

    @Override
    public OntologyDefinedValueString getGrainSizeByID(Long id)
    {
        return (this.dao.getGrainSizeById(id));
    }

    @Override
    public OntologyDefinedValueString getGrainSizeRockClass(OntologyDefinedValueString grainSize)
    {
        return (this.dao.getGrainSizeRockClass(grainSize));
    }

    @Override
    public Map<OntologyDefinedValueString, String> getIgneMetaAscendantNomenclatureAbbreviationMap()
    {
        return (this.getAscendantNomenclatureAbbreviationMap(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC));
    }

    @Override
    public Map<OntologyDefinedValueString, String> getSedimentaryAscendantNomenclatureAbbreviationMap()
    {
        return (this.getAscendantNomenclatureAbbreviationMap(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY));
    }

    @Override
    public Map<OntologyDefinedValueString, Map<Locale, String>> listAbbreviations()
    {
        return (this.dao.listAbbreviations());
    }

    @Override
    public Collection<OntologyDefinedValueString> listNomenclature()
    {
        return (this.dao.listNomenclature());
    }

    @Override
    public Collection<OntologyDefinedValueString> listNomenclature(OntologyDefinedValueString rockClass)
    {
        return (this.dao.listNomenclature(rockClass));
    }

    @Override
    public void setGrainSize(IFacies facies, IGrainSize grainSize, OntologyDefinedValueString value, Integer defaultUniformity)
    {
        Command command;
        CommandFactory cmdFactory;

        cmdFactory = CommandFactory.getInstance();
        // defaultUniformity goes unchanged into the command; LithologyControllerImpl passes 0 here
        // when a lithology implies a grain size.
        command = cmdFactory.newSetGrainSizeCommand(facies, grainSize, value, defaultUniformity);
        CommandStackManager.getInstance().execute(command);
    }
}
