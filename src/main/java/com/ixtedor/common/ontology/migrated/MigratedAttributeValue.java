/*
 * Maps an old value ID, for a given concept and attribute, to its replacement ID. A static
 * initializer fills one shared HashMap when the class loads, and the map is written only there.
 * Its key is the private KeyConceptAttributeValue triple of concept name, attribute name and value
 * ID. getMigratedAttributeValue looks that triple up again and again, feeding each result back in,
 * and returns the last ID it found. An ID with no entry comes back unchanged.
 */
package com.ixtedor.common.ontology.migrated;

import java.util.HashMap;
import java.util.Map;

public class MigratedAttributeValue
{
    /**
     * Keys are concept, attribute and old ID, and values are the new ID. Concept and attribute
     * strings must match exactly, so each concept spelling needs its own entry.
     */
    private static final Map<KeyConceptAttributeValue, Integer> MAP_MIGRATED_ATTRIBUTE_VALUE;
    /**
     * These old IDs are named because each is keyed under several concepts below, while their
     * targets are written as literals at each put.
     */
    private static final int OLD_STRUCTURE_PLANAR_CROSS_LAMINATION = 672;
    private static final int OLD_STRUCTURE_LENTICULAR = 685;
    private static final int OLD_STRUCTURE_BRECCIA = 706;
    private static final int OLD_HABIT_LAMELLA = 410;

