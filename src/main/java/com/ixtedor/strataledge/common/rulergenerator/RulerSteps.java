package com.ixtedor.strataledge.common.rulergenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * MÃ³dulo Common /Ruler Generator
 * 
 * Class that contains the graphic information of the elements of the ruler. A ruler will have graphic elements printed
 * in the coodinates defined by 3 scroll marks: small, medium and large. Additionally labels with numbers may be added to
 * those larger lines.
 * 
 */
public class RulerSteps {

    /**
     * This is a pixel tolerance for treating two mark positions as the same, equal to the
     * threshold in fixNegativeZero.
     */
    private static final float DEFAULT_ERROR = 0.001f;

    /**
     * These public lists are filled directly by the generators. largeScreenSteps, labelSteps and
     * labelValues share indexes: entry i of each describes the same large mark.
     */
    public final List<Float> smallScreenSteps;
    public final List<Float> mediumScreenSteps;
    public final List<Float> largeScreenSteps;
    public final List<Float> labelSteps;
    public final List<Float> labelValues;

    /**
     * Default constructor.
     */
    public RulerSteps() {
        smallScreenSteps = new ArrayList<Float>(0);
        mediumScreenSteps = new ArrayList<Float>(0);
        largeScreenSteps = new ArrayList<Float>(0);
        labelSteps = new ArrayList<Float>(0);
        labelValues = new ArrayList<Float>(0);
    }

    /**
     * This method helps evaluating if a determined measurement value is contained in the possition list specified by
     * <code>list</code>.
     * 
     * @param list the list of measurements to evaluate
     * @param averageScreenStep the average measurement to be compared to the measurements in <code>list</code> to define
     *        if any of this values is contained inside the <code>list</code>
     * @param fixedError the margin error used to consider two values inside a <code>list</code>
     * @return <code>true</code> if some value of <code>list</code> is within <code>fixedError</code> of
     *         <code>averageScreenStep</code>, <code>false</code> otherwise.
     */
    private boolean hasScreenStep(final List<Float> list, final Float averageScreenStep, final float fixedError) {
        // This is a linear scan. Each small-mark check walks the large and medium lists, so
        // filling small marks grows with marks × small marks.
        for (Float current : list) {
            // Unboxing throws NullPointerException on a null element or argument. The comparison
            // is strict, so values exactly 0.001 apart count as distinct.
            if (Math.abs(current - averageScreenStep) < fixedError) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method returns a <tt>Boolean</tt> indicating if this {@link RulerSteps} object has, in its {@link #largeScreenSteps}
     * list, a measurement equal to <code>middleScreenStep</code>, calculated using a default error.
     * 
     * @param middleScreenStep the average measurement to be evaluated.
     * @return <code>true</code> if this {@link RulerSteps} contains the <code>middleScreenStep</code>. <code>false</code>
     *         otherwise.
     */
    public boolean hasLargeScreenStep(final Float middleScreenStep) {
        return hasScreenStep(largeScreenSteps, middleScreenStep, DEFAULT_ERROR);
    }

    /**
     * This method returns a <tt>Boolean</tt> indicating if this {@link RulerSteps} object has, in its {@link #mediumScreenSteps}
     * list, a measurement equal to <code>middleScreenStep</code>, calculated using a default error.
     * 
     * @param middleScreenStep the average measurement to be evaluated.
     * @return <code>true</code> if this {@link RulerSteps} contains the <code>middleScreenStep</code>. <code>false</code>
     *         otherwise.
     */
    public boolean hasMediumScreenStep(final Float middleScreenStep) {
        return hasScreenStep(mediumScreenSteps, middleScreenStep, DEFAULT_ERROR);
    }

    /**
     * This method returns a <tt>Boolean</tt> indicating if this {@link RulerSteps} object has, in its {@link #smallScreenSteps}
     * list, a measurement equal to <code>middleScreenStep</code>, calculated using a default error.
     * 
     * @param middleScreenStep the average measurement to be evaluated.
     * @return <code>true</code> if this {@link RulerSteps} contains the <code>middleScreenStep</code>. <code>false</code>
     *         otherwise.
     */
    public boolean hasSmallScreenStep(final Float middleScreenStep) {
        return hasScreenStep(smallScreenSteps, middleScreenStep, DEFAULT_ERROR);
    }
}
