/*
 * Renders a contact as SVG in one of three forms: icons tiled along a clipped band, a thin line
 * with a single centred icon, or a plain line once the contact is hidden. setModel resolves the
 * icon id for the contact type and picks the view class. onLayout centres a band
 * CONTACT_VIEWS_HEIGHT tall on the given top edge and lays the view into it. Unless the contact is
 * hidden, toSVG needs setModel and onLayout to have run, and the icon id must name an element
 * defined in the same SVG document.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGLine;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGShape;
import com.ixtedor.strataledge.common.svg.defaultimpl.SvgMediaResource;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.util.ArrayList;
import java.util.List;

class AndroidContactViewSVGBuilderImpl extends AbstractSVGModelBuilder<IContactType> {

    private SVGContactView contactView;
    /**
     * Null means the contact is drawn; nothing here sets it back to null once the contact is
     * hidden.
     */
    private SVGLine hiddenContactLine = null;

    protected AndroidContactViewSVGBuilderImpl(float aFontSizePt) {
        super(aFontSizePt);
    }

    /*
     * @see ISVGModelBuilder#toSVG()
     */
    @Override
    public String toSVG() {
        String contactSVG;

        // The hidden form ignores contactView and draws a horizontal line at the top edge, from
        // left to right, using the inherited left, right and top fields.
        if (hiddenContactLine != null) {
            hiddenContactLine.setX(left);
            hiddenContactLine.setX2(right);
            hiddenContactLine.setY(top);
            hiddenContactLine.setY2(top);
            contactSVG = hiddenContactLine.toSVG();
        } else {
            // Throws NullPointerException if setModel never ran, since contactView is only set
            // there.
            contactSVG = contactView.toSVG();
        }
        return contactSVG;
    }

    /**
     * Instruct to not display the contact
     */
    public void setContactHidden() {
        // Needs no model; toSVG then skips contactView entirely.
        hiddenContactLine = new SVGLine();
    }

    @Override
    public void setModel(IContactType aContactType) {
        super.setModel(aContactType);

        final IOntologyDefinedValueStringIconTexture contactType = aContactType.getData();
        // The first element of the returned pair is the id that the views reference with
        // xlink:href.
        String contactId = SvgMediaResource.getInstance()
                .getSvgPatternMedia("Contact Type", contactType)
                .getFirst();

        // The faulted contact gets the centred-icon style; every other contact gets the tiled
        // texture.
        if (contactType.getIndex() == IKnowledgeBase.CONTACT_FAULTED) {
            contactView = new SVGCenterIconHorizontalLine(contactId);
        } else {
            contactView = new SVGTexturedHorizontalLine(contactId);
        }
    }

    /*
     * @see AbstractSVGModelBuilder#onLayout(float, float, float, float)
     */
    @Override
    public void onLayout(float aLeft, float aTop, float aRight, float aBottom) {
        // Centres the band on aTop. If CONTACT_VIEWS_HEIGHT were 4 and aTop were 50, the band
        // would run from 48 to 52.
        final float y = aTop - CONTACT_VIEWS_HEIGHT / 2.0f;

        contactView.layout(aLeft, y, aRight, y + CONTACT_VIEWS_HEIGHT);
    }

    private abstract class SVGContactView extends SVGShape {

        protected static final String GROUP_TAG = "g";
        protected static final String ID_TAG = "id";
        protected static final String USE_TAG = "use";
        protected static final String XLINK_TAG = "xlink:href";
        private static final String SVG_TAG = "svg";
        /**
         * The use elements reference this as #iconId.
         */
        protected final String iconId;

        public SVGContactView(String aContactId) {
            super(SVG_TAG);
            iconId = aContactId;
        }
    }

    private class SVGTexturedHorizontalLine extends SVGContactView {

        private static final String CLIPPATH_ATT_TAG = "clip-path";
        private static final String CLIPPATH_TAG = "clipPath";
        private String clipPathId;
        private final SVGRect clipRect = new SVGRect();

        public SVGTexturedHorizontalLine(String aContactId) {
            super(aContactId);
        }

        @Override
        public void onLayout(float aLeft, float aTop, float aRight, float aBottom) {
            // Referencia y ancla del pattern (textura)
            setClipPathId("clipPath_contact" + aTop);
            // No fill and no stroke are needed, because the rectangle only defines the clip region
            // and is never painted itself.
            clipRect.setFill(FILL_NONE);
            clipRect.setStroke(FILL_NONE);
            clipRect.layout(aLeft, aTop, aRight, aBottom);
        }

        @Override
        public String toSVG() {
            final StringBuilder sb = new StringBuilder();

            // <clipPath id="clip1">
            List<Pair<String, String>> atts = new ArrayList<>();

            atts.add(new Pair<String, String>(ID_TAG, clipPathId));
            XMLHelper.openTag(CLIPPATH_TAG, atts, sb);
            sb.append(clipRect.toSVG());
            // </clipPath>
            XMLHelper.closeTag(CLIPPATH_TAG, sb);
            // <g clip-path="url(#clip1)">
            atts = new ArrayList<>();
            // The group is clipped to the band, so the last icon, which may overhang the right
            // edge, is cut off there.
            atts.add(new Pair<String, String>(CLIPPATH_ATT_TAG, "url(#" + clipPathId + ")"));
            XMLHelper.openTag(GROUP_TAG, atts, sb);
            // <use id="contact_horizontal" xlink:href="#icon_pattern" />
            final float contactTypeWidth = getHeight(); // La altura del icono
            final float y = getY();
            final float limitRight = getX() + getWidth();
            atts = new ArrayList<>();
            // The icons are squares whose side equals the band height, placed from the left edge
            // while x is left of the right edge. Width 10 and height 4 give icons at 0, 4 and 8
            // from the left, and the last one overhangs by 2. A positive height is needed, or x
            // never advances.
            for (float x = getX(); x < limitRight; x = x + contactTypeWidth) {
                // One list is reused across iterations, so it is cleared before each icon's
                // attributes are added.
                atts.clear();
                // Each value is written with the MM_UNIT suffix appended.
                atts.add(new Pair<String, String>(X_TAG, String.valueOf(x) + MM_UNIT));
                atts.add(new Pair<String, String>(Y_TAG, String.valueOf(y) + MM_UNIT));
                atts.add(new Pair<String, String>(WIDTH_TAG, String.valueOf(contactTypeWidth) + MM_UNIT));
                atts.add(new Pair<String, String>(HEIGHT_TAG, String.valueOf(contactTypeWidth) + MM_UNIT));
                atts.add(new Pair<String, String>(XLINK_TAG, "#" + iconId));
                XMLHelper.openTag(USE_TAG, atts, sb);
                XMLHelper.closeTag(USE_TAG, sb);
            }

            // </g>
            XMLHelper.closeTag(GROUP_TAG, sb);
            return sb.toString();
        }

        private void setClipPathId(String aClipPathId) {
            clipPathId = aClipPathId;
        }
    }

    private class SVGCenterIconHorizontalLine extends SVGContactView {

        /**
         * The icon width is fixed and does not depend on the band width; the icon height still
         * follows the band.
         */
        private final static float ICON_WIDTH = 4.0f;
        private final SVGLine contactLine = new SVGLine();
        private float iconX;

        public SVGCenterIconHorizontalLine(String aContactId) {
            super(aContactId);
        }

        @Override
        public void onLayout(float aLeft, float aTop, float aRight, float aBottom) {
            // The middle of the band, taken from the inherited height field, which must already
            // hold this layout's height.
            final float y = height / 2.0f + aTop;

            contactLine.setStrokeWidthPt(0.75f);
            contactLine.setX(aLeft);
            contactLine.setX2(aRight);
            contactLine.setY(y);
            contactLine.setY2(y);

            // Centres the icon horizontally. Width 20 and aLeft 10 give 10 - 2 + 10 = 18, so the
            // icon spans 18 to 22 around the centre at 20.
            iconX = (width / 2.0f) - (ICON_WIDTH / 2.0f) + aLeft;
        }

        @Override
        public String toSVG() {
            final StringBuilder sb = new StringBuilder();

            // <g>
            XMLHelper.openTag(GROUP_TAG, sb);
            // Linea del contacto
            sb.append(contactLine.toSVG());
            // <use id="contact_horizontal" xlink:href="#contact_0" x="10" y="10" width="10" height="10" />
            final List<Pair<String, String>> atts = new ArrayList<>();

            atts.add(new Pair<String, String>(X_TAG, String.valueOf(iconX) + MM_UNIT));
            // The icon starts at the band top and covers the whole band height, while its width
            // stays ICON_WIDTH.
            atts.add(new Pair<String, String>(Y_TAG, String.valueOf(top) + MM_UNIT));
            atts.add(new Pair<String, String>(WIDTH_TAG, String.valueOf(ICON_WIDTH) + MM_UNIT));
            atts.add(new Pair<String, String>(HEIGHT_TAG, String.valueOf(height) + MM_UNIT));
            atts.add(new Pair<String, String>(XLINK_TAG, "#" + iconId));
            XMLHelper.openTag(USE_TAG, atts, sb);
            XMLHelper.closeTag(USE_TAG, sb);
            // </g>
            XMLHelper.closeTag(GROUP_TAG, sb);
            return sb.toString();
        }
    }
}
