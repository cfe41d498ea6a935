/*
 * Serializes a sorting attribute as one XML element named Sorting and rebuilds it from one.
 * onFromXML verifies the start tag, reads the UID, looks the id up through the sorting controller
 * and places the resulting ontology value into a new ISorting. onToXML writes one tag with the XML
 * reference id and the value in DEFAULT_LOCALE, and writes nothing for an empty attribute.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ISortingController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class SortingXMLBuilderImpl extends AbstractXMLBuilder<ISorting> {
    /**
     * Held for the builder's lifetime and used only on the read path to map ids to sorting values.
     */
    private final ISortingController controller = DescriptiveModelControllerFactory.getInstance().newSortingController();

    protected SortingXMLBuilderImpl() {
        super("Sorting");
    }

    @Override
    protected ISorting onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Any event other than a Sorting start tag here makes the parser throw
        // XmlPullParserException.
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

        XMLHelper.skipTag(parser);

        Long id = Long.valueOf(readTagUID(parser, TAG));

        IOntologyDefinedValueStringIcon sortingById = controller.getSortingById(id);
        ISorting sorting = DescriptiveModelAttributeFactory.getInstance().newSorting();
        sorting.setData(sortingById);

        return sorting;
    }

    @Override
    protected void onToXML(ISorting sorting, StringBuilder xmlString) {
        // Without this check an empty sorting would still be written; with it the element is
        // simply absent.
        if (!sorting.isEmpty()) {
            IOntologyDefinedValueStringIcon sortingObject = sorting.getData();
            xmlString.append(
                    XMLHelper.buildTagInfoWithID(
                            TAG,
                            XMLReference.getIdAttribute(sorting),
                            sortingObject,
                            DEFAULT_LOCALE));
        }
    }
}
