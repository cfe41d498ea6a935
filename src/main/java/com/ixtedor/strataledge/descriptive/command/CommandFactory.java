/*
 * Hands out, through one lazily created shared instance, a command for each editing action on a
 * descriptive model: boxes, facies and their attributes, contacts, datums and markers, logs,
 * tracks, origins and well identification. Nearly every method only passes its arguments on to a
 * command constructor. The command classes shown here are package-private, so code outside the
 * package builds them through this factory. Several commands read the model's current values in
 * their constructors, so their undo state is taken when the factory method is called, not when the
 * command runs. One method wraps several commands in a group, and the deprecated overloads first
 * look an attribute up on a facies by name.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandGroup;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.descriptive.model.attribute.IDatumName;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSizeCollection;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;
import com.ixtedor.strataledge.metamodel.memento.IMemento;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.Map;

/**
 * Factory for commands.
 */
public class CommandFactory {

    /**
     * Null until the first getInstance call creates the factory; the private constructor keeps
     * other code from making a second one.
     */
    private static CommandFactory INSTANCE = null;

    private CommandFactory() {
    }

    public static CommandFactory getInstance() {
        // Lazy creation: the first caller builds the factory, and later calls get the stored
        // object back.
        if (INSTANCE == null) {
            INSTANCE = new CommandFactory();
        }
        return INSTANCE;
    }

    /**
     * The top and base values and the name reach BoxAddCommand unchanged; no check on their order
     * is made here.
     */
    public Command newAddBoxCommand(IBoxColumn boxColumn, int top, int base, String name) {
        return new BoxAddCommand(boxColumn, top, base, name);
    }

    /**
     * Fossil and structure methods take the collection attribute to change and the ontology icon
     * value to add or remove.
     */
    public Command newAddFossilCommand(IFossilCollection attribute, IOntologyDefinedValueStringIcon fossilIcon) {
        return new FossilAddCommand(attribute, fossilIcon);
    }

    /**
     * Same arguments as newAddStructureCommand below, but it builds StructureMainAddCommand
     * instead of StructureAddCommand.
     */
    public Command newAddMainStructureCommand(IStructureCollection attribute, IOntologyDefinedValueStringIcon structureIcon) {
        return new StructureMainAddCommand(attribute, structureIcon);
    }

    public Command newAddStructureCommand(IStructureCollection attribute, IOntologyDefinedValueStringIcon structureIcon) {
        return new StructureAddCommand(attribute, structureIcon);
    }

    /**
     * value is a boxed Integer, so a null reaches the command as given.
     */
    public Command newAttributeIntegerMeasureUnitSetCommand(IAttributeIntegerMeasureUnit attribute, Integer value) {
        return new AttributeIntegerMeasureUnitSetCommand(attribute, value);
    }

    public Command newClearFaciesAttributesCommand(IFacies facies) {
        return new FaciesClearAttributesCommand(facies);
    }

    public Command newColorSetCommand(IColor colorAtt, String color) {
        return new ColorSetCommand(colorAtt, color);
    }

    /**
     * Builds a group with only a description; the overload below also lets the caller set the
     * execute, undo and redo flags.
     */
    public CommandGroup newCommandGroup(String commandDescription) {
        return new CommandGroup(commandDescription);
    }

    /**
     * The three flags are handed to CommandGroup unchanged.
     */
    public CommandGroup newCommandGroup(String commandDescription, boolean canExecute, boolean canUndo,
                                        boolean canRedo) {
        return new CommandGroup(commandDescription, canExecute, canUndo, canRedo);
    }

    /**
     * The two values become the contact's new data and rock class. The command reads the previous
     * values itself when it first executes.
     */
    public Command newContactTypeSetCommand(IContactType contactType,
                                               IOntologyDefinedValueStringIconTexture contactData,
                                               OntologyDefinedValueString contactRockClass) {
        return new ContactTypeSetCommand(contactType, contactData, contactRockClass);
    }

    public Command newDatumAddCommand(IDatumSet datumSet, IDatum newDatum) {
        return new DatumAddCommand(datumSet, newDatum);
    }

    public Command newDatumColorSetCommand(IDatum datum, String newColor) {
        return new DatumColorSetCommand(datum, newColor);
    }

    public Command newDatumMarkerAddCommand(IDatum datum, IDatumMarker datumMarker) {
        return new DatumMarkerAddCommand(datum, datumMarker);
    }

