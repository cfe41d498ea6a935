/*
 * Tracks which box, facies or contact of a descriptive column is selected, hands out numeric
 * marker handles, and broadcasts every change to its listener sets and to an AnimationManager.
 * Selecting any one of the three through selectBox, selectFacies or selectContact clears the other
 * two first, so the fields hold one selection in normal use. Model events reach propertyChange,
 * which re-fires some of them through the inherited support object and turns others into selection
 * changes, slide or fade animations, depth-range updates or toasts. An inner preference listener
 * registers itself during construction and keeps the shared measurement unit in step until
 * onDetachFromWindow releases it. getMemento and restoreMemento snapshot and reapply the state
 * through UIStateMemento.
 */
package com.ixtedor.strataledge.gui.column.state;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.Toast;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.propertychange.PropertyChangeGroupEvent;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.config.UserPreferences.MeasurementUnitPreferenceListener;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.gui.animation.AnimationManager;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultNavigableContent;
import com.ixtedor.strataledge.gui.valuechooser.AttributeValueChooserManager;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds on DefaultNavigableContent, which supplies the support object used to re-fire model
 * events and the context used by the toasts; propertyChange runs the inherited handler before its
 * own dispatch.
 */
public class UIState extends DefaultNavigableContent {
	public enum ApplicationMode {
		SCREEN, EXPORTATION
	};

	public enum DescriptionCreationMode {
		NEW_DESCRIPTION, LOAD_DESCRIPTION, RECOVER_DESCRIPTION, RECOVER_STATE_DESCRIPTION
	};

	/**
	 * Public key strings; none of them is read anywhere in this class.
	 */
	public static final String DESCRIPTION_CREATION_MODE = "com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE";
	public static final String CURRENT_SELECTED_BOX_INDEX = "CURRENT_SELECTED_BOX_INDEX";
	public static final String CURRENT_SELECTED_FACIES_INDEX = "CURRENT_SELECTED_FACIES_INDEX";
	public static final String CURRENT_SELECTED_CONTACT_INDEX = "CURRENT_SELECTED_CONTACT_INDEX";

	/**
	 * onBoxSelectionChanged fires from selectBox after the new box and its marker are stored.
	 * onNoBoxesSelected fires whenever unselectBox is asked to notify, even if no box was
	 * selected.
	 */
	public interface BoxSelectionListener {
		void onBoxSelectionChanged(IBox currentBox);

		void onNoBoxesSelected();
	}

	/**
	 * Mirrors the box listener: selectContact fires onContactSelectionChanged, and unselectContact
	 * fires onNoContactsSelected when told to, whether or not a contact was selected.
	 */
	public interface ContactSelectionListener {
		void onContactSelectionChanged(IContact currentContact);

		void onNoContactsSelected();
	}

	/**
	 * Every handle passed here comes from createDepthMark. moveDepthMark and deleteDepthMark
	 * notify listeners even when the handle is not in the map.
	 */
	public interface DepthMarkerListener {
		void onDepthMarkerCreated(long markerHandler, int depth);

		void onDepthMarkerDeleted(long markerHandler);

		void onDepthMarkerMoved(long markerHandler, int newDepth);
	}

	/**
	 * Fired only from a FACIES_COLUMN_RESIZE group that adds and removes no facies, once for the
	 * top facies and once for the base facies, as each end changed.
	 */
	public interface DescriptionResizeListener {
		void onDescriptionResized(IFacies baseFacies);
	}

	/**
	 * One handle is created by faciesCreationPreviewStart; update and end calls reuse the most
	 * recent one until the next start replaces it.
	 */
	public interface FaciesCreationPreviewListener {
		void onPreviewEnd(long previewHandler);

		void onPreviewStarted(long previewHandler, int topDepth, int baseDepth);

		void onPreviewUpdated(long previewHandler, int topDepth, int baseDepth);
	}

	/**
	 * unselectedFacies is the facies that was selected before the change, and it is null when
	 * nothing was selected.
	 */
	public interface FaciesSelectionListener {
		void onFaciesSelectionChanged(IFacies selectedFacies, IFacies unselectedFacies);

		void onNoFaciesSelected(IFacies unselectedFacies);
	}

	/**
	 * Used for both boxes and facies. Listeners hear onIntervalSelected before the fade-in
	 * request, and onIntervalUnselected after the fade-out request.
	 */
	public interface IntervalSelectionListener {
		void onIntervalSelected(long markerHandler, IDescriptiveInterval interval);

		void onIntervalUnselected(long markerHandler, IDescriptiveInterval interval);
	}

	/**
	 * Same ordering as intervals: listeners first, then fade-in on selection; fade-out first, then
	 * listeners on unselection.
	 */
	public interface LimitSelectionListener {
		void onLimitSelected(long markerHandler, IContact contact);

		void onLimitUnselected(long markerHandler, IContact contact);
	}

	/**
	 * Adds itself to the preferences as it is built; onDestroy removes it, and nothing else here
	 * does that.
	 */
	private class PreferenceChangeListenerImpl implements
			UserPreferences.MeasurementUnitPreferenceListener {
		private final UserPreferences userPreferences;

		public PreferenceChangeListenerImpl(UserPreferences userPreferences) {
			super();
			this.userPreferences = userPreferences;
			userPreferences.addMeasurementUnitPreferenceListener(this);
		}

		@Override
		public void onDestroy() {
			userPreferences.removeMeasurementUnitPreferenceListener(this);
		}

		@Override
		public void onMeasurementUnitPreferenceChanged(
				EnumMeasurementUnit newMeasurementUnit) {
			// The global formatter unit is updated before this class's own listeners run, so any
			// value they format while handling the event already uses the new unit.
			DataFormatter.setCurrentMeasurementUnit(newMeasurementUnit);
			fireMeasurementUnitPreferenceChanged(newMeasurementUnit);
		}
	}

	/**
	 * Requests for dialogs and the value chooser; the public fire methods below broadcast them,
	 * and inside this class only selectBox raises one (hide value chooser).
	 */
	public interface UIStateEventListener {
		void onHideValueChooserEvoked();

