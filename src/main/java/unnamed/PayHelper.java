package unnamed;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/** Starts the UnionPay plugin (pay type 2) for a transaction; 0 when it started. Its answer comes to onActivityResult. */
public final class PayHelper {

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return UPPayAssistEx.startPay(activity, spId, sysProvider, tn, mode);
    }
}
