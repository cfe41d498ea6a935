/*
 * Header above the grain-size column, with a row of four igneous/metamorphic grain-size labels, a
 * row of eleven sedimentary labels and a carbonate header. Label texts come from the grain-size
 * controller's abbreviation maps in onFinishInflate, and each label is keyed by its grain-size
 * value. The view holds a current rock class, grain size and lithology, and every setter ends in
 * update(), which picks the labels to show as selected. That state is driven by UIState
 * facies-selection callbacks, by property-change events from the current facies, and by
 * GrainSizeView preview callbacks. A long-press on a row switches the rock class and writes it
 * back to the facies. setUIState must run to register for selection callbacks.
 */
package com.ixtedor.strataledge.gui.column.grainsize;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesController;
import com.ixtedor.strataledge.descriptive.controller.model.IGrainSizeController;
import com.ixtedor.strataledge.descriptive.controller.model.ILithologyController;
import com.ixtedor.strataledge.descriptive.controller.model.meta.DescriptiveModelMetaControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.meta.IRockClassController;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;
import com.ixtedor.strataledge.util.GrainSizeUtils;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GrainSizeColumnHeaderView
    extends FaciesColumnHeaderView
    implements View.OnLongClickListener, View.OnClickListener,
    UIState.FaciesSelectionListener, GrainSizeView.GrainSizeSelectionPreviewListener
{
    public static final String PROPERTY_HEADER_ROCK_CLASS = "PROPERTY_HEADER_ROCK_CLASS";
    /**
     * Looked up once, when the class loads, by knowledge-base ID through the rock-class
     * controller. A long-press passes one of these as the new rock class.
     */
    public static final OntologyDefinedValueIndex ODV_IGNEOUS_METAMORPHIC_ROCK_CLASS;
    public static final OntologyDefinedValueIndex ODV_SEDIMENTARY_ROCK_CLASS;

    static
    {
        final IRockClassController rockClassController = DescriptiveModelMetaControllerFactory.getInstance()
                .newRockClassController();
        ODV_IGNEOUS_METAMORPHIC_ROCK_CLASS = (OntologyDefinedValueIndex) rockClassController.getRockClassByID(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC));
        ODV_SEDIMENTARY_ROCK_CLASS = (OntologyDefinedValueIndex) rockClassController.getRockClassByID(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY));
   }

    /**
     * lytContent is the inflated root; this view measures, lays out and draws it directly.
     */
    private LinearLayout lytContent;
    private LinearLayout lytIgneousMetamorphicContent;
    /**
     * Resource IDs of the igneous/metamorphic labels, finest first, paired by position with the
     * controller's map entries in onFinishInflate.
     */
    private int[] igneousMetamorphicChildren;
    private LinearLayout lytSedimentaryContent;
    private int[] sedimentaryChildren;

    /**
     * A null value means no rock class has been set yet; update reads its index.
     */
    private OntologyDefinedValueIndex odvCurrentRockClass;
    /**
     * A null value means no specific grain size, so update selects every label in the rock class's
     * row.
     */
    private OntologyDefinedValueString odvCurrentGrainSize;
    private IOntologyDefinedValueStringIconTextureColor odvCurrentLithology;

    /**
     * Filled in onFinishInflate with both rows' labels; update finds the single label to select
     * here.
     */
    private Map<OntologyDefinedValueString, View> grainSizeValuesViews;
    private View grainSizeColumnHeaderContentValues;

    /**
     * Displays the header for the carbonate grain sizes.
     */
    private TextView carbonateGrainSizeHeader;
    /**
     * Used only to write a changed rock class back to the current facies.
     */
    private IFaciesController faciesController;
    private ILithologyController lithologyController;

    public GrainSizeColumnHeaderView(final Context context)
    {
        this(context, null);
    }

    public GrainSizeColumnHeaderView(final Context context,
            final AttributeSet attrs)
    {
        super(context, attrs);

        // The order must match the iteration order of
        // getIgneMetaAscendantNomenclatureAbbreviationMap, because the i-th entry's text goes to
        // the i-th ID.
        igneousMetamorphicChildren = new int[] {
            R.id.igneousVeryFine, R.id.igneousFine, R.id.igneousMedium,
            R.id.igneousCoarse };

        // Eleven IDs, clay to boulder, matched by position with
        // getSedimentaryAscendantNomenclatureAbbreviationMap in the same way.
        sedimentaryChildren = new int[] {
            R.id.sedClay,
            R.id.sedSilt, R.id.sedSandVeryFine, R.id.sedSandFine,
            R.id.sedSandMedium, R.id.sedSandCoarse, R.id.sedSandVeryCoarse,
            R.id.sedGranule, R.id.sedPebble, R.id.sedCobble, R.id.sedBoulder };

        // While this stays null, setCurrentGrainSizeRockClass never writes a rock class back to
        // the facies.
        odvCurrentRockClass = null;

        faciesController = DescriptiveModelControllerFactory.getInstance()
                .newFaciesController();
        lithologyController = DescriptiveModelControllerFactory.getInstance()
                .newLithologyController();

        grainSizeValuesViews = new HashMap<OntologyDefinedValueString, View>();
    }

    private void disableHeaders()
    {
        setHeadersEnabled(false);
    }

    private void enableHeaders()
    {
        setHeadersEnabled(true);
    }

    /**
     * Set all headers to enabled on or off according to the given parameter.
     */
    private void setHeadersEnabled(final boolean enabled)
    {
        // The selected state is set to the same flag as enabled. Enabling therefore selects every
        // label and disabling clears them all, until update narrows the selection.
        final ViewGroup lytSedimentaryContent = this.lytSedimentaryContent;
        final int sedimentaryChildCount = lytSedimentaryContent.getChildCount();
        for (int i = 0; i < sedimentaryChildCount; i++)
        {
            final View headerChild = lytSedimentaryContent.getChildAt(i);
            headerChild.setEnabled(enabled);
            headerChild.setSelected(enabled);
        }

        final ViewGroup lytIgneousMetamorphicContent = this.lytIgneousMetamorphicContent;
        final int igneousChildCount = lytIgneousMetamorphicContent.getChildCount();
        for (int i = 0; i < igneousChildCount; i++)
        {
            final View headerChild = lytIgneousMetamorphicContent.getChildAt(i);
            headerChild.setEnabled(enabled);
            headerChild.setSelected(enabled);
        }

        // The row containers are switched too, which affects their click and long-click handling.
        lytSedimentaryContent.setEnabled(enabled);
        lytIgneousMetamorphicContent.setEnabled(enabled);
    }

    /**
     * Changes only the selected state of the labels in both rows; the enabled state is left as it
     * is.
     */
    private void setHeadersSelected(final boolean selected)
    {
        final int childCount = lytIgneousMetamorphicContent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            lytIgneousMetamorphicContent.getChildAt(i).setSelected(selected);
        }

        final int sedimentaryChildCount = lytSedimentaryContent.getChildCount();
        for (int i = 0; i < sedimentaryChildCount; i++)
        {
            lytSedimentaryContent.getChildAt(i).setSelected(selected);
        }
    }

    private void update()
    {
        // All selections are cleared first, so only the labels chosen below end up selected.
        setHeadersSelected(false);

        final Integer rockClassIDIndex = odvCurrentRockClass.getIndex();

        // By default the sedimentary row is shown and the carbonate header is hidden; only a
        // carbonatic lithology under the sedimentary class reverses this.
        lytSedimentaryContent.setVisibility(View.VISIBLE);
        carbonateGrainSizeHeader.setVisibility(View.GONE);

        switch (rockClassIDIndex)
        {
            case IKnowledgeBase.ROCK_CLASS_SEDIMENTARY:
            {
                if (lithologyController.isCarbonaticLithology(odvCurrentLithology))
                {
                    carbonateGrainSizeHeader.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the row's space in the layout while the carbonate header is
                    // shown.
                    lytSedimentaryContent.setVisibility(View.INVISIBLE);
                }

                final int metamorphicChildCount = lytIgneousMetamorphicContent.getChildCount();
                for (int i = 0; i < metamorphicChildCount; i++)
                {
                    lytIgneousMetamorphicContent.getChildAt(i).setSelected(
                            false);
                }

                // Example: with the sedimentary class and no grain size, all eleven sedimentary
                // labels light up. With a grain size set, only its one label lights up.
                if (odvCurrentGrainSize == null)
                {
                    final int childCount = lytSedimentaryContent.getChildCount();
                    for (int i = 0; i < childCount; i++)
                    {
                        lytSedimentaryContent.getChildAt(i).setSelected(true);
                    }
                }
                else
                {
                    // odvCurrentGrainSize must be one of the keys stored in onFinishInflate for
                    // this lookup to find a view.
                    grainSizeValuesViews.get(odvCurrentGrainSize).setSelected(true);
                }

                break;
            }

            // This case mirrors the sedimentary one with the rows swapped, and never shows the
            // carbonate header.
            case IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC:
            {
                final int metamorphicChildCount = lytIgneousMetamorphicContent.getChildCount();
                if (odvCurrentGrainSize == null)
                {
                    for (int i = 0; i < metamorphicChildCount; i++)
                    {
                        lytIgneousMetamorphicContent.getChildAt(i).setSelected(
                                true);
                    }
                }
                else
                {
                    grainSizeValuesViews.get(odvCurrentGrainSize).setSelected(true);
                }

                final int sedimentaryChildCount = lytSedimentaryContent.getChildCount();
                for (int i = 0; i < sedimentaryChildCount; i++)
                {
                    lytSedimentaryContent.getChildAt(i).setSelected(false);
                }
                break;
            }

            default:
            {
                // Any rock-class index other than the two knowledge-base constants is rejected.
                throw new IllegalArgumentException("ROCK CLASS NOT SUPPORTED!");
            }
        }

        invalidate();
    }

    /**
     * For export, both rows are enabled and fully selected and the carbonate header is hidden, so
     * the whole scale appears.
     */
    public void enableExportationMode()
    {
        enableHeaders();
        findViewById(R.id.grain_size_header_carbonate_header).setVisibility(View.GONE);

        setHeadersSelected(true);
    }

    public OntologyDefinedValueIndex getCurrentRockClass()
    {
        return odvCurrentRockClass;
    }

    @Override
    public void onClick(final View view)
    {
        // A tap on either row only shows a hint toast near the top of the screen, 70 px down.
        // Changing the rock class takes a long-press.
        switch (view.getId())
        {
            case R.id.grainSizeIgneousMetamorphic:
            case R.id.grainSizeSedimentary:
            {
                final Toast toast = Toast.makeText(getContext(),
                        R.string.grain_size_header_tap_gesture_toast,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.TOP, 0, 70);
                toast.show();
                break;
            }

            default:
                //
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Stops listening to the facies that was current when the view leaves the window.
        final IFacies currentFacies = uiState.getCurrentFacies();
        if (currentFacies != null)
        {
            currentFacies.removePropertyChangeListener(this);
        }
    }

    @Override
    public void onDraw(final Canvas canvas)
    {
        // Only the inflated content is drawn; this view paints nothing of its own.
        lytContent.draw(canvas);
    }

    @Override
    public void onEmptyIntervalSelectionPreview()
    {
        // Headers stay disabled while an empty interval is previewed.
        disableHeaders();
    }

    @Override
    public void onEmptyIntervalSelectionPreviewCanceled()
    {
        // On cancel the header returns to the current facies: it stays disabled if the facies is
        // empty, otherwise it reloads the grain size, rock class and lithology.
        final UIState uiState = getUIState();
        final IFacies selFacies = uiState.getCurrentFacies();
        if (selFacies.isEmpty())
        {
            disableHeaders();
        }
        else
        {
            enableHeaders();

            final IGrainSize grainSize = (IGrainSize) selFacies.getAttribute("Grain Size");
            final ILithology lithology = (ILithology) selFacies.getAttribute("Lithology");
            // The false flag is used because the values come from the facies itself, so nothing is
            // written back.
            setCurrentGrainSizeRockClass(grainSize.getData(),
                    (OntologyDefinedValueIndex) selFacies.getRockClass(), false);
            setCurrentLithology(lithology.getData());
        }
    }

    @Override
    public void onEmptyIntervalSelectionPreviewFinished()
    {
        disableHeaders();
    }

    @Override
    public void onEmptyIntervalSelectionPreviewHide()
    {
        // enableHeaders selects every label and update then narrows the selection to the stored
        // state.
        enableHeaders();

        update();
    }

    @Override
    public void onFaciesSelectionChanged(final IFacies newFacies,
            final IFacies oldFacies)
    {
        // Enabling comes first so the disable below wins for an empty facies.
        enableHeaders();

        // The listener moves from the old facies to the new one, so propertyChange only hears the
        // selected facies.
        if (oldFacies != null)
            oldFacies.removePropertyChangeListener(this);
        newFacies.addPropertyChangeListener(this);

        final IGrainSize grainSize = (IGrainSize) newFacies.getAttribute("Grain Size");
        final ILithology lithology = (ILithology) newFacies.getAttribute("Lithology");
        setCurrentGrainSizeRockClass(grainSize.getData(),
                (OntologyDefinedValueIndex) newFacies.getRockClass(),
                false);
        setCurrentLithology(lithology.getData());

        if (newFacies.isEmpty())
        {
            disableHeaders();
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        lytContent = (LinearLayout) this.findViewById(R.id.grainSizeColumnHeaderContent);
        grainSizeColumnHeaderContentValues = findViewById(R.id.grainSizeColumnHeaderContentValues);

        final Resources resources = getResources();

        carbonateGrainSizeHeader = (TextView) findViewById(R.id.grain_size_header_carbonate_header);
        // The carbonate header copies the colour and typeface of the inherited textPaint, with a
        // fixed 20 sp size.
        carbonateGrainSizeHeader.setTextColor(textPaint.getColor());
        carbonateGrainSizeHeader.setTextSize(20f);
        carbonateGrainSizeHeader.setTypeface(textPaint.getTypeface());
        carbonateGrainSizeHeader.setBackgroundDrawable(resources.getDrawable(R.drawable.view_border_rb));

        lytIgneousMetamorphicContent = (LinearLayout) this.findViewById(R.id.grainSizeIgneousMetamorphic);
        // Both row containers get click and long-click handlers; the labels inside them get none
        // here.
        lytIgneousMetamorphicContent.setOnLongClickListener(this);
        lytIgneousMetamorphicContent.setOnClickListener(this);

        lytSedimentaryContent = (LinearLayout) this.findViewById(R.id.grainSizeSedimentary);
        lytSedimentaryContent.setOnLongClickListener(this);
        lytSedimentaryContent.setOnClickListener(this);

        final IGrainSizeController grainSizeController = DescriptiveModelControllerFactory.getInstance()
                .newGrainSizeController();
        // The map's iteration order decides which label gets which text. The map needs at least
        // four entries, or next() throws NoSuchElementException.
        final Iterator<Map.Entry<OntologyDefinedValueString, String>> igneousMetamorphicGrainSizesDescriptionIterator = grainSizeController.getIgneMetaAscendantNomenclatureAbbreviationMap()
                .entrySet()
                .iterator();
        for (int i = 0; i < igneousMetamorphicChildren.length; i++)
        {
            final Map.Entry<OntologyDefinedValueString, String> grainSizeDescriptionEntry = igneousMetamorphicGrainSizesDescriptionIterator.next();
            final OntologyDefinedValueString odvGrainSize = grainSizeDescriptionEntry.getKey();
            final String grainSizeDescription = grainSizeDescriptionEntry.getValue();

            final TextView grainSizeValueView = (TextView) this.findViewById(igneousMetamorphicChildren[i]);
            grainSizeValueView.setText(grainSizeDescription);
            grainSizeValuesViews.put(odvGrainSize, grainSizeValueView);
        }

        final Iterator<Map.Entry<OntologyDefinedValueString, String>> sedimentaryGrainSizesDescriptionIterator = grainSizeController.getSedimentaryAscendantNomenclatureAbbreviationMap()
                .entrySet()
                .iterator();
        for (int i = 0; i < sedimentaryChildren.length; i++)
        {
            final Map.Entry<OntologyDefinedValueString, String> grainSizeDescriptionEntry = sedimentaryGrainSizesDescriptionIterator.next();
            final OntologyDefinedValueString odvGrainSize = grainSizeDescriptionEntry.getKey();
            final String grainSizeDescription = grainSizeDescriptionEntry.getValue();

            final TextView grainSizeValueView = (TextView) this.findViewById(sedimentaryChildren[i]);
            grainSizeValueView.setText(grainSizeDescription);
            grainSizeValuesViews.put(odvGrainSize, grainSizeValueView);
        }
    }

    @Override
    public void onGrainSizeSelectionPreview(final GrainSizeUtils.GrainSizeHolder lastHolder,
            OntologyDefinedValueString carbonateTypeCode)
    {
        // A preview enables the headers and selects just the previewed grain size's label; the
        // rock class is not touched.
        enableHeaders();

        final Pair<OntologyDefinedValueString, Integer> grainSizePair = lastHolder.getGrainSize();
        setCurrentGrainSize(grainSizePair.getFirst());
    }

    @Override
    public void onGrainSizeSelectionPreviewCanceled()
    {
        // This restores like the empty-interval cancel but reloads only the grain size and rock
        // class, not the lithology.
        final UIState uiState = getUIState();
        final IFacies selFacies = uiState.getCurrentFacies();
        if (selFacies.isEmpty())
        {
            disableHeaders();
        }
        else
        {
            enableHeaders();

            final IGrainSize grainSize = (IGrainSize) selFacies.getAttribute("Grain Size");
            setCurrentGrainSizeRockClass(grainSize.getData(),
                    (OntologyDefinedValueIndex) selFacies.getRockClass(),
                    false);
        }
    }

    @Override
    public void onGrainSizeSelectionPreviewFinished(
            final GrainSizeUtils.GrainSizeHolder lastHolder, OntologyDefinedValueString carbonateTypeCode)
    {
        // Commits the previewed grain size and passes carbonateTypeCode as the rock class through
        // the two-argument overload. That overload writes the rock class to the facies when it
        // differs from the previous one.
        final Pair<OntologyDefinedValueString, Integer> grainSizePair = lastHolder.getGrainSize();
        setCurrentGrainSizeRockClass(grainSizePair.getFirst(),
                (OntologyDefinedValueIndex) carbonateTypeCode);
    }

    @Override
    public void onGrainSizeSelectionPreviewHide()
    {
        // Redraws from the stored state, dropping any preview selection.
        update();
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t,
            final int r, final int b)
    {
        // The content fills this view from its own origin, with a size of (r - l) by (b - t).
        lytContent.layout(0, 0, r - l, b - t);
    }

    @Override
    public boolean onLongClick(final View view)
    {
        // The current grain size is kept and only the row's rock class changes. Returning true
        // consumes the press, so onClick does not also fire.
        final int id = view.getId();
        switch (id)
        {
            case R.id.grainSizeIgneousMetamorphic:
            {
                setCurrentGrainSizeRockClass(odvCurrentGrainSize,
                        ODV_IGNEOUS_METAMORPHIC_ROCK_CLASS);
                break;
            }

            case R.id.grainSizeSedimentary:
            {
                setCurrentGrainSizeRockClass(odvCurrentGrainSize,
                        ODV_SEDIMENTARY_ROCK_CLASS);
                break;
            }
        }

        return true;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
            final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The content gets the same measure specs as this view.
        lytContent.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onNoFaciesSelected(final IFacies oldSelection)
    {
        // The header drops the old facies listener, undoes any carbonate swap and shows the rows
        // disabled.
        if (oldSelection != null)
            oldSelection.removePropertyChangeListener(this);

        lytSedimentaryContent.setVisibility(View.VISIBLE);
        carbonateGrainSizeHeader.setVisibility(View.GONE);
        disableHeaders();
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt)
    {
        // Events are told apart by property name only. A rock-class change clears the grain size,
        // so the whole row of the new class is selected.
        final String propertySource = evt.getPropertyName();
        if ("PROPERTY_FACIES_ROCK_CLASS".equals(propertySource))
        {
            setCurrentGrainSizeRockClass(null,
                    (OntologyDefinedValueIndex) evt.getNewValue(),
                    false);
        }
        else if ("PROPERTY_FACIES_EMPTY".equals(propertySource))
        {
            // The new value is a Boolean empty flag. An empty facies disables the headers; a
            // non-empty one re-enables them and reloads from the facies.
            if ((Boolean) evt.getNewValue())
            {
                disableHeaders();
            }
            else
            {
                enableHeaders();

                final UIState fsmState = getUIState();
                final IFacies currentFacies = fsmState.getCurrentFacies();
                final IGrainSize grainSize = (IGrainSize) currentFacies.getAttribute("Grain Size");
                final OntologyDefinedValueIndex rockClass = (OntologyDefinedValueIndex) currentFacies.getRockClass();
                setCurrentGrainSizeRockClass(grainSize.getData(), rockClass, false);
            }
        }
        else if ("GRAIN_SIZE_SET_DATA".equals(propertySource))
        {
            // The new value is taken as the grain size itself; the rock class is left unchanged.
            setCurrentGrainSize((OntologyDefinedValueString) evt.getNewValue());
        }
        else if ("GRAIN_SIZE_REMOVE_DATA".equals(propertySource))
        {
            // After removal the state is reread from the current facies rather than from the
            // event.
            final UIState fsmState = getUIState();
            final IFacies currentFacies = fsmState.getCurrentFacies();
            final IGrainSize grainSize = (IGrainSize) currentFacies.getAttribute("Grain Size");
            final OntologyDefinedValueIndex rockClass = (OntologyDefinedValueIndex) currentFacies.getRockClass();
            setCurrentGrainSizeRockClass(grainSize.getData(), rockClass, false);
        }
        else if ("LITHOLOGY_SET_DATA".equals(propertySource))
        {
            // Lithology events ignore the event value and reread the lithology from the current
            // facies.
            setCurrentLithology(((ILithology) getUIState().getCurrentFacies().getAttribute("Lithology")).getData());
        }
        else if ("LITHOLOGY_REMOVE_DATA".equals(propertySource))
        {
            setCurrentLithology(((ILithology) getUIState().getCurrentFacies().getAttribute("Lithology")).getData());
        }
    }

    public void setCurrentGrainSize(final OntologyDefinedValueString odvGrainSize)
    {
        odvCurrentGrainSize = odvGrainSize;

        update();
    }

    public void setCurrentGrainSizeRockClass(
            final OntologyDefinedValueString odvGrainSize,
            final OntologyDefinedValueIndex odvRockClass)
    {
        // This overload always asks for the rock class to be written back to the facies.
        setCurrentGrainSizeRockClass(odvGrainSize, odvRockClass, true);
    }

    public void setCurrentGrainSizeRockClass(
            final OntologyDefinedValueString odvGrainSize,
            final OntologyDefinedValueIndex odvRockClass,
            final boolean updateFacies)
    {
        // The previous class is kept so a real change can be detected after the fields are
        // overwritten.
        final OntologyDefinedValueIndex odvLastRockClass = odvCurrentRockClass;

        odvCurrentRockClass = odvRockClass;
        odvCurrentGrainSize = odvGrainSize;

        update();

        // A write-back needs all three: it was requested, there was a previous class, and the
        // class changed. Example: a long-press on the igneous row while sedimentary is set writes
        // igneous, while a first call with a null previous class never writes.
        if (updateFacies && odvLastRockClass != null && !odvCurrentRockClass.equals(odvLastRockClass))
        {
            faciesController.setRockClass(odvCurrentRockClass, uiState.getCurrentFacies());
        }
    }

    public void setCurrentLithology(IOntologyDefinedValueStringIconTextureColor odvLithology)
    {
        // The lithology only matters to update's carbonate check in the sedimentary case.
        odvCurrentLithology = odvLithology;

        update();
    }

    @Override
    public void setUIState(final UIState newState)
    {
        super.setUIState(newState);

        // This registration is what makes onFaciesSelectionChanged and onNoFaciesSelected reach
        // this view.
        newState.addFaciesSelectionListener(this);
    }
}
