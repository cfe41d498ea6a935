/*
 * Runs the editing screen for one description whose model lives in a retained fragment, building a
 * set of column views over the model's facies and box columns that depends on the origin type. A
 * small state machine, reached through stateContext, tracks whether the description is new,
 * loaded, recovered, changed or saved. Command-stack change events, save actions and the exit
 * prompt drive its transitions, and the current state decides whether the save item shows and
 * whether leaving asks to save. onCreate either builds everything from the intent extras through
 * init or rebuilds around a surviving model through reInit. Detaching from the window writes the
 * model to a state file, and onStart deletes such files.
 */
package com.ixtedor.strataledge.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.AutoSaveManager;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.clipboard.ClipBoard;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionLASFileNotFoundException;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionMaxLengthExceeded;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IApplicationController;
import com.ixtedor.strataledge.descriptive.exception.AutoSavedDescriptionRecoverException;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.gui.column.ColumnManager;
import com.ixtedor.strataledge.gui.column.box.BoxColumnView;
import com.ixtedor.strataledge.gui.column.context.ContextRulerColumnView;
import com.ixtedor.strataledge.gui.column.detail.DetailRulerColumnView;
import com.ixtedor.strataledge.gui.column.fossil.FossilColumnView;
import com.ixtedor.strataledge.gui.column.grainsize.GrainSizeColumnView;
import com.ixtedor.strataledge.gui.column.lithology.LithologyColumnView;
import com.ixtedor.strataledge.gui.column.name.NameColumnView;
import com.ixtedor.strataledge.gui.column.notes.NotesColumnView;
import com.ixtedor.strataledge.gui.column.percentage.PercentageColumnView;
import com.ixtedor.strataledge.gui.column.rockcolor.RockColorColumnView;
import com.ixtedor.strataledge.gui.column.roundness.RoundnessColumnView;
import com.ixtedor.strataledge.gui.column.sorting.SortingColumnView;
import com.ixtedor.strataledge.gui.column.sphericity.SphericityColumnView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.column.state.UIStateMemento;
import com.ixtedor.strataledge.gui.column.structure.StructureColumnView;
import com.ixtedor.strataledge.gui.dialog.AbstractOkCancelDialogFragment;
import com.ixtedor.strataledge.gui.dialog.BoxNewDialog;
import com.ixtedor.strataledge.gui.dialog.BoxResizeDialog;
import com.ixtedor.strataledge.gui.dialog.ContactRepositionDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionBasicPropertiesDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionDetailedPropertiesDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionExportationDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionImportDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionResizeDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionRetainedFragment;
import com.ixtedor.strataledge.gui.dialog.FaciesNewDialog;
import com.ixtedor.strataledge.gui.dialog.FaciesResizeDialog;
import com.ixtedor.strataledge.gui.dialog.HelpDialog;
import com.ixtedor.strataledge.gui.dialog.ReportExportationDialog;
import com.ixtedor.strataledge.gui.dialog.UserPreferencesDialog;
import com.ixtedor.strataledge.gui.util.ActivityScreenUtils;
import com.ixtedor.strataledge.gui.valuechooser.AttributeValueChooserManager;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.memento.IMemento;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;
import com.ixtedor.strataledge.util.InitUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.Serializable;
import java.util.Iterator;

/**
 * Registers itself as a listener with the dialogs, the command stack, user preferences and the UI
 * state, and removes those registrations in onDetachedFromWindow.
 */
