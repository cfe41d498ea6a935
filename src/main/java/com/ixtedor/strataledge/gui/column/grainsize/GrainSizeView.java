/*
 * Draws a facies's grain-size bar as a filled rectangle whose right edge rests on one of a set of
 * guide lines that depend on the view width, and turns drags across the bar into grain-size,
 * empty-interval or facies-split edits. Touch points are clamped by adjustPoint and then passed
 * through stateContext to the current interaction state. Regular states draw the stored value,
 * while preview states draw the drag, notify GrainSizeSelectionPreviewListener objects and, when
 * splitting, keep a depth mark in the shared UIState. Releasing the touch sends the chosen value
 * to the facies or grain-size controller, and model property changes then choose the regular state
 * again. setModel has to run before the view is attached, and guideLinesPositions exists only
 * after onSizeChanged.
 */
package com.ixtedor.strataledge.gui.column.grainsize;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesController;
import com.ixtedor.strataledge.descriptive.controller.model.IGrainSizeController;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.gui.column.FaciesAttributeView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.CoordinateConversion;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.util.DepthUtils;
import com.ixtedor.strataledge.util.GrainSizeUtils;
import com.ixtedor.strataledge.util.GrainSizeUtils.GrainSizeHolder;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GrainSizeView extends FaciesAttributeView implements UserPreferences.PreferenceChangeListener {
    
	/**
	 * Pixel band next to the view edge where the description ends. A touch that reaches into this
	 * band snaps to that edge and sets isLastFaciesLimitReached.
	 */
	private static final Integer LAST_FACIES_GAP_PX = 20;
    
    /**
     * setState compares these two types to decide which state cancelPreview has to restore later.
     */
    private enum InteractionStateType {
        REGULAR,
        PREVIEW
    }
    
    /**
     * Base for every interaction state, with no-op defaults, so each state overrides only the
     * events it reacts to. Subclasses reach the shared rectangles, paints and stateContext of the
     * enclosing view.
     */
    private abstract class InteractionState {
        
        protected final InteractionStateType type;
        
        public InteractionState(InteractionStateType type) {
            this.type = type;
        }

        public void cancelPreview() {
            // do nothing
        }
        
        public void doDownAction(float x, float y) {
            // do nothing
        }
        
        public void doMoveAction(float x, float y) {
            // do nothing
        }
        
        public void doUpAction(float x, float y) {
            // do nothing
        }
        
        public void drawGrainSize(Canvas canvas) {
            // do nothing
        }

        public void hidePreview() {
            // do nothing
        }
        
        public void showPreview(float x, float y) {
            // do nothing
        }
        
        public void update() {
        	// do nothing
        }
        
    }
    
    /**
     * Forwards every call to the current state, so the view only ever talks to this one object. It
     * also remembers the regular state that was active before a preview started.
     */
    private class InteractionStateContext extends InteractionState {

        private InteractionState state;
        private InteractionState previousRegularState;

        public InteractionStateContext() {
            super(InteractionStateType.REGULAR);
            setState(new EmptyState());
        }
        
        @Override
        public void cancelPreview() {
            state.cancelPreview();
        }
        
        @Override
        public void doDownAction(float x, float y) {
            state.doDownAction(x, y);
        }
        
        @Override
        public void doMoveAction(float x, float y) {
            state.doMoveAction(x, y);
        }
        
        @Override
        public void doUpAction(float x, float y) {
            state.doUpAction(x, y);
        }

        @Override
        public void drawGrainSize(Canvas canvas) {
            state.drawGrainSize(canvas);
        }
        
        @Override
        public void hidePreview() {
            state.hidePreview();
        }
        
        /**
         * previousRegularState changes only on a REGULAR to PREVIEW switch. A switch from one
         * preview to another keeps the original regular state, so a cancel after the drag changes
         * kind still restores the state from before the drag. Null is not accepted here, because
         * state.type is read.
         */
        public void setState(InteractionState state) {
            if (this.state != null
                    && this.state.type == InteractionStateType.REGULAR
                    && state.type == InteractionStateType.PREVIEW) {
                this.previousRegularState = this.state;
            }

            this.state = state;
        }
        
        @Override
        public void showPreview(float x, float y) {
            state.showPreview(x, y);
        }
        
        @Override
        public void update() {
        	state.update();
        }
        
    }
    
    /**
     * Active while the facies has no grain-size value. A drag from here previews the creation of a
     * new facies rather than an edit of the current one. drawGrainSize is inherited as a no-op, so
     * the bar stays blank.
     */
    private class EmptyState extends InteractionState {
        
        public EmptyState() {
            super(InteractionStateType.REGULAR);
        }
        
        @Override
        public void doMoveAction(float x, float y) {
            // The guide line nearest to x decides whether the preview is an empty interval or a
            // grain size.
            if (getGrainSizeFromScreen(x).isEmptyInterval()) {
                stateContext.setState(new NewFaciesEmptyIntervalPreviewState());
            } else {
                stateContext.setState(new NewFaciesPreviewState());
            }
            
            stateContext.showPreview(x, y);
        }
        
        @Override
        public void update() {
            // Only repaints. grainSizeArea is left as it is, because this state draws nothing.
            invalidate();
        }
        
    }
    
    /**
     * Active while the facies has a stored grain size. It fills grainSizeArea and draws its right
     * border, and a drag from here previews a change to this same facies.
     */
    private class GrainSizeRegularState extends InteractionState {
        
        public GrainSizeRegularState() {
            super(InteractionStateType.REGULAR);
        }
        
        @Override
        public void doMoveAction(float x, float y) {
            if (getGrainSizeFromScreen(x).isEmptyInterval()) {
                stateContext.setState(new NewEmptyIntervalPreviewState());
            } else {
                stateContext.setState(new NewGrainSizePreviewState());
            }
            
            stateContext.showPreview(x, y);
        }

        @Override
        public void drawGrainSize(Canvas canvas) {
            canvas.drawRect(grainSizeArea, currentGrainSizeAreaPaint);
            
            // The border is drawn at x = width, which is the right edge because grainSizeArea.left
            // is always 0 here.
            int maxX = grainSizeArea.width();
            int maxY = grainSizeArea.height();
            canvas.drawLine(maxX, 0, maxX, maxY, grainSizeRightBorderPaint);
        }
        
        @Override
        public void showPreview(float x, float y) {
            showNewGrainSizePreview(x, y);
        }

        @Override
        public void update() {
        	// Converts the stored value, its index and the facies rock class into a guide-line
        	// index. That index picks the pixel position used as the bar's right edge. This needs
        	// guideLinesPositions, so updateGrainSize runs it only after onSizeChanged has filled
        	// the list.
        	int grainIndex = 
        			GrainSizeUtils.convertGrainSizeToScreen(modelGrainSize.getData(),
        					                                modelGrainSize.getIndex(), getModel().getRockClass());
        	float realRightBound = guideLinesPositions.get(grainIndex);
        	int topPos = getPaddingTop();
        	// The area starts below the top padding and reaches the measured height.
        	grainSizeArea.set(0, topPos, (int)realRightBound, getMeasuredHeight());
            invalidate();
        }
        
    }
    
    /**
     * Active while the facies is marked as an empty interval. It draws a crossed box, and a drag
     * from here edits this facies rather than splitting it.
     */
    private class EmptyIntervalRegularState extends InteractionState {
        
        public EmptyIntervalRegularState() {
            super(InteractionStateType.REGULAR);
        }
        
        @Override
        public void doMoveAction(float x, float y) {
            if (getGrainSizeFromScreen(x).isEmptyInterval()) {
                stateContext.setState(new NewEmptyIntervalPreviewState());
            } else {
                stateContext.setState(new NewGrainSizePreviewState());
            }
            
            stateContext.showPreview(x, y);
        }

        @Override
        public void drawGrainSize(Canvas canvas) {
            drawEmptyIntervalMarker(canvas);
            int width = grainSizeArea.width();
            int height = grainSizeArea.height();
            canvas.drawLine(width, 0, width, height, grainSizeRightBorderPaint);
        }
        
        @Override
        public void showPreview(float x, float y) {
            showNewEmptyIntervalPreview(x, y);
        }

        @Override
        public void update() {
            // An empty interval has no grain size to convert, so the box always ends at the first
            // guide line.
            float realRightBound = guideLinesPositions.get(0);
            int topPos = getPaddingTop();
        	grainSizeArea.set(0, topPos, (int)realRightBound, getMeasuredHeight());
            invalidate();
        }

        /**
         * Draws the box outline and both diagonals with emptyIntervalPaint (stroke style), so the
         * box reads as crossed out.
         */
        private void drawEmptyIntervalMarker(Canvas canvas) {
            int minX = grainSizeArea.left;
            int minY = grainSizeArea.top;
            int maxX = grainSizeArea.right;
            int maxY = grainSizeArea.bottom;
            // draw rectangle
            canvas.drawRect(grainSizeArea, emptyIntervalPaint);

            // draw crossed out diagonal lines
            canvas.drawLine(minX, minY, maxX, maxY, emptyIntervalPaint);
            canvas.drawLine(minX, maxY, maxX, minY, emptyIntervalPaint);

        }
        
    }
    
    /**
     * Preview while the user drags over a facies that already has a value. Releasing applies the
     * snapped grain size, or an empty interval, to the whole facies.
     */
    private class NewGrainSizePreviewState extends InteractionState {
        
        public NewGrainSizePreviewState() {
            super(InteractionStateType.PREVIEW);
        }
        
        @Override
        public void cancelPreview() {
            fireOnGrainSizeSelectionPreviewCanceled();
            // Goes back to the regular state that was saved when the preview began, dropping the
            // dragged value.
            stateContext.setState(stateContext.previousRegularState);
            invalidate();
        }
        
        @Override
        public void doMoveAction(float x, float y) {
            // When the drag crosses onto an empty-interval guide line, the grain-size listeners
            // are told to hide first. The empty-interval preview state then handles this move's
            // showPreview.
            if (getGrainSizeFromScreen(x).isEmptyInterval()) {
                hideNewGrainSizeSelectionPreview();
                stateContext.setState(new NewEmptyIntervalPreviewState());
            }
            
            stateContext.showPreview(x, y);
        }

        /**
         * Writes the value first and then reports the finished selection, both computed from the
         * same x.
         */
        @Override
        public void doUpAction(float x, float y) {
            requestSetGrainSize(x, y);
            finishNewGrainSizeSelectionPreview(x, y);
        }
        
        @Override
        public void drawGrainSize(Canvas canvas) {
            canvas.drawRect(newGrainSizePreviewArea, currentGrainSizeAreaPaint);

            int maxX = newGrainSizePreviewArea.width();
            int maxY = newGrainSizePreviewArea.height();
            canvas.drawLine(maxX, 0, maxX, maxY, grainSizeRightBorderPaint);
        }
        
        @Override
        public void hidePreview() {
            fireOnGrainSizeSelectionPreviewHide();
            // Always returns to GrainSizeRegularState, not to the saved state.
            stateContext.setState(new GrainSizeRegularState());
            invalidate();
        }
        
        @Override
        public void showPreview(float x, float y) {
            showNewGrainSizePreview(x, y);
            showNewGrainSizeSelectionPreview(x, y);
        }
        
    }
    
    /**
     * Preview of a split of the current facies at the dragged depth, where the new part becomes an
     * empty interval. It shares depthMarkHandler and the UIState depth mark with
     * NewFaciesPreviewState.
     */
    private class NewFaciesEmptyIntervalPreviewState extends InteractionState {

        public NewFaciesEmptyIntervalPreviewState() {
            super(InteractionStateType.PREVIEW);
        }
        
        @Override
        public void cancelPreview() {
            // Removes the depth mark and ends the UIState creation preview only if a mark was
            // made. Without a mark, there was no preview start to undo.
            if (depthMarkHandler != null) {
                UIState uiState = getUIState();
                uiState.deleteDepthMark(depthMarkHandler);
                uiState.faciesCreationPreviewEnd();
            }
            depthMarkHandler = null;
            fireOnEmptyIntervalSelectionPreviewCanceled();
            stateContext.setState(stateContext.previousRegularState);
            invalidate();
        }
        
        @Override
        public void doMoveAction(float x, float y) {
            if (getGrainSizeFromScreen(x).isEmptyInterval()) {
                UIState uiState = getUIState();
                IFacies model = getModel();
                int height = getMeasuredHeight();
                // The visible window is the part of this facies inside the depths shown by
                // UIState. The conversions below map screen y and depth through it.
                Pair<Integer, Integer> visibleMeasures = 
                        DepthUtils.getIntervalVisibleMeasures(model, uiState.getVisibleTopDepth(),
                                                                    uiState.getVisibleBaseDepth());
                int depthWindowTop = visibleMeasures.getFirst();
                int depthWindowMeasure = visibleMeasures.getSecond();
                
                // adjust menor a borda do modelo
                y = adjustHeightToMinimumModelLength(y, depthWindowTop, depthWindowMeasure, height);
                
                float selectedDepth = CoordinateConversion.screenToDepth(y, depthWindowTop, depthWindowMeasure, height);
                // Rounds the clamped depth to a multiple of 10. For example, a screen position of
                // 1234.7 is cast to 1234, stays 1234 after clamping, and is rounded to 1230.
                int roundedDepth = roundLimitToZeroEnding(adjustLimitToMinimumModelLength((int)selectedDepth));
                
                // Chooses the second argument of the UIState creation preview. Bottom-to-top
                // description passes the window's depthWindowMeasure, top-to-bottom passes
                // depthWindowTop, and any other direction passes -1.
                switch (direction) {
                case FROM_BOTTOM_TO_TOP:
                    break;
                case FROM_TOP_TO_BOTTOM:
                    depthWindowMeasure = depthWindowTop;
                    break;
                default:
                    depthWindowMeasure = -1;
                    break;
                }

                // On the first move a mark is created and the preview started. Later moves only
                // shift that same mark.
                if (depthMarkHandler != null) {
                    uiState.moveDepthMark(depthMarkHandler, roundedDepth);
                    uiState.faciesCreationPreviewUpdated(roundedDepth, depthWindowMeasure);
                } else {
                    depthMarkHandler = uiState.createDepthMark(roundedDepth); 
                    uiState.faciesCreationPreviewStart(roundedDepth, depthWindowMeasure);
                }
            } else {
                // Leaving the empty-interval guide lines switches to the grain-size split preview.
                // The depth mark is kept, and the new state moves it on its next move.
                stateContext.setState(new NewFaciesPreviewState());
                hideEmptyIntervalSelectionPreview();
            }
            
            // Inside the empty-interval branch y has already been clamped, so the preview
            // rectangle follows the clamped limit.
            stateContext.showPreview(x, y);
        }

        @Override
        public void doUpAction(float x, float y) {
            // The preview is torn down first, which removes the depth mark and sets EmptyState.
            // After that, y is clamped against the whole facies using its top and bottom measures,
            // not the visible window.
            hidePreview();        
            finishEmptyIntervalSelectionPreview();                
            y = adjustHeightToMinimumModelLength(y);
            // When the drag ended in the last-facies band, the whole facies becomes an empty
            // interval instead of being split.
            if (isLastFaciesLimitReached) {                    
                requestSetEmptyInterval();
            } else {
                requestNewEmptyInterval(x, y);    
            }
        }
        
        @Override
        public void drawGrainSize(Canvas canvas) {
            drawEmptyIntervalMarkerPreview(canvas);
        }

        @Override
        public void hidePreview() {
            if (depthMarkHandler != null) {
                UIState uiState = getUIState();
                uiState.deleteDepthMark(depthMarkHandler);
                uiState.faciesCreationPreviewEnd();
            }
            depthMarkHandler = null;
            fireOnEmptyIntervalSelectionPreviewHide();
            stateContext.setState(new EmptyState());
            invalidate();
        }
        
        @Override
        public void showPreview(float x, float y) {
            showNewFaciesPreview(x, y);
            showEmptyIntervalSelectionPreview(x, y);
        }
        
        /**
         * Same crossed box as the regular empty-interval marker, but drawn in
         * newFaciesPreviewArea, which covers only the part the split would create.
         */
        private void drawEmptyIntervalMarkerPreview(Canvas canvas) {
            int minX = newFaciesPreviewArea.left;
            int minY = newFaciesPreviewArea.top;
            int maxX = newFaciesPreviewArea.right;
            int maxY = newFaciesPreviewArea.bottom;
            // draw rectangle
            canvas.drawRect(newFaciesPreviewArea, emptyIntervalPaint);

            // draw crossed out diagonal lines
            canvas.drawLine(minX, minY, maxX, maxY, emptyIntervalPaint);
            canvas.drawLine(minX, maxY, maxX, minY, emptyIntervalPaint);

        }
        
    }
    
    /**
     * Preview while the user drags over a facies that already has a value and the pointer is on an
     * empty-interval guide line. Releasing marks the whole facies as empty.
     */
    private class NewEmptyIntervalPreviewState extends InteractionState {
        
        public NewEmptyIntervalPreviewState() {
            super(InteractionStateType.PREVIEW);
        }
        
        @Override
        public void cancelPreview() {
            fireOnEmptyIntervalSelectionPreviewCanceled();
            stateContext.setState(stateContext.previousRegularState);
            invalidate();
        }
        
        @Override
        public void doMoveAction(float x, float y) {
            // Moving back onto a grain-size guide line hides the empty-interval preview for
            // listeners and switches to the grain-size edit preview.
            if (!getGrainSizeFromScreen(x).isEmptyInterval()) {
                hideEmptyIntervalSelectionPreview();
                stateContext.setState(new NewGrainSizePreviewState());
            }
            
            stateContext.showPreview(x, y);
        }

        @Override
        public void doUpAction(float x, float y) {
            // requestSetEmptyInterval does nothing when the facies is already empty, but the
            // finished event is still sent.
            requestSetEmptyInterval();
            finishEmptyIntervalSelectionPreview();
        }
        
        @Override
        public void drawGrainSize(Canvas canvas) {
            drawEmptyIntervalMarker(canvas);

            int maxX = newGrainSizePreviewArea.width();
            int maxY = newGrainSizePreviewArea.height();
            canvas.drawLine(maxX, 0, maxX, maxY, grainSizeRightBorderPaint);
        }
        
        @Override
        public void hidePreview() {
            fireOnGrainSizeSelectionPreviewHide();
            // Always returns to EmptyIntervalRegularState, not to the saved state.
            stateContext.setState(new EmptyIntervalRegularState());
            invalidate();
        }
        
        @Override
        public void showPreview(float x, float y) {
            showNewEmptyIntervalPreview(x, y);
            showEmptyIntervalSelectionPreview(x, y);
        }

        private void drawEmptyIntervalMarker(Canvas canvas) {
            int minX = newGrainSizePreviewArea.left;
            int minY = newGrainSizePreviewArea.top;
            int maxX = newGrainSizePreviewArea.right;
            int maxY = newGrainSizePreviewArea.bottom;
            // draw rectangle
            canvas.drawRect(newGrainSizePreviewArea, emptyIntervalPaint);

            // draw crossed out diagonal lines
            canvas.drawLine(minX, minY, maxX, maxY, emptyIntervalPaint);
            canvas.drawLine(minX, maxY, maxX, minY, emptyIntervalPaint);
        }
        
    }
    
    /**
     * Preview of a split of the current facies at the dragged depth, where the new part gets the
     * snapped grain size. It is entered from EmptyState or from
     * NewFaciesEmptyIntervalPreviewState.
     */
    private class NewFaciesPreviewState extends InteractionState {
        
        public NewFaciesPreviewState() {
            super(InteractionStateType.PREVIEW);
        }
        
        @Override
        public void cancelPreview() {
            if (depthMarkHandler != null) {
                UIState uiState = getUIState();
                uiState.deleteDepthMark(depthMarkHandler);
                uiState.faciesCreationPreviewEnd();
            }
            depthMarkHandler = null;
            fireOnGrainSizeSelectionPreviewCanceled();
            stateContext.setState(stateContext.previousRegularState);
            invalidate();
        }
        
        @Override
        public void doMoveAction(float x, float y) {
            // Crossing onto an empty-interval guide line keeps depthMarkHandler, so the next state
            // carries on with the same depth mark.
            if (getGrainSizeFromScreen(x).isEmptyInterval()) {
                hideNewGrainSizeSelectionPreview();
                stateContext.setState(new NewFaciesEmptyIntervalPreviewState());
            } else {
                UIState uiState = getUIState();
                IFacies model = getModel();
                int height = getMeasuredHeight();
                Pair<Integer, Integer> visibleMeasures = 
                        DepthUtils.getIntervalVisibleMeasures(model, uiState.getVisibleTopDepth(),
                                                                    uiState.getVisibleBaseDepth());
                int depthWindowTop = visibleMeasures.getFirst();
                int depthWindowMeasure = visibleMeasures.getSecond();
                
                // adjust menor a borda do modelo 
                y = adjustHeightToMinimumModelLength(y, depthWindowTop, depthWindowMeasure, height);
                
                float selectedDepth = CoordinateConversion.screenToDepth(y, depthWindowTop, depthWindowMeasure, height);
                // Example: with minFaciesLength 50 under bottom-to-top description of a descendant
                // column whose bottom measure is 1000, a pointer depth of 985 is clamped to 950
                // and then rounded to 950.
                int roundedDepth = roundLimitToZeroEnding(adjustLimitToMinimumModelLength((int)selectedDepth));
                
                switch (direction) {
                case FROM_BOTTOM_TO_TOP:
                    break;
                case FROM_TOP_TO_BOTTOM:
                    depthWindowMeasure = depthWindowTop;
                    break;
                default:
                    depthWindowMeasure = -1;
                    break;
                }
                
                // The mark and the UIState preview are created once per drag and then updated.
                // hidePreview and cancelPreview remove them and set the handle back to null.
                if (depthMarkHandler != null) {
                    uiState.moveDepthMark(depthMarkHandler, roundedDepth);
                    uiState.faciesCreationPreviewUpdated(roundedDepth, depthWindowMeasure);
                } else {
                    depthMarkHandler = uiState.createDepthMark(roundedDepth);
                    uiState.faciesCreationPreviewStart(roundedDepth, depthWindowMeasure);
                }
            }
            
            stateContext.showPreview(x, y);
        }

        @Override
        public void doUpAction(float x, float y) {
            // hidePreview runs first so the depth mark and the UIState preview end before the
            // controller changes the column.
            hidePreview();
            y = adjustHeightToMinimumModelLength(y);
            // Inside the last-facies band the grain size is applied to the whole facies instead of
            // splitting it.
            if (isLastFaciesLimitReached) {                    
                requestSetGrainSize(x, y);
            } else {
                requestNewFacies(x, y);    
            }
            // The finished event carries the grain size under x together with the facies rock
            // class read at this point.
            finishNewGrainSizeSelectionPreview(x, y);
        }
        
        @Override
        public void drawGrainSize(Canvas canvas) {
            // Only the part that the split would create is filled. No border is drawn.
            canvas.drawRect(newFaciesPreviewArea, currentGrainSizeAreaPaint);
        }
        
        @Override
        public void hidePreview() {
            if (depthMarkHandler != null) {
                UIState uiState = getUIState();
                uiState.deleteDepthMark(depthMarkHandler);
                uiState.faciesCreationPreviewEnd();
            }
            depthMarkHandler = null;
            fireOnGrainSizeSelectionPreviewHide();
            // Returns to EmptyState, whatever the saved regular state was.
            stateContext.setState(new EmptyState());
            invalidate();
        }
        
        @Override
        public void showPreview(float x, float y) {
            showNewFaciesPreview(x, y);
            showNewGrainSizeSelectionPreview(x, y);
        }
        
    }

    /**
     * Receives the preview lifecycle that the states raise through the fire helpers. The show
     * events arrive on every forwarded move, followed by hide or canceled, and finished arrives
     * when a drag is applied.
     */
    public interface GrainSizeSelectionPreviewListener {

        void onEmptyIntervalSelectionPreview();

        void onEmptyIntervalSelectionPreviewCanceled();

        void onEmptyIntervalSelectionPreviewFinished();

        void onEmptyIntervalSelectionPreviewHide();

        void onGrainSizeSelectionPreview(GrainSizeHolder grainSize, OntologyDefinedValueString rockClass);

        void onGrainSizeSelectionPreviewCanceled();

        void onGrainSizeSelectionPreviewFinished(GrainSizeHolder grainSize, OntologyDefinedValueString rockClass);

        void onGrainSizeSelectionPreviewHide();

    }

    /**
     * Minimum time from ACTION_DOWN before move or up events reach the states. Shorter gestures
     * count as taps.
     */
    private final long DESCRIPTION_ACTION_TRIGGERING_TIME_MS = 100;

    private final TextPaint faciesLenghtPaint = new TextPaint();

    private final Paint sedGrainSizeAreaPaint;
    private final Paint igmeGrainSizeAreaPaint;
    private final Paint emptyIntervalPaint;
    private final Paint grainSizeRightBorderPaint;
    /**
     * Area of the new part while a split is previewed, sized by showNewFaciesPreview.
     */
    private final Rect newFaciesPreviewArea = new Rect();
    /**
     * Area of the whole bar while an edit of the current facies is previewed, sized by
     * showNewGrainSizePreview or showNewEmptyIntervalPreview.
     */
    private final Rect newGrainSizePreviewArea = new Rect();
    /**
     * Area of the stored value, rebuilt by the regular states' update.
     */
    private final Rect grainSizeArea = new Rect();
    /**
     * Points at one of the shared paints chosen by updateGrainSizeAreaColor. It is not a copy, so
     * changes to currentLithologyPaint show through it.
     */
    private Paint currentGrainSizeAreaPaint;
    private Paint currentLithologyPaint;
    /**
     * Read from UserPreferences on attach and on preference changes. The depth clamps throw for
     * any direction other than the two handled ones.
     */
    private UserPreferences.DescriptionDirection direction;
    private IGrainSize modelGrainSize;
    private ILithology modelLithology;
    private Set<GrainSizeSelectionPreviewListener> grainSizeSelectionListeners;
    /**
     * Handle of the UIState depth mark during a split preview. Null means no mark is shown.
     */
    private Long depthMarkHandler = null;
    private InteractionStateContext stateContext = new InteractionStateContext();
    /**
     * Rewritten by adjustPoint on every processed touch event. The split preview states read it on
     * release.
     */
    private boolean isLastFaciesLimitReached = false;
    /**
     * Pixel x positions of the guide lines, recomputed from the width in onSizeChanged. Null until
     * then.
     */
    private ArrayList<Float> guideLinesPositions;
    private int minFaciesLength;
    /**
     * Set on ACTION_DOWN. Later events measure their delay against it to filter taps.
     */
    private long descriptionGestureStart;
    private long descriptionGestureEnd;
    private EnumOrientation columnOrientation;
    private IFaciesController faciesController = DescriptiveModelControllerFactory.getInstance().newFaciesController();
    private IGrainSizeController grainSizeController = DescriptiveModelControllerFactory.getInstance()
            .newGrainSizeController();
    
    public GrainSizeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public GrainSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor builds the fixed paints. The model, direction and guide lines are set later
     * by setModel, onAttachedToWindow and onSizeChanged.
     */
    public GrainSizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = this.getResources();

        // Template paint (fill style, stroke width 3). The Paint copy constructor gives each
        // derived paint these settings before its own changes.
        Paint auxPaint = new Paint();
        auxPaint.setStyle(Paint.Style.FILL);
        auxPaint.setStrokeWidth(3.0f);
        sedGrainSizeAreaPaint = new Paint(auxPaint);
        sedGrainSizeAreaPaint.setColor(res.getColor(R.color.sedimentaryRockColor));
        igmeGrainSizeAreaPaint = new Paint(auxPaint);
        igmeGrainSizeAreaPaint.setColor(res.getColor(R.color.igneousMetamorphicRockColor));
        currentLithologyPaint = new Paint(auxPaint);
        grainSizeRightBorderPaint = new Paint(auxPaint);
        grainSizeRightBorderPaint.setStyle(Paint.Style.STROKE);
        grainSizeRightBorderPaint.setColor(Color.BLACK);
        grainSizeRightBorderPaint.setAntiAlias(false);
        faciesLenghtPaint.setColor(Color.RED);
        faciesLenghtPaint.setTextAlign(Paint.Align.LEFT);
        float textSize = 14.f;
        faciesLenghtPaint.setTextSize(textSize);
        faciesLenghtPaint.setTypeface(Typeface.MONOSPACE);
        faciesLenghtPaint.setFakeBoldText(true);
        faciesLenghtPaint.setAntiAlias(true);

        emptyIntervalPaint = new Paint(auxPaint);
        emptyIntervalPaint.setStyle(Paint.Style.STROKE);
        emptyIntervalPaint.setColor(Color.BLACK);
        emptyIntervalPaint.setAntiAlias(true);

        guideLinesPositions = null;
        grainSizeSelectionListeners = new HashSet<>();
    }
    
    /**
     * Attaches the facies right away, which sets up the attribute references and the area colour
     * that the other methods read.
     */
    public GrainSizeView(Context context, IFacies facies) {
        this(context);
        setModel(facies);
    }

    public void addGrainSizeSelectionPreviewListener(GrainSizeSelectionPreviewListener listener) {
        grainSizeSelectionListeners.add(listener);
    }

    @Override
    protected View getDataView() {
        return null;
    }
    
    /**
     * Registers this view with the facies, its grain-size and lithology attributes, and the
     * preferences. It reads modelGrainSize and modelLithology, so setModel must have been called
     * before the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        model.addPropertyChangeListener(this);
        UserPreferences prefs = UserPreferences.getInstance(getContext());
        prefs.addPreferenceChangeListener(this);
        direction = prefs.getDescriptionDirection();
        modelGrainSize.addPropertyChangeListener(this);
        modelLithology.addPropertyChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        model.removePropertyChangeListener(this);
        UserPreferences.getInstance(getContext()).removePreferenceChangeListener(this);
        modelGrainSize.removePropertyChangeListener(this);
        modelLithology.removePropertyChangeListener(this);
    }
    
    /**
     * The current state decides what is painted: the stored value, a preview, or nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        stateContext.drawGrainSize(canvas);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    
    /**
     * Only the description-direction key is handled. Other preference changes leave the view as it
     * is.
     */
    @Override
    public void onPreferenceChanged(String key) {
        UserPreferences prefs = UserPreferences.getInstance(getContext());
        if (prefs.KEY_DESCRIPTION_DIRECTION.equals(key)) {
            direction = prefs.getDescriptionDirection();
        }
    }

    /**
     * The guide lines depend on the width, so they are rebuilt first. The state is then picked
     * again so its update recomputes grainSizeArea against the new positions.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	guideLinesPositions = GrainSizeUtils.getGuideLinesPositions(w);
    	if (model != null) {
        	if (model.isEmpty()) {
        		updateEmptyInterval();
            } else {
	    		updateGrainSize();
	    	}
    	} else {
    		updateGrainSize();
    	}
    }

    /**
     * The result of the superclass is replaced by processEvent only while the view is selected.
     * When the view is not selected, touches never reach the states.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (isSelected()) {
            // informa que iniciou a descrição da linha
            getUIState().setDescribingGrainSize(true);

            // The flag set just above is cleared again in processEvent on ACTION_UP and
            // ACTION_CANCEL.
            handled = processEvent(event);
        }
        return handled;
    }

    /**
     * Grain-size changes rebuild the regular state. Rock-class and lithology changes only recolour
     * the bar. The empty flag switches between the empty-interval state and the grain-size states.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        String name = evt.getPropertyName();
        
        if ("GRAIN_SIZE_SET_DATA".equals(name)) {
            updateGrainSize();
        } else if ("GRAIN_SIZE_REMOVE_DATA".equals(name)) {
            updateGrainSize();
        } else if ("PROPERTY_FACIES_ROCK_CLASS".equals(name)) {
            updateGrainSizeAreaColor();
        } else if ("LITHOLOGY_SET_DATA".equals(name)) {
            updateGrainSizeAreaColor();
        } else if ("LITHOLOGY_REMOVE_DATA".equals(name)) {
            updateGrainSizeAreaColor();
        } else if ("PROPERTY_FACIES_EMPTY".equals(name)) {
            // The new value is expected to be a Boolean. True selects the empty-interval state,
            // and false lets updateGrainSize choose between EmptyState and GrainSizeRegularState.
            if (((Boolean)evt.getNewValue()).booleanValue()) {
                updateEmptyInterval();
            } else {
                updateGrainSize();
            }
        }
        
        
    }
    
    public void removeGrainSizeSelectionPreviewListener(GrainSizeSelectionPreviewListener listener) {
        grainSizeSelectionListeners.remove(listener);
    }
    
    /**
     * Looks up the grain-size and lithology attributes by name and casts them, so the facies has
     * to provide both with those types. Minimum interval length and orientation are copied from
     * the facies column at this point.
     */
    @Override
    public void setModel(IFacies model) {
        super.setModel(model);
        modelGrainSize = (IGrainSize) 
                model.getAttribute("Grain Size");
        modelLithology = (ILithology) 
                model.getAttribute("Lithology");
        updateGrainSizeAreaColor();
        minFaciesLength = model.getFaciesColumn().getMinimumIntervalLength();
        columnOrientation = model.getFaciesColumn().getOrientation();
    }
    
    /**
     * Clamps against the facies's own top and bottom measures instead of the visible window. It is
     * used when a split is applied on release.
     */
    private float adjustHeightToMinimumModelLength(float height) {
        int viewHeight = getMeasuredHeight();
        return adjustHeightToMinimumModelLength(height,
                                                model.getTopMeasure(),
                                                model.getBottomMeasure(),
                                                viewHeight);        
    }
    
	/**
	 * Returns the screen y unchanged, or the screen position of the nearest depth that still
	 * leaves minFaciesLength between the new limit and the facies edge where description ends.
	 * That edge is depthWindowMeasure for bottom-to-top and depthWindowTop for top-to-bottom, and
	 * the sign of the offset and of the comparison flips for non-descendant columns.
	 */
	private float adjustHeightToMinimumModelLength(float height, int depthWindowTop, int depthWindowMeasure, int viewHeight) {
		float limitY;
		boolean minimumReached;
		switch (direction) {
		case FROM_BOTTOM_TO_TOP:
			// Descendant, bottom-to-top: the limit may not go further than minFaciesLength before
			// depthWindowMeasure. A y beyond that screen position becomes limitY.
			if (EnumOrientation.DESCENDANT_COLUMN_TYPE.equals(columnOrientation)) {
				limitY = CoordinateConversion.depthToScreen(depthWindowMeasure - minFaciesLength, 
					                                            depthWindowTop,
					                                            depthWindowMeasure,
					                                            viewHeight);
				minimumReached = height > limitY;
			} else {
				limitY = CoordinateConversion.depthToScreen(depthWindowMeasure + minFaciesLength, 
	                    depthWindowTop,
	                    depthWindowMeasure,
	                    viewHeight);
				minimumReached = height < limitY;
			}
			break;
		case FROM_TOP_TO_BOTTOM:
			if (EnumOrientation.DESCENDANT_COLUMN_TYPE.equals(columnOrientation)) {
				limitY = CoordinateConversion.depthToScreen(depthWindowTop + minFaciesLength, 
					                                            depthWindowTop,
					                                            depthWindowMeasure,
					                                            viewHeight);
				minimumReached = height < limitY;
			} else {
				limitY = CoordinateConversion.depthToScreen(depthWindowTop - minFaciesLength, 
	        					depthWindowTop,
	        					depthWindowMeasure,
	        					viewHeight);
				minimumReached = height > limitY;
			}
			break;
		// Any direction other than the two handled ones raises an IllegalArgumentException, which
		// ends the gesture handling that called it.
		default:
			throw new IllegalArgumentException("Description direction not supported.");
		}
		return minimumReached ? limitY : height;
	}
	
	/**
	 * Depth counterpart of the method above: it clamps an integer depth against the facies's top
	 * or bottom measure, offset by minFaciesLength.
	 */
	private int adjustLimitToMinimumModelLength(int limit) {
		int minimumDepth;
		boolean minimumReached;
		switch (direction) {
		case FROM_BOTTOM_TO_TOP:
			if (EnumOrientation.DESCENDANT_COLUMN_TYPE.equals(columnOrientation)) {
				// Example: with bottom 1000 and minFaciesLength 50, the limit is 950. A depth of
				// 980 becomes 950, and 900 stays 900.
				minimumDepth = model.getBottomMeasure() - minFaciesLength;
				minimumReached = limit > minimumDepth;
			} else {
				minimumDepth = model.getBottomMeasure() + minFaciesLength;
				minimumReached = limit < minimumDepth;
			}
			
			break;
		case FROM_TOP_TO_BOTTOM:
			if (EnumOrientation.DESCENDANT_COLUMN_TYPE.equals(columnOrientation)) {
				minimumDepth = model.getTopMeasure() + minFaciesLength;
				minimumReached = limit < minimumDepth;
			} else {
				// Non-descendant, top-to-bottom: the minimum lies minFaciesLength below the top
				// measure numerically, so larger depths are clamped down to it.
				minimumDepth = model.getTopMeasure() - minFaciesLength;
				minimumReached = limit > minimumDepth;
			}
			
			break;
		default:
			throw new IllegalArgumentException("Description direction not supported.");
		}
		return minimumReached ? minimumDepth : limit;
	}
    
    /**
     * Clamps y to the view and snaps it to the edge where description ends. As a side effect it
     * records whether the snap happened, and x is returned as is.
     */
    private PointF adjustPoint(float x, float y) {
        // clamp y to the view height
        int viewHeight = getMeasuredHeight();
        y = Math.max(0, Math.min(y, viewHeight));
        boolean reachedLastFaciesLimit = false;
        switch (direction) {
        case FROM_BOTTOM_TO_TOP:
	    	// Bottom-to-top description ends at the top of the view. For example, y = 12 is within
	    	// 20 px, so it becomes 0 and the flag is set.
	    	if (y <= LAST_FACIES_GAP_PX) {
	    		reachedLastFaciesLimit = true;
	            y = 0;
	    	}
        	break;
        case FROM_TOP_TO_BOTTOM:
	    	// Top-to-bottom description ends at the bottom. With a view height of 500, any y of
	    	// 480 or more becomes 500.
	    	if (y >= viewHeight - LAST_FACIES_GAP_PX) {
	    		reachedLastFaciesLimit = true;
	    		y = getMeasuredHeight();
	    	}
        	break;
        default:
        	break;
        }
        
        // The flag is written on every call, so it always describes the latest touch point.
        isLastFaciesLimitReached = reachedLastFaciesLimit;
        
        return new PointF(x, y);
    }
    
    private void finishEmptyIntervalSelectionPreview() {
        fireOnEmptyIntervalSelectionPreviewFinished();
    }
    
    /**
     * Reports the grain size under x with the facies rock class. y is not used for this.
     */
    private void finishNewGrainSizeSelectionPreview(float x, float y) {
        GrainSizeHolder grainSize = getGrainSizeFromScreen(x);
        fireOnGrainSizeSelectionPreviewFinished(grainSize, model.getRockClass());
    }
    
	private void fireOnEmptyIntervalSelectionPreview() {
		for (GrainSizeSelectionPreviewListener listener: grainSizeSelectionListeners) {
			listener.onEmptyIntervalSelectionPreview();
		}
	}
	
	private void fireOnEmptyIntervalSelectionPreviewCanceled() {
		for (GrainSizeSelectionPreviewListener listener: grainSizeSelectionListeners) {
			listener.onEmptyIntervalSelectionPreviewCanceled();
		}
	}
	
	private void fireOnEmptyIntervalSelectionPreviewFinished() {
		for (GrainSizeSelectionPreviewListener listener: grainSizeSelectionListeners) {
			listener.onEmptyIntervalSelectionPreviewFinished();
		}
	}

    private void fireOnEmptyIntervalSelectionPreviewHide() {
        for (GrainSizeSelectionPreviewListener listener: grainSizeSelectionListeners) {
            listener.onEmptyIntervalSelectionPreviewHide();
        }
    }

	private void fireOnGrainSizeSelectionPreview(GrainSizeHolder grainSize, OntologyDefinedValueString rockClass) {
		for (GrainSizeSelectionPreviewListener listener: grainSizeSelectionListeners) {
			listener.onGrainSizeSelectionPreview(grainSize, rockClass);
		}
	}
	
	private void fireOnGrainSizeSelectionPreviewCanceled() {
		for (GrainSizeSelectionPreviewListener listener: grainSizeSelectionListeners) {
			listener.onGrainSizeSelectionPreviewCanceled();
		}
	}
	
	private void fireOnGrainSizeSelectionPreviewFinished(GrainSizeHolder grainSize, OntologyDefinedValueString rockClass) {
		for (GrainSizeSelectionPreviewListener listener: grainSizeSelectionListeners) {
			listener.onGrainSizeSelectionPreviewFinished(grainSize, rockClass);
		}
	}
	
	private void fireOnGrainSizeSelectionPreviewHide() {
		for (GrainSizeSelectionPreviewListener listener: grainSizeSelectionListeners) {
			listener.onGrainSizeSelectionPreviewHide();
		}
	}
	
	/**
	 * The rock class decides which value each guide line stands for, so the same x can map to
	 * different grain sizes for different facies.
	 */
	private GrainSizeHolder getGrainSizeFromScreen(float x) {
        OntologyDefinedValueString rockClassName = model.getRockClass();
        return GrainSizeUtils.convertGuideLineToGrainSize(getGuidelineIndex(x), rockClassName);
    }
    
    /**
     * Returns the index of the guide line nearest to x. On a tie the lower index wins, because the
     * comparison is strict, and an empty list gives -1. For example, with lines at 0, 40 and 80, x
     * = 55 gives index 1.
     */
    private int getGuidelineIndex(float x) {
        float minDifference = Float.MAX_VALUE;
        float diff;
        int index = -1;
        for (int i = 0; i < guideLinesPositions.size(); i++) {
            Float position = guideLinesPositions.get(i);
            diff = Math.abs(x - position);
            if (diff < minDifference) {
                minDifference = diff;
                index = i;
            }
        }
        return index;
    }
    
    private void hideEmptyIntervalSelectionPreview() {
        fireOnEmptyIntervalSelectionPreviewHide();
    }
    
    private void hideNewGrainSizeSelectionPreview() {
        fireOnGrainSizeSelectionPreviewHide();
    }

    /**
     * Snaps x to the nearest guide line so previews always end on a valid value.
     */
    private PointF mapPointToGuideline(float x, float y) {
        int index = getGuidelineIndex(x);
        float alignedx = guideLinesPositions.get(index);
        return new PointF(alignedx, y);
    }
    
    /**
     * The point is clamped once, then the action type decides which state call it triggers. Every
     * case except the default returns true, which keeps the gesture's following events coming to
     * this view.
     */
    private boolean processEvent(MotionEvent event) {
        boolean handled;

        // clamp y to the view and snap it to the last facies limit
        PointF p = adjustPoint(event.getX(), event.getY());
        float x = p.x;
        float y = p.y;

        // process event
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                descriptionGestureStart = System.currentTimeMillis();
                stateContext.doDownAction(x, y);
                handled = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                descriptionGestureEnd = System.currentTimeMillis();
                // Moves in the first 100 ms after down are ignored. For example, a move at 60 ms
                // is dropped and one at 120 ms is forwarded.
                if (descriptionGestureEnd - descriptionGestureStart >= DESCRIPTION_ACTION_TRIGGERING_TIME_MS) {
                    stateContext.doMoveAction(x, y);
                }

                handled = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                descriptionGestureEnd = System.currentTimeMillis();
                if (descriptionGestureEnd - descriptionGestureStart >= DESCRIPTION_ACTION_TRIGGERING_TIME_MS) {
                    stateContext.doUpAction(x, y);
                } else {
                    // For a short tap this tears down a preview still left from an earlier drag
                    // without applying anything. A regular state does nothing here.
                    stateContext.hidePreview();
                }

                handled = true;
                getUIState().setDescribingGrainSize(false);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                handled = true;
                getUIState().setDescribingGrainSize(false);

                // Preview states go back to their saved regular state and the listeners receive
                // the canceled event.
                stateContext.cancelPreview();
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        
        return handled;
    }
    
    /**
     * Converts the released y into a depth in the visible window, clamps it and rounds it to a
     * multiple of 10, then has the controller split the facies there and mark one part as empty.
     */
    private void requestNewEmptyInterval(float x, float y) {
    	IFacies model = this.model;
        UIState uiState = getUIState();
        
        Pair<Integer, Integer> visibleMeasures = 
                DepthUtils.getIntervalVisibleMeasures(model, 
                                                      uiState.getVisibleTopDepth(),
                                                      uiState.getVisibleBaseDepth());
        int depthWindowTop = visibleMeasures.getFirst();
        int depthWindowMeasure = visibleMeasures.getSecond();
        int viewHeight = getMeasuredHeight();
        
        float selectedDepth =  CoordinateConversion.screenToDepth(y, depthWindowTop, depthWindowMeasure, viewHeight);
        int roundedDepth = roundLimitToZeroEnding(adjustLimitToMinimumModelLength((int)selectedDepth));
		// True only for top-to-bottom description. It is passed to the controller with the split
		// depth.
		boolean isDescriptionInFacies = 
				direction == UserPreferences.DescriptionDirection.FROM_TOP_TO_BOTTOM;
         
        faciesController.splitAndSetEmptyInterval(model, roundedDepth, isDescriptionInFacies);
    }
    
    /**
     * Same depth path as requestNewEmptyInterval, plus the grain size of the guide line nearest to
     * x, which the controller applies when it splits the facies.
     */
    private void requestNewFacies(float x, float y) {
    	IFacies model = this.model;
        UIState uiState = getUIState();
        
        Pair<Integer, Integer> visibleMeasures = 
                DepthUtils.getIntervalVisibleMeasures(model, 
                                                      uiState.getVisibleTopDepth(),
                                                      uiState.getVisibleBaseDepth());
        int depthWindowTop = visibleMeasures.getFirst();
        int depthWindowMeasure = visibleMeasures.getSecond();
        int viewHeight = getMeasuredHeight();
        
        float selectedDepth =  CoordinateConversion.screenToDepth(y, depthWindowTop, depthWindowMeasure, viewHeight);
        int roundedDepth = roundLimitToZeroEnding(adjustLimitToMinimumModelLength((int)selectedDepth));
        int index = getGuidelineIndex(x);
        OntologyDefinedValueString rockClassOntoName = model.getRockClass();
        // The holder's pair supplies the value and its index, in the order the controller expects.
        Pair<OntologyDefinedValueString, Integer> supportedValue = 
                GrainSizeUtils.convertGuideLineToGrainSize(index, rockClassOntoName).getGrainSize(); 
        boolean isDescriptionInFacies = 
    			direction == UserPreferences.DescriptionDirection.FROM_TOP_TO_BOTTOM;
        
        faciesController.splitAndSetGrainSize(model, roundedDepth,
                supportedValue.getFirst(),
                supportedValue.getSecond(), isDescriptionInFacies);
    }
    
    /**
     * Does nothing when the facies is already an empty interval.
     */
    private void requestSetEmptyInterval() {
        if (!model.isEmpty()) {
            faciesController.setEmptyInterval(model, true);
        }
    }
    
    /**
     * Edits the whole facies. A guide line that maps to an empty interval marks the facies empty,
     * and any other line sets the grain size through the grain-size controller.
     */
    private void requestSetGrainSize(float x, float y) {
        GrainSizeHolder grainSize = getGrainSizeFromScreen(x);
            
        if (grainSize.isEmptyInterval()) {
            faciesController.setEmptyInterval(model, true);
        } else {
            Pair<OntologyDefinedValueString, Integer> supportedValue =
                    grainSize.getGrainSize();

            grainSizeController.setGrainSize(model,
                                             modelGrainSize,
                                             supportedValue.getFirst(),
                                             supportedValue.getSecond());
        }
    }

    /**
     * Rounds half up to the nearest multiple of 10 through a float division. For example, 1234
     * gives 1230, 1235 gives 1240, and -15 gives -10.
     */
    private static final int roundLimitToZeroEnding(int limit) {
        float rst = limit / 10.f;
        rst = Math.round(rst);
        limit = (int)rst * 10;
        return limit;
    }
    
    private void showEmptyIntervalSelectionPreview(float x, float y) {
        fireOnEmptyIntervalSelectionPreview();
    }
    
    /**
     * The preview covers the full view height from the top down to the bottom, and its right edge
     * snaps to a guide line.
     */
    private void showNewEmptyIntervalPreview(float x, float y) {
        PointF adjusted = mapPointToGuideline(x, y);
        float right = adjusted.x;
        int bottom = getMeasuredHeight();
        newGrainSizePreviewArea.set(0,
                                    0,
                                    (int)right,
                                    bottom);
        invalidate();
    }
    
    /**
     * Only the part the split would create is covered. With a view height of 400, top padding 10
     * and y = 150, bottom-to-top gives the rectangle from 160 to 400, and top-to-bottom gives the
     * rectangle from 10 to 150.
     */
    private void showNewFaciesPreview(float x, float y) {
        PointF adjusted = mapPointToGuideline(x, y);
        float right = adjusted.x;
        int topPos = (direction == UserPreferences.DescriptionDirection.FROM_BOTTOM_TO_TOP) ? (int)adjusted.y : 0;
        int bottomPos = (direction == UserPreferences.DescriptionDirection.FROM_BOTTOM_TO_TOP) ? getMeasuredHeight() : (int)adjusted.y;
        int topPadding = getPaddingTop();
        newFaciesPreviewArea.set(0,
        							topPos + topPadding,
                                    (int)right,
                                    bottomPos);
        invalidate();
    }
    
    /**
     * The preview covers the full height starting at y = 1, and its right edge snaps to the guide
     * line nearest to x.
     */
    private void showNewGrainSizePreview(float x, float y) {
        PointF adjusted = mapPointToGuideline(x, y);
        float right = adjusted.x;
        int bottom = getMeasuredHeight();
        newGrainSizePreviewArea.set(0,
                                    1,
                                    (int)right,
                                    bottom);
        invalidate();
    }
    
    private void showNewGrainSizeSelectionPreview(float x, float y) {
        GrainSizeHolder grainSize = getGrainSizeFromScreen(x);
        fireOnGrainSizeSelectionPreview(grainSize, model.getRockClass());
    }

    /**
     * Ignored until onSizeChanged has built the guide lines, since the state's update reads them.
     * onSizeChanged calls this again later.
     */
    private void updateEmptyInterval() {
    	if (guideLinesPositions != null) {
	        stateContext.setState(new EmptyIntervalRegularState());
	        stateContext.update();
    	}
	}
    
    /**
     * Picks EmptyState when the attribute holds no value and GrainSizeRegularState otherwise.
     * Moving between regular states leaves previousRegularState unchanged.
     */
    private void updateGrainSize() {
    	if (guideLinesPositions != null) {
	    	if (modelGrainSize.isEmpty()) {
	            stateContext.setState(new EmptyState());	
	        } else {
	        	stateContext.setState(new GrainSizeRegularState());
	        }
	    	
	        stateContext.update();
    	}
    }
    
    /**
     * Lithology colour takes precedence. Its ARGB value is written into the shared
     * currentLithologyPaint, and the rock-class colour is used only when no lithology is set.
     */
    private void updateGrainSizeAreaColor() {
        if (modelLithology.isEmpty()) {
            updateRockClassColor();
        } else {
            IOntologyColorValue color = modelLithology.getData().getColor();
            currentLithologyPaint.setColor(color.getARGB().intValue());
            currentGrainSizeAreaPaint = currentLithologyPaint;
        }
        invalidate();
    }
    
    /**
     * Rock classes that are neither sedimentary nor igneous-metamorphic leave
     * currentGrainSizeAreaPaint as it was.
     */
    private void updateRockClassColor() {
        OntologyDefinedValueString rockClass = model.getRockClass();
        if (GrainSizeUtils.isSedimentaryRock(rockClass)) {
            currentGrainSizeAreaPaint = sedGrainSizeAreaPaint;
        } else if (GrainSizeUtils.isIgneousMetamorphicRock(rockClass)) {
            currentGrainSizeAreaPaint = igmeGrainSizeAreaPaint;
        }
    }
    
}
