/*
 * Update callback that restarts the person page load through PersonDetailPageView.loadPage, using
 * the view's own activity.
 */
package unnamed;

import cn.zhui.client3213850.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements UpdateCallback {
    private PersonDetailPageView view;

    public PersonDetailReloadCallback(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onCallback() {
        PersonDetailPageView.loadPage(this.view, PersonDetailPageView.getActivity(this.view));
    }
}