		void onNewBoxDialogEvoked(int topDepth);

		void onNewFaciesDialogEvoked(int topDepth);

		void onRepositionContactDialogEvoked();

		void onResizeBoxDialogEvoked();

		void onResizeDescriptionDialogEvoked();

		void onResizeFaciesDialogEvoked();

		void onValueChooserEvoked(String attribute);
	};

	/**
	 * propertyChange reads this mode: INDIRECT selects facies that a column change adds or
	 * uncovers, DIRECT only animates them, and contact depth changes animate only in INDIRECT.
	 */
	public enum UserInteractionMode {
		DIRECT, INDIRECT
	}

	/**
	 * Static and public, so every instance and any caller sees and can change the same value.
	 */
	public static ApplicationMode appMode = ApplicationMode.SCREEN;

	private AttributeValueChooserManager attributeValueChooserManager;

	private IDescription currentDescription;

	/**
	 * Set only by faciesCreationPreviewStart and never cleared, so update and end calls reuse the
	 * last handle.
	 */
	private Long currentFaciesCreationPreviewHandler;

	/**
	 * Created on first use and reused, so a new message replaces the one on screen instead of
	 * queueing another toast.
	 */
	private Toast messageToast;

	/**
	 * Starts as INDIRECT, so by default column edits move the selection to the affected facies.
	 */
	private UserInteractionMode interactionMode = UserInteractionMode.INDIRECT;

	private DescriptionCreationMode descriptionCreationMode = DescriptionCreationMode.NEW_DESCRIPTION;

	/**
	 * Each entity field is paired with the handle of its marker; the handle is only meaningful
	 * while the entity field is non-null, and unselecting does not reset it.
	 */
	private IBox currentBox = null;
	private Long currentBoxMarkerHandler = null;

	private IFacies currentFacies = null;
	private Long currentFaciesMarkerHandler = null;

	private IContact currentContact = null;
	private Long currentContactMarkerHandler = null;

	/**
	 * Both messages are read from resources once, in the constructor; they are shown through
	 * showMessageToast from propertyChange.
	 */
	private final String msgDescriptionResized;
	public final String msgDescriptionPropertiesUpdated;

	private final AnimationManager animationManager;

	/**
	 * Listener sets are HashSets: adding the same listener twice keeps one entry, and the order of
	 * notification is not fixed.
	 */
	private final Set<DepthMarkerListener> lstDepthMarkerListeners;
	private final Set<LimitSelectionListener> lstLimitSelectionListeners;
	private final Set<IntervalSelectionListener> lstIntervalSelectionListeners;
	private final Set<BoxSelectionListener> lstBoxSelectionListeners;
	private final Set<ContactSelectionListener> lstContactSelectionListeners;
	private final Set<FaciesSelectionListener> lstFaciesSelectionListeners;
	private final Set<UIStateEventListener> lstUIStateEventListeners;
	private final Set<DescriptionResizeListener> lstDescriptionResizeListeners;
	private final Set<FaciesCreationPreviewListener> lstFaciesCreationPreviewListener;
	private final Set<MeasurementUnitPreferenceListener> lstMeasurementUnitPreferenceListeners;

	/**
	 * Marker maps keyed by handle: depth markers hold a depth, the contact map holds the selected
	 * contact, the interval map the selected box or facies.
	 */
	private final Map<Long, Integer> mapDepthMarkers;
	private final Map<Long, IContact> mapContactMarkers;
	private final Map<Long, IDescriptiveInterval> mapIntervalMarkers;

	private final UserPreferences userPreferences;
	private final MeasurementUnitPreferenceListener preferenceChangeListener;

	/**
	 * Only stored and returned here; setDescribingGrainSize is its sole writer.
	 */
	private boolean isDescribingGrainSize;

	/**
	 * Building this object registers a preference listener at once, so onDetachFromWindow has to
	 * be called to release it.
	 */
	public UIState(Context context) {
		super(context);

		Resources resources = context.getResources();

		msgDescriptionResized = resources
				.getString(R.string.toast_limits_changed);
		msgDescriptionPropertiesUpdated = resources
				.getString(R.string.toast_description_properties_updated);

		animationManager = new AnimationManager();

		lstDepthMarkerListeners = new HashSet<>(0);
		lstLimitSelectionListeners = new HashSet<>(0);
		lstIntervalSelectionListeners = new HashSet<>(0);
		lstBoxSelectionListeners = new HashSet<>(0);
		lstContactSelectionListeners = new HashSet<>(0);
		lstFaciesSelectionListeners = new HashSet<>(0);
		lstUIStateEventListeners = new HashSet<>(0);
		lstDescriptionResizeListeners = new HashSet<>(0);
		lstFaciesCreationPreviewListener = new HashSet<>(0);
		lstMeasurementUnitPreferenceListeners = new HashSet<>(0);

		mapDepthMarkers = new HashMap<>();
		mapContactMarkers = new HashMap<>();
		mapIntervalMarkers = new HashMap<>();

		userPreferences = UserPreferences.getInstance(context);
		// From here on a measurement unit change updates DataFormatter and reaches
		// lstMeasurementUnitPreferenceListeners.
		preferenceChangeListener = new PreferenceChangeListenerImpl(
				userPreferences);

		isDescribingGrainSize = false;
	}

	/**
	 * The handle is the wall-clock time in milliseconds at creation; the interval is stored under
	 * it so it can later be removed by handle.
	 */
	private long createIntervalMarker(IDescriptiveInterval interval) {
		long markerHandler = System.currentTimeMillis();
		mapIntervalMarkers.put(markerHandler, interval);
		return markerHandler;
	}

	private long createLimitMarker(IContact contact) {
		long markerHandler = System.currentTimeMillis();
		mapContactMarkers.put(markerHandler, contact);
		return markerHandler;
	}

	/**
	 * Removal is by handle alone; the interval argument does not take part in it.
	 */
	private void deleteIntervalMarker(long markerHandler,
			IDescriptiveInterval interval) {
		mapIntervalMarkers.remove(markerHandler);
	}

