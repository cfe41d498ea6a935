package com.ixtedor.strataledge.gui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.gui.animation.AnimationManager.IntervalFadeAnimationHolder.TargetedLimit;
import com.ixtedor.strataledge.gui.animation.AnimationManager.IntervalSlideAnimationHolder.Mode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class manages all animations within this application and owns the asociated listeners.
 */
public class AnimationManager {

	/**
	 * The amount by which the detail ruler gets enlarged.
	 */
	public static final int DETAIL_RULER_ENLARGE_AMOUNT = 50;
	/**
	 * A constant determining the time in milliseconds for one detail ruler enlarging animation.
	 */
	public static final long DETAIL_RULER_ENLARGE_DURATION_MS = 250L;
	/**
	 * A set of all known {@link LimitFadeAnimationListener}.
	 */
	private final Set<LimitFadeAnimationListener> lstLimitFadeAnimationListeners = new HashSet<LimitFadeAnimationListener>();
	/**
	 * A set of all known {@link IntervalFadeAnimationListener}.
	 */
	private final Set<IntervalFadeAnimationListener> lstIntervalFadeAnimationListeners = new HashSet<IntervalFadeAnimationListener>();
	/**
	 * A constant determining the time in milliseconds for one slide animation.
	 */
	public static final long LIMIT_SLIDE_ANIMATION_DURATION_MS = 500L;
	/**
	 * This {@link Map} owns all {@link LimitFadeAnimationHolder} instances, which are currently
	 * requested.
	 */
	private final Map<Long, LimitFadeAnimationHolder> mapLimitFadeAnimationHolders = new HashMap<Long, AnimationManager.LimitFadeAnimationHolder>();
	/**
	 * One {@link Map} owning all requested {@link IntervalFadeAnimationHolder} instances.
	 */
	private final Map<Long, IntervalFadeAnimationHolder> mapIntervalFadeAnimationHolders = new HashMap<Long, IntervalFadeAnimationHolder>();
	/**
	 * This {@link Set} owns all {@link IntervalSlideAnimationListener} instances, which shall be
	 * added to {@link #lstIntervalSlideAnimationListeners} with the next compilation of the
	 * listeners.
	 */
	private final Set<IntervalSlideAnimationListener> lstIntervalSlideAnimationListenersAdded = new HashSet<IntervalSlideAnimationListener>();
	/**
	 * One {@link Set} owning all {@link IntervalSlideAnimationListener} instances, which got
	 * registered and shall be updated.
	 */
	private final Set<IntervalSlideAnimationListener> lstIntervalSlideAnimationListeners = new HashSet<IntervalSlideAnimationListener>();
	/**
	 * One {@link Set} owning all {@link IntervalSlideAnimationListener} instances, which shall be
	 * removed from {@link #lstIntervalSlideAnimationListeners} with the next compilation of the
	 * listeners.
	 */
	private final Set<IntervalSlideAnimationListener> lstIntervalSlideAnimationListenersRemoved = new HashSet<IntervalSlideAnimationListener>();
	/**
	 * This {@link Set} owns all {@link LimitSlideAnimationListener} instances, which shall be added
	 * to {@link #lstLimitSlideAnimationListeners} with the next compilation of the listeners.
	 */
	private final Set<LimitSlideAnimationListener> lstLimitSlideAnimationListenersAdded = new HashSet<LimitSlideAnimationListener>();
	/**
	 * One {@link Set} owning all {@link LimitSlideAnimationListener} instances, which got registered
	 * and shall be updated.
	 */
	private final Set<LimitSlideAnimationListener> lstLimitSlideAnimationListeners = new HashSet<LimitSlideAnimationListener>();
	/**
	 * One {@link Set} owning all {@link LimitSlideAnimationListener} instances, which shall be
	 * removed from {@link #lstLimitSlideAnimationListeners} with the next compilation of the
	 * listeners.
	 */
	private final Set<LimitSlideAnimationListener> lstLimitSlideAnimationListenersRemoved = new HashSet<LimitSlideAnimationListener>();
	/**
	 * The {@link IntervalSlideAnimationHolder} used for all interval slide animations.
	 */
	private final IntervalSlideAnimationHolder intervalSlideAnimationHolder = new IntervalSlideAnimationHolder(this);
	/**
	 * The {@link LimitSlideAnimationHolder} used for all limit slide animations.
	 */
	private final LimitSlideAnimationHolder limitSlideAnimatorHolder = new LimitSlideAnimationHolder(this);
	/**
	 * A constant determining the time in milliseconds for "no" pointer fading.
	 */
	public static final long POINTER_FADE_DURATION_MS = 0L;

	/**
	 * This method removes all registered listeners for the interval fade animation.
	 */
	private void clearIntervalFadeAnimationListeners() {
		lstIntervalFadeAnimationListeners.clear();
	}

	/**
	 * This method removes all registered listeners for the interval "slide" animation.
	 */
	private void clearIntervalSlideAnimationListener() {
		lstIntervalSlideAnimationListeners.clear();
	}

	/**
	 * This method removes all registered listeners for the limit fade animation.
	 */
	private void clearLimitFadeAnimationListeners() {
		lstLimitFadeAnimationListeners.clear();
	}

	/**
	 * This method removes all registered listeners for the limit "slide" animation.
	 */
	private void clearLimitSlideAnimationListeners() {
		lstLimitSlideAnimationListeners.clear();
	}

	/**
	 * This method merges all listeners for interval from {@link #lstIntervalSlideAnimationListeners}
	 * ,{@link #lstIntervalSlideAnimationListenersAdded} and
	 * {@link #lstIntervalSlideAnimationListenersRemoved}.
	 */
	private void compileIntervalSlideAnimationListeners() {
		// Removals are applied before additions, so a listener that was removed and then added
		// again before this compilation ends up registered. Both pending sets are emptied
		// afterwards, so each queued change is applied only once.
		lstIntervalSlideAnimationListeners.removeAll(lstIntervalSlideAnimationListenersRemoved);
		lstIntervalSlideAnimationListeners.addAll(lstIntervalSlideAnimationListenersAdded);
		lstIntervalSlideAnimationListenersAdded.clear();
		lstIntervalSlideAnimationListenersRemoved.clear();
	}

	/**
	 * This method merges all listeners for limits from
	 * {@link #lstLimitSlideAnimationListenersRemoved} ,
	 * {@link #lstLimitSlideAnimationListenersAdded} and {@link #lstLimitSlideAnimationListeners}.
	 */
	private void compileLimitSlideAnimationListeners() {
		// Same order as the interval compilation: removals first, then additions, so a listener
		// that was both removed and re-added stays registered.
		lstLimitSlideAnimationListeners.removeAll(lstLimitSlideAnimationListenersRemoved);
		lstLimitSlideAnimationListeners.addAll(lstLimitSlideAnimationListenersAdded);
		lstLimitSlideAnimationListenersAdded.clear();
		lstLimitSlideAnimationListenersRemoved.clear();
	}