    /**
     * Turns a map of marker-to-new-depth pairs into one group, so several marker moves can be
     * handled as a single command.
     */
    public Command newDatumMarkerDepthChangeCommand(Map<IDatumMarker, Integer> depths) {
        // The group is named "DatumMarkerDepthChange" whatever the map holds.
        CommandGroup commandGroup = new CommandGroup("DatumMarkerDepthChange");
        // Each reposition command reads its marker's current depth as it is built in this loop, so
        // every undo depth is taken before any marker in the map moves. Commands join the group in
        // the map's iteration order, and an empty map gives an empty group. Example: {m1=120,
        // m2=300} gives two commands, moving m1 to 120 and m2 to 300.
        for (Map.Entry<IDatumMarker, Integer> entry : depths.entrySet()) {
            commandGroup.addCommand(new DatumMarkerRepositionCommand(entry.getKey(), entry.getValue()));
        }
        return commandGroup;
    }

    public Command newDatumMarkerRemoveCommand(IDatum datum, IDatumMarker datumMarker) {
        return new DatumMarkerRemoveCommand(datum, datumMarker);
    }

    /**
     * Single-marker form of the group method above: depth is the new depth, and the marker's
     * current depth is read now for undo.
     */
    public Command newDatumMarkerRepositionCommand(IDatumMarker datumMarker, int depth) {
        return new DatumMarkerRepositionCommand(datumMarker, depth);
    }

    public Command newDatumRemoveCommand(IDatumSet datumSet, IDatum datum) {
        return new DatumRemoveCommand(datumSet, datum);
    }

    /**
     * The current text is captured at construction for undo.
     */
    public Command newDatumSetNameCommand(IDatumName datumName, String newName) {
        return new DatumNameSetCommand(datumName, newName);
    }

    /**
     * Box and contact deletion each take only the entity; the commands find everything else they
     * need from it.
     */
    public Command newDeleteBoxCommand(IBox box) {
        return new BoxDeleteCommand(box);
    }

    /**
     * ContactDeleteCommand reads the contact's depth, column, both neighbouring facies and the top
     * facies' index as it is built, and decides then which facies is kept.
     */
    public Command newDeleteContactCommand(IContact contact) {
        return new ContactDeleteCommand(contact);
    }

    /**
     * width and height go to DescriptionResizeCommand unchanged.
     */
    public Command newDescriptionResizeCommand(IDescription description, int width, int height) {
        return new DescriptionResizeCommand(description, width, height);
    }

    /**
     * Name and author go together into one DescriptionSetPropertiesCommand rather than two
     * separate commands.
     */
    public Command newDescriptionSetCommand(IDescription description, String name, String author) {
        return new DescriptionSetPropertiesCommand(description, name, author);
    }

    public Command newDescriptiveEntitySetNotesCommand(IDescriptiveEntity descriptiveEntity, String newNotes) {
        return new DescriptiveEntityNotesSetCommand(descriptiveEntity, newNotes);
    }

    /**
     * The argument order here is the new name first, then the box, unlike most methods here, which
     * put the model object first.
     */
    public Command newEditBoxCommand(String newName, IBox box) {
        return new BoxEditCommand(newName, box);
    }

    /**
     * faciesIndex picks the facies by position in the column, and depth is its new bottom; the top
     * variant below takes the same arguments.
     */
    public Command newFaciesRepositionBottomCommand(IFaciesColumn faciesColumn, int faciesIndex, int depth) {
        return new FaciesRepositionBottomCommand(faciesColumn, faciesIndex, depth);
    }

    public Command newFaciesRepositionTopCommand(IFaciesColumn faciesColumn, int faciesIndex, int depth) {
        return new FaciesRepositionTopCommand(faciesColumn, faciesIndex, depth);
    }

    /**
     * The clear command takes only the collection, while the set command below also needs the from
     * and to sizes.
     */
    public Command newGrainSizeCollectionClearCommand(IGrainSizeCollection attribute) {
        return new GrainSizeCollectionClearCommand(attribute);
    }

    public Command newGrainSizeCollectionSetCommand(IGrainSizeCollection attribute,
                                                       OntologyDefinedValueString fromSize,
                                                       OntologyDefinedValueString toSize) {
        // fromSize and toSize go to the command in that order; nothing here checks how they
        // relate.
        return new GrainSizeCollectionSetCommand(attribute, fromSize, toSize);
    }

    /**
     * isEmpty is passed through as the flag the command sets.
     */
    public Command newIntervalSetCommand(IFacies facies, boolean isEmpty) {
        return new EmptyIntervalSetCommand(facies, isEmpty);
    }

