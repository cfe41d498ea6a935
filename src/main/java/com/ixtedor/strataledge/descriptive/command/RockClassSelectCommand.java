/*
 * Changes a facies' rock class as an undoable command and keeps copies of the facies attributes
 * that sit beside it so undo can put them back. The constructor clones every dynamic attribute
 * named by the facies. Execute then clones each fixed attribute found under its string key,
 * records the current rock class and sets the new one. Undo puts the old rock class back and then
 * writes each saved copy into the live attribute under the same key. Redo runs execute again, so
 * the copies taken on the first run are kept.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so only code in this package can construct it.
 */
class RockClassSelectCommand extends Command {

    /**
     * Snapshots of the fixed attributes. Each stays null until execute finds that attribute on the
     * facies, and a null field makes undo skip it.
     */
    private IFossilCollection fossilValues;
    private IGrainSize grainSizeValues;
    private ILithology lithologyValue;
    private IName nameValue;
    private INotes notesValue;
    /**
     * Rock class read from the facies on each execute, before the new one is set; undo restores
     * it.
     */
    private OntologyDefinedValueIndex odvOldRockClass;
    private IRockColor rockColorValue;
    private IRoundness roundnessValue;
    private ISorting sortingValue;
    private ISphericity sphericityValue;
    private IStructureCollection structureValues;

    private final OntologyDefinedValueIndex odvNewRockClass;
    private final IFacies facies;
    /**
     * Clones of the dynamic attributes taken at construction, in the same order as
     * dynamicAttributeNames, so index i in one matches index i in the other.
     */
    private final List<IAttributeIntegerMeasureUnit> dynamicAttributes;
    private final String[] dynamicAttributeNames;

    protected RockClassSelectCommand(final OntologyDefinedValueIndex odvNewRockClass, final IFacies facies) {
        super("Select Rock Class");

        this.odvNewRockClass = odvNewRockClass;
        this.facies = facies;

        dynamicAttributes = new ArrayList<IAttributeIntegerMeasureUnit>();
        // The names are read once here and undo walks the same array, so dynamic attributes added
        // to the facies later are not restored.
        dynamicAttributeNames = this.facies.getDynamicAttributesNames();

        IAttributeIntegerMeasureUnit unit = null;
        for (int i = 0; i < dynamicAttributeNames.length; i++) {

            try {
                // A clone is stored rather than the live attribute, so later edits to the facies
                // do not change the saved value.
                unit = (IAttributeIntegerMeasureUnit) this.facies.getDynamicAttribute(dynamicAttributeNames[i]).clone();
            } catch (final CloneNotSupportedException e) {
                e.printStackTrace();
            }
            dynamicAttributes.add(unit);
        }
    }

