// Stand-in for the maker's push library service (socket notification mode): a plain Service that
// starts and stops; it receives nothing.
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
