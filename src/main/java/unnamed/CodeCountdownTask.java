/*
 * Runs a countdown on a background thread that disables the send-code button, relabels it once a
 * second with the seconds left, and re-enables it with its send_code label when the count ends.
 * Only onPreExecute, onProgressUpdate and onPostExecute touch the button, because they run on the
 * UI thread. doInBackground just sleeps and publishes counts.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopLoginView;

public final class CodeCountdownTask extends AsyncTask 
{
	private WeShopLoginView loginView;
		
	CodeCountdownTask(WeShopLoginView view) 
	{
		super();
		loginView = view;
	}

	@Override
	protected final Object doInBackground(Object[] params) 
	{
		return countdown((Integer[]) params);
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		loginView.getSendCodeButton(loginView).setEnabled(true);
		loginView.getSendCodeButton(loginView).setText(R.string.send_code);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) 
	{
		Integer[] countArr = (Integer[]) values;
		// The "#" in the resend_code string is replaced by the published count, so a count of 42
		// puts "42" where the "#" was.
		loginView.getSendCodeButton(loginView).setText(loginView.getActivity(loginView).getString(R.string.resend_code).replace("#", String.valueOf(countArr[0])));
	}

	@Override
	protected final void onPreExecute() 
	{
		loginView.getSendCodeButton(loginView).setEnabled(false);
	}

	/**
	 * Publishes every value from counts[0] down to 0 inclusive, one per second. A start of 60
	 * gives 61 updates (60, 59, ... 0) over about 61 seconds. An interrupted sleep is only logged,
	 * and the count goes on.
	 */
	private Void countdown(Integer... counts)
	{
		int count = counts[0];
		while (count >= 0) 
		{
			publishProgress(new Integer[]
			{ count });
			try 
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException ex) 
			{
				ex.printStackTrace();
			}
			count--;
		}
		return null;
	}
}
