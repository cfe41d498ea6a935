/*
 * Animates a boundary between two facies in a column as it slides from an old depth to a new one.
 * When an animation starts, the view works out how the boundary moves relative to the visible
 * depth window. It then records clamped pixel edges for the facies above and below, and the child
 * views that show them. On each animation step it converts the current depth to a pixel row and
 * measures and lays out those two children with EXACTLY specs so that they meet at that row.
 * Depending on the case, it creates or removes a child once its facies enters or leaves the view.
 * It registers for these callbacks only while attached to a window.
 */
package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.gui.animation.AnimationManager;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.CoordinateConversion;

import java.beans.PropertyChangeEvent;

public class FaciesColumnAdapterView<ADAPTER extends FaciesColumnAdapter> extends DefaultIntervalColumnAdapterView<IFacies, IFaciesColumn, ADAPTER> implements AnimationManager.LimitSlideAnimationListener {
  public enum LimitSlideAnimationType {
    NONE,
    TRANSLATING,
    ENTERING_TOP,
    ENTERING_BOTTOM,
    LEAVING_TOP,
    LEAVING_BOTTOM
  }
  
  /**
   * Per-animation state. onLimitSlideAnimationInit writes it and each onLimitSlideAnimationUpdated
   * call reads it, so an update assumes init has run for the same animation.
   */
  private static class LimitSlideAnimationHandler implements IUIStateChanger {
    /**
     * Chosen once at init. NONE makes update and end skip all child work.
     */
    private LimitSlideAnimationType animationType;
    /**
     * May be null, or set to null mid-animation, in the entering and leaving cases.
     */
    private View lowerView;
    private View upperView;
    /**
     * Pixel rows after clamping to the view: topMeasure is at least 0 and bottomMeasure is at most
     * getHeight().
     */
    private int bottomMeasure;
    private int topMeasure;
    /**
     * Despite the names, these hold the visible top and base depths taken at init. Updates convert
     * depth to pixels with the same window that init used.
     */
    private int visibleBottomMeasure;
    private int visibleTopMeasure;

    private UIState uiState;
    
    @Override
    public UIState getUIState() {
      return uiState;
    }

    @Override
    public void setUIState(UIState newUIState) {
      uiState = newUIState;
    }
  }

  /**
   * Datos utilizados en las animaciones de deslizamiento de los límites
   */
  private final LimitSlideAnimationHandler limitSlideAnimationHandler = new LimitSlideAnimationHandler();

  public FaciesColumnAdapterView(Context pContext) {
    this(pContext, null);
  }

  public FaciesColumnAdapterView(Context pContext, AttributeSet pAttributeSet) {
    this(pContext, pAttributeSet, 0);
  }

  public FaciesColumnAdapterView(Context pContext, AttributeSet pAttributeSet, int pDefaultStyle) {
    super(pContext, pAttributeSet, pDefaultStyle);
  }

  @Override
  protected void onChildAdded(AttributeView<IFacies> pAttributeView) {
  }

