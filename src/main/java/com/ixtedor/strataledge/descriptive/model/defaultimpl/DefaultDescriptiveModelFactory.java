/*
 * Builds the descriptive model's objects (wells, cuttings, outcrops, their descriptions, columns,
 * facies, contacts, boxes, logs and datums), giving each a fresh validator from
 * DescriptiveModelValidatorFactory and, where the code adds them, default attributes and
 * identification fields. The newDefault* methods build on the plain builders. A description is
 * created and its top and bottom measures are set. Then newDefaultFaciesColumn reads those
 * measures to make one facies spanning them, bounded by two default contacts whose type and rock
 * class are looked up through the D2D factory. The attribute set a facies receives depends on the
 * origin type passed to the constructor, and a shared formatter stamps creation dates into default
 * well and outcrop description names.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.controller.model.meta.DescriptiveModelMetaControllerFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IComment;
import com.ixtedor.strataledge.descriptive.model.ICommentColumn;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.ICore;
import com.ixtedor.strataledge.descriptive.model.ICutting;
import com.ixtedor.strataledge.descriptive.model.ICuttingDescription;
import com.ixtedor.strataledge.descriptive.model.ICuttingIdentification;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;
import com.ixtedor.strataledge.descriptive.model.IMedia;
import com.ixtedor.strataledge.descriptive.model.IMediaColumn;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.IOutcrop;
import com.ixtedor.strataledge.descriptive.model.IOutcropDescription;
import com.ixtedor.strataledge.descriptive.model.IOutcropIdentification;
import com.ixtedor.strataledge.descriptive.model.IPetrographicColumn;
import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.IWellCoreDescription;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.descriptive.model.attribute.IDatumName;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;
import com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl.DefaultDescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.configuration.DataModelConfigurationFactory;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveAttributeConf;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.descriptive.model.meta.DescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.DescriptiveModelValidatorFactory;
import com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IBoxValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ICommentColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ICommentValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IContactValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ICoreValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ICuttingDescriptionValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ICuttingIdentificationValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ICuttingValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumSetValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IFaciesColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IFaciesValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ILogColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ILogValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IMediaColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IMediaValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropDescriptionValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropIdentificationValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IPetrographicColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IPetrographicReportValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IWellDescriptionValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IWellIdentificationValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IWellValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete factory whose only own state is the origin type held by the superclass; every builder
 * otherwise pulls its collaborators from singleton factories on each call.
 */
public class DefaultDescriptiveModelFactory extends DescriptiveModelFactory {

	/**
	 * Filler for every identification text field and for the first description user; the two
	 * setDefault helpers rely on it for every field they touch.
	 */
	private static final String DEFAULT_USER = "";
	/**
	 * Name given to the sample created by newDefaultCuttingDescription.
	 */
	private static final String DEFAULT_CUTTING = "Cutting 1";
	private static final String DEFAULT_CUTTING_DESCRIPTION = "New description";
	/**
	 * Prefix of default well core description names; a space and the formatted creation date are
	 * appended to it.
	 */
	private static final String DEFAULT_WELL_DESCRIPTION = "New description";
	private static final String DEFAULT_OUTCROP = "Outcrop 1";
	/**
	 * Prefix of default outcrop description names, combined with the creation date in the same way
	 * as the well prefix.
	 */
	private static final String DEFAULT_OUTCROP_DESCRIPTION = "Sample outcrop description";
	
	/**
	 * Pattern yields twelve digits with no separators (four-digit year, then month, day, hour and
	 * minute), so two descriptions created in the same minute get the same suffix.
	 */
	private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
	
	/**
	 * The origin type is stored by the superclass and later read by
	 * configureDefaultFaciesAttributes to choose between the well and cutting attribute sets.
	 */
	public DefaultDescriptiveModelFactory(EnumOriginType originType) {
		super(originType);
	}

	/**
	 * Fills the six fields shared by cutting, outcrop and well identifications; callers that need
	 * a real name set it after this runs, as newEmptyWell does, so the default does not overwrite
	 * it.
	 */
	private void setDefaultIdentData(IOriginIdentification identification) {
		identification.setName(DEFAULT_USER);
		identification.setLocation(DEFAULT_USER);
		identification.setID(DEFAULT_USER);
		identification.setState(DEFAULT_USER);
		identification.setBasinName(DEFAULT_USER);
		identification.setAdditionalObservations(DEFAULT_USER);
	}
	
	/**
	 * Well-only fields, applied by newWellIdentification after setDefaultIdentData so that a well
	 * identification gets both groups.
	 */
	private void setDefaultWellIdentData(IWellIdentification identification) {
		identification.setDrillingMethod(DEFAULT_USER);
		identification.setResponsibleDriller(DEFAULT_USER);
		identification.setFieldName(DEFAULT_USER);
		identification.setWellOrientation(DEFAULT_USER);
		identification.setWellType(DEFAULT_USER);
	}
	