	private void deleteLimitMarker(long markerHandler, IContact contact) {
		mapContactMarkers.remove(markerHandler);
	}

	/**
	 * Each fire method loops over a snapshot-free HashSet, so a listener must not add or remove
	 * listeners of the same kind while being notified.
	 */
	private void fireBoxSelectionChanged(IBox currentBox) {
		for (BoxSelectionListener listener : lstBoxSelectionListeners) {
			listener.onBoxSelectionChanged(currentBox);
		}
	}

	private void fireContactSelectionChanged(IContact currentContact) {
		for (ContactSelectionListener listener : lstContactSelectionListeners) {
			listener.onContactSelectionChanged(currentContact);
		}
	}

	private void fireDescriptionResizeEvent(IFacies baseFacies) {
		for (DescriptionResizeListener listener : lstDescriptionResizeListeners) {
			listener.onDescriptionResized(baseFacies);
		}
	}

	private void fireFaciesCreationPreviewEnded(long previewHandler) {
		for (FaciesCreationPreviewListener listener : lstFaciesCreationPreviewListener) {
			listener.onPreviewEnd(previewHandler);
		}
	}

	private void fireFaciesCreationPreviewStarted(long previewHandler,
			int topDepth, int baseDepth) {
		for (FaciesCreationPreviewListener listener : lstFaciesCreationPreviewListener) {
			listener.onPreviewStarted(previewHandler, topDepth, baseDepth);
		}
	}

	private void fireFaciesCreationPreviewUpdated(long previewHandler,
			int topDepth, int baseDepth) {
		for (FaciesCreationPreviewListener listener : lstFaciesCreationPreviewListener) {
			listener.onPreviewUpdated(previewHandler, topDepth, baseDepth);
		}
	}

	private void fireFaciesSelectionChanged(IFacies currentFacies,
			IFacies unselectedFacies) {
		for (FaciesSelectionListener listener : lstFaciesSelectionListeners) {
			listener.onFaciesSelectionChanged(currentFacies, unselectedFacies);
		}
	}

	/**
	 * Listeners are told first so they know the selection before the fade-in animation for the
	 * same handle is requested.
	 */
	private void fireIntervalSelected(long markerHandler,
			IDescriptiveInterval interval) {
		for (IntervalSelectionListener listener : lstIntervalSelectionListeners) {
			listener.onIntervalSelected(markerHandler, interval);
		}

		animationManager.requestIntervalFadeInAnimation(markerHandler, interval);
	}

	/**
	 * The fade-out is requested before listeners run, the reverse of fireIntervalSelected.
	 */
	private void fireIntervalUnselected(long markerHandler,
			IDescriptiveInterval interval) {
		animationManager.requestIntervalFadeOutAnimation(markerHandler,
				interval);

		for (IntervalSelectionListener listener : lstIntervalSelectionListeners) {
			listener.onIntervalUnselected(markerHandler, interval);
		}
	}

	private void fireLimitSelected(long markerHandler, IContact contact) {
		for (LimitSelectionListener listener : lstLimitSelectionListeners) {
			listener.onLimitSelected(markerHandler, contact);
		}

		animationManager.requestLimitFadeInAnimation(markerHandler, contact);
	}

	private void fireLimitUnselected(long markerHandler, IContact contact) {
		animationManager.requestLimitFadeOutAnimation(markerHandler, contact);

		for (LimitSelectionListener listener : lstLimitSelectionListeners) {
			listener.onLimitUnselected(markerHandler, contact);
		}
	}

	/**
	 * Reached from the inner preference listener after DataFormatter already holds the new unit.
	 */
	private void fireMeasurementUnitPreferenceChanged(
			EnumMeasurementUnit newMeasurementUnit) {
		for (MeasurementUnitPreferenceListener listener : lstMeasurementUnitPreferenceListeners) {
			listener.onMeasurementUnitPreferenceChanged(newMeasurementUnit);
		}
	}

	private void fireNoBoxesSelected() {
		for (BoxSelectionListener listener : lstBoxSelectionListeners) {
			listener.onNoBoxesSelected();
		}
	}

	private void fireNoContactsSelected() {
		for (ContactSelectionListener listener : lstContactSelectionListeners) {
			listener.onNoContactsSelected();
		}
	}

	private void fireNoFaciesSelected(IFacies unselectedFacies) {
		for (FaciesSelectionListener listener : lstFaciesSelectionListeners) {
			listener.onNoFaciesSelected(unselectedFacies);
		}
	}

	/**
	 * Listens to the facies attributes named "Grain Size" and "Lithology"; their GRAIN_SIZE_* and
	 * LITHOLOGY_* events return through propertyChange and are re-fired. Each call must be matched
	 * by unregisterAsPropertyChangeListener on the same facies.
	 */
	private void registerAsPropertyChangeListener(IFacies currentFacies) {
		((IGrainSize) currentFacies.getAttribute("Grain Size"))
				.addPropertyChangeListener(this);
		((ILithology) currentFacies.getAttribute("Lithology"))
				.addPropertyChangeListener(this);
	}

	/**
	 * With FROM_BOTTOM_TO_TOP the top interval is selected, with FROM_TOP_TO_BOTTOM the base
	 * interval; any other direction leaves the selection untouched.
	 */
	private void selectFaciesDescriptionDirection(IFaciesColumn column) {
		switch (userPreferences.getDescriptionDirection()) {
		case FROM_BOTTOM_TO_TOP:
			selectFacies(column.getTopInterval());
			break;

		case FROM_TOP_TO_BOTTOM:
			selectFacies(column.getBaseInterval());
			break;

		default:
			break;
		}
	}

	/**
	 * Undoes registerAsPropertyChangeListener on the same two attributes; unselectFacies calls it
	 * before clearing the field.
	 */
	private void unregisterAsPropertyChangeListener(IFacies currentFacies) {
		((IGrainSize) currentFacies.getAttribute("Grain Size"))
				.removePropertyChangeListener(this);
		((ILithology) currentFacies.getAttribute("Lithology"))
				.removePropertyChangeListener(this);
	}