    @Override
    protected void execute() {

        // Only the first execute takes snapshots; on redo the fields are already set and the
        // copies from the first run are kept. If the facies has no attribute under the key, the
        // field stays null and undo leaves that attribute alone.
        if (grainSizeValues == null) {
            final IGrainSize attribute = (IGrainSize) facies.getAttribute("Grain Size");
            if (attribute != null) {
                try {
                    grainSizeValues = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (nameValue == null) {
            final IName attribute = (IName) facies.getAttribute("Name");
            if (attribute != null) {
                try {
                    nameValue = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (lithologyValue == null) {
            final ILithology attribute = (ILithology) facies.getAttribute("Lithology");
            if (attribute != null) {
                try {
                    lithologyValue = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (structureValues == null) {
            final IStructureCollection attribute = (IStructureCollection) facies.getAttribute("Structure");
            if (attribute != null) {
                try {
                    structureValues = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (fossilValues == null) {
            final IFossilCollection attribute = (IFossilCollection) facies.getAttribute("Fossil");
            if (attribute != null) {
                try {
                    fossilValues = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (rockColorValue == null) {
            final IRockColor attribute = (IRockColor) facies.getAttribute("Rock Color");
            if (attribute != null) {
                try {
                    rockColorValue = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (sortingValue == null) {
            final ISorting attribute = (ISorting) facies.getAttribute("Sorting");
            if (attribute != null) {
                try {
                    sortingValue = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (roundnessValue == null) {
            final IRoundness attribute = (IRoundness) facies.getAttribute("Roundness");
            if (attribute != null) {
                try {
                    roundnessValue = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (sphericityValue == null) {
            final ISphericity attribute = (ISphericity) facies.getAttribute("Sphericity");
            if (attribute != null) {
                try {
                    sphericityValue = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (notesValue == null) {
            final INotes attribute = (INotes) facies.getAttribute("Notes");
            if (attribute != null) {
                try {
                    notesValue = attribute.clone();
                } catch (final CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Read again on every execute, including redo, so it holds the rock class in place just
        // before this run.
        odvOldRockClass = (OntologyDefinedValueIndex) facies.getRockClass();

        facies.setRockClass(odvNewRockClass);
    }

    @Override
    protected void redo() {
        // Re-running execute repeats only the rock class read and set, because the null checks
        // skip every clone step after the first run.
        execute();
    }

    @Override
    protected void undo() {
        // The rock class goes back first, so the attribute writes that follow are the last changes
        // made to the facies in this undo.
        facies.setRockClass(odvOldRockClass);

        if (grainSizeValues != null) {
            final IGrainSize attribute = (IGrainSize) facies.getAttribute("Grain Size");
            final Long code = grainSizeValues.getCode();
            // A null code selects the two-argument setData; otherwise the code is passed along
            // with the data and index.
            if (code == null) {
                attribute.setData(grainSizeValues.getData(), grainSizeValues.getIndex());
            } else {
                attribute.setData(code, grainSizeValues.getData(), grainSizeValues.getIndex());
            }
        }

        // Name and Notes are restored through separate code and text setters rather than one data
        // value.
        if (nameValue != null) {
            final IName attribute = (IName) facies.getAttribute("Name");
            attribute.setCode(nameValue.getCode());
            attribute.setText(nameValue.getText());
        }

        if (rockColorValue != null) {
            final IRockColor attribute = (IRockColor) facies.getAttribute("Rock Color");
            // Rock color is written back with the restored old rock class.
            attribute.setData(rockColorValue.getData(), odvOldRockClass);
        }

        if (lithologyValue != null) {
            final ILithology attribute = (ILithology) facies.getAttribute("Lithology");
            attribute.setData(lithologyValue.getData());
        }

        // Structure and Fossil hand the whole saved collection to addData on the live collection.
        if (structureValues != null) {
            final IStructureCollection attribute = (IStructureCollection) facies.getAttribute("Structure");
            attribute.addData(structureValues);
        }

        if (fossilValues != null) {
            final IFossilCollection attribute = (IFossilCollection) facies.getAttribute("Fossil");
            attribute.addData(fossilValues);
        }

        if (sortingValue != null) {
            final ISorting attribute = (ISorting) facies.getAttribute("Sorting");
            attribute.setData(sortingValue.getData());
        }

        if (roundnessValue != null) {
            final IRoundness attribute = (IRoundness) facies.getAttribute("Roundness");
            attribute.setData(roundnessValue.getData());
        }

        if (sphericityValue != null) {
            final ISphericity attribute = (ISphericity) facies.getAttribute("Sphericity");
            attribute.setData(sphericityValue.getData());
        }

        if (notesValue != null) {
            final INotes attribute = (INotes) facies.getAttribute("Notes");
            attribute.setCode(notesValue.getCode());
            attribute.setText(notesValue.getText());
        }

        // Walks the names array from construction and copies the value of the clone at the same
        // position into the live dynamic attribute.
        for (int i = 0; i < dynamicAttributeNames.length; i++) {
            final IAttributeIntegerMeasureUnit attribute = (IAttributeIntegerMeasureUnit) facies
                    .getDynamicAttribute(dynamicAttributeNames[i]);
            attribute.setValue(dynamicAttributes.get(i).getValue());
        }
    }
}