    static
    {
        MAP_MIGRATED_ATTRIBUTE_VALUE = new HashMap<KeyConceptAttributeValue, Integer>();

        // Structures / planar cross lamination
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic", "Structures", OLD_STRUCTURE_PLANAR_CROSS_LAMINATION), 665);
        // The same old ID is repeated for every concept name because lookup compares the concept
        // string exactly; "Macroscopic - Igneous" with 672 yields 665.
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Igneous", "Structures", OLD_STRUCTURE_PLANAR_CROSS_LAMINATION), 665);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic", "Structures", OLD_STRUCTURE_PLANAR_CROSS_LAMINATION), 665);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic", "Structures", OLD_STRUCTURE_PLANAR_CROSS_LAMINATION), 665);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous", "Structures", OLD_STRUCTURE_PLANAR_CROSS_LAMINATION), 665);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic", "Structures", OLD_STRUCTURE_PLANAR_CROSS_LAMINATION), 665);
        
        // Structures / lenticular
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic", "Structures", OLD_STRUCTURE_LENTICULAR), 295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Igneous", "Structures", OLD_STRUCTURE_LENTICULAR), 295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic", "Structures", OLD_STRUCTURE_LENTICULAR), 295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic", "Structures", OLD_STRUCTURE_LENTICULAR), 295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous", "Structures", OLD_STRUCTURE_LENTICULAR), 295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic", "Structures", OLD_STRUCTURE_LENTICULAR), 295);
        
        // Structures / breccia
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Igneous", "Structures", OLD_STRUCTURE_BRECCIA), 650);
        // Only the Igneous and Metamorphic concepts map breccia, so a plain "Macroscopic" lookup
        // of 706 finds no entry and returns 706.
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic", "Structures", OLD_STRUCTURE_BRECCIA), 650);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous", "Structures", OLD_STRUCTURE_BRECCIA), 650);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic", "Structures", OLD_STRUCTURE_BRECCIA), 650);

        // Constituent set
        for(int nValueID = 1; nValueID <= 34; ++nValueID)
        {
            // IDs 1 to 34 shift by 50, so 7 becomes 57; the paragenetic constituent set attribute
            // gets the identical shift.
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic", "Constituent set", nValueID), (nValueID + 50));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic", "Paragenetic relation constituent set", nValueID), (nValueID + 50));
        }
        
        // Constituent name
        for(int nValueID = 1; nValueID <= 480; ++nValueID)
        {
            // IDs 1 to 480 shift by 600, so 480 becomes 1080; every target exceeds 480, so no
            // result is itself a key and the chain stops after one step.
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic", "Constituent name", nValueID), (nValueID + 600));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic", "Paragenetic relation constituent", nValueID), (nValueID + 600));
        }
        
        // Location
        for(int nValueID = 1; nValueID <= 43; ++nValueID)
        {
            // IDs 1 to 43 become 101 to 143, all outside the key range, so each migrates in one
            // step.
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic", "Location", nValueID), (nValueID + 100));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic", "Paragenetic relation constituent location", nValueID), (nValueID + 100));
        }
        
        // Qualifier
        for(int nValueID = 1; nValueID <= 17; ++nValueID)
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic", "Qualifier", nValueID), (nValueID + 700));

        // Paragenetic relation
        for(int nValueID = 1; nValueID <= 15; ++nValueID)
        {
            // IDs 1 to 15 become 801 to 815.
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic", "Paragenetic relation", nValueID), (nValueID + 800));
        }

        // Crystal size
        for(int nValueID = 1; nValueID <= 4; ++nValueID)
        {
            // Igneous sizes 1 to 4 become 11 to 14; Macroscopic - Igneous gets only Crystal size,
            // not the modal variant.
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous", "Crystal size", nValueID), (nValueID + 10));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous", "Modal crystal size", nValueID), (nValueID + 10));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Igneous", "Crystal size", nValueID), (nValueID + 10));
        }
        
        for(int nValueID = 1; nValueID <= 5; ++nValueID)
        {
            // Metamorphic sizes 1 to 5 become 21 to 25 across four Microscopic and two Macroscopic
            // attributes.
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic", "Crystal size", nValueID), (nValueID + 20));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic", "Modal crystal size", nValueID), (nValueID + 20));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic", "Fragment size", nValueID), (nValueID + 20));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic", "Modal fragment size", nValueID), (nValueID + 20));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic", "Crystal size", nValueID), (nValueID + 20));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic", "Fragment size", nValueID), (nValueID + 20));
        }

        for(int nValueID = 1; nValueID <= 2; ++nValueID)
        {
            // Granularity uses the +10 shift, so 1 and 2 become 11 and 12; these do not clash with
            // Crystal size because the attribute name is part of the key.
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic", "Granularity", nValueID), (nValueID + 10));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic", "Granularity", nValueID), (nValueID + 10));
        }

        for(int nValueID = 1; nValueID <= 88; ++nValueID)
        {
            // Textures 1 to 88 become 91 to 178; the lowest target, 91, is above 88, so no texture
            // result is mapped again.
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic", "Textures", nValueID), (nValueID + 90));
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic", "Textures", nValueID), (nValueID + 90));
        }
        
        // A single habit ID under Diagenetic Composition maps directly to 643.
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Diagenetic Composition", "Habit", OLD_HABIT_LAMELLA), 643);
    }
    
    /**
     * If the triple has no entry, the input ID is returned; otherwise the method follows entries
     * until one is missing. For example, ("Macroscopic", "Structures", 672) finds 665, then misses
     * on 665 and returns 665. A null argument throws NullPointerException while the key hash is
     * computed. The loop ends only if the entries for one concept and attribute form no cycle.
     */
    public static Integer getMigratedAttributeValue(String strConcept, String strAttribute, Integer nValueID)
    {
        // Starting from the caller's ID means an unmapped value is returned as it is.
        Integer nFinalValueID = nValueID;
        boolean bChainEnded = false;
        // Follow the migration chain until no further mapping exists
        do
        {
            // Concept and attribute stay fixed and only the ID advances, so a chain never moves
            // into another attribute's entries.
            KeyConceptAttributeValue key = new KeyConceptAttributeValue(strConcept, strAttribute, nFinalValueID);
            
            Integer nNewValueID = MAP_MIGRATED_ATTRIBUTE_VALUE.get(key);
            if(nNewValueID != null)
            {
                bChainEnded = false;
                nFinalValueID = nNewValueID;
            }
            else
            {
                bChainEnded = true;
            }
        } 
        while(bChainEnded == false);

        return nFinalValueID;
    }
    
    /**
     * Composite map key whose hash is computed once in the constructor; the fields are final, so
     * the cached hash cannot go stale.
     */
    private static class KeyConceptAttributeValue
    {
        private final String strConceptNameENUS;
        private final String strAttributeNameENUS;
        private final Integer intValueID;
        private final int hashCode;

        public KeyConceptAttributeValue(String strConceptNameENUS, String strAttributeNameENUS, Integer intValueID)
        {
            this.strConceptNameENUS = strConceptNameENUS;
            this.strAttributeNameENUS = strAttributeNameENUS;
            this.intValueID = intValueID;
            // Sums both string hashes and the ID, and int overflow simply wraps; triples whose
            // sums collide are told apart by equals.
            this.hashCode = this.strConceptNameENUS.hashCode() + this.strAttributeNameENUS.hashCode() + intValueID.intValue();
        }
        
        @Override
        public boolean equals(Object objToCompare)
        {
            boolean bEqual = false;
            if(objToCompare instanceof KeyConceptAttributeValue)
            {
                KeyConceptAttributeValue objKey = (KeyConceptAttributeValue)objToCompare;
                
                // Integer.equals compares by value, so boxed IDs outside the small-integer cache
                // still match; a differing ID stops the check before the string comparisons.
                bEqual = objKey.intValueID.equals(this.intValueID) &&
                         objKey.strConceptNameENUS.equals(this.strConceptNameENUS) &&
                         objKey.strAttributeNameENUS.equals(this.strAttributeNameENUS);
            }
            else
                bEqual = false;
                
            return bEqual;
        }
        
        @Override
        public int hashCode()
        {
            // Returns the cached sum, which agrees with equals because equal triples give equal
            // sums.
            return this.hashCode;
        }
    }
}