	/**
	 * The field is cleared before the unselect event, so listeners already see isBoxSelected as
	 * false. The same handle is used for deleting the marker and for the fade-out. The return
	 * value tells whether a box was selected, independent of fireEvent.
	 */
	private boolean unselectBox(boolean fireEvent) {
		IBox oldBox = currentBox;
		boolean boxUnselected;

		if (oldBox != null) {
			currentBox = null;

			deleteIntervalMarker(currentBoxMarkerHandler, oldBox);
			fireIntervalUnselected(currentBoxMarkerHandler, oldBox);

			boxUnselected = true;
		} else {
			boxUnselected = false;
		}

		if (fireEvent) {
			fireNoBoxesSelected();
		}

		return boxUnselected;
	}

	/**
	 * currentContact is nulled before fireLimitUnselected, so limit listeners observe no contact
	 * as current.
	 */
	private boolean unselectContact(boolean fireEvent) {
		IContact oldContact = currentContact;
		boolean contactUnselected;

		if (oldContact != null) {
			deleteLimitMarker(currentContactMarkerHandler, oldContact);
			currentContact = null;
			contactUnselected = true;

			fireLimitUnselected(currentContactMarkerHandler, oldContact);
		} else {
			contactUnselected = false;
		}

		if (fireEvent) {
			fireNoContactsSelected();
		}

		return contactUnselected;
	}

	/**
	 * Unlike boxes and contacts, currentFacies is still set while fireIntervalUnselected runs, so
	 * interval listeners still get the old facies from getCurrentFacies. fireNoFaciesSelected
	 * receives oldFacies, which is null if nothing was selected.
	 */
	private boolean unselectFacies(boolean fireEvent) {
		IFacies oldFacies = currentFacies;
		boolean faciesUnselected;

		if (oldFacies != null) {
			unregisterAsPropertyChangeListener(oldFacies);
			deleteIntervalMarker(currentFaciesMarkerHandler, oldFacies);
			fireIntervalUnselected(currentFaciesMarkerHandler, oldFacies);
			currentFacies = null;
			faciesUnselected = true;
		} else {
			faciesUnselected = false;
		}

		if (fireEvent) {
			fireNoFaciesSelected(oldFacies);
		}

		return faciesUnselected;
	}

	/**
	 * Each add and remove method changes one HashSet; adding a listener already present has no
	 * effect, and removing an absent one is ignored.
	 */
	public void addBoxSelectionListener(BoxSelectionListener boxSelectionListener) {
		lstBoxSelectionListeners.add(boxSelectionListener);
	}

	public void addContactSelectionListener(
			ContactSelectionListener contactSelectionListener) {
		lstContactSelectionListeners.add(contactSelectionListener);
	}

	public void addDepthMarkerListener(DepthMarkerListener depthMarkerListener) {
		lstDepthMarkerListeners.add(depthMarkerListener);
	}

	public void addDescriptionResizeListener(
			DescriptionResizeListener descriptionResizeListener) {
		lstDescriptionResizeListeners.add(descriptionResizeListener);
	}

	public void addFaciesCreationPreviewListener(
			FaciesCreationPreviewListener previewListener) {
		lstFaciesCreationPreviewListener.add(previewListener);
	}

	public void addFaciesSelectionListener(
			FaciesSelectionListener faciesSelectionListener) {
		lstFaciesSelectionListeners.add(faciesSelectionListener);
	}

	/**
	 * Animation listeners are not held here; they are handed straight to the AnimationManager.
	 */
	public void addIntervalFadeAnimationListener(
			AnimationManager.IntervalFadeAnimationListener listener) {
		animationManager.addIntervalFadeAnimationListener(listener);
	}

	public void addIntervalSelectionListener(
			IntervalSelectionListener intervalSelectionListener) {
		lstIntervalSelectionListeners.add(intervalSelectionListener);
	}

	public void addIntervalSlideAnimationListener(
			AnimationManager.IntervalSlideAnimationListener listener) {
		animationManager.addIntervalSlideAnimationListener(listener);
	}

	public void addLimitFadeAnimationListener(
			AnimationManager.LimitFadeAnimationListener listener) {
		animationManager.addLimitFadeAnimationListener(listener);
	}

	public void addLimitSelectionListener(
			LimitSelectionListener limitSelectionListener) {
		lstLimitSelectionListeners.add(limitSelectionListener);
	}

	public void addLimitsAnimationListener(
			AnimationManager.LimitSlideAnimationListener listener) {
		animationManager.addLimitSlideAnimationListener(listener);
	}

	public void addMeasurementUnitPreferenceListener(
			MeasurementUnitPreferenceListener listener) {
		lstMeasurementUnitPreferenceListeners.add(listener);
	}

	public void addUIStateEventListener(UIStateEventListener UIStateEventListener) {
		lstUIStateEventListeners.add(UIStateEventListener);
	}

	/**
	 * Clears only the AnimationManager's listeners; the selection, marker and UI event sets above
	 * stay as they are.
	 */
	public void clearAllAnimationListeners() {
		animationManager.clearAllListeners();
	}

	/**
	 * The handle is the current time in milliseconds; it is stored with the depth, broadcast, and
	 * returned so the caller can move or delete the marker later.
	 */
	public long createDepthMark(int depth) {
		long markerHandler = System.currentTimeMillis();
		mapDepthMarkers.put(markerHandler, depth);

		for (DepthMarkerListener depthMarkerListener : lstDepthMarkerListeners) {
			depthMarkerListener.onDepthMarkerCreated(markerHandler, depth);
		}

		return markerHandler;
	}

	/**
	 * Listeners are notified even when the handle was not in the map.
	 */
	public void deleteDepthMark(long handler) {
		mapDepthMarkers.remove(handler);

		for (DepthMarkerListener depthMarkerListener : lstDepthMarkerListeners) {
			depthMarkerListener.onDepthMarkerDeleted(handler);
		}
	}

