/*
 * Builds the receiver address form entirely in its constructor. The constructor reads the intent,
 * chooses the title, finds the fields and fills them when an address was passed in. It also
 * attaches the region and save listeners and installs an AddressCityResultListener for the region
 * picker's result. These three listeners live in other classes and reach the form through the
 * static accessors. The picker's cities arrive through setSelectedCities, and the save listener
 * can read the edited fields and the ReceiverAddress object.
 */
package cn.zhui.client3213850.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.AddressAddClickListener;
import unnamed.AddressCityResultListener;
import unnamed.AddressSaveClickListener;
import unnamed.City;
import unnamed.DialogNoopClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;

/**
 * The address form: a new address, or with extra IsModify the "ReceiverInfo" address edited.
 * The region button opens the picker; save checks the fields and sends them.
 */
public class WeShopReceiverAddressAddView extends ScrollView {

    /**
     * Created once in the constructor from the activity.
     */
    public final Dialog loadingDialog;
    private final BaseActivity activity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * From the "IsModify" extra, false when it is absent. Here it only chooses the title; isModify
     * exposes it to other code.
     */
    private final boolean modify;
    private final ReceiverAddress address;
    /**
     * Null until setSelectedCities is first called.
     */
    private ArrayList<City> selectedCities;
    private final TextView provinceText;
    private final TextView cityText;
    private final TextView districtText;
    private final EditText addressEdit;
    private final EditText receiverNameEdit;
    private final EditText mobileEdit;
    private final EditText postCodeEdit;
    private final CheckBox defaultCheck;

    public WeShopReceiverAddressAddView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.receiver_address_add, this);
        loadingDialog = LoadingDialog.create(activity);
        Intent intent = activity.getIntent();
        modify = intent.getBooleanExtra("IsModify", false);
        ReceiverAddress given = (ReceiverAddress) intent.getSerializableExtra("ReceiverInfo");
        // When no "ReceiverInfo" was passed, a new empty address is used, so getReceiverAddress
        // never returns null.
        address = given != null ? given : new ReceiverAddress();
        activity.setHeaderTitle(activity.getString(modify ? R.string.address_edit_title : R.string.address_add));
        provinceText = (TextView) findViewById(R.id.address_province_text);
        cityText = (TextView) findViewById(R.id.address_city_text);
        districtText = (TextView) findViewById(R.id.address_district_text);
        addressEdit = (EditText) findViewById(R.id.address_street_edit);
        receiverNameEdit = (EditText) findViewById(R.id.address_name_edit);
        mobileEdit = (EditText) findViewById(R.id.address_mobile_edit);
        postCodeEdit = (EditText) findViewById(R.id.address_postcode_edit);
        defaultCheck = (CheckBox) findViewById(R.id.address_default_check);
        // Filling depends on the address extra, not on modify: "IsModify" without "ReceiverInfo"
        // gives an empty form with the edit title.
        if (given != null) {
            // The region names are the first three words of the full address.
            String[] words = address.fullAddress.split(" ", 4);
            // The limit of 4 keeps the rest of the address whole, so "P C D 12 Main St" splits
            // into "P", "C", "D" and "12 Main St". With fewer than four words, the region fields
            // stay empty.
            if (words.length == 4) {
                provinceText.setText(words[0]);
                cityText.setText(words[1]);
                districtText.setText(words[2]);
            }
            addressEdit.setText(address.address);
            receiverNameEdit.setText(address.receiverName);
            mobileEdit.setText(address.mobileNumber);
            postCodeEdit.setText(address.postCode);
            defaultCheck.setChecked(address.isDefault);
        }
        // The region and save buttons both get this view, and through it reach the fields by the
        // static getters.
        findViewById(R.id.address_region_button).setOnClickListener(new AddressAddClickListener(this));
        findViewById(R.id.address_save_button).setOnClickListener(new AddressSaveClickListener(this));
        // The picker's result comes back through this listener, which is bound to this view.
        activity.setOnActivityResultListener(new AddressCityResultListener(this));
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
        return view.activity;
    }

    public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
        return view.uiHandler;
    }

    public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.HintTitle2).setMessage(message)
                .setPositiveButton(R.string.ok, new DialogNoopClickListener(view)).show();
    }

    public static ReceiverAddress getReceiverAddress(WeShopReceiverAddressAddView view) {
        return view.address;
    }

    public static ArrayList<City> getSelectedCities(WeShopReceiverAddressAddView view) {
        return view.selectedCities;
    }

    public static void setSelectedCities(WeShopReceiverAddressAddView view, ArrayList<City> cities) {
        view.selectedCities = cities;
    }

    public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
        return view.provinceText;
    }

    public static TextView getCityText(WeShopReceiverAddressAddView view) {
        return view.cityText;
    }

    public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
        return view.districtText;
    }

    public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
        return view.addressEdit;
    }

    public static EditText getReceiverNameEdit(WeShopReceiverAddressAddView view) {
        return view.receiverNameEdit;
    }

    public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
        return view.mobileEdit;
    }

    public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
        return view.postCodeEdit;
    }

    public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
        // Reads the checkbox at the moment of the call, so it reflects the user's latest tap.
        return view.defaultCheck.isChecked();
    }

    public static boolean isModify(WeShopReceiverAddressAddView view) {
        return view.modify;
    }
}
