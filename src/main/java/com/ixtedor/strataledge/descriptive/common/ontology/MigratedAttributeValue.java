package com.ixtedor.strataledge.descriptive.common.ontology;

import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps attribute values changed in the ontology to their new identifiers, to keep compatibility
 * with old data.
 */
public class MigratedAttributeValue {

    private static final Long OLD_STRUCTURE_SED_DEFORMATION_MOSAIC_BRECCIA = 711L;
    private static final Long OLD_STRUCTURE_SED_DEFORMATION_BOUDIN = 701L;
    private static final Long OLD_STRUCTURE_SED_DEFORMATION_FRACTURE_TYPE_R = 708L;
    private static final Long OLD_STRUCTURE_SED_DEFORMATION_PILLAR = 33L;

    /**
     * The map is filled only in the static block below and never changed afterwards, so lookups
     * only read it. A key needs all three parts to match, so each old id is migrated only for the
     * concept and attribute it is registered with.
     */
    private static final Map<KeyConceptAttributeValue, Long> MIGRATED_ATTRIBUTE_VALUE_MAP = new HashMap<KeyConceptAttributeValue, Long>();
    static {
        // For example, old id 701 under "Sedimentary Facies" and "Structure" becomes 34. The same
        // id under any other concept or attribute is returned unchanged.
        MIGRATED_ATTRIBUTE_VALUE_MAP.put(
                new KeyConceptAttributeValue("Sedimentary Facies", "Structure", OLD_STRUCTURE_SED_DEFORMATION_BOUDIN),
                Long.valueOf(ICoreledgeKnowledgeBase.STRUCTURE_SED_DEFORMATION_BOUDINAGE));
        MIGRATED_ATTRIBUTE_VALUE_MAP.put(new KeyConceptAttributeValue("Sedimentary Facies", "Structure",
                OLD_STRUCTURE_SED_DEFORMATION_MOSAIC_BRECCIA), Long.valueOf(ICoreledgeKnowledgeBase.STRUCTURE_SED_DEFORMATION_BRECCIATED));
        MIGRATED_ATTRIBUTE_VALUE_MAP.put(
                new KeyConceptAttributeValue("Sedimentary Facies", "Structure", OLD_STRUCTURE_SED_DEFORMATION_PILLAR),
                Long.valueOf(ICoreledgeKnowledgeBase.STRUCTURE_SED_DEFORMATION_DISH_AND_PILLAR));
        MIGRATED_ATTRIBUTE_VALUE_MAP.put(new KeyConceptAttributeValue("Sedimentary Facies", "Structure",
                OLD_STRUCTURE_SED_DEFORMATION_FRACTURE_TYPE_R), Long.valueOf(ICoreledgeKnowledgeBase.STRUCTURE_SED_DEFORMATION_FRACTURED));
    }

    /**
     * Gets the updated attribute value identifier in ontology.
     * 
     * @param conceptENUS Identifies the ontology concept.
     * @param attributeENUS Identifies the attribute in concept.
     * @param attributeValueOldId Identifies the attribute value that should be updated because the
     *            value was assigned to other attribute because of ontology spec change.
     * @return The updated attribute value identifier, or the same value passed as argument if the
     *         is not necessary update.
     */
    public static Long getMigratedAttributeValue(final String conceptENUS, final String attributeENUS,
            final Long attributeValueOldId) {
        // A null argument throws NullPointerException inside the key constructor, because the hash
        // is computed eagerly.
        KeyConceptAttributeValue key = new KeyConceptAttributeValue(conceptENUS, attributeENUS, attributeValueOldId);
        Long migratedAttributeValueId = MIGRATED_ATTRIBUTE_VALUE_MAP.get(key);
        // A combination that is not in the map returns the old id as it was, so unmigrated values
        // pass through untouched.
        return migratedAttributeValueId == null ? attributeValueOldId : migratedAttributeValueId;
    }

    // non public class to key in the map
    private static class KeyConceptAttributeValue {
        private final String strConceptENUS;
        private final String strAttributeENUS;
        private final Long longAttributeValueOldId;
        private final int hashCode;

        public KeyConceptAttributeValue(final String strConceptENUS, final String strAttributeENUS,
                final Long longAttributeValueOldId) {
            this.strConceptENUS = strConceptENUS;
            this.strAttributeENUS = strAttributeENUS;
            this.longAttributeValueOldId = longAttributeValueOldId;
            // The hash is computed once because every field is final. Equal keys compare the same
            // three fields, so they always produce the same sum; an int overflow only wraps and
            // still stays consistent.
            hashCode = this.strConceptENUS.hashCode() + this.strAttributeENUS.hashCode()
                    + this.longAttributeValueOldId.intValue();
        }

        /** {@inheritDoc} */
        @Override
        public boolean equals(final Object o) {
            boolean equal = false;
            if (o instanceof KeyConceptAttributeValue) {
                KeyConceptAttributeValue obj = (KeyConceptAttributeValue) o;
                // The strings are compared exactly and case-sensitively, so "structure" does not
                // match the "Structure" entries.
                equal = longAttributeValueOldId.equals(obj.longAttributeValueOldId)
                        && strAttributeENUS.equals(obj.strAttributeENUS) && strConceptENUS.equals(obj.strConceptENUS);
            }
            return equal;
        }

        /** {@inheritDoc} */
        @Override
        public int hashCode() {
            return hashCode;
        }
    }
}