	/**
	 * faciesCreationPreviewStart must have run first, because the stored Long is passed where a
	 * long is expected; the handle is not cleared, so a later update still reuses it.
	 */
	public void faciesCreationPreviewEnd() {
		fireFaciesCreationPreviewEnded(currentFaciesCreationPreviewHandler);
	}

	/**
	 * Each start makes a fresh handle, which replaces the previous one for later update and end
	 * calls.
	 */
	public void faciesCreationPreviewStart(int topDepth, int baseDepth) {
		currentFaciesCreationPreviewHandler = System.currentTimeMillis();
		fireFaciesCreationPreviewStarted(currentFaciesCreationPreviewHandler,
				topDepth, baseDepth);
	}

	public void faciesCreationPreviewUpdated(int topDepth, int baseDepth) {
		fireFaciesCreationPreviewUpdated(currentFaciesCreationPreviewHandler,
				topDepth, baseDepth);
	}

	/**
	 * These public methods only broadcast to lstUIStateEventListeners; the listeners open or hide
	 * the dialogs.
	 */
	public void fireHideValueChooserEvoked() {
		for (UIStateEventListener UIStateEventListener : lstUIStateEventListeners) {
			UIStateEventListener.onHideValueChooserEvoked();
		}
	}

	public void fireNewBoxDialogEvoked(int topDepth) {
		for (UIStateEventListener listener : lstUIStateEventListeners) {
			listener.onNewBoxDialogEvoked(topDepth);
		}
	}

	public void fireNewFaciesDialogEvoked(int topDepth) {
		for (UIStateEventListener UIStateEventListener : lstUIStateEventListeners) {
			UIStateEventListener.onNewFaciesDialogEvoked(topDepth);
		}
	}

	public void fireRepositionContactDialogEvoked() {
		for (UIStateEventListener UIStateEventListener : lstUIStateEventListeners) {
			UIStateEventListener.onRepositionContactDialogEvoked();
		}
	}

	public void fireResizeBoxDialogEvoked() {
		for (UIStateEventListener UIStateEventListener : lstUIStateEventListeners) {
			UIStateEventListener.onResizeBoxDialogEvoked();
		}
	}

	public void fireResizeDescriptionDialogEvoked() {
		for (UIStateEventListener UIStateEventListener : lstUIStateEventListeners) {
			UIStateEventListener.onResizeDescriptionDialogEvoked();
		}
	}

	public void fireResizeFaciesDialogEvoked() {
		for (UIStateEventListener UIStateEventListener : lstUIStateEventListeners) {
			UIStateEventListener.onResizeFaciesDialogEvoked();
		}
	}

	public void fireValueChooserEvoked(String attribute) {
		for (UIStateEventListener UIStateEventListener : lstUIStateEventListeners) {
			UIStateEventListener.onValueChooserEvoked(attribute);
		}
	}

	public AttributeValueChooserManager getAttributeValueChooserManager() {
		return attributeValueChooserManager;
	}

	public IBox getCurrentBox() {
		return currentBox;
	}

	public IContact getCurrentContact() {
		return currentContact;
	}

	public IDescription getCurrentDescription() {
		return currentDescription;
	}

	/**
	 * Priority is facies, then contact, then box. With a facies selected it is returned even if
	 * other fields are set; with nothing selected the result is null.
	 */
	public IDescriptiveEntity getCurrentDescriptiveEntity() {
		IDescriptiveEntity descriptiveEntity;

		if (currentFacies != null) {
			descriptiveEntity = currentFacies;
		} else if (currentContact != null) {
			descriptiveEntity = currentContact;
		} else if (currentBox != null) {
			descriptiveEntity = currentBox;
		} else {
			descriptiveEntity = null;
		}

		return descriptiveEntity;
	}

	public IFacies getCurrentFacies() {
		return currentFacies;
	}

	/**
	 * Read from the preferences on every call, not from a field held here.
	 */
	public EnumMeasurementUnit getCurrentMeasureUnit() {
		return userPreferences.getMeasurementUnit();
	}

	public DescriptionCreationMode getDescriptionCreationMode() {
		return descriptionCreationMode;
	}

	/**
	 * The memento is built from this object; restoreMemento hands this object back to a memento to
	 * reapply it.
	 */
	public UIStateMemento getMemento() {
		return new UIStateMemento(this);
	}

	public UserInteractionMode getUserInteractionMode() {
		return interactionMode;
	}

	public boolean isBoxSelected() {
		return (currentBox != null);
	}

	public boolean isContactSelected() {
		return (currentContact != null);
	}

	public boolean isDescribingGrainSize() {
		return isDescribingGrainSize;
	}

	public boolean isFaciesSelected() {
		return (currentFacies != null);
	}

	/**
	 * put also adds the handle if it was not there, and listeners are notified in either case.
	 */
	public void moveDepthMark(long depthMarkerHandler, int depth) {
		mapDepthMarkers.put(depthMarkerHandler, depth);
		for (DepthMarkerListener lstDepthMarkerListener : lstDepthMarkerListeners) {
			lstDepthMarkerListener.onDepthMarkerMoved(depthMarkerHandler, depth);
		}
	}

	/**
	 * Removes this object as listener from the selected facies and its two attributes, then
	 * unregisters the preference listener. The selection fields themselves are left unchanged.
	 */
	public void onDetachFromWindow() {
		IFacies facies = getCurrentFacies();
		if (facies != null) {
			((IGrainSize) facies.getAttribute("Grain Size"))
					.removePropertyChangeListener(this);
			((ILithology) facies.getAttribute("Lithology"))
					.removePropertyChangeListener(this);

			facies.removePropertyChangeListener(this);
		}
		preferenceChangeListener.onDestroy();
	}

