/*
 * Drives the home screen: it lists the newest saved descriptions, offers creating, loading,
 * exporting, importing and removing them through dialog fragments, and starts the description
 * activity for the chosen one. onCreate builds the layout and the in-app billing helper. Each
 * onResume refreshes the recent list from the description controller and either starts billing
 * setup or queries the inventory. Billing results come back through an inner listener into
 * handleInventoryQuery or handleProfessionalSubscription, which switch SystemConfig between
 * subscription and trial settings, then updateSystemConfig shows expiry warnings and refreshes the
 * subscription menu item. Dialog OK and Cancel buttons route back by tag to onDialogFragmentOk and
 * onDialogFragmentCancel.
 */
package com.ixtedor.strataledge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.activity.DescriptionLoadActivity;
import com.ixtedor.strataledge.activity.IActivityRequestCode;
import com.ixtedor.strataledge.common.AutoSaveManager;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.config.ISystemConfiguration;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.dialog.AboutDialog;
import com.ixtedor.strataledge.gui.dialog.AbstractOkCancelDialogFragment;
import com.ixtedor.strataledge.gui.dialog.DescriptionExportationDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionImportXMLDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionNewDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionRecoverAutoSavedDialog;
import com.ixtedor.strataledge.gui.dialog.DescriptionRemoveDialog;
import com.ixtedor.strataledge.gui.dialog.HelpDialog;
import com.ixtedor.strataledge.gui.dialog.ProfessionalExpirationAlertDialog;
import com.ixtedor.strataledge.gui.dialog.ReportCrashDialog;
import com.ixtedor.strataledge.gui.dialog.SubscriptionStatusDialog;
import com.ixtedor.strataledge.gui.util.ActivityScreenUtils;
import com.ixtedor.strataledge.util.InitUtils;
import com.ixtedor.strataledge.vending.billing.StrataledgeProduct;
import com.ixtedor.strataledge.vending.billing.play.util.DeveloperPayload;
import com.ixtedor.strataledge.vending.billing.play.util.IabHelper;
import com.ixtedor.strataledge.vending.billing.play.util.IabResult;
import com.ixtedor.strataledge.vending.billing.play.util.Inventory;
import com.ixtedor.strataledge.vending.billing.play.util.Purchase;

import java.util.Calendar;
import java.util.List;

public class HomeActivity extends Activity implements View.OnClickListener, AbstractOkCancelDialogFragment.OnDialogFragmentClickListener{

	/**
	 * Placeholder text inside the screen-size alert message; showAlertDialogScreenInches replaces
	 * it with the minimum size read from resources.
	 */
	public static final String CELLPHONE_MINIMUM_SCREEN_SIZE = "CELLPHONE_MINIMUM_SCREEN_SIZE";

	private TextView loadDescriptionsItem;
	private TextView exportDescriptionsItem;
	private TextView importDescriptionsItem;
	private TextView removeDescriptionsItem;

	private TextView savedDescriptionListItem;
	private View listDivider;
	
	/**
	 * Fragment tag of the new well description dialog; onDialogFragmentOk matches on it to open a
	 * well-sample description.
	 */
	public static final String WELL_TOP_BASE_DLG_TAG = "new_well_top_base_dialog";

	public static final String OUTCROP_TOP_BASE_DLG_TAG = "new_outcrop_top_base_dialog";

	/**
	 * Fragment tag of the new cutting description dialog; onDialogFragmentOk matches on it to open
	 * a cutting-sample description.
	 */
	public static final String CUTTING_TOP_BASE_DLG_TAG = "new_cutting_top_base_dialog";

	/**
	 * Intent extra key carrying the EnumOriginType to the description activity, used both when
	 * loading and when creating a description.
	 */
	public final static String ORIGIN_TYPE = "com.ixtedor.strataledge.ORIGIN_TYPE";
	
	/**
	 * The number of descriptions shown in the recent list. Only the last ones of the list are shown.
	 */
	private final static int QTY_RECENT_DESCRIPTIONS_TO_SHOW = 3;
	
	/**
	 * Container filled by listRecentDescriptions, which clears and rebuilds it on every call.
	 */
	private LinearLayout viewRecentDescriptions;
			
	private DescriptionExportationDialog xmlExportationDialog;
	
	private DescriptionImportXMLDialog xmlImportDialog;
	
	private ProfessionalExpirationAlertDialog professionalExpirationAlertDialog;
	
	private DescriptionRemoveDialog removeDescriptionsDialog;
	
	private DescriptionRecoverAutoSavedDialog recoverAutoSavedDescriptionDialog;
	
	/**
	 * Created in onCreate; its listWithType result is the source of listDescr.
	 */
	private IDescriptionController ctrlDescr = null;
	
	public static final String SLASH = "/";
	
	private IabHelper iabHelper;
	
	/**
	 * Keeps a reference back to this activity until onDestroy disposes it, after which its
	 * callbacks are ignored.
	 */
	private IabHelper.IabListener iabListener =  new IabListenerImpl(this);
	
