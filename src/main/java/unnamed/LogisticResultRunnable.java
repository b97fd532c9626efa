/*
 * Hands the parsed package to the logistics view held by the click listener that started the load.
 */
package unnamed;

/** Shows a package that a logistics tab loaded. */
final class LogisticResultRunnable implements Runnable {
    private final LogisticLoadRunnable runnable;
    private final LogisticInfo info;

    LogisticResultRunnable(LogisticLoadRunnable runnable, LogisticInfo info) {
        this.runnable = runnable;
        this.info = info;
    }

    @Override
    public void run() {
        runnable.clickListener.logisticView.showInfo(info);
    }
}
