package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.ArrayList;
import java.util.List;

// Classe para informacoes (icones) que podem ser compartilhados com varios
// elementos svg.
public class SVGIcon extends AbstractSVGBasicElement {
    private static final String VIEW_BOX_TAG = "viewBox"; // Criar um svg view box
    /**
     * Icon content set through setIcon is drawn in this 64 x 64 coordinate space unless setViewBox
     * replaces it.
     */
    private static final String DEFAULT_VIEW_BOX_CONTENT = "0 0 64 64";
    private static final String SVG_TAG = "svg";
    private static final String SYMBOL_TAG = "symbol";
    private static final String SVG_USE_TAG = "use"; // Criar um elemento que referencia outro como um icone.

    private static final String SVG_LINK = "xlink:href";
    protected static final String WIDTH_TAG = "width";
    protected static final String HEIGHT_TAG = "height";

    private String icon; // Icone do elemento
    private String viewBoxContent = DEFAULT_VIEW_BOX_CONTENT;

    public SVGIcon() {
        super(SVG_TAG);
    }

    /**
     * Writes a full definition element (svg, or symbol after setAsSymbol). The id comes first if
     * set, then the viewBox. The icon string is appended as-is as the inner markup.
     */
    private String toSVGIcon() {
        StringBuilder svgIcon = new StringBuilder();
        // Mount view box string
        List<Pair<String, String>> svgViewBoxList = new ArrayList<>();
        // Define a 'id' as first term in SVG
        if (id != null) {
            svgViewBoxList.add(new Pair<>(ID_TAG, id));
        }
        svgViewBoxList.add(new Pair<>(VIEW_BOX_TAG, viewBoxContent));
        // Writing tag line
        XMLHelper.openTag(TAG, svgViewBoxList, svgIcon);
        // Write icon content
        svgIcon.append(icon);
        XMLHelper.closeTag(TAG, svgIcon);
        return svgIcon.toString();
    }

    /**
     * Writes a use element pointing at "#id". Position and size come from layout and are written
     * in mm.
     */
    private String toSVGUseIcon() {
        StringBuilder useIconString = new StringBuilder();
        // Mount use tag attributes
        List<Pair<String, String>> useIconTagList = new ArrayList<>();
        // Write size
        useIconTagList.add(new Pair<>(X_TAG, left + MM_UNIT));
        useIconTagList.add(new Pair<>(Y_TAG, top + MM_UNIT));
        useIconTagList.add(new Pair<>(WIDTH_TAG, width + MM_UNIT));
        useIconTagList.add(new Pair<>(HEIGHT_TAG, height + MM_UNIT));
        // Write reference
        useIconTagList.add(new Pair<>(SVG_LINK, "#" + id));
        // Writing tag line
        XMLHelper.openTag(SVG_USE_TAG, useIconTagList, useIconString);
        // close use tag
        XMLHelper.closeTag(SVG_USE_TAG, useIconString);
        return useIconString.toString();
    }

    @Override
    public void onLayout(float areaLeft, float areaTop, float areaRight, float areaBottom) {
    }

    /**
     * Defina o elemento como um symbol dentro do tab de definition do svg.
     */
    public void setAsSymbol() {
        // Must be called before toSVG, which reads TAG when writing the definition.
        this.TAG = SYMBOL_TAG;
    }

    /**
     * Definr o icone para o elemento
     * 
     * @param icon string com o conteudo interno do elemento.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Defina o rect da vista do elemento.
     * 
     * @param viewBoxContent
     */
    public void setViewBox(String viewBoxContent) {
        this.viewBoxContent = viewBoxContent;
    }

    /**
     * Gerar o svg do elemento
     * 
     * @return string com as informacoes do elemento
     */
    @Override
    public String toSVG() {
        // Icon content takes precedence and produces a definition. Otherwise an id alone produces
        // a use reference. With neither, the result is an empty string.
        return (icon != null ? this.toSVGIcon() : (id != null ? this.toSVGUseIcon() : ""));
    }
}