	/**
	 * Unlike the well set, the cutting set has no dynamic level attributes.
	 */
	protected IFacies configureDefaultCuttingFaciesAttributes(IFacies facies) {

		// Attribute keys are plain English strings; other code that fetches these attributes by
		// key must use exactly the same spelling.
		facies.addAttribute("Grain Size",
				DescriptiveModelAttributeFactory.getInstance().newGrainSize());
		facies.addAttribute("Rock Color",
				DescriptiveModelAttributeFactory.getInstance().newRockColor());
		facies.addAttribute("Name",
				DescriptiveModelAttributeFactory.getInstance().newName());
		facies.addAttribute("Lithology",
				DescriptiveModelAttributeFactory.getInstance().newLithology());
		facies.addAttribute("Structure", DescriptiveModelAttributeFactory
				.getInstance().newStructureCollection());
		facies.addAttribute("Fossil", DescriptiveModelAttributeFactory
				.getInstance().newFossilCollection());
		facies.addAttribute("Sorting",
				DescriptiveModelAttributeFactory.getInstance().newSorting());
		facies.addAttribute("Roundness",
				DescriptiveModelAttributeFactory.getInstance().newRoundness());
		facies.addAttribute("Sphericity", DescriptiveModelAttributeFactory
				.getInstance().newSphericity());
		facies.addAttribute("Notes",
				DescriptiveModelAttributeFactory.getInstance().newNotes());

		return facies;
	}

	@Override
	public IFacies configureDefaultFaciesAttributes(IFacies facies) {
		// Dispatches on the origin type fixed at construction; any origin type other than the two
		// listed leaves the facies with no default attributes at all, and the same instance is
		// returned either way.
		switch (super.originType) {
		case WELL_SAMPLE_TYPE:
			configureDefaultWellFaciesAttributes(facies);
			break;

		case CUTTING_SAMPLE_TYPE:
			configureDefaultCuttingFaciesAttributes(facies);
			break;

		default:
			break;
		}

		return facies;
	}

	/**
	 * Same attributes as the cutting set, plus three dynamic integer level attributes.
	 */
	protected IFacies configureDefaultWellFaciesAttributes(IFacies facies) {

		// The first ten keys and attribute kinds match the cutting set exactly, so a change to one
		// list usually needs the same change in the other.
		facies.addAttribute("Grain Size",
				DescriptiveModelAttributeFactory.getInstance().newGrainSize());
		facies.addAttribute("Rock Color",
				DescriptiveModelAttributeFactory.getInstance().newRockColor());
		facies.addAttribute("Name",
				DescriptiveModelAttributeFactory.getInstance().newName());
		facies.addAttribute("Lithology",
				DescriptiveModelAttributeFactory.getInstance().newLithology());
		facies.addAttribute("Structure", DescriptiveModelAttributeFactory
				.getInstance().newStructureCollection());
		facies.addAttribute("Fossil", DescriptiveModelAttributeFactory
				.getInstance().newFossilCollection());
		facies.addAttribute("Sorting",
				DescriptiveModelAttributeFactory.getInstance().newSorting());
		facies.addAttribute("Roundness",
				DescriptiveModelAttributeFactory.getInstance().newRoundness());
		facies.addAttribute("Sphericity", DescriptiveModelAttributeFactory
				.getInstance().newSphericity());
		facies.addAttribute("Notes",
				DescriptiveModelAttributeFactory.getInstance().newNotes());

		// Dynamic attributes are keyed by the attribute's own en-US name rather than a literal, so
		// the key follows whatever name the attribute factory gives the level.
		IAttributeIntegerMeasureUnit hydrocarbonUnit = 
				DescriptiveModelAttributeFactory.getInstance().newHydrocarbonLevel();
		facies.addDynamicAttribute(hydrocarbonUnit.getName(LocaleManager.ENUS), hydrocarbonUnit);
		
		IAttributeIntegerMeasureUnit bioturbationUnit = 
				DescriptiveModelAttributeFactory.getInstance().newBioturbationLevel();
		facies.addDynamicAttribute(bioturbationUnit.getName(LocaleManager.ENUS), bioturbationUnit);
		
		IAttributeIntegerMeasureUnit organicCarbonaceousUnit = 
				DescriptiveModelAttributeFactory.getInstance().newOrganicCarbonaceousMatterLevel();
		facies.addDynamicAttribute(organicCarbonaceousUnit.getName(LocaleManager.ENUS), organicCarbonaceousUnit);
		
		return facies;
	}

	@Override
	public IBox newBox() {
		IBoxValidator boxValidator = DescriptiveModelValidatorFactory
				.getInstance().newBoxValidator();
		IBox box = new BoxImpl(boxValidator);

		box.addAttribute("Name", DescriptiveModelAttributeFactory.getInstance()
				.newName());

		return box;
	}

	@Override
	public IBox newBox(int topMeasure, int bottomMeasure) {
		// Builds on the plain newBox so the name attribute and validator are already in place
		// before the measures are set.
		IBox box = newBox();
		box.setTopMeasure(topMeasure);
		box.setBottomMeasure(bottomMeasure);
		return box;
	}

	@Override
	public IBox newBox(int topMeasure, int bottomMeasure, String name) {
		// The cast assumes the "Name" attribute is an IName, which holds because newBox registers
		// the value from newName under that key; renaming the key there would leave this lookup
		// without the attribute it expects.
		IBox box = newBox(topMeasure, bottomMeasure);
		((IName) box.getAttribute("Name")).setText(name);
		return box;
	}

