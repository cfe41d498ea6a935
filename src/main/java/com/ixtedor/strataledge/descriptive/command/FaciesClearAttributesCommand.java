/*
 * Clears all attribute values of a facies and restores them on undo. The fixed attributes are
 * cloned during execute and the dynamic integer attributes in the constructor. Undo writes the
 * saved data back into the live attributes instead of replacing them.
 */
package com.ixtedor.strataledge.descriptive.command;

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

class FaciesClearAttributesCommand extends Command {
	
    /**
     * Clones of the dynamic attributes, kept in the same order as dynamicAttributeNames; undo
     * restores name i from entry i.
     */
    private final List<IAttributeIntegerMeasureUnit> dynamicAttributes;
    private final IFacies facies;
    private final String[] dynamicAttributeNames;
    /**
     * Each field holds a clone of its attribute. It stays null when the facies has no such
     * attribute, and undo then skips it.
     */
    private IGrainSize grainSizeValues;
    private IName nameValue;
    private ILithology lithologyValue;
    private IStructureCollection structureValues;
    private IFossilCollection fossilValues;
    private IRockColor rockColorValue;
    private ISorting sortingValue;
    private IRoundness roundnessValue;
    private ISphericity sphericityValue;
    private INotes notesValue;
	
	protected FaciesClearAttributesCommand(IFacies newFacies) {
		super("Clean Facies");
		facies = newFacies;
		dynamicAttributes = new ArrayList<>();
		// Dynamic values are saved at construction, not at execute, so they reflect the facies as
		// it was when the command was built.
		dynamicAttributeNames = facies.getDynamicAttributesNames();

        IAttributeIntegerMeasureUnit dynamicAttribute = null;
		for (int i = 0; i < dynamicAttributeNames.length; i++) {
            try {
                dynamicAttribute = (IAttributeIntegerMeasureUnit) facies
                        .getDynamicAttribute(dynamicAttributeNames[i]).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            // An entry is added for every name even when clone throws, so list positions stay in
            // step with the names.
            dynamicAttributes.add(dynamicAttribute);
		}
	}

	@Override
	protected void execute() {
		//Save the old values
		if (grainSizeValues == null) {
            IGrainSize attribute = (IGrainSize) facies.getAttribute("Grain Size");
            // A null lookup leaves the field null, so this attribute is neither saved nor
            // restored.
            if (attribute != null) {
                try {
                    // A clone is kept so that the saved data is not affected when the live
                    // attribute is cleared below.
                    grainSizeValues = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
		}
		
		if (nameValue == null) {
            IName attribute = (IName) facies.getAttribute("Name");
            if (attribute != null) {
                try {
                    nameValue = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (lithologyValue == null) {
            ILithology attribute = (ILithology) facies.getAttribute("Lithology");
            if (attribute != null) {
                try {
                    lithologyValue = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
		
		if (structureValues == null) {
            IStructureCollection attribute = (IStructureCollection) facies.getAttribute("Structure");
            if (attribute != null) {
                try {
                    structureValues = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
		}
		
		if (fossilValues == null) {
            IFossilCollection attribute = (IFossilCollection) facies.getAttribute("Fossil");
            if (attribute != null) {
                try {
                    fossilValues = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
		}
		
		if (rockColorValue == null) {
            IRockColor attribute = (IRockColor) facies.getAttribute("Rock Color");
            if (attribute != null) {
                try {
                    rockColorValue = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
		
		if (sortingValue == null) {
            ISorting attribute = (ISorting) facies.getAttribute("Sorting");
            if (attribute != null) {
                try {
                    sortingValue = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
		}
		
		if (roundnessValue == null) {
            IRoundness attribute = (IRoundness) facies.getAttribute("Roundness");
            if (attribute != null) {
                try {
                    roundnessValue = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
		}
		
		if (sphericityValue == null) {
            ISphericity attribute = (ISphericity) facies.getAttribute("Sphericity");
            if (attribute != null) {
                try {
                    sphericityValue = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
		}
		
		if (notesValue == null) {
            INotes attribute = (INotes) facies.getAttribute("Notes");
            if (attribute != null) {
                try {
                    notesValue = attribute.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
		}
		
		// Runs after all copies are taken, so every attribute present is saved before its value is
		// lost.
		facies.clearAttributesValues();
	}

	@Override
	protected void redo() {
		// Redo reruns execute. Attributes that already have a saved copy are not read again; only
		// those whose field is still null are looked up.
		execute();
	}
	
	@Override
	protected void undo() {
		//Restore the values
		if (grainSizeValues != null) {
            IGrainSize attribute = (IGrainSize) facies.getAttribute("Grain Size");
            // Grain size data is written with its code only when one was saved; a null code
            // selects the setData overload without a code.
            Long code = grainSizeValues.getCode();
            if (code == null) {
                attribute.setData(grainSizeValues.getData(), grainSizeValues.getIndex());
            } else {
                attribute.setData(code, grainSizeValues.getData(), grainSizeValues.getIndex());
            }
		}
		
		if (nameValue != null) {
            IName attribute = (IName) facies.getAttribute("Name");
            // Name and notes keep a code and a text separately, so both are copied back.
            attribute.setCode(nameValue.getCode());
            attribute.setText(nameValue.getText());
        }

        if (lithologyValue != null) {
			((ILithology) facies.getAttribute("Lithology"))
				.setData(lithologyValue.getData());
		}
		
		if (structureValues != null) {
            IStructureCollection attribute = (IStructureCollection) facies.getAttribute("Structure");
            // Structures and fossils are collections, so the saved entries are added to the live
            // collection instead of being set.
            attribute.addData(structureValues);
		}
		
		if (fossilValues != null) {
			((IFossilCollection) 
					facies.getAttribute("Fossil"))
					.addData(fossilValues);
		}
		
		if (rockColorValue != null) {
            IRockColor attribute = (IRockColor) facies.getAttribute("Rock Color");
            // Rock colour is restored together with its rock class, not only its data.
            attribute.setData(rockColorValue.getData(), rockColorValue.getRockClass());
		}
		
		if (sortingValue != null) {
			((ISorting) facies.getAttribute("Sorting"))
					.setData(sortingValue.getData());
		}
		
		if (roundnessValue != null) {
			((IRoundness) facies.getAttribute("Roundness"))
					.setData(roundnessValue.getData());
		}
		
		if (sphericityValue != null) {
			((ISphericity) 
					facies.getAttribute("Sphericity"))
					.setData(sphericityValue.getData());
		}
		
		if (notesValue != null) {
            INotes attribute = (INotes) facies.getAttribute("Notes");
            attribute.setCode(notesValue.getCode());
            attribute.setText(notesValue.getText());
        }
		
		// Dynamic attributes are matched by position: name i is restored from saved clone i, so
		// the name array and the list must stay in step.
		for (int i = 0; i < this.dynamicAttributeNames.length; i++) {
            IAttributeIntegerMeasureUnit attribute = (IAttributeIntegerMeasureUnit) facies
                    .getDynamicAttribute(dynamicAttributeNames[i]);
            attribute.setValue(dynamicAttributes.get(i).getValue());
		}
	}

}
