/*
 * Fills the about dialog's text views from the package manager and SystemConfig, then returns the
 * view wrapped in a scroll view. The base class's onViewCreated then wires its buttons on that
 * returned view.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.config.SystemConfig;

/**
 * Shows the application's version, its licence and the versions of its database and XML format.
 * Its button closes it through the host's OK handling.
 */
public class AboutDialog extends AbstractOkCancelDialogFragment {

	/**
	 * The tag to show the dialog under; the base class passes it to the OK and Cancel listener.
	 */
	public static final String TAG = "ABOUT_DIALOG_TAG";

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The base view is discarded; the call is kept for whatever the superclass does on
		// creation.
		super.onCreateView(inflater, container, savedInstanceState);
		getDialog().setTitle(R.string.about_dialog_title);

		// Not attached to the container, because the scroll view below becomes its parent.
		final View view = inflater.inflate(R.layout.about_dialog_layout, container, false);
		final SystemConfig systemConfig = SystemConfig.getInstance();

		String versionName;
		try {
			versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			// A failed lookup shows an empty version rather than failing the dialog.
			versionName = "";
		}
		((TextView) view.findViewById(R.id.edtVersionNameText)).setText(versionName);

		// Each licence value gets its own string resource.
		final int licence;
		switch (systemConfig.getVersion()) {
		case TRIAL_LICENSE:
			licence = R.string.system_version_trial;
			break;
		case ACADEMIC_LICENSE:
			licence = R.string.system_version_academic;
			break;
		case CORPORATE_LICENSE:
			licence = R.string.system_version_corporate;
			break;
		// Any value not named above, including one added later to the enum, is shown as
		// professional.
		default:
			licence = R.string.system_version_professional;
			break;
		}
		((TextView) view.findViewById(R.id.edtVersionTypeText)).setText(licence);
		((TextView) view.findViewById(R.id.edtDatabaseVersionText)).setText(systemConfig.getDatabaseVersion().getStrVersion());
		((TextView) view.findViewById(R.id.edtXmlVersionText)).setText(systemConfig.getXmlBuilderVersion().getStrVersion());

		// Needed because the base class finds btnOk and btnCancel in whatever view is returned
		// here.
		return encapsulateWithScrolling(view, inflater, container);
	}
}