	@Override
	public IBoxColumn newBoxColumn() {

		IBoxColumnValidator col_validator = DescriptiveModelValidatorFactory
				.getInstance().newBoxColumnValidator();

		return new BoxColumnImpl(col_validator);
	}

	@Override
	public IBoxColumn newBoxColumn(IDescription description, List<IBox> boxes) {

		// Each box is given its column back-reference before it is added as an interval, so the
		// boxes and the column point at each other once the loop ends; an empty list yields a
		// column with no intervals.
		IBoxColumn boxColumn = newBoxColumn();

		boxColumn.setDescription(description);

		for (IBox box : boxes) {
			box.setBoxColumn(boxColumn);
			boxColumn.addInterval(box);
		}

		return boxColumn;
	}

	@Override
	public IBoxColumn newBoxColumn(Long code, IDescription description,
			List<IBox> boxes) {

		// Sets the code before the description; each box is only added as an interval here and is
		// not passed to setBoxColumn, so the boxes' own column reference is left as it was.
		IBoxColumn boxColumn = newBoxColumn();

		boxColumn.setCode(code);
		boxColumn.setDescription(description);

		for (IBox box : boxes) {
			boxColumn.addInterval(box);
		}

		return boxColumn;
	}

	@Override
	public IComment newComment() {
		ICommentValidator validator = DescriptiveModelValidatorFactory
				.getInstance().newCommentValidator();

		return new CommentImpl(validator);
	}

	@Override
	public ICommentColumn newCommentColumn() {

		ICommentColumnValidator validator = DescriptiveModelValidatorFactory
				.getInstance().newCommentColumnValidator();

		return new CommentColumnImpl(validator);
	}

	@Override
	public IContact newContact() {

		// Starts from the bare contact and adds the single "Contact Type" attribute;
		// newDefaultContact casts that attribute by the same key.
		IContact contact = newEmptyContact();

		contact.addAttribute("Contact Type",
				DescriptiveModelAttributeFactory.getInstance()
						.newContactType());

		return contact;
	}

	@Override
	public ICore newCore(int topMeasure, int bottomMeasure, IWell well) {

		ICoreValidator validator = DescriptiveModelValidatorFactory.getInstance().newCoreValidator();

		// The core is bound to the given well at construction; no code is assigned here.
		return new CoreImpl(topMeasure, bottomMeasure, well, validator);
	}

	@Override
	public ICore newCore(Long code, int topMeasure, int bottomMeasure,
			String name, IWell well) {

		// Construct core from given parameters
		
		ICoreValidator validator = DescriptiveModelValidatorFactory.getInstance().newCoreValidator();
		
		// Overload for objects that already have a code and name, such as ones rebuilt from
		// storage; the values go to the constructor unchanged.
		return new CoreImpl(code, topMeasure, bottomMeasure, name,
				well, validator);
	}

	@Override
	public ICutting newCutting() {
		
		ICuttingValidator cuttingValidator = 
				DescriptiveModelValidatorFactory.getInstance().newCuttingValidator();
		
		// The identification is built first so its default fields are already filled when it is
		// attached to the new cutting.
		ICuttingIdentification cutIdent = newCuttingIdentification();
		
		ICutting cutting = new CuttingImpl(cuttingValidator);
		cutting.setIdentification(cutIdent);
		
		return cutting;
	}

	@Override
	public ICuttingDescription newCuttingDescription() {
		
		ICuttingDescriptionValidator descValidator = 
				DescriptiveModelValidatorFactory.getInstance().newCuttingDescriptionValidator();
		
		ICuttingDescription cuttingDescription;
		
		cuttingDescription = new CuttingDescriptionImpl(descValidator);
		
		// Cutting descriptions always start with a descending-orientation configuration from the
		// configuration factory.
		cuttingDescription.setConfiguration(newDefaultDescriptionConfiguration(EnumOrientation.DESCENDANT_COLUMN_TYPE));
		
		return cuttingDescription; 
	}

	@Override
	public ICuttingIdentification newCuttingIdentification() {
		ICuttingIdentificationValidator validator = 
				DescriptiveModelValidatorFactory.getInstance().newCuttingIdentificationValidator();
		
		CuttingIdentificationImpl cuttingIdentification = 
				new CuttingIdentificationImpl(validator);
		
		// Only the shared identification fields are filled; cuttings get none of the well-specific
		// ones.
		setDefaultIdentData(cuttingIdentification);
		
		return cuttingIdentification;
	}

	@Override
	public IDatum newDatum() {
		
		// Delegates with empty name and notes, so a bare datum carries the same three attributes
		// as a named one.
		return newDatum("", "");
		
	}

