/*
 * Shows a checkable list of description names, lets the user confirm removal of the checked ones
 * and reports the outcome. The names live in a retained DescriptionRemoveTaskFragment, which also
 * runs the removal in the background and calls back onPreExecute, onProgressUpdate and
 * onPostExecute here. A DialogState field steers the lifecycle: onCreateView builds the views and
 * locates or adds the task fragment, onActivityCreated restores saved view state, and onStart lays
 * the views out for the current state. Confirmation goes through ActionConfirmationDialog, whose
 * onActionConfirmed starts the removal, and finalizeDialog drops the task fragment when the dialog
 * is closed or cancelled.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog which provides the user with the ability to remove descriptions.
 * Provides several list box items to select multiple descriptions to be
 * removed.
 * 
 */
public class DescriptionRemoveDialog extends AbstractOkCancelDialogFragment
		implements AdapterView.OnItemClickListener,
		ActionConfirmationDialog.ActionConfirmationListener,
		DescriptionRemoveTaskFragment.RemoveDescriptionTaskCallback {

	/**
	 * States read by onStart and onClick. INITIALIZING and RESTORING are entry states that onStart
	 * turns into STABLE. REMOVING lasts while the task runs. AFTER_REMOVE and AFTER_REMOVE_ERROR
	 * record how the last run ended.
	 */
	private enum DialogState {
		INITIALIZING, RESTORING, REMOVING, AFTER_REMOVE, AFTER_REMOVE_ERROR, STABLE
	}

	/** Fragment tag of this dialog */
	public static final String TAG = "REMOVE_DESCRIPTIONS_DIALOG";

	/**
	 * Bundle keys for view state that onSaveInstanceState writes and onCreateView and
	 * onActivityCreated read back.
	 */
	private static final String BUNDLE_STATUS_MESSAGE_TABLE_ROW = "BUNDLE_STATUS_MESSAGE_TABLE_ROW";
	private static final String BUNDLE_PROGRESS_BAR_ROW = "BUNDLE_PROGRESS_BAR_ROW";
	private static final String BUNDLE_OK_BUTTON = "BUNDLE_OK_BUTTON";
	private static final String BUNDLE_SELECTED_ITEM_LIST = "BUNDLE_SELECTED_ITEM_LIST";
	private static final String BUNDLE_OPTION_CHECK_ALL = "BUNDLE_OPTION_CHECK_ALL";
	private static final String STATUS_MESSAGE_TAG = "STATUS_MESSAGE_TAG";
	private static final String DIALOG_STATE_TAG = "DIALOG_STATE_TAG";

	private Button btnCancel;
	private Button btnRemove;
	private ListView listDescriptions;
	private CheckedTextView optionCheckAll;
	private TextView progressBarMessageTextView;
	private TableRow progressBarTableRow;
	private TableRow statusMessageTableRow;
	private TextView statusMessageTextView;
	private ActionConfirmationDialog removeConfirmationDialog;
	private DescriptionRemoveTaskFragment removeTaskFragment;
	/**
	 * Text of the last status line, kept so onStart can show it again after the views are rebuilt.
	 */
	private String statusMessage;

	private final IDescriptionController descriptionsController = DescriptiveModelControllerFactory
			.getInstance().newDescriptionController();
	/**
	 * Starts as INITIALIZING so the first onStart clears all checks; finalizeDialog resets it to
	 * this value.
	 */
	private DialogState dialogState = DialogState.INITIALIZING;
	private final SystemConfig systemConfig = SystemConfig.getInstance();

	/**
	 * Locks the dialog while the task runs: it cannot be cancelled, the list and check-all are
	 * disabled, the progress row is shown and the status row hidden. setRemoveButtonEnabled(false)
	 * disables Remove whatever the configuration says.
	 */
	private void disableViewsBeforeRemoving() {
		setCancelable(false);
		listDescriptions.setEnabled(false);
		listDescriptions.setBackgroundResource(R.color.light_gray);

		optionCheckAll.setEnabled(false);
		progressBarTableRow.setVisibility(View.VISIBLE);
		statusMessageTableRow.setVisibility(View.GONE);
		setRemoveButtonEnabled(false);
		btnCancel.setEnabled(false);
	}

	/**
	 * Leaves the list, check-all and Cancel in their current state, which is disabled after a run.
	 * Turns Remove into an enabled Close button, which onClick routes to closing once the state is
	 * AFTER_REMOVE.
	 */
	private void enableViewsAfterRemoving() {
		// Checked positions refer to the old rows, so they are cleared before the list is rebuilt
		// and rows shift into the removed places.
		listDescriptions.clearChoices();
		listDescriptions.setBackgroundResource(R.color.light_gray);
		// Rebuilds the shared name list from the controller so removed descriptions drop out, then
		// notifies the adapter.
		updateDescriptionsList();
		refreshListDescriptions();
		btnRemove.setText(R.string.menu_close);
		setRemoveButtonEnabled(true);
		progressBarTableRow.setVisibility(View.GONE);
		setCancelable(true);
	}

	/**
	 * Used after an out-of-memory failure. Re-enables every control so the user can change the
	 * selection and try again; the status row is left as showMessageView set it.
	 */
	private void enableViewsToRetryRemoving() {
		listDescriptions.setEnabled(true);
		listDescriptions.setBackgroundResource(R.color.white);

		optionCheckAll.setEnabled(true);
		progressBarTableRow.setVisibility(View.GONE);
		setRemoveButtonEnabled(true);
		btnCancel.setEnabled(true);

		setCancelable(true);
	}

	/**
	 * Removing the task fragment drops the retained name list and cancels any running task through
	 * its onDestroy. The state reset makes a later onStart of this same instance start from a
	 * clean selection.
	 */
	private void finalizeDialog() {
		if (removeTaskFragment != null) {
			getFragmentManager().beginTransaction()
					.remove(removeTaskFragment).commit();
			removeTaskFragment = null;
		}
		dialogState = DialogState.INITIALIZING;
	}

	/**
	 * Fresh start: no row checked, check-all enabled, and Remove disabled until something is
	 * checked.
	 */
	private void initializeDialogElements() {
		setAllItemsChecked(listDescriptions, false);

		refreshListDescriptions();
		optionCheckAll.setEnabled(true);
		optionCheckAll.setSelected(false);
		btnCancel.setEnabled(true);
		setRemoveButtonEnabled(false);
	}

	/**
	 * The adapter wraps the task fragment's name list, so any change to that list needs this call
	 * before it shows up.
	 */
	private void refreshListDescriptions() {
		((BaseAdapter) listDescriptions.getAdapter()).notifyDataSetChanged();
		listDescriptions.refreshDrawableState();
	}

	/**
	 * Maps checked positions to controller objects by index. This relies on the rows being in the
	 * same order as list(), which updateDescriptionsList keeps by filling the names from that
	 * array. For example, rows 0 and 2 checked pick itemList[0] and itemList[2].
	 */
	private void removeDescriptions() {
		final List<IDObject> selectedDescriptions = new ArrayList<IDObject>();
		final IDObject[] itemList = descriptionsController.list();
		final int count = listDescriptions.getCount();
		for (int i = 0; i < count; i++) {
			if (listDescriptions.isItemChecked(i)) {
				selectedDescriptions.add(itemList[i]);
			}
		}
		// Set before the task starts so that a rotation during the run saves REMOVING and onStart
		// keeps the views locked.
		dialogState = DialogState.REMOVING;
		removeTaskFragment.removeDescriptions(selectedDescriptions);
	}

	/**
	 * Runs after onActivityCreated has re-applied the saved checks, so the counts reflect the
	 * restored selection. Check-all is ticked only when every row is checked and the list is not
	 * empty: 3 of 3 checked ticks it, 0 of 0 does not.
	 */
	private void restoreDialogElements() {
		final int itemCountChecked = listDescriptions.getCheckedItemCount();
		final int listItemCount = listDescriptions.getAdapter().getCount();
		optionCheckAll.setChecked((itemCountChecked == listItemCount)
				&& (listItemCount > 0));
		setRemoveButtonEnabled(itemCountChecked > 0);
	}

	private void setAllItemsChecked(final ListView listView,
			final boolean isChecked) {
		final int listItemCount = listView.getAdapter().getCount();
		for (int i = 0; i < listItemCount; i++) {
			listView.setItemChecked(i, isChecked);
		}
	}

	/**
	 * Remove is enabled only when the caller asks for it and SystemConfig allows removal. For
	 * example, enabled=true while removal is disallowed still disables it.
	 */
	private void setRemoveButtonEnabled(final boolean enabled) {
		btnRemove.setEnabled(enabled ? systemConfig.canRemoveDescription()
				: false);
	}

	private void showMessageView(final String message) {
		statusMessageTableRow.setVisibility(View.VISIBLE);
		statusMessageTextView.setText(message);
	}

	/**
	 * Clears and refills, in place, the list owned by the task fragment, which the adapter holds;
	 * a null result from list() leaves it empty. Needs removeTaskFragment to be set, which
	 * onCreateView ensures.
	 */
	private void updateDescriptionsList() {
		final List<String> descriptionNames = removeTaskFragment
				.getDescriptionNameList();
		descriptionNames.clear();

		final IDObject[] descriptions = descriptionsController.list();
		if (descriptions != null) {
			for (final IDObject description : descriptions) {
				descriptionNames.add(description.getName());
			}
		}
	}

	/**
	 * Called by ActionConfirmationDialog when the user confirms; starts removing the checked rows.
	 */
	@Override
	public void onActionConfirmed() {
		removeDescriptions();
	}

	/**
	 * Runs after onCreateView, so the views already exist. Re-applies the checks, row
	 * visibilities, check-all enablement, status text and OK button state that onSaveInstanceState
	 * stored, and expects the bundle to hold the saved boolean array.
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {
			final boolean[] itemsState = savedInstanceState
					.getBooleanArray(BUNDLE_SELECTED_ITEM_LIST);
			final int itemCount = itemsState.length;
			for (int i = 0; i < itemCount; i++) {
				listDescriptions.setItemChecked(i, itemsState[i]);
			}
			statusMessageTableRow.setVisibility(savedInstanceState
					.getInt(BUNDLE_STATUS_MESSAGE_TABLE_ROW));
			optionCheckAll.setEnabled(savedInstanceState
					.getBoolean(BUNDLE_OPTION_CHECK_ALL));
			progressBarTableRow.setVisibility(savedInstanceState
					.getInt(BUNDLE_PROGRESS_BAR_ROW));
			statusMessageTextView.setText(savedInstanceState
					.getString(STATUS_MESSAGE_TAG));
			btnOk.setEnabled(savedInstanceState.getBoolean(BUNDLE_OK_BUTTON));
		}
	}

	/**
	 * Cancelling by back or an outside touch also drops the task fragment and resets the state.
	 */
	@Override
	public void onCancel(final DialogInterface dialog) {
		super.onCancel(dialog);
		finalizeDialog();
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.btnOk:
			// STABLE and AFTER_REMOVE_ERROR mean a selection is pending. After a removal the button
			// reads Close and just closes.
			switch (dialogState) {
			case AFTER_REMOVE_ERROR:
			case STABLE:
				// One confirmation dialog is created and then reused. It is shown only when none
				// is already attached under its tag, so repeated taps do not stack confirmations.
				if (removeConfirmationDialog == null) {
					removeConfirmationDialog = new ActionConfirmationDialog();
				}

				if (getFragmentManager().findFragmentByTag(
						ActionConfirmationDialog.FRAGMENT_TAG) == null) {
					removeConfirmationDialog
							.setActionConfirmation(ActionConfirmationDialog.ActionConfirmation.REMOVE_DESCRIPTION);
					removeConfirmationDialog.setListener(this);
					removeConfirmationDialog.show(getFragmentManager(),
							ActionConfirmationDialog.FRAGMENT_TAG);
				}
				break;

			default:
				finalizeDialog();
				super.onClick(view);
				break;
			}
			break;

		case R.id.btnCancel:
			finalizeDialog();
			super.onClick(view);
			break;

		case R.id.optionCheckAll:
			// CheckedTextView does not toggle itself on click, so it is toggled here before its
			// new state is read and copied to every row.
			optionCheckAll.toggle();
			final boolean checked = optionCheckAll.isChecked();
			setAllItemsChecked(listDescriptions, checked);
			setRemoveButtonEnabled(checked);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final FragmentManager fragmentManager = getFragmentManager();
		// After recreation the saved state and status text are read back. Any confirmation left
		// open is dismissed, because onDestroy cleared its listener on the old instance.
		if (savedInstanceState != null) {
			dialogState = DialogState
					.valueOf(savedInstanceState.getString(DIALOG_STATE_TAG));
			statusMessage = savedInstanceState.getString(STATUS_MESSAGE_TAG);
			removeConfirmationDialog = (ActionConfirmationDialog) fragmentManager
					.findFragmentByTag(ActionConfirmationDialog.FRAGMENT_TAG);
			if (removeConfirmationDialog != null) {
				removeConfirmationDialog.dismiss();
			}
		}

		// Locating the task fragment to listen the thread task used to remove
		// descriptions.
		removeTaskFragment = (DescriptionRemoveTaskFragment) fragmentManager
				.findFragmentByTag(DescriptionRemoveTaskFragment.TAG);
		// The task fragment must exist before updateDescriptionsList runs and before the adapter
		// is built, since both use its name list. A retained fragment keeps the names and any
		// running task across recreation.
		if (removeTaskFragment == null) {
			removeTaskFragment = new DescriptionRemoveTaskFragment();
			fragmentManager.beginTransaction()
					.add(removeTaskFragment, DescriptionRemoveTaskFragment.TAG)
					.commit();
		}
		// Filled before the adapter is created so the height calculation below sees the current
		// rows.
		updateDescriptionsList();

		super.onCreateView(inflater, container, savedInstanceState);
		getDialog().setTitle(R.string.remove_dialog_title);

		final View rootView = inflater.inflate(
				R.layout.description_remove_dialog_layout, container, false);

		final List<String> descriptionNames = removeTaskFragment
				.getDescriptionNameList();
		listDescriptions = (ListView) rootView
				.findViewById(R.id.lstDescriptions);
		listDescriptions.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.description_list_item_checkable_layout,
				descriptionNames));
		listDescriptions.setOnItemClickListener(this);
		disallowVScrollInterceptionByParent(listDescriptions);
		if (descriptionNames.size() > 0) {
			// Adjusting the height of the Descriptions list to around 4
			// Descriptions at a the time and the fifth one will only show
			// half of its height to inform to the user you should scroll if you
			// want to get access to the other Descriptions. Keep in mind we are
			// using a ScrollView to encapsulate all dialog elements, including
			// this one.
			final android.view.ViewGroup.LayoutParams layoutParams = listDescriptions
					.getLayoutParams();
			final View listItem = listDescriptions.getAdapter().getView(0,
					null, listDescriptions);
			listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			// UNSPECIFIED for both sizes gives the item's natural height.
			// For example, 48 px items give a 216 px list.
			layoutParams.height = (int) (listItem.getMeasuredHeight() * 4.5f);
		}

		optionCheckAll = (CheckedTextView) rootView
				.findViewById(R.id.optionCheckAll);
		optionCheckAll.setOnClickListener(this);

		progressBarTableRow = (TableRow) rootView
				.findViewById(R.id.removeProgressBarTableRow);
		progressBarTableRow.setVisibility(View.GONE);
		progressBarMessageTextView = (TextView) rootView
				.findViewById(R.id.progressBarMessageTextView);

		statusMessageTableRow = (TableRow) rootView
				.findViewById(R.id.removeStatusMessageTableRow);
		statusMessageTableRow.setVisibility(View.GONE);
		statusMessageTextView = (TextView) rootView
				.findViewById(R.id.statusMessageTextView);

		// The layout's OK button serves as Remove, and after a run as Close.
		btnRemove = (Button) rootView.findViewById(R.id.btnOk);
		btnRemove.setText(R.string.button_remove);
		btnRemove.setFocusable(true);

		btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
		btnCancel.setFocusable(true);

		// When removal is not allowed, setRemoveButtonEnabled keeps Remove disabled and the reason
		// is shown here; a trial license puts the trial notice in front.
		if (!systemConfig.canRemoveDescription()) {
			final Context context = getDialog().getContext();
			String message;
			switch (systemConfig.getVersion()) {
			case TRIAL_LICENSE:
				message = context.getString(R.string.trial_version_message)
						+ context
								.getString(R.string.description_removal_disabled);
				break;

			default:
				message = context
						.getString(R.string.description_removal_disabled);
				break;
			}
			showMessageView(message);
		}

		return encapsulateWithScrolling(rootView, inflater, container);
	}

	/**
	 * Clears the confirmation dialog's listener so a confirmation answered after this instance is
	 * gone does not call into it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		removeTaskFragment = null;
		if (removeConfirmationDialog != null) {
			removeConfirmationDialog.setListener(null);
		}
	}

	/**
	 * ListView updates a row's checked state before calling this listener. The check-all mark and
	 * the Remove button are then recomputed from the new counts.
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		final ListView listView = (ListView) parent;
		final int listItemCount = listView.getAdapter().getCount();
		final int itemCountChecked = listView.getCheckedItemCount();
		optionCheckAll.setChecked((itemCountChecked == listItemCount)
				&& (listItemCount > 0));
		setRemoveButtonEnabled(itemCountChecked > 0);
	}

	/**
	 * Builds the status from the outcome. On success it picks the single or the counted plural
	 * message; 3 removed gives "3 " followed by the plural text. Out of memory leaves the
	 * selection editable and sets AFTER_REMOVE_ERROR, so OK asks again. Any other failure shows
	 * the error text and ends like a success, with Close.
	 */
	@Override
	public void onPostExecute(final Boolean operationSuccessful,
			final boolean memoryLimitReached, final int numberOfDescriptions) {
		final Resources resources = getResources();
		if (operationSuccessful) {
			if (numberOfDescriptions == 1) {
				statusMessage = resources
						.getString(R.string.remove_dialog_status_single_description_success_msg);
			} else {
				statusMessage = numberOfDescriptions
						+ " "
						+ resources
								.getString(R.string.remove_dialog_status_multi_description_success_msg);
			}

			enableViewsAfterRemoving();
			// Requires the host activity to be HomeActivity; its recent-descriptions list is
			// refreshed to drop the removed entries.
			final HomeActivity parentActivity = (HomeActivity) getActivity();
			parentActivity.listRecentDescriptions();
			dialogState = DialogState.AFTER_REMOVE;
		} else if (memoryLimitReached) {
			statusMessage = resources
					.getString(R.string.exportation_dialog_outofmemory_error_msg);
			enableViewsToRetryRemoving();
			dialogState = DialogState.AFTER_REMOVE_ERROR;
		} else {
			statusMessage = resources
					.getString(R.string.exportation_dialog_status_error_msg);
			dialogState = DialogState.AFTER_REMOVE;
			enableViewsAfterRemoving();
		}
		showMessageView(statusMessage);
	}

	@Override
	public void onPreExecute() {
		disableViewsBeforeRemoving();
	}

	/**
	 * Shows the name the task is about to remove, after the removing prefix.
	 */
	@Override
	public void onProgressUpdate(final String message) {
		progressBarMessageTextView
				.setText(getResources().getString(
						R.string.removing_dialog_status)
						+ " " + message);

	}

	/**
	 * INITIALIZING and STABLE are saved as RESTORING so the rebuilt dialog keeps the user's checks
	 * instead of clearing them. Other states are saved unchanged so onStart rebuilds the same
	 * layout.
	 */
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		switch (dialogState) {
		case INITIALIZING:
		case STABLE:
			outState.putString(DIALOG_STATE_TAG,
					DialogState.RESTORING.name());
			break;

		default:
			outState.putString(DIALOG_STATE_TAG, dialogState.name());
			break;
		}

		// Positions that were never touched are absent from the sparse array and read as false.
		final SparseBooleanArray items = listDescriptions
				.getCheckedItemPositions();
		final int itemCount = listDescriptions.getCount();
		final boolean[] itemsState = new boolean[itemCount];
		for (int i = 0; i < itemCount; i++) {
			itemsState[i] = items.get(i);
		}
		outState.putBooleanArray(BUNDLE_SELECTED_ITEM_LIST, itemsState);
		outState.putInt(BUNDLE_STATUS_MESSAGE_TABLE_ROW,
				statusMessageTableRow.getVisibility());
		outState.putBoolean(BUNDLE_OPTION_CHECK_ALL, optionCheckAll.isEnabled());
		outState.putInt(BUNDLE_PROGRESS_BAR_ROW,
				progressBarTableRow.getVisibility());
		// The shown status text is saved, and onCreateView reads it back into statusMessage.
		outState.putString(STATUS_MESSAGE_TAG, statusMessageTextView.getText()
				.toString());
		outState.putBoolean(BUNDLE_OK_BUTTON, btnOk.isEnabled());
	}

	/**
	 * Refreshes the names from the controller, then sets up the views for the current state.
	 */
	@Override
	public void onStart() {
		super.onStart();

		updateDescriptionsList();
		switch (dialogState) {
		case INITIALIZING:
			initializeDialogElements();
			dialogState = DialogState.STABLE;
			break;

		case RESTORING:
			restoreDialogElements();
			dialogState = DialogState.STABLE;
			break;

		case REMOVING:
			// The run is still going, so the views stay locked and the last status text is shown
			// again.
			disableViewsBeforeRemoving();
			showMessageView(statusMessage);
			break;

		case AFTER_REMOVE:
			// Disabling first leaves the list, check-all and Cancel disabled, since
			// enableViewsAfterRemoving does not re-enable them.
			disableViewsBeforeRemoving();
			enableViewsAfterRemoving();
			showMessageView(statusMessage);
			break;

		case AFTER_REMOVE_ERROR:
			// Disabling first hides the status row; showMessageView then brings it back with the
			// saved text.
			disableViewsBeforeRemoving();
			enableViewsToRetryRemoving();
			showMessageView(statusMessage);
			break;

		case STABLE:
			break;
		}
	}
}
