package unnamed;

import android.content.Context;

/** Finds resources by name. */
public final class ResUtil {

    /** 0 when the app has no drawable of that name. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