public class DescriptionActivity extends Activity implements
		AbstractOkCancelDialogFragment.OnDialogFragmentClickListener,
		PropertyChangeListener, UserPreferences.PreferenceChangeListener,
		UIState.UIStateEventListener {
	/**
	 * Any state that sees a first change moves here. It stays here on further changes because
	 * onDescriptionHasChanges is not overridden. Undoing back to no changes moves it to
	 * NonChanged, saving moves it to Saved, and declining to save moves it to Exit.
	 */
	private class ChangedDescriptionState extends DescriptionState {
		public ChangedDescriptionState(DescriptionState state) {
			// Forces isSalvable to true but copies isNew, isLoaded, isRecovered and
			// isInstanceStateRecoverable from the state it replaces, so saveModel still knows
			// whether the description came in new, loaded or recovered.
			super(CHANGED_STATE, true, state);
		}

		/**
		 * Used by restoreState, so every flag, including isSalvable, comes from the saved memento.
		 */
		public ChangedDescriptionState(DescriptionStateMemento memento) {
			super(CHANGED_STATE, memento);
		}

		@Override
		public void onDescriptionHasNoChanges() {
			stateContext.setState(new NonChangedDescriptionState(this));
		}

		@Override
		public void onDescriptionSaved() {
			stateContext.setState(new SavedDescriptionState(this));
			// Uses the same toast and hides the save item exactly as NonChanged and Recovered do
			// when they are saved.
			uiState.showMessageToast(msgDescriptionSaved, Toast.LENGTH_SHORT);
			setSaveMenuItemVisible(false);
		}

		@Override
		public void onDontSaveDescription() {
			stateContext.setState(new ExitDescriptionState(this));
		}
	}

	/**
	 * Fires once: the first memento placed on the clipboard reveals the paste item. After that,
	 * onPrepareOptionsMenu keeps the item in step with ClipBoard.hasMemento.
	 */
	private class ClipBoardListenerImpl implements ClipBoard.ClipBoardListener {

		public ClipBoardListenerImpl() {
		}

		@Override
		public void onMementoSet(IMemento memento) {
			DescriptionActivity.this.pasteMenuItem.setVisible(true);
			// Unregisters from inside the callback, so later copies do not reach this listener
			// again.
			ClipBoard.getInstance().removeClipBoardListener(this);
		}
	}

	/**
	 * Holds a type code and five flags. The event handlers here do nothing, so a subclass ignores
	 * every event it does not override; RecoverAutoSavedDescriptionFailed and
	 * ExitDescriptionState, for example, never leave their state through these handlers.
	 */
	private abstract class DescriptionState {
		/**
		 * These codes are written into DescriptionStateMemento and mapped back to classes by
		 * restoreState. CONTEXT_STATE has no case there, so restoreState rejects it.
		 */
		protected static final int CONTEXT_STATE = 0;
		protected static final int NEW_STATE = 1;
		protected static final int LOADED_STATE = 2;
		protected static final int RECOVERED_STATE = 3;
		protected static final int CHANGED_STATE = 4;
		protected static final int SAVED_STATE = 5;
		protected static final int NON_CHANGED_STATE = 6;
		protected static final int RECOVER_DESCRIPTION_FAILED = 7;
		protected static final int EXIT_STATE = 8;

		protected DescriptionState(int type, boolean isSalvable,
				boolean isNew, boolean isLoaded, boolean isRecovered,
				boolean isInstanceStateRecoverable) {
			this.type = type;
			this.isSalvable = isSalvable;
			this.isNew = isNew;
			this.isLoaded = isLoaded;
			this.isRecovered = isRecovered;
			this.isInstanceStateRecoverable = isInstanceStateRecoverable;
		}

		/**
		 * Used for transitions: only the type and the salvable flag change, and the origin flags
		 * carry over from the previous state.
		 */
		protected DescriptionState(int type, boolean isSalvable,
				DescriptionState state) {
			this(type, isSalvable, state.isNew, state.isLoaded,
					state.isRecovered, state.isInstanceStateRecoverable);
		}

		/**
		 * Rebuilds a state from a memento with all six values taken from the snapshot.
		 */
		protected DescriptionState(int type, DescriptionStateMemento memento) {
			this(type, memento.isSalvable, memento.isNew, memento.isLoaded,
					memento.isRecovered, memento.isInstanceStateRecoverable);
		}

		private final int type;
		private boolean isSalvable;
		private final boolean isNew;
		private final boolean isLoaded;
		private final boolean isRecovered;
		private final boolean isInstanceStateRecoverable;

		/**
		 * Called on the concrete state in onSaveInstanceState so the current flags survive
		 * activity recreation.
		 */
		public DescriptionStateMemento getMemento() {
			return new DescriptionStateMemento(type, isSalvable, isNew,
					isLoaded, isRecovered, isInstanceStateRecoverable);
		}

		public int getType() {
			return type;
		}

		public boolean isInstanceStateRecoverable() {
			return isInstanceStateRecoverable;
		}

		public boolean isLoaded() {
			return isLoaded;
		}

		public boolean isNew() {
			return isNew;
		}

		public boolean isRecovered() {
			return isRecovered;
		}

		public boolean isSalvable() {
			return isSalvable;
		}

		public void onDescriptionHasChanges() {
		}

		public void onDescriptionHasNoChanges() {
		}

		public void onDescriptionSaved() {
		}

		public void onDontSaveDescription() {
		}
	}

	/**
	 * Keys for getDialog. DESCRIPTION_IMPORTATION has no case there, and the import dialog is
	 * instead created directly in onOptionsItemSelected.
	 */
	private enum DialogType {
		BOX_NEW, BOX_RESIZE, CONTACT_REPOSITION, DESCRIPTION_BASIC_PROPERTIES, DESCRIPTION_DETAILED_PROPERTIES, DESCRIPTION_IMPORTATION, DESCRIPTION_EXPORTATION, DESCRIPTION_RESIZE, REPORT_EXPORTATION, FACIES_NEW, FACIES_RESIZE, HELP, USER_PREFERENCES
	}

	/**
	 * Wraps the current concrete state and forwards every query and event to it, so the activity
	 * holds one final object while transitions swap the inner state. The inner state is null until
	 * init or reInit sets it, so no query may run before then.
	 */
	private class DescriptionStateContext extends DescriptionState {

		private DescriptionState state;

		public DescriptionStateContext() {
			// These flags belong to the wrapper itself and are never read through it, because each
			// getter is overridden to read the inner state.
			super(CONTEXT_STATE, false, false, false, false, false);
		}

		@Override
		public int getType() {
			return state.getType();
		}

		@Override
		public boolean isInstanceStateRecoverable() {
			return state.isInstanceStateRecoverable();
		}

		@Override
		public boolean isLoaded() {
			return state.isLoaded();
		}

		@Override
		public boolean isNew() {
			return state.isNew();
		}

		@Override
		public boolean isRecovered() {
			return state.isRecovered();
		}

		@Override
		public boolean isSalvable() {
			return state.isSalvable();
		}

		@Override
		public void onDescriptionHasChanges() {
			state.onDescriptionHasChanges();
		}

		@Override
		public void onDescriptionHasNoChanges() {
			state.onDescriptionHasNoChanges();
		}

		@Override
		public void onDescriptionSaved() {
			state.onDescriptionSaved();
		}

		@Override
		public void onDontSaveDescription() {
			state.onDontSaveDescription();
		}

		/**
		 * New, Loaded, Recovered and RecoverFailed are rebuilt with their fixed constructor flags,
		 * and the memento's flags are ignored for them. Changed, Saved, NonChanged and Exit take
		 * every flag from the memento, so a Changed state that came from a new description keeps
		 * isNew set after rotation.
		 */
		public void restoreState(DescriptionStateMemento memento) {
			switch (memento.type) {
			case NEW_STATE:
				state = new NewDescriptionState();
				break;
			case LOADED_STATE:
				state = new LoadedDescriptionState();
				break;
			case RECOVERED_STATE:
				state = new RecoveredDescriptionState();
				break;
			case CHANGED_STATE:
				state = new ChangedDescriptionState(memento);
				break;
			case SAVED_STATE:
				state = new SavedDescriptionState(memento);
				break;
			case NON_CHANGED_STATE:
				state = new NonChangedDescriptionState(memento);
				break;
			case RECOVER_DESCRIPTION_FAILED:
				state = new RecoverAutoSavedDescriptionFailed();
				break;
			case EXIT_STATE:
				state = new ExitDescriptionState(memento);
				break;
			default:
				// Reached for CONTEXT_STATE or any unknown code, for example a memento taken from
				// the wrapper instead of from its inner state.
				throw new UnsupportedOperationException(
						"[Developer] State not handled.");
			}
		}

		public void setState(DescriptionState state) {
			this.state = state;
		}
	}

	/**
	 * Static nested, so serializing it into the instance-state bundle does not pull in the
	 * enclosing activity.
	 */
	private static class DescriptionStateMemento implements Serializable {
		private static final long serialVersionUID = 8160215634033203172L;

		public DescriptionStateMemento(int type, boolean isSalvable,
				boolean isNew, boolean isLoaded, boolean isRecovered,
				boolean isInstanceStateRecoverable) {
			this.type = type;
			this.isSalvable = isSalvable;
			this.isNew = isNew;
			this.isLoaded = isLoaded;
			this.isRecovered = isRecovered;
			this.isInstanceStateRecoverable = isInstanceStateRecoverable;
		}

		private final int type;
		private final boolean isSalvable;
		private final boolean isNew;
		private final boolean isLoaded;
		private final boolean isRecovered;

		public boolean isInstanceStateRecoverable;
	}

	/**
	 * Entered when the user answers No in the save prompt. It is neither salvable nor recovered,
	 * so the requestExitDescription call that follows reaches the finishing branch instead of
	 * prompting again.
	 */
	private class ExitDescriptionState extends DescriptionState {
		public ExitDescriptionState(DescriptionState state) {
			// Keeps only isLoaded from the previous state and clears isNew and isRecovered.
			super(EXIT_STATE, false, false, state.isLoaded, false, true);
		}

		public ExitDescriptionState(DescriptionStateMemento memento) {
			super(EXIT_STATE, memento);
		}
	}

	/**
	 * Starts unsalvable: opening a stored description changes nothing, so no save item shows until
	 * the first HAS_CHANGES event moves it to Changed.
	 */
	private class LoadedDescriptionState extends DescriptionState {
		public LoadedDescriptionState() {
			super(LOADED_STATE, false, false, true, false, true);
		}

		@Override
		public void onDescriptionHasChanges() {
			stateContext.setState(new ChangedDescriptionState(this));
		}
	}

	/**
	 * Like the loaded state but with isNew set, which makes saveModel ask for basic properties
	 * through a dialog once changes exist.
	 */
	private class NewDescriptionState extends DescriptionState {
		public NewDescriptionState() {
			super(NEW_STATE, false, true, false, false, true);
		}

		@Override
		public void onDescriptionHasChanges() {
			stateContext.setState(new ChangedDescriptionState(this));
		}
	}

	/**
	 * Reached from Changed when the command stack reports no changes, for example after undoing
	 * the only edit. It is not salvable, but it still keeps the origin flags so a later change or
	 * save behaves as before.
	 */
	private class NonChangedDescriptionState extends DescriptionState {
		public NonChangedDescriptionState(DescriptionState state) {
			super(NON_CHANGED_STATE, false, state);
		}

		public NonChangedDescriptionState(DescriptionStateMemento memento) {
			super(NON_CHANGED_STATE, memento);
		}

		@Override
		public void onDontSaveDescription() {
			stateContext.setState(new ExitDescriptionState(this));
		}

		@Override
		public void onDescriptionHasChanges() {
			stateContext.setState(new ChangedDescriptionState(this));
		}

		@Override
		public void onDescriptionSaved() {
			stateContext.setState(new SavedDescriptionState(this));
			uiState.showMessageToast(msgDescriptionSaved, Toast.LENGTH_SHORT);
			setSaveMenuItemVisible(false);
		}
	}

	/**
	 * Every flag is false and no handler is overridden, so the state never changes once entered.
	 * requestExitDescription tests its type first and shows the failure dialog.
	 */
	private class RecoverAutoSavedDescriptionFailed extends DescriptionState {

		public RecoverAutoSavedDescriptionFailed() {
			// With isInstanceStateRecoverable false, onRestoreInstanceState skips restoring the UI
			// memento and the save prompt.
			super(RECOVER_DESCRIPTION_FAILED, false, false, false, false, false);
		}
	}

	/**
	 * Salvable from the start, so the save item shows and leaving prompts to save before any edit
	 * is made. Its isRecovered flag also makes saveModel always go through the basic properties
	 * dialog.
	 */
	private class RecoveredDescriptionState extends DescriptionState {
		public RecoveredDescriptionState() {
			super(RECOVERED_STATE, true, false, false, true, false);
		}

		@Override
		public void onDescriptionHasChanges() {
			stateContext.setState(new ChangedDescriptionState(this));
		}

		@Override
		public void onDescriptionSaved() {
			stateContext.setState(new SavedDescriptionState(this));
			uiState.showMessageToast(msgDescriptionSaved, Toast.LENGTH_SHORT);
			setSaveMenuItemVisible(false);
		}

		@Override
		public void onDontSaveDescription() {
			stateContext.setState(new ExitDescriptionState(this));
		}
	}

	/**
	 * Clears isNew and isRecovered but keeps isLoaded. For example, a new description that has
	 * been saved once is afterwards neither new nor loaded, so its next save takes the plain
	 * salvable branch of saveModel with no properties dialog.
	 */
	private class SavedDescriptionState extends DescriptionState {

		public SavedDescriptionState(DescriptionState state) {
			super(SAVED_STATE, false, false, state.isLoaded, false, true);
		}

		public SavedDescriptionState(DescriptionStateMemento memento) {
			super(SAVED_STATE, memento);
		}

		@Override
		public void onDescriptionHasChanges() {
			stateContext.setState(new ChangedDescriptionState(this));
		}
	}

	/**
	 * Used both as the save action and as the fragment tag of the basic properties dialog, so
	 * onDialogFragmentOk can tell a plain save from save-then-exit.
	 */
	private static final String ACTION_JUST_SAVE = "ACTION_SAVE";
	private static final String ACTION_SAVE_THEN_EXIT = "ACTION_SAVE_EXIT";

	public static final String DESCRIPTION_ID = "com.ixtedor.strataledge.DESCR_ID";
	public static final String DESCRIPTION_LIMITS = "com.ixtedor.strataledge.DESCR_LIMITS";
	public final static String DESCRIPTION_STATE = "DESCRIPTION_STATE";
	/**
	 * Its name ends with DESCRIPTION_STATE_FORMAT, so removeDescriptionStateFile deletes it
	 * together with any other file carrying that suffix.
	 */
	public final static String DESCRIPTION_STATE_FILE_NAME = "~state.sdbk";
	private final static String DESCRIPTION_STATE_FORMAT = ".sdbk";

	public final static String ORIGIN_TYPE = "com.ixtedor.strataledge.ORIGIN_TYPE";

	public final static String RECOVERED_DESCRIPTION = "RECOVERED_DESCRIPTION";

	private static final String SAVE_ALERT_DIALOG = "SAVE_ALERT_DIALOG";
	public final static String UISTATE_MEMENTO = "UISTATE_MEMENTO";

	/**
	 * Writes the given description to the state file in the application system directory through
	 * the application controller. onDetachedFromWindow calls it whenever a model is loaded.
	 */
	private static void exportDescriptionStateFile(IDescription description) {
		final IApplicationController applicationController = DescriptiveModelControllerFactory
				.getInstance().newApplicationController();
		final String applicationSystemDirectory = UserStorageManager
				.getInstance().getApplicationSystemDirectory().getPath();
		final File file = new File(applicationSystemDirectory + File.separator
				+ DESCRIPTION_STATE_FILE_NAME);
		applicationController.exportDescription(description, file);
	}

	/**
	 * Deletes every file in the application system directory whose name ends with the state
	 * suffix. File.listFiles returns null when the path is not a readable directory, and in that
	 * case nothing is done.
	 */
	private static void removeDescriptionStateFile() {
		final File[] fileLists = UserStorageManager.getInstance()
				.getApplicationSystemDirectory().listFiles();
		if (fileLists != null) {
			for (File file : fileLists)
				if (file.getName().endsWith(DESCRIPTION_STATE_FORMAT))
					file.delete();
		}
	}

	private BoxColumnView boxColumnView;
	private AttributeValueChooserManager chooserManager;
	/**
	 * Kept so onDetachedFromWindow can unregister the same instance.
	 */
	private ClipBoard.ClipBoardListener clipBoardListener;
	private ColumnManager columnManager;

	private ContextRulerColumnView contextRuler;
	private DetailRulerColumnView detailRuler;
	private FossilColumnView fossilColumnView;
	private GrainSizeColumnView granColumnView;

	private LayoutInflater layoutInflater;
	private LithologyColumnView lithologyColumnView;
	/**
	 * Retained fragment that owns the description model, so the model can outlive a configuration
	 * change; it is looked up by tag in onCreate.
	 */
	private DescriptionRetainedFragment modelFragment;

	/**
	 * Toast text shown by the states that handle onDescriptionSaved.
	 */
	private String msgDescriptionSaved;

	private String msgOutcropSavingDisabled;

	private NameColumnView nameColumnView;

	private NotesColumnView notesColumnView;

	private FrameLayout uiRootFrame;

	/**
	 * The only dialog that getDialog recreates on every request. It is shown under the save action
	 * tag and is set to null when cancelled.
	 */
	private DescriptionBasicPropertiesDialog basicDescrPropertiesDlg;

	private DescriptionResizeDialog descriptionResizeDlg;

	private DescriptionDetailedPropertiesDialog detailedDescrPropertiesDlg;

	private ReportExportationDialog reportExportationDialog;

	private ContactRepositionDialog repositionContactDialog;

	private FaciesNewDialog newFaciesSizeDialog;

	private FaciesResizeDialog resizeFaciesDialog;

	private BoxNewDialog newBoxSizeDialog;

	private BoxResizeDialog resizeBoxDialog;

	private DescriptionExportationDialog xmlExportationDialog;

	private HelpDialog helpDialog;

	private UserPreferencesDialog userPreferencesDlg;

	private RoundnessColumnView roundnessColumnView;

	private RockColorColumnView rockColorColumnView;

	private SortingColumnView sortingColumnView;

	private SphericityColumnView sphericityColumnView;

	private StructureColumnView structureColumnView;

	/**
	 * Inner state classes switch it through setState, which is why they are non-static inner
	 * classes.
	 */
	private final DescriptionStateContext stateContext = new DescriptionStateContext();

	private MenuItem saveMenuItem;

	private MenuItem pasteMenuItem;

	/**
	 * Built by initSaveAlertDialog during init or reInit. requestExitDescription shows it, and its
	 * visibility is kept across recreation.
	 */
	private AlertDialog saveAlertDialog;

	/**
	 * Central hub shared by the column manager, column views, chooser manager and the model
	 * listeners; it is created in onCreate before any of them.
	 */
	private UIState uiState;

	private MenuItem helpMenuItem;

	/**
	 * Unregisters the UI state from the model and clears the column views only when a model is
	 * present. The animation listeners are cleared in every case.
	 */
	private void clearModel() {
		if (modelFragment.hasModel()) {
			modelFragment.removePropertyChangeListener(uiState);
			columnManager.clearColumns();
		}
		uiState.clearAllAnimationListeners();
	}

	/**
	 * Creates each dialog lazily and reuses the instance on later calls; the basic properties
	 * dialog is the exception and is rebuilt every time. The unchecked cast means the caller's
	 * target type must match the case, or a ClassCastException follows, and a type without a case
	 * yields null.
	 */
	private <T> T getDialog(DialogType type) {
		DialogFragment dlg = null;
		switch (type) {
		case BOX_NEW:
			if (newBoxSizeDialog == null) {
				newBoxSizeDialog = new BoxNewDialog();
			}
			dlg = newBoxSizeDialog;
			break;
		case BOX_RESIZE:
			if (resizeBoxDialog == null) {
				resizeBoxDialog = new BoxResizeDialog();
			}
			dlg = resizeBoxDialog;
			break;
		case CONTACT_REPOSITION:
			if (repositionContactDialog == null) {
				repositionContactDialog = new ContactRepositionDialog();
			}
			dlg = repositionContactDialog;
			break;
		case DESCRIPTION_BASIC_PROPERTIES:
			basicDescrPropertiesDlg = new DescriptionBasicPropertiesDialog();
			dlg = basicDescrPropertiesDlg;
			break;
		case DESCRIPTION_DETAILED_PROPERTIES:
			if (detailedDescrPropertiesDlg == null) {
				detailedDescrPropertiesDlg = new DescriptionDetailedPropertiesDialog();
			}
			dlg = detailedDescrPropertiesDlg;
			break;
		case DESCRIPTION_EXPORTATION:
			if (xmlExportationDialog == null) {
				xmlExportationDialog = new DescriptionExportationDialog();
			}
			dlg = xmlExportationDialog;
			break;
		case DESCRIPTION_RESIZE:
			if (descriptionResizeDlg == null) {
				descriptionResizeDlg = new DescriptionResizeDialog();
			}
			// Receives the current model on every request because the cached dialog may outlive an
			// earlier model.
			descriptionResizeDlg.setModel(modelFragment.getModel());
			dlg = descriptionResizeDlg;
			break;
		case FACIES_NEW:
			if (newFaciesSizeDialog == null) {
				newFaciesSizeDialog = new FaciesNewDialog();
			}
			dlg = newFaciesSizeDialog;
			break;
		case FACIES_RESIZE:
			if (resizeFaciesDialog == null) {
				resizeFaciesDialog = new FaciesResizeDialog();
			}
			dlg = resizeFaciesDialog;
			break;
		case HELP:
			if (helpDialog == null) {
				helpDialog = new HelpDialog();
			}
			dlg = helpDialog;
			break;
		case REPORT_EXPORTATION:
			if (reportExportationDialog == null) {
				reportExportationDialog = new ReportExportationDialog();
			}
			dlg = reportExportationDialog;
			break;
		case USER_PREFERENCES:
			if (userPreferencesDlg == null) {
				userPreferencesDlg = new UserPreferencesDialog();
			}
			dlg = userPreferencesDlg;
			break;
		}
		return (T) dlg;
	}

	/**
	 * Null until the retained fragment has loaded, created or recovered a description.
	 */
	public IDescription getModel() {
		return modelFragment.getModel();
	}

	@Override
	public void onBackPressed() {
		requestExitDescription();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		InitUtils.init(this);
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		final Bundle args = intent.getExtras();

		// A launch with extras but no creation mode is cancelled at once. Without extras, args
		// stays null and init depends on it.
		if (args != null) {
			if (!args
					.containsKey("com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE")) {
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
		}

		// The fragment is found by tag after recreation, so a model already held by the retained
		// fragment is reused through reInit instead of being reloaded.
		modelFragment = (DescriptionRetainedFragment) getFragmentManager()
				.findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");

		if (modelFragment == null) {
			modelFragment = new DescriptionRetainedFragment();
			getFragmentManager()
					.beginTransaction()
					.add(modelFragment, "RETAINED_MODEL_FRAGMENT_TAG")
					.commit();
		}

		final Resources resources = getResources();

		msgDescriptionSaved = resources
				.getString(R.string.toast_description_saved);
		msgOutcropSavingDisabled = resources
				.getString(R.string.toast_outcrop_saving_not_implemented);

		uiState = new UIState(this);
		uiState.addUIStateEventListener(this);

		uiRootFrame = new FrameLayout(this);
		layoutInflater = getLayoutInflater();
		columnManager = (ColumnManager) layoutInflater.inflate(
				R.layout.column_manager_view, null);
		columnManager.setUIState(uiState);
		// Wraps the width and fills the height of the root frame; initAttributeChooserManager
		// later stacks the chooser over this view.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		uiRootFrame.addView(columnManager, params);
		setContentView(uiRootFrame);

		ActivityScreenUtils.lockOrientation(this);

		clipBoardListener = new ClipBoardListenerImpl();
		ClipBoard.getInstance().addClipBoardListener(clipBoardListener);

		UserPreferences.getInstance(getApplicationContext())
				.addPreferenceChangeListener(this);

		// Retrieve an old session or create a new session
		if (savedInstanceState == null) {
			try {
				init(args);
			} catch (DescriptionMaxLengthExceeded e) {
				e.printStackTrace();
				String maxLengthExceededMsg = resources
						.getString(R.string.description_new_dialog_max_length_exceeded);
				// Replaces the placeholder in the message with the maximum description length
				// formatted to two decimals.
				maxLengthExceededMsg = maxLengthExceededMsg.replace(
						"%MAX_LENGTH%",
						DataFormatter.convertFormatTwoDecimalMeasure(ICoreledgeKnowledgeBase.DESCRIPTION_MAX_LENGTH));
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Not cancelable, so the only way out is the OK button.
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.button_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Calls the framework Back directly, skipping
								// requestExitDescription and its prompt, and then attempts a save
								// with the save-then-exit action.
								DescriptionActivity.super.onBackPressed();
								saveModel(ACTION_SAVE_THEN_EXIT);
							}
						}).setMessage(maxLengthExceededMsg).create().show();
			} catch (DescriptionLASFileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// There is saved instance state but the retained fragment has no model, so the
				// creation mode is overwritten to recover from the state file instead of the mode
				// the activity was launched with.
				if (modelFragment.getModel() == null) {
					// Recover the description from its saved state file
					args.putSerializable(
							"com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE",
							UIState.DescriptionCreationMode.RECOVER_STATE_DESCRIPTION);
					init(args);
				} else {
					reInit(savedInstanceState);
				}
			} catch (DescriptionMaxLengthExceeded e) {
				e.printStackTrace();
				String maxLengthExceededMsg = resources
						.getString(R.string.description_new_dialog_max_length_exceeded);
				maxLengthExceededMsg = maxLengthExceededMsg.replace(
						"%MAX_LENGTH%",
						DataFormatter.convertFormatTwoDecimalMeasure(ICoreledgeKnowledgeBase.DESCRIPTION_MAX_LENGTH));
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.button_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								DescriptionActivity.super.onBackPressed();
								saveModel(ACTION_SAVE_THEN_EXIT);
							}
						}).setMessage(maxLengthExceededMsg).create().show();
			} catch (DescriptionLASFileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.description_activity_menu, menu);
		saveMenuItem = menu.findItem(R.id.menu_save);
		pasteMenuItem = menu.findItem(R.id.menu_paste);
		helpMenuItem = menu.findItem(R.id.menu_help);
		return true;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (modelFragment != null && modelFragment.getModel() != null) {
			exportDescriptionStateFile(modelFragment.getModel());
		}
		AutoSaveManager.getInstance().descriptionClosed();

		if (saveAlertDialog != null && saveAlertDialog.isShowing()) {
			saveAlertDialog.dismiss();
		}

		CommandStackManager.getInstance().removePropertyChangeListener(this);
		UserPreferences.getInstance(getApplicationContext())
				.removePreferenceChangeListener(this);
		ClipBoard.getInstance().removeClipBoardListener(clipBoardListener, true);

		onStopUIState();
		if (uiState != null) {
			uiState.removeUIStateEventListener(this);
		}
	}

	@Override
	public void onDialogFragmentCancel(String tag) {
		AbstractOkCancelDialogFragment dialog = (AbstractOkCancelDialogFragment) getFragmentManager()
				.findFragmentByTag(tag);

		if ("DETAILED_DESCR_PROPERTIES_TAG".equals(tag)) {
			dialog.dismiss();
		} else if (ACTION_JUST_SAVE.equals(tag)) {
			dialog.dismiss();
			basicDescrPropertiesDlg = null;
		} else if (ACTION_SAVE_THEN_EXIT.equals(tag)) {
			dialog.dismiss();
			basicDescrPropertiesDlg = null;
		} else {
			dialog.dismiss();
		}
	}

	@Override
	public void onDialogFragmentOk(String tag) {
		AbstractOkCancelDialogFragment dialog = (AbstractOkCancelDialogFragment) getFragmentManager()
				.findFragmentByTag(tag);

		if ("DETAILED_DESCR_PROPERTIES_TAG".equals(tag)) {

			// Forces a change event before saving, so any state that handles changes passes
			// through Changed to Saved. For example, Loaded goes to Changed and then to Saved with
			// the saved toast, even though no edit was recorded.
			stateContext.onDescriptionHasChanges();
			modelFragment.save();
			stateContext.onDescriptionSaved();
			dialog.dismiss();
		} else if (ACTION_JUST_SAVE.equals(tag)) {
			modelFragment.save();
			stateContext.onDescriptionSaved();
			dialog.dismiss();
		} else if (ACTION_SAVE_THEN_EXIT.equals(tag)) {
			// After the basic properties are confirmed the description is saved. For a new or
			// recovered one the state moves from Changed or Recovered to Saved, which is not
			// salvable.
			modelFragment.save();
			stateContext.onDescriptionSaved();
			dialog.dismiss();
			// Saved is neither salvable nor recovered, so this exit request finishes the activity
			// without prompting again.
			requestExitDescription();
		} else if ("DESCRIPTION_RESIZE_DIALOG".equals(tag)) {
			dialog.dismiss();
		} else if (ReportExportationDialog.TAG.equals(tag)) {
			dialog.dismiss();
		} else if (DescriptionExportationDialog.TAG.equals(tag)) {
			dialog.dismiss();
		} else if (FaciesNewDialog.TAG.equals(tag)) {
			dialog.dismiss();
		} else if (BoxNewDialog.TAG.equals(tag)) {
			dialog.dismiss();
		} else if (FaciesResizeDialog.TAG.equals(tag)) {
			dialog.dismiss();
		} else if ("REPOSITION_CONTACT_DIALOG".equals(tag)) {
			dialog.dismiss();
		} else if (BoxResizeDialog.TAG.equals(tag)) {
			dialog.dismiss();
		}
	}

	@Override
	public void onHideValueChooserEvoked() {
	}

	@Override
	public void onNewBoxDialogEvoked(int mouseYPos) {
		final FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager.findFragmentByTag(BoxNewDialog.TAG) == null) {
			BoxNewDialog dialog = getDialog(DialogType.BOX_NEW);
			IBoxColumn model = (IBoxColumn) modelFragment
					.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
			dialog.setData(model, mouseYPos);
			dialog.show(fragmentManager, BoxNewDialog.TAG);
		}
	}

	@Override
	public void onNewFaciesDialogEvoked(int mouseYPos) {
		final FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager.findFragmentByTag(FaciesNewDialog.TAG) == null) {
			FaciesNewDialog dialog = getDialog(DialogType.FACIES_NEW);
			IFacies model = uiState.getCurrentFacies();
			dialog.setData(model, mouseYPos);
			dialog.show(fragmentManager, FaciesNewDialog.TAG);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case android.R.id.home:
			requestExitDescription();
			break;

		case R.id.menu_save:
			saveModel(ACTION_JUST_SAVE);
			break;

		case R.id.menu_properties:
			((DescriptionDetailedPropertiesDialog) getDialog(DialogType.DESCRIPTION_DETAILED_PROPERTIES))
					.show(getFragmentManager(), "DETAILED_DESCR_PROPERTIES_TAG");
			break;

		case R.id.menu_export:
			// Export and report both need the description to have a database entry; otherwise only
			// a hint toast is shown.
			if (modelFragment.hasDatabaseEntry()) {
				DescriptionExportationDialog dlg = getDialog(DialogType.DESCRIPTION_EXPORTATION);
				dlg.setDescription(modelFragment.getModel(),
						getFragmentManager());
				dlg.show(getFragmentManager(), DescriptionExportationDialog.TAG);
			} else {
				Toast.makeText(this,
						R.string.descriptionview_save_before_exporting,
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.menu_report:
			if (modelFragment.hasDatabaseEntry()) {
				((ReportExportationDialog) getDialog(DialogType.REPORT_EXPORTATION))
						.show(getFragmentManager(), ReportExportationDialog.TAG);
			} else {
				Toast.makeText(this,
						R.string.descriptionview_save_before_generate_report,
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.menu_undo:
			// Undo and redo go through the command stack, whose change events come back to
			// propertyChange and move the state.
			CommandStackManager.getInstance().undo();
			break;

		case R.id.menu_redo:
			CommandStackManager.getInstance().redo();
			break;

		case R.id.menu_resize_description:
			((DescriptionResizeDialog) getDialog(DialogType.DESCRIPTION_RESIZE))
					.show(getFragmentManager(), "DESCRIPTION_RESIZE_DIALOG");
			break;

		// Copies only when a non-empty facies is selected; an empty selection and no selection
		// each get their own message.
		case R.id.menu_copy:
			final Context appContext = getApplicationContext();
			String copyMessage;
			if (uiState.isFaciesSelected()) {
				final IFacies ft = uiState.getCurrentFacies();
				if (!ft.isEmpty()) {
					final IMemento memento = ft.getMemento();
					// The first memento set also triggers ClipBoardListenerImpl, which reveals the
					// paste item.
					ClipBoard.getInstance().setMemento(memento);
					copyMessage = appContext
							.getString(R.string.description_activity_facies_copied);
				} else {
					copyMessage = appContext
							.getString(R.string.description_activity_absense_facies_copied);
				}
			} else {
				copyMessage = appContext
						.getString(R.string.description_activity_copy_not_available);
			}
			uiState.showMessageToast(copyMessage, Toast.LENGTH_SHORT);
			break;

		case R.id.menu_paste:
			final String pasteMessage;
			if (uiState.isFaciesSelected()) {
				final IFacies facies = uiState.getCurrentFacies();
				// Pastes the clipboard memento into the selected facies through a new facies
				// controller, and only when that target facies is not empty.
				if (!facies.isEmpty()) {
					final IMemento memento = ClipBoard.getInstance()
							.getMemento();
					DescriptiveModelControllerFactory.getInstance()
							.newFaciesController().pasteFacies(facies, memento);
					pasteMessage = getApplicationContext()
							.getString(R.string.description_activity_facies_pasted);
				} else {
					pasteMessage = getApplicationContext()
							.getString(R.string.description_activity_absense_facies_copied);
				}
			} else {
				pasteMessage = getApplicationContext()
						.getString(R.string.description_activity_paste_not_available);
			}
			uiState.showMessageToast(pasteMessage, Toast.LENGTH_SHORT);
			break;

		case R.id.menu_import:
			// Created fresh here instead of through getDialog, which has no case for importation.
			new DescriptionImportDialog().show(getFragmentManager(),
					"IMPORTATION_DIALOG");
			break;

		case R.id.menu_preferences:
			((UserPreferencesDialog) getDialog(DialogType.USER_PREFERENCES))
					.show(getFragmentManager(), "USER_PREFERENCES_DIALOG");
			break;

		case R.id.menu_help:
			((HelpDialog) getDialog(DialogType.HELP)).show(
					getFragmentManager(), "HELP_DIALOG_TAG");
			break;
		case R.id.menu_close:
			requestExitDescription();
			break;
		}
		return true;
	}

	@Override
	public void onPreferenceChanged(String key) {
		final UserPreferences prefs = UserPreferences
				.getInstance(getApplicationContext());
		if (prefs.KEY_AUTO_SAVE_STATE.equals(key)) {
			final boolean autoSaveState = prefs.getAutoSaveState();
			AutoSaveManager.getInstance().setEnabled(autoSaveState);
		} else if (prefs.KEY_AUTO_SAVE_PERIOD.equals(key)) {
			final int period = prefs.getAutoSavePeriod().getIntPeriod();
			AutoSaveManager.getInstance().setSavePeriod(period);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// save item
		setSaveMenuItemVisible(stateContext.isSalvable());
		// paste item
		pasteMenuItem.setVisible(ClipBoard.getInstance().hasMemento());

		return true;
	}

	@Override
	public void onRepositionContactDialogEvoked() {
		final FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager
				.findFragmentByTag("REPOSITION_CONTACT_DIALOG") == null) {
			ContactRepositionDialog dialog = getDialog(DialogType.CONTACT_REPOSITION);
			dialog.setContact(uiState.getCurrentContact());
			dialog.show(fragmentManager, "REPOSITION_CONTACT_DIALOG");
		}
	}

	@Override
	public void onResizeBoxDialogEvoked() {
		final FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager.findFragmentByTag(BoxResizeDialog.TAG) == null) {
			BoxResizeDialog dialog = getDialog(DialogType.BOX_RESIZE);
			dialog.setData(uiState.getCurrentBox());
			dialog.show(fragmentManager, BoxResizeDialog.TAG);
		}
	}

	@Override
	public void onResizeDescriptionDialogEvoked() {
		final FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager
				.findFragmentByTag("DESCRIPTION_RESIZE_DIALOG") == null) {
			DescriptionResizeDialog dialog = getDialog(DialogType.DESCRIPTION_RESIZE);
			dialog.setModel(modelFragment.getModel());
			dialog.show(fragmentManager, "DESCRIPTION_RESIZE_DIALOG");
		}
	}

	@Override
	public void onResizeFaciesDialogEvoked() {
		final FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager.findFragmentByTag(FaciesResizeDialog.TAG) == null) {
			FaciesResizeDialog dialog = getDialog(DialogType.FACIES_RESIZE);
			IFacies model = uiState.getCurrentFacies();
			dialog.setData(model);
			dialog.show(fragmentManager, FaciesResizeDialog.TAG);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Only states that allow instance-state recovery restore the UI memento and reopen the
		// save prompt; Recovered and RecoverFailed skip both. saveAlertDialog exists here because
		// onCreate, which runs before this callback, builds it through init or reInit.
		if (stateContext.isInstanceStateRecoverable()) {
			UIStateMemento uiStateMemento = (UIStateMemento) savedInstanceState
					.get(UISTATE_MEMENTO);
			uiState.restoreMemento(uiStateMemento);
			boolean isSaveAlertDialogShowing = savedInstanceState
					.getBoolean(SAVE_ALERT_DIALOG);
			if (isSaveAlertDialogShowing) {
				saveAlertDialog.show();
			}
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(UISTATE_MEMENTO, uiState.getMemento());
		// Reads the inner state directly: the wrapper does not override getMemento, so its own
		// snapshot would carry CONTEXT_STATE, which restoreState rejects.
		outState.putSerializable(DESCRIPTION_STATE,
				stateContext.state.getMemento());
		outState.putBoolean(SAVE_ALERT_DIALOG, saveAlertDialog.isShowing());
	}

	@Override
	protected void onStart() {
		super.onStart();
		removeDescriptionStateFile();
	}

	@Override
	public void onValueChooserEvoked(String chooserTag) {
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		boolean changed = false;
		final String name = event.getPropertyName();
		if ("HAS_CHANGES".equals(name)) {
			stateContext.onDescriptionHasChanges();
			changed = true;
		} else if ("HAS_NO_CHANGES".equals(name)) {
			stateContext.onDescriptionHasNoChanges();
		}
		final boolean salvable = stateContext.isSalvable();
		if (stateContext.isNew() && salvable) {
			setSaveMenuItemVisible(true);
		} else if (stateContext.isLoaded() && salvable) {
			setSaveMenuItemVisible(true);
		} else if (stateContext.isRecovered()) {
			setSaveMenuItemVisible(true);
		} else {
			// Equivalent to changed || salvable.
			setSaveMenuItemVisible(changed ? changed : salvable);
		}
	}

	/**
	 * Set-up order: empty the clipboard, build the save prompt, add the chooser overlay, configure
	 * auto-save, then reset the command stack and listen to it. After that, the creation mode
	 * picks how the model is built and setModelLoaded builds the columns. A
	 * DescriptionLASFileNotFoundException leaves this method before setModelLoaded.
	 */
	private void init(Bundle args) throws DescriptionLASFileNotFoundException {
		// Clear ClipBoard
		ClipBoard.getInstance().clear();

		initSaveAlertDialog();

		initAttributeChooserManager();

		initAutoSaveService();

		initCommandStackManager();

		// The bundle must carry the creation mode; a missing value gives null, and switching on a
		// null enum throws NullPointerException.
		final UIState.DescriptionCreationMode descrCreationMode = (UIState.DescriptionCreationMode) args
				.get("com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE");
		uiState.setDescriptionCreationMode(descrCreationMode);
		// Drops any model listeners and columns left over before the new model is bound.
		clearModel();

		try {
			switch (descrCreationMode) {
			case LOAD_DESCRIPTION:
				initLoadDescription(args);
				break;

			case NEW_DESCRIPTION:
				initNewDescription(args);
				break;

			case RECOVER_DESCRIPTION:
				initRecoverDescription();
				break;

			case RECOVER_STATE_DESCRIPTION:
				initRecoverStateDescription();
				break;

			default:
				throw new IllegalStateException();
			}
			setModelLoaded();
		} catch (AutoSavedDescriptionRecoverException e) {
			AutoSaveManager.getInstance().removeAutoSavedFile();
			stateContext.setState(new RecoverAutoSavedDescriptionFailed());
			// show alert dialog and go back to previous activity
			requestExitDescription();
		}
	}

	private void initAttributeChooserManager() {
		// Inflated without a parent, hidden at first, and pinned to the right, centred vertically.
		// Because it is added after the column manager, the frame draws it on top of the columns.
		chooserManager = (AttributeValueChooserManager) layoutInflater.inflate(
				R.layout.attribute_value_chooser_manager_view, null);
		chooserManager.setUIState(uiState);
		chooserManager.hide(true);
		final FrameLayout.LayoutParams chooserLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		chooserLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		uiRootFrame.addView(chooserManager, chooserLayoutParams);
	}

	/**
	 * Reads the preference values once; onPreferenceChanged keeps the auto-save manager current
	 * afterwards.
	 */
	private void initAutoSaveService() {
		boolean autoSaveState = UserPreferences.getInstance(
				getApplicationContext()).getAutoSaveState();
		AutoSaveManager.getInstance().setEnabled(autoSaveState);
		int savePeriod = UserPreferences.getInstance(getApplicationContext())
				.getAutoSavePeriod().getIntPeriod();
		AutoSaveManager.getInstance().setSavePeriod(savePeriod);
	}

	private void initCommandStackManager() {
		// The command stack is a shared singleton, so it is emptied before this description's
		// edits are recorded. reInit skips this step and so keeps undo history across recreation.
		CommandStackManager.getInstance().clear();
		CommandStackManager.getInstance().addPropertyChangeListener(this);
	}

	private void initLoadDescription(Bundle args)
			throws DescriptionLASFileNotFoundException {
		// The state is set before loading, so a load that throws leaves the activity in Loaded.
		// Bundle.getLong returns 0 when the id key is absent.
		stateContext.setState(new LoadedDescriptionState());
		final EnumOriginType originType = (EnumOriginType) args
				.getSerializable(ORIGIN_TYPE);
		final Long descrId = args.getLong(DESCRIPTION_ID);
		modelFragment.loadDescription(originType, descrId);
	}

	private void initNewDescription(Bundle args) {
		stateContext.setState(new NewDescriptionState());
		final EnumOriginType originType = (EnumOriginType) args
				.getSerializable(ORIGIN_TYPE);
		// Bundle.getIntArray returns null when the limits key is absent, and that null is passed
		// on to newDescription as is.
		final int[] descrLimits = args.getIntArray(DESCRIPTION_LIMITS);
		modelFragment.newDescription(originType, descrLimits);
	}

	private void initRecoverDescription()
			throws AutoSavedDescriptionRecoverException {
		// Both recovery modes start in Recovered and differ only in the fragment method used. A
		// recovery exception replaces the state in init.
		stateContext.setState(new RecoveredDescriptionState());
		modelFragment.recoverDescription();
	}

	private void initRecoverStateDescription()
			throws AutoSavedDescriptionRecoverException {
		stateContext.setState(new RecoveredDescriptionState());
		modelFragment.recoverStateDescription();
	}

	/**
	 * Yes saves with the exit action. No switches to Exit through onDontSaveDescription and then
	 * exits, which now finishes because Exit is neither salvable nor recovered. Cancel only closes
	 * the prompt. Only salvable or recovered states open this prompt, and each of those overrides
	 * onDontSaveDescription.
	 */
	private void initSaveAlertDialog() {
		final String message = getResources().getString(
				R.string.description_activity_alert_save_changes);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(message).setCancelable(true)
				.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						saveModel(ACTION_SAVE_THEN_EXIT);
					}
				})
				.setNeutralButton(R.string.button_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						stateContext.onDontSaveDescription();
						requestExitDescription();
					}
				})
				.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		saveAlertDialog = alertDialogBuilder.create();
	}

	/**
	 * Removes the UI state from the model and from each descriptive column it was registered on,
	 * then lets the UI state release its own resources.
	 */
	private void onStopUIState() {
		if (modelFragment != null && modelFragment.getModel() != null) {
			modelFragment.removePropertyChangeListener(uiState);
			final Iterator iterator = modelFragment.getDescriptiveColumns()
					.iterator();
			while (iterator.hasNext()) {
				((IDescriptiveColumn) iterator.next())
						.removePropertyChangeListener(uiState);
			}
		}
		uiState.removeUIStateEventListener(this);
		uiState.onDetachFromWindow();
	}

	/**
	 * Unlike init, this keeps the clipboard, the undo history and the existing model, and restores
	 * the state from its memento. The bundle must therefore hold DESCRIPTION_STATE. setModelLoaded
	 * then builds new column views over the surviving model.
	 */
	private void reInit(Bundle savedInstanceState) {
		initSaveAlertDialog();

		initAttributeChooserManager();

		initAutoSaveService();

		CommandStackManager.getInstance().addPropertyChangeListener(this);

		DescriptionStateMemento descriptionStateMemento = (DescriptionStateMemento) savedInstanceState
				.get(DESCRIPTION_STATE);
		stateContext.restoreState(descriptionStateMemento);

		setModelLoaded();
	}

	/**
	 * Checks in order: a failed recovery shows its dialog, and a recovered or salvable description
	 * opens the save prompt. Otherwise the model is released, the retained fragment removed,
	 * auto-save told the description closed, and the activity finishes with RESULT_OK.
	 */
	private void requestExitDescription() {
		if (DescriptionState.RECOVER_DESCRIPTION_FAILED == stateContext
				.getType()) {
			showRecoverDescriptionFailedDialog();
		} else if (stateContext.isRecovered()) {
			saveAlertDialog.show();
		} else if (stateContext.isSalvable()) {
			saveAlertDialog.show();
		} else {
			if (modelFragment != null) {
				clearModel();
				// Removing the retained fragment stops the model from being handed to a later
				// instance of this activity.
				getFragmentManager().beginTransaction().remove(modelFragment)
						.commit();
			}
			AutoSaveManager.getInstance().descriptionClosed();
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Returns true only when a save happened immediately. A new changed description or any
	 * recovered one, even after edits since Changed keeps isRecovered, opens the basic properties
	 * dialog tagged with the action, and the save completes in onDialogFragmentOk. A state with
	 * nothing to save returns false.
	 */
	private boolean saveModel(String action) {
		boolean saved = true;

		if (stateContext.isNew() && stateContext.isSalvable()) {
			// basic properties dialog
			((DescriptionBasicPropertiesDialog) getDialog(DialogType.DESCRIPTION_BASIC_PROPERTIES))
					.show(getFragmentManager(), action);
			saved = false;
		} else if (stateContext.isRecovered()) {
			((DescriptionBasicPropertiesDialog) getDialog(DialogType.DESCRIPTION_BASIC_PROPERTIES))
					.show(getFragmentManager(), action);
			saved = false;
		} else if (stateContext.isLoaded() && stateContext.isSalvable()) {
			modelFragment.save();
			stateContext.onDescriptionSaved();
			// With save-then-exit, the state is now Saved, so the exit request finishes without
			// prompting.
			if (ACTION_SAVE_THEN_EXIT.equals(action)) {
				requestExitDescription();
			}
		} else if (stateContext.isSalvable()) {
			modelFragment.save();
			stateContext.onDescriptionSaved();
			if (ACTION_SAVE_THEN_EXIT.equals(action)) {
				requestExitDescription();
			}
		} else {
			saved = false;
		}
		return saved;
	}

	/**
	 * The model must already exist: the UI state is bound to it, its columns are built, and
	 * auto-save starts tracking it.
	 */
	private void setModelLoaded() {
		uiState.setCurrentDescription(modelFragment.getModel());
		modelFragment.addPropertyChangeListener(uiState);
		setupColumns(modelFragment.getOriginType());

		AutoSaveManager.getInstance().descriptionOpened(modelFragment.getModel());
	}

	private void setSaveMenuItemVisible(boolean visible) {
		saveMenuItem.setVisible(visible);
	}

	/**
	 * Outcrop descriptions reuse the well layout. Any other origin type builds no columns.
	 */
	private void setupColumns(EnumOriginType originType) {
		if (originType.equals(EnumOriginType.WELL_SAMPLE_TYPE)) {
			setupWellColumns();
		} else if (originType.equals(EnumOriginType.CUTTING_SAMPLE_TYPE)) {
			setupCuttingsColumns();
		} else if (originType.equals(EnumOriginType.OUTCROP_SAMPLE_TYPE)) {
			setupWellColumns();
		}
	}

	/**
	 * Cuttings layout: box column, context ruler and detail ruler fixed on the left, then the
	 * scrollable attribute columns. The nomenclature ordering is cleared and refilled in column
	 * order: Rock Color, Lithology, Structure, Fossil, Sorting, Roundness, Sphericity. Grain size
	 * and notes are not added to it.
	 */
	private void setupCuttingsColumns() {
		IFaciesColumn faciesColumnModel = (IFaciesColumn) modelFragment
				.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		IBoxColumn boxColumnModel = (IBoxColumn) modelFragment
				.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
		// A new cutting description comes without a box column; it gets an empty one, in the model
		// so that boxes can be added to it.
		if (boxColumnModel == null) {
			boxColumnModel = DescriptiveModelFactory.getInstance().newDefaultBoxColumn(modelFragment.getModel());
			modelFragment.getModel().addDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE, boxColumnModel);
		}
		// The UI state listens to both column models; onStopUIState removes these registrations
		// through getDescriptiveColumns.
		UIState listener = uiState;
		faciesColumnModel.addPropertyChangeListener(listener);
		boxColumnModel.addPropertyChangeListener(listener);
		faciesColumnModel.clearNomenclatureAttributesOrdering();

		boxColumnView = new BoxColumnView(this);
		boxColumnView.setUIState(uiState);
		columnManager.addColumn(boxColumnView, 80, ColumnManager.Type.FIXED);
		contextRuler = new ContextRulerColumnView(this);
		contextRuler.setUIState(uiState);
		columnManager.addColumn(contextRuler, 80, ColumnManager.Type.FIXED);
		detailRuler = new DetailRulerColumnView(this);
		detailRuler.setUIState(uiState);
		columnManager.addColumn(detailRuler,
				DetailRulerColumnView.ORIGINAL_WIDTH, ColumnManager.Type.FIXED);
		granColumnView = new GrainSizeColumnView(this, null);
		granColumnView.setUIState(uiState);
		// This width comes from a dimension resource in pixels, while the other widths are fixed
		// numbers.
		int granColumnViewWidth = getResources().getDimensionPixelSize(
				R.dimen.width_grain_size_column);
		columnManager.addColumn(granColumnView, granColumnViewWidth,
				ColumnManager.Type.SCROLLABLE);
		rockColorColumnView = new RockColorColumnView(this, null);
		rockColorColumnView.setUIState(uiState);
		columnManager.addColumn(rockColorColumnView, 70, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Rock Color");

		lithologyColumnView = new LithologyColumnView(this, null);
		lithologyColumnView.setUIState(uiState);
		columnManager.addColumn(lithologyColumnView, 150, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Lithology");

		structureColumnView = new StructureColumnView(this, null);
		structureColumnView.setUIState(uiState);
		columnManager.addColumn(structureColumnView, 150, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Structure");

		fossilColumnView = new FossilColumnView(this, null);
		fossilColumnView.setUIState(uiState);
		columnManager.addColumn(fossilColumnView, 150, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Fossil");

		sortingColumnView = new SortingColumnView(this, null);
		sortingColumnView.setUIState(uiState);
		columnManager.addColumn(sortingColumnView, 100, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Sorting");

		roundnessColumnView = new RoundnessColumnView(this, null);
		roundnessColumnView.setUIState(uiState);
		columnManager.addColumn(roundnessColumnView, 120, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Roundness");

		sphericityColumnView = new SphericityColumnView(this, null);
		sphericityColumnView.setUIState(uiState);
		columnManager.addColumn(sphericityColumnView, 120, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Sphericity");

		notesColumnView = new NotesColumnView(this, null);
		notesColumnView.setUIState(uiState);
		columnManager.addColumn(notesColumnView, 225, ColumnManager.Type.SCROLLABLE);

		boxColumnView.setModel(boxColumnModel);
		granColumnView.setModel(faciesColumnModel);
		lithologyColumnView.setModel(faciesColumnModel);
		structureColumnView.setModel(faciesColumnModel);
		fossilColumnView.setModel(faciesColumnModel);
		sortingColumnView.setModel(faciesColumnModel);
		roundnessColumnView.setModel(faciesColumnModel);
		sphericityColumnView.setModel(faciesColumnModel);
		rockColorColumnView.setModel(faciesColumnModel);
		notesColumnView.setModel(faciesColumnModel);

		// Takes the interval at the highest index, count − 1; for example, with three intervals
		// the one at index 2 is selected. With an empty column the index would be −1, so the
		// column is expected to hold at least one interval.
		IFacies firstFacies = faciesColumnModel
				.getIntervalByIndex(faciesColumnModel.elementsCount() - 1);
		Integer topDepth = modelFragment.getTopMeasure();
		Integer baseDepth = modelFragment.getBottomMeasure();
		// Full and visible depth ranges start equal, so the view opens showing the whole
		// description.
		uiState.setTopBaseDepth(topDepth, baseDepth);
		uiState.setVisibleTopBaseDepth(topDepth, baseDepth);

		uiState.selectFacies(firstFacies);
	}

	/**
	 * Well and outcrop layout. It differs from the cuttings layout: the rulers come first, the box
	 * column scrolls, a name column follows rock color without joining the nomenclature ordering,
	 * and one percentage column is added per dynamic attribute.
	 */
	private void setupWellColumns() {
		IFaciesColumn faciesColumnModel = (IFaciesColumn) modelFragment
				.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		IBoxColumn boxColumnModel;
		// More than one descriptive column is taken to mean a box column exists. Otherwise a
		// default box column is built for display but, unlike in the cuttings layout, not added to
		// the model.
		if (modelFragment.getDescriptiveColumns().size() > 1) {
			boxColumnModel = (IBoxColumn) modelFragment
					.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
		} else {
			boxColumnModel = DescriptiveModelFactory.getInstance()
					.newDefaultBoxColumn(modelFragment.getModel());
		}
		UIState listener = uiState;
		faciesColumnModel.addPropertyChangeListener(listener);
		boxColumnModel.addPropertyChangeListener(listener);
		faciesColumnModel.clearNomenclatureAttributesOrdering();

		contextRuler = new ContextRulerColumnView(this);
		contextRuler.setUIState(uiState);
		columnManager.addColumn(contextRuler, 80, ColumnManager.Type.FIXED);
		detailRuler = new DetailRulerColumnView(this);
		detailRuler.setUIState(uiState);
		columnManager.addColumn(detailRuler,
				DetailRulerColumnView.ORIGINAL_WIDTH, ColumnManager.Type.FIXED);
		boxColumnView = new BoxColumnView(this);
		boxColumnView.setUIState(uiState);
		columnManager.addColumn(boxColumnView, 100, ColumnManager.Type.SCROLLABLE);
		granColumnView = new GrainSizeColumnView(this, null);
		granColumnView.setUIState(uiState);
		int width = getResources().getDimensionPixelSize(
				R.dimen.width_grain_size_column);
		columnManager.addColumn(granColumnView, width, ColumnManager.Type.SCROLLABLE);
		rockColorColumnView = new RockColorColumnView(this, null);
		rockColorColumnView.setUIState(uiState);
		columnManager.addColumn(rockColorColumnView, 70, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Rock Color");

		nameColumnView = new NameColumnView(this, null);
		nameColumnView.setUIState(uiState);
		columnManager.addColumn(nameColumnView, 100, ColumnManager.Type.SCROLLABLE);
		
		lithologyColumnView = new LithologyColumnView(this, null);
		lithologyColumnView.setUIState(uiState);
		columnManager.addColumn(lithologyColumnView, 150, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Lithology");

		structureColumnView = new StructureColumnView(this, null);
		structureColumnView.setUIState(uiState);
		columnManager.addColumn(structureColumnView, 150, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Structure");

		fossilColumnView = new FossilColumnView(this, null);
		fossilColumnView.setUIState(uiState);
		columnManager.addColumn(fossilColumnView, 150, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Fossil");

		sortingColumnView = new SortingColumnView(this, null);
		sortingColumnView.setUIState(uiState);
		columnManager.addColumn(sortingColumnView, 100, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Sorting");

		roundnessColumnView = new RoundnessColumnView(this, null);
		roundnessColumnView.setUIState(uiState);
		columnManager.addColumn(roundnessColumnView, 120, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Roundness");

		sphericityColumnView = new SphericityColumnView(this, null);
		sphericityColumnView.setUIState(uiState);
		columnManager.addColumn(sphericityColumnView, 120, ColumnManager.Type.SCROLLABLE);
		faciesColumnModel.appendToNomenclatureAttributesOrdering("Sphericity");

		notesColumnView = new NotesColumnView(this, null);
		notesColumnView.setUIState(uiState);
		columnManager.addColumn(notesColumnView, 225, ColumnManager.Type.SCROLLABLE);

		boxColumnView.setModel(boxColumnModel);
		granColumnView.setModel(faciesColumnModel);
		nameColumnView.setModel(faciesColumnModel);
		lithologyColumnView.setModel(faciesColumnModel);
		structureColumnView.setModel(faciesColumnModel);
		fossilColumnView.setModel(faciesColumnModel);
		sortingColumnView.setModel(faciesColumnModel);
		roundnessColumnView.setModel(faciesColumnModel);
		sphericityColumnView.setModel(faciesColumnModel);
		rockColorColumnView.setModel(faciesColumnModel);
		notesColumnView.setModel(faciesColumnModel);

		IFacies firstFacies = faciesColumnModel
				.getIntervalByIndex(faciesColumnModel.elementsCount() - 1);
		// The selected facies supplies the dynamic attribute names. For example, two names produce
		// two percentage columns, each 200 wide, and two value choosers.
		final String[] dynamicAttributesNames = firstFacies
				.getDynamicAttributesNames();
		// one percentage column per dynamic attribute
		for (int i = 0; i < dynamicAttributesNames.length; i++) {
			IAttribute attr = firstFacies.getDynamicAttribute(dynamicAttributesNames[i]);
			PercentageColumnView percentageColumnView = new PercentageColumnView(this, null);
			// Titles the column from the attribute's names in the default locale.
			percentageColumnView.setTitle(LocaleManagerFactory.getInstance()
					.getDefaultLocale(), attr.getNames());
			percentageColumnView.setUIState(uiState);

			columnManager.addColumn(percentageColumnView, 200, ColumnManager.Type.SCROLLABLE);
			// Registers a value chooser for the attribute, bound to the selected facies, so the
			// overlay can edit it.
			chooserManager.addDynamicAttributeValueChooser(attr, firstFacies);
			percentageColumnView.setModel(faciesColumnModel);
		}
		Integer topDepth = modelFragment.getTopMeasure();
		Integer baseDepth = modelFragment.getBottomMeasure();
		uiState.setTopBaseDepth(topDepth, baseDepth);
		uiState.setVisibleTopBaseDepth(topDepth, baseDepth);

		uiState.selectFacies(firstFacies);
	}

	/**
	 * OK calls the framework Back directly. Going through requestExitDescription would only reopen
	 * this dialog, because the failed state never changes.
	 */
	private void showRecoverDescriptionFailedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.recovered_auto_saved_description_failed);
		builder.setPositiveButton(R.string.button_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						DescriptionActivity.super.onBackPressed();
					}
				});
		builder.create().show();
	}
}
