/*
 * Hands out the default validator for each part of the descriptive model, each typed by its
 * interface. Most creators ask the inherited getObject for an object stored under the interface's
 * Class. Only when that returns null do they build this package's implementation and store it with
 * registerObject, so later calls get that same object back. The creators for datum names, names
 * and notes skip the registry and build a new object on every call.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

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
import com.ixtedor.strataledge.descriptive.model.validator.IDatumNameValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumSetValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionIdentificationValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IFaciesColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IFaciesValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ILogColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ILogValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IMediaColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IMediaValidator;
import com.ixtedor.strataledge.descriptive.model.validator.INameValidator;
import com.ixtedor.strataledge.descriptive.model.validator.INotesValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropDescriptionValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropIdentificationValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IPetrographicColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IPetrographicReportValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IWellDescriptionValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IWellIdentificationValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IWellValidator;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.validator.IGeographicalCoordinateValidator;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.validator.defaultimpl.GeographicalCoordinateValidatorImpl;

/**
 * Fills in the creators of DescriptiveModelValidatorFactory with implementations from this
 * package, plus one geographic-coordinate validator from the metamodel package. getObject and
 * registerObject are not defined here, so the registry they work on comes from the parent class.
 */
public class DefaultDescriptiveModelValidatorFactory extends DescriptiveModelValidatorFactory {

	@Override
	public IBoxColumnValidator newBoxColumnValidator() {

		// The interface's Class object is the lookup key, so whatever is already registered under
		// IBoxColumnValidator.class is returned in place of a new BoxColumnValidatorImpl.
		IBoxColumnValidator boxColumnValidator = getObject(IBoxColumnValidator.class);

		// A null result means nothing is stored yet. Registering before returning makes the next
		// call take the lookup path and receive this same instance.
		if (boxColumnValidator == null) {
			boxColumnValidator = new BoxColumnValidatorImpl();
			registerObject(IBoxColumnValidator.class, boxColumnValidator);
		}

		return boxColumnValidator;
	}

	/**
	 * Same lookup-then-register steps, keyed by IBoxValidator.class. Once stored, every caller
	 * shares the one BoxValidatorImpl.
	 */
	@Override
	public IBoxValidator newBoxValidator() {

		IBoxValidator boxValidator = getObject(IBoxValidator.class);

		if (boxValidator == null) {
			boxValidator = new BoxValidatorImpl();
			registerObject(IBoxValidator.class, boxValidator);
		}

		return boxValidator;
	}

	/**
	 * A CommentColumnValidatorImpl is built only on a call that finds nothing under
	 * ICommentColumnValidator.class.
	 */
	@Override
	public ICommentColumnValidator newCommentColumnValidator() {

		ICommentColumnValidator commentColumnValidator = getObject(ICommentColumnValidator.class);

		if (commentColumnValidator == null) {
			commentColumnValidator = new CommentColumnValidatorImpl();
			registerObject(ICommentColumnValidator.class, commentColumnValidator);
		}

		return commentColumnValidator;
	}

	/**
	 * Returns the stored ICommentValidator, or builds and stores a CommentValidatorImpl when
	 * getObject gives null.
	 */
	@Override
	public ICommentValidator newCommentValidator() {

		ICommentValidator commentValidator = getObject(ICommentValidator.class);

		if (commentValidator == null) {
			commentValidator = new CommentValidatorImpl();
			registerObject(ICommentValidator.class, commentValidator);
		}

		return commentValidator;
	}

	/**
	 * Despite the "new" prefix in the name, the ContactValidatorImpl created on the first call is
	 * reused by all later calls.
	 */
	@Override
	public IContactValidator newContactValidator() {

		IContactValidator contactValidator = getObject(IContactValidator.class);

		if (contactValidator == null) {
			contactValidator = new ContactValidatorImpl();
			registerObject(IContactValidator.class, contactValidator);
		}

		return contactValidator;
	}