    /**
     * Lithology, rock colour, roundness, sorting and sphericity each have a remove command that
     * takes only the attribute and a set command that also takes the new ontology value.
     */
    public Command newLithologyRemoveCommand(ILithology attribute) {
        return new LithologyRemoveCommand(attribute);
    }

    public Command newLithologySetCommand(ILithology attribute, IOntologyDefinedValueStringIconTextureColor lithologyValue) {
        return new LithologySetCommand(attribute, lithologyValue);
    }

    /**
     * Abbreviation and system description of a log identification are each set by their own
     * command.
     */
    public Command newLogAbbreviationSetCommand(ILogIdentification logIdentification, String abbreviation) {
        return new LogAbbreviationSetCommand(logIdentification, abbreviation);
    }

    public Command newLogDescriptionSetCommand(ILogIdentification logIdentification, String systemDescription) {
        return new LogDescriptionSetCommand(logIdentification, systemDescription);
    }

    /**
     * The log and its target column go to LogImportCommand as given.
     */
    public Command newLogImportCommand(ILogColumn logColumn, ILog log) {
        return new LogImportCommand(logColumn, log);
    }

    /**
     * Measure unit and log type take ontology values of different kinds: a code for the unit, a
     * code with colour for the type.
     */
    public Command newLogMeasureUnitSetCommand(ILogMeasureUnit measureUnit, IOntologyDefinedValueCode measureUnitValue) {
        return new LogMeasureUnitSetCommand(measureUnit, measureUnitValue);
    }

    public Command newLogTypeSetCommand(ILogType logType, IOntologyDefinedValueCodeColor logTypeValue) {
        return new LogTypeSetCommand(logType, logTypeValue);
    }

    @Deprecated
    public Command newNameSetCommand(IFacies facies, String name) {
        // Finds the attribute under the key "Name" and casts it to IName; if the facies keeps
        // something of another type there, the cast throws ClassCastException. The call then goes
        // to the IName overload.
        IName nameAttribute = (IName) facies.getAttribute("Name");
        return newNameSetCommand(nameAttribute, name);
    }

    public Command newNameSetCommand(IName attribute, String name) {
        return new NameSetCommand(attribute, name);
    }

    @Deprecated
    public Command newNotesSetCommand(IFacies facies, String notes) {
        // Same lookup as the name overload, under the key "Notes" with a cast to INotes, then the
        // call goes to the INotes overload.
        INotes notesAttribute = (INotes) facies.getAttribute("Notes");
        return newNotesSetCommand(notesAttribute, notes);
    }

    public Command newNotesSetCommand(INotes attribute, String notes) {
        return new NotesSetCommand(attribute, notes);
    }

    /**
     * Both origin methods take the origin first; one sets its identification object, the other its
     * type from EnumOriginType.
     */
    public Command newOriginIdentificationSetCommand(IOrigin origin, IOriginIdentification originIdentification) {
        return new OriginIdentificationSetCommand(origin, originIdentification);
    }

    public Command newOriginTypeSetCommand(IOrigin origin, EnumOriginType originType) {
        return new OriginSetTypeCommand(origin, originType);
    }

    /**
     * The memento holds the facies state to paste; it goes to FaciesPasteCommand unchanged.
     */
    public Command newPasteFaciesCommand(IFacies facies, IMemento memento) {
        return new FaciesPasteCommand(facies, memento);
    }

    /**
     * Clears the whole datum set in one command, unlike newDatumRemoveCommand, which removes one
     * datum.
     */
    public Command newRemoveAllDatumsCommand(IDatumSet datumSet) {
        return new DatumRemoveAllCommand(datumSet);
    }

    public Command newRemoveFossilCommand(IFossilCollection attribute, IOntologyDefinedValueStringIcon fossilIcon) {
        return new FossilRemoveCommand(attribute, fossilIcon);
    }

    public Command newRemoveStructureCommand(IStructureCollection attribute, IOntologyDefinedValueStringIcon structureIcon) {
        return new StructureRemoveCommand(attribute, structureIcon);
    }

    /**
     * contactIndex names the contact by its position in the column. The command stores the index,
     * not the contact, and reads the contact's old depth now.
     */
    public Command newRepositionContactCommand(IFaciesColumn faciesColumn, int contactIndex, int contactNewDepth) {
        return new ContactRepositionCommand(faciesColumn, contactIndex, contactNewDepth);
    }

    /**
     * topDepth and bottomDepth are handed on in that order.
     */
    public Command newResizeBoxCommand(IBox box, int topDepth, int bottomDepth) {
        return new BoxResizeCommand(box, topDepth, bottomDepth);
    }

