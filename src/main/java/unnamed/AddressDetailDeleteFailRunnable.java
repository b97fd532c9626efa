package unnamed;

import cn.zhui.client3213850.view.WeShopReceiverAddressDetailView;

/** Shows why setting the default address failed; it runs on the view's UI handler. */
final class AddressDetailDeleteFailRunnable implements Runnable {

    private final AddressDetailDeleteRunnable runnable;
    private final PageResult result;

    AddressDetailDeleteFailRunnable(AddressDetailDeleteRunnable runnable, PageResult result) {
        this.runnable = runnable;
        this.result = result;
    }

    public void run() {
        ActionLauncher.showError(WeShopReceiverAddressDetailView.getActivity(runnable.listener.view),
                result.message, result);
    }
}
