/*
 * Reads and writes measure units as XML with a pull parser, in two forms. The full meta form
 * carries the unit's index and one localized value per available language, and the short reference
 * form carries only the index. Both writers encode the index through getKeyAttribute. Both readers
 * strip the same prefix off that attribute and pass the number to the measure-unit DAO, so the
 * object returned on reading comes from the DAO lookup rather than from the parsed text.
 */
package com.ixtedor.strataledge.ontology.metamodel.xml.defaultimpl;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractMetaXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IMeasureUnitD2D;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class MeasureUnitXMLBuilder extends AbstractMetaXMLBuilder<OntologyDefinedValueString> {

    /**
     * Source of the unit objects that both readers return; it is obtained once per builder from
     * the descriptive model factory.
     */
    private IMeasureUnitD2D measureUnitMetaDAO;

    protected MeasureUnitXMLBuilder() {
        super("MeasureUnit", "Dyn");
        this.measureUnitMetaDAO = DescriptiveModelD2DFactory.getInstance().newMeasureUnitD2D();

    }

    /**
     * Builds the attribute naming a unit as META_TAG_CONCAT_TAG followed by the index, e.g. index
     * 7 gives the prefix followed by 7. The unit must implement OntologyDefinedValueIndex, or the
     * cast throws ClassCastException.
     */
    private Pair<String, String> getKeyAttribute(OntologyDefinedValueString measureUnit, String tag) {
        Integer index = ((OntologyDefinedValueIndex) measureUnit).getIndex();
        return new Pair<String, String>(tag, META_TAG_CONCAT_TAG + index);
    }

    @Override
    protected OntologyDefinedValueString onFromMetaXML(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        OntologyDefinedValueString measureUnit = null;

        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, META_TAG_CONCAT_TAG);

        String unitAttr = parser.getAttributeValue(XMLHelper.NAMESPACE, ID_TAG);

        // Reverses getKeyAttribute: removing the prefix from the prefix-plus-12 value leaves 12. A
        // missing attribute or a non-numeric remainder makes this line throw.
        Long value = Long.valueOf(unitAttr.replace(META_TAG_CONCAT_TAG, ""));
        parser.nextTag();

        // This call must leave the parser on this element's end tag, as the next line requires.
        loadRegionalNames(parser);

        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, META_TAG_CONCAT_TAG);
        parser.nextTag();

        measureUnit = measureUnitMetaDAO.getMeasureUnitById(value);

        return measureUnit;
    }

    @Override
    public OntologyDefinedValueString onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {

        OntologyDefinedValueString measureUnit = null;
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

        String unitRef = parser.getAttributeValue(XMLHelper.NAMESPACE, REF_TAG);

        Long value = Long.valueOf(unitRef.replace(META_TAG_CONCAT_TAG, ""));
        // onToXML writes the reference element empty, so this nextTag reaches its end tag and the
        // one after the lookup moves past it.
        parser.nextTag();

        measureUnit = measureUnitMetaDAO.getMeasureUnitById(value);

        parser.nextTag();

        return measureUnit;
    }

    @Override
    protected String onToMetaXML(OntologyDefinedValueString measureUnit) {

        StringBuilder builder = new StringBuilder();

        Pair<String, String> keyAttribute = getKeyAttribute(measureUnit, ID_TAG);

        List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();

        Pair<String, String> referenceAttribute = XMLReference.getIdAttributeAsPair(measureUnit);
        // The reference id attribute is optional and goes first when present; the index attribute
        // always follows it.
        if (referenceAttribute.isEmpty() == false) {
            list.add(referenceAttribute);
        }
        list.add(keyAttribute);

        XMLHelper.openTag(META_TAG_CONCAT_TAG, list, builder);

        LocaleManager localeManager = LocaleManagerFactory.getInstance();
        Locale[] locales = localeManager.getAvailableLanguages();

        for (int i = 0; i < locales.length; i++) {

            // Writes one child element per available language, named by localizing VALUE_TAG for
            // that locale and holding the unit's value in that locale.
            String tag = localeManager.localizeColumnName(VALUE_TAG, locales[i]);
            XMLHelper.openTag(tag, builder);
            builder.append(measureUnit.getValue(locales[i]));
            XMLHelper.closeTag(tag, builder);

        }

        XMLHelper.closeTag(META_TAG_CONCAT_TAG, builder);

        return builder.toString();
    }

    @Override
    public void onToXML(OntologyDefinedValueString measureUnit, StringBuilder buffer) {

        Pair<String, String> keyAttribute = getKeyAttribute(measureUnit, REF_TAG);

        List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();

        list.add(keyAttribute);

        Pair<String, String> referenceAttribute = XMLReference.getIdAttributeAsPair(measureUnit);
        if (referenceAttribute.isEmpty() == false) {
            list.add(referenceAttribute);
        }

        XMLHelper.openTag(TAG, list, buffer);
        XMLHelper.closeTag(TAG, buffer);

    }
}
