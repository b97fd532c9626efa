/*
 * Robolectric tests that drive the account screens through their UI against the server from
 * WithServer, and check the results in toasts, dialogs, the "login" preferences and
 * ApiConfig.token. accountMenu walks from main's last list row through OptionListActivity to
 * ManageAccountActivity. menuRow clicks a menu row and builds the screen it starts through show,
 * which consumes one started intent per call. tryLogin fills in and submits a login screen, and
 * hubRow builds a page of the hub from StartTest.hubScreen. Server replies arrive asynchronously,
 * so every step that waits for one goes through Sync.until or Sync.idle before asserting.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3213850.view.WeShopLoginView;
import cn.zhui.client3213850.view.WeShopPersonalCenterView;
import cn.zhui.client3213850.view.WeShopUserInfoView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ApiConfig;

/** Login, register, password, username, account menu and info, phone login, my account, user home. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WithServer {

    private static SharedPreferences login(Activity activity) {
        // Mode 0 is the private mode; the tests read back the username, password and loginstr that
        // the app keeps in this file.
        return activity.getSharedPreferences("login", 0);
    }

    /** The account menu: main's options row, the options' account row and its dialog's OK. */
    private static ManageAccountActivity accountMenu(main home) {
        ListView rows = main.getListView(home);
        // The options row is taken to be the last row of main's list. Calling performClick on a
        // view fresh from getView fires that row view's own click listener, not the list's item
        // click.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
        OptionListActivity options = show(home, OptionListActivity.class);
        options.listView.getAdapter().getView(1, null, options.listView).performClick();
        // The second option row asks for confirmation first. The account menu only starts after OK
        // is pressed, and Sync.idle lets that start run before show reads it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sync.idle();
        return show(options, ManageAccountActivity.class);
    }

    private static <T extends Activity> T show(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call must pair with
        // exactly one start; a start to another class fails the assertion before anything is
        // built.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned screen has its views inflated and
        // its listeners set.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static <T extends Activity> T menuRow(ManageAccountActivity menu, int row, Class<T> type) {
        // The row is passed as both position and id, with a null view, so the menu's item listener
        // must work without the clicked view.
        menu.listView.performItemClick(null, row, row);
        return show(menu, type);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Tries a login on the menu's login row; true when the screen closed on success. */
    private static boolean tryLogin(ManageAccountActivity menu, String username, String password) {
        LoginActivity screen = menuRow(menu, 2, LoginActivity.class);
        type(screen, R.id.username, username);
        type(screen, R.id.password, password);
        // Takes the toast count first, so the wait below ends on either a finish or a toast newer
        // than this call. Without this baseline, an earlier toast would end the wait at once.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.loginButton).performClick();
        Sync.until(() -> screen.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return screen.isFinishing();
    }

    /** Opens the row titled title of the hub page "更多服务" (home row 4). */
    private static View hubRow(main home, String title) {
        // Sync.idle lets the page load its content. The returned view is the first child of the
        // first child of content_frame, and callers cast it to the module view they expect.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, StartTest.hubScreen(home, title)).setup().get();
        Sync.idle();
        return ((ViewGroup) ((ViewGroup) page.findViewById(R.id.content_frame)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void accountMenuRowsOpenTheirScreens() {
        ManageAccountActivity menu = accountMenu(StartTest.start());
        Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class,
                UserInfoActivity.class };
        // The menu has exactly four rows, in the order of screens, which the row indexes used by
        // menuRow elsewhere rely on.
        assertEquals(screens.length, menu.listView.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            menu.listView.performItemClick(null, i, i);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Every screen opened from the menu carries isExtends set to true.
            assertTrue(next.getBooleanExtra("isExtends", false));
        }
    }

    @Test
    public void loginRefusesAWrongPasswordAndSavesTheTokenOfARightOne() {
        main home = StartTest.start();
        String username = login(home).getString("username", "");
        // The token before login is the one the device already holds; a successful login must
        // replace it.
        String deviceToken = ApiConfig.token;
        LoginActivity screen = menuRow(accountMenu(home), 2, LoginActivity.class);
        type(screen, R.id.username, username);
        // This first click has only the username filled in.
        screen.findViewById(R.id.loginButton).performClick();
        type(screen, R.id.password, "wrong");
        screen.findViewById(R.id.loginButton).performClick();
        Sync.until(() -> ShadowToast.shownToastCount() == 1);
        // "用户名或密码错误" is the refusal for a wrong password, and the screen stays open after it.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.password, login(home).getString("password", ""));
        screen.findViewById(R.id.loginButton).performClick();
        Sync.until(screen::isFinishing);
        // The login without a password was never sent: it would have been refused too.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotEquals(deviceToken, ApiConfig.token);
        // The new token is also saved as loginstr, and the username is kept.
        assertEquals(ApiConfig.token, login(home).getString("loginstr", ""));
        assertEquals(username, login(home).getString("username", ""));
    }

    @Test
    public void logoutClearsTheLoginThenRegisterMakesAnAccountThatLogsIn() {
        main home = StartTest.start();
        ManageAccountActivity menu = accountMenu(home);
        UserInfoActivity info = menuRow(menu, 3, UserInfoActivity.class);
        ViewGroup holder = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the user info screen's root view is the button that logs out, or
        // offers a login when nobody is logged in.
        holder.getChildAt(1).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(info.getString(R.string.account_logout_confirm), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sync.idle();
        assertTrue(info.isFinishing());
        // Logging out finishes the screen with result code 1.
        assertEquals(1, shadowOf(info).getResultCode());
        assertEquals("", ApiConfig.token);
        // With null as the default, these checks show that the keys are written as empty strings,
        // not removed.
        assertEquals("", login(home).getString("loginstr", null));
        assertEquals("", login(home).getString("username", null));

        // The same menu is reused: the intents consumed by show above leave it ready for the next
        // start.
        UserInfoActivity again = menuRow(menu, 3, UserInfoActivity.class);
        holder = (ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        holder.getChildAt(1).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(again.getString(R.string.account_not_logged_in), shadowOf(offer).getMessage().toString());
        assertEquals("登录", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The neutral button of the not-logged-in dialog opens registration; the positive one is
        // labelled for login.
        offer.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Sync.idle();
        RegActivity reg = show(again, RegActivity.class);

        type(reg, R.id.regPwd, "secret1");
        // A submit with only a password is ignored without a toast, as the count of one toast
        // below shows.
        reg.findViewById(R.id.regSubmitBtn).performClick();
        type(reg, R.id.regUsr, "xiaoming");
        reg.findViewById(R.id.regSubmitBtn).performClick();
        Sync.until(reg::isFinishing);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xiaoming", login(home).getString("username", ""));
        assertEquals(ApiConfig.token, login(home).getString("loginstr", ""));
        // Registration stores the new username and token, and its credentials then pass tryLogin
        // from the same menu.
        assertTrue(tryLogin(menu, "xiaoming", "secret1"));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() {
        main home = StartTest.start();
        String username = login(home).getString("username", "");
        String old = login(home).getString("password", "");
        ManageAccountActivity menu = accountMenu(home);
        ChangePasswordActivity change = menuRow(menu, 1, ChangePasswordActivity.class);
        type(change, R.id.oldPassword, old);
        type(change, R.id.newPassword, "newSecret1");
        change.findViewById(R.id.modifyPasswordButton).performClick();
        Sync.until(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After the change, the old password is refused with the usual wrong-password toast and
        // the login screen stays open.
        assertFalse(tryLogin(menu, username, old));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(tryLogin(menu, username, "newSecret1"));
    }

    @Test
    public void changedUsernameLogsIn() {
        main home = StartTest.start();
        ManageAccountActivity menu = accountMenu(home);
        ChangeUsernameActivity change = menuRow(menu, 0, ChangeUsernameActivity.class);
        type(change, R.id.oldUsername, login(home).getString("username", ""));
        type(change, R.id.newUsername, "zhangsan");
        change.findViewById(R.id.modifyUserButton).performClick();
        Sync.until(change::isFinishing);
        // The rename is written to the "login" preferences, and the unchanged stored password
        // still logs in under the new name.
        assertEquals("zhangsan", login(home).getString("username", ""));
        assertTrue(tryLogin(menu, "zhangsan", login(home).getString("password", "")));
    }

    @Test
    public void phoneLoginChecksThePhoneCountsDownAndNeedsTheRightCode() {
        WeShopLoginView view = (WeShopLoginView) hubRow(StartTest.start(), "手机登录");
        BaseActivity page = WeShopLoginView.getActivity(view);
        TextView send = WeShopLoginView.getSendCodeButton(view);
        send.performClick();
        // An empty phone number gets its own toast, and a ten-digit one a different toast.
        assertEquals(page.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        WeShopLoginView.getPhoneInput(view).setText("1380013800");
        send.performClick();
        assertEquals(page.getString(R.string.please_input_correct_phone), ShadowToast.getTextOfLatestToast());

        WeShopLoginView.getPhoneInput(view).setText("13800138000");
        send.performClick();
        // A valid eleven-digit number disables the button and starts the countdown, whose first
        // text reads 60 seconds.
        assertFalse(send.isEnabled());
        Sync.until(() -> send.getText().toString().equals("60秒后重新获取"));
        Sync.until(() -> server.phoneCode("13800138000") != null);
        String code = server.phoneCode("13800138000");
        // The wrong code is picked so that it can never equal the real one: for a code of 000000
        // it uses 111111, for any other code it uses 000000.
        WeShopLoginView.getCodeInput(view).setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.account_phone_login).performClick();
        Sync.until(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the page open.
        assertFalse(page.isFinishing());

        String before = ApiConfig.token;
        WeShopLoginView.getCodeInput(view).setText(code);
        page.findViewById(R.id.account_phone_login).performClick();
        Sync.until(page::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The right code closes the page with a success toast and replaces the token held before
        // it.
        assertNotEquals(before, ApiConfig.token);
    }

    @Test
    public void myAccountShowsTheServersOrderCounts() {
        WeShopUserInfoView view = (WeShopUserInfoView) hubRow(StartTest.start(), "我的账户");
        // The badges are read only once the loading view is gone, when the server's counts have
        // been bound.
        Sync.until(() -> WeShopUserInfoView.getLoadingView(view).getVisibility() == View.GONE);
        assertEquals("2", WeShopUserInfoView.getPendingPaymentBadge(view).getText().toString());
        assertEquals("1", WeShopUserInfoView.getPendingShipmentBadge(view).getText().toString());
        assertEquals("1", WeShopUserInfoView.getPendingReceiptBadge(view).getText().toString());
        // The review badge is hidden instead of showing a number.
        assertEquals(View.GONE, WeShopUserInfoView.getPendingReviewBadge(view).getVisibility());
        assertEquals("1", WeShopUserInfoView.getAfterSaleBadge(view).getText().toString());
        Sync.until(() -> WeShopUserInfoView.getUser(view) != null);
        assertEquals(login(WeShopUserInfoView.getActivity(view)).getString("username", ""),
                WeShopUserInfoView.getUser(view).name);
        assertEquals(View.VISIBLE, WeShopUserInfoView.getPromotionLayout(view).getVisibility());
    }

    @Test
    public void logoutFromMyAccountsOptionsClosesIt() {
        WeShopUserInfoView view = (WeShopUserInfoView) hubRow(StartTest.start(), "我的账户");
        BaseActivity page = WeShopUserInfoView.getActivity(view);
        view.findViewById(R.id.account_tab_options).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        // The options tab starts OptionListActivity for a result, with this request code.
        assertEquals(60234, opened.requestCode);
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, opened.intent).setup().get();
        // The fourth option row logs out after its dialog's OK, and then the options screen
        // finishes.
        options.listView.getAdapter().getView(3, null, options.listView).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sync.until(options::isFinishing);
        // receiveResult hands the finished options screen's result to the account page, which
        // closes in response.
        shadowOf(page).receiveResult(opened.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertTrue(page.isFinishing());
    }

    @Test
    public void userHomeShowsTheUserAndItemsAndPullingRefreshes() throws Exception {
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) hubRow(StartTest.start(), "我的主页");
        assertEquals(View.GONE, WeShopPersonalCenterView.getOverlayView(view).getVisibility());
        Activity page = (Activity) WeShopPersonalCenterView.getOwnerContext(view);
        ListView list = view.findViewById(R.id.pc_list);
        // The list has three rows: a header with the user, then rows of items, where the last row
        // has only its first slot filled.
        assertEquals(3, list.getAdapter().getCount());
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(login(page).getString("username", ""),
                ((TextView) header.findViewById(R.id.pc_name)).getText().toString());
        View last = list.getAdapter().getView(2, null, list);
        assertEquals("青瓷花瓶", ((TextView) last.findViewById(R.id.pc_first_name)).getText().toString());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.pc_second).getVisibility());
        last.findViewById(R.id.pc_first).performClick();
        // Clicking an item opens the page named in its ActionParam.
        assertEquals("PageID=2", StartTest.nextScreen(page).getStringExtra("ActionParam"));

        // A pull after a change of name shows the reloaded name in the header.
        ApiClient.requestJson(page, "/passport/UserNameEdit",
                "OldUserName=" + login(page).getString("username", "") + "&NewUserName=newname");
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A swipe from y 10 down to y 600 over 200 milliseconds is a pull of 590 pixels, which
        // starts a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 600, 0));
        TextView title = WeShopPersonalCenterView.getRefreshTitleView(view);
        Sync.until(() -> title.getText().toString().equals("刷新完成 0"));
        Sync.idle();
        // list.getChildAt(0) is the laid-out header, so the assertion reads what the refresh
        // actually bound, not a freshly built row.
        assertEquals("newname", ((TextView) list.getChildAt(0).findViewById(R.id.pc_name)).getText().toString());
    }

    @Test
    public void accountPagesShowTheServersRefusal() {
        main home = StartTest.start();
        // With the token cleared, the server refuses the account page.
        ApiConfig.token = "";
        WeShopUserInfoView view = (WeShopUserInfoView) hubRow(home, "我的账户");
        Sync.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The loading view stays visible after the refusal toast.
        assertEquals(View.VISIBLE, WeShopUserInfoView.getLoadingView(view).getVisibility());

        ActionItem stranger = new ActionItem();
        stranger.type = 200009;
        stranger.actionParam = "&hpUid=1";
        // The dialog shown before the launch is kept, so the wait ends only on a new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Launching this action item for the user in its actionParam ends in an alert carrying the
        // server's "用户不存在" message.
        ActionLauncher.launch(home, stranger, null);
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("用户不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