	/**
	 * Shared ICoreValidator, created lazily as a CoreValidatorImpl and stored under its interface
	 * class.
	 */
	@Override
	public ICoreValidator newCoreValidator() {

		ICoreValidator coreValidator = getObject(ICoreValidator.class);

		if (coreValidator == null) {
			coreValidator = new CoreValidatorImpl();
			registerObject(ICoreValidator.class, coreValidator);
		}

		return coreValidator;
	}

	/**
	 * Stores the cutting-description validator under the same interface it is declared as, so the
	 * key and the return type match.
	 */
	@Override
	public ICuttingDescriptionValidator newCuttingDescriptionValidator() {

		ICuttingDescriptionValidator cuttingDescriptionValidator = getObject(ICuttingDescriptionValidator.class);

		if (cuttingDescriptionValidator == null) {
			cuttingDescriptionValidator = new CuttingDescriptionValidatorImpl();
			registerObject(ICuttingDescriptionValidator.class, cuttingDescriptionValidator);
		}

		return cuttingDescriptionValidator;
	}

	/**
	 * registerObject gets the same key that getObject was given. That match is what lets the next
	 * call find the stored CuttingIdentificationValidatorImpl.
	 */
	@Override
	public ICuttingIdentificationValidator newCuttingIdentificationValidator() {

		ICuttingIdentificationValidator cuttingIdentificationValidator = getObject(ICuttingIdentificationValidator.class);

		if (cuttingIdentificationValidator == null) {
			cuttingIdentificationValidator = new CuttingIdentificationValidatorImpl();
			registerObject(ICuttingIdentificationValidator.class, cuttingIdentificationValidator);
		}

		return cuttingIdentificationValidator;
	}

	/**
	 * Lazily created CuttingValidatorImpl, shared by every caller after the first.
	 */
	@Override
	public ICuttingValidator newCuttingValidator() {

		ICuttingValidator cuttingValidator = getObject(ICuttingValidator.class);

		if (cuttingValidator == null) {
			cuttingValidator = new CuttingValidatorImpl();
			registerObject(ICuttingValidator.class, cuttingValidator);
		}

		return cuttingValidator;
	}

	/**
	 * Never touches the registry: each call returns a separate DatumNameValidatorImpl, and
	 * anything stored under IDatumNameValidator.class is ignored.
	 */
	@Override
	public IDatumNameValidator newDatumNameValidator() {
		return new DatumNameValidatorImpl();
	}

	/**
	 * Shared DatumSetValidatorImpl keyed by IDatumSetValidator.class.
	 */
	@Override
	public IDatumSetValidator newDatumSetValidator() {

		IDatumSetValidator datumSetValidator = getObject(IDatumSetValidator.class);

		if (datumSetValidator == null) {
			datumSetValidator = new DatumSetValidatorImpl();
			registerObject(IDatumSetValidator.class, datumSetValidator);
		}

		return datumSetValidator;
	}

	/**
	 * Shared DatumValidatorImpl keyed by IDatumValidator.class.
	 */
	@Override
	public IDatumValidator newDatumValidator() {

		IDatumValidator datumValidator = getObject(IDatumValidator.class);

		if (datumValidator == null) {
			datumValidator = new DatumValidatorImpl();
			registerObject(IDatumValidator.class, datumValidator);
		}

		return datumValidator;
	}

	/**
	 * DescriptionIdentificationValidatorImpl has a protected constructor, which this same-package
	 * factory may still call. Callers receive the one stored instance.
	 */
	@Override
	public IDescriptionIdentificationValidator newDescriptionIdentificationValidator() {

		IDescriptionIdentificationValidator descriptionIdentificationValidator = getObject(IDescriptionIdentificationValidator.class);

		if (descriptionIdentificationValidator == null) {
			descriptionIdentificationValidator = new DescriptionIdentificationValidatorImpl();
			registerObject(IDescriptionIdentificationValidator.class, descriptionIdentificationValidator);
		}

		return descriptionIdentificationValidator;
	}