	/**
	 * Placeholder in the expiry warning text, replaced with the number of remaining days.
	 */
	public static final String DAYS_TAG = "%DAYS%";
	
	/**
	 * Placeholder in the expiry texts, replaced with the expiration date formatted as
	 * day/month/year.
	 */
	public static final String DATE_TAG = "%DATE%";
	
	/**
	 * Null until onCreateOptionsMenu runs; updateSubscriptionMenuItem does nothing while it is
	 * null.
	 */
	private MenuItem subscriptionMenuItem;
	
	/**
	 * Set by listRecentDescriptions. The tag of each recent item is an index into this list, so
	 * onClick must read the same list that built the views.
	 */
	private List<Pair<IDObject, EnumOriginType>> listDescr;
	
	/**
	 * Used in {@link HomeActivity#onActivityResult(int, int, Intent)} method, to check if the result is for IAB purpose
	 */
	public static final int PURCHASE_REQUEST_CODE = 330;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {			
		super.onCreate(savedInstanceState);

		InitUtils.init(this);
		
		// Pushes the stored measurement unit into DataFormatter before any view is built.
		initPreferences();
		
		// Only constructs the helper; setup itself is started from onResume, which runs after
		// onCreate.
		iabHelper = new IabHelper(this, iabListener);
		
		LayoutInflater inflater = getLayoutInflater();
		// Minimum screen size from resources; a smaller device gets a warning at the end of this
		// method.
		int screenInches = getResources().getInteger(R.integer.cellphone_minimum_screen_size_alert);	
		
		/*
		 * Main/container
		 */				
		ScrollView mainContainer = (ScrollView) inflater.inflate(R.layout.bidirectional_scroll_container, null);
			mainContainer.setBackgroundResource(R.color.white);
					
		/*
		 * The main list items for the activity
		 */
		LinearLayout llayHomeActivityListItems = (LinearLayout) inflater.inflate(R.layout.home_activity_layout, null);
		
		/*
		 * Add the list views to its container
		 */		
		HorizontalScrollView scrollViewContainer = (HorizontalScrollView) mainContainer.findViewById(R.id.horizontalScrollViewContainer);
		ViewGroup.LayoutParams params = 
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 
						ViewGroup.LayoutParams.MATCH_PARENT);
		
		scrollViewContainer.addView(llayHomeActivityListItems, params);		
		
		// The ids looked up below belong to the inflated home layout, so they resolve only after
		// it is attached here as the content view.
		this.setContentView(mainContainer);
		
		/*
		 * Layout item where recent descriptions are added
		 */
		viewRecentDescriptions = (LinearLayout) findViewById(R.id.linearLayoutItemsForRecent);							
		
		/*
		 * Item to load descriptions
		 */
		loadDescriptionsItem = (TextView) inflater.inflate(R.layout.description_load_list_item_layout, null);
			// Inflated on its own and not attached here; listRecentDescriptions appends it after
			// the recent entries on each rebuild.
			loadDescriptionsItem.setOnClickListener(this);
			
		/*
		 * Export/Import/Remove
		 */
		exportDescriptionsItem = (TextView) findViewById(R.id.textViewExportDescriptions);
		exportDescriptionsItem.setOnClickListener(this);
			
		importDescriptionsItem = (TextView) findViewById(R.id.textViewImportDescriptions);
		importDescriptionsItem.setOnClickListener(this);
		
		
		removeDescriptionsItem = (TextView) findViewById(R.id.textViewRemoveDescriptions);
		removeDescriptionsItem.setOnClickListener(this);
		
		ctrlDescr = DescriptiveModelControllerFactory.getInstance().newDescriptionController();
											
		// The dialog is looked up by tag first, so a copy already restored by the fragment manager
		// after re-creation is not shown a second time.
		if(AutoSaveManager.getInstance().hasAutoSavedFile()){
			recoverAutoSavedDescriptionDialog = (DescriptionRecoverAutoSavedDialog) getFragmentManager().findFragmentByTag("RECOVER_AUTO_SAVED_DESCRIPTION_TAG");
			if(null == recoverAutoSavedDescriptionDialog){
				recoverAutoSavedDescriptionDialog = new DescriptionRecoverAutoSavedDialog();
				recoverAutoSavedDescriptionDialog.show(getFragmentManager(), "RECOVER_AUTO_SAVED_DESCRIPTION_TAG");
			}
		}
		

		// savedInstanceState is null only on a fresh start, so the screen-size alert is not
		// repeated after rotation or other re-creation.
		boolean justCreated = (savedInstanceState == null);
		
