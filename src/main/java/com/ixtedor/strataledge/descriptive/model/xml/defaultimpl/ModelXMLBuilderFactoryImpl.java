/*
 * Maps each descriptive model interface to the XML builder that reads and writes it. Each builder
 * is created on its first request and kept in the cache that the base factory reaches through
 * getObject and registerObject. Lookup compares class objects with ==, so only the exact interface
 * listed matches; an implementing class or a subinterface falls through to the exception. Some
 * builders fetch their own child builders while being constructed, such as the petrographic column
 * builder asking for the report builder. Those requests come back through this lookup, so one
 * request can fill several cache entries.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IComment;
import com.ixtedor.strataledge.descriptive.model.ICommentColumn;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.ICutting;
import com.ixtedor.strataledge.descriptive.model.ICuttingDescription;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;
import com.ixtedor.strataledge.descriptive.model.IMedia;
import com.ixtedor.strataledge.descriptive.model.IMediaColumn;
import com.ixtedor.strataledge.descriptive.model.IPetrographicColumn;
import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.IWellCoreDescription;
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
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;

/**
 * Extends XMLBuilderFactory, whose getObject and registerObject provide the per-model cache used
 * below.
 */
public class ModelXMLBuilderFactoryImpl extends XMLBuilderFactory {

	/**
	 * Returns the cached builder for model, or builds and caches a new one. Because of the raw
	 * XMLBuilder and the final unchecked cast, the compiler never checks that the requested
	 * Builder type matches the class created here, so a mismatch only shows up as a
	 * ClassCastException where the caller assigns the result.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public <T, Builder extends XMLBuilder<T>> Builder getXMLBuilder(
			Class<T> model) {

		// Get the value from the cache
		XMLBuilder retVal = (XMLBuilder) getObject(model);

		// Is the object already registered
		if (retVal == null) {

			// Branch order does not matter, because each test is an identity check against a
			// distinct class. Supporting a new model means adding one branch here; until then,
			// requests for it reach the exception.
			if (model == IGrainSize.class) {
				retVal = new GrainSizeXMLBuilderImpl();
			} else if (model == ILithology.class) {
				retVal = new LithologyXMLBuilderImpl();
			} else if (model == IStructureCollection.class) {
				retVal = new StructureXMLBuilderImpl();
			} else if (model == IFossilCollection.class) {
				retVal = new FossilXMLBuilderImpl();
			} else if (model == IRockColor.class) {
				retVal = new RockColorXMLBuilderImpl();
			} else if (model == ISorting.class) {
				retVal = new SortingXMLBuilderImpl();
			} else if (model == IRoundness.class) {
				retVal = new RoundnessXMLBuilderImpl();
			} else if (model == ISphericity.class) {
				retVal = new SphericityXMLBuilderImpl();
			} else if (model == IName.class) {
				retVal = new NameXMLBuilderImpl();
			} else if (model == IDatumName.class) {
				retVal = new DatumNameXMLBuilderImpl();
			} else if (model == INotes.class) {
				retVal = new NotesXMLBuilderImpl();
			} else if (model == IContactType.class) {
				retVal = new ContactTypeXMLBuilderImpl();
			} else if (model == IContact.class) {
				retVal = new ContactXMLBuilderImpl();
			} else if (model == IFacies.class) {
				retVal = new FaciesXMLBuilderImpl();
			} else if (model == IFaciesColumn.class) {
				retVal = new FaciesColumnXMLBuilderImpl();
			} else if (model == IWell.class) {
				retVal = new WellXMLBuilderImpl();
			} else if (model == IWellCoreDescription.class) {
				retVal = new WellCoreDescriptionXMLBuilderImpl();
			} else if (model == ICutting.class) {
				retVal = new CuttingXMLBuilderImpl();
			} else if (model == ICuttingDescription.class) {
				retVal = new CuttingDescriptionXMLBuilderImpl();
			} else if (model == IBoxColumn.class) {
				retVal = new BoxColumnXMLBuilderImpl();
			} else if (model == IBox.class) {
				retVal = new BoxXMLBuilderImpl();
			} else if (model == IDescriptionIdentification.class) {
				// IDescriptionIdentification is served by the well core description identification
				// builder, not by a builder named after the interface.
				retVal = new WellCoreDescriptionIdentificationXMLBuilderImpl();
			} else if (model == IDatumMarker.class) {
				retVal = new DatumMarkerXMLBuilderImpl();
			} else if (model == IDatum.class) {
				retVal = new DatumXMLBuilderImpl();
			} else if (model == IDatumSet.class) {
				retVal = new DatumSetXMLBuilderImpl();
			} else if (model == IColor.class) {
				retVal = new ColorXMLBuilderImpl();
			} else if (model == IPetrographicReport.class) {
				retVal = new PetrographicReportXMLBuilderImpl();
			} else if (model == IPetrographicColumn.class) {
				// Building this builder triggers, through its field initializer, a nested request
				// to the model factory for the IPetrographicReport builder.
				retVal = new PetrographicColumnXMLBuilderImpl();
			} else if (model == ITrack.class) {
				retVal = new TrackXMLBuilderImpl();
			} else if (model == ILog.class) {
				retVal = new LogXMLBuilderImpl();
			} else if (model == ILogIdentification.class) {
				retVal = new LogIdentificationXMLBuilderImpl();
			} else if (model == ILogType.class) {
				retVal = new LogTypeXMLBuilderImpl();
			} else if (model == ILogMeasureUnit.class) {
				retVal = new LogMeasureUnitXMLBuilderImpl();
			} else if (model == IMediaColumn.class) {
				retVal = new MediaColumnXMLBuilderImpl();
			} else if (model == IMedia.class) {
				// IMedia maps to MediaXMLBuilderImpl, whose reader turns embedded media data from
				// the older formats into a registered resource id.
				retVal = new MediaXMLBuilderImpl();
			} else if (model == ICommentColumn.class) {
				retVal = new CommentColumnXMLBuilderImpl();
			} else if (model == IComment.class) {
				retVal = new CommentXMLBuilderImpl();
			} else if (model == IGrainSizeCollection.class) {
				retVal = new GrainSizeCollectionXMLBuilderImpl();
			} else {
				// Thrown before registerObject runs, so an unsupported model leaves the cache
				// unchanged and fails again on every request; the message carries the fully
				// qualified class name.
				throw new RuntimeException("XMLBuilder not supported: "
						+ model.getName());
			}

			// Register the instance into the cache
			registerObject(model, retVal);
		}

		// For example, a second call with IGrainSize.class finds the GrainSizeXMLBuilderImpl
		// created by the first call through getObject, as long as the cache still holds it, and
		// returns that same instance.
		return (Builder) retVal;
	}

}
