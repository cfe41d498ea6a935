package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Header block: a list of key/value rows on the left, an optional logo on the right, and a
 * bounding rect around both.
 */
public class SVGHeader extends AbstractSVGBasicElement {
    private static final float LABEL_LEFT_PADDING = 30;

    private SVGImage svgLogoIcon; // Imagem/icon do logo.
    private final float fontSizePts;
    private final float lineHeightMm;
    private final List<Pair<SVGText, SVGText>> headerDataMap;
    private final SVGRect headerBox;

    public SVGHeader(float fontSizePts) {
        super("HEADER");
        this.fontSizePts = fontSizePts;
        // Each row takes twice the font size. For example, a font of 4 gives rows 8 apart.
        this.lineHeightMm = this.fontSizePts * 2;
        headerDataMap = new ArrayList<>();
        headerBox = new SVGRect();
    }

    /**
     * Adiciona um par de valor para informacao do header.
     * 
     * @param key   chave do par de valor
     * @param value valor do par de valor, coluna da direita
     */
    public void add(final String key, final String value) {
        SVGText svgKey = new SVGText();
        svgKey.setText(key);
        SVGText svgValue = new SVGText();
        svgValue.setText(value);
        headerDataMap.add(new Pair<>(svgKey, svgValue));
    }

    @Override
    public void onLayout(float areaLeft, float areaTop, float areaRight, float areaBottom) {
        // Desenhar as informacoes do header.
        float svgLabelLeft = left + LABEL_LEFT_PADDING;
        // The first baseline sits one row below areaTop, so the first line of text falls inside
        // the box.
        float yPosAcum = areaTop + lineHeightMm;
        for (Pair<SVGText, SVGText> entry : headerDataMap) {
            SVGText svgKey = entry.getFirst();
            SVGText svgValue = entry.getSecond();

            svgKey.setX(svgLabelLeft);
            svgKey.setY(yPosAcum);
            svgKey.setFontSize(this.fontSizePts);
            // Keys are end-anchored at svgLabelLeft, so their width is capped by the distance back
            // to areaLeft. That distance is 30 when left equals areaLeft.
            svgKey.setWidthLimit(svgLabelLeft - areaLeft);
            svgKey.setAnchor(SVGText.TEXT_ANCHOR_END);
            svgKey.setWeight(SVGText.FONT_WEIGHT_BOLD);

            // Values start 2.5 to the right of where keys end, leaving a gap between the two
            // columns.
            svgValue.setX(svgLabelLeft + 2.5f);
            svgValue.setY(yPosAcum);
            svgValue.setFontSize(this.fontSizePts);
            svgValue.setAnchor(SVGText.TEXT_ANCHOR_START);
            svgValue.setWeight(SVGText.FONT_WEIGHT_NORMAL);

            yPosAcum += lineHeightMm;
        }
        // The height is (rows + 1) line heights. For example, 3 rows at 8 gives top + 32. With no
        // rows the height is still one line.
        this.bottom = (yPosAcum - areaTop) + this.top;

        // Resolve o icone do logo.
        if (svgLogoIcon != null) {
            float imageWidth = svgLogoIcon.getImageWidth();
            // This must run after bottom is set, because the logo spans top to bottom.
            svgLogoIcon.layout(areaRight - lineHeightMm - imageWidth, this.top, areaRight - lineHeightMm, this.bottom);
        }

        // Resolve o bbox do header.
        headerBox.layout(areaLeft, this.top, areaRight, this.bottom);
    }

    /**
     * Definir um logo. O mesmo ira aparecer no lado direito do cabecalho.
     * 
     * @param base64Image string que definir a imagem no padrao codificado base
     *                    64.
     * @param imgWidth    largura da imagem em pixels.
     * @param imgHeight   altura da imagem em pixels.
     */
    public void setLogo(String base64Image, int imgWidth, int imgHeight) {
        // Each call replaces any earlier logo.
        this.svgLogoIcon = new SVGImage();
        this.svgLogoIcon.setImage(base64Image, imgWidth, imgHeight);
    }

    /**
     * Writes rows first, then the logo, then the box. Later SVG elements paint over earlier ones,
     * so the box is drawn on top.
     */
    @Override
    public String toSVG() {
        StringBuilder svgWriter_p = new StringBuilder();
        // Desrever as informacoes do header.
        for (Pair<SVGText, SVGText> entry : headerDataMap) {
            SVGText svgKey = entry.getFirst();
            SVGText svgValue = entry.getSecond();
            svgWriter_p.append(svgKey.toSVG());
            svgWriter_p.append(svgValue.toSVG());
        }
        if (svgLogoIcon != null) {
            svgWriter_p.append(svgLogoIcon.toSVG());
        }
        svgWriter_p.append(headerBox.toSVG());
        return svgWriter_p.toString();
    }
}
