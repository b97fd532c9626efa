package unnamed;

import cn.zhui.client3213850.main;

public final class ToggleViewRunnable implements Runnable {

    private Object state;

    private main activity;

    public ToggleViewRunnable(main activity, Object paramObject) {
        this.activity = activity;
        this.state = paramObject;
    }

    public final void run() {
        // The state is compared by its string form. Any value other than "hide" shows the first
        // view and hides the second.
        if ("hide".equals(state.toString())) {
            activity.findViewById(2131362066).setVisibility(8);
            activity.findViewById(2131362068).setVisibility(0);
        } else {
            activity.findViewById(2131362066).setVisibility(0);
            activity.findViewById(2131362068).setVisibility(8);

        }

    }
}
