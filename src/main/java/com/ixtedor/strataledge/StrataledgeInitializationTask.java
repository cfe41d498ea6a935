/*
 * Runs InitUtils.init off the UI thread and reports completion on the UI thread to one statically
 * registered listener. setContext and setInitializationListener must be called before execute();
 * without them, onPreExecute cancels the task and prints the reason.
 */
package com.ixtedor.strataledge;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtedor.strataledge.util.InitUtils;

class StrataledgeInitializationTask extends AsyncTask<Void, Integer, Boolean> {
	public interface ApplicationInitializationListener {
		void onApplicationInitialized();
	}

	private static Context						CONTEXT;
	private static ApplicationInitializationListener	LISTENER;

	public static void removeInitializationListener(final ApplicationInitializationListener listener) {
		if (LISTENER == listener) {
			LISTENER = null;
		}
	}

	public static void setContext(final Context context) {
		CONTEXT = context;
	}

	public static void setInitializationListener(final ApplicationInitializationListener listener) {
		LISTENER = listener;
	}

	@Override
	protected Boolean doInBackground(final Void... params) {
		if (this.isCancelled()) {
			return false;
		}

		InitUtils.init(CONTEXT);

		return true;
	}

	@Override
	protected void onPostExecute(final Boolean result) {
        super.onPostExecute(result);

        // Runs whatever the result is; a cancelled task gets onCancelled from AsyncTask instead,
        // so the listener is not notified.
        if (null != LISTENER) {
        	LISTENER.onApplicationInitialized();
        }
    }//onPostExecute(boolean)

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (null == CONTEXT || null == LISTENER) {
			this.cancel(true);

			// Throwing and catching at once only prints the message with a stack trace; execution
			// continues normally.
			try {
	            throw new Exception("ApplicationContext or InitializationListener undefined!");
            } catch (final Exception e) {
	            e.printStackTrace();
            }
		}
    }


}//class
