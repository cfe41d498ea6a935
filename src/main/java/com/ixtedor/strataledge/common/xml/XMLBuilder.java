package com.ixtedor.strataledge.common.xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Interface to be implemented by classes that are able to produce its XML representation.
 *
 * @param <T> the data type to be serialized.
 */
public interface XMLBuilder<T> {

    /**
     * Parsers the given xml and creates the corresponding data type.
     *
     * @param parser the xml parser.
     * @return the corresponding data type.
     * @throws IOException            if there is something wrong with the given parser.
     * @throws XmlPullParserException if something goes wrong with the {@link XmlPullParser} XML Grammar.
     */
    T fromXML(XmlPullParser parser) throws IOException, XmlPullParserException;

    /**
     * Check if the given tag matches with one or more builder implementations
     *
     * @param entryTag the tag to be checked.
     * @return true if the tag is allowed
     */
    boolean matches(String entryTag);

    /**
     * Transform a /code T into its /code XMLRepresentation.
     *
     * @param entry the entry to be transformed.
     * @return the /code XMLRepresentation.
     */
    String toXML(final T entry);

    /**
     * Transform a {@code T} into its {@code XMLRepresentation}.
     *
     * @param entry the entry to be transformed.
     * @param xmlBuilder the Strinbuilder used as output of the method
     */
    void toXML(final T entry, StringBuilder xmlBuilder);

    /**
     * The different versions for the {@link XMLBuilder} supoorted.
     */
    public static enum EnumXmlBuilderVersion {

        /**
         * The arguments are intVersion, xsdVersion and strVersion. intVersion rises by one per
         * entry. V_0_1_0 and V_0_2_0 share XSD version 2, and from V_0_3_0 on the XSD version
         * equals intVersion.
         */
        V_0_1_0(1, 2, "0.1.0"),
        V_0_2_0(2, 2, "0.2.0"),
        V_0_3_0(3, 3, "0.3.0"),
        V_0_4_0(4, 4, "0.4.0"),
        V_0_5_0(5, 5, "0.5.0"),
        V_0_6_0(6, 6, "0.6.0"),
        V_0_7_0(7, 7, "0.7.0"),
        V_0_8_0(8, 8, "0.8.0"),
        V_0_9_0(9, 9, "0.9.0"),
        V_0_10_0(10, 10, "0.10.0"),
        V_0_11_0(11, 11, "0.11.0"),
        V_0_12_0(12, 12, "0.12.0"),
        V_0_13_0(13, 13, "0.13.0"),
        V_0_14_0(14, 14, "0.14.0"),
        V_0_15_0(15, 15, "0.15.0"),
        V_0_16_0(16, 16, "0.16.0"),
        V_0_17_0(17, 17, "0.17.0"),
        V_0_18_0(18, 18, "0.18.0");

        /**
         * @return the current implementation for {@link AbstractXMLBuilder}.
         */
        public static EnumXmlBuilderVersion getCurrentVersion() {
            // Every newly written document gets this version through openTag. When adding a
            // constant, update this to the newest one.
            return V_0_18_0;
        }

        /**
         * Return the {@link EnumXmlBuilderVersion} entry with the corresponding version.
         *
         * @param version the strinbg representation for the version.
         * @return the corresponding {@link EnumXmlBuilderVersion} entry, or null if the version does not exists in the enum.
         */
        public static EnumXmlBuilderVersion getVersion(String version) {
            // Every constant must appear in this chain, or its version string maps to null. A null
            // or unknown version returns null rather than throwing.
            return
                    V_0_1_0.strVersion.equals(version) ? V_0_1_0 :
                            V_0_2_0.strVersion.equals(version) ? V_0_2_0 :
                                    V_0_3_0.strVersion.equals(version) ? V_0_3_0 :
                                            V_0_4_0.strVersion.equals(version) ? V_0_4_0 :
                                                    V_0_5_0.strVersion.equals(version) ? V_0_5_0 :
                                                            V_0_6_0.strVersion.equals(version) ? V_0_6_0 :
                                                                    V_0_7_0.strVersion.equals(version) ? V_0_7_0 :
                                                                            V_0_8_0.strVersion.equals(version) ? V_0_8_0 :
                                                                                    V_0_9_0.strVersion.equals(version) ? V_0_9_0 :
                                                                                            V_0_10_0.strVersion.equals(version) ? V_0_10_0 :
                                                                                                    V_0_11_0.strVersion.equals(version) ? V_0_11_0 :
                                                                                                            V_0_12_0.strVersion.equals(version) ? V_0_12_0 :
                                                                                                                    V_0_13_0.strVersion.equals(version) ? V_0_13_0 :
                                                                                                                            V_0_14_0.strVersion.equals(version) ? V_0_14_0 :
                                                                                                                                    V_0_15_0.strVersion.equals(version) ? V_0_15_0 :
                                                                                                                                            V_0_16_0.strVersion.equals(version) ? V_0_16_0 :
                                                                                                                                                    V_0_17_0.strVersion.equals(version) ? V_0_17_0 :
                                                                                                                                                            V_0_18_0.strVersion.equals(version) ? V_0_18_0 :
                                                                                                                                                                    null;
        }

        /**
         * The version name for this entry.
         */
        private final String strVersion;
        /**
         * The corresponding xsd version for this {@code Enum} entry.
         */
        private final int xsdVersion;

        /**
         * The corresponding int version for this {@code Enum} entry.
         */
        private final int intVersion;

        /**
         * The Enum constructor.
         *
         * @param intVersion the int version for this {@code Enum} entry.
         * @param xsdVersion the xsd version for this {@code Enum} entry.
         * @param strVersion the version information related to this {@code Enum} figure.
         */
        private EnumXmlBuilderVersion(int intVersion, int xsdVersion, String strVersion) {
            this.intVersion = intVersion;
            this.xsdVersion = xsdVersion;
            this.strVersion = strVersion;
        }

        /**
         * Unlike the strings, this value is ordered, so it can be used to compare versions.
         */
        public int getIntVersion() {
            return intVersion;
        }

        /**
         * @return the version provided by the Enum entry.
         */
        public String getStrVersion() {
            return strVersion;
        }

        /**
         * @return the inner XSD version provided by the Enum.
         */
        public int getXsdVersion() {
            return xsdVersion;
        }
    }
}
