/*
 * Checks the typed phone number. An empty field shows please_input_phone, and a length other than
 * 11 shows please_input_correct_phone. Otherwise it starts SendCodeRunnable on a new thread and a
 * 60-second CodeCountdownTask.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener
{
    final WeShopLoginView loginView;
    
    public SendCodeClickListener(WeShopLoginView loginView)
    {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v)
    {
        if (loginView.getPhoneInput(loginView).getText().length() == 0)
        {
            Toast.makeText(loginView.getActivity(loginView), R.string.please_input_phone, Toast.LENGTH_LONG).show();
        }
        else if (loginView.getPhoneInput(loginView).getText().length() != 11)
        {
            Toast.makeText(loginView.getActivity(loginView), R.string.please_input_correct_phone, Toast.LENGTH_LONG).show();
        }
        else
        {
            // The countdown starts right away, whatever the request's outcome. A failure is shown
            // separately by SendCodeRunnable.
            new Thread(new SendCodeRunnable(this)).start();
            // On the pool: execute() would hold the app's one serial task queue for the whole minute.
            new CodeCountdownTask(loginView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{60});
        }

    }
}
