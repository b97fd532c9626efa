/*
 * Load callback that binds the person data stored on PersonDetailPageView to the hosting activity
 * when invoked.
 */
package unnamed;

import cn.zhui.client3213850.view.PersonDetailPageView;

public final class PersonDetailCallback implements LoadCallback {
    private PersonDetailPageView view;

    public PersonDetailCallback(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onCallback() {
        PersonDetailPageView.getActivity(this.view).bindPersonData(PersonDetailPageView.getPersonData(this.view));
    }
}