	/**
	 * This method invokes {@link IntervalFadeAnimationListener#intervalFadeCanceled} of all
	 * registered {@link IntervalFadeAnimationListener}.
	 * 
	 * @param animationHolder
	 *        the {@link IntervalFadeAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalFadeCanceled(IntervalFadeAnimationHolder animationHolder) {
		for (IntervalFadeAnimationListener intervalFadeAnimationListener : lstIntervalFadeAnimationListeners) {
			intervalFadeAnimationListener.intervalFadeCanceled(animationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalFadeAnimationListener#intervalFadeEnded} of all registered
	 * {@link IntervalFadeAnimationListener}.
	 * 
	 * @param animationHolder
	 *        the {@link IntervalFadeAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalFadeEnded(IntervalFadeAnimationHolder animationHolder) {
		for (IntervalFadeAnimationListener intervalFadeAnimationListener : lstIntervalFadeAnimationListeners) {
			intervalFadeAnimationListener.intervalFadeEnded(animationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalFadeAnimationListener#intervalFadeStarted} of all
	 * registered {@link IntervalFadeAnimationListener}.
	 * 
	 * @param animationHolder
	 *        the {@link IntervalFadeAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalFadeStarted(IntervalFadeAnimationHolder animationHolder) {
		for (IntervalFadeAnimationListener intervalFadeAnimationListener : lstIntervalFadeAnimationListeners) {
			intervalFadeAnimationListener.intervalFadeStarted(animationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalFadeAnimationListener#intervalFadeUpdated} of all
	 * registered {@link IntervalFadeAnimationListener}.
	 * 
	 * @param alfa
	 *        the new alfa value for the {@link IntervalFadeAnimationHolder}
	 * @param animationHolder
	 *        the {@link IntervalFadeAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalFadeUpdated(int alfa, IntervalFadeAnimationHolder animationHolder) {
		for (IntervalFadeAnimationListener intervalFadeAnimationListener : lstIntervalFadeAnimationListeners) {
			intervalFadeAnimationListener.intervalFadeUpdated(alfa, animationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalBottomSlideCanceled} of
	 * all {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalSlideBottomAnimationCanceled(IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			intervalSlideAnimationListener.onIntervalBottomSlideCanceled(intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalBottomSlideEnded} of all
	 * {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalSlideBottomAnimationEnded(IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			intervalSlideAnimationListener.onIntervalBottomSlideEnded(intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalBottomSlideInit} of all
	 * {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	private void fireIntervalSlideBottomAnimationInit(IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			intervalSlideAnimationListener.onIntervalBottomSlideInit(intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalBottomSlideStarted} of all
	 * {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalSlideBottomAnimationStarted(IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			intervalSlideAnimationListener.onIntervalBottomSlideStarted(intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalBottomSlideUpdated} of all
	 * {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param top
	 *        new top coordinate related to {@link IntervalSlideAnimationHolder#getIntervalIndex()}
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalSlideBottomAnimationUpdated(int top,
			IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			// This loop uses the active set as it stands, without compiling first. A listener
			// queued since the last compilation starts getting bottom updates only after a later
			// compilation.
			intervalSlideAnimationListener.onIntervalBottomSlideUpdated(top, intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalTopSlideCanceled} of all
	 * {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalSlideTopAnimationCanceled(IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			intervalSlideAnimationListener.onIntervalTopSlideCanceled(intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalTopSlideEnded} of all
	 * {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalSlideTopAnimationEnded(IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			intervalSlideAnimationListener.onIntervalTopSlideEnded(intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalTopSlideInit} of all
	 * {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	private void fireIntervalSlideTopAnimationInit(IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			intervalSlideAnimationListener.onIntervalTopSlideInit(intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalTopSlideStarted} of all
	 * {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalSlideTopAnimationStarted(IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			intervalSlideAnimationListener.onIntervalTopSlideStarted(intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link IntervalSlideAnimationListener#onIntervalTopSlideUpdated} of all
	 * {@link #lstIntervalSlideAnimationListeners}.
	 * 
	 * @param top
	 *        new top coordinate related to {@link IntervalSlideAnimationHolder#getIntervalIndex()}
	 * @param intervalSlideAnimationHolder
	 *        {@link IntervalSlideAnimationHolder}, which is causing this event.
	 */
	final void fireIntervalSlideTopAnimationUpdated(int top, IntervalSlideAnimationHolder intervalSlideAnimationHolder) {
		// Compiling here applies queued listener changes between frames of a running top slide,
		// before this frame's loop starts rather than during it.
		compileIntervalSlideAnimationListeners();
		for (IntervalSlideAnimationListener intervalSlideAnimationListener : lstIntervalSlideAnimationListeners) {
			intervalSlideAnimationListener.onIntervalTopSlideUpdated(top, intervalSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link LimitFadeAnimationListener#limitFadeCanceled} of all registered
	 * {@link LimitFadeAnimationListener}.
	 * 
	 * @param animationHolder
	 *        the {@link LimitFadeAnimationHolder}, which is causing this event.
	 */
	final void fireLimitFadeCanceled(LimitFadeAnimationHolder animationHolder) {
		for (LimitFadeAnimationListener limitFadeAnimationListener : lstLimitFadeAnimationListeners) {
			limitFadeAnimationListener.limitFadeCanceled(animationHolder);
		}
	}

	/**
	 * This method invokes {@link LimitFadeAnimationListener#limitFadeEnded} of all registered
	 * {@link LimitFadeAnimationListener}.
	 * 
	 * @param animationHolder
	 *        the {@link LimitFadeAnimationHolder}, which is causing this event.
	 */
	final void fireLimitFadeEnded(LimitFadeAnimationHolder animationHolder) {
		for (LimitFadeAnimationListener limitFadeAnimationListener : lstLimitFadeAnimationListeners) {
			limitFadeAnimationListener.limitFadeEnded(animationHolder);
		}
	}

	/**
	 * This method invokes {@link LimitFadeAnimationListener#limitFadeStarted} of all registered
	 * {@link LimitFadeAnimationListener}.
	 * 
	 * @param animationHolder
	 *        the {@link LimitFadeAnimationHolder}, which is causing this event.
	 */
	final void fireLimitFadeStarted(LimitFadeAnimationHolder animationHolder) {
		for (LimitFadeAnimationListener limitFadeAnimationListener : lstLimitFadeAnimationListeners) {
			limitFadeAnimationListener.limitFadeStarted(animationHolder);
		}
	}

	/**
	 * This method invokes {@link LimitFadeAnimationListener#limitFadeUpdated} of all registered
	 * {@link LimitFadeAnimationListener}.
	 * 
	 * @param alfa
	 *        the new paint alfa.
	 * @param animationHolder
	 *        the {@link LimitFadeAnimationHolder} causing the event
	 */
	final void fireLimitFadeUpdated(int alfa, LimitFadeAnimationHolder animationHolder) {
		for (LimitFadeAnimationListener limitFadeAnimationListener : lstLimitFadeAnimationListeners) {
			limitFadeAnimationListener.limitFadeUpdated(alfa, animationHolder);
		}
	}

	/**
	 * This method invokes all {@link LimitSlideAnimationListener#onLimitSlideAnimationCanceled} of
	 * all registered {@link LimitSlideAnimationListener}.
	 * 
	 * @param limitSlideAnimationHolder
	 *        the {@link LimitSlideAnimationHolder} which is causing the event.
	 */
	final void fireLimitSlideAnimationCanceled(LimitSlideAnimationHolder limitSlideAnimationHolder) {
		for (LimitSlideAnimationListener limitSlideAnimationListener : lstLimitSlideAnimationListeners) {
			limitSlideAnimationListener.onLimitSlideAnimationCanceled(limitSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes all {@link LimitSlideAnimationListener#onLimitSlideAnimationEnded} of all
	 * registered {@link LimitSlideAnimationListener}.
	 * 
	 * @param limitSlideAnimationHolder
	 *        is the {@link LimitSlideAnimationHolder}, which is causing this event.
	 */
	final void fireLimitSlideAnimationEnded(LimitSlideAnimationHolder limitSlideAnimationHolder) {
		for (LimitSlideAnimationListener limitSlideAnimationListener : lstLimitSlideAnimationListeners) {
			limitSlideAnimationListener.onLimitSlideAnimationEnded(limitSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link LimitSlideAnimationListener#onLimitSlideAnimationInit} of all
	 * registered {@link LimitSlideAnimationListener}.
	 * 
	 * @param limitSlideAnimationHolder
	 *        is the {@link LimitSlideAnimationHolder} which is causing this event.
	 */
	private void fireLimitSlideAnimationInit(LimitSlideAnimationHolder limitSlideAnimationHolder) {
		for (LimitSlideAnimationListener limitSlideAnimationListener : lstLimitSlideAnimationListeners) {
			limitSlideAnimationListener.onLimitSlideAnimationInit(limitSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes all {@link LimitSlideAnimationListener#onLimitSlideAnimationStarted} of all
	 * registered {@link LimitSlideAnimationListener}.
	 * 
	 * @param limitSlideAnimationHolder
	 *        is the {@link LimitSlideAnimationHolder} which is causing this event.
	 */
	final void fireLimitSlideAnimationStarted(LimitSlideAnimationHolder limitSlideAnimationHolder) {
		for (LimitSlideAnimationListener limitSlideAnimationListener : lstLimitSlideAnimationListeners) {
			limitSlideAnimationListener.onLimitSlideAnimationStarted(limitSlideAnimationHolder);
		}
	}

	/**
	 * This method invokes {@link LimitSlideAnimationListener#onLimitSlideAnimationUpdated} of all
	 * registered {@link LimitSlideAnimationListener}.
	 * 
	 * @param top
	 *        the new y coordinate of the {@link LimitSlideAnimationHolder#getLimitIndex()} drawing
	 *        position.
	 * @param limitSlideAnimationHolder
	 *        is the {@link LimitSlideAnimationHolder}.
	 */
	final void fireLimitSlideAnimationUpdate(int top, LimitSlideAnimationHolder limitSlideAnimationHolder) {
		// Compiled before every update frame, so listeners queued during the previous frame's
		// callbacks take part from this frame on.
		compileLimitSlideAnimationListeners();
		for (LimitSlideAnimationListener limitSlideAnimationListener : lstLimitSlideAnimationListeners) {
			limitSlideAnimationListener.onLimitSlideAnimationUpdated(top, limitSlideAnimationHolder);
		}
	}

	/**
	 * This method cancels all started {@link IntervalFadeAnimationHolder}.
	 */
	private void requestIntervalFadeAnimationCancel() {
		for (Map.Entry<Long, IntervalFadeAnimationHolder> entry : mapIntervalFadeAnimationHolders.entrySet()) {
			IntervalFadeAnimationHolder value = entry.getValue();
			// For fade holders isStarted is cleared only by cancel() or end(), so this also
			// reaches holders whose fade has already finished.
			if (value.isStarted()) {
				value.cancel();
			}
		}
	}

	/**
	 * This method requests a fade in animation for the {@link IntervalFadeAnimationHolder}
	 * instance defined with the passed handler. The animation will be started instantly and news for
	 * the interval or for one limit will be passed to all registered
	 * {@link IntervalFadeAnimationListener}.
	 * 
	 * @param handler
	 *        is the passed handler for identification.
	 * @param interval
	 *        is the passed {@link IDescriptiveInterval} which is passed to the
	 *        {@link IntervalFadeAnimationListener} instances.
	 * @param limit
	 *        which limit shall be updated (bottom, top or both)
	 */
	private void requestIntervalFadeInAnimation(long handler, IDescriptiveInterval interval, TargetedLimit limit) {
		IntervalFadeAnimationHolder fadeAnimationHolder = mapIntervalFadeAnimationHolders.get(Long.valueOf(handler));
		// Each handler gets its own holder. It is created on the first fade-in and reused for
		// later requests with the same handler.
		if (fadeAnimationHolder == null) {
			fadeAnimationHolder = new IntervalFadeAnimationHolder(this);
		} else {
			// When a holder already exists for this handler, every started interval fade is
			// cancelled, not only this handler's. This happens before the holder is reconfigured
			// and restarted.
			requestIntervalFadeAnimationCancel();
		}
		// configure runs before start so the start and update events already carry the new
		// interval and targeted limit. The holder is stored again so a later fade-out for the same
		// handler finds it.
		fadeAnimationHolder.configure(handler, interval, limit);
		mapIntervalFadeAnimationHolders.put(Long.valueOf(handler), fadeAnimationHolder);
		fadeAnimationHolder.start();
	}

	/**
	 * This method requests a fade out animation for the {@link IntervalFadeAnimationHolder}
	 * instance defined with the passed handler. The animation gets reversed and news for the
	 * interval or for one limit will be passed to all registered
	 * {@link IntervalFadeAnimationListener}.
	 * 
	 * @param handler
	 *        is the passed handler for identification.
	 * @param interval
	 *        is passed to the {@link IntervalFadeAnimationListener} during the animation.
	 * @param targetedLimit
	 *        which limit shall be updated (bottom, top or both)
	 * @return the reversed {@link IntervalFadeAnimationHolder}, or null if none was requested for
	 *         the handler.
	 */
	private IntervalFadeAnimationHolder requestIntervalFadeOutAnimation(long handler, IDescriptiveInterval interval,
			TargetedLimit targetedLimit) {
		IntervalFadeAnimationHolder intervalFadeAnimationHolder = mapIntervalFadeAnimationHolders.get(Long
				.valueOf(handler));
		if (intervalFadeAnimationHolder != null) {
			intervalFadeAnimationHolder.configure(handler, interval, targetedLimit);
			intervalFadeAnimationHolder.reverse();
			// Only a fade-out of both limits forgets the holder. After a TOP or BOTTOM fade-out it
			// stays in the map, and the next fade-in for this handler reuses it.
			switch (targetedLimit) {
			case BOTH:
				mapIntervalFadeAnimationHolders.remove(Long.valueOf(handler));
				break;
			}
		}
		// This is null when no fade-in was requested for this handler before. The public callers
		// then skip setting the removed facies.
		return intervalFadeAnimationHolder;
	}

	/**
	 * This method cancels the {@link LimitSlideAnimationHolder} and the
	 * {@link IntervalSlideAnimationHolder}, if started.
	 */
	private void requestSlideAnimationsCancel() {

		// Each holder is checked separately, so either slide can be cancelled while the other is
		// idle.
		if (limitSlideAnimatorHolder.isStarted()) {
			limitSlideAnimatorHolder.cancel();
		}
		if (intervalSlideAnimationHolder.isStarted()) {
			intervalSlideAnimationHolder.cancel();
		}
	}

	/**
	 * This method registers a {@link IntervalFadeAnimationListener}.
	 * 
	 * @param intervalFadeAnimationListener
	 *        is the {@link IntervalFadeAnimationListener} instance to register.
	 */
	public void addIntervalFadeAnimationListener(IntervalFadeAnimationListener intervalFadeAnimationListener) {
		// Fade listeners are added and removed at once, without a pending set. The fire methods
		// iterate this HashSet directly, so fade listeners must not register or unregister from
		// inside a fade callback.
		lstIntervalFadeAnimationListeners.add(intervalFadeAnimationListener);
	}

	/**
	 * This method registers a {@link IntervalSlideAnimationListener}.
	 * 
	 * @param intervalSlideAnimationListener
	 *        is the {@link IntervalSlideAnimationListener} instance to register.
	 */
	public void addIntervalSlideAnimationListener(IntervalSlideAnimationListener intervalSlideAnimationListener) {
		// The listener is only queued here and joins lstIntervalSlideAnimationListeners at the
		// next compilation. Compilation runs when a slide is requested and on every top-slide
		// update. Deferring it keeps the set that the fire methods iterate unchanged, because
		// adding to a HashSet during its for-each loop makes the iteration throw
		// ConcurrentModificationException.
		lstIntervalSlideAnimationListenersAdded.add(intervalSlideAnimationListener);
	}

	/**
	 * This method registers a {@link LimitFadeAnimationListener}.
	 * 
	 * @param limitFadeAnimationListener
	 *        is the {@link LimitFadeAnimationListener} instance to register.
	 */
	public void addLimitFadeAnimationListener(LimitFadeAnimationListener limitFadeAnimationListener) {
		lstLimitFadeAnimationListeners.add(limitFadeAnimationListener);

	}

	/**
	 * This method registers a {@link LimitSlideAnimationListener}.
	 * 
	 * @param limitSlideAnimationListener
	 *        is the {@link LimitSlideAnimationListener} instance to register.
	 */
	public void addLimitSlideAnimationListener(LimitSlideAnimationListener limitSlideAnimationListener) {
		// Queued like the interval slide listeners. It becomes active at the next compilation,
		// which runs when a limit slide is requested and before every update frame.
		lstLimitSlideAnimationListenersAdded.add(limitSlideAnimationListener);
	}

	/**
	 * This method removes all registered slide and fade animation listeners.
	 */
	public void clearAllListeners() {
		// Only the active slide sets are cleared here. Listeners still queued in the pending sets
		// are kept, and a queued addition becomes active at the next compilation.
		clearIntervalSlideAnimationListener();
		clearLimitSlideAnimationListeners();
		clearLimitFadeAnimationListeners();
		clearIntervalFadeAnimationListeners();
	}

	/**
	 * This method removes a {@link IntervalFadeAnimationListener}.
	 * 
	 * @param intervalFadeAnimationListener
	 *        is the {@link IntervalFadeAnimationListener} instance to remove.
	 */
	public void removeIntervalFadeAnimationListener(IntervalFadeAnimationListener intervalFadeAnimationListener) {
		lstIntervalFadeAnimationListeners.remove(intervalFadeAnimationListener);
	}

	/**
	 * This method removes a {@link IntervalSlideAnimationListener}.
	 * 
	 * @param intervalSlideAnimationListener
	 *        is the {@link IntervalSlideAnimationListener} instance to remove.
	 */
	public void removeIntervalSlideAnimationListener(IntervalSlideAnimationListener intervalSlideAnimationListener) {
		// Removal is queued as well, so a listener may unregister itself from inside one of its
		// own slide callbacks. It keeps receiving events until the next compilation.
		lstIntervalSlideAnimationListenersRemoved.add(intervalSlideAnimationListener);
	}

	/**
	 * This method removes a {@link LimitFadeAnimationListener}.
	 * 
	 * @param limitFadeAnimationListener
	 *        is the {@link LimitFadeAnimationListener} instance to remove.
	 */
	public void removeLimitFadeAnimationListener(LimitFadeAnimationListener limitFadeAnimationListener) {
		lstLimitFadeAnimationListeners.remove(limitFadeAnimationListener);

	}

	/**
	 * This method removes registered {@link LimitSlideAnimationListener}.
	 * 
	 * @param limitSlideAnimationListener
	 *        is the {@link LimitSlideAnimationListener} instance to remove.
	 */
	public void removeLimitSlideAnimationListener(LimitSlideAnimationListener limitSlideAnimationListener) {
		// Queued. The listener stays registered and keeps receiving events until the next
		// compilation.
		lstLimitSlideAnimationListenersRemoved.add(limitSlideAnimationListener);
	}

	/**
	 * This method requests the cancellation of all slide animations.
	 */
	public void requestAnimationsCancel() {
		// Only the two slide holders are cancelled. Running fade animations are left as they are.
		requestSlideAnimationsCancel();
	}

	/**
	 * This method requests a fade in for the bottom limit of the passed interval.
	 * 
	 * @param requesterIndex
	 *        is a unique identifier for a TimeDepthOverlay.
	 * @param intervalBelow
	 *        to request its properties for the fade in
	 */
	public void requestIntervalBottomFadeInAnimation(long requesterIndex, IFacies intervalBelow) {
		requestIntervalFadeInAnimation(requesterIndex, intervalBelow, TargetedLimit.BOTTOM);
	}

	/**
	 * This method requests a fade out for the bottom limit. It registers the removed facies within
	 * the animator to be able to invoke the event methods.
	 * 
	 * @param requesterIndex
	 *        is a unique identifier for a TimeDepthOverlay.
	 * @param intervalBelow
	 *        to request its properties for the fade out
	 * @param removedFacies
	 *        which was removed from the TimeDepthOverlay.
	 */
	public void requestIntervalBottomFadeOutAnimation(long requesterIndex, IFacies intervalBelow, IFacies removedFacies) {
		IntervalFadeAnimationHolder fadeAnimationHolder = requestIntervalFadeOutAnimation(requesterIndex,
				intervalBelow, TargetedLimit.BOTTOM);
		// When no fade-in was requested for this handler, nothing is animated and the removed
		// facies is not recorded.
		if (fadeAnimationHolder != null) {
			fadeAnimationHolder.setRemovedFacies(removedFacies);
		}
	}

	/**
	 * This method requests a slide animation for the bottom limit of the passed interval. The
	 * animation instantly starts. The animation and updates are forwarded to all registered
	 * {@link IntervalSlideAnimationListener}.
	 * 
	 * @param intervalIndex
	 *        is a unique identifier for the {@link IFacies} shown on the screen.
	 * @param interval
	 *        defining the area, which is going to be resized.
	 * @param fromDepth
	 *        is the start depth of the animation
	 * @param toDepth
	 *        is the target depth, where the animation shall end up
	 */
	public void requestIntervalBottomSlideAnimation(int intervalIndex, IDescriptiveInterval interval, int fromDepth,
			int toDepth) {
		// The steps run in a fixed order. The holder is configured first so init listeners see the
		// new depths. The listener sets are compiled next so listeners queued since the last
		// compilation also get the init event. Only then is the animator started.
		intervalSlideAnimationHolder.configure(intervalIndex, interval, fromDepth, toDepth, Mode.BOTTOM);
		compileIntervalSlideAnimationListeners();
		fireIntervalSlideBottomAnimationInit(intervalSlideAnimationHolder);
		intervalSlideAnimationHolder.start();
	}

	/**
	 * This method requests a fade in animation for both limits of the passed interval. The
	 * animation will be started instantly and news will be passed via the registered
	 * {@link IntervalFadeAnimationListener}.
	 * 
	 * @param handler
	 *        is a unique identifier for the {@link IntervalFadeAnimationHolder}.
	 * @param interval
	 *        is passed to the {@link IntervalFadeAnimationListener} during the animation.
	 */
	public void requestIntervalFadeInAnimation(long handler, IDescriptiveInterval interval) {
		requestIntervalFadeInAnimation(handler, interval, TargetedLimit.BOTH);
	}

	/**
	 * This method requests a fade out animation for both limits of the passed interval. News will
	 * be passed via the registered {@link IntervalFadeAnimationListener}.
	 * 
	 * @param handler
	 *        is a unique identifier for the {@link IntervalFadeAnimationHolder}.
	 * @param interval
	 *        is passed to the {@link IntervalFadeAnimationListener} during the animation.
	 */
	public void requestIntervalFadeOutAnimation(long handler, IDescriptiveInterval interval) {
		requestIntervalFadeOutAnimation(handler, interval, TargetedLimit.BOTH);
	}

	/**
	 * This method requests a fade in for the top limit of the passed interval.
	 * 
	 * @param requesterIndex
	 *        is a unique identifier for a TimeDepthOverlay.
	 * @param intervalBelow
	 *        to request its properties for the fade in
	 */
	public void requestIntervalTopFadeInAnimation(long requesterIndex, IFacies intervalBelow) {
		requestIntervalFadeInAnimation(requesterIndex, intervalBelow, TargetedLimit.TOP);
	}

	/**
	 * This method requests a fade out for the top limit. It registers the removed facies within the
	 * animator to be able to invoke the event methods.
	 * 
	 * @param requesterIndex
	 *        is a unique identifier for a TimeDepthOverlay.
	 * @param intervalBelow
	 *        to request its properties for the fade out
	 * @param removedFacies
	 *        which was removed from the TimeDepthOverlay.
	 */
	public void requestIntervalTopFadeOutAnimation(long requesterIndex, IFacies intervalBelow, IFacies removedFacies) {
		IntervalFadeAnimationHolder fadeAnimationHolder = requestIntervalFadeOutAnimation(requesterIndex,
				intervalBelow, TargetedLimit.TOP);
		// As with the bottom fade-out, the removed facies is only recorded when a holder exists
		// for this handler.
		if (fadeAnimationHolder != null) {
			fadeAnimationHolder.setRemovedFacies(removedFacies);
		}

	}

	/**
	 * This method requests a slide animation for the top limit of the passed interval. The
	 * animation instantly starts. The animation and updates are forwarded to all registered
	 * {@link IntervalSlideAnimationListener}.
	 * 
	 * @param intervalIndex
	 *        is a unique identifier of the changed interval.
	 * @param interval
	 *        is the interval to animate.
	 * @param fromDepth
	 *        is the start depth of the animation
	 * @param toDepth
	 *        is the target depth, where the animation shall end up
	 */
	public void requestIntervalTopSlideAnimation(int intervalIndex, IDescriptiveInterval interval, int fromDepth,
			int toDepth) {
		// Same order as the bottom slide: configure, compile, init event, start. The holder is
		// shared, so this request reconfigures whatever interval slide it last ran.
		intervalSlideAnimationHolder.configure(intervalIndex, interval, fromDepth, toDepth, Mode.TOP);
		compileIntervalSlideAnimationListeners();
		fireIntervalSlideTopAnimationInit(intervalSlideAnimationHolder);
		intervalSlideAnimationHolder.start();
	}

	/**
	 * This method requests a fade in animation for the paint of the {@link IContact} identified by
	 * the passed handler. The animation will instantly start.
	 * 
	 * @param handler
	 *        is the identifier of the requested {@link IContact}.
	 * @param contact
	 *        is the instance, for which the listeners get updated.
	 */
	public void requestLimitFadeInAnimation(long handler, IContact contact) {
		LimitFadeAnimationHolder limitFadeAnimationHolder = mapLimitFadeAnimationHolders.get(Long.valueOf(handler));
		// Reused per handler, without cancelling first. start() is called again on a reused holder
		// after it resets isReverse.
		if (limitFadeAnimationHolder == null) {
			limitFadeAnimationHolder = new LimitFadeAnimationHolder(this);
		}
		limitFadeAnimationHolder.configure(handler, contact);
		mapLimitFadeAnimationHolders.put(Long.valueOf(handler), limitFadeAnimationHolder);
		limitFadeAnimationHolder.start();
	}

	/**
	 * This method requests a fade out animation for the paint of the {@link IContact} identified by
	 * the passed handler. The requested fade animation gets reversed and forgotten.
	 * 
	 * @param handler
	 *        is the identifier of the requested {@link IContact}.
	 * @param contact
	 *        is the instance, for which the listeners get updated.
	 */
	public void requestLimitFadeOutAnimation(long handler, IContact contact) {
		LimitFadeAnimationHolder limitFadeAnimationHolder = mapLimitFadeAnimationHolders.get(Long.valueOf(handler));
		if (limitFadeAnimationHolder != null) {
			limitFadeAnimationHolder.reverse();
			// The holder is forgotten once reversed, so the next fade-in for this handler creates
			// a new one.
			mapLimitFadeAnimationHolders.remove(Long.valueOf(handler));
		}
	}

	/**
	 * This method requests a slide animation for the passed {@link IContact}. The animation
	 * instantly starts. The animation and updates are forwarded to all registered
	 * {@link LimitSlideAnimationListener}.
	 * 
	 * @param limitIndex
	 *        is a unique identifier of the changed {@link IContact}.
	 * @param contact
	 *        is the {@link IContact} to animate.
	 * @param fromDepth
	 *        is the start depth of the animation
	 * @param toDepth
	 *        is the target depth, where the animation shall end up
	 */
	public void requestLimitSlideAnimation(int limitIndex, IContact contact, int fromDepth, int toDepth) {
		// The single limit slide holder is reconfigured for every request, so only one limit slide
		// is tracked at a time. Configure, compile and init come before start for the same reasons
		// as with the interval slides.
		limitSlideAnimatorHolder.configure(limitIndex, contact, fromDepth, toDepth);
		compileLimitSlideAnimationListeners();
		fireLimitSlideAnimationInit(limitSlideAnimatorHolder);
		limitSlideAnimatorHolder.start();
	}

	/**
	 * This class keeps an {@link Animator} and tracks whether it was started.
	 */
	private static abstract class AnimationHolder<T extends Animator> {

		/**
		 * start() sets isStarted, and cancel() and end() clear it. The slide holders also clear it
		 * from their own end and cancel listeners, but the fade holders do not. A fade holder
		 * therefore stays marked as started after its animator finishes, until cancel() or end()
		 * is called.
		 */
		protected final AnimationManager animationManager;
		protected T animator;
		private boolean isStarted;

		protected AnimationHolder(AnimationManager animationManager, T animator) {
			this.animationManager = animationManager;
			this.animator = animator;
			isStarted = false;
		}

		protected void cancel() {
			animator.cancel();
			isStarted = false;
		}

		protected void end() {
			animator.end();
			isStarted = false;
		}

		protected boolean isStarted() {
			return isStarted;
		}

		protected void setStarted(boolean started) {
			isStarted = started;
		}

		protected void start() {
			// The flag is set before animator.start(), so it is already true inside a start
			// callback delivered during that call.
			isStarted = true;
			animator.start();
		}

	}

	/**
	 * This holder wraps a value animator which animates an alpha value for fading.
	 */
	private static abstract class FadeAnimationHolder<T extends IDescriptiveEntity> extends
			AnimationHolder<ValueAnimator> {

		protected boolean isReverse;
		/**
		 * -1 marks a holder that has not been configured yet.
		 */
		protected long handler = -1l;
		protected T entity = null;

		protected FadeAnimationHolder(AnimationManager animationManager) {
			this(animationManager, new ValueAnimator());
		}

		protected FadeAnimationHolder(AnimationManager animationManager, ValueAnimator animator) {
			super(animationManager, animator);
			// With a duration of 0 the fade does not progress over time. The animator reaches its
			// final value at once and then reports its end.
			this.animator.setDuration(POINTER_FADE_DURATION_MS);
			// A single int value, so every update reports an Integer alpha. 255 is fully opaque
			// for an 8-bit alpha channel.
			this.animator.setIntValues(255);
		}

		protected void configure(long handler, T entity) {
			this.handler = handler;
			this.entity = entity;
		}

		/**
		 * @return the entity
		 * @see FadeAnimationHolder#entity
		 */
		public T getEntity() {
			return entity;
		}

		/**
		 * @return the handler
		 * @see FadeAnimationHolder#handler
		 */
		public long getHandler() {
			return handler;
		}

		/**
		 * @return whether the animation runs reversed
		 */
		public boolean isReverse() {
			return isReverse;
		}

		/**
		 * @see ValueAnimator#reverse()
		 */
		protected void reverse() {
			// isReverse is set before the animator reverses, so listeners called during the
			// reversal can tell a fade-out from a fade-in. start() sets it back to false.
			isReverse = true;
			animator.reverse();
		}

		/**
		 * @see AnimationHolder#start()
		 */
		@Override
		protected void start() {
			// Reset so that a holder reused after a fade-out reports a fade-in again.
			isReverse = false;
			super.start();
		}

	}

	/**
	 * This class keeps a {@link ValueAnimator}. It creates its own listeners.
	 */
	public static class IntervalFadeAnimationHolder extends FadeAnimationHolder<IDescriptiveInterval> {

		public static enum TargetedLimit {
			TOP,
			BOTTOM,
			BOTH;
		}

		private IFacies removedFacies;
		/**
		 * BOTH until configure sets the limit. The targeted limit decides whether a fade-out
		 * removes the holder from the manager's map.
		 */
		private TargetedLimit targetedLimit = TargetedLimit.BOTH;

		protected IntervalFadeAnimationHolder(AnimationManager animationManager) {
			super(animationManager);
			// These listeners are attached once for the holder's lifetime. A fade holder fires the
			// same interval fade events whatever its targeted limit is.
			animator.addUpdateListener(new AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// The animated value is an Integer because the FadeAnimationHolder constructor
					// gives the animator int values.
					int alfa = ((Integer) animation.getAnimatedValue()).intValue();
					animationManager.fireIntervalFadeUpdated(alfa, IntervalFadeAnimationHolder.this);
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationCancel(Animator animation) {
					animationManager.fireIntervalFadeCanceled(IntervalFadeAnimationHolder.this);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					animationManager.fireIntervalFadeEnded(IntervalFadeAnimationHolder.this);
				}

				@Override
				public void onAnimationStart(Animator animation) {
					animationManager.fireIntervalFadeStarted(IntervalFadeAnimationHolder.this);
				}

			});

		}

		protected void configure(long handler, IDescriptiveInterval entity, TargetedLimit targetedLimit) {
			super.configure(handler, entity);
			this.targetedLimit = targetedLimit;
		}

		/**
		 * @return the removedFacies
		 * @see IntervalFadeAnimationHolder#removedFacies
		 */
		public IFacies getRemovedFacies() {
			return removedFacies;
		}

		/**
		 * @return the targetedLimit
		 * @see IntervalFadeAnimationHolder#targetedLimit
		 */
		public TargetedLimit getTargetedLimit() {
			return targetedLimit;
		}

		/**
		 * @param removedFacies
		 *        the removedFacies to set
		 */
		public void setRemovedFacies(IFacies removedFacies) {
			this.removedFacies = removedFacies;
		}

	}

	/**
	 * This interface allows to be informed about interval fade animation changes.
	 */
	public interface IntervalFadeAnimationListener {

		/**
		 * This method tells that the fade-in or fade-out was canceled.
		 * 
		 * @param intervalFadeAnimationHolder
		 *        is the {@link IntervalFadeAnimationHolder} causing the event.
		 */
		public void intervalFadeCanceled(IntervalFadeAnimationHolder intervalFadeAnimationHolder);

		/**
		 * This method tells that the fade-in or fade-out has ended.
		 * 
		 * @param intervalFadeAnimationHolder
		 *        is the {@link IntervalFadeAnimationHolder} causing the event.
		 */
		public void intervalFadeEnded(IntervalFadeAnimationHolder intervalFadeAnimationHolder);

		/**
		 * This method tells that the fade-in or fade-out was started.
		 * 
		 * @param intervalFadeAnimationHolder
		 *        is the {@link IntervalFadeAnimationHolder} causing the event.
		 */
		public void intervalFadeStarted(IntervalFadeAnimationHolder intervalFadeAnimationHolder);

		/**
		 * This method tells that the fade animation has progressed.
		 * 
		 * @param alfa
		 *        is the new alpha value for the {@link IntervalFadeAnimationHolder#getEntity()}.
		 * @param animationHolder
		 *        the {@link IntervalFadeAnimationHolder}, which is causing this event.
		 */
		public void intervalFadeUpdated(int alfa, IntervalFadeAnimationHolder animationHolder);
	};

	/**
	 * This class keeps a {@link ValueAnimator}. It creates its own listeners.
	 */
	public static class IntervalSlideAnimationHolder extends AnimationHolder<ValueAnimator> {

		public static enum Mode {
			TOP, BOTTOM;
		};

		private IDescriptiveInterval interval;
		/**
		 * -1 marks values that configure has not set yet.
		 */
		private int intervalIndex = -1;
		private int oldDepth = -1;
		private int newDepth = -1;

		protected IntervalSlideAnimationHolder(AnimationManager animationManager) {
			super(animationManager, new ValueAnimator());
			animator.setDuration(LIMIT_SLIDE_ANIMATION_DURATION_MS);
		}

		private void configureAnimatorListeners(Mode mode) {
			// All earlier listeners are dropped first because the one shared animator serves both
			// modes. Without this, a BOTTOM request after a TOP one would fire top and bottom
			// events for the same frames.
			animator.removeAllUpdateListeners();
			animator.removeAllListeners();
			switch (mode) {
			case BOTTOM:
				animator.addUpdateListener(new AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// The cast holds because configure always gives the animator int values.
						// Switching to float values would make this cast throw ClassCastException.
						int depth = ((Integer) animation.getAnimatedValue()).intValue();
						animationManager.fireIntervalSlideBottomAnimationUpdated(depth, IntervalSlideAnimationHolder.this);
					}
				});
				animator.addListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationCancel(Animator animation) {
						animationManager.fireIntervalSlideBottomAnimationCanceled(IntervalSlideAnimationHolder.this);
						// Cleared after notifying, so requestSlideAnimationsCancel only
						// cancels an interval slide that is still marked as running.
						setStarted(false);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						animationManager.fireIntervalSlideBottomAnimationEnded(IntervalSlideAnimationHolder.this);
						setStarted(false);
					}

					@Override
					public void onAnimationStart(Animator animation) {
						animationManager.fireIntervalSlideBottomAnimationStarted(IntervalSlideAnimationHolder.this);
					}

				});
				break;
			case TOP:
				animator.addUpdateListener(new AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						int depth = ((Integer) animation.getAnimatedValue()).intValue();
						animationManager.fireIntervalSlideTopAnimationUpdated(depth, IntervalSlideAnimationHolder.this);
					}
				});
				animator.addListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationCancel(Animator animation) {
						animationManager.fireIntervalSlideTopAnimationCanceled(IntervalSlideAnimationHolder.this);
						setStarted(false);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						animationManager.fireIntervalSlideTopAnimationEnded(IntervalSlideAnimationHolder.this);
						setStarted(false);
					}

					@Override
					public void onAnimationStart(Animator animation) {
						animationManager.fireIntervalSlideTopAnimationStarted(IntervalSlideAnimationHolder.this);
					}

				});
				break;
			}

		}

		public void configure(int intervalIndex, IDescriptiveInterval interval, int oldDepth, int newDepth, Mode mode) {
			this.intervalIndex = intervalIndex;
			this.interval = interval;
			this.oldDepth = oldDepth;
			this.newDepth = newDepth;
			// The animator runs from oldDepth to newDepth in integer steps, and every update value
			// is passed on as the new depth. For example, 100 to 150 over the 500 ms duration
			// gives 125 at the halfway point with the default accelerate-decelerate interpolator.
			animator.setIntValues(oldDepth, newDepth);
			configureAnimatorListeners(mode);
		}

		/**
		 * @return the interval
		 * @see IntervalSlideAnimationHolder#interval
		 */
		public IDescriptiveInterval getInterval() {
			return interval;
		}

		/**
		 * @return the intervalIndex
		 * @see IntervalSlideAnimationHolder#intervalIndex
		 */
		public int getIntervalIndex() {
			return intervalIndex;
		}

		/**
		 * @return the newDepth
		 * @see IntervalSlideAnimationHolder#newDepth
		 */
		public int getNewDepth() {
			return newDepth;
		}

		/**
		 * @return the oldDepth
		 * @see IntervalSlideAnimationHolder#oldDepth
		 */
		public int getOldDepth() {
			return oldDepth;
		}

	}

	/**
	 * This interface allows to be informed about {@link IntervalSlideAnimationHolder} events.
	 */
	public interface IntervalSlideAnimationListener {

		/**
		 * This method tells that the animation was canceled.
		 * 
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalBottomSlideCanceled(IntervalSlideAnimationHolder intervalSlideAnimationHolder);

		/**
		 * This method tells that the animation has ended.
		 * 
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalBottomSlideEnded(IntervalSlideAnimationHolder intervalSlideAnimationHolder);

		/**
		 * This method tells that the animation will be started.
		 * 
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalBottomSlideInit(IntervalSlideAnimationHolder intervalSlideAnimationHolder);

		/**
		 * This method tells that the animation has started.
		 * 
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalBottomSlideStarted(IntervalSlideAnimationHolder intervalSlideAnimationHolder);

		/**
		 * This method tells that the animation progressed.
		 * 
		 * @param bottom
		 *        is the new bottom coordinate of the animation.
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalBottomSlideUpdated(int bottom, IntervalSlideAnimationHolder intervalSlideAnimationHolder);

		/**
		 * This method tells that the animation was canceled.
		 * 
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalTopSlideCanceled(IntervalSlideAnimationHolder intervalSlideAnimationHolder);

		/**
		 * This method tells that the animation has ended.
		 * 
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalTopSlideEnded(IntervalSlideAnimationHolder intervalSlideAnimationHolder);

		/**
		 * This method tells that the animation will be started.
		 * 
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalTopSlideInit(IntervalSlideAnimationHolder intervalSlideAnimationHolder);

		/**
		 * This method tells that the animation has started.
		 * 
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalTopSlideStarted(IntervalSlideAnimationHolder intervalSlideAnimationHolder);

		/**
		 * This method tells that the animation progressed.
		 * 
		 * @param top
		 *        is the new top coordinate of the animation.
		 * @param intervalSlideAnimationHolder
		 *        is the {@link IntervalSlideAnimationHolder}, which caused the invokation of this
		 *        method.
		 */
		void onIntervalTopSlideUpdated(int top, IntervalSlideAnimationHolder intervalSlideAnimationHolder);

	}

	/**
	 * This holder wraps a value animator which animates the alpha value of a fading limit.
	 */
	public static class LimitFadeAnimationHolder extends FadeAnimationHolder<IContact> {

		protected LimitFadeAnimationHolder(AnimationManager animationManager) {
			super(animationManager);
			// Attached once in the constructor. Every fade-in and fade-out of this holder reports
			// through them.
			animator.addUpdateListener(new AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int alfa = ((Integer) animation.getAnimatedValue()).intValue();
					animationManager.fireLimitFadeUpdated(alfa, LimitFadeAnimationHolder.this);
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationCancel(Animator animation) {
					animationManager.fireLimitFadeCanceled(LimitFadeAnimationHolder.this);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					animationManager.fireLimitFadeEnded(LimitFadeAnimationHolder.this);
				}

				@Override
				public void onAnimationStart(Animator animation) {
					animationManager.fireLimitFadeStarted(LimitFadeAnimationHolder.this);
				}

			});

		}

	}

	/**
	 * This interface allows to be informed about limit fade animation changes.
	 */
	public interface LimitFadeAnimationListener {

		/**
		 * This method tells that the fade-in or fade-out was canceled.
		 * 
		 * @param limitFadeAnimationHolder
		 *        is the {@link LimitFadeAnimationHolder} causing the event.
		 */
		public void limitFadeCanceled(LimitFadeAnimationHolder limitFadeAnimationHolder);

		/**
		 * This method tells that the fade-in or fade-out has ended.
		 * 
		 * @param limitFadeAnimationHolder
		 *        is the {@link LimitFadeAnimationHolder} causing the event.
		 */
		public void limitFadeEnded(LimitFadeAnimationHolder limitFadeAnimationHolder);

		/**
		 * This method tells that the fade-in or fade-out was started.
		 * 
		 * @param limitFadeAnimationHolder
		 *        is the {@link LimitFadeAnimationHolder} causing the event.
		 */
		public void limitFadeStarted(LimitFadeAnimationHolder limitFadeAnimationHolder);

		/**
		 * This method tells that the fade animation has progressed.
		 * 
		 * @param alfa
		 *        is the new alfa value for the {@link LimitFadeAnimationHolder#getEntity()}.
		 * @param limitFadeAnimationHolder
		 *        is the {@link LimitFadeAnimationHolder}, which caused the event.
		 */
		public void limitFadeUpdated(int alfa, LimitFadeAnimationHolder limitFadeAnimationHolder);
	};

	/**
	 * This holder wraps a value animator which slides a limit from an old depth to a new depth.
	 */
	public static class LimitSlideAnimationHolder extends AnimationHolder<ValueAnimator> {

		/**
		 * -1 and null mark a holder that configure has not set up yet.
		 */
		private int limitIndex = -1;
		private IContact contact = null;
		private IFacies topFacies = null;
		private IFacies baseFacies = null;
		private int oldDepth = -1;
		private int newDepth = -1;

		protected LimitSlideAnimationHolder(AnimationManager animationManager) {
			super(animationManager, new ValueAnimator());
			animator.setDuration(LIMIT_SLIDE_ANIMATION_DURATION_MS);
			// This holder has a single kind of event, unlike the interval slide holder. Its
			// listeners are therefore attached once here and never replaced.
			animator.addUpdateListener(new AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int depth = ((Integer) animation.getAnimatedValue()).intValue();
					animationManager.fireLimitSlideAnimationUpdate(depth, LimitSlideAnimationHolder.this);
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationCancel(Animator animation) {
					animationManager.fireLimitSlideAnimationCanceled(LimitSlideAnimationHolder.this);
					// Clearing the flag lets requestSlideAnimationsCancel skip a slide that
					// has already stopped. It is cleared only after the listeners are notified.
					setStarted(false);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					animationManager.fireLimitSlideAnimationEnded(LimitSlideAnimationHolder.this);
					setStarted(false);
				}

				@Override
				public void onAnimationStart(Animator animation) {
					animationManager.fireLimitSlideAnimationStarted(LimitSlideAnimationHolder.this);
				}

			});
		}

		public void configure(int limitIndex, IContact contact, int oldDepth, int newDepth) {
			this.limitIndex = limitIndex;
			this.contact = contact;
			// The top and bottom facies are read from the contact only once, here. Listeners
			// therefore get the facies that bordered the contact when the slide was configured.
			this.topFacies = contact.getTopInterval();
			this.baseFacies = contact.getBottomInterval();
			this.oldDepth = oldDepth;
			this.newDepth = newDepth;
			animator.setIntValues(oldDepth, newDepth);
		}

		/**
		 * @return the base facies
		 * @see LimitSlideAnimationHolder#baseFacies
		 */
		public IFacies getBaseFacies() {
			return baseFacies;
		}

		/**
		 * @return the contact
		 * @see LimitSlideAnimationHolder#contact
		 */
		public IContact getContact() {
			return contact;
		}

		/**
		 * @return the limitIndex
		 * @see LimitSlideAnimationHolder#limitIndex
		 */
		public int getLimitIndex() {
			return limitIndex;
		}

		/**
		 * @return the newDepth
		 * @see LimitSlideAnimationHolder#newDepth
		 */
		public int getNewDepth() {
			return newDepth;
		}

		/**
		 * @return the oldDepth
		 * @see LimitSlideAnimationHolder#oldDepth
		 */
		public int getOldDepth() {
			return oldDepth;
		}

		/**
		 * @return the top facies
		 * @see LimitSlideAnimationHolder#topFacies
		 */
		public IFacies getTopFacies() {
			return topFacies;
		}

	}

	/**
	 * An object implementing this interface gets informed about limit slide animation changes.
	 */
	public interface LimitSlideAnimationListener {

		/**
		 * This method tells that the animation was canceled.
		 * 
		 * @param limitSlideAnimationHolder
		 *        is the {@link LimitSlideAnimationHolder} causing the event.
		 */
		public void onLimitSlideAnimationCanceled(LimitSlideAnimationHolder limitSlideAnimationHolder);

		/**
		 * This method tells that the animation has ended.
		 * 
		 * @param limitSlideAnimationHolder
		 *        is the {@link LimitSlideAnimationHolder} causing the event.
		 */
		public void onLimitSlideAnimationEnded(LimitSlideAnimationHolder limitSlideAnimationHolder);

		/**
		 * This method tells that the animation will start.
		 * 
		 * @param limitSlideAnimationHolder
		 *        is the {@link LimitSlideAnimationHolder} causing the event.
		 */
		public void onLimitSlideAnimationInit(LimitSlideAnimationHolder limitSlideAnimationHolder);

		/**
		 * This method tells that the animation has started.
		 * 
		 * @param limitSlideAnimationHolder
		 *        is the {@link LimitSlideAnimationHolder} causing the event.
		 */
		public void onLimitSlideAnimationStarted(LimitSlideAnimationHolder limitSlideAnimationHolder);

		/**
		 * This method tells that the animation progressed.
		 * 
		 * @param top
		 *        is the new y coordinate of the {@link IContact}.
		 * @param limitSlideAnimationHolder
		 *        the {@link LimitSlideAnimationHolder} which is responsible for this event.
		 */
		public void onLimitSlideAnimationUpdated(int top, LimitSlideAnimationHolder limitSlideAnimationHolder);
	}

}
