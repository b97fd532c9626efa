/*
 * Robolectric tests of the receiver address screens: the list, the detail, the edit form and the
 * three-level region picker. Each screen is built from the intent the screen before it started,
 * using StartTest.show. answer hands the finished screen's result back to the screen that started
 * it, so chains of screens are unwound one level at a time.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static cn.zhui.client3213850.StartTest.show;
import static cn.zhui.client3213850.StartTest.content;
import static cn.zhui.client3213850.StartTest.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3213850.view.ModulePageView;
import cn.zhui.client3213850.view.WeShopReceiverAddressMgtView;
import unnamed.ReceiverAddress;

/** Receiver addresses and the region picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends WithServer {

    /** Home row "更多服务", its row "收货地址", and the loaded list of the new user's addresses. */
    private static BaseActivity openList() {
        // The list is ready once its view holds a non-null address list, which is filled by the
        // server's reply.
        BaseActivity list = show(StartTest.hubScreen(StartTest.start(), "收货地址"));
        Sync.until(() -> WeShopReceiverAddressMgtView.getAddressList((WeShopReceiverAddressMgtView) content(list)) != null);
        return list;
    }

    private static View row(BaseActivity list, int index) {
        // The list view is the second child of the content; the first child is the button that
        // adds an address.
        ListView rows = (ListView) content(list).getChildAt(1);
        return rows.getAdapter().getView(index, null, rows);
    }

    /** Passes the finished screen's result back to the screen that started it. */
    private static void answer(BaseActivity caller, Intent started, BaseActivity finished) {
        // The result code and result intent are read only after the screen finishes; receiveResult
        // then delivers them to the caller together with the intent that started it.
        Sync.until(finished::isFinishing);
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void listShowsTheUsersAddressesAndChoosingOneAnswersIt() {
        BaseActivity list = openList();
        // The new user has two addresses, and only the first is marked as the default.
        assertEquals(2, ((ListView) content(list).getChildAt(1)).getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("张三", text(first, R.id.receiver_name_text));
        assertEquals("13800000001", text(first, R.id.receiver_phone_text));
        assertEquals("510000", text(first, R.id.receiver_area_text));
        assertEquals("天河路100号", text(first, R.id.receiver_address_text));
        assertEquals(View.VISIBLE, first.findViewById(R.id.receiver_default_text).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.receiver_default_text).getVisibility());

        // Clicking a row's name returns that address to the caller: the list finishes with result
        // code 10002 and a ReceiverAddress under ReceiverInfo. Clicking the phone instead opens
        // the detail.
        row(list, 1).findViewById(R.id.receiver_name_text).performClick();
        assertTrue(list.isFinishing());
        assertEquals(10002, shadowOf(list).getResultCode());
        ReceiverAddress chosen = (ReceiverAddress) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertEquals("李四", chosen.receiverName);
        assertEquals(120102, chosen.district);
    }

    @Test
    public void detailMakesTheAddressTheDefault() {
        BaseActivity list = openList();
        row(list, 1).findViewById(R.id.receiver_phone_text).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        BaseActivity detail = show(opened);
        // The detail's first child shows the full region followed by the street.
        assertTrue(((TextView) content(detail).getChildAt(0)).getText().toString().contains("北京市 北京市 海淀区 中关村大街1号"));
        // The detail's third child makes the address the default and finishes with result code
        // 10003.
        content(detail).getChildAt(2).performClick();
        answer(list, opened, detail);
        assertEquals(10003, shadowOf(detail).getResultCode());
        // The reloaded list has the new default and clears the old one.
        Sync.until(() -> row(list, 1).findViewById(R.id.receiver_default_text).getVisibility() == View.VISIBLE
                && row(list, 0).findViewById(R.id.receiver_default_text).getVisibility() == View.GONE);
    }

    @Test
    public void formRefusesEachEmptyFieldAndAnEditChangesTheList() {
        BaseActivity list = openList();
        row(list, 0).findViewById(R.id.receiver_phone_text).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        BaseActivity detail = show(detailIntent);
        // The detail's second child opens the edit form, filled with the address of row 0.
        content(detail).getChildAt(1).performClick();
        Intent formIntent = shadowOf(detail).getNextStartedActivity();
        BaseActivity form = show(formIntent);
        assertEquals("广州市", text(content(form), R.id.address_city_text));

        // The fields and messages arrays pair by index. Each pass clears one field, saves, expects
        // that field's message, and then restores the field, so only one field is empty at a time.
        int[] fields = { R.id.address_street_edit, R.id.address_name_edit, R.id.address_mobile_edit, R.id.address_postcode_edit };
        int[] messages = { R.string.address_street_required, R.string.address_name_required,
                R.string.address_mobile_required, R.string.address_postcode_required };
        for (int i = 0; i < fields.length; i++) {
            EditText field = form.findViewById(fields[i]);
            String kept = field.getText().toString();
            field.setText("");
            form.findViewById(R.id.address_save_button).performClick();
            assertEquals(form.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            field.setText(kept);
        }
        Sync.idle();
        // After the refused saves, the form is still open.
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.address_name_edit)).setText("王五");
        form.findViewById(R.id.address_save_button).performClick();
        // The form's result reaches the detail, which then finishes, so the detail is answered to
        // the list only after that.
        answer(detail, formIntent, form);
        assertEquals(10001, shadowOf(form).getResultCode());
        answer(list, detailIntent, detail);
        Sync.until(() -> text(row(list, 0), R.id.receiver_name_text).equals("王五"));
    }

    @Test
    public void regionPickerFillsTheFormAndANewAddressJoinsTheList() {
        BaseActivity list = openList();
        // The list's first child opens an empty form for a new address.
        content(list).getChildAt(0).performClick();
        Intent formIntent = shadowOf(list).getNextStartedActivity();
        BaseActivity form = show(formIntent);
        // With nothing filled in, the region is the first thing the form asks for.
        form.findViewById(R.id.address_save_button).performClick();
        assertEquals(form.getString(R.string.address_region_required), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.address_region_button).performClick();
        Intent[] levels = new Intent[3];
        BaseActivity[] pickers = new BaseActivity[3];
        // Each picker level is built from the intent started by the level above it.
        levels[0] = StartTest.nextScreen(form);
        pickers[0] = show(levels[0]);
        pick(pickers[0], "广东省");
        levels[1] = StartTest.nextScreen(pickers[0]);
        pickers[1] = show(levels[1]);
        // A city without districts leaves the picker at its level with a warning.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        pick(pickers[1], "东莞市");
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals(form.getString(R.string.city_empty_in_db),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pick(pickers[1], "深圳市");
        levels[2] = StartTest.nextScreen(pickers[1]);
        pickers[2] = show(levels[2]);
        ListView districts = (ListView) content(pickers[2]);
        // The two picks head the last level; the second one is lighter.
        assertEquals(4, districts.getAdapter().getCount());
        // The colour assertion covers only the second of the two rows that head the district
        // level.
        assertEquals(0x7fe3eef9, ((ColorDrawable) districts.getAdapter().getView(1, null, districts).getBackground()).getColor());
        pick(pickers[2], "南山区");
        // Results unwind from the deepest picker outward; each level finishes only after it has
        // received the level below's result.
        answer(pickers[1], levels[2], pickers[2]);
        answer(pickers[0], levels[1], pickers[1]);
        answer(form, levels[0], pickers[0]);
        assertEquals("广东省 深圳市 南山区", text(content(form), R.id.address_province_text) + " "
                + text(content(form), R.id.address_city_text) + " " + text(content(form), R.id.address_district_text));

        ((EditText) form.findViewById(R.id.address_street_edit)).setText("科技园1号");
        ((EditText) form.findViewById(R.id.address_name_edit)).setText("赵六");
        ((EditText) form.findViewById(R.id.address_mobile_edit)).setText("13700000003");
        ((EditText) form.findViewById(R.id.address_postcode_edit)).setText("518000");
        form.findViewById(R.id.address_save_button).performClick();
        answer(list, formIntent, form);
        // A new address is saved with the same result code as setting a default, and it is
        // appended as the list's third row.
        assertEquals(10003, shadowOf(form).getResultCode());
        Sync.until(() -> ((ListView) content(list).getChildAt(1)).getAdapter().getCount() == 3);
        assertEquals("赵六", text(row(list, 2), R.id.receiver_name_text));
    }

    /**
     * Each picker row is itself a TextView. The first row whose text equals name is clicked, and
     * the test fails with name when no row matches.
     */
    private static void pick(BaseActivity picker, String name) {
        ListView rows = (ListView) content(picker);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row).getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        fail(name);
    }
}
