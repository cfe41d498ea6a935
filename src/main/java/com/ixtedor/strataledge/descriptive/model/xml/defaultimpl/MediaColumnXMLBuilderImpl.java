/*
 * Converts a media column to and from XML as one element wrapping a sequence of media entries.
 * Each entry is delegated to the IMedia builder obtained from the model factory at construction.
 * Reading collects entries in document order until the column's end tag. Writing emits them in the
 * order getAllIntervals returns.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.IMedia;
import com.ixtedor.strataledge.descriptive.model.IMediaColumn;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DefaultDescriptiveModelFactory;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class MediaColumnXMLBuilderImpl extends AbstractXMLBuilder<IMediaColumn> {

	private final XMLBuilder<IMedia> mediaXMLBuilder;

	public MediaColumnXMLBuilderImpl() {
		super("MediaColumn");
		mediaXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(IMedia.class);
	}

	@Override
	protected IMediaColumn onFromXML(XmlPullParser xmlParser)
			throws IOException, XmlPullParserException {
		xmlParser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
		xmlParser.nextTag();
		IMediaColumn modelIntervalList = DefaultDescriptiveModelFactory.getInstance().newMediaColumn();
		// An empty column puts the parser straight on the end tag, giving zero intervals. Each
		// media read must leave the parser on the next entry or on this end tag, or the loop
		// misreads.
		while (xmlParser.getEventType() != XmlPullParser.END_TAG) {
			IMedia interval = mediaXMLBuilder.fromXML(xmlParser);
			modelIntervalList.addInterval(interval);
		}
		// Moves past the column's end tag so the caller continues at the following element.
		xmlParser.nextTag();
		return modelIntervalList;
	}

	@Override
	protected void onToXML(IMediaColumn mediaColumn, StringBuilder sbPersist) {
		XMLHelper.openTag(TAG, XMLReference.getIdAttribute(mediaColumn), sbPersist);
		for (IMedia interval : mediaColumn.getAllIntervals()) {
			mediaXMLBuilder.toXML(interval, sbPersist);
		}
		XMLHelper.closeTag(TAG, sbPersist);
	}

}
