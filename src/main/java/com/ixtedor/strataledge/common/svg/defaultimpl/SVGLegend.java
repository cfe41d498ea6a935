package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGElement;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;
import com.ixtedor.strataledge.descriptive.model.attribute.IDatumName;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Classe para montar a legenda de uma coluna estatigrafica
 */
public class SVGLegend extends AbstractSVGModelBuilder {
    private static final float BOX_TOP_PADDING = 3;
    private static final float BOX_LEFT_PADDING = 3;
    private static final float ATT_TYPE_TOP_MARGIN = 2; // Espaco antes da escrita do tipo do atributo.
    private static final float ATTRIBUTES_LEFT_MARGIN = 7;
    private static final float ATTRIBUTES_TOP_MARGIN = 2.5f;
    private static final float ATT_TEXT_LEFT_MARGIN = 1.5f;
    private static final float ATTRIBUTE_ICON_HEIGHT = 5; // Altura do icone a ser exposto.
    private static final float ATTRIBUTE_ICON_WIDTH = ATTRIBUTE_ICON_HEIGHT; // Largura do icone a ser exposto.
    private static final float ATTRIBUTE_HEIGHT = ATTRIBUTE_ICON_HEIGHT;
    private static final float ATTRIBUTE_MIN_WIDTH = 50;

    private float[] columnsPositions;
    private int numberOfColumns;

    /**
     * TreeMap keeps the attribute groups in name order in the legend.
     */
    private final SortedMap<String, Set<OntologyValue>> usedNomenclature = new TreeMap<>();
    /**
     * A HashSet removes duplicate datums, but their drawing order is unspecified.
     */
    private final Set<IDatum> usedDatums = new HashSet<>();
    private final SVGRect legendBox;

    /**
     * Constrtutor principal para desenho da legenda.
     * 
     * @param expectedFontSize_pt_p fonte do texto em pts.
     */
    public SVGLegend(float expectedFontSize_pt_p) {
        super(expectedFontSize_pt_p);
        legendBox = new SVGRect();
        // The box is the first child, so later children are written after it.
        this.children.add(legendBox);
    }

    /**
     * Obter um elemento de texto svg para um nome de atributo.
     * 
     * @param attName_p
     * @return
     */
    private SVGText getAttributeNameValue(String attName_p) {
        SVGText svgMajorLabel = new SVGText();
        svgMajorLabel.setWeight(SVGText.FONT_WEIGHT_NORMAL);
        svgMajorLabel.setAnchor(SVGText.TEXT_ANCHOR_START);
        svgMajorLabel.setDominantBaseline(SVGText.DOMINANT_BASELINE_CENTRAL);
        svgMajorLabel.setFontSize(fontSizePt);
        svgMajorLabel.setText(attName_p);
        return svgMajorLabel;
    }

    /**
     * Obter o conteudo para um icone de uma legenda.
     *
     * @param colorInt_p
     * @return
     */
    private SVGRect getBackgroundColor(Integer colorInt_p) {
        SVGRect icon = new SVGRect();
        // Retrieve rgb string for the color.
        String rgbColor = "rgb(" + ((colorInt_p >> 16) & 0xFF) + "," + ((colorInt_p >> 8) & 0xFF) + ","
                + ((colorInt_p >> 0) & 0xFF) + ")";
        // Define stroke and fill color makes no figure.
        icon.setStroke(SVGRect.FILL_NONE);
        icon.setFill(rgbColor);
        return icon;
    }

    /**
     * Resolve o nome da attribute dependendo do nome do atributo.
     * 
     * @param faciesConcept_p  conceito para obter o nome de um atributo de MacroFaceis
     * @param contactConcept_p conceito para obter o nome de um atributo de Contact
     * @param name_p           nome do atributo.
     * @return
     */
    private String resolveAttributeName(ItfOntologyConcept faciesConcept_p, ItfOntologyConcept contactConcept_p,
            String name_p) {
        // Only "Contact Type" is looked up on the contact concept. Every other name must exist on
        // the facies concept.
        if (!"Contact Type".equals(name_p)) {
            return faciesConcept_p.getAttribute(name_p).getName();
        }
        return contactConcept_p.getAttribute(name_p).getName();
    }

