/*
 * Caches SVG icon and pattern content per attribute title and ontology value, and fetches it
 * lazily from attribute controllers that are built once per instance. A lazily created shared
 * instance holds a title-to-(key prefix, controller) map plus two caches, one for icons and one
 * for patterns, each mapping a title to a per-value store. On a cache miss, getSvgIconMedia and
 * getSvgPatternMedia ask the title's controller for content, build a key from prefix, suffix and
 * the value's index, and store a (key, content) pair. destroy empties and drops the instance, so
 * the next getInstance builds a new one with fresh controllers. getWidthHeight and getViewBox pull
 * the width and height attributes out of SVG text.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IAttributeController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

public class SvgMediaResource {

    public static final String CONTACT_TYPE_KEY = "CONTP";
    private static final String FOSSIL_KEY = "FOSS";
    private static final String ICON_KEY = "_IC";
    private static final String LITHOLOGY_KEY = "LITH";
    private static final String PATTERN_KEY = "_PT";
    /**
     * Matches only single-quoted values: the first alternative needs a dot, so "height='12.5'"
     * yields "12.5", while "height='40'" fails it and falls through to the digits-only branch,
     * yielding "40".
     */
    private static final String REGEX_SVG_MEDIA_HEIGHT = "(?<=height=')[0-9]*\\.[0-9]*|(?<=height=')[0-9]*";
    private static final String REGEX_SVG_MEDIA_WIDTH = "(?<=width=')[0-9]*\\.[0-9]*|(?<=width=')[0-9]*";
    private static final String ROUNDNESS_KEY = "ROUND";
    private static final String SORTING_KEY = "SORT";
    private static final String SPHERICITY_KEY = "SPH";
    private static final String STRUCTURE_KEY = "STR";
    /**
     * getViewBox replaces the WIDTH and HEIGHT placeholders with the measured sizes.
     */
    private static final String VIEW_BOX_STRING = "0 0 WIDTH HEIGHT";
    /**
     * Created by getInstance on first use and set back to null by destroy.
     */
    private static SvgMediaResource INSTANCE = null;
    private static final Pattern PATTERN_SVG_MEDIA_WIDTH = Pattern.compile(REGEX_SVG_MEDIA_WIDTH);
    private static final Pattern PATTERN_SVG_MEDIA_HEIGHT = Pattern.compile(REGEX_SVG_MEDIA_HEIGHT);
    /**
     * Maps an attribute title such as "Lithology" to its key prefix and controller. It is filled
     * once in the constructor, and a title missing from it makes the load methods throw
     * UnsupportedOperationException.
     */
    private Map<String, Pair<String, ? extends IAttributeController>> attributeControllers;
    /**
     * Icon cache keyed by attribute title. Each per-title store maps ontology values to (key,
     * content) pairs.
     */
    private Map<String, SvgMediaResource.AttributeSvgMedia> svgIconContent;
    private Map<String, SvgMediaResource.AttributeSvgMedia> svgPatternContent;

    private SvgMediaResource() {
        attributeControllers = new HashMap<String, Pair<String, ? extends IAttributeController>>();
        svgIconContent = new HashMap<String, SvgMediaResource.AttributeSvgMedia>();
        svgPatternContent = new HashMap<String, SvgMediaResource.AttributeSvgMedia>();
        // Must run after the maps are created, because initControllers writes into
        // attributeControllers.
        initControllers();
    }

    /**
     * Nulls the fields after clearing them, so a reference held across destroy cannot be reused.
     * Callers must fetch a new instance through getInstance.
     */
    private void clearMaps() {
        attributeControllers.clear();
        svgIconContent.clear();
        svgPatternContent.clear();
        attributeControllers = null;
        svgIconContent = null;
        svgPatternContent = null;
    }

    public static void destroy() {
        if (INSTANCE != null) {
            INSTANCE.clearMaps();
            INSTANCE = null;
        }
    }

    public static SvgMediaResource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SvgMediaResource();
        }

        return INSTANCE;
    }

    /**
     * Concatenates prefix, suffix and index. For example, a Lithology icon for a value with index
     * 3 gives "LITH_IC3". The entry must be an OntologyDefinedValueIndex or the cast throws
     * ClassCastException.
     */
    private String getSvgKey(String attrKey, String postKey, OntologyValue entry) {
        return attrKey + postKey + ((OntologyDefinedValueIndex) entry).getIndex();
    }

    @SuppressWarnings("rawtypes")
    private void initControllers() {
        DescriptiveModelControllerFactory factory = DescriptiveModelControllerFactory.getInstance();
        // These exact titles are the strings that the public lookup methods and
        // hasSvgMediaLoaderFor must be given.
        attributeControllers.put("Contact Type", new Pair<String, IAttributeController>(CONTACT_TYPE_KEY, factory.newContactTypeController()));
        attributeControllers.put("Fossil", new Pair<String, IAttributeController>(FOSSIL_KEY, factory.newFossilController()));
        attributeControllers.put("Lithology", new Pair<String, IAttributeController>(LITHOLOGY_KEY, factory.newLithologyController()));
        attributeControllers.put("Roundness", new Pair<String, IAttributeController>(ROUNDNESS_KEY, factory.newRoundnessController()));
        attributeControllers.put("Sorting", new Pair<String, IAttributeController>(SORTING_KEY, factory.newSortingController()));
        attributeControllers.put("Sphericity", new Pair<String, IAttributeController>(SPHERICITY_KEY, factory.newSphericityController()));
        attributeControllers.put("Structure", new Pair<String, IAttributeController>(STRUCTURE_KEY, factory.newStructureController()));
    }

    /**
     * Asks the controller for content and builds the key, then stores both in the per-title store.
     * If the value is already stored, put keeps and returns the earlier pair and discards the new
     * content.
     */
    private Pair<String, String> loadSvgIconMedia(String attributeTitle, OntologyValue value) {
        if (!attributeControllers.containsKey(attributeTitle)) {
            throw new UnsupportedOperationException("ATTRIBUTE: " + attributeTitle + " not supported!");
        }
        Pair<String, ? extends IAttributeController> controllerPair = attributeControllers.get(attributeTitle);
        IAttributeController controller = controllerPair.getSecond();
        String content = controller.getSvgIconContent(value);
        String attrKey = getSvgKey(controllerPair.getFirst(), ICON_KEY, value);
        AttributeSvgMedia attributeMedia;
        // Creates the per-title store the first time any value of this attribute is loaded.
        if (!svgIconContent.containsKey(attributeTitle)) {
            attributeMedia = new AttributeSvgMedia(attributeTitle);
            svgIconContent.put(attributeTitle, attributeMedia);
        } else {
            attributeMedia = svgIconContent.get(attributeTitle);
        }

        return attributeMedia.put(value, attrKey, content);
    }

    /**
     * Mirrors loadSvgIconMedia but uses getSvgPatternContent, the "_PT" suffix and the pattern
     * cache.
     */
    private Pair<String, String> loadSvgPatternMedia(String attributeTitle, OntologyValue value) {
        if (!attributeControllers.containsKey(attributeTitle)) {
            throw new UnsupportedOperationException("ATTRIBUTE: " + attributeTitle + " not supported!");
        }
        Pair<String, ? extends IAttributeController> controllerPair = attributeControllers.get(attributeTitle);
        IAttributeController controller = controllerPair.getSecond();
        String content = controller.getSvgPatternContent(value);
        String attrKey = getSvgKey(controllerPair.getFirst(), PATTERN_KEY, value);
        AttributeSvgMedia attributeMedia;
        if (!svgPatternContent.containsKey(attributeTitle)) {
            attributeMedia = new AttributeSvgMedia(attributeTitle);
            svgPatternContent.put(attributeTitle, attributeMedia);
        } else {
            attributeMedia = svgPatternContent.get(attributeTitle);
        }

        return attributeMedia.put(value, attrKey, content);
    }

    /**
     * Returns the shared instance instead of a copy, so cloning cannot produce a second resource.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        //singleton pattern
        return this.getInstance();
    }

    /**
     * Loads from the controller when either the title or the value is not yet cached, and
     * otherwise returns the cached pair. An unsupported title reaches loadSvgIconMedia and throws
     * UnsupportedOperationException.
     */
    public Pair<String, String> getSvgIconMedia(String attribute, OntologyValue value) {
        Pair<String, String> svgIconMedia;
        if (!svgIconContent.containsKey(attribute)) {
            svgIconMedia = loadSvgIconMedia(attribute, value);
        } else {
            AttributeSvgMedia icons = svgIconContent.get(attribute);
            if (!icons.contains(value)) {
                svgIconMedia = loadSvgIconMedia(attribute, value);
            } else {
                svgIconMedia = icons.get(value);
            }
        }
        return svgIconMedia;
    }

    /**
     * Copies the pairs from every title into a new list. The order follows HashMap iteration and
     * is unspecified.
     */
    public Collection<Pair<String, String>> getSvgIconMedia() {
        Collection<Pair<String, String>> allValues = new ArrayList<Pair<String, String>>();
        for (AttributeSvgMedia attributeMedia : svgIconContent.values()) {
            allValues.addAll(attributeMedia.values());
        }
        return allValues;
    }

    /**
     * Same lookup-or-load flow as getSvgIconMedia, applied to the pattern cache.
     */
    public Pair<String, String> getSvgPatternMedia(String attribute, OntologyValue value) {
        Pair<String, String> svgPatternMedia;
        if (!svgPatternContent.containsKey(attribute)) {
            svgPatternMedia = loadSvgPatternMedia(attribute, value);
        } else {
            AttributeSvgMedia patterns = svgPatternContent.get(attribute);
            if (!patterns.contains(value)) {
                svgPatternMedia = loadSvgPatternMedia(attribute, value);
            } else {
                svgPatternMedia = patterns.get(value);
            }
        }

        return svgPatternMedia;
    }

    public Collection<Pair<String, String>> getSvgPatternMedia() {
        Collection<Pair<String, String>> allValues = new ArrayList<Pair<String, String>>();
        for (AttributeSvgMedia attributeMedia : svgPatternContent.values()) {
            allValues.addAll(attributeMedia.values());
        }

        return allValues;
    }

    /**
     * Example: content with width='100' and height='50.5' gives "0 0 100 50.5". Both attributes
     * must be present, because a missing one yields null and String.replace throws
     * NullPointerException on a null replacement.
     */
    public String getViewBox(String content) {
        Pair<String, String> size = getWidthHeight(content);
        String viewBox = VIEW_BOX_STRING.replace("WIDTH", size.getFirst());
        viewBox = viewBox.replace("HEIGHT", size.getSecond());
        return viewBox;
    }

    public Pair<String, String> getWidthHeight(String content) {
        // A separate Scanner for each search lets both scans start at the beginning of the text. A
        // horizon equal to the text length covers all of it, and the first occurrence anywhere is
        // taken.
        String width = new Scanner(content).findWithinHorizon(PATTERN_SVG_MEDIA_WIDTH, content.length());
        String height = new Scanner(content).findWithinHorizon(PATTERN_SVG_MEDIA_HEIGHT, content.length());

        return new Pair<String, String>(width, height);
    }

    /**
     * Lets callers check that a title is supported before calling the lookup methods, which throw
     * for unknown titles.
     */
    public boolean hasSvgMediaLoaderFor(String attribute) {
        return attributeControllers.containsKey(attribute);
    }

    /**
     * Per-attribute store that maps each ontology value to its (key, content) pair. It relies on
     * OntologyValue equality and hashing for lookups.
     */
    private class AttributeSvgMedia {
        private final String attribute;
        private final Map<OntologyValue, Pair<String, String>> svgMediaMap;

        /**
         * Constructor of the class.
         *
         * @param attribute the title of the attribute.
         */
        private AttributeSvgMedia(String attribute) {
            this.attribute = attribute;
            svgMediaMap = new HashMap<OntologyValue, Pair<String, String>>();
        }

        public boolean contains(OntologyValue value) {
            return svgMediaMap.containsKey(value);
        }

        public Pair<String, String> get(OntologyValue value) {
            return svgMediaMap.get(value);
        }

        /**
         * @return the attribute
         */
        public String getAttribute() {
            return attribute;
        }

        /**
         * @return the {@link Pair<String,String>} stored for the value
         */
        public Pair<String, String> put(OntologyValue value, String key, String content) {
            Pair<String, String> pair;
            if (!svgMediaMap.containsKey(value)) {
                pair = new Pair<String, String>(key, content);
                svgMediaMap.put(value, pair);
            } else {
                pair = svgMediaMap.get(value);
            }
            return pair;
        }

        public Collection<Pair<String, String>> values() {
            // Returns the map's live values view, which the outer collectors copy into their own
            // lists.
            return svgMediaMap.values();
        }
    }

}
