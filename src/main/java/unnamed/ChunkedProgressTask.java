/*
 * Splits a total into fixed-size steps and feeds them to the activity's progress one at a time.
 * The background side only counts the steps and publishes an index for each. The UI-thread side
 * works out each step's size for BaseActivity.setProgress. Loading is switched on before the steps
 * and off after them.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3213850.BaseActivity;

public final class ChunkedProgressTask extends AsyncTask<Integer, Integer, Void> {
    private BaseActivity activity;

    public ChunkedProgressTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Integer... params) {
        // params[0] is the total and params[1] the step, whose sign carries into the output. The
        // count rounds up: total 10 with step 3 gives 3, plus 1 for the remainder, making 4. A
        // step of 0 throws ArithmeticException.
        int times = params[0].intValue() / Math.abs(params[1].intValue());
        if (params[0].intValue() % Math.abs(params[1].intValue()) != 0) {
            times++;
        }
        for (int i = 0; i < times; i++) {
            publishProgress(new Integer[]{params[0], params[1], Integer.valueOf(i + 1)});
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        Integer index = values[2];
        int progressOffset = Math.abs(values[1].intValue()) * index.intValue();
        // Every update is a full step except a final partial one. For total 10 and step 3, offsets
        // 3, 6, 9 and 12 leave 7, 4, 1 and -2, giving 3, 3, 3 and then 3 - 2 = 1. A step of -3
        // gives the same sizes negated.
        int progress = values[1].intValue() >= 0 ? (values[0].intValue() - progressOffset > 0 ? values[1].intValue() : Math.abs(values[1].intValue()) - Math.abs(values[0].intValue() - progressOffset))
                : (values[0].intValue() - progressOffset > 0 ? values[1].intValue() : -(Math.abs(values[1].intValue()) - Math.abs(values[0].intValue() - progressOffset)));
        BaseActivity.setProgress(this.activity, progress);
    }

    @Override
    protected final void onPreExecute() {
        BaseActivity.setLoading(this.activity, true);
        // onPreExecute runs on the UI thread, so this raises that thread's priority.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    @Override
    protected final void onPostExecute(Void result) {
        BaseActivity.setLoading(this.activity, false);
        super.onPostExecute(result);
    }
}
