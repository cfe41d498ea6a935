package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.crashreport.CrashReportSenderFactory;
import com.ixtedor.strataledge.gui.crashreport.EMessage;
import com.ixtedor.strataledge.gui.crashreport.ICrashReportSenderListener;
import com.ixtedor.strataledge.gui.crashreport.messagebuilder.EMessageFactory;

/** Creates a dialog allowing user to post crash problems
 * through Internet. */
public class ReportCrashDialog extends AbstractOkCancelDialogFragment
	implements ICrashReportSenderListener
{
	/** The application context used to show the toast messages. */
	private Context applicationContext;
	/** The tag used to make a transaction with the window manager. */
	public static final String TAG = "REPORT_CRASH_DIALOG";

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		EMessage crashReportPostMessage = null;
		String initMessage = null;
		// The field shows the report; onClick sends its text, with the user's edits.
		crashReportPostMessage = EMessageFactory.getCrashReportPostMessage(getActivity());
		initMessage = crashReportPostMessage.getMessageBody();
		// Adjust the context reference.
		this.applicationContext = this.getActivity().getApplicationContext();
		// The field showing the message to send.
		EditText edtSendMessage = (EditText) this.getView().findViewById(R.id.edtSendMessage);
		edtSendMessage.setText(initMessage);
	}

	@Override
	public void onClick(View v)
	{
		EMessage message;	// message to send.
		Activity rootActivity;
		switch(v.getId())
		{
		case R.id.btnOk:
			rootActivity = this.getActivity();
			message = EMessageFactory.getCrashReportPostMessage(rootActivity);
			message = new EMessage(message.getRecipient(), message.getSubject(),
					((EditText) this.getView().findViewById(R.id.edtSendMessage)).getText().toString());
			// the sender reports its progress back to this dialog.
			CrashReportSenderFactory.newPostCrashReportSender(rootActivity, this).sendReport(message);
			// The dialog closes right after the send starts, so progress and outcome reach the
			// user only through the toast callbacks below.
			this.dismiss();
			break;
		// Any other button, such as cancel, keeps the base dialog behaviour.
		default:
			super.onClick(v);
		}
	}

	@Override
	public void onCrashReportSending()
	{
		// Show a message box with a crash report being sent.
		Toast toast = Toast.makeText(this.applicationContext,
				R.string.report_crash_dialog_sending_message,
				Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public void onCrashReportSentFailure()
	{
		// Show a message with the app failed to send the report to the source.
		Toast toast = Toast.makeText(this.applicationContext,
				R.string.report_crash_dialog_fail_send_message,
				Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public void onCrashReportSentSuccess()
	{
		// Show a message telling the report was sent.
		Toast toast = Toast.makeText(this.applicationContext,
				R.string.report_crash_dialog_sent_successfuly_message,
				Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// set the title for the dialog here.
		this.getDialog().setTitle(R.string.report_crash_dialog_title);
		// Layout get inflated here.
		View reportCrashDialogLayout = inflater.inflate(R.layout.report_crash_dialog_layout,
				container, true);
		// Set up the button that sends the message.
		Button btnOk = (Button) reportCrashDialogLayout.findViewById(R.id.btnOk);
		btnOk.setText(R.string.button_send);
		// With attachToRoot true and a non-null container, this is the container itself, holding
		// the inflated layout. It is what getView() later searches for edtSendMessage.
		return reportCrashDialogLayout;
	}

	@Override
	public void onNoNetworkConnection()
	{
		// user doesn't have network service.
		Toast toast = Toast.makeText(this.applicationContext,
				R.string.report_crash_dialog_fail_network_connected,
				Toast.LENGTH_LONG);
		toast.show();
	}

}
