/*
 * One level of the region picker, shown as a list. The constructor reads three things from the
 * intent: the level, the regions chosen at earlier levels and the server's region list. It shows
 * the regions through CityListAdapter and hands activity results to
 * SelectCityActivityResultHandler. Both are given this view and reach its state through the static
 * getters.
 */
package cn.zhui.client3213850.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.City;
import unnamed.CityListAdapter;
import unnamed.CityListResponse;
import unnamed.LoadingDialog;
import unnamed.SelectCityActivityResultHandler;

/**
 * One level of the region picker (0 province, 1 city, 2 district): the regions picked so far
 * ("preCity") head the list ("cityListInfo"), then the regions of this level.
 */
public class WeShopSelectCityView extends ListView {

    private final BaseActivity activity;
    private final int level;
    /** Raw, as the adapter's rows that are added to it. */
    private final ArrayList preCities;
    private final Dialog progressDialog;

    public WeShopSelectCityView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        Intent intent = activity.getIntent();
        // A missing extra gives level 0, the province level.
        level = intent.getIntExtra("level", 0);
        ArrayList<City> picked = intent.getParcelableArrayListExtra("preCity");
        // A missing extra gives an empty list, so the first level starts with no earlier choices
        // and getPreCities never returns null.
        preCities = picked != null ? picked : new ArrayList<City>();
        progressDialog = LoadingDialog.create(activity);
        activity.setHeaderTitle(activity.getString(R.string.region_choose));
        // This extra must be present: info.cities is read without a null check.
        CityListResponse info = (CityListResponse) intent.getSerializableExtra("cityListInfo");
        setAdapter(new CityListAdapter(this, activity, info.cities));
        activity.setOnActivityResultListener(new SelectCityActivityResultHandler(this));
    }

    public static BaseActivity getActivity(WeShopSelectCityView view) {
        return view.activity;
    }

    public static int getLevel(WeShopSelectCityView view) {
        return view.level;
    }

    public static ArrayList getPreCities(WeShopSelectCityView view) {
        return view.preCities;
    }

    public static Dialog getProgressDialog(WeShopSelectCityView view) {
        return view.progressDialog;
    }
}
