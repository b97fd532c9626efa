/*
 * Coordinates the popup from a background thread. It must not run on the handler's thread, because
 * it blocks on two latches that are released by work posted there. The load latch is released by
 * AdvImageLoadTask, or here when no popup is due. The close latch is released by a tap, a touch,
 * the fade-out, or here when nothing was shown. Only after the close latch opens is the intent's
 * URL opened.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3213850.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdvPopupTask implements Runnable {
	final PhoneGap phoneGap;

	public AdvPopupTask(PhoneGap owner) {
		this.phoneGap = owner;
	}

	@Override
	public final void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Date now = new Date();
		SharedPreferences prefs = phoneGap.getSharedPreferences("login", Context.MODE_PRIVATE);
		PhoneGap.setPrefs(this.phoneGap,new PrefsHelper(prefs));

		try {
			if (this.phoneGap.config != null) {
				Date d = sdf.parse(PhoneGap.getPrefs(this.phoneGap).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
				// Example: a last popup at 10:00 with intervalMinutes 30 gives 10:30, and before
				// that time no popup is posted. The 1900 default makes a first run always due.
				d.setTime(d.getTime() + this.phoneGap.config.intervalMinutes * 1000 * 60);
				if (!d.before(now)) {
					PhoneGap.loadLatch().countDown();
				}
				else {
					this.phoneGap.handler.post(new AdvShowRunnable(this));
				}
			}
			else 
				PhoneGap.loadLatch().countDown();
			
			PhoneGap.loadLatch().await();
			if (PhoneGap.shouldShow(this.phoneGap)) {
				this.phoneGap.handler.post(new AdvDelayedShowRunnable(this));
				// The timestamp is stored only when the popup was actually shown.
				PhoneGap.getPrefs(this.phoneGap).putString("LastAdvPopupDate", sdf.format(now));
			}
			else
				PhoneGap.closeLatch().countDown();
			this.phoneGap.handler.post(new AdvStartRunnable(this));
			PhoneGap.closeLatch().await();
			this.phoneGap.handler.post(new AdvUrlRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
