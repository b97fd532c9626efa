/*
 * Covers the options screen and the features behind it: its rows and the hidden-account variant,
 * the update check, the start-up notice, logout, local settings with the background check service,
 * and the new-message alarm. Options screens are built with Robolectric from the intent that the
 * home list's last row starts, so extras can be added before building. Helpers read rows through
 * the list adapter, click dialog buttons and drain pending work, and wait for a dialog different
 * from the earlier one. Settings are checked both in the shared preferences file and in the
 * summaries of a reopened screen; the update test restarts the server with its usual data in a
 * finally block.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import unnamed.ApiConfig;

/** The options screen, update check, server notice, logout, local settings, new messages. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest extends WithServer {

    /**
     * The app's default shared preferences file, named from the package plus _preferences and
     * opened in private mode (0); local settings and the notification hours are read and set
     * through it.
     */
    private final SharedPreferences settings = RuntimeEnvironment.getApplication()
            .getSharedPreferences("cn.zhui.client3213850_preferences", 0);

    /** The options screen as the home list's last row opens it. */
    private static Intent optionsIntent() {
        // The options screen is opened by the home list's last row; its intent is returned
        // unstarted so that each test builds OptionListActivity itself and may add extras first.
        main home = StartTest.start();
        ListAdapter list = main.getListView(home).getAdapter();
        list.getView(list.getCount() - 1, null, main.getListView(home)).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static View row(OptionListActivity options, int index) {
        return options.listView.getAdapter().getView(index, null, options.listView);
    }

    private static void assertRow(OptionListActivity options, int index, int title, int icon) {
        View row = row(options, index);
        assertEquals(options.getString(title), ((TextView) row.findViewById(R.id.options_title)).getText().toString());
        ImageView image = row.findViewById(R.id.options_icon);
        // The icon is checked by the drawable resource it was created from, as its shadow records
        // it.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Sync.idle();
    }

    private static AlertDialog newDialog(AlertDialog before) {
        // Waits for any dialog other than before, so callers pass the dialog that was latest when
        // the triggering action began.
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void optionsListRowsIconsAndHiddenAccount() {
        Intent intent = optionsIntent();
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        assertEquals(4, options.listView.getAdapter().getCount());
        assertRow(options, 0, R.string.options_settings, R.drawable.icon_menu0);
        assertRow(options, 1, R.string.options_account, R.drawable.icon_menu1);
        assertRow(options, 2, R.string.options_update, R.drawable.icon_menu2);
        assertRow(options, 3, R.string.options_logout, R.drawable.icon_menu3);
        // The account row asks for confirmation, and its positive button opens
        // ManageAccountActivity.
        row(options, 1).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(ManageAccountActivity.class.getName(),
                shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        // The same intent with HideAccount set drops the account row, so the update and logout
        // rows move up to positions 1 and 2.
        intent.putExtra("HideAccount", true);
        OptionListActivity hidden = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        assertEquals(3, hidden.listView.getAdapter().getCount());
        assertRow(hidden, 0, R.string.options_settings, R.drawable.icon_menu0);
        assertRow(hidden, 1, R.string.options_update, R.drawable.icon_menu2);
        assertRow(hidden, 2, R.string.options_logout, R.drawable.icon_menu3);
    }

    @Test
    public void updateCheckShowsNewVersionOrServerMessage() throws Exception {
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, optionsIntent()).setup().get();
        row(options, 2).performClick();
        AlertDialog found = newDialog(ShadowAlertDialog.getLatestAlertDialog());
        String message = shadowOf(found).getMessage().toString();
        assertTrue(message, message.contains("新版本：2.1.0") && message.contains("安装包大小：3.6MB"));
        click(found, AlertDialog.BUTTON_POSITIVE);
        Intent download = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8080/files/app.apk", download.getDataString());

        // A temporary seed file makes the restarted server answer the update check with only a
        // message; the seed property is set before the server starts.
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, "{\"options\": {\"update\": {\"message\": \"当前已是最新版本\"}}}");
        server.stop();
        System.setProperty("seed", seed.toString());
        try {
            server = AppServer.start(8080);
            row(options, 2).performClick();
            assertEquals("当前已是最新版本", shadowOf(newDialog(found)).getMessage().toString());
        } finally {
            // The property is cleared and the server restarted without it whether or not the check
            // passed, so later tests see the usual server data.
            System.clearProperty("seed");
            server.stop();
            server = AppServer.start(8080);
        }
    }

    @Test
    public void noticeShowsUntilConfirmedThenOpensItsLink() {
        StartTest.start();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("年终特惠即将开始，敬请关注！", shadowOf(notice).getMessage().toString());
        // Dismissing with the negative button does not stop the notice from showing on the next
        // start; the positive button opens its link and stores NotifyLastID 2, after which a third
        // start raises no new dialog, as the unchanged latest dialog shows.
        click(notice, AlertDialog.BUTTON_NEGATIVE);

        main again = StartTest.start();
        AlertDialog shownAgain = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("年终特惠即将开始，敬请关注！", shadowOf(shownAgain).getMessage().toString());
        click(shownAgain, AlertDialog.BUTTON_POSITIVE);
        Intent link = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1:8080/web/about.html", link.getDataString());
        assertEquals("2", main.getPrefs(again).getString("NotifyLastID", ""));

        StartTest.start();
        assertSame(shownAgain, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void logoutAnswers10099AndALaterStartShowsTheHomeWithNoAlert() throws Exception {
        Intent intent = optionsIntent();
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        row(options, 3).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Sync.until(options::isFinishing);
        // The extra is read with a default of true, so a missing extra would fail this check just
        // like a true one.
        assertEquals(10099, shadowOf(options).getResultCode());
        assertFalse(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", true));

        // A later start keeps the token, which names a device account now: the home and its cart
        // count show, with no alert asking for a login.
        MyApplication.cartCount = -1;
        assertEquals(6, main.getListView(StartTest.start()).getAdapter().getCount());
        Sync.until(() -> MyApplication.cartCount >= 0 || StartTest.alertShown("请先登录"));
        assertEquals(3, MyApplication.cartCount);

        // A token that the server does not know cannot log out: the screen stays with the failure message.
        ApiConfig.token = "unknown";
        // The reused intent builds a new options screen, whose logout now sends the unknown token
        // from ApiConfig.
        OptionListActivity again = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        row(again, 3).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Sync.until(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // Without the server the logout fails too, and its progress closes.
        OptionListActivity offline = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        withoutServer(() -> {
            row(offline, 3).performClick();
            click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
            Sync.until(() -> !OptionListActivity.getProgressDialog(offline).isShowing());
        });
        assertFalse(offline.isFinishing());
    }

    /** Taps a settings row; a list row then offers its choices and the given one is picked. */
    private static void choose(LocalSettingsActivity activity, int row, int choice) {
        // A row with a list of choices opens a dialog whose entry at index choice is clicked; a
        // negative choice is for toggle rows, where the click alone changes the value.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.getListView().performItemClick(null, row, 0);
        Sync.idle();
        if (choice >= 0) {
            shadowOf(newDialog(before)).clickOnItem(choice);
            Sync.idle();
        }
    }

    private static String summary(LocalSettingsActivity activity, String key) {
        return activity.findPreference(key).getSummary().toString();
    }

    @Test
    public void localSettingsAreSavedShownAndStartOrStopTheCheck() {
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, optionsIntent()).setup().get();
        row(options, 0).performClick();
        Intent intent = shadowOf(options).getNextStartedActivity();
        LocalSettingsActivity local = Robolectric.buildActivity(LocalSettingsActivity.class, intent).setup().get();
        assertEquals("30分钟", summary(local, "interval"));
        assertEquals("22点", summary(local, "starttime"));
        // Services started while the screens opened are cleared so that the checks below see only
        // what the setting changes start or stop.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        // Entry 3 of the interval choices is stored as 60, and the check service is stopped and
        // then started again.
        choose(local, 0, 3);
        assertEquals("60", settings.getString("interval", ""));
        assertEquals(CheckNewService.class.getName(), shadowOf(local).getNextStoppedService().getComponent().getClassName());
        assertEquals(CheckNewService.class.getName(), shadowOf(local).getNextStartedService().getComponent().getClassName());
        choose(local, 1, -1);
        assertFalse(settings.getBoolean("vibrate", true));
        // Turning background notification off stops the check service.
        choose(local, 2, -1);
        assertFalse(settings.getBoolean("bgnotification", true));
        assertEquals(CheckNewService.class.getName(), shadowOf(local).getNextStoppedService().getComponent().getClassName());
        // For the start and end hours the entry index equals the hour: entry 23 is stored as 23
        // and entry 6 as 6.
        choose(local, 3, 23);
        choose(local, 4, 6);
        assertEquals("23", settings.getString("starttime", ""));
        assertEquals("6", settings.getString("endtime", ""));

        // A second screen built from the same intent shows the saved values as summaries; turning
        // background notification back on starts the service again.
        LocalSettingsActivity reopened = Robolectric.buildActivity(LocalSettingsActivity.class, intent).setup().get();
        assertEquals("1小时", summary(reopened, "interval"));
        assertEquals("已关闭", summary(reopened, "vibrate"));
        assertEquals("已关闭", summary(reopened, "bgnotification"));
        assertEquals("23点", summary(reopened, "starttime"));
        assertEquals("6点", summary(reopened, "endtime"));
        choose(reopened, 2, -1);
        assertEquals("已开启", summary(reopened, "bgnotification"));
        assertEquals(CheckNewService.class.getName(), shadowOf(reopened).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void newMessageRaisesAlarmThatOpensMainOrCloses() {
        // No quiet hours, whatever the time of the run.
        settings.edit().putString("starttime", "0").putString("endtime", "0").commit();
        // commit writes the hours synchronously, so they are in place before the check service
        // runs.
        StartTest.start();
        // Starting the home screen starts CheckNewService, and that same intent is run through a
        // Robolectric-built service with start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(CheckNewService.class, service).create().startCommand(0, 1);
        Intent[] alarm = new Intent[1];
        // Started activities are taken one at a time, and so discarded, until one targets
        // AlarmAlert; the one-element array carries the match out of the lambda.
        Sync.until(() -> (alarm[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && alarm[0].getComponent().getClassName().equals(AlarmAlert.class.getName()));
        // The service records the newest message id, 7, as NewLastID.
        assertEquals(7, settings.getLong("NewLastID", 0));

        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, alarm[0]).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您关注的商品已降价", shadowOf(dialog).getMessage().toString());
        // The positive button opens main with the message's extras and finishes the alert.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent opened = shadowOf(alert).getNextStartedActivity();
        assertEquals(main.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("SCID", 0));
        assertEquals(7L, opened.getLongExtra("NewLastID", 0));
        assertEquals("您关注的商品已降价", opened.getStringExtra("NewContent"));
        assertEquals(2, opened.getIntExtra("ZhuiID", 0));
        assertTrue(alert.isFinishing());

        // A second alert built from the same intent is finished by its negative button.
        AlarmAlert dismissed = Robolectric.buildActivity(AlarmAlert.class, alarm[0]).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(dismissed.isFinishing());
    }
}