	/**
	 * Dispatches on the property name after the inherited handler has run; names not listed here
	 * get no further handling.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		String eventName = event.getPropertyName();

		if ("PROPERTY_FACIES_ROCK_CLASS".equals(eventName)) {
			// The rock class change is re-fired as a new event built from the old and new values,
			// while the attribute events below are forwarded as the same event object.
			support.firePropertyChange(eventName, event.getOldValue(),
					event.getNewValue());
		} else if ("GRAIN_SIZE_SET_DATA".equals(eventName)
				|| "GRAIN_SIZE_REMOVE_DATA".equals(eventName)
				|| "LITHOLOGY_SET_DATA".equals(eventName)
				|| "LITHOLOGY_REMOVE_DATA".equals(eventName)) {
			support.firePropertyChange(event);
		} else if ("PROPERTY_DESCRIPTION_RESIZED".equals(eventName)) {
			// The new value is a Pair of top and base depth; both the full range and the visible
			// range are set to it. For example Pair(0, 500) sets both ranges to 0 through 500,
			// then the resize toast is shown.
			Pair<Integer, Integer> pair = (Pair<Integer, Integer>) event.getNewValue();
			Integer topDepth = pair.getFirst();
			Integer baseDepth = pair.getSecond();
			setTopBaseDepth(topDepth, baseDepth);
			setVisibleTopBaseDepth(topDepth, baseDepth);
			showMessageToast(msgDescriptionResized, Toast.LENGTH_SHORT);
		}
		else if ("PROPERTY_DESCRIPTION_PROPERTIES".equals(eventName)) {
			showMessageToast(msgDescriptionPropertiesUpdated,
					Toast.LENGTH_SHORT);
		} else if ("FACIES_COLUMN_ADD_TOP_FACIES".equals(eventName)) {
			// Running animations are cancelled before any new one is requested, here and in each
			// column branch below.
			animationManager.requestAnimationsCancel();

			IndexedPropertyChangeEvent indexedEvent = (IndexedPropertyChangeEvent) event;
			IFaciesColumn faciesColumn = (IFaciesColumn) event.getSource();
			// The affected interval is the one at the event index plus one; for an event index of
			// 3, interval 4 is used.
			IFacies topInterval = faciesColumn
					.getIntervalByIndex(indexedEvent.getIndex() + 1);

			// In INDIRECT mode selectFacies runs its own fade-in through fireIntervalSelected; it
			// returns false only when the interval is already current, and then the top fade-in is
			// requested directly.
			switch (interactionMode) {
			case DIRECT:
				animationManager.requestIntervalTopFadeInAnimation(
						currentFaciesMarkerHandler, topInterval);
				break;

			case INDIRECT:
				boolean selected = selectFacies(topInterval);
				if (!selected) {
					animationManager.requestIntervalTopFadeInAnimation(
							currentFaciesMarkerHandler, topInterval);
				}
				break;

			default:
				break;
			}
		} else if ("FACIES_COLUMN_ADD_BOTTOM_FACIES".equals(eventName)) {
			animationManager.requestAnimationsCancel();

			IndexedPropertyChangeEvent indexedEvent = (IndexedPropertyChangeEvent) event;
			IFaciesColumn faciesColumn = (IFaciesColumn) event.getSource();
			int currentIndex = indexedEvent.getIndex();
			// The affected interval is the one at the event index minus one; for an event index of
			// 3, interval 2 is used.
			IFacies bottomInterval = faciesColumn.getIntervalByIndex(currentIndex - 1);

			switch (interactionMode) {
			case DIRECT:
				animationManager.requestIntervalBottomFadeInAnimation(
						currentFaciesMarkerHandler, bottomInterval);
				break;

			case INDIRECT:
				boolean selected = selectFacies(bottomInterval);
				if (!selected) {
					animationManager.requestIntervalBottomFadeInAnimation(
							currentFaciesMarkerHandler, bottomInterval);
				}
				break;

			default:
				break;
			}
		} else if ("FACIES_COLUMN_REMOVE_TOP_FACIES".equals(eventName)) {
			animationManager.requestAnimationsCancel();

			IndexedPropertyChangeEvent indexedEvent = (IndexedPropertyChangeEvent) event;
			IFaciesColumn faciesColumn = (IFaciesColumn) event.getSource();
			// The removed facies arrives as the event's new value, and the interval still at the
			// event index takes the selection. When that interval was already current, the removed
			// facies is faded out and the remaining one faded in, both with the current handle.
			IFacies previousFacies = (IFacies) event.getNewValue();
			IFacies facies = faciesColumn.getIntervalByIndex(indexedEvent.getIndex());
			boolean selected = selectFacies(facies);

			if (!selected) {
				if (currentFacies == facies) {
					animationManager.requestIntervalTopFadeOutAnimation(
							currentFaciesMarkerHandler, facies, previousFacies);
					animationManager.requestIntervalTopFadeInAnimation(
							currentFaciesMarkerHandler, facies);
				}
			}
		} else if ("FACIES_COLUMN_REMOVE_BOTTOM_FACIES".equals(eventName)) {
			animationManager.requestAnimationsCancel();

			IndexedPropertyChangeEvent indexedEvent = (IndexedPropertyChangeEvent) event;
			IFaciesColumn faciesColumn = (IFaciesColumn) event.getSource();
			IFacies previousFacies = (IFacies) event.getNewValue();
			// The bottom case reads the interval at the event index minus one, the same offset as
			// bottom additions.
			IFacies facies = faciesColumn.getIntervalByIndex(indexedEvent.getIndex() - 1);
			boolean selected = selectFacies(facies);
			if (!selected) {
				if (currentFacies == facies) {
					animationManager.requestIntervalBottomFadeOutAnimation(
							currentFaciesMarkerHandler, facies, previousFacies);
					animationManager.requestIntervalBottomFadeInAnimation(
							currentFaciesMarkerHandler, facies);
				}
			}
		} else if ("PROPERTY_CONTACT_DEPTH".equals(eventName)) {
			// DIRECT mode ignores contact depth changes. In INDIRECT mode the contact that raised
			// the event slides from its old depth to its new one, both read as Integer.
			switch (interactionMode) {
			case DIRECT:
				break;

			case INDIRECT:
				IndexedPropertyChangeEvent indexedEvent = (IndexedPropertyChangeEvent) event;
				int currentIndex = indexedEvent.getIndex();
				IContact contact = (IContact) indexedEvent.getSource();
				animationManager.requestAnimationsCancel();
				animationManager.requestLimitSlideAnimation(currentIndex,
						contact, (Integer) event.getOldValue(),
						(Integer) event.getNewValue());
				break;
			}
		} else if ("PROPERTY_BOX_TOP_MEASURE".equals(eventName)) {
			// Box edges slide from the old measure to the new one; the event source is the box,
			// and its index comes from the indexed event.
			animationManager.requestAnimationsCancel();
			int currentIndex = ((IndexedPropertyChangeEvent) event).getIndex();
			animationManager.requestIntervalTopSlideAnimation(currentIndex,
					(IDescriptiveInterval) event.getSource(),
					(Integer) event.getOldValue(), (Integer) event.getNewValue());
		} else if ("PROPERTY_BOX_BOTTOM_MEASURE".equals(eventName)) {
			animationManager.requestAnimationsCancel();
			int currentIndex = ((IndexedPropertyChangeEvent) event).getIndex();
			animationManager.requestIntervalBottomSlideAnimation(currentIndex,
					(IDescriptiveInterval) event.getSource(),
					(Integer) event.getOldValue(), (Integer) event.getNewValue());
		}
		
		else if ("FACIES_COLUMN_RESIZE".equals(eventName)) {
			// A group event carries several child events. Add and remove children are re-fired one
			// by one through support and flagged; enlarge and shrink children are only flagged.
			// The flags then decide between resize notifications and a new selection.
			animationManager.requestAnimationsCancel();

			PropertyChangeGroupEvent groupEvent = (PropertyChangeGroupEvent) event;
			int eventsCount = groupEvent.getEventsCount();
			boolean topFaciesAdded = false;
			boolean bottomFaciesAdded = false;
			boolean topFaciesRemoved = false;
			boolean bottomFaciesRemoved = false;

			boolean topFaciesEnlarged = false;
			boolean topFaciesShrunk = false;
			boolean bottomFaciesEnlarged = false;
			boolean bottomFaciesShrunk = false;

			for (int i = 0; i < eventsCount; i++) {
				PropertyChangeEvent childEvent = groupEvent.getEvent(i);
				String childEventName = childEvent.getPropertyName();

				if ("FACIES_COLUMN_ADD_TOP_FACIES".equals(childEventName)) {
					support.firePropertyChange(childEvent);
					topFaciesAdded = true;
				} else if ("FACIES_COLUMN_ADD_BOTTOM_FACIES".equals(childEventName)) {
					support.firePropertyChange(childEvent);
					bottomFaciesAdded = true;
				} else if ("FACIES_COLUMN_REMOVE_TOP_FACIES".equals(childEventName)) {
					support.firePropertyChange(childEvent);
					topFaciesRemoved = true;
				} else if ("FACIES_COLUMN_REMOVE_BOTTOM_FACIES".equals(childEventName)) {
					support.firePropertyChange(childEvent);
					bottomFaciesRemoved = true;
				} else if ("FACIES_COLUMN_ENLARGE_TOP".equals(childEventName)) {
					topFaciesEnlarged = true;
				}else if ("FACIES_COLUMN_SHRINK_TOP".equals(childEventName)) {
					topFaciesShrunk = true;
				} else if ("FACIES_COLUMN_ENLARGE_BOTTOM".equals(childEventName)) {
					bottomFaciesEnlarged = true;
				} else if ("FACIES_COLUMN_SHRINK_BOTTOM".equals(childEventName)) {
					bottomFaciesShrunk = true;
				}
			}

			// Top and base are read after all child events are processed, so they reflect the
			// column after the change.
			IFaciesColumn faciesColumn = (IFaciesColumn) event.getSource();
			IFacies topFacies = faciesColumn.getTopInterval();
			IFacies bottomFacies = faciesColumn.getBaseInterval();

			// Only a pure resize reaches the resize listeners; if both ends changed, the top
			// facies is reported before the base facies.
			if (!topFaciesAdded && !bottomFaciesAdded && !topFaciesRemoved && !bottomFaciesRemoved) {
				if (topFaciesEnlarged || topFaciesShrunk) {
					fireDescriptionResizeEvent(topFacies);
				}
				if (bottomFaciesEnlarged || bottomFaciesShrunk) {
					fireDescriptionResizeEvent(bottomFacies);
				}
			} else {
				// Any add or remove clears the facies selection first, firing onNoFaciesSelected
				// only if one was selected, so each selectFacies call below counts as a change for
				// a non-null facies.
				unselectFacies(isFaciesSelected());
				// Additions pick the selection first, then removals, and removals win where both
				// apply. For example, a top addition with a bottom removal selects the top facies
				// and then the bottom facies, leaving the bottom one selected.
				if (topFaciesAdded && bottomFaciesAdded) {
					selectFaciesDescriptionDirection(faciesColumn);
				} else if (topFaciesAdded) {
					selectFacies(topFacies);
				} else if (bottomFaciesAdded) {
					selectFacies(bottomFacies);
				}

				if (topFaciesRemoved && bottomFaciesRemoved) {
					selectFaciesDescriptionDirection(faciesColumn);
				} else if (topFaciesRemoved) {
					selectFacies(topFacies);
				} else if (bottomFaciesRemoved) {
					selectFacies(bottomFacies);
				}
			}
		}
	}

	public void removeBoxSelectionListener(BoxSelectionListener boxSelectionListener) {
		lstBoxSelectionListeners.remove(boxSelectionListener);
	}

	public void removeContactSelectionListener(
			ContactSelectionListener contactSelectionListener) {
		lstContactSelectionListeners.remove(contactSelectionListener);
	}

	public void removeDescriptionResizeListener(
			DescriptionResizeListener descriptionResizeListener) {
		lstDescriptionResizeListeners.remove(descriptionResizeListener);
	}

	public void removeFaciesCreationPreviewListener(
			FaciesCreationPreviewListener previewListener) {
		lstFaciesCreationPreviewListener.remove(previewListener);
	}

	public void removeFaciesSelectionListener(
			FaciesSelectionListener faciesSelectionListener) {
		lstFaciesSelectionListeners.remove(faciesSelectionListener);
	}

	public void removeIntervalFadeAnimationListener(
			AnimationManager.IntervalFadeAnimationListener listener) {
		animationManager.removeIntervalFadeAnimationListener(listener);
	}

	public void removeIntervalSlideAnimationListener(
			AnimationManager.IntervalSlideAnimationListener listener) {
		animationManager.removeIntervalSlideAnimationListener(listener);
	}

	public void removeLimitFadeAnimationListener(
			AnimationManager.LimitFadeAnimationListener listener) {
		animationManager.removeLimitFadeAnimationListener(listener);
	}

	public void removeLimitSelectionListener(
			LimitSelectionListener limitSelectionListener) {
		lstLimitSelectionListeners.remove(limitSelectionListener);
	}

	public void removeLimitsAnimationListener(
			AnimationManager.LimitSlideAnimationListener listener) {
		animationManager.removeLimitSlideAnimationListener(listener);
	}

	public void removeMeasurementUnitPreferenceListener(
			MeasurementUnitPreferenceListener listener) {
		lstMeasurementUnitPreferenceListeners.remove(listener);
	}

	public void removeUIStateEventListener(UIStateEventListener UIStateEventListener) {
		lstUIStateEventListeners.remove(UIStateEventListener);
	}

	/**
	 * All of the restore work is done by the memento, which is given this object to update.
	 */
	public void restoreMemento(UIStateMemento memento) {
		memento.restoreMemento(this);
	}

