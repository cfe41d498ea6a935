package com.ixtedor.strataledge.gui.column;

import android.view.MotionEvent;

/*
 * Handles multi-touch and single drag gestures.
 * Generally follows the event handling of Android's ScaleGestureDetector.
 * Works on the 2d screen (up/down, left/right).
 * This detector detects pinch and scroll gestures and reports them to a listener.
 */

public class NavigationGestureDetector {

    // gesture modes are set on the abs values of vertical span OR horizontal span that at least 1 pointer has moved from its original location.
    // Callbacks are called while in those modes.
    public enum GestureMode {

        // no gesture detected yet
        MODE_NONE,
        // 2 fingers are down, differs from NONE, as it has to be set after both fingers are moving from (and away) initial location
        MODE_PINCH,
        // top finger is held, bottom finger is moving; resets on release of a finger
        MODE_PINCH_FIXED_TOP,
        // bottom finger is held, top finger is moving; resets on release of a finger
        MODE_PINCH_FIXED_BOTTOM,
        // one finger, or two fingers moving in the same direction
        MODE_VERTICAL_SCROLL,
        // only 1 finger is present
        MODE_HORIZONTAL_SCROLL
    }

    /**
     * No-op adapter: every callback returns false, so events count as unconsumed; subclasses
     * override only the gestures they handle.
     */
    public static class DefaultNavigationGestureListener implements NavigationGestureListener {
        @Override
        public boolean onBottomFixedPinch(float focusY, float scale) {
            return false;
        }

        @Override
        public void onFinishHorizontalScroll() {

        }

        @Override
        public boolean onHorizontalScroll(float distance, int orientation) {
            return false;
        }

        @Override
        public boolean onPinch(float focusY, float scale) {
            return false;
        }

        @Override
        public boolean onTopFixedPinch(float focusY, float scale) {
            return false;
        }

        @Override
        public boolean onVerticalScroll(float distance, int orientation) {
            return false;
        }
    }

    /**
     * Movement must exceed this strictly; a span of exactly 2 matches neither the < nor the >
     * tests in detectGesture, so no pinch branch fires.
     */
    private static final int MIN_POINTER_SPAN = 2;

    private static final int MIN_POINTER_SPAN_SCROLL = 2;

    // raw x and y
    private class PointerValues{
        // defaults of all are zero
        PointerValues(){
            // Only the span and direction fields are zeroed here; the coordinate objects are
            // cleared separately in reset().
            clear();
        }

        // used for pinch handling
        float p0OrigVerticalSpanAbs, p1OrigVerticalSpanAbs, p0OrigVerticalDirection, p1OrigVerticalDirection;
        // used for scroll handling
        float pointerOrigVerticalSpanAbs, pointerOrigHorizontalSpanAbs;

        MotionEvent.PointerCoords prevCoordP = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords prevCoordP0 = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords prevCoordP1 = new MotionEvent.PointerCoords();

        MotionEvent.PointerCoords currCoordP0 = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords currCoordP1 = new MotionEvent.PointerCoords();

        MotionEvent.PointerCoords currCoordP = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords origCoordP = new MotionEvent.PointerCoords();


        MotionEvent.PointerCoords origCoordP0 = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords origCoordP1 = new MotionEvent.PointerCoords();

        private void clear(){
            p0OrigVerticalDirection = 0;
            p0OrigVerticalSpanAbs = 0;

            p1OrigVerticalDirection = 0;
            p1OrigVerticalSpanAbs = 0;

            pointerOrigHorizontalSpanAbs = 0;
            pointerOrigVerticalSpanAbs = 0;
        }

    }

    private final PointerValues ptrValues;
    private GestureMode gestureMode;
    private boolean inProgress;
    private NavigationGestureListener listener;

    // pointer identifier for first pointer
    private int currP0;
    // pointer identifier for second pointer
    private int currP1;
    // pointer identifier for current (first) pointer (single down gesture)
    private int currP;

