package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;
import com.ixtedor.strataledge.descriptive.model.attribute.IDatumName;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Default XMLBuilder implementation for IDatum interface.
 */
class DatumXMLBuilderImpl extends AbstractXMLBuilder<IDatum> {

	/**
	 * Each child builder is looked up once per instance from the model factory and reused for
	 * every datum read or written.
	 */
	private final XMLBuilder<IDatumName> datumNameXMLBuilder = XMLBuilderFactory.getInstance( XMLBuilderFactory.Factory.MODEL_FACTORY ).getXMLBuilder(IDatumName.class);
	private final XMLBuilder<INotes> notesXMLBuilder = XMLBuilderFactory.getInstance( XMLBuilderFactory.Factory.MODEL_FACTORY ).getXMLBuilder(INotes.class);
	private final XMLBuilder<IColor> colorXMLBuilder = XMLBuilderFactory.getInstance( XMLBuilderFactory.Factory.MODEL_FACTORY ).getXMLBuilder(IColor.class);
	private final XMLBuilder<IDatumMarker> datumMarkerXMLBuilder = XMLBuilderFactory.getInstance( XMLBuilderFactory.Factory.MODEL_FACTORY ).getXMLBuilder(IDatumMarker.class);;
	private final String NAME_TAG = "DatumName";
	private final String NOTES_TAG = "DatumNotes";
	private final String COLOR_TAG = "DatumColor";

	/**
	 * Constructor.
	 */
	public DatumXMLBuilderImpl(){
		super( "Datum");
	}
	
	/**
	 * Reads a fixed sequence: the DatumName, DatumNotes and DatumColor wrappers in that order,
	 * then zero or more markers, then the closing tag. The order must match onToXML, or a require
	 * call throws.
	 */
	@Override
	protected IDatum onFromXML( final XmlPullParser parser ) throws IOException, XmlPullParserException {

		// check current tag of parser
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG );

		// skip current tag
		parser.nextTag();
				
		final IDatum datum = DescriptiveModelFactory.getInstance().newDatum();
		// These stay null when a wrapper is empty, and null is then stored as the attribute.
		IDatumName datumName = null;
		INotes datumNotes = null;
		IColor datumColor = null;
		
		// check current tag of parser
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, NAME_TAG );

		// switch to the first name data tag
		parser.nextTag();
		
		// check if the current tag declares a new parent or it is closing tag
		if( !parser.getName().equals(NAME_TAG) ){

			// The child builder has to leave the parser on the wrapper's end tag, because the
			// following require demands it.
			datumName = datumNameXMLBuilder.fromXML(parser);

		}
		
		// check the new tag that closes data
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, NAME_TAG );		
		
		// switch to the next attribute tag
		parser.nextTag();

		// check the current tag
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, NOTES_TAG );

		// switch to the first note data tag
		parser.nextTag();
		
		// check if the current tag declares a new parent or it is closing tag
		if( !parser.getName().equals(NOTES_TAG) ){

			datumNotes = notesXMLBuilder.fromXML(parser);

		}

		// check the new tag that closes data
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, NOTES_TAG );
		
		// switch to the next attribute tag
		parser.nextTag();
		
		// check the current tag
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, COLOR_TAG );

		// switch to the first color data tag
		parser.nextTag();
		
		// check if the current tag declares a new parent or it is closing tag
		if( !parser.getName().equals(COLOR_TAG) ){

			datumColor = colorXMLBuilder.fromXML(parser);

		}
		
		// Reached directly when the color wrapper is empty, since nextTag already sits on its end
		// tag.
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, COLOR_TAG );

		// switch to the next tag
		parser.nextTag();		
		
		// set datum attributes
		datum.setAttribute("DatumName", datumName );
		// The attribute keys "Notes" and "Color" differ from the tag names. They must match the
		// keys read back in onToXML.
		datum.setAttribute("Notes", datumNotes );
		datum.setAttribute("Color", datumColor);
	
		// loop over datum markers tags
		while (parser.getEventType() != XmlPullParser.END_TAG) {
						
			// parse the datum marker
			final IDatumMarker datumMarker = datumMarkerXMLBuilder.fromXML(parser);
			// The back reference to the owning datum is set before the marker joins the datum.
			datumMarker.setDatum(datum);
			datum.addMarker(datumMarker);
			
		}
		
		// check that current tag closes the primary aggregate
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG );
		
		// switch to next event
		parser.nextTag();
		
		return datum;
	}

	/**
	 * Writes exactly the order onFromXML requires. The datum's id attribute is repeated on each of
	 * the three wrapper tags.
	 */
	@Override
	protected void onToXML( final IDatum pData, final StringBuilder sb) {

		// append TAG to XML
		XMLHelper.openTag(TAG, XMLReference.getIdAttribute(pData), sb);
		
		final IDatumName datumName = (IDatumName)pData.getAttribute("DatumName");
		final INotes datumNotes = (INotes)pData.getAttribute("Notes");
		final IColor datumColor = (IColor)pData.getAttribute("Color");
		
		// add the name in xml format to stringBuilder
		XMLHelper.openTag(NAME_TAG, XMLReference.getIdAttribute(pData), sb);
		datumNameXMLBuilder.toXML(datumName, sb);
		XMLHelper.closeTag(NAME_TAG, sb);
		
		// add notes in xml format to stringBuilder
		XMLHelper.openTag(NOTES_TAG, XMLReference.getIdAttribute(pData), sb);
		notesXMLBuilder.toXML(datumNotes, sb);
		XMLHelper.closeTag(NOTES_TAG, sb);
				
		// add color in xml format to stringBuilder
		XMLHelper.openTag(COLOR_TAG, XMLReference.getIdAttribute(pData), sb);
		colorXMLBuilder.toXML(datumColor, sb);
		XMLHelper.closeTag(COLOR_TAG, sb);

		// loop over all datum's markers and build XML for each of them
		for( IDatumMarker marker : pData.getMarkers() ){
			datumMarkerXMLBuilder.toXML(marker, sb);
		}
		
		// append close TAG to XML
		XMLHelper.closeTag(TAG, sb);
	}

}
