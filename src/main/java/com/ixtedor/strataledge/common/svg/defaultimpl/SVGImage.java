package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.List;

// Image que sera embebida no arquivo SVG.
public class SVGImage extends AbstractSVGBasicElement {
    private String image64; // Conteudo da imagem codificado em base64.
    private int imageWidthPx; // Largura da imagem em pixels.
    private int imageHeightPx; // Altura da imagem em pixels.

    private final String WIDTH_TAG = "width";
    private final String HEIGHT_TAG = "height";
    private final String XLINK_HREF_TAG = "xlink:href";
    private final String PRESERVE_ASPECT_RATIO_TAG = "preserveAspectRatio"; // Definicao do aspect ratio
    /**
     * The data URI always declares PNG, so image64 must hold PNG bytes.
     */
    private final String BASE_64_PREAMBLE = "data:image/png;base64,";
    /**
     * With "none", the image stretches to fill width and height, ignoring its own proportions.
     */
    public final String PRESERVE_ASPECT_RATIO_NONE = "none";
    private String preserveAspectRatio = null;

    public SVGImage() {
        super("image");
    }

    /**
     * Obter a altura da imagem em pixels.
     * 
     * @return altura da imagem em pixels.
     */
    public int getImageHeightPx() {
        return this.imageHeightPx;
    }

    /**
     * Obter a largura da imagem
     * 
     * @return largura da imagem
     */
    public int getImageWidth() {
        // Returns pixels. After onLayout this may be smaller than the value given to setImage.
        return this.imageWidthPx;
    }

    /**
     * Obter a descricao do aspect ratio.
     * 
     * @return
     */
    public String getPreserveAspectRatio() {
        return this.preserveAspectRatio;
    }

    /**
     * Layout para imagem
     */
    @Override
    public void onLayout(float areaLeft, float areaTop, float areaRight, float areaBottom) {
        // Ajusta as dimensoes da imagem para o caso de delimitar uma largura ou altura.
        if (areaRight > 0) {
            // The layout can only shrink the size, never grow it. The float is truncated, so a
            // width of 12.7 against 20 px gives 12.
            float elementWidth = getWidth();
            // Deixar prevalecer a menor das duas.
            if (elementWidth < imageWidthPx) {
                imageWidthPx = (int) elementWidth;
            }
        }
        // A height limit only applies when areaBottom is positive, mirroring the width check.
        if (areaBottom > 0) {
            float elementHeight = getHeight();
            // Deixar prevalecer a menor das duas.
            if (elementHeight < imageHeightPx) {
                imageHeightPx = (int) elementHeight;
            }
        }
    }

    /**
     * @param image64_p   conteudo relativo a imagem cadificada em base64.
     * @param imgWidth_p  largura da imagem em pixels.
     * @param imgHeight_p altura da imagem em pixels.
     */
    public void setImage(String image64_p, int imgWidth_p, int imgHeight_p) {
        // Resets the size, so a later layout clamps again starting from these values.
        image64 = image64_p;
        imageWidthPx = imgWidth_p;
        imageHeightPx = imgHeight_p;
    }

    /**
     * Definior a descricao do aspect ratio.
     * 
     * @param preserveAspectRatio_p
     */
    public void setPreserveAspectRatio(String preserveAspectRatio_p) {
        preserveAspectRatio = preserveAspectRatio_p;
    }

    /**
     * Width and height are written as bare numbers of the current, possibly clamped, pixel size.
     * preserveAspectRatio is only written when set.
     */
    @Override
    public String toSVG() {
        StringBuilder svgWriter_p = new StringBuilder();
        // Cria os atributos para o elemento image tag do svg
        List<Pair<String, String>> imageTagList = getBasicAttributes();
        // Define o width do elemento
        imageTagList.add(new Pair<>(WIDTH_TAG, String.valueOf(imageWidthPx)));
        // Define o height do elemento
        imageTagList.add(new Pair<>(HEIGHT_TAG, String.valueOf(imageHeightPx)));
        // Define o aspect ratio caso exista
        if (preserveAspectRatio != null) {
            imageTagList.add(new Pair<>(PRESERVE_ASPECT_RATIO_TAG, preserveAspectRatio));
        }
        // Define a fonte da imagem
        imageTagList.add(new Pair<>(XLINK_HREF_TAG, BASE_64_PREAMBLE + image64));
        // Escrever a linha da tag
        XMLHelper.openTag(TAG, imageTagList, svgWriter_p);
        // Fechar tag
        XMLHelper.closeTag(TAG, svgWriter_p);
        return svgWriter_p.toString();
    }
}
