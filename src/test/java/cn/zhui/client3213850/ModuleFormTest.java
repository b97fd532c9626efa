/*
 * Drives four module screens opened through ModuleTest.open against the local test server: a
 * person page rendered into a WebView, a comment form, an article page with a popup menu, and a
 * shake page fed with accelerometer events. Views are found by their child position under
 * StartTest.content, asynchronous loads are awaited with Sync.until, and outcomes are read from
 * Robolectric shadows: the last HTML given to a WebView, the latest dialog or popup, and the next
 * started activity. Dialog checks keep the latest dialog before acting and then wait for a
 * different one.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;

import cn.zhui.client3213850.view.ActionView;
import unnamed.ActionItem;
import unnamed.ActionItemLayout;
import unnamed.CommentInputLayout;

/** Person detail, the action page, the content page's menu and the shake page. */
@RunWith(RobolectricTestRunner.class)
public class ModuleFormTest extends WithServer {

    /**
     * Returns the HTML last passed to loadDataWithBaseURL, or an empty string before any load, so
     * the contains checks polled by Sync.until can run from the start without a null result.
     */
    static String html(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void personDetailShowsThePageAndNamesTheScreen() {
        BaseActivity page = ModuleTest.open("店长介绍");
        TextView title = page.findViewById(R.id.title_text_view);
        // The title is set from the loaded data, so waiting for it means the page has arrived
        // before the WebView, the content view's first child, is read.
        Sync.until(() -> title.getText().toString().equals("王店长"));
        WebView web = (WebView) ((ViewGroup) StartTest.content(page)).getChildAt(0);
        assertTrue(html(web).contains("从业十年"));
    }

    @Test
    public void actionPageCapsTheCommentAndSubmitsTheForm() {
        BaseActivity page = ModuleTest.open("发表评论");
        ViewGroup form = (ViewGroup) ((ViewGroup) StartTest.content(page)).getChildAt(0);
        // The form is built once its data loads, and its five children are used by position: the
        // posted-comment text, the comment input, a row holding the checkbox, a row whose first
        // child opens an image preview, and the submit action.
        Sync.until(() -> form.getChildCount() == 5);
        CommentInputLayout comment = (CommentInputLayout) form.getChildAt(1);
        comment.input.setText("好".repeat(139));
        assertEquals("139/140", comment.counter.getText().toString());
        assertEquals(page.getColor(R.color.text_dark), comment.counter.getCurrentTextColor());
        // Appending two characters to 139 would give 141, but the input holds at 140, and at that
        // limit the counter colour switches to opaque red (0xffff0000).
        comment.input.append("很好");
        assertEquals(140, comment.input.length());
        assertEquals(0xffff0000, comment.counter.getCurrentTextColor());
        ((ViewGroup) form.getChildAt(3)).getChildAt(0).performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("/image/shop_640x480.png", preview.getStringExtra("SourceID"));

        // Refused without a comment: the result's action, Retry and Close.
        comment.input.setText("");
        // Keeping the current latest dialog lets the wait below detect the refusal dialog that the
        // empty submission produces.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        ((ActionItemLayout) form.getChildAt(4)).actionButton.performClick();
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入评论内容", shadowOf(refused).getTitle().toString());
        // The refusal offers three entries; entry 1, Retry, submits again and brings a fresh
        // refusal, whose entry 0 runs the result's action and opens the screen with PageID=4.
        assertEquals(3, shadowOf(refused).getItems().length);
        shadowOf(refused).clickOnItem(1);
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != refused);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("PageID=4", StartTest.nextScreen(page).getStringExtra("ActionParam"));

        // A non-empty comment with the checkbox ticked is accepted, and the first form child then
        // shows the new comment after its author prefix.
        comment.input.setText("服务很好");
        ((CheckBox) form.getChildAt(2).findViewById(R.id.checkbox)).setChecked(true);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((ActionItemLayout) form.getChildAt(4)).actionButton.performClick();
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("发表成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("匿名用户：服务很好", ((TextView) form.getChildAt(0)).getText().toString());

        // Without the server the error offers Retry, and its other button closes the screen.
        withoutServer(() -> {
            AlertDialog posted = ShadowAlertDialog.getLatestAlertDialog();
            // With the server down, a bare ActionItem with an empty argument is run directly
            // through ActionView.performAction to reach the network error dialog, whose negative
            // button must finish the page.
            ActionView.performAction((ActionView) StartTest.content(page), page, new ActionItem(), "");
            Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != posted);
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(page.getString(R.string.ex_apperror), shadowOf(error).getTitle().toString());
            error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Sync.idle();
            assertTrue(page.isFinishing());
        });
    }

    @Test
    public void contentMenuReloadsThePageOrOpensTheOriginal() {
        BaseActivity page = ModuleTest.open("品牌文章");
        ViewGroup view = (ViewGroup) StartTest.content(page);
        WebView web = (WebView) view.getChildAt(1);
        // The menu button is the content view's first child and the WebView its second; the first
        // load's HTML is kept so that a reload can be recognised by a change in the data.
        Sync.until(() -> html(web).contains("品牌故事"));
        String first = html(web);
        view.getChildAt(0).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // Entry 0 reloads the page in place and entry 1 opens the page's original address through
        // ACTION_VIEW; both are run by calling the popup's click listener through its shadow.
        assertEquals(2, menu.size());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(0));
        Sync.until(() -> !html(web).equals(first));
        assertTrue(html(web).contains("品牌故事"));
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(1));
        Intent original = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, original.getAction());
        assertEquals("http://127.0.0.1:8080/web/about.html", original.getDataString());
    }

    @Test
    public void shakeLoadsTheNextPrizeOncePerLoad() {
        // The accelerometer is added to the shadow SensorManager before the page opens, so that
        // the page has a sensor to listen to when the readings are sent.
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        BaseActivity page = ModuleTest.open("摇一摇");
        WebView web = (WebView) ((ViewGroup) StartTest.content(page)).getChildAt(1);
        Sync.until(() -> html(web).contains("5 元优惠券"));
        // Two identical strong readings are sent back to back during one load, and the page is
        // expected to advance by one page; a third reading, strong on the y axis, then loads the
        // following prize.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 3, 9 }).build());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 3, 9 }).build());
        Sync.until(() -> html(web).contains("再摇一次"));
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 25, 9 }).build());
        Sync.until(() -> html(web).contains("20 积分"));
    }
}