	@Override
	public IDatum newDatum(String name, String notes) {
		
		IDatumValidator val = DescriptiveModelValidatorFactory.getInstance().newDatumValidator(); 
		
		IDatum datum = new DatumImpl(val);
		
		// Uses the default attribute factory's own instance, which offers newDatumName and
		// newNotes overloads taking the text; other builders here go through
		// DescriptiveModelAttributeFactory.getInstance().
		IDatumName datName = DefaultDescriptiveModelAttributeFactory.getInstance().newDatumName(name);
		INotes dataNotes = DefaultDescriptiveModelAttributeFactory.getInstance().newNotes(notes);
		IColor color = DefaultDescriptiveModelAttributeFactory.getInstance().newColor();
		
		// Keys are "DatumName", "Notes" and "Color"; code that reads a datum's attributes by key
		// must match these.
		datum.addAttribute("DatumName", datName);
		datum.addAttribute("Notes", dataNotes);
		datum.addAttribute("Color", color);
		
		return datum;
	}

	@Override
	public IDatumMarker newDatumMarker() {
		
		// Passes null for both the datum and the well, so the marker starts unattached to either.
		return newDatumMarker(null, null);
		
	}

	@Override
	public IDatumMarker newDatumMarker(IDatum datum, IWell well) {
		
		return new DatumMarkerImpl(datum, well);
	}

	@Override
	public IDatumSet newDatumSet() {
		
		IDatumSetValidator vali = DescriptiveModelValidatorFactory.getInstance().newDatumSetValidator();
		// Only the validator is supplied; the set starts with whatever contents DatumSetImpl gives
		// it.
		return new DatumSetImpl(vali);
	}

	@Override
	public IBoxColumn newDefaultBoxColumn(IDescription description) {

		// A default box column has no boxes; the description is linked, so the column is ready for
		// boxes to be added later.
		return newBoxColumn(description,
				new ArrayList<IBox>());
	}

	@Override
	public IContact newDefaultContact(IFacies topFacies, IFacies bottomFacies) {

		// get default contactType value
		IOntologyDefinedValueStringIconTexture contactType = 
				DescriptiveModelD2DFactory.getInstance().newContactD2D().getContactByID((long) IKnowledgeBase.CONTACT_UNDEFINED);
		
		// get default rock class value
		OntologyDefinedValueString rcDefaultVal; 
		// The rock class used for default contacts is the "all" class, unlike default facies,
		// which get the sedimentary class in newDefaultFacies.
		rcDefaultVal = DescriptiveModelD2DFactory.getInstance().newRockClassD2D().getRockClassByID((long) IKnowledgeBase.ROCK_CLASS_ALL);

		// set values to contact image
		IContact contact = newContact();
		IContactType contactTypeAttr = (IContactType) contact
				.getAttribute("Contact Type");
		// The rock class is stored both on the contact and, together with the contact type, on its
		// "Contact Type" attribute.
		contact.setRockClass(rcDefaultVal);
		contactTypeAttr.setData(contactType, rcDefaultVal);

		// Either facies may be null; newFacies passes null for the side that has no neighbour yet,
		// so a fresh facies's top contact has only a bottom interval and its base contact has only
		// a top interval.
		if (null != topFacies)
			contact.setTopInterval(topFacies);

		if (null != bottomFacies)
			contact.setBottomInterval(bottomFacies);

		return contact;
	}
	
	@Override
	public ICuttingDescription newDefaultCuttingDescription() {
		// Default cutting span runs from 0 down to 75000 in the model's integer measure units, the
		// same span the default well core description uses.
		int topMeasure = 0; //cuttings top measure is 0
		int bottomMeasure = 75000; // cuttings bottom measure is 75000
		return newDefaultCuttingDescription(topMeasure, bottomMeasure);
	}
	
	@Override
	public ICuttingDescription newDefaultCuttingDescription(int topMeasure, int bottomMeasure) {
		
		// The cutting is created before the description so it can be attached as the described
		// sample.
		ICutting cut = newCutting();
		cut.setName(DEFAULT_CUTTING);
		
		ICuttingDescription desc = newCuttingDescription();
	    
	    desc.setDescribedSample(cut);	    
	    
	    // Cutting descriptions get the plain name without a creation-date suffix, unlike well and
	    // outcrop defaults.
	    desc.setName("New description");
	    // The measures must be set before newDefaultFaciesColumn, which reads them to size the
	    // single default facies; with the no-argument overload that facies spans 0 to 75000.
	    desc.setTopMeasure(topMeasure);
	    desc.setBottomMeasure(bottomMeasure);

	    // Registers one description user with the default user value.
	    desc.addDescriptionUser(DEFAULT_USER);
	    
	    IFaciesColumn fCol = newDefaultFaciesColumn(desc);
	    desc.addDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE, fCol);
	    