    public NavigationGestureDetector(NavigationGestureListener listener) {

        this.listener = listener;

        // INVALID_POINTER_ID (-1) means no pointer tracked, the same value findPointerIndex returns
        // when an id is absent.
        this.currP0 = MotionEvent.INVALID_POINTER_ID;
        this.currP1 = MotionEvent.INVALID_POINTER_ID;
        this.currP = MotionEvent.INVALID_POINTER_ID;

        this.gestureMode = GestureMode.MODE_NONE;

        this.ptrValues = new PointerValues();
        this.inProgress = false;
    }

    public GestureMode getMode() {
        return this.gestureMode;
    }
    public boolean isInProgress() { return this.inProgress; }

    public boolean onTouchEvent(MotionEvent event) {

        /*
        ACTION_DOWN          0
        ACTION_UP            1
        ACTION_MOVE          2
        ACTION_CANCEL        3
        ACTION_POINTER_DOWN  5
        ACTION_POINTER_UP    6
        getActionIndex()
        - Returns the index of the pointer associated with the action in getAction().
        - The index is encoded in the ACTION_POINTER_DOWN or ACTION_POINTER_UP actions.
        This value is undefined for all other actions including ACTION_DOWN and ACTION_UP.
       */

        boolean consumed = false;

        // ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN/UP match for any
        // finger index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN -> {

                // when pointer down, we get pointer id and coordinates of first pointer. They can be used to calculate scroll (when moving)

                // first pointer is down
                // current primary gesture is pair of pointer...
                this.currP0 = event.getPointerId(0);
                // may also be the current
                this.currP = event.getPointerId(0);

                // get present coordinates
                final int pptr = event.findPointerIndex(currP);
                // The origin is copied at touch-down so single-pointer scroll spans are measured
                // from where the finger first landed.
                event.getPointerCoords(pptr, ptrValues.currCoordP);
                ptrValues.origCoordP.copyFrom(ptrValues.currCoordP);
            }
            // The pointer count includes the finger just landing, so < 3 accepts only the second
            // finger; a third finger is ignored here.
            case MotionEvent.ACTION_POINTER_DOWN  -> {

                // Gesture doesn't begin until we have two fingers down
                // current_P1 will always hold the position of the last pressed finger,
                // current_P0 holds the first finger.
                if (event.getPointerCount() < 3) {
                    // set present coordinates. We can safely use current pointer ids and must find appropriate index on each callback, to ensure different ordering does
                    // not interrupt us

                    // we only have index of current action change here...
                    final int ptr0 = event.findPointerIndex(this.currP0);

                    // if index of active P0 is missing, it changed meanwhile
                    if (ptr0 == -1) {
                        reset();
                        break;
                    }

                    // Both origins restart when the second finger lands, so pinch thresholds are
                    // measured from this moment, not from the first touch.
                    event.getPointerCoords(ptr0, ptrValues.currCoordP0);
                    ptrValues.origCoordP0.copyFrom(ptrValues.currCoordP0);
                    // the single-pointer step restarts, so no stale distance is reported
                    ptrValues.prevCoordP.copyFrom(ptrValues.currCoordP);

                    // set P1 identifier and get coordinates from index.
                    this.currP1 = event.getPointerId(event.getActionIndex());
                    event.getPointerCoords(event.getActionIndex(), ptrValues.currCoordP1);
                    ptrValues.origCoordP1.copyFrom(ptrValues.currCoordP1);

                    // Only a second finger or a single-pointer move sets inProgress; ACTION_DOWN
                    // alone does not start analysis.
                    this.inProgress = true;
                    consumed = true;
                }

            }
            case MotionEvent.ACTION_POINTER_UP -> {
                // The count still includes the lifting finger, so this handles only the
                // two-to-one-finger transition.
                if (event.getPointerCount() < 3) {
                    // If the finger released is the first one, the current_P1 (last pressed finger) will take its place.
                    if (event.getPointerId(event.getActionIndex()) == this.currP0) {
                        // First finger lifted, use P1 (last finger down) as primary
                        this.currP0 = this.currP1;
                        // The remaining finger's current and origin data move into the P0 slot so
                        // it keeps being tracked as P0.
                        ptrValues.currCoordP0.copyFrom(ptrValues.currCoordP1);
                        ptrValues.origCoordP0.copyFrom(ptrValues.origCoordP1);
                    }
                    // the remaining finger does not continue as a single scroll
                    this.currP = MotionEvent.INVALID_POINTER_ID;
                    // Ends the gesture so the next event starts again from MODE_NONE with
                    // inProgress false.
                    this.finishCurrentGesture();
                }
            }
            case MotionEvent.ACTION_MOVE -> {
                // move to new location for active first pointer (single touch x = 0) OR P0 = 0 and P1 = next indexes of active pointers
                // (async pointer id change by release of top third pointer) is handled (gesture is cancelled in this case)

                if (event.getPointerCount() > 1) {
                    // When 2 fingers are used, use P0 and P1 to calculate gesture.

                    // When pointer is released and reassigned, this will be -1 here
                    final int ptr0 = event.findPointerIndex(this.currP0),
                            ptr1 = event.findPointerIndex(this.currP1);
                    if (ptr0 == -1 || ptr1 == -1) {
                        reset();
                        break;
                    }

                    // get previous raw pointer coordinate...
                    ptrValues.prevCoordP0.copyFrom(ptrValues.currCoordP0);
                    // Previous values must be saved before the current ones are overwritten, or
                    // every delta becomes zero.
                    ptrValues.prevCoordP1.copyFrom(ptrValues.currCoordP1);
                    event.getPointerCoords(ptr0, ptrValues.currCoordP0);
                    event.getPointerCoords(ptr1, ptrValues.currCoordP1);
                    // a vertical scroll with two fingers follows P0
                    if (this.gestureMode == GestureMode.MODE_VERTICAL_SCROLL) {
                        ptrValues.prevCoordP.copyFrom(ptrValues.prevCoordP0);
                        ptrValues.currCoordP.copyFrom(ptrValues.currCoordP0);
                    }

                } else if (event.getPointerCount() == 1) {
                    // no other pointer is pressed
                    if (this.currP == MotionEvent.INVALID_POINTER_ID || (this.currP > 0)) { // pointer index is 0 always for single touch
                        // The single-pointer path only runs for pointer id 0, which is then used
                        // directly as the index.
                        reset();
                        break;
                    }
                    // additional check disallows scroll when multi touch occurred...
                    // the pointer id is 0 here and is used as index directly
                    final int ptr = this.currP;

                    // get previous raw pointer coordinate...
                    ptrValues.prevCoordP.copyFrom(ptrValues.currCoordP);
                    event.getPointerCoords(ptr, ptrValues.currCoordP);
                    // single gesture begins always if ACTION_DOWN is pushed and pointer id is 0
                    inProgress = true;
                    consumed = true;

                }
            }

