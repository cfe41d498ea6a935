package com.ixtedor.strataledge.common.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;

import java.util.HashSet;
import java.util.Set;

/**
 * MÃ³dulo Common /Ruler Generator
 * 
 * Implements a {@link IRulerGeneratorManager}.
 * 
 */
public class RulerGeneratorManager implements IRulerGeneratorManager {

    /**
     * Only the current generator receives generateRuler. Listeners and label offset go to both
     * generators, so switching the unit keeps them.
     */
    private IRulerGenerator currentRulerGenerator;
    private final IRulerGenerator meterRulerGenerator;
    private final IRulerGenerator feetRulerGenerator;
    private final Set<IRulerGenerator> rulerGenerators;

    /**
     * Default Constructor to create a manager with the generators necessary to work.
     */
    private RulerGeneratorManager() {
        meterRulerGenerator = new MeterRulerGenerator();
        feetRulerGenerator = new FeetRulerGenerator();
        rulerGenerators = new HashSet<IRulerGenerator>(2);
        rulerGenerators.add(meterRulerGenerator);
        rulerGenerators.add(feetRulerGenerator);
    }

    /**
     * Creates a new instance of {@link RulerGeneratorManager}.
     * 
     * @param measurementUnit the initial unit being used to generate ruler
     *        elements. Just one of the unit of measure can be used each time, which
     *        can be changed later with {@link #setMeasurementUnit(EnumMeasurementUnit)}.
     * 
     * @return a new instance of {@link IRulerGenerator} with the correct low level
     *         ruler generator for the given {@link EnumMeasurementUnit}.
     */
    public final static IRulerGeneratorManager getInstance(final EnumMeasurementUnit measurementUnit) {
        // A manager is fully configured for one unit before it is handed out.
        IRulerGeneratorManager newGenerator = new RulerGeneratorManager();
        newGenerator.setMeasurementUnit(measurementUnit);

        return newGenerator;
    }

    @Override
    public void addRulerGeneratorListener(final IRulerGeneratorListener listener) {
        for (IRulerGenerator generator : rulerGenerators) {
            generator.addRulerGeneratorListener(listener);
        }
    }

    @Override
    public void generateRuler(int fromMeasurement, int toMeasurement, float originYInScreenUnits, float pixelsPerUnit) {
        currentRulerGenerator.generateRuler(fromMeasurement, toMeasurement, originYInScreenUnits, pixelsPerUnit);
    }

    @Override
    public void removeRulerGeneratorListener(final IRulerGeneratorListener listener) {
        for (IRulerGenerator generator : rulerGenerators) {
            generator.removeRulerGeneratorListener(listener);
        }
    }

    @Override
    public void setLabelsVerticalOffset(final float labelsVerticalOffset) {
        for (IRulerGenerator generator : rulerGenerators) {
            generator.setLabelsVerticalOffset(labelsVerticalOffset);
        }
    }

    @Override
    public void setMeasurementUnit(final EnumMeasurementUnit measurement) {
        IRulerGenerator newRulerGenerator = null;
        // Only FOOT and METER select a generator; any other unit leaves currentRulerGenerator
        // null. A null argument makes the switch throw NullPointerException.
        switch (measurement) {
        case FOOT:
            newRulerGenerator = feetRulerGenerator;
            break;

        case METER:
            newRulerGenerator = meterRulerGenerator;
            break;

        default:
            break;
        }

        currentRulerGenerator = newRulerGenerator;
    }
}
