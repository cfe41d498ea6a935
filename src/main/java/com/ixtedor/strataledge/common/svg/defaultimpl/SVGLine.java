package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.List;

/**
 * Class SVG para linhas entre dois pontos diferentes.
 */
public class SVGLine extends AbstractSVGBasicElement {
    private static final String LINE_TAG = "line";
    private static final String X1_TAG = "x1";
    private static final String Y1_TAG = "y1";
    private static final String X2_TAG = "x2";
    private static final String Y2_TAG = "y2";
    /**
     * Unlike the first end point, which uses the inherited x/y, the second end point is stored
     * here and written in mm.
     */
    private float x2; // Posicao x da segunda ponta da reta.
    private float y2; // Posicao y da segunda ponta da reta.

    public SVGLine() {
        super(LINE_TAG);
    }

    @Override
    public void onLayout(float areaLeft, float areaTop, float areaRight, float areaBottom) {
    }

    /**
     * Definir a posicao x da segunda parte da reta.
     * 
     * @param x2 posicao x
     */
    public void setX2(float x2) {
        this.x2 = x2;
    }

    /**
     * Definir a posicao y da segunda parte da reta.
     * 
     * @param y2 posicao y
     */
    public void setY2(float y2) {
        this.y2 = y2;
    }

    /**
     * Materializar para o formato svg.
     * 
     * @return
     */
    @Override
    public String toSVG() {
        // Renames the inherited x and y to x1 and y1, then appends x2 and y2.
        StringBuilder line = new StringBuilder();
        List<Pair<String, String>> attributes = super.getBasicAttributes();
        // Definicao da tag x1
        Pair<String, String> oldX = null;
        for (Pair<String, String> attribute : attributes) {
            // == compares references, so a match requires the pair key to be the X_TAG constant
            // itself.
            if (attribute.getFirst() == X_TAG) {
                oldX = attribute;
                break;
            }
        }
        // Definicao da tag y1
        Pair<String, String> oldY = null;
        for (Pair<String, String> attribute : attributes) {
            if (attribute.getFirst() == Y_TAG) {
                oldY = attribute;
                break;
            }
        }
        // Remove esses atributos.
        attributes.remove(oldX);
        attributes.remove(oldY);
        // adiciona x1 e y1 em seus lugares
        attributes.add(new Pair<>(X1_TAG, oldX.getSecond()));
        attributes.add(new Pair<>(Y1_TAG, oldY.getSecond()));
        // Reescreve com novos parametros x2,y2
        attributes.add(new Pair<>(X2_TAG, x2 + MM_UNIT));
        attributes.add(new Pair<>(Y2_TAG, y2 + MM_UNIT));
        // Escrever a linha da tag
        XMLHelper.openTag(TAG, attributes, line);
        // Fechar a tag
        XMLHelper.closeTag(TAG, line);
        // Limpar os elementos
        attributes.clear();
        return line.toString();
    }
}