	/**
	 * FaciesColumnValidatorImpl is package-private, so code outside this package only gets it
	 * through this creator, typed as IFaciesColumnValidator.
	 */
	@Override
	public IFaciesColumnValidator newFaciesColumnValidator() {

		IFaciesColumnValidator faciesColumnValidator = getObject(IFaciesColumnValidator.class);

		if (faciesColumnValidator == null) {
			faciesColumnValidator = new FaciesColumnValidatorImpl();
			registerObject(IFaciesColumnValidator.class, faciesColumnValidator);
		}

		return faciesColumnValidator;
	}

	/**
	 * FaciesValidatorImpl has a protected constructor and is built here once, then shared.
	 */
	@Override
	public IFaciesValidator newFaciesValidator() {

		IFaciesValidator faciesValidator = getObject(IFaciesValidator.class);

		if (faciesValidator == null) {
			faciesValidator = new FaciesValidatorImpl();
			registerObject(IFaciesValidator.class, faciesValidator);
		}

		return faciesValidator;
	}
	
	/**
	 * The only implementation imported from another package. It is still cached in the same
	 * registry as the descriptive validators.
	 */
	@Override
	public IGeographicalCoordinateValidator newGeographicalCoordinateValidator() {
		
		IGeographicalCoordinateValidator validator = getObject(IGeographicalCoordinateValidator.class);
		
		if (validator == null) {
			validator = new GeographicalCoordinateValidatorImpl();
			registerObject(IGeographicalCoordinateValidator.class, validator);
		}
		
		return validator;
	}

	/**
	 * Shared LogColumnValidatorImpl keyed by ILogColumnValidator.class.
	 */
	@Override
	public ILogColumnValidator newLogColumnValidator() {

		ILogColumnValidator logColumnValidator = getObject(ILogColumnValidator.class);

		if (logColumnValidator == null) {
			logColumnValidator = new LogColumnValidatorImpl();
			registerObject(ILogColumnValidator.class, logColumnValidator);
		}

		return logColumnValidator;
	}

	/**
	 * Shared LogValidatorImpl keyed by ILogValidator.class.
	 */
	@Override
	public ILogValidator newLogValidator() {

		ILogValidator logValidator = getObject(ILogValidator.class);

		if (logValidator == null) {
			logValidator = new LogValidatorImpl();
			registerObject(ILogValidator.class, logValidator);
		}

		return logValidator;
	}

	/**
	 * Shared MediaColumnValidatorImpl keyed by IMediaColumnValidator.class.
	 */
	@Override
	public IMediaColumnValidator newMediaColumnValidator() {

		IMediaColumnValidator mediaColumnValidator = getObject(IMediaColumnValidator.class);

		if (mediaColumnValidator == null) {
			mediaColumnValidator = new MediaColumnValidatorImpl();
			registerObject(IMediaColumnValidator.class, mediaColumnValidator);
		}

		return mediaColumnValidator;
	}

	/**
	 * Shared MediaValidatorImpl keyed by IMediaValidator.class.
	 */
	@Override
	public IMediaValidator newMediaValidator() {

		IMediaValidator mediaValidator = getObject(IMediaValidator.class);

		if (mediaValidator == null) {
			mediaValidator = new MediaValidatorImpl();
			registerObject(IMediaValidator.class, mediaValidator);
		}

		return mediaValidator;
	}

	/**
	 * Like the datum-name and notes creators, this one builds a fresh NameValidatorImpl on every
	 * call, with no registry lookup.
	 */
	@Override
	public INameValidator newNameValidator() {
		return new NameValidatorImpl();
	}

	/**
	 * A fresh NotesValidatorImpl on every call; two calls never return the same object.
	 */
	@Override
	public INotesValidator newNotesValidator() {
		return new NotesValidatorImpl();
	}

	/**
	 * Shared OutcropDescriptionValidatorImpl keyed by IOutcropDescriptionValidator.class.
	 */
	@Override
	public IOutcropDescriptionValidator newOutcropDescriptionValidator() {

		IOutcropDescriptionValidator outcropDescriptionValidator = getObject(IOutcropDescriptionValidator.class);

		if (outcropDescriptionValidator == null) {
			outcropDescriptionValidator = new OutcropDescriptionValidatorImpl();
			registerObject(IOutcropDescriptionValidator.class, outcropDescriptionValidator);
		}

		return outcropDescriptionValidator;
	}

