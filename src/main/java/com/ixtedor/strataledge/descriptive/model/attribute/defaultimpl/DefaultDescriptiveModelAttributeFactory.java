/*
 * Builds every descriptive-model attribute the same way: it asks a singleton validator factory for
 * the validator that fits the attribute, then hands that validator to the concrete
 * implementation's constructor. The three integer level attributes take a different path. They are
 * loaded by fixed id from a dynamic-attribute data access object and then given the measure unit
 * fetched by id 1. String overloads either pass the text to a constructor or, for colors, apply it
 * with setText after default construction.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IDynamicAttributeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IMeasureUnitD2D;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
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
import com.ixtedor.strataledge.descriptive.model.validator.DescriptiveModelValidatorFactory;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumNameValidator;
import com.ixtedor.strataledge.descriptive.model.validator.INameValidator;
import com.ixtedor.strataledge.descriptive.model.validator.INotesValidator;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeCollectionValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeColorValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTableValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.MetamodelAttributeValidatorFactory;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

/**
 * Factory for creating Descriptive Model Attributes Default implementation.
 * 
 */
public class DefaultDescriptiveModelAttributeFactory extends DescriptiveModelAttributeFactory{

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IAttributeIntegerMeasureUnit newBioturbationLevel(){
		// Both data access objects are requested from the D2D factory singleton on every call, so
		// each level attribute comes from a fresh load rather than a shared instance.
		IMeasureUnitD2D dto2dMU = DescriptiveModelD2DFactory.getInstance().newMeasureUnitD2D();
		IDynamicAttributeD2D dto2d =DescriptiveModelD2DFactory.getInstance().newDynamicAttributeD2D();
		
		// measure unit with id 1
		OntologyDefinedValueString measureUnit = dto2dMU.getMeasureUnitById(1L);
		
		// dynamic attribute with id 2 holds the bioturbation level
		IAttributeIntegerMeasureUnit level = (IAttributeIntegerMeasureUnit) 
				dto2d.load(Long.valueOf(2L));
		
		// The measure unit is applied after loading, so the returned attribute carries unit 1. The
		// cast above requires the record with id 2 to be an integer measure-unit attribute,
		// otherwise a ClassCastException is thrown.
		level.setMeasureUnit(measureUnit);
		
		return level;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IColor newColor(){
		IAttributeColorValidator val = MetamodelAttributeValidatorFactory
				.getInstance().newAttributeColorValidator();
		// The new color starts as "#000000FF" because the ColorImpl constructor sets that default.
		return new ColorImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IColor newColor(final String strHex){
		IColor retorno = newColor();
		// This goes through the color's validating setText, so an empty string keeps the default,
		// an invalid string throws IllegalArgumentException instead of returning an object, and
		// "#000000FF" itself changes nothing and fires no event.
		retorno.setText(strHex);
		return retorno;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IContactType newContactType(){
		IAttributeOVValidator <IOntologyDefinedValueStringIconTexture> val = 
				MetamodelAttributeValidatorFactory
				.getInstance().newAttributeOVValidator();
		// The contact type starts with no data and a null rock class, which stays null until
		// setData is called with a rock class.
		return new ContactTypeImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IDatumName newDatumName() {
		IDatumNameValidator val = DescriptiveModelValidatorFactory
				.getInstance().newDatumNameValidator();

		// No text is seeded here; the datum name starts with whatever the text superclass sets by
		// default.
		return new DatumNameImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IDatumName newDatumName(final String newName) {
		IDatumNameValidator val = DescriptiveModelValidatorFactory
				.getInstance().newDatumNameValidator();

		// The name is seeded through the constructor's direct superclass setter, so no
		// DATUM_NAME_SET_TEXT event is fired for this initial value.
		return new DatumNameImpl(newName, val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IFossilCollection newFossilCollection(){
		IAttributeCollectionValidator<IOntologyDefinedValueStringIcon> val =
				MetamodelAttributeValidatorFactory.getInstance()
				.newAttributeCollectionValidator();
		// Fossils use a collection validator over icon-bearing values, matching the element type
		// of the fossil collection.
		return new FossilCollectionImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IGrainSize newGrainSize(){
		IAttributeOVValidator<OntologyDefinedValueString> val = MetamodelAttributeValidatorFactory
				.getInstance().newAttributeOVValidator();
		// The grain size starts empty, with null data and index and an isEmpty flag set to true,
		// until setData is called.
		return new GrainSizeImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IGrainSizeCollection newGrainSizeCollection(){
		IAttributeCollectionValidator<OntologyDefinedValueString> val =
				MetamodelAttributeValidatorFactory.getInstance()
				.newAttributeCollectionValidator();
		return new GrainSizeCollectionImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IAttributeIntegerMeasureUnit newHydrocarbonLevel(){
		// Hydrocarbon differs from the bioturbation and organic matter builders only in the
		// dynamic attribute id it loads: 1 here, 2 for bioturbation and 3 for organic matter. All
		// three use measure unit id 1.
		IMeasureUnitD2D dto2dMU = DescriptiveModelD2DFactory.getInstance().newMeasureUnitD2D();
		IDynamicAttributeD2D dto2d =DescriptiveModelD2DFactory.getInstance().newDynamicAttributeD2D();
		
		// measure unit with id 1
		OntologyDefinedValueString measureUnit = dto2dMU.getMeasureUnitById(1L);
		
		// dynamic attribute with id 1 holds the hydrocarbon level
		IAttributeIntegerMeasureUnit level = (IAttributeIntegerMeasureUnit) 
				dto2d.load(Long.valueOf(1L));
		
		// As with the other level attributes, the loaded record must be an integer measure-unit
		// attribute, and the unit is overwritten with the one fetched above.
		level.setMeasureUnit(measureUnit);
		
		return level;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public ILithology newLithology(){
		IAttributeOVValidator<IOntologyDefinedValueStringIconTextureColor> val = MetamodelAttributeValidatorFactory
				.getInstance().newAttributeOVValidator();
		// The lithology validator is typed to values that carry an icon, a texture and a color.
		return new LithologyImpl(val);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public ILogMeasureUnit newLogMeasureUnit(){
		IAttributeOVValidator<IOntologyDefinedValueCode> val = MetamodelAttributeValidatorFactory
				.getInstance().newAttributeOVValidator();
		// Log measure units are validated as code-bearing defined values rather than plain
		// strings.
		return new LogMeasureUnitImpl(val);
	}

	@Override
	public ILogType newLogType() {
		IAttributeOVValidator <IOntologyDefinedValueCodeColor> val = 
				MetamodelAttributeValidatorFactory
				.getInstance().newAttributeOVValidator();
		// Log types use a validator over code values that also carry a color.
		return new LogTypeImpl(val);
	}
	
	@Override
	public IAttributeIntegerMeasureUnit newOrganicCarbonaceousMatterLevel() {
		final IMeasureUnitD2D dto2dMU = DescriptiveModelD2DFactory.getInstance().newMeasureUnitD2D();
		// Final locals here behave the same as the non-final locals in the other two level
		// builders; only the loaded id, 3, differs.
		final IDynamicAttributeD2D dto2d =DescriptiveModelD2DFactory.getInstance().newDynamicAttributeD2D();
		
		// measure unit with id 1
		OntologyDefinedValueString measureUnit = dto2dMU.getMeasureUnitById(1L);
		
		// dynamic attribute with id 3 holds the organic carbonaceous matter level
		IAttributeIntegerMeasureUnit att = (IAttributeIntegerMeasureUnit) 
				dto2d.load(Long.valueOf(3L));
		
		// The unit is attached before the attribute is returned, so callers never see the organic
		// matter level without measure unit 1.
		att.setMeasureUnit(measureUnit);
		
		return att;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IName newName(){
		INameValidator val = DescriptiveModelValidatorFactory
				.getInstance().newNameValidator();

		// Names take their own name validator from the descriptive validator factory rather than a
		// generic text validator.
		return new NameImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IName newName(final String newName){
		INameValidator val = DescriptiveModelValidatorFactory
				.getInstance().newNameValidator();

		// The given string is passed to the NameImpl constructor as the initial name.
		return new NameImpl(newName, val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public INotes newNotes(){
		INotesValidator val = DescriptiveModelValidatorFactory
				.getInstance().newNotesValidator();

		return new NotesImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public INotes newNotes(final String newName){
		INotesValidator val = DescriptiveModelValidatorFactory
				.getInstance().newNotesValidator();

		// The parameter holds the initial notes text, which is passed straight to the NotesImpl
		// constructor.
		return new NotesImpl(newName, val);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IRockColor newRockColor(){
		IAttributeOVValidator <IOntologyColorValue> val = 
				MetamodelAttributeValidatorFactory
				.getInstance().newAttributeOVValidator();
		// Rock color is a defined-value attribute over color values; the ColorImpl built by
		// newColor is a separate, hex-text attribute.
		return new RockColorImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IRoundness newRoundness(){
		IAttributeOVValidator<IOntologyDefinedValueStringIcon> val = MetamodelAttributeValidatorFactory
				.getInstance().newAttributeOVValidator();
		// Roundness, sorting and sphericity each get their own validator instance, all of the same
		// icon-value type.
		return new RoundnessImpl(val);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public ISorting newSorting(){
		IAttributeOVValidator<IOntologyDefinedValueStringIcon> val = MetamodelAttributeValidatorFactory
				.getInstance().newAttributeOVValidator();
		return new SortingImpl(val);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public ISphericity newSphericity(){
		IAttributeOVValidator<IOntologyDefinedValueStringIcon> val = MetamodelAttributeValidatorFactory
				.getInstance().newAttributeOVValidator();
		return new SphericityImpl(val);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IStructureCollection newStructureCollection(){
		IAttributeCollectionValidator<IOntologyDefinedValueStringIcon> val =
				MetamodelAttributeValidatorFactory.getInstance()
				.newAttributeCollectionValidator();
		// Structures share the fossil collection's validator type but get a separate instance.
		return new StructureCollectionImpl(val);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public ITrack newTrack() {
		IAttributeTableValidator val = MetamodelAttributeValidatorFactory
				.getInstance().newAttributeTableValidator();
		// Tracks are the only attribute here that is validated by a table validator.
		return new TrackImpl(val);
	}
}
