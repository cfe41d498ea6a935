/*
 * Reads and writes a BoxColumn element whose children are Box elements, handing each child to the
 * box builder fetched from the model factory at construction. Reading gathers the boxes in file
 * order and passes them, together with the description last given to setDescription, to the model
 * factory. Because of this, setDescription has to be called before fromXML, or the column is built
 * with a null description. Writing opens the tag with the column's id attribute, writes each box
 * by index and then closes the tag.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.xml.IBoxColumnXMLBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
 * <BoxColumn>
 *     <Box />
 *     <Box />
 *     ...
 * </BoxColumn>
 */

class BoxColumnXMLBuilderImpl extends AbstractXMLBuilder<IBoxColumn> implements IBoxColumnXMLBuilder {
    private final XMLBuilder<IBox> boxXMLBuilder;

    /**
     * Stays null until setDescription is called, and is kept for every later read, so all columns
     * read by one instance share it.
     */
    private IDescription description;

    protected BoxColumnXMLBuilderImpl(){
        super("BoxColumn");
        boxXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(IBox.class);
    }

    @Override
    protected IBoxColumn onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        IBoxColumn boxColumn;
        List<IBox> boxes = new ArrayList<>();

        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        // Moves to the first Box start tag, or straight to this element's END_TAG when the column
        // is empty; the loop is then skipped and an empty list is passed on.
        parser.nextTag();

        DescriptiveModelFactory factory = DescriptiveModelFactory.getInstance();
        // Each box read has to leave the parser on the next Box start tag or on this column's end
        // tag, or this loop never reaches END_TAG.
        while (parser.getEventType() != XmlPullParser.END_TAG) {
            IBox box = boxXMLBuilder.fromXML(parser);
            boxes.add(box);
        }

        boxColumn = factory.newBoxColumn(description, boxes);
        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        return boxColumn;
    }

    @Override
    protected void onToXML(IBoxColumn boxColumn, StringBuilder builder) {
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(boxColumn), builder);

        // Boxes are written in index order 0 to count minus one, so a later read rebuilds the list
        // in the same order.
        int intervalsCount = boxColumn.elementsCount();
        for (int i = 0; i < intervalsCount; i++) {
            IBox interval = boxColumn.getIntervalByIndex(i);
            boxXMLBuilder.toXML(interval, builder);
        }

        XMLHelper.closeTag(TAG, builder);
    }

    @Override
    public void setDescription(IDescription description) {
        this.description = description;
    }
}
