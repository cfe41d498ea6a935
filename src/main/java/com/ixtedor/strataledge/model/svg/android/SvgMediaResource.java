/*
 * Lazily created singleton that caches SVG icon and pattern text for ontology values of a fixed
 * set of attributes, looked up by attribute display name. A get call first checks the
 * per-attribute cache. On a miss, the matching controller built in initControllers supplies the
 * SVG text, and a key is built from the attribute's prefix, an icon or pattern marker, and the
 * value's index. Icons and patterns live in separate maps of the same shape. destroy() drops
 * everything, and the next getInstance() starts a fresh instance with new controllers.
 */
package com.ixtedor.strataledge.model.svg.android;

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
     * Takes the digits after height=' in single quotes, trying the decimal form first.
     * height='12.5' yields 12.5, and height='20' yields 20 because the first alternative needs a
     * dot. Double-quoted attributes do not match.
     */
    private static final String REGEX_SVG_MEDIA_HEIGHT = "(?<=height=')[0-9]*\\.[0-9]*|(?<=height=')[0-9]*";
    private static final String REGEX_SVG_MEDIA_WIDTH = "(?<=width=')[0-9]*\\.[0-9]*|(?<=width=')[0-9]*";
    private static final String ROUNDNESS_KEY = "ROUND";

    private static final String SORTING_KEY = "SORT";
    private static final String SPHERICITY_KEY = "SPH";
    private static final String STRUCTURE_KEY = "STR";
    private static final String VIEW_BOX_STRING = "0 0 WIDTH HEIGHT";
    private static final Pattern PATTERN_SVG_MEDIA_WIDTH = Pattern.compile(REGEX_SVG_MEDIA_WIDTH);
    private static final Pattern PATTERN_SVG_MEDIA_HEIGHT = Pattern.compile(REGEX_SVG_MEDIA_HEIGHT);
    private static SvgMediaResource INSTANCE;
    /**
     * Keyed by attribute display name such as Structure; each pair holds the id prefix and the
     * controller that produces SVG text for that attribute.
     */
    private Map<String, Pair<String, ? extends IAttributeController>> attributeControllers;
    /**
     * Maps an attribute name to its cache of ontology value to (svg key, svg content); entries
     * appear only on first request.
     */
    private Map<String, AttributeSvgMedia> svgIconContent;
    private Map<String, AttributeSvgMedia> svgPatternContent;

    private SvgMediaResource() {
        attributeControllers = new HashMap<>();
        svgIconContent = new HashMap<>();
        svgPatternContent = new HashMap<>();
        initControllers();
    }

    /**
     * Empties the maps and then drops them, so this instance can no longer serve lookups.
     */
    private void clearMaps() {
        attributeControllers.clear();
        svgIconContent.clear();
        svgPatternContent.clear();

        attributeControllers = null;
        svgIconContent = null;
        svgPatternContent = null;
    }

    /**
     * Callers holding an old reference must call getInstance() again after this, because the old
     * instance's maps are null. A second destroy() without getInstance() in between does nothing.
     */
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
     * Builds the id from prefix, marker and index: a Structure value with index 3 gives STR_IC3 as
     * an icon and STR_PT3 as a pattern. The cast requires ov to be an OntologyDefinedValueIndex;
     * any other OntologyValue raises a ClassCastException.
     */
    private String getSvgKey(final String attrKey, final String attrType, final OntologyValue ov) {
        return (attrKey + attrType + ((OntologyDefinedValueIndex) ov).getIndex());
    }

    /**
     * Registers seven attributes; a name outside this list makes the load methods throw
     * UnsupportedOperationException.
     */
    private void initControllers() {
        final DescriptiveModelControllerFactory controllerFactory =
                DescriptiveModelControllerFactory.getInstance();

        attributeControllers.put("Contact Type",
                new Pair<>(CONTACT_TYPE_KEY,
                        controllerFactory.newContactTypeController()));

        attributeControllers.put("Fossil",
                new Pair<>(FOSSIL_KEY,
                        controllerFactory.newFossilController()));

        attributeControllers.put("Lithology",
                new Pair<>(LITHOLOGY_KEY,
                        controllerFactory.newLithologyController()));

        attributeControllers.put("Roundness",
                new Pair<>(ROUNDNESS_KEY,
                        controllerFactory.newRoundnessController()));

        attributeControllers.put("Sorting",
                new Pair<>(SORTING_KEY,
                        controllerFactory.newSortingController()));

        attributeControllers.put("Sphericity",
                new Pair<>(SPHERICITY_KEY,
                        controllerFactory.newSphericityController()));

        attributeControllers.put("Structure",
                new Pair<>(STRUCTURE_KEY,
                        controllerFactory.newStructureController()));
    }

    /**
     * Reached only on a cache miss. It asks the attribute's controller for icon text, builds the
     * key, and stores both in the attribute's per-value cache, creating that cache on first use.
     */
    private Pair<String, String> loadSvgIconMedia(final String attrName, final OntologyValue ov) {
        if (!attributeControllers.containsKey(attrName)) {
            throw new UnsupportedOperationException("ATTRIBUTE: " + attrName + " not supported!");
        }

        final Pair<String, ? extends IAttributeController> p = attributeControllers.get(attrName);

        final String svgIcon = p.getSecond().getSvgIconContent(ov);
        final String key = getSvgKey(p.getFirst(), ICON_KEY, ov);

        AttributeSvgMedia attributeSvgMedia;
        if (svgIconContent.containsKey(attrName)) {
            attributeSvgMedia = svgIconContent.get(attrName);
        } else {
            attributeSvgMedia = new AttributeSvgMedia(attrName);
            svgIconContent.put(attrName, attributeSvgMedia);
        }

        return attributeSvgMedia.put(ov, key, svgIcon);
    }

    /**
     * Same flow as loadSvgIconMedia, but it reads pattern text and uses the _PT marker and the
     * pattern cache.
     */
    private Pair<String, String> loadSvgPatternMedia(final String attrName, final OntologyValue ov) {
        if (!attributeControllers.containsKey(attrName)) {
            throw new UnsupportedOperationException("ATTRIBUTE: " + attrName + " not supported!");
        }

        final Pair<String, ? extends IAttributeController> p = attributeControllers.get(attrName);

        final String svgIcon = p.getSecond().getSvgPatternContent(ov);
        final String key = getSvgKey(p.getFirst(), PATTERN_KEY, ov);

        AttributeSvgMedia attributeSvgMedia;
        if (svgPatternContent.containsKey(attrName)) {
            attributeSvgMedia = svgPatternContent.get(attrName);
        } else {
            attributeSvgMedia = new AttributeSvgMedia(attrName);
            svgPatternContent.put(attrName, attributeSvgMedia);
        }

        return attributeSvgMedia.put(ov, key, svgIcon);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // A singleton is not cloned; the single instance is returned
        return getInstance();
    }

    /**
     * A hit returns the cached pair without touching the controller; a miss loads and caches it,
     * so repeated calls for one value yield the same pair object. Lookups rely on OntologyValue's
     * equals and hashCode.
     */
    public Pair<String, String> getSvgIconMedia(String attrName, OntologyValue ov) {
        if (svgIconContent.containsKey(attrName)) {
            AttributeSvgMedia attributeSvgMedia = svgIconContent.get(attrName);
            if (attributeSvgMedia.contains(ov)) {
                return attributeSvgMedia.get(ov);
            } else {
                return loadSvgIconMedia(attrName, ov);
            }
        } else {
            return loadSvgIconMedia(attrName, ov);
        }
    }

    /**
     * Flattens every attribute's cached icons into a new list. The order follows HashMap iteration
     * and is not guaranteed, and only values already requested appear.
     */
    public Collection<Pair<String, String>> getSvgIconMedia() {
        Collection<Pair<String, String>> ret = new ArrayList<>();
        AttributeSvgMedia attributeSvgMedia;
        for (Object o : svgIconContent.values()) {
            attributeSvgMedia = (AttributeSvgMedia) o;
            ret.addAll(attributeSvgMedia.values());
        }

        return ret;
    }

    public Pair<String, String> getSvgPatternMedia(String attrName, OntologyValue ov) {
        if (svgPatternContent.containsKey(attrName)) {
            AttributeSvgMedia attributeSvgMedia = svgPatternContent.get(attrName);
            if (attributeSvgMedia.contains(ov)) {
                return attributeSvgMedia.get(ov);
            } else {
                return loadSvgPatternMedia(attrName, ov);
            }
        } else {
            return loadSvgPatternMedia(attrName, ov);
        }
    }

    /**
     * Pattern counterpart of the icon flattening, with the same ordering and coverage.
     */
    public Collection<Pair<String, String>> getSvgPatternMedia() {
        Collection<Pair<String, String>> ret = new ArrayList<>();
        AttributeSvgMedia attributeSvgMedia;
        for (Object o : svgPatternContent.values()) {
            attributeSvgMedia = (AttributeSvgMedia) o;
            ret.addAll(attributeSvgMedia.values());
        }

        return ret;
    }

    /**
     * A width of 12.5 and a height of 20 give "0 0 12.5 20".
     */
    public String getViewBox(String svgMedia) {
        Pair<String, String> p = getWidthHeight(svgMedia);
        return VIEW_BOX_STRING.replace("WIDTH", p.getFirst()).replace("HEIGHT", p.getSecond());
    }

    public Pair<String, String> getWidthHeight(String svgMedia) {
        // Each search uses its own Scanner, so neither consumes input for the other.
        // findWithinHorizon returns the first match anywhere in the text, or null when none is
        // found.
        String w = new Scanner(svgMedia).findWithinHorizon(PATTERN_SVG_MEDIA_WIDTH, svgMedia.length());
        String h = new Scanner(svgMedia).findWithinHorizon(PATTERN_SVG_MEDIA_HEIGHT, svgMedia.length());

        return new Pair<>(w, h);
    }

    private class AttributeSvgMedia {

        private final String attribute;
        /**
         * Each pair is (svg key, svg content), as built by the load methods.
         */
        private final Map<OntologyValue, Pair<String, String>> svgMediaMap;

        private AttributeSvgMedia(String attribute) {
            this.attribute = attribute;
            svgMediaMap = new HashMap<>();
        }

        public boolean contains(OntologyValue key) {
            return svgMediaMap.containsKey(key);
        }

        public Pair<String, String> get(OntologyValue key) {
            return svgMediaMap.get(key);
        }

        public String getAttribute() {
            return attribute;
        }

        /**
         * The first stored pair wins: a later put for the same value returns the stored pair and
         * ignores the new key and content.
         */
        public Pair<String, String> put(OntologyValue key, String svgKey, String svgMedia) {
            Pair<String, String> ret;
            if (svgMediaMap.containsKey(key)) {
                ret = svgMediaMap.get(key);
            } else {
                ret = new Pair<>(svgKey, svgMedia);
                svgMediaMap.put(key, ret);
            }

            return ret;
        }

        public Collection<Pair<String, String>> values() {
            return svgMediaMap.values();
        }
    }
}
