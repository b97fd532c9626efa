/*
 * Resets the shaker that CShakeView exposes for the view this handler was built with.
 */
package unnamed;

import cn.zhui.client3213850.view.CShakeView;

public class ShakeHandler {
    public final CShakeView shakeView;

    public ShakeHandler(CShakeView shakeView) {
        this.shakeView = shakeView;
    }

    public void resetShake() {
        CShakeView.getShaker(shakeView).reset();
    }
}