    /**
     * The argument order here is the selected rock class first, then the facies.
     */
    public Command newRockClassSelect(OntologyDefinedValueIndex rockClassSelected, IFacies facies) {
        return new RockClassSelectCommand(rockClassSelected, facies);
    }

    public Command newRockColorRemoveCommand(IRockColor attribute) {
        return new RockColorRemoveCommand(attribute);
    }

    /**
     * Rock colour also takes a rock class value, which goes into the command next to the colour.
     */
    public Command newRockColorSetCommand(IRockColor attribute, IOntologyColorValue value, OntologyDefinedValueString rockClassValue) {
        return new RockColorSetCommand(attribute, value, rockClassValue);
    }

    public Command newRoundnessRemoveCommand(IRoundness attribute) {
        return new RoundnessRemoveCommand(attribute);
    }

    public Command newRoundnessSetCommand(IRoundness attribute, IOntologyDefinedValueStringIcon roundnessValue) {
        return new RoundnessSetCommand(attribute, roundnessValue);
    }

    @Deprecated
    public Command newSetGrainSizeCommand(IFacies facies, IGrainSize grainSizeAttribute, OntologyDefinedValueString selectedGrainSize, Integer level) {
        // Deprecated grain size path that takes the facies, the attribute, the chosen size and a
        // level; the split variant below adds a depth and a top-or-bottom choice.
        return new GrainSizeSetCommand(facies, grainSizeAttribute, selectedGrainSize, level);
    }

    public Command newSortingRemoveCommand(ISorting attribute) {
        return new SortingRemoveCommand(attribute);
    }

    public Command newSortingSetCommand(ISorting attribute, IOntologyDefinedValueStringIcon sortingValue) {
        return new SortingSetCommand(attribute, sortingValue);
    }

    public Command newSphericityRemoveCommand(ISphericity attribute) {
        return new SphericityRemoveCommand(attribute);
    }

    public Command newSphericitySetCommand(ISphericity attribute, IOntologyDefinedValueStringIcon sphericityValue) {
        return new SphericitySetCommand(attribute, sphericityValue);
    }

    public Command newSplitAndSetEmptyIntervalCommand(IFacies facies, int selectedDepth, boolean splitBottom) {
        // selectedDepth and splitBottom go unchanged to EmptyIntervalSplitAndSetCommand.
        return new EmptyIntervalSplitAndSetCommand(facies, selectedDepth, splitBottom);
    }

    public Command newSplitAndSetGrainSizeCommand(IFacies facies, int selectedDepth,
                                                         OntologyDefinedValueString selectedGrainSize, Integer considerationLevel,
                                                         boolean isTopPart) {
        // isTopPart is the last argument here, after the size and level, and is handed on
        // unchanged.
        return new GrainSizeSplitAndSetCommand(facies, selectedDepth, selectedGrainSize, considerationLevel, isTopPart);
    }

    public Command newSplitCommand(IFacies facies, int depth, boolean newBottomFacies) {
        // newBottomFacies is handed on unchanged with the split depth.
        return new FaciesSplitCommand(facies, depth, newBottomFacies);
    }

    public Command newTrackSetScaleCommand(ITrack track, double minWorld, double maxWorld) {
        // minWorld and maxWorld go to the command as given; their order is not checked here.
        return new TrackSetScaleCommand(track, minWorld, maxWorld);
    }

    public Command newTrackSetStrokeDash(ITrack track, double[] strokeDash) {
        // Passes on the caller's array reference; no copy is made in this method.
        return new TrackSetStrokeDashCommand(track, strokeDash);
    }

    public Command newTrackSetStrokeWidth(ITrack track, double strokeWidth) {
        return new TrackSetStrokeWidthCommand(track, strokeWidth);
    }

    /**
     * Takes a whole memento of the identification, while the methods below set the name alone or
     * five text fields at once.
     */
    public Command newWellIdentificationMementoSetCommand(IWellIdentification wellIdentification, IMemento wellIdentificationMemento) {
        return new WellIdentificationMementoSetCommand(wellIdentification, wellIdentificationMemento);
    }

    public Command newWellIdentificationNameSetCommand(IWellIdentification wellIdentification, String name) {
        return new WellIdentificationNameSetCommand(wellIdentification, name);
    }

    public Command newWellIdentificationUpdateCommand(String wellName, String fieldName, String location, String state, String additionalObservations, IWellIdentification wellIdentification) {
        // The five text values come before the identification object, the reverse of most methods
        // here.
        return new WellIdentificationUpdateCommand(wellName, fieldName, location, state, additionalObservations, wellIdentification);
    }

}
