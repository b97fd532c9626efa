package unnamed;

import android.content.Intent;

import cn.zhui.client3213850.view.WeShopOrderDetailPage;

/**
 * 活动结果处理
 */
public final class OrderDetailActivityResultListener implements OnActivityResultListener {
    /**
     * Kept so the task created below can reach the detail page.
     */
    final WeShopOrderDetailPage page;

    public OrderDetailActivityResultListener(final WeShopOrderDetailPage _page) {
        page = _page;
    }

    @Override
    public final void onActivityResult(final int requestCode,
                                       final int resultCode, final Intent data) {
        // Only 60235, the answer of the dispute and pay screens, is handled. Every other result
        // code is ignored, and the intent data is never read.
        switch (resultCode) {
            case 60235:
                new Thread(new OrderDetailThreadTask(this,
                        resultCode)).start();
                break;
        }
    }


}