		/*
		 * Alert the user if his cellphone screen inches are too small,
		 * when the activity is just created
		 */		
		int actualScreenInches = ActivityScreenUtils.getScreenInches(this);
		if(justCreated && actualScreenInches < screenInches){
			showAlertDialogScreenInches(screenInches);
		}	
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.home_activity_menu, menu);
		
		// The item exists only after inflation; updating it here applies any license change that
		// arrived before the menu was built.
		subscriptionMenuItem = menu.findItem(R.id.menu_subscription);
		updateSubscriptionMenuItem(subscriptionMenuItem);
		
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// dispose is called only when setup completed, but the helper reference is dropped either
		// way.
		if(iabHelper != null){
			if(iabHelper.isSetupDone())
				iabHelper.dispose();
			
			iabHelper = null;
		}
		
		// Clearing the listener's activity reference makes late billing callbacks no-ops through
		// isDisposed.
		if(iabListener != null){
			iabListener.dispose();
			iabListener = null;
		}
		
		if(professionalExpirationAlertDialog != null){
			professionalExpirationAlertDialog.dismiss();
			professionalExpirationAlertDialog = null;
		}
			
	}
	
	@Override
	protected void onResume() {		
		super.onResume();		
		
		// With setup done, each resume queries the inventory, whose result reaches
		// handleInventoryQuery through the listener; otherwise setup is started. Both branches are
		// skipped while an asynchronous billing operation is still running.
		if(iabHelper.isSetupDone()){
			if(!iabHelper.isAsyncInProgress())
				iabHelper.queryInventoryAsync(false);
		}else{
			if(!iabHelper.isAsyncInProgress())
				iabHelper.startSetup();
		}
		
		ActivityScreenUtils.unlockOrientation(this);
		
		// Rebuilt on every resume, including after returning from the description activity.
		listRecentDescriptions();
		
	}	
	
	/**
	 * Rebuilds the recent list from ctrlDescr.listWithType, showing at most the last three entries
	 * with the newest at the top, followed by the load item. With no descriptions it shows a
	 * single non-clickable message and hides export and remove.
	 */
	public void listRecentDescriptions() {
		
		listDescr = ctrlDescr.listWithType();

		/* Each item is inserted at the top of the list */
		int descriptionIndex = 0;
		int qtyDescriptions = listDescr.size();
		if(qtyDescriptions > 0){
			// Removing all views also detaches loadDescriptionsItem from the previous pass; it
			// must have no parent before it is added again below.
			viewRecentDescriptions.removeAllViews();
			
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					1);

			// Example: with 5 descriptions startIndex is 2, so indices 2, 3 and 4 are shown; with
			// 2 descriptions it is 0 and both are shown.
			int startIndex = (qtyDescriptions >= QTY_RECENT_DESCRIPTIONS_TO_SHOW ? qtyDescriptions - QTY_RECENT_DESCRIPTIONS_TO_SHOW : 0);
			// 1. Listing this descriptions
			for(int i = startIndex; i < qtyDescriptions; i++) {
				IDObject descriptionObject = listDescr.get(i).getFirst();

				// Creating the TextView for the Core Description; the click listener relies on the tag value
				savedDescriptionListItem = (TextView) getLayoutInflater().inflate(R.layout.description_list_item_layout, null);
				savedDescriptionListItem.setText(descriptionObject.getName());
				savedDescriptionListItem.setOnClickListener(this);
				// The tag is the index into listDescr that onClick uses to find this description
				// and its origin type.
				savedDescriptionListItem.setTag(i);
				// descriptionIndex stays 0, so each item and its divider are inserted at the top:
				// for indices 2, 3 and 4 the final order is 4, 3, 2, each followed by a divider.
				viewRecentDescriptions.addView(savedDescriptionListItem, descriptionIndex, itemParams);

				listDivider = getLayoutInflater().inflate(R.layout.list_divider_layout, null);
				viewRecentDescriptions.addView(listDivider, descriptionIndex + 1, dividerParams);		    		    	        		    			    	    		
			}			
			
			// 2. Adding the Load Descriptions Option
			viewRecentDescriptions.addView(loadDescriptionsItem, itemParams);
			
			exportDescriptionsItem.setVisibility(View.VISIBLE);
			removeDescriptionsItem.setVisibility(View.VISIBLE);		
			
		}else{
			viewRecentDescriptions.removeAllViews();
			
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
					itemParams.gravity = Gravity.CENTER;

			TextView noDescriptionsItem = (TextView) getLayoutInflater().inflate(R.layout.description_list_item_layout, null);
			noDescriptionsItem.setText(R.string.description_management_activity_msg_no_saved_descriptions);
			// Drops the item layout's drawables, since this entry is only a message.
			noDescriptionsItem.setCompoundDrawables(null, null, null, null);
			noDescriptionsItem.setClickable(false);

			viewRecentDescriptions.addView(noDescriptionsItem, itemParams);

			exportDescriptionsItem.setVisibility(View.GONE);
			removeDescriptionsItem.setVisibility(View.GONE);
		}
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loadDescriptionsListItem:
			startActivity(new Intent(this, DescriptionLoadActivity.class));
			break;
		case R.id.savedDescriptionListItem:
			
			// Set in listRecentDescriptions as an index into the current listDescr.
			int selectedDescriptionIndex = (Integer) v.getTag();
		
			IDObject descriptionObject = listDescr.get(selectedDescriptionIndex).getFirst();
			EnumOriginType originType = listDescr.get(selectedDescriptionIndex).getSecond();
			
			// Outcrop entries only show a toast; every other origin type is opened through
			// loadDescrition.
			switch (originType) {
			case OUTCROP_SAMPLE_TYPE:
				Toast.makeText(getApplicationContext(), "Outcrop description. Opening is not yet implemented.", Toast.LENGTH_LONG).show();
				break;
			default:
				loadDescrition(descriptionObject, originType);
				break;
			}
			
			break;
		case R.id.textViewNewCoreDescription:		
			
			// A dialog already present under this tag is left alone, so repeated taps do not stack
			// copies.
			AbstractOkCancelDialogFragment wellDescriptionNewDialog = (AbstractOkCancelDialogFragment) getFragmentManager().findFragmentByTag(WELL_TOP_BASE_DLG_TAG);
			if(wellDescriptionNewDialog == null){
				wellDescriptionNewDialog = new DescriptionNewDialog();
				wellDescriptionNewDialog.show(getFragmentManager(), WELL_TOP_BASE_DLG_TAG);
			}
			
			break;
		case R.id.textViewNewCuttingDescription:
			
			AbstractOkCancelDialogFragment cuttingDescriptionNewDialog = (AbstractOkCancelDialogFragment) getFragmentManager().findFragmentByTag(CUTTING_TOP_BASE_DLG_TAG);
			if(cuttingDescriptionNewDialog == null){
				cuttingDescriptionNewDialog = new DescriptionNewDialog();
				cuttingDescriptionNewDialog.show(getFragmentManager(), CUTTING_TOP_BASE_DLG_TAG);
			}
			
			break;
		case R.id.textViewNewOutcropDescription:
			Toast.makeText(getApplicationContext(), "Outcrop descriptions are not supported yet.", Toast.LENGTH_LONG).show();
			break;
		case R.id.textViewExportDescriptions:
			
			// Does nothing when the list is empty; the export item is also hidden in that case.
			if(listDescr.size() > 0){
				// The instance is kept in a field and reused, but shown only when no fragment with
				// its tag is present.
				if(xmlExportationDialog == null){
					xmlExportationDialog = new DescriptionExportationDialog();
				}

				if(getFragmentManager().findFragmentByTag(DescriptionExportationDialog.TAG) == null){
					xmlExportationDialog.setDescription(listDescr, getFragmentManager());
					xmlExportationDialog.show(getFragmentManager(), DescriptionExportationDialog.TAG);
				}
			}
			
			break;
		case R.id.textViewImportDescriptions:
			boolean canImport = true;
			
			// Under a description limit, import is refused once the remaining count reaches 0,
			// e.g. a limit of 10 with 10 saved descriptions.
			if(SystemConfig.getInstance().hasLimitedDescriptions()){
				int descriptionsCount = listDescr.size();
				Long descriptionsLimit = getRemainingDescriptionsLimit(descriptionsCount);
				
				canImport = ( descriptionsLimit > 0 );
				
				if( ! canImport ){
					showAlertDialogNoMoreDescritions(getRemainingDescriptionsMessage(descriptionsLimit));
				}
				
			}
			
			if(canImport){
				if(xmlImportDialog == null){
					xmlImportDialog = new DescriptionImportXMLDialog();
				}
					
				if(getFragmentManager().findFragmentByTag(DescriptionImportXMLDialog.TAG) == null){
					xmlImportDialog.show(getFragmentManager(), DescriptionImportXMLDialog.TAG);
				}
			}
			break;
		case R.id.textViewRemoveDescriptions:
			// Same empty-list and tag guards as export.
			if(listDescr.size() > 0){
				if(removeDescriptionsDialog == null){
					removeDescriptionsDialog = new DescriptionRemoveDialog();
				}
					
				if(getFragmentManager().findFragmentByTag(DescriptionRemoveDialog.TAG) == null){
					removeDescriptionsDialog.show(getFragmentManager(), DescriptionRemoveDialog.TAG);
				}
			}
			
			break;
		default:
			break;
		}		
	}

	
	@Override
	public void onBackPressed() {		
		
		// The dialogs are dismissed here because the home screen is started instead of finishing
		// this activity.
		if(xmlExportationDialog != null){
			xmlExportationDialog.dismiss();
		}
		
		if(xmlImportDialog != null){
			xmlImportDialog.dismiss();
		}
		
		if(removeDescriptionsDialog != null){
			removeDescriptionsDialog.dismiss();
		}	
				
		ActivityScreenUtils.unlockOrientation(this);
		
		// Brings up the device home screen in a new task; this activity is not finished.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		super.onOptionsItemSelected(item);
		
		switch(item.getItemId()){
		case R.id.menu_help:
			if(getFragmentManager().findFragmentByTag("HELP_DIALOG_TAG") == null)
				new HelpDialog().show(getFragmentManager(), "HELP_DIALOG_TAG");
			break;
		case R.id.menu_report_crash:
			if(getFragmentManager().findFragmentByTag("REPORT_CRASH_DIALOG") == null){
				new ReportCrashDialog().show(getFragmentManager(), "REPORT_CRASH_DIALOG");			
			}
			
			break;
		case R.id.menu_mysubscription:
			
			if(getFragmentManager().findFragmentByTag("SUBSCRIPTION_STATUS_DIALOG_TAG") == null){
				new SubscriptionStatusDialog().show(getFragmentManager(), "SUBSCRIPTION_STATUS_DIALOG_TAG");			
			}
			
			break;
		case R.id.menu_subscription:
			
			// Both license types open the subscription status dialog; any other version throws.
			switch(SystemConfig.getInstance().getVersion()){
			case TRIAL_LICENSE:
				
				if(getFragmentManager().findFragmentByTag("SUBSCRIPTION_STATUS_DIALOG_TAG") == null){
					new SubscriptionStatusDialog().show(getFragmentManager(), "SUBSCRIPTION_STATUS_DIALOG_TAG");			
				}
				
				break;
			case PROFESSIONAL_LICENSE:
				if(getFragmentManager().findFragmentByTag("SUBSCRIPTION_STATUS_DIALOG_TAG") == null){
					new SubscriptionStatusDialog().show(getFragmentManager(), "SUBSCRIPTION_STATUS_DIALOG_TAG");			
				}
				break;
			default:
				throw new IllegalArgumentException();
			}
			
			break;
		case R.id.menu_about:
			if(getFragmentManager().findFragmentByTag("ABOUT_DIALOG_TAG")==null)
				new AboutDialog().show(getFragmentManager(), "ABOUT_DIALOG_TAG");		
			
			break;
			
		default:
			break;
		}
		
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Code 330 is the one passed to launchSubscriptionPurchaseFlow in onDialogFragmentOk, so
		// those results go back to the helper, which reports a purchase through the listener.
		if(PURCHASE_REQUEST_CODE == requestCode){
			iabHelper.handleActivityResult(requestCode, resultCode, data);
		}
		// the description activity returned a canceled result
		else if(IActivityRequestCode.DESCRIPTION_ACTIVITY == requestCode && RESULT_CANCELED == resultCode){
			Toast.makeText(getApplicationContext(), 
					getResources().getString(R.string.description_management_activity_failed_to_launch_description_activity), 
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDialogFragmentCancel(String dialogTag) {
				
		FragmentManager fm = getFragmentManager();
		// The tag is expected to belong to an AbstractOkCancelDialogFragment; it is dismissed and
		// the screen orientation unlocked.
		Fragment dialogFrag = fm.findFragmentByTag(dialogTag);
		
		((AbstractOkCancelDialogFragment)dialogFrag).dismiss();
				
		ActivityScreenUtils.unlockOrientation(this);
	}
	

	@Override
	public void onDialogFragmentOk(String dialogTag) {
				
		FragmentManager fm = getFragmentManager();
		Fragment dialogFrag = fm.findFragmentByTag(dialogTag);
				
		// Dispatches on the tag of the dialog whose OK was pressed. Each branch runs before the
		// dialog is dismissed below, so the new-description dialogs can still be read for their
		// top and base values.
		if(WELL_TOP_BASE_DLG_TAG.equalsIgnoreCase(dialogTag)){
			DescriptionNewDialog newDescriptionDlg = (DescriptionNewDialog) dialogFrag;
			Pair<Integer, Integer> topBase = newDescriptionDlg.getNewDescriptionTopBase();
			openNewDescription(EnumOriginType.WELL_SAMPLE_TYPE, topBase);
		}
		else if(OUTCROP_TOP_BASE_DLG_TAG.equalsIgnoreCase(dialogTag)){
			// outcrop descriptions are not supported yet
		}
		else if(CUTTING_TOP_BASE_DLG_TAG.equalsIgnoreCase(dialogTag)){
			DescriptionNewDialog newDescriptionDlg = (DescriptionNewDialog) dialogFrag;
			Pair<Integer, Integer> topBase = newDescriptionDlg.getNewDescriptionTopBase();
			openNewDescription(EnumOriginType.CUTTING_SAMPLE_TYPE, topBase);
		}
		else if("RECOVER_AUTO_SAVED_DESCRIPTION_TAG".equalsIgnoreCase(dialogTag)){
			restoreDescription();
		}else if("SUBSCRIPTION_STATUS_DIALOG_TAG".equals(dialogTag)){
			// Subscribe: the flow runs on this activity's helper, which gets its result in onActivityResult.
			iabHelper.launchSubscriptionPurchaseFlow(this, 
					StrataledgeProduct.getCurrentProfessionalSubscription().getSku(), 
					PURCHASE_REQUEST_CODE,
					DeveloperPayload.generate(this));
		}else if("REPORT_CRASH_DIALOG".equals(dialogTag)){
			// the Report Crash mechanism does the job.			
		}
				
		((AbstractOkCancelDialogFragment)dialogFrag).dismiss();
		
		ActivityScreenUtils.unlockOrientation(this);
	}
	
	/**
	 * Opens an existing description by its code, in load mode, with its origin type; the result
	 * returns to onActivityResult under the description request code.
	 */
	private void loadDescrition(IDObject descriptionID,  EnumOriginType originType) {
		
		Intent intent = new Intent(this, DescriptionActivity.class);
			intent.putExtra("com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE", UIState.DescriptionCreationMode.LOAD_DESCRIPTION);
			intent.putExtra("com.ixtedor.strataledge.DESCR_ID", descriptionID.getCode());	
			intent.putExtra(ORIGIN_TYPE, originType);
			
		startActivityForResult(intent, IActivityRequestCode.DESCRIPTION_ACTIVITY);
		
	}
		
		
	/**
	 * Opens the description activity for a new description with the given origin and the top/base
	 * pair from the dialog, unless a description limit is reached. Under a trial license a toast
	 * first reports the remaining count.
	 */
	private void openNewDescription(EnumOriginType originType, Pair<Integer, Integer> topBase) {		
		
		boolean versionIntervalIsPossible = true;
		
		if(SystemConfig.getInstance().hasLimitedDescriptions()){
			// checking how many descriptions can still be created
			Long remainingDescriptions = getRemainingDescriptionsLimit(listDescr.size());
			versionIntervalIsPossible = ( remainingDescriptions > 0 );
			
			if( versionIntervalIsPossible ){
				
				switch(SystemConfig.getInstance().getVersion()){
				case TRIAL_LICENSE:
					Toast.makeText(
							HomeActivity.this,
							getString(R.string.trial_standard_remaining_description)
								.replace("%REMAINING_DESCRIPTIONS%", remainingDescriptions.toString()), 
							Toast.LENGTH_LONG).show();
					break;
				case PROFESSIONAL_LICENSE:
					// do nothing
					break;
				}
				
			}else{
				String remainingDescriptionsMsg = getRemainingDescriptionsMessage(remainingDescriptions);
				showAlertDialogNoMoreDescritions(remainingDescriptionsMsg);				
			}
		}
		
		if(versionIntervalIsPossible){
			Intent intent = new Intent(this, DescriptionActivity.class);
				intent.putExtra("com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE", UIState.DescriptionCreationMode.NEW_DESCRIPTION);
				intent.putExtra(HomeActivity.ORIGIN_TYPE, originType);
				// Top and base travel as a two-element int array, top first.
				intent.putExtra("com.ixtedor.strataledge.DESCR_LIMITS", new int[]{topBase.getFirst(), topBase.getSecond()});
			startActivityForResult(intent, IActivityRequestCode.DESCRIPTION_ACTIVITY);
		}		
	}
	
	
	/**
	 * Recovery mode carries no description id or origin type, only the creation mode.
	 */
	private void restoreDescription() {		
		Intent intent = new Intent(this, DescriptionActivity.class);
			intent.putExtra("com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE", UIState.DescriptionCreationMode.RECOVER_DESCRIPTION);
		startActivityForResult(intent, IActivityRequestCode.DESCRIPTION_ACTIVITY);		
	}

	/**
	 * Shows a one-button warning with the minimum size filled into the message; the button only
	 * closes it.
	 */
	private void showAlertDialogScreenInches(int screenInches) {
		new AlertDialog.Builder(this)
			.setTitle(getString(R.string.alert_dialog_screeninches_title))
			.setMessage(getString(R.string.alert_dialog_screeninches_message).replace(CELLPHONE_MINIMUM_SCREEN_SIZE, String.valueOf(screenInches)))
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			})
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();
	}	
	
	/**
	 * Show the Alert Dialog when the restriction to create new core description exceeds the limit
	 */
	private void showAlertDialogNoMoreDescritions(String remainingDescriptionsMsg) {
		new AlertDialog.Builder(this)
		.setTitle(R.string.trial_alert_dialog_title)
		.setMessage(remainingDescriptionsMsg)
		.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		})
		.create().show();
	}
	
	/**
	 * Builds the limit-reached text: trial prefixes the trial message and fills in the configured
	 * limit, professional fills the same placeholder with the remaining count, and any other
	 * version yields null.
	 */
	private String getRemainingDescriptionsMessage(Long remainingDescriptions){
		/**
		 * Depending on the system configuration the message is going to change
		 */
		String message = null;
		
		SystemConfig systemConfig = SystemConfig.getInstance();
		switch(systemConfig.getVersion()){
		case TRIAL_LICENSE:
			StringBuilder sb = new StringBuilder();

			sb.append(getString(R.string.trial_version_message));
			sb.append(getString(R.string.description_management_activity_exceeded_descripions_limit)
						.replace("%DESCRIPTIONS_LIMIT%", String.valueOf(systemConfig.getDescriptionsLimit())));

			message = sb.toString();
			break;
		case PROFESSIONAL_LICENSE:
			message = getString(R.string.description_management_activity_exceeded_descripions_limit)
					.replace("%DESCRIPTIONS_LIMIT%", remainingDescriptions.toString());
			
			break;
		default:
			// do nothing. Let the message null to ensure a dialog is not going to shown.
		}
		return message;
	}
	
	/**
	 * Returns how many descriptions can still be created, never less than zero.
	 */
	private static long getRemainingDescriptionsLimit(long actualCount){
		SystemConfig systemConfig = SystemConfig.getInstance();
		
		// Example: limit 10 with 12 saved gives -2, clamped to 0 below; limit 10 with 4 saved
		// gives 6.
		long remainingDescriptionsLimit = systemConfig.getDescriptionsLimit() - actualCount; 

		// the count may exceed the limit
		if(remainingDescriptionsLimit <= 0)
			remainingDescriptionsLimit = 0;
		
		return remainingDescriptionsLimit;
	}
	
	/**
	 * Returns the current day at 23:59:59.000; updateProfessionalLicenseConfig counts whole days
	 * forward from this point.
	 */
	private static Calendar getTodayDate(){
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 23);
		today.set(Calendar.MINUTE, 59);
		today.set(Calendar.SECOND, 59);
		today.set(Calendar.MILLISECOND, 0);
		return today;
	}
	
	/**
	 * Uses the first valid subscription of the list, otherwise falls back to the trial configuration
	 */
	private void handleProfessionalSubscription(List<Purchase> listSubscription){
		boolean hasValidSubscriptions = false;
		Calendar expirationDate = null;
		Purchase subscription = null;
		
		// Stops at the first purchase that validates to an expiration date, so later purchases are
		// not checked; a null date counts as invalid.
		for(int i=0; i < listSubscription.size() && !hasValidSubscriptions; i++){
			subscription = listSubscription.get(i);
			expirationDate = iabHelper.validateSubscription(subscription);
			hasValidSubscriptions = (expirationDate != null);
		}
					
		// When no purchase validates, the trial configuration is set.
		if(hasValidSubscriptions){
			SystemConfig.setSubscriptionConfiguration(expirationDate);				
		}else{
			SystemConfig.setTrialConfiguration();
		}
		
	}
	
	/**
	 * Validates one purchase: a returned expiration date sets the subscription configuration, null
	 * sets the trial one.
	 */
	private void handleProfessionalSubscription(Purchase purchase){
		
		Calendar expirationDate = iabHelper.validateSubscription(purchase);
		
		if(expirationDate != null){
			SystemConfig.setSubscriptionConfiguration(expirationDate);
		}else{
			SystemConfig.setTrialConfiguration();
		}
	}

	/**
	 * Applies the current SystemConfig to the UI after a billing result: license-specific checks,
	 * then the auto-save recovery dialog, then the subscription menu item.
	 */
	private void updateSystemConfig() {
		
		ISystemConfiguration systemConfig = SystemConfig.getInstance();
		
		switch(systemConfig.getVersion()){
		case PROFESSIONAL_LICENSE:						
			
			updateProfessionalLicenseConfig(systemConfig);
			
			break;
		case TRIAL_LICENSE:			
			updateTrialLicenseConfig(systemConfig);
			
			break;	
		}
		
		// Same tag check as in onCreate, so a recovery dialog that is already showing is not
		// duplicated.
		if(AutoSaveManager.getInstance().hasAutoSavedFile()){
			recoverAutoSavedDescriptionDialog = (DescriptionRecoverAutoSavedDialog) getFragmentManager().findFragmentByTag("RECOVER_AUTO_SAVED_DESCRIPTION_TAG");
			if(null == recoverAutoSavedDescriptionDialog){
				recoverAutoSavedDescriptionDialog = new DescriptionRecoverAutoSavedDialog();
				recoverAutoSavedDescriptionDialog.show(getFragmentManager(), "RECOVER_AUTO_SAVED_DESCRIPTION_TAG");
			}
		}
		
		updateSubscriptionMenuItem(subscriptionMenuItem);
	}

	private void updateProfessionalLicenseConfig(ISystemConfiguration systemConfig) {
		// Runs only for configurations that can expire and only while no warning dialog exists;
		// the field is cleared only in onDestroy, so one activity instance shows at most one
		// warning.
		if(systemConfig.canExpire() && professionalExpirationAlertDialog == null){
			boolean willExpire = false, mayExpire = false;
			
			Calendar today = getTodayDate();			
			Calendar expirationDate = systemConfig.getExpirationDate();

			int remainingDays = 0;
			// Counts whole days to the expiration: today is set to 23:59:59, so an expiration at
			// noon three days ahead gives 3, while one later today or in the past gives 0.
			while(expirationDate.after(today)){
				remainingDays++;
				today.add(Calendar.DAY_OF_MONTH, 1);
			}

			if( remainingDays <= 0 )
				remainingDays = 0;
			
			willExpire = ( remainingDays == 0);
			// Example: with a daily warning period of 7 and a first warning day of 30, remaining
			// days of 30 or 0 through 7 raise the dialog, while 20 does not.
			mayExpire = (((remainingDays <= systemConfig.getDailyExpirationWarningPeriod()) 
							|| (remainingDays == systemConfig.getFirstExpirationWarningDay())));

			if(willExpire || mayExpire){
				Context anyContext = getApplicationContext();
				
				professionalExpirationAlertDialog = new ProfessionalExpirationAlertDialog(this, willExpire);
				
				// Calendar months are zero-based, hence the +1.
				String expirationDateText = expirationDate.get(Calendar.DAY_OF_MONTH) + SLASH + 
											(expirationDate.get(Calendar.MONTH)+1) + SLASH + 
											expirationDate.get(Calendar.YEAR);
				
				// The default title is for the expired case; the warning branch replaces it.
				int title = R.string.trial_expired_dialog_title;
				StringBuilder message = new StringBuilder();
				if(willExpire){
					message.append(anyContext.getString(R.string.trial_expired_dialog_message).replace(DATE_TAG, expirationDateText));
				}else{
					title = R.string.trial_alert_dialog_title;
					
					String dailyExpirationMessage = anyContext.getString(R.string.trial_alert_dialog_message)
							.replace(DAYS_TAG, String.valueOf(remainingDays))
							.replace(DATE_TAG, expirationDateText);
					message.append(dailyExpirationMessage);
					
					// The export hint is added only when the configuration allows exporting.
					if(systemConfig.canExportDescription())
						message.append(anyContext.getString(R.string.trial_export_descriptions_alert));
					
				}

				professionalExpirationAlertDialog.setTitle(title);
				message.append(anyContext.getString(R.string.trial_visit_ixtedor_com));
				professionalExpirationAlertDialog.setMessage(message.toString());

				professionalExpirationAlertDialog.show();
			}
		}
	}

	private void updateTrialLicenseConfig(ISystemConfiguration systemConfig) {
		// nothing to update for the trial license
	}
	
	/**
	 * Null before the options menu exists, in which case nothing changes; onCreateOptionsMenu
	 * calls this again with the real item. Versions other than the two licenses throw.
	 */
	private static void updateSubscriptionMenuItem(MenuItem subscriptionMenuItem){
		if(subscriptionMenuItem != null){			
			switch(SystemConfig.getInstance().getVersion()){
			case PROFESSIONAL_LICENSE:
				subscriptionMenuItem.setTitle(R.string.button_subscribed);
				subscriptionMenuItem.setIcon(R.drawable.ic_subscription_menu_star);
				subscriptionMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
				break;
			case TRIAL_LICENSE:
				subscriptionMenuItem.setTitle(R.string.button_purchase_full_access);
				subscriptionMenuItem.setIcon(null);
				break;
			default:
				throw new IllegalArgumentException();
			}
		}
	}
	
	/**
	 * Forwards helper callbacks to the activity; only inventory results and subscription purchases
	 * are passed on, and only until dispose clears the activity reference.
	 */
	private class IabListenerImpl implements IabHelper.IabListener{
		
		private HomeActivity homeActivity;
		
		public IabListenerImpl(HomeActivity activity){
			this.homeActivity = activity;
		}
		
		@Override
		public void setupFinishedSuccess(IabResult result){
			//do nothing
		}
		
		@Override
		public void setupFinishedFailed(IabResult result) {
			//do nothing
		}

		@Override
		public void handleInventoryQuery(Inventory inventory){
			if(!isDisposed())
				homeActivity.handleInventoryQuery(inventory);
		}
		
		@Override
		public void handleInventoryQueryFail(IabResult result){
			//do nothing
		}
		
		@Override
		public void handlePurchaseFail(IabResult result){
			//do nothing
		}
		
		@Override
		public void handleProfessionalSubscriptionPurchase(Purchase purchase){
			// The purchase is validated into SystemConfig first, then updateSystemConfig refreshes
			// the warnings and the menu item.
			if(!isDisposed()){
				homeActivity.handleProfessionalSubscription(purchase);
				homeActivity.updateSystemConfig();
			}
		}

		@Override
		public boolean isDisposed() {
			return homeActivity == null;
		}

		@Override
		public void dispose() {
			homeActivity = null;
		}
		
	}

	private void handleInventoryQuery(Inventory inventory){
		
		// A null or empty purchase list leaves SystemConfig unchanged, but updateSystemConfig
		// still runs.
		List<Purchase> listSubscription = inventory.getAllPurchases();
		
		if(listSubscription != null && listSubscription.size() > 0){
			handleProfessionalSubscription(listSubscription);
		}
		
		updateSystemConfig();		
	}

	/**
	 * Initialize all application preferences
	 */
	private void initPreferences(){		
		initMeasurementUnitPreference();
	}
	
	/**
	 * Initialize the measurement unit preference
	 */
	private void initMeasurementUnitPreference(){
		// Copies the stored unit into DataFormatter so later formatting uses it.
		DataFormatter.setCurrentMeasurementUnit(
				UserPreferences.getInstance(getApplicationContext()).getMeasurementUnit());
	}
	
}