    /**
     * Converter uma cor em formato de texto HTML removendo informacoes e opacidade.
     * Convert #XXXXXXXX para #XXXXXX.
     * 
     * @param webColor_p
     * @return
     */
    private String webColorWithoutOpacity(String webColor_p) {
        // Drops the last two characters, for example "#336699FF" becomes "#336699". Inputs that
        // are null or shorter than 2 give "", and length 2 also gives "".
        if (webColor_p == null || webColor_p.isEmpty() || webColor_p.length() < 2) {
            return "";
        }
        return webColor_p.substring(0, webColor_p.length() - 2);
    }

    /**
     * Colocar um datum nas informacoes usadas na legenda.
     * 
     * @param datum_p
     */
    public void addUsedDatum(IDatum datum_p) {
        usedDatums.add(datum_p);
    }

    /**
     * Atulizar a nomenclatura usada.
     *
     * @param usedNomenclature_p
     */
    public void addUsedNomenclature(Map<String, Set<OntologyValue>> usedNomenclature_p) {
        // The first set given for a name is stored itself, not copied. Later sets for that name
        // are added into it, so the caller's set is changed.
        for (Map.Entry<String, Set<OntologyValue>> curr : usedNomenclature_p.entrySet()) {
            String attName = curr.getKey();
            Set<OntologyValue> usedValues = curr.getValue();
            if (!this.usedNomenclature.containsKey(attName)) {
                this.usedNomenclature.put(attName, usedValues);
            } else {
                Set<OntologyValue> currUsedAtt = this.usedNomenclature.get(attName);
                currUsedAtt.addAll(usedValues);
            }
        }
    }

