/*
 * Edits an integer facies attribute that carries a measure unit, using a vertical seek bar
 * inflated from a layout. configure shows the facies' stored value and unit on the bar. When the
 * user releases the bar, its listener writes the progress to the model through a measure-unit
 * controller. The resulting set-data property change then sets the bar's value again.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IAttributeIntegerMeasureUnitController;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.util.VerticalSeekBarComponent;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

import java.beans.PropertyChangeEvent;

public class IntegerMeasureUnitValueChooser extends
        AbstractNumberMeasureUnitValueChooser<Integer> {

    private class VerticalSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        // Integer Measure Unit Controller.
        private final IAttributeIntegerMeasureUnitController controller;

        public VerticalSeekBarChangeListener() {
            controller = DescriptiveModelControllerFactory.getInstance()
                    .newAttributeMeasureUnitController();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            // not used.
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // not used.
        }

        /**
         * Writes once per drag, when tracking stops, using the final progress. For example,
         * dragging through 3, 4 and 5 and releasing at 5 stores only 5.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            controller.setData(
                    (IAttributeIntegerMeasureUnit) modelAttribute, progress);
        }

    }

    private VerticalSeekBarChangeListener seekBarListener;

    private VerticalSeekBarComponent seekBarIntMeasureUnitComponent;

    public IntegerMeasureUnitValueChooser(Context context,
            IAttributeIntegerMeasureUnit attributeMeasureUnit) {
        super(context, attributeMeasureUnit);
    }

    @Override
    protected void configure(IFacies model) {
        super.configure(model);
        // Fetches the facies' own attribute instance under attributeKey, so the bar shows the
        // value stored for that facies.
        IAttributeIntegerMeasureUnit dynamicAttribute = ((IAttributeIntegerMeasureUnit) model.getDynamicAttribute(attributeKey));
        seekBarIntMeasureUnitComponent.setMeasureUnit(attributeMeasureUnit);
        seekBarIntMeasureUnitComponent.setValue(dynamicAttribute.getValue());
    }

    /**
     * Left empty because the content is a single seek bar, with no list adapter.
     */
    @Override
    protected void createAdapter(Context context) {
    }

    @Override
    protected ViewGroup createContent(Context context) {
        // Inflated with no parent, so the component is returned on its own for the caller to
        // attach.
        seekBarIntMeasureUnitComponent = (VerticalSeekBarComponent) LayoutInflater
                .from(context).inflate(R.layout.vertical_seekbar_view, null);
        return (seekBarIntMeasureUnitComponent);
    }

    @Override
    public String getConceptKey() {
        return "Sedimentary Facies";
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Integer Measure Unit property Change.
        String propertyName = event.getPropertyName();
        // Only the integer set-data event is handled; its new value, an Integer, becomes the bar's
        // value.
        if ("ATTRIBUTE_INTEGER_MEASURE_UNIT_SET_DATA_PROPERTY"
                .equals(propertyName)) {
            seekBarIntMeasureUnitComponent.setValue((Integer) event
                    .getNewValue());
        }
    }

    @Override
    protected void setup() {
        super.setup();
        // Attaching needs seekBarIntMeasureUnitComponent to be non-null, so createContent must
        // have run before setup.
        seekBarListener = new VerticalSeekBarChangeListener();
        seekBarIntMeasureUnitComponent
                .setOnSeekBarChangeListener(seekBarListener);
    }
}