            // The finish callback runs before reset so it still sees MODE_HORIZONTAL_SCROLL.
            case MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                this.finishCurrentGesture();
                // no pointer is captured anymore, reset the state
                reset();
            }
            default -> {}
        }


        // When in progress, the listener's answer replaces any consumed flag set above; in
        // MODE_NONE the result is false.
        if(this.inProgress) {
            final PointerValues pv = prepareGesture();
            detectGesture(pv);
            consumed = consumeGesture(pv);
        }

        return consumed;

    }

    /**
     * Only horizontal scroll has an end callback; every other mode just drops back to MODE_NONE.
     */
    private void finishCurrentGesture() {
        switch (this.gestureMode) {
            case MODE_HORIZONTAL_SCROLL -> {
                listener.onFinishHorizontalScroll();
            }
        }

        this.gestureMode = GestureMode.MODE_NONE;
        this.inProgress = false;
    }


    private boolean consumeGesture(final PointerValues pv) {

        boolean consumed = false;

        switch (this.gestureMode) {

            case MODE_PINCH -> {

                // a pinch was detected, we have to inform listener
                // if span is zero (two fingers on same line in the beginning), this leads to scale by infinity.
                final float focusY = (pv.currCoordP0.y + pv.currCoordP1.y) / 2;
                // Both spans use the current focus. Example: P0 prev y=100, curr y=90, P1 curr
                // y=310 give focus 200, spans 100 and 110, scale 1.1.
                final float prevVerticalSpan = Math.abs(pv.prevCoordP0.y - focusY);
                final float currVerticalSpan = Math.abs(pv.currCoordP0.y - focusY);
                final float scale = currVerticalSpan / prevVerticalSpan;

                consumed = listener.onPinch(focusY, scale);
            }

            case MODE_VERTICAL_SCROLL -> {

                 // when single scroll is detected, use only this pointer; sign of distance is +1 for down scroll, -1 for scroll up

                final float distance = pv.currCoordP.y - pv.prevCoordP.y;
                // The listener gets a non-negative magnitude plus a sign. Example: y 50 to 47
                // gives distance 3, orientation -1.
                final int orientation = (int) Math.signum(distance);
                final float distanceAbs = Math.abs(distance);
                consumed = listener.onVerticalScroll(distanceAbs, orientation);

            }
            case MODE_HORIZONTAL_SCROLL ->  {

                // when single scroll is detected, use only this pointer; sign of distance is +1 for right scroll, -1 for scroll left

                final float distance = pv.currCoordP.x - pv.prevCoordP.x;
                final int orientation = (int) Math.signum(distance);
                final float distanceAbs = Math.abs(distance);
                consumed = listener.onHorizontalScroll(distanceAbs, orientation);
            }
            case MODE_NONE -> {
                // ignore
            }
            case MODE_PINCH_FIXED_TOP -> {

                // top finger is current_P0 and bottom finger is current_P1
                // top pointer is the focus, scale follows the bottom pointer
                final float focusY = pv.currCoordP0.y;
                // The top pointer is the anchor, so only the bottom pointer's movement changes the
                // scale.
                final float prevVerticalSpan = Math.abs(focusY - pv.prevCoordP1.y);
                final float currVerticalSpan = Math.abs(focusY - pv.currCoordP1.y);
                final float scale = currVerticalSpan / prevVerticalSpan;

                consumed = listener.onTopFixedPinch(focusY, scale);
            }
            case MODE_PINCH_FIXED_BOTTOM -> {

                // top finger is current_P0 and bottom finger is current_P1
                // bottom pointer is the focus, scale follows the top pointer
                final float focusY = pv.currCoordP1.y;
                // The bottom pointer is the anchor, so only the top pointer's movement changes the
                // scale.
                final float prevVerticalSpan = Math.abs(pv.prevCoordP0.y - focusY);
                final float currVerticalSpan = Math.abs(pv.currCoordP0.y - focusY);
                final float scale = currVerticalSpan /prevVerticalSpan;

                consumed = listener.onBottomFixedPinch(focusY, scale);
            }
        }

        return consumed;
    }

    /**
     * Modes are decided from distances to the origins, not from per-event deltas, so slow movement
     * still accumulates past the threshold.
     */
    private void detectGesture(final PointerValues pv) {

        // distances and directions of the pointers from their original locations
        final float p0OrigVerticalSpanAbs = pv.p0OrigVerticalSpanAbs, p0OrigVerticalDirection = pv.p0OrigVerticalDirection,
                p1OrigVerticalSpanAbs = pv.p1OrigVerticalSpanAbs, p1OrigVerticalDirection = pv.p1OrigVerticalDirection,
                pointerOrigHorizontalSpanAbs = pv.pointerOrigHorizontalSpanAbs, pointerOrigVerticalSpanAbs = pv.pointerOrigVerticalSpanAbs;

        // MODE_PINCH and both scroll modes have no case, so once entered they last until the
        // gesture is finished or reset.
        switch(gestureMode){
            // Checks run in priority order: fixed-top pinch, then fixed-bottom, then full pinch,
            // then vertical, then horizontal scroll. A diagonal drag past both thresholds becomes
            // vertical.
            case MODE_NONE -> {
                // looking for initial change of mode
                if( (p0OrigVerticalSpanAbs < MIN_POINTER_SPAN) && (p1OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p0OrigVerticalDirection == 0) && (p1OrigVerticalDirection != 0) )
                    this.gestureMode = GestureMode.MODE_PINCH_FIXED_TOP;
                // if top pointer moved, bottom is fixed
                else if( (p0OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p1OrigVerticalSpanAbs < MIN_POINTER_SPAN) && (p0OrigVerticalDirection != 0) && (p1OrigVerticalDirection == 0) )
                    this.gestureMode = GestureMode.MODE_PINCH_FIXED_BOTTOM;
                else if( (p0OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p1OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p0OrigVerticalDirection != p1OrigVerticalDirection) )
                    this.gestureMode = GestureMode.MODE_PINCH;
                else if (pointerOrigVerticalSpanAbs > MIN_POINTER_SPAN_SCROLL )
                    this.gestureMode = GestureMode.MODE_VERTICAL_SCROLL;
                else if (pointerOrigHorizontalSpanAbs > MIN_POINTER_SPAN_SCROLL )
                    this.gestureMode = GestureMode.MODE_HORIZONTAL_SCROLL;
                // else: pointers didn't move far enough yet, no mode change
            }
            // A fixed pinch upgrades once the anchored finger also moves: opposite directions give
            // a full pinch, the same direction gives vertical scroll.
            case MODE_PINCH_FIXED_BOTTOM ->  {
                // in this case we used fingers 0 and 1 for pinch
                if( (p0OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p1OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p0OrigVerticalDirection != p1OrigVerticalDirection) )
                    this.gestureMode = GestureMode.MODE_PINCH;
                else if( (p0OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p1OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p0OrigVerticalDirection == p1OrigVerticalDirection) )
                    this.gestureMode = GestureMode.MODE_VERTICAL_SCROLL;
            }
            case MODE_PINCH_FIXED_TOP ->  {
                if( (p0OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p1OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p0OrigVerticalDirection != p1OrigVerticalDirection) )
                    this.gestureMode = GestureMode.MODE_PINCH;
                else if( (p0OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p1OrigVerticalSpanAbs > MIN_POINTER_SPAN) && (p0OrigVerticalDirection == p1OrigVerticalDirection) )
                    this.gestureMode = GestureMode.MODE_VERTICAL_SCROLL;
            }
        }
    }


    // called at the end of each motion event, returns prepared pointer data with 0 as top and 1 as bottom pointer
    private PointerValues prepareGesture() {

        // we may have swapped
        MotionEvent.PointerCoords currCoordP0 = ptrValues.currCoordP0;
        // These are references to the live objects, not copies; the swap below only changes which
        // one the returned snapshot calls top.
        MotionEvent.PointerCoords currCoordP1 = ptrValues.currCoordP1;
        MotionEvent.PointerCoords prevCoordP0 = ptrValues.prevCoordP0;
        MotionEvent.PointerCoords prevCoordP1 = ptrValues.prevCoordP1;

        MotionEvent.PointerCoords origCoordP0 = ptrValues.origCoordP0;
        MotionEvent.PointerCoords origCoordP1 = ptrValues.origCoordP1;

        // swap if the first pointer is below the second one... for pinching we ensure that 0 is top, 1 is bottom
        if( currCoordP0.y > currCoordP1.y ){
            // first finger is lower than second finger
            // swap all to ensure that 0 is top, 1 is bottom
            currCoordP1 = ptrValues.currCoordP0;
            // ptrValues keeps arrival order, so this top/bottom ordering is recomputed on every
            // event.
            currCoordP0 = ptrValues.currCoordP1;
            prevCoordP1 = ptrValues.prevCoordP0;
            prevCoordP0 = ptrValues.prevCoordP1;
            // we must swap any data related to particular finger too
            origCoordP0 = ptrValues.origCoordP1;
            origCoordP1 = ptrValues.origCoordP0;
        }

        // A fresh snapshot per event; its coordinate fields are then pointed at the shared
        // ptrValues objects.
        final PointerValues pv = new PointerValues();

        pv.p0OrigVerticalDirection = ptrValues.p0OrigVerticalDirection;
        pv.p0OrigVerticalSpanAbs = ptrValues.p0OrigVerticalSpanAbs;

        pv.p1OrigVerticalDirection = ptrValues.p1OrigVerticalDirection;
        pv.p1OrigVerticalSpanAbs = ptrValues.p1OrigVerticalSpanAbs;

        pv.pointerOrigHorizontalSpanAbs = ptrValues.pointerOrigHorizontalSpanAbs;
        pv.pointerOrigVerticalSpanAbs = ptrValues.pointerOrigVerticalSpanAbs;

        pv.currCoordP0 = currCoordP0;
        pv.prevCoordP0 = prevCoordP0;
        pv.currCoordP1 = currCoordP1;
        pv.prevCoordP1 = prevCoordP1;

        pv.currCoordP = ptrValues.currCoordP;
        pv.origCoordP = ptrValues.origCoordP; // the location of 1st pointer, when single pointer touched

        pv.origCoordP0 = origCoordP0;
        pv.origCoordP1 = origCoordP1;

        pv.prevCoordP = ptrValues.prevCoordP;

        // fetch the data now
        final float deltap0 = pv.currCoordP0.y - origCoordP0.y, deltap1 = pv.currCoordP1.y - origCoordP1.y;
        // Example: top stays at y=100 and bottom moves from 300 to 304. Spans are 0 and 4,
        // directions 0 and +1, so detectGesture picks MODE_PINCH_FIXED_TOP.
        pv.p0OrigVerticalSpanAbs = Math.abs(deltap0);
        pv.p1OrigVerticalSpanAbs = Math.abs(deltap1);

        // get directions...
        pv.p0OrigVerticalDirection = (pv.p0OrigVerticalSpanAbs == 0) ? 0 : (int) Math.signum(deltap0);
        // The direction is -1, 0 or +1 stored as a float. It is 0 only for zero movement, so a
        // fixed finger must not have moved at all vertically.
        pv.p1OrigVerticalDirection =  (pv.p1OrigVerticalSpanAbs == 0)  ? 0 : (int) Math.signum(deltap1);

        // get coordinates of single pointer
        // distances from original x/y (not x/y of other pointer)
        pv.pointerOrigVerticalSpanAbs = Math.abs(pv.currCoordP.y - pv.origCoordP.y);
        // These use only the single-pointer coordinates, which follow the single finger, or P0
        // during a two-finger vertical scroll.
        pv.pointerOrigHorizontalSpanAbs = Math.abs(pv.currCoordP.x - pv.origCoordP.x);

        return pv;
    }

    /**
     * Clears pointer ids, coordinates and mode; inProgress is left to finishCurrentGesture.
     */
    private void reset() {
        this.currP = MotionEvent.INVALID_POINTER_ID;
        this.currP0 = MotionEvent.INVALID_POINTER_ID;
        this.currP1 = MotionEvent.INVALID_POINTER_ID;

        ptrValues.origCoordP.clear();
        ptrValues.origCoordP0.clear();
        ptrValues.origCoordP1.clear();

        ptrValues.currCoordP.clear();
        ptrValues.currCoordP0.clear();
        ptrValues.currCoordP1.clear();

        ptrValues.prevCoordP.clear();
        ptrValues.prevCoordP0.clear();
        ptrValues.prevCoordP1.clear();

        this.gestureMode = GestureMode.MODE_NONE;
    }

    /**
     * scale is current span over previous span, so values above 1 mean the fingers are spreading;
     * distance is a magnitude and orientation is -1, 0 or +1.
     */
    public interface NavigationGestureListener {

        // callbacks when view is pinched, with focus y and scale factor
        boolean onBottomFixedPinch(float focusY, float scale);
        boolean onTopFixedPinch(float focusY, float scale);
        boolean onPinch(float focusY, float scale);

        void onFinishHorizontalScroll();
        boolean onHorizontalScroll(float distance, int orientation);
        boolean onVerticalScroll(float distance, int orientation);
    }

}
