/*
 * Writes a structure collection as one StructureMAIN element followed by zero or more Structure
 * elements, and reads that sequence back. Each element stores one structure id. On read, every id
 * first passes through resolveStructureId, which remaps ids from files written at versions V_0_1_0
 * and V_0_2_0, and is then looked up through the structure controller. The first element becomes
 * the main structure and the rest are appended with addData. On write, index 0 of the collection
 * is emitted as the main element.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.common.ontology.MigratedAttributeValue;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IStructureController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @see IStructureCollection
 */
class StructureXMLBuilderImpl extends AbstractXMLBuilder<IStructureCollection> {
    /**
     * Evaluates to "StructureMAIN", and this builder recognizes a collection by that name.
     */
    private final String TAG_MAIN_STRUCTURE = TAG + "MAIN";
    private final IStructureController controller = DescriptiveModelControllerFactory.getInstance().newStructureController();

    protected StructureXMLBuilderImpl() {
        super("Structure");
    }

    @Override
    public boolean matches(String elementName) {
        // Only the main element starts a collection; plain Structure elements are consumed inside
        // onFromXML and never dispatched to this builder on their own.
        return TAG_MAIN_STRUCTURE.equals(elementName);
    }

    @Override
    protected IStructureCollection onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG_MAIN_STRUCTURE);

        XMLHelper.skipTag(parser);

        // The main id is remapped before lookup, so an old file's id resolves to the value it
        // means in the current ontology.
        Long mainStructureId = Long.valueOf(readTagUID(parser, TAG_MAIN_STRUCTURE));
        mainStructureId = resolveStructureId(mainStructureId);

        IOntologyDefinedValueStringIcon mainStructure = controller.getStructureByID(mainStructureId);
        IStructureCollection structureCollection = DescriptiveModelAttributeFactory.getInstance().newStructureCollection();
        structureCollection.setMainStructure(mainStructure);


        // Keeps reading as long as the parser sits on another Structure element. This relies on
        // readTagUID leaving the parser on the element that follows the one it read.
        while (parser.getName().equals(TAG)) {
            parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
            XMLHelper.skipTag(parser);


            Long structureId = Long.valueOf(readTagUID(parser, TAG));
            structureId = resolveStructureId(structureId);

            IOntologyDefinedValueStringIcon structure = controller.getStructureByID(structureId);
            structureCollection.addData(structure);
        }

        return structureCollection;
    }

    /**
     * Maps structure ids written by older file versions to their current values.
     */
    static private Long resolveStructureId(Long structureId) {
        // The version reported by getXmlBuilderVersion decides whether the id needs migration.
        XMLBuilder.EnumXmlBuilderVersion currentVersion = getXmlBuilderVersion();

        // For example, an id of 5 read at the current version is returned as 5 unchanged, while an
        // id of 5 read from a V_0_2_0 file goes through MigratedAttributeValue.
        if (!XMLBuilder.EnumXmlBuilderVersion.getCurrentVersion().equals(currentVersion)) {
            switch (currentVersion) {
                case V_0_1_0:
                case V_0_2_0:
                    return MigratedAttributeValue.getMigratedAttributeValue("Sedimentary Facies", "Structure", structureId);

                // Versions other than the two listed fall through and keep the id as it was
                // stored.
                default:
                    break;
            }
        }

        return structureId;
    }

    @Override
    protected void onToXML(IStructureCollection structures, StringBuilder xmlString) {
        int loopStartIdx = 1;
        int structureNum = structures.size();

        // An empty collection writes nothing at all, not even the main element.
        if (structureNum >= 1) {
            // index 0 holds the main structure
            IOntologyDefinedValueStringIcon mainStructureObject = structures.getData(0);
            xmlString.append(
                    XMLHelper.buildTagInfoWithID(
                            TAG_MAIN_STRUCTURE,
                            XMLReference.getIdAttribute(structures),
                            mainStructureObject,
                            DEFAULT_LOCALE));
        }

        // Starting at 1 skips the main structure already written. A collection of size 3 gives one
        // StructureMAIN followed by two Structure tags, and a size of 1 writes only the main
        // element.
        for (int i = loopStartIdx; i < structureNum; i++) {
            IOntologyDefinedValueStringIcon structureObject = structures.getData(i);
            // Secondary structures are written without the reference id attribute, which only the
            // main element carries.
            xmlString.append(XMLHelper.buildTagInfoWithID(
                                TAG,
                                structureObject,
                                DEFAULT_LOCALE));
        }
    }
}