		return desc;
		
	}
	
	@Override
	public IDescriptionConfiguration newDefaultDescriptionConfiguration(
			EnumOrientation orientation) {
		
		// Thin delegation: the configuration factory owns how default configurations are built for
		// each orientation.
		return DataModelConfigurationFactory.getInstance().newDefaultDescriptionConfiguration(orientation);
		
	}

	
	@Override
	public IFacies newDefaultFacies(int top, int bottom, IContact topContact,
			IContact baseContact) {
		
		// get default rock class
		OntologyDefinedValueString val = 
				DescriptiveModelD2DFactory.getInstance().newRockClassD2D().getRockClassByID((long) IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
		
		return newDefaultFacies(top, bottom, topContact, baseContact, val);
		
	}
	
	@Override
	public IFacies newDefaultFacies(int top, int bottom, IContact topContact,
			IContact baseContact, OntologyDefinedValueString rockClass) {
		
		// get default facies
		IFacies defaultFacies = this.newFacies(top, bottom, rockClass, topContact, baseContact);
		defaultFacies = this.configureDefaultFaciesAttributes(defaultFacies);
		
		return defaultFacies;
		
	}

	@Override
	public IFaciesColumn newDefaultFaciesColumn(IDescription description) {
		
		// Passing null for both contacts makes newFacies create two default contacts; for a
		// description spanning 0 to 75000 this gives one facies over 0 to 75000 with its own top
		// and base contacts.
		IFacies defaultFacies = this.newDefaultFacies(description.getTopMeasure(), description.getBottomMeasure(), null, null);
		
		List<IFacies> facies = new ArrayList<IFacies>();
		List<IContact> contacts = new ArrayList<IContact>();
		
		// The column is given one facies and two contacts ordered top then base, so the contact
		// list holds one more entry than the facies list.
		facies.add(defaultFacies);
		contacts.add(defaultFacies.getTopContact());
		contacts.add(defaultFacies.getBaseContact());
		
		IFaciesColumn col = newFaciesColumn();
		col.setDescription(description);
		// The description is linked before setFaciesContacts so the column already knows its
		// description when it receives the contacts and facies.
		col.setFaciesContacts(contacts, facies);
		
		return col;
		
	}

	@Override
	public ILogColumn newDefaultLogColumn(IDescription description) {

		// Starts with an empty log list, so the loop in newLogColumn adds nothing and the column
		// only gets its description.
		return newLogColumn(description,
				new ArrayList<ILog>(0));
		
	}

	@Override
	public IOutcropDescription newDefaultOutcropDescription() {
		// Delegates to the two-argument overload with the fixed measures 75000 and 0, passed in
		// that order as top and bottom.
		return this.newDefaultOutcropDescription(75000, 0);
	}
	
	@Override
	public IOutcropDescription newDefaultOutcropDescription(int top, int bottom) {
		
		// Works through the factory returned by getInstance rather than this object, so the
		// outcrop and its facies column come from whichever factory that call returns, and its
		// origin type decides the facies attributes.
		DescriptiveModelFactory dFactory = DescriptiveModelFactory.getInstance();
		IOutcrop outcrop = dFactory.newOutcrop();
		
		IOutcropIdentification outIdentification = outcrop.getIdentification();
		// The same default name is written to both the outcrop and its identification so the two
		// agree.
		outcrop.setName(DEFAULT_OUTCROP);
		outIdentification.setName(DEFAULT_OUTCROP);
		
		IOutcropDescriptionValidator outDescValidator = DescriptiveModelValidatorFactory.getInstance().newOutcropDescriptionValidator();
		// The description is tied to the outcrop at construction; its validator is separate from
		// the outcrop's.
		IOutcropDescription outDescription = new OutcropDescriptionImpl(outcrop, outDescValidator);
		
		// Measures are set before the facies column is built because newDefaultFaciesColumn reads
		// them to size the default facies.
		outDescription.setTopMeasure(top);
		outDescription.setBottomMeasure(bottom);
		
		outDescription.getIdentification().addDescriptionUser(DEFAULT_USER);
		
		IFaciesColumn fCol = dFactory.newDefaultFaciesColumn(outDescription);
		outDescription.addDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE, fCol);
		
		// The name is set last and uses the identification's creation date, giving "Sample outcrop
		// description" followed by a space and twelve digits.
		outDescription.setName(DEFAULT_OUTCROP_DESCRIPTION + " " + 
					formatter.format(outDescription.getIdentification().getCreationDate()));
		
		return outDescription;
		
	}
	
	@Override
	public IWellCoreDescription newDefaultWellCoreDescription() {
		
		// Default well span runs from 0 down to 75000; the default facies built below covers
		// exactly this range.
		int topMeasure = 0; //well top measure is 0
		int bottomMeasure = 75000; // well bottom measure is 75000
		return newDefaultWellCoreDescription(topMeasure, bottomMeasure);
	}
	
	@Override
	public IWellCoreDescription newDefaultWellCoreDescription(int topMeasure, int bottomMeasure) {
		
		// The plain builder already adds box and log columns and a configuration; this method then
		// sets a fresh configuration and adds all three column kinds itself.
		IWellCoreDescription wcdescription = newWellCoreDescription();
		
		IDescriptionConfiguration description_config = newDefaultDescriptionConfiguration
				(EnumOrientation.DESCENDANT_COLUMN_TYPE);
		
		wcdescription.setConfiguration(description_config);
		// Measures are set before the columns because newDefaultFaciesColumn reads them; the box
		// and log columns do not depend on them.
		wcdescription.setTopMeasure(topMeasure);
		wcdescription.setBottomMeasure(bottomMeasure);
		
		wcdescription.addDescriptionUser(DEFAULT_USER);
		
		// Each column is created with this description linked and then registered under its column
		// type.
		IFaciesColumn fCol = newDefaultFaciesColumn(wcdescription);
		IBoxColumn bCol = newDefaultBoxColumn(wcdescription);
		ILogColumn lCol = newDefaultLogColumn(wcdescription);

		wcdescription.addDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE, fCol);
		wcdescription.addDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE, bCol);
		wcdescription.addDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE, lCol);
		
		// add prefix for well core descriptions
		wcdescription.setName(DEFAULT_WELL_DESCRIPTION + " " + 
					formatter.format(wcdescription.getIdentification().getCreationDate()));
		
		return wcdescription;
	}
	
	
	@Override
	public IDescriptionConfiguration newDescriptionConfiguration(
			EnumOrientation orientation, Locale loc) {
		
		return DataModelConfigurationFactory.getInstance().newDescriptionConfiguration(orientation,loc);
		
	}

	@Override
	public DescriptionMemento newDescriptionMemento() {
		
		// Creates a fresh description identification and passes it to the one-argument overload.
		return newDescriptionMemento( DescriptiveModelMetamodelFactory.
				getInstance().newDescriptionIdentification() );
		
	}
	
	@Override
	public DescriptionMemento newDescriptionMemento(
			IDescriptionIdentification idD) {
		
		return new DescriptionMemento();
		
	}
	
	@Override
	public IDescriptiveAttributeConf newDescriptiveAttributeConf(Map<Locale,String> localizedNames,
			Class<? extends IAttribute> attributeClass) {
		
		// Delegates so that attribute configurations are built only by the configuration factory,
		// keyed by localized names per locale.
		return DataModelConfigurationFactory.getInstance().newDescriptiveAttributeConf(localizedNames, attributeClass);
		
	}

	@Override
	public IDescriptiveColumnConf newDescriptiveColumnConf(EnumOrientation orientation) {
		return DataModelConfigurationFactory.getInstance().newDescriptiveColumnConf(orientation);
	}

	@Override
	public IContact newEmptyContact() {

		IContactValidator contactValidator = DescriptiveModelValidatorFactory
				.getInstance().newContactValidator();

		// A contact with only its validator and no attributes; newContact adds the "Contact Type"
		// attribute on top of this.
		return new ContactImpl(contactValidator);
	}

	@Override
	public IWell newEmptyWell(String defaultWellName) {
		
		IWellValidator valid = DescriptiveModelValidatorFactory.getInstance()
				.newWellValidator();

		// The name is set after newWellIdentification has filled the defaults, so the caller's
		// name is what remains.
		IWellIdentification ident = newWellIdentification();
		ident.setName(defaultWellName);

		// Unlike newWell, this builds an EmptyWellImpl; both get an identification with the same
		// default fields.
		IWell well = new EmptyWellImpl(valid);
		well.setIdentification(ident);

		return well;
	}

	@Override
	public IFacies newFacies() {
		IFaciesValidator faciesValidator = DescriptiveModelValidatorFactory
				.getInstance().newFaciesValidator();

		// Bare facies with no measures, rock class, contacts or attributes; callers fill these in
		// themselves.
		return new FaciesImpl(faciesValidator);
	}

	@Override
	public IFacies newFacies(int top, int bottom, OntologyDefinedValueString rockClass,
			IContact topContact, IContact baseContact) {
		IFaciesValidator validator = DescriptiveModelValidatorFactory
				.getInstance().newFaciesValidator();

		// The facies is created before the contacts because a default contact needs the facies as
		// its neighbouring interval.
		FaciesImpl facies = new FaciesImpl(top, bottom, validator, rockClass);

		// if topContact is NULL, create a default contact
		IContact tContact = null == topContact ? newDefaultContact(null, facies)
				: topContact;

		// same as above, but with base contact
		IContact bContact = null == baseContact ? newDefaultContact(facies,
				null) : baseContact;

		// Given contacts are attached as they are; only default contacts created here are linked
		// back to this facies.
		facies.setTopContact(tContact);
		facies.setBaseContact(bContact);

		return facies;
	}

	@Override
	public IFacies newFacies(OntologyDefinedValueString rockClass, IContact topContact,
			IContact baseContact) {
		// Fixed span of 0 to 10000 when the caller gives no measures.
		return newFacies(0, 10000, rockClass, topContact, baseContact);
	}

	@Override
	public IFaciesColumn newFaciesColumn() {
		IFaciesColumnValidator col_validator = DescriptiveModelValidatorFactory
				.getInstance().newFaciesColumnValidator();

		return new FaciesColumnImpl(col_validator);
	}

	@Override
	public IFaciesColumn newFaciesColumn(IDescription description,
			List<IContact> contacts, List<IFacies> faciesList) {
		// Description is linked before the contacts and facies are handed over, in the same order
		// newDefaultFaciesColumn uses.
		IFaciesColumn faciesColumn = newFaciesColumn();

		faciesColumn.setDescription(description);

		faciesColumn.setFaciesContacts(contacts, faciesList);

		return faciesColumn;
	}

	@Override
	public IFaciesColumn newFaciesColumn(Long code,
			IDescription description, List<IContact> contacts,
			List<IFacies> faciesList) {
		IFaciesColumn faciesColumn = newFaciesColumn();

		// Same as the overload above, with the code set first.
		faciesColumn.setCode(code);
		faciesColumn.setDescription(description);
		faciesColumn.setFaciesContacts(contacts, faciesList);

		return faciesColumn;
	}

	@Override
	public ILog newLog() {
		ILogValidator logValidator = DescriptiveModelValidatorFactory
				.getInstance().newLogValidator();

		// Every log starts with "Color", "Log Type" and "Log Measure Unit" attributes under these
		// exact keys.
		LogImpl log = new LogImpl(logValidator);
		log.addAttribute("Color", DescriptiveModelAttributeFactory
				.getInstance().newColor());
		log.addAttribute("Log Type", DescriptiveModelAttributeFactory
				.getInstance().newLogType());
		log.addAttribute("Log Measure Unit", DescriptiveModelAttributeFactory
				.getInstance().newLogMeasureUnit());

		// default scale type (id 0)
		log.setScaleType(DescriptiveModelMetaControllerFactory.getInstance()
				.newLogScaleTypeController()
				.getScaleTypeById(0L));

		return log;
	}

	@Override
	public ILog newLog(String propertyName) {
		// Returns the same log as the no-argument builder.
		return newLog();
	}

	@Override
	public ILogColumn newLogColumn() {
		ILogColumnValidator c_validator = DescriptiveModelValidatorFactory
				.getInstance().newLogColumnValidator();
		return new LogColumnImpl(c_validator);
	}

	@Override
	public ILogColumn newLogColumn(IDescription description,
			List<ILog> listOfLogs) {
		ILogColumn logColumn = newLogColumn();

		logColumn.setDescription(description);

		// Each log gets the column back-reference before being added as an interval, so logs and
		// column point at each other; an empty list leaves the column with no intervals.
		for (ILog log : listOfLogs) {
			log.setLogColumn(logColumn);
			logColumn.addInterval(log);
		}

		return logColumn;
	}

	@Override
	public ILogColumn newLogColumn(Long code, IDescription description,
			List<ILog> logs) {
		// Unlike the coded box and facies overloads, the code is set after the logs are attached,
		// because the work is delegated to the uncoded overload first.
		ILogColumn logColumn = newLogColumn(description, logs);
		logColumn.setCode(code);

		return logColumn;
	}

	@Override
	public ILogIdentification newLogIdentification() {
		// The only builder here that supplies no validator.
		return new LogIdentificationImpl();
	}

	@Override
	public IMedia newMedia() {

		IMediaValidator mediaValidator = DescriptiveModelValidatorFactory
				.getInstance().newMediaValidator();

		return new MediaImpl(mediaValidator);
	}

	@Override
	public IMediaColumn newMediaColumn() {

		IMediaColumnValidator col_validator = DescriptiveModelValidatorFactory
				.getInstance().newMediaColumnValidator();
		return new MediaColumnImpl(col_validator);
	}

	@Override
	public IOutcrop newOutcrop() {
		
		IOutcropValidator outcropValidator = 
				DescriptiveModelValidatorFactory.getInstance().newOutcropValidator();
		
		// A fresh identification with default fields is built for each new outcrop.
		IOutcropIdentification outIdentification = newOutcropIdentification();
		
		return new OutcropImpl(outIdentification, outcropValidator);
		
	}
	
	@Override
	public IOutcrop newOutcrop(IOutcropIdentification idOutcrop) {
		
		IOutcropValidator outcropValidator = 
				DescriptiveModelValidatorFactory.getInstance().newOutcropValidator();
		
		// Uses the given identification as it is; its fields are not reset to defaults.
		return new OutcropImpl(idOutcrop, outcropValidator);
		
	}
	
	@Override
	public IOutcropDescription newOutcropDescription() {
		
		// The outcrop gets a default-filled identification; no measures or name are set on the
		// description before its facies column is built.
		IOutcrop outcrop = newOutcrop(newOutcropIdentification());
		
		IOutcropDescriptionValidator outDescValidator = 
				DescriptiveModelValidatorFactory.getInstance().newOutcropDescriptionValidator();
		
		IOutcropDescription outDescription = new OutcropDescriptionImpl(outcrop, outDescValidator);
		
		// The facies column is sized from whatever measures the new description already holds.
		IFaciesColumn fCol = newDefaultFaciesColumn(outDescription);
		outDescription.addDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE, fCol);		
		
		return outDescription;
		
	}
	
	@Override
	public IOutcropDescription newOutcropDescription(IOutcrop outcrop) {
		
		IOutcropDescriptionValidator outDescValidator = 
				DescriptiveModelValidatorFactory.getInstance().newOutcropDescriptionValidator();
		
		// Only links the outcrop; no facies column or other column is added, unlike the
		// no-argument overload.
		return new OutcropDescriptionImpl(outcrop, outDescValidator);
		
	}
	
	@Override
	public IOutcropDescription newOutcropDescription(
			IDescriptionConfiguration configuration,
			IDescriptionIdentification identification, IOutcrop outcrop) {
		
		IOutcropDescriptionValidator outcropDescriptionValidator =
				DescriptiveModelValidatorFactory.getInstance().newOutcropDescriptionValidator();
		
		// The given identification and configuration are used as they are; the configuration is
		// set before the facies column is built.
		IOutcropDescription outDescription = new OutcropDescriptionImpl
				(identification, outcrop, outcropDescriptionValidator);
		outDescription.setConfiguration(configuration);
		
		IFaciesColumn fcol = newDefaultFaciesColumn(outDescription);
		outDescription.addDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE, fcol);
		
		return outDescription;

	}
	
	@Override
	public IOutcropIdentification newOutcropIdentification() {
		
		IOutcropIdentificationValidator validator = 
				DescriptiveModelValidatorFactory.getInstance().newOutcropIdentificationValidator();

		OutcropIdentificationImpl outcropIdentification = 
				new OutcropIdentificationImpl(validator);
		
		// Outcrop identifications get only the shared default fields, as cuttings do.
		setDefaultIdentData(outcropIdentification);
		
		return outcropIdentification;
		
	}
	
	@Override
	public IPetrographicColumn newPetrographicColumn() {
		IPetrographicColumnValidator validator = 
				DescriptiveModelValidatorFactory.getInstance().newPetrographicColumnValidator();
		return new PetrographicColumnImpl(validator);
	}

	@Override
	public IPetrographicReport newPetrographicReport(int depth, String name,
			int reportId) {
		IPetrographicReportValidator validator = 
				DescriptiveModelValidatorFactory.getInstance().newPetrographicReportValidator();
		// Values go straight to the constructor along with a new validator; nothing is defaulted
		// here.
		return new PetrographicReportImpl(depth, name, reportId, validator);
	}

	@Override
	public IWellIdentification newWellIdentification() {

		IWellIdentificationValidator validator = DescriptiveModelValidatorFactory
				.getInstance().newWellIdentificationValidator();

		WellIdentificationImpl ident = new WellIdentificationImpl(validator);
		// Applies the shared fields first and the well-only fields second, giving the full default
		// set.
		setDefaultIdentData(ident);
		setDefaultWellIdentData(ident);

		return ident;
	}

	@Override
	public IWell newWell() {
		IWellValidator valid = DescriptiveModelValidatorFactory.getInstance().newWellValidator();

        IWellIdentification ident = newWellIdentification();

        // Builds a WellImpl, unlike newEmptyWell, with an identification whose fields are all
        // defaults, including the name.
        IWell well = new WellImpl(valid);
        well.setIdentification(ident);
        
		return well;
	}

	@Override
	public <T extends Number> IUserData<T> newUserData(String name) {
		// The numeric type of the user data is chosen by the caller through the type parameter.
		return new UserDataImpl<>(name);
	}

	@Override
	public IWellCoreDescription newWellCoreDescription() {

		IWellDescriptionValidator validator = DescriptiveModelValidatorFactory
				.getInstance().newWellDescriptionValidator();
		
		IWellCoreDescription wellCoreDescription = new WellCoreDescriptionImpl(validator);
		
		// Descending-orientation configuration, as for cutting and default well descriptions.
		IDescriptionConfiguration description_config = newDefaultDescriptionConfiguration
				(EnumOrientation.DESCENDANT_COLUMN_TYPE);
		 
		// Only box and log columns are added here; the facies column comes from
		// newDefaultWellCoreDescription, which builds one after setting the measures.
		IBoxColumn bColumn = newDefaultBoxColumn(wellCoreDescription);
		ILogColumn lColumn = newDefaultLogColumn(wellCoreDescription); 
		 
		wellCoreDescription.addDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE, bColumn);
		wellCoreDescription.addDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE, lColumn); 
		 
		// The configuration is attached after the columns are added.
		wellCoreDescription.setConfiguration(description_config);

		return wellCoreDescription;
	}

	@Override
	public IWellCoreDescription newWellCoreDescription(int topMeasure,
			int bottomMeasure) {
		
		IWellCoreDescription description = newWellCoreDescription();
		// Measures are set after the columns exist; the box and log columns added by
		// newWellCoreDescription do not read them.
		description.setTopMeasure(topMeasure);
		description.setBottomMeasure(bottomMeasure);
		
		return description;
	}

	@Override
	public IWellCoreDescription newWellCoreDescription(
			IDescriptionIdentification identification) {
		
		IWellDescriptionValidator validator = DescriptiveModelValidatorFactory
				.getInstance().newWellDescriptionValidator();
		
		// The given identification is passed to the constructor; the creation date and other
		// identification fields come from it.
		IWellCoreDescription description = 
				new WellCoreDescriptionImpl(identification, validator);
		
		IDescriptionConfiguration description_config = newDefaultDescriptionConfiguration
				(EnumOrientation.DESCENDANT_COLUMN_TYPE);
		
		// All three column kinds are built here, and the facies column is sized from the measures
		// this description already has when the call is made.
		IFaciesColumn fCol = newDefaultFaciesColumn(description);
		IBoxColumn bCol = newDefaultBoxColumn(description);
		ILogColumn lCol = newDefaultLogColumn(description);

		description.addDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE, fCol);
		description.addDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE, bCol);
		description.addDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE, lCol);
		
		// As in the other well builders, the descending configuration is attached only after the
		// columns are added.
		description.setConfiguration(description_config);
		
		return description;
	}
	
}