	/**
	 * Shared OutcropIdentificationValidatorImpl keyed by IOutcropIdentificationValidator.class.
	 */
	@Override
	public IOutcropIdentificationValidator newOutcropIdentificationValidator() {

		IOutcropIdentificationValidator outcropIdentificationValidator = getObject(IOutcropIdentificationValidator.class);

		if (outcropIdentificationValidator == null) {
			outcropIdentificationValidator = new OutcropIdentificationValidatorImpl();
			registerObject(IOutcropIdentificationValidator.class, outcropIdentificationValidator);
		}

		return outcropIdentificationValidator;
	}

	/**
	 * Shared OutcropValidatorImpl keyed by IOutcropValidator.class.
	 */
	@Override
	public IOutcropValidator newOutcropValidator() {

		IOutcropValidator outcropValidator = getObject(IOutcropValidator.class);

		if (outcropValidator == null) {
			outcropValidator = new OutcropValidatorImpl();
			registerObject(IOutcropValidator.class, outcropValidator);
		}

		return outcropValidator;
	}

	/**
	 * Shared PetrographicColumnValidatorImpl keyed by IPetrographicColumnValidator.class.
	 */
	@Override
	public IPetrographicColumnValidator newPetrographicColumnValidator() {

		IPetrographicColumnValidator petrographicColumnValidator = getObject(IPetrographicColumnValidator.class);

		if (petrographicColumnValidator == null) {
			petrographicColumnValidator = new PetrographicColumnValidatorImpl();
			registerObject(IPetrographicColumnValidator.class, petrographicColumnValidator);
		}

		return petrographicColumnValidator;
	}

	/**
	 * Shared PetrographicReportValidatorImpl keyed by IPetrographicReportValidator.class.
	 */
	@Override
	public IPetrographicReportValidator newPetrographicReportValidator() {

		IPetrographicReportValidator petrographicReportValidator = getObject(IPetrographicReportValidator.class);

		if (petrographicReportValidator == null) {
			petrographicReportValidator = new PetrographicReportValidatorImpl();
			registerObject(IPetrographicReportValidator.class, petrographicReportValidator);
		}

		return petrographicReportValidator;
	}

	/**
	 * Shared WellDescriptionValidatorImpl keyed by IWellDescriptionValidator.class.
	 */
	@Override
	public IWellDescriptionValidator newWellDescriptionValidator() {

		IWellDescriptionValidator wellDescriptionValidator = getObject(IWellDescriptionValidator.class);

		if (wellDescriptionValidator == null) {
			wellDescriptionValidator = new WellDescriptionValidatorImpl();
			registerObject(IWellDescriptionValidator.class, wellDescriptionValidator);
		}

		return wellDescriptionValidator;
	}

	/**
	 * Shared WellIdentificationValidatorImpl keyed by IWellIdentificationValidator.class.
	 */
	@Override
	public IWellIdentificationValidator newWellIdentificationValidator() {

		IWellIdentificationValidator wellIdentificationValidator = getObject(IWellIdentificationValidator.class);

		if (wellIdentificationValidator == null) {
			wellIdentificationValidator = new WellIdentificationValidatorImpl();
			registerObject(IWellIdentificationValidator.class, wellIdentificationValidator);
		}

		return wellIdentificationValidator;
	}

	/**
	 * Shared WellValidatorImpl keyed by IWellValidator.class, built on the first call that finds
	 * nothing stored.
	 */
	@Override
	public IWellValidator newWellValidator() {

		IWellValidator wellValidator = getObject(IWellValidator.class);

		if (wellValidator == null) {
			wellValidator = new WellValidatorImpl();
			registerObject(IWellValidator.class, wellValidator);
		}

		return wellValidator;
	}
}