	/**
	 * Returns false and changes nothing for null or for the box already selected. The old box is
	 * cleared without onNoBoxesSelected, because a new box follows at once; facies and contact
	 * send their no-selection events only if they were selected. Listeners are told, the interval
	 * fade-in is requested, and then the value chooser is asked to hide.
	 */
	public boolean selectBox(IBox newCurrentBox) {
		boolean selected;

		if (newCurrentBox == null) {
			selected = false;
		} else if (newCurrentBox != currentBox) {
			unselectBox(false);
			unselectFacies(isFaciesSelected());
			unselectContact(isContactSelected());

			this.currentBox = newCurrentBox;
			currentBoxMarkerHandler = createIntervalMarker(newCurrentBox);
			fireBoxSelectionChanged(newCurrentBox);
			fireIntervalSelected(currentBoxMarkerHandler, newCurrentBox);

			fireHideValueChooserEvoked();
			selected = true;
		} else {
			selected = false;
		}

		return selected;
	}

	/**
	 * Any contact not already current replaces the selection the same way selectBox does, but
	 * nothing is returned and no hide-value-chooser event is fired.
	 */
	public void selectContact(IContact contact) {
		if (contact != currentContact) {
			unselectContact(false);
			unselectFacies(isFaciesSelected());
			unselectBox(isBoxSelected());

			currentContact = contact;
			currentContactMarkerHandler = createLimitMarker(contact);
			fireContactSelectionChanged(contact);
			fireLimitSelected(currentContactMarkerHandler, contact);
		}
	}

