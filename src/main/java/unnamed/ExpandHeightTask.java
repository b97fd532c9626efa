/*
 * Animates the SKU panel open: the background loop sends rising heights to the UI thread about
 * every 15 ms, and at the end the height returns to wrap content.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client3213850.view.WeShopDetailPageView;

/** Opens the SKU panel: its height grows to the given height in the given number of steps. */
public final class ExpandHeightTask extends AsyncTask<Integer, Integer, Void> {

    private final View panel;

    public ExpandHeightTask(WeShopDetailPageView view) {
        panel = WeShopDetailPageView.getSkuPanel(view);
    }

    @Override
    protected Void doInBackground(Integer... params) {
        for (int step = 1; step <= params[1]; step++) {
            // params[0] is the target height and params[1] the step count. With 300 and 10 the
            // heights go 30, 60, up to 300, and with 0 steps the panel goes straight to wrap
            // content.
            publishProgress(params[0] * step / params[1]);
            SystemClock.sleep(15);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... height) {
        panel.getLayoutParams().height = height[0];
        panel.requestLayout();
    }

    @Override
    protected void onPostExecute(Void result) {
        panel.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        panel.requestLayout();
    }
}