    /**
     * Layout para o elemento legenda.
     */
    @Override
    public void onLayout(float areaLeft, float areaTop, float areaRight, float areaBottom) {
        // With nothing to show, the box collapses to a zero rect and bottom is left unchanged.
        if (this.usedNomenclature.isEmpty() && this.usedDatums.isEmpty()) {
            legendBox.layout(0, 0, 0, 0);
            return;
        }

        // Resolver alguns conceitos da ontologia.
        ItfOntology ontology = (ItfOntology) CacheSystem.getInstance().get(ItfOntology.class);
        ItfOntologyConcept faciesConcept = ontology.getConcept("Sedimentary Facies");
        ItfOntologyConcept contactConcept = ontology.getConcept("Contact");
        float yPosAcum = areaTop + BOX_TOP_PADDING;
        float xPosAcum = areaLeft + BOX_LEFT_PADDING;
        // Largura do texto: largura da area da legenda do macroficeis - padding com a
        // borda esquerda do bbox - espaco para o icone - proporcao de margem esquerd
        // com respeito ao texto com icone.
        float xPosText = areaLeft + ATTRIBUTES_LEFT_MARGIN;
        // Width 120 gives (120 - 7) / 50 = 2 columns of 56.5 each, with text width 56.5 - 5 - 1.5
        // = 50. A width under 57 still gives one column.
        numberOfColumns = Math.max(1, (int) ((getWidth() - ATTRIBUTES_LEFT_MARGIN) / ATTRIBUTE_MIN_WIDTH));
        columnsPositions = new float[numberOfColumns];
        // Acumulado de posicao de colunas.
        float columnWidth = (getWidth() - ATTRIBUTES_LEFT_MARGIN) / numberOfColumns;
        float attWidth = columnWidth - ATTRIBUTE_ICON_WIDTH - ATT_TEXT_LEFT_MARGIN;
        // Definir posicoes das colunas no eixo x.
        columnsPositions[0] = xPosText;
        for (int i = 1; i < numberOfColumns; i++) {
            columnsPositions[i] = columnsPositions[i - 1] + columnWidth;
        }
        int count = 0; // Conta o numero de atributos.
        SvgMediaResource mediaResource = SvgMediaResource.getInstance();

        for (Map.Entry<String, Set<OntologyValue>> attToValues : this.usedNomenclature.entrySet()) { // Lista de nomenclaturas com seus valores utilizados.
            String concept = attToValues.getKey(); // Nome do conceito para obtencao de seu valor atributo especifico.
            Set<OntologyValue> values = attToValues.getValue(); // Valores usados.
            // Concepts with no media loader, or with no values, are skipped and add no height.
            if (mediaResource.hasSvgMediaLoaderFor(concept) && values != null && !values.isEmpty()) {
                // A presenca de valores iclui determinados atributos de atributos exibidos.
                // Indica que abaixo veira pelo menos um valor para determinado atributo.
                count++;
                // Desenhar o major perspective
                yPosAcum += ATT_TYPE_TOP_MARGIN;
                // Resolver o nome do atributo a ser usado.
                String attName = resolveAttributeName(faciesConcept, contactConcept, concept);
                // Montar o texto que vai receber os atributos.
                SVGText attNameSvgText = new SVGText();
                attNameSvgText.setWeight(SVGText.FONT_WEIGHT_BOLD);
                attNameSvgText.setFontSize(fontSizePt);
                attNameSvgText.setX(xPosAcum);
                attNameSvgText.setY(yPosAcum);
                attNameSvgText.setText(attName);
                children.add(attNameSvgText);
                yPosAcum += ATTRIBUTES_TOP_MARGIN;
                // Desenhar cada linha dos atributos.
                boolean isLithology = "Lithology".equals(concept);
                // Lithology gets a texture icon over a colour rect. Only "Rock Color" gets a bare
                // colour swatch.
                boolean showRawColor = isLithology ? false : "Rock Color".equals(concept);
                int curCol = 0; // Acumulador para o numero da coluna a ser exibida.
                for (OntologyValue valuesOfSets : values) {
                    // When the columns are full, wrap to a new row that is 5 + 2.5 = 7.5 lower.
                    if (curCol == numberOfColumns) {
                        curCol = 0;
                        yPosAcum += ATTRIBUTE_HEIGHT + ATTRIBUTES_TOP_MARGIN;
                    }
                    // Every value must be an OntologyDefinedValueString, or this cast throws.
                    OntologyDefinedValueString wAttribute = (OntologyDefinedValueString) valuesOfSets;
                    String value;
                    // Desenhar icone de cor. (icone de fora)
                    float xPosIcon = columnsPositions[curCol];
                    float xPosCurIcon = xPosIcon + ATTRIBUTE_ICON_WIDTH;
                    float xPosCurText = xPosCurIcon + ATT_TEXT_LEFT_MARGIN;
                    float yPosCurText = (yPosAcum + ATTRIBUTE_ICON_HEIGHT / 2);

                    AbstractSVGBasicElement attributeToDraw = null;
                    if (!showRawColor) { // Se tem icone.
                        if (isLithology) { // Colocar icone de trás (pontilhado que informa a cor do atributo)
                            // Lithology values must also implement the texture-colour interface.
                            IOntologyDefinedValueStringIconTextureColor colorAttribute = (IOntologyDefinedValueStringIconTextureColor) valuesOfSets;
                            SVGRect icon = getBackgroundColor(colorAttribute.getColor().getARGB());
                            icon.layout(xPosIcon, yPosAcum, xPosIcon + ATTRIBUTE_ICON_WIDTH,
                                    yPosAcum + ATTRIBUTE_ICON_HEIGHT);
                            children.add(icon);
                        }
                        Pair<String, String> svgLocalization = mediaResource.getSvgIconMedia(concept, wAttribute);
                        // The icon gets only an id and no content, so it renders as a use
                        // reference.
                        SVGIcon icon = new SVGIcon();
                        icon.setId(svgLocalization.getFirst());
                        value = wAttribute.getValue();
                        attributeToDraw = icon;
                    } else { // Se nao tem imagem pegar a cor.
                        // Rock Color values must be IOntologyColorValue. Their label reads "code -
                        // value".
                        IOntologyColorValue colorValue = (IOntologyColorValue) valuesOfSets;
                        value = colorValue.getCode() + " - " + colorValue.getValue();
                        SVGRect icon = getBackgroundColor(colorValue.getARGB());
                        attributeToDraw = icon;
                        icon.layout(xPosIcon, yPosAcum, xPosIcon + ATTRIBUTE_ICON_WIDTH,
                                yPosAcum + ATTRIBUTE_ICON_HEIGHT);
                    }
                    // Both branches end up in the same icon cell.
                    attributeToDraw.layout(xPosIcon, yPosAcum, xPosIcon + ATTRIBUTE_ICON_WIDTH,
                            yPosAcum + ATTRIBUTE_ICON_HEIGHT);
                    children.add(attributeToDraw);
                    // Screver os atributos.
                    SVGText attValue = getAttributeNameValue(value);
                    attValue.setWidthLimit(attWidth);
                    attValue.setHeightLimit(ATTRIBUTE_HEIGHT + ATTRIBUTES_TOP_MARGIN);
                    attValue.setX(xPosCurText);
                    attValue.setY(yPosCurText);
                    // Adicionar o texto como elemento filhos.
                    children.add(attValue);
                    curCol++; // Vai para coluna acima.
                }
                // Close the group's last row so the next group starts below it.
                yPosAcum += ATTRIBUTE_HEIGHT + ATTRIBUTES_TOP_MARGIN;
            }
        }
        if (!usedDatums.isEmpty()) {
            // A utilizacao de datums tambem pode preencher a legenda.
            count++;
            // Desenhar o major perspective
            yPosAcum += ATT_TYPE_TOP_MARGIN;
            // Montar o texto que vai receber os atributos.
            SVGText attNameSvgText = new SVGText();
            attNameSvgText.setWeight(SVGText.FONT_WEIGHT_BOLD);
            attNameSvgText.setFontSize(fontSizePt);
            attNameSvgText.setX(xPosAcum);
            attNameSvgText.setY(yPosAcum);
            attNameSvgText.setText("Datum");
            children.add(attNameSvgText);
            yPosAcum += ATT_TYPE_TOP_MARGIN;
            // Desenhar cada linha dos atributos.
            int curCol = 0; // Accumulador para o numero da coluna a ser exibida.
            for (IDatum curDatum : usedDatums) {
                if (curCol == numberOfColumns) {
                    curCol = 0;
                    yPosAcum += ATTRIBUTE_HEIGHT + ATTRIBUTES_TOP_MARGIN;
                }
                // Desenhar 'icone' de cor. (icone de fora)
                float xPosIcon = columnsPositions[curCol];
                float xPosCurIcon = xPosIcon + ATTRIBUTE_ICON_WIDTH;
                float xPosCurText = xPosCurIcon + ATT_TEXT_LEFT_MARGIN;
                float yPosCurText = (yPosAcum + ATTRIBUTE_ICON_HEIGHT / 2);
                // Each datum must carry "DatumName" and "Color" attributes.
                IDatumName datumName = (IDatumName) curDatum.getAttribute("DatumName");
                IColor color = (IColor) curDatum.getAttribute("Color");

                // Define a local for a rect, background.
                ISVGElement icoAttribute = new SVGRect();
                icoAttribute.layout(xPosIcon, yPosAcum, xPosIcon + ATTRIBUTE_ICON_WIDTH,
                        yPosAcum + ATTRIBUTE_ICON_HEIGHT);

                // Datum tem o indicativo de uma linha em forma de '=' indicando a cor.
                SVGLine datumRepresentation = new SVGLine();
                datumRepresentation.setStrokeWidthPt(1);
                String strokeColor = webColorWithoutOpacity(color.getText());
                datumRepresentation.setStroke(strokeColor);
                // The line spans 80% of the icon, centred. With width 5, x = left + 0.5 and x2 = x
                // + 4, at mid-height top + 2.5.
                datumRepresentation.setX(icoAttribute.getX()
                        + (ATTRIBUTE_ICON_WIDTH + (-(ATTRIBUTE_ICON_WIDTH * 0.8f))) / 2);
                datumRepresentation.setX2(datumRepresentation.getX() + ATTRIBUTE_ICON_WIDTH * 0.8f);
                datumRepresentation.setY(icoAttribute.getY() + ATTRIBUTE_ICON_WIDTH / 2);
                datumRepresentation.setY2(datumRepresentation.getY());

                SVGText attValue = getAttributeNameValue(datumName.getText());
                attValue.setWidthLimit(attWidth);
                attValue.setHeightLimit(ATTRIBUTE_HEIGHT + ATTRIBUTES_TOP_MARGIN);
                attValue.setX(xPosCurText);
                attValue.setY(yPosCurText);

                children.add(icoAttribute);
                children.add(datumRepresentation);
                children.add(attValue);
                curCol++;
            }
            yPosAcum += ATTRIBUTE_HEIGHT + ATTRIBUTES_TOP_MARGIN;
        }
        // bottom is updated only when at least one group or the datum section was drawn.
        if (count > 0) {
            this.bottom = yPosAcum;
            legendBox.layout(areaLeft, areaTop, areaRight, this.bottom);
        } else {
            legendBox.layout(0, 0, 0, 0);
        }
    }
}