  @Override
  protected void onChildRemoved(AttributeView<IFacies> pAttributeView) {
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with the removal in onDetachedFromWindow, so a detached view gets no slide callbacks.
    getUIState().addLimitsAnimationListener(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getUIState().removeLimitsAnimationListener(this);
  }

  @Override
  public void onLimitSlideAnimationCanceled(AnimationManager.LimitSlideAnimationHolder pLimitSlideAnimationHolder) {
    // No implementation
  }

  @Override
  public void onLimitSlideAnimationEnded(AnimationManager.LimitSlideAnimationHolder pLimitSlideAnimationHolder) {
    // Only NONE leaves the view as it is; every moving case forces a final redraw.
    switch (limitSlideAnimationHandler.animationType) {
      case NONE:
        // Do nothing
        break;
      default:
        invalidate();
        break;
    }
  }

  @Override
  public void onLimitSlideAnimationInit(AnimationManager.LimitSlideAnimationHolder pLimitSlideAnimationHolder) {
    final int oldDepth = pLimitSlideAnimationHolder.getOldDepth();
    final int newDepth = pLimitSlideAnimationHolder.getNewDepth();
    final UIState uiState = getUIState();
    final int visibleTopDepth = uiState.getVisibleTopDepth();
    final int visibleBaseDepth = uiState.getVisibleBaseDepth();
    limitSlideAnimationHandler.visibleTopMeasure = visibleTopDepth;
    limitSlideAnimationHandler.visibleBottomMeasure = visibleBaseDepth;

    // Each end of the move is tested against the visible depth window. A move that stays outside
    // on both ends falls to NONE.
    final boolean oldPointWasInsideTheInterval = CoordinateConversion.isDepthInsideInterval(oldDepth, visibleTopDepth, visibleBaseDepth);
    final boolean newPointIsInsideTheInterval = CoordinateConversion.isDepthInsideInterval(newDepth, visibleTopDepth, visibleBaseDepth);
    final boolean enteringVisibleInterval = !oldPointWasInsideTheInterval && newPointIsInsideTheInterval;
    final boolean outsideVisibleInterval = oldPointWasInsideTheInterval && !newPointIsInsideTheInterval;
    final boolean translatingInsideVisibleInterval = oldPointWasInsideTheInterval && newPointIsInsideTheInterval;

    if (enteringVisibleInterval || outsideVisibleInterval || translatingInsideVisibleInterval) {
      if (translatingInsideVisibleInterval) {
        limitSlideAnimationHandler.animationType = LimitSlideAnimationType.TRANSLATING;
      }
      else if (enteringVisibleInterval) {
        // Example: old depth 50 outside and new depth 120 inside gives ENTERING_TOP because the
        // depth grows. The reverse direction gives ENTERING_BOTTOM.
        if (oldDepth < newDepth) {
          limitSlideAnimationHandler.animationType = LimitSlideAnimationType.ENTERING_TOP;
        }
        else {
          limitSlideAnimationHandler.animationType = LimitSlideAnimationType.ENTERING_BOTTOM;
        }
      }
      else if (outsideVisibleInterval) {
        // The leaving cases mirror this: a shrinking depth leaves through the top, any other
        // change leaves through the bottom.
        if (newDepth < oldDepth) {
          limitSlideAnimationHandler.animationType = LimitSlideAnimationType.LEAVING_TOP;
        }
        else {
          limitSlideAnimationHandler.animationType = LimitSlideAnimationType.LEAVING_BOTTOM;
        }
      }
    }
    else {
      limitSlideAnimationHandler.animationType = LimitSlideAnimationType.NONE;
    }

    IFacies upperBoundaryChild = pLimitSlideAnimationHolder.getTopFacies();
    IFacies lowerBoundaryChild = pLimitSlideAnimationHolder.getBaseFacies();
    int localHeight = getMeasuredHeight();
    // The upper edge comes from the top of the facies above the boundary, and the lower edge from
    // the bottom of the facies below it. Both are converted with the current measured height.
    final int topMeasure = (int) CoordinateConversion.depthToScreen(upperBoundaryChild.getTopMeasure(), visibleTopDepth, visibleBaseDepth, localHeight);
    final int bottomMeasure = (int) CoordinateConversion.depthToScreen(lowerBoundaryChild.getBottomMeasure(), visibleTopDepth, visibleBaseDepth, localHeight);
    final int visibleTopMeasure = 0;
    final int visibleBottomMeasure = getHeight();
    // Clamps the boundaries to the view's edges. For example, a top of -20 becomes 0.
    limitSlideAnimationHandler.topMeasure = topMeasure >= visibleTopMeasure ? topMeasure : visibleTopMeasure;
    limitSlideAnimationHandler.bottomMeasure = bottomMeasure > visibleBottomMeasure ? visibleBottomMeasure : bottomMeasure;

    // The cases here have no branch for NONE, so the stored views stay unchanged for it.
    switch (limitSlideAnimationHandler.animationType) {
      case LEAVING_BOTTOM:
      case LEAVING_TOP:
      case TRANSLATING:
        limitSlideAnimationHandler.upperView = getChildByModel(upperBoundaryChild);
        limitSlideAnimationHandler.lowerView = getChildByModel(lowerBoundaryChild);
        break;
      case ENTERING_TOP:
        // In ENTERING_TOP the upper facies has no child yet. The update step creates one once the
        // boundary moves below row 0.
        limitSlideAnimationHandler.upperView = null;
        limitSlideAnimationHandler.lowerView = getChildByModel(lowerBoundaryChild);
        break;
      case ENTERING_BOTTOM:
        limitSlideAnimationHandler.upperView = getChildByModel(upperBoundaryChild);
        limitSlideAnimationHandler.lowerView = null;
        break;
    }
  }

  @Override
  public void onLimitSlideAnimationStarted(AnimationManager.LimitSlideAnimationHolder pLimitSlideAnimationHolder) {
    // No hago nada
  }

  @Override
  public void onLimitSlideAnimationUpdated(int pCurrentDepth, AnimationManager.LimitSlideAnimationHolder pLimitSlideAnimationHolder) {
    int localHeight = getMeasuredHeight();
    // Converts with the depth window stored at init, not the current UI state, so a scroll during
    // the animation does not shift the mapping.
    int currentMeasure = (int) CoordinateConversion.depthToScreen(pCurrentDepth, limitSlideAnimationHandler.visibleTopMeasure, limitSlideAnimationHandler.visibleBottomMeasure, localHeight);

    AttributeView<IFacies> lInterval;

    // Every child gets the column's full measured width. Only the heights change from frame to
    // frame.
    final int wspec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
    final int parentRight = getRight() - getLeft();

    switch (limitSlideAnimationHandler.animationType) {
      case ENTERING_TOP:
        int parentTop = 0;

        // Clamping to row 0 keeps the lower child from extending above the view.
        if (currentMeasure < parentTop) {
          currentMeasure = parentTop;
        }

        int mspec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(currentMeasure - limitSlideAnimationHandler.bottomMeasure)), MeasureSpec.EXACTLY);
        limitSlideAnimationHandler.lowerView.measure(wspec, mspec);
        limitSlideAnimationHandler.lowerView.layout(0, currentMeasure, parentRight, limitSlideAnimationHandler.bottomMeasure);

        // The upper child is created on the first frame where the boundary is below row 0. It is
        // only measured and laid out from the next frame on.
        if (currentMeasure > parentTop) {
          if (limitSlideAnimationHandler.upperView == null) {
            lInterval = (AttributeView<IFacies>) adapter.getView(pLimitSlideAnimationHolder.getTopFacies(), getCachedView(), this);
            lInterval.setParentColumn(getParentColumn());
            addChild(lInterval);
            onChildAdded(lInterval);
            limitSlideAnimationHandler.upperView = lInterval;
          }
          else {
            mspec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(limitSlideAnimationHandler.topMeasure - currentMeasure)), MeasureSpec.EXACTLY);
            limitSlideAnimationHandler.upperView.measure(wspec, mspec);
            limitSlideAnimationHandler.upperView.layout(0, limitSlideAnimationHandler.topMeasure, parentRight, currentMeasure);
          }
        }
        break;
      case TRANSLATING:
        // Example: topMeasure 100, bottomMeasure 400 and currentMeasure 250 give an upper child of
        // 150 px at rows 100 to 250 and a lower child of 150 px at rows 250 to 400.
        int localTopMeasure = Math.round(Math.abs(limitSlideAnimationHandler.topMeasure - currentMeasure));
        int localBottomMeasure = Math.round(Math.abs(currentMeasure - limitSlideAnimationHandler.bottomMeasure));
        int upperMeasureSpec = MeasureSpec.makeMeasureSpec(localTopMeasure, MeasureSpec.EXACTLY);
        int lowerMeasureSpec = MeasureSpec.makeMeasureSpec(localBottomMeasure, MeasureSpec.EXACTLY);
        limitSlideAnimationHandler.upperView.measure(wspec, upperMeasureSpec);
        limitSlideAnimationHandler.lowerView.measure(wspec, lowerMeasureSpec);
        limitSlideAnimationHandler.upperView.layout(0, limitSlideAnimationHandler.topMeasure, parentRight, currentMeasure);
        limitSlideAnimationHandler.lowerView.layout(0, currentMeasure, parentRight, limitSlideAnimationHandler.bottomMeasure);
        break;
      case LEAVING_TOP:
        parentTop = 0;

        if (currentMeasure < parentTop) {
          currentMeasure = parentTop;
        }

        mspec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(currentMeasure - limitSlideAnimationHandler.bottomMeasure)), MeasureSpec.EXACTLY);
        limitSlideAnimationHandler.lowerView.measure(wspec, mspec);
        limitSlideAnimationHandler.lowerView.layout(0, currentMeasure, parentRight, limitSlideAnimationHandler.bottomMeasure);

        // Once the boundary reaches or passes the upper edge, the upper facies has no height left.
        // Its child is removed and cleared, so later frames skip this removal.
        if (currentMeasure > limitSlideAnimationHandler.topMeasure) {
          mspec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(limitSlideAnimationHandler.topMeasure - currentMeasure)), MeasureSpec.EXACTLY);
          limitSlideAnimationHandler.upperView.measure(wspec, mspec);
          limitSlideAnimationHandler.upperView.layout(0, limitSlideAnimationHandler.topMeasure, parentRight, currentMeasure);
        }
        else {
          if (limitSlideAnimationHandler.upperView != null) {
            removeChildInLayout(limitSlideAnimationHandler.upperView);
            onChildRemoved((AttributeView<IFacies>) limitSlideAnimationHandler.upperView);
            limitSlideAnimationHandler.upperView = null;
          }
        }
        break;
      case LEAVING_BOTTOM:
        int parentBottom = getHeight();

        // Clamping to getHeight() keeps the upper child from extending past the bottom of the
        // view.
        if (currentMeasure > parentBottom) {
          currentMeasure = parentBottom;
        }

        mspec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(limitSlideAnimationHandler.topMeasure - currentMeasure)), MeasureSpec.EXACTLY);
        limitSlideAnimationHandler.upperView.measure(wspec, mspec);
        limitSlideAnimationHandler.upperView.layout(0, limitSlideAnimationHandler.topMeasure, parentRight, currentMeasure);

        // Mirrors LEAVING_TOP: the lower child is removed once the boundary reaches the lower
        // edge.
        if (currentMeasure < limitSlideAnimationHandler.bottomMeasure) {
          mspec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(currentMeasure - limitSlideAnimationHandler.bottomMeasure)), MeasureSpec.EXACTLY);
          limitSlideAnimationHandler.lowerView.measure(wspec, mspec);
          limitSlideAnimationHandler.lowerView.layout(0, currentMeasure, parentRight, limitSlideAnimationHandler.bottomMeasure);
        }
        else {
          if (limitSlideAnimationHandler.lowerView != null) {
            removeChildInLayout(limitSlideAnimationHandler.lowerView);
            onChildRemoved((AttributeView<IFacies>) limitSlideAnimationHandler.lowerView);
            limitSlideAnimationHandler.lowerView = null;
          }
        }
        break;
      case ENTERING_BOTTOM:
        // parentBottom is declared in the LEAVING_BOTTOM case, so it must be assigned here before
        // it is used.
        if (currentMeasure > (parentBottom = getHeight())) {
          currentMeasure = parentBottom;
        }

        mspec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(limitSlideAnimationHandler.topMeasure - currentMeasure)), MeasureSpec.EXACTLY);
        limitSlideAnimationHandler.upperView.measure(wspec, mspec);
        limitSlideAnimationHandler.upperView.layout(0, limitSlideAnimationHandler.topMeasure, parentRight, currentMeasure);

        // As in ENTERING_TOP, the lower child is created on the first frame where the boundary is
        // above the bottom edge, and it is laid out on later frames.
        if (currentMeasure < parentBottom) {
          if (limitSlideAnimationHandler.lowerView == null) {
            lInterval = (AttributeView<IFacies>) adapter.getView(pLimitSlideAnimationHolder.getBaseFacies(), getCachedView(), this);
            lInterval.setParentColumn(getParentColumn());
            addChild(lInterval);
            onChildAdded(lInterval);
            limitSlideAnimationHandler.lowerView = lInterval;
          }
          else {
            mspec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(currentMeasure - limitSlideAnimationHandler.bottomMeasure)), MeasureSpec.EXACTLY);
            limitSlideAnimationHandler.lowerView.measure(wspec, mspec);
            limitSlideAnimationHandler.lowerView.layout(0, currentMeasure, parentRight, limitSlideAnimationHandler.bottomMeasure);
          }
        }
        break;
      case NONE:
        // No hago nada
        break;
    }

    // Redraws after every step, including NONE.
    invalidate();
  }

  @Override
  public void propertyChange(PropertyChangeEvent pPropertyChangeEvent) {
    super.propertyChange(pPropertyChangeEvent);

    final String propertyName = pPropertyChangeEvent.getPropertyName();

    if ("FACIES_COLUMN_ADD_TOP_FACIES".equals(propertyName)) {
      requestLayout();
    }
    else if ("FACIES_COLUMN_ADD_BOTTOM_FACIES".equals(propertyName)) {
      requestLayout();
    }
    else if ("FACIES_COLUMN_REMOVE_TOP_FACIES".equals(propertyName)) {
      // The removed facies arrives as the event's new value. Its child is looked up by model and
      // dropped before a new layout is requested.
      IFacies entityToRemove = (IFacies) pPropertyChangeEvent.getNewValue();
      View viewToRemove = getChildByModel(entityToRemove);
      removeChildInLayout(viewToRemove);
      requestLayout();
    }
    else if ("FACIES_COLUMN_REMOVE_BOTTOM_FACIES".equals(propertyName)) {
      IFacies entityToRemove = (IFacies) pPropertyChangeEvent.getNewValue();
      View viewToRemove = getChildByModel(entityToRemove);
      removeChildInLayout(viewToRemove);
      requestLayout();
    }
    else if ("PROPERTY_CONTACT_DEPTH".equals(propertyName)) {
      final UIState uiState = getUIState();
      final UIState.UserInteractionMode userInteractionMode = uiState.getUserInteractionMode();

      switch (userInteractionMode) {
        case DIRECT:
          break;
        case INDIRECT:
          break;
        default:
          break;
      }
    }
  }
}