	/**
	 * Requires currentDescription to be set; selects the facies at the last index of its facies
	 * column, so with 5 elements the interval at index 4 is chosen.
	 */
	public boolean selectFacies() {
		IFaciesColumn descriptiveColumn = (IFaciesColumn) currentDescription
				.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		return selectFacies(descriptiveColumn
				.getIntervalByIndex(descriptiveColumn.elementsCount() - 1));
	}

	/**
	 * oldFacies is kept before unselectFacies nulls the field, so listeners get both the new
	 * facies and the one it replaced. The old facies is cleared without onNoFaciesSelected, since
	 * the change event follows. This object starts listening to the new attributes before the
	 * facies is stored and announced.
	 */
	public boolean selectFacies(IFacies newCurrentFacies) {
		boolean selected = false;

		if (newCurrentFacies != currentFacies) {
			IFacies oldFacies = currentFacies;
			unselectFacies(false);
			unselectContact(isContactSelected());
			unselectBox(isBoxSelected());

			registerAsPropertyChangeListener(newCurrentFacies);
			currentFacies = newCurrentFacies;
			currentFaciesMarkerHandler = createIntervalMarker(newCurrentFacies);
			fireFaciesSelectionChanged(newCurrentFacies,oldFacies);
			fireIntervalSelected(currentFaciesMarkerHandler, newCurrentFacies);
			selected = true;
		}

		return selected;
	}

	public void setAttributeValueChooserManager(AttributeValueChooserManager attributeValueChooserManager) {
		this.attributeValueChooserManager = attributeValueChooserManager;
	}

	public void setCurrentDescription(IDescription currentDescription) {
		this.currentDescription = currentDescription;
	}

	public void setDescribingGrainSize(boolean isDescribingGrainSize) {
		this.isDescribingGrainSize = isDescribingGrainSize;
	}

	public void setDescriptionCreationMode(
			DescriptionCreationMode descriptionCreationMode) {
		this.descriptionCreationMode = descriptionCreationMode;
	}

	/**
	 * Read later by propertyChange; changing it does not affect animations or selections already
	 * made.
	 */
	public void setUserInteractionMode(UserInteractionMode interactionMode) {
		this.interactionMode = interactionMode;
	}

	/**
	 * Builds a new long toast on every call, placed at the top and centred horizontally with 70 as
	 * its vertical offset; it does not reuse messageToast.
	 */
	public void showContactDeleteWarningToast() {
		Toast warningToast = Toast.makeText(context, R.string.contact_delete_warning_toast, Toast.LENGTH_LONG);
		warningToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 70);
		warningToast.show();
	}

	/**
	 * The first call creates the toast; later calls reuse it with new text and duration, so
	 * back-to-back messages replace each other on screen.
	 */
	public void showMessageToast(CharSequence text, int duration) {
		if (messageToast == null) {
			messageToast = Toast.makeText(context, text, duration);
		} else {
			messageToast.setText(text);
			messageToast.setDuration(duration);
		}

		messageToast.show();
	}

}
