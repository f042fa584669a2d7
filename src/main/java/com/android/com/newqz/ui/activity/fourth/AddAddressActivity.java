/*
 * Lets the user fill in a shipping address and save it on the server, either as a new entry or as
 * an edit of one passed in under the "data" extra. initData fills the form in edit mode. Tapping
 * the area label opens a four-level region picker, whose callbacks store the chosen levels and
 * write the label. Tapping submit builds the request from the text fields plus the stored province
 * and city. The province and city fields are shared by the prefill, the picker callback and
 * submit, and a successful save posts event 11109 before the screen closes.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.ShippingAddress;
import com.blankj.utilcode.util.ToastUtils;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.xsl.cloud.pay.R;

import java.util.Map;

/**
 * Describe:添加收货地址
 */
public class AddAddressActivity extends BaseActivity implements AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener, OnAddressSelectedListener {
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.tv_user_area)
    TextView mTvUserArea;
    @BindView(R.id.et_user_address)
    EditText mEtUserAddress;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Recreated on each tap of the area label; the picker callbacks dismiss whichever instance is
     * current.
     */
    private BottomDialog areaDialog;
    /**
     * The picker reports these positions through selectorAreaPosition(), one for each of the four levels.
     */
    private int provinceIndex, cityIndex, townIndex, streetIndex;
    /**
     * Set either by the edit prefill or by the picker; submit reads province.name and city.name
     * from these two fields.
     */
    private Province province;
    private City city;
    /**
     * Town and street come only from the picker; they appear in the label but are not put into the
     * submit request.
     */
    private County town;
    private Street street;
    /**
     * Empty strings, never null, when the picker reports no province or city.
     */
    private String provinceName, cityName;
    /**
     * Non-null only in edit mode; its GUID is then added to the submit request.
     */
    private ShippingAddress address;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_add_address;
    }

    @Override
    public void initData(Bundle bundle) {
        setToolbarStyle(0);
        setToolbarTitle("添加地址");
        // The list screen passes the tapped address under "data". A launch without it leaves
        // address null and the form empty, which is add mode.
        address = (ShippingAddress) getIntent().getSerializableExtra("data");
        if (address != null) {
            mEtUserName.setText(address.shUserName);
            mEtUserPhone.setText(address.shUserPhone);
            // Only province and city are joined here, so "P" and "C" give the label "PC"; the
            // saved address carries no town or street.
            mTvUserArea.setText(address.shProvince + address.shCity);
            mEtUserAddress.setText(address.shAddressDetial);
            // Only the name is filled in, which is all that submit reads, so an edit can be saved
            // without reopening the picker.
            Province selectedProvince = new Province();
            selectedProvince.name = address.shProvince;
            province = selectedProvince;
            City selectedCity = new City();
            selectedCity.name = address.shCity;
            city = selectedCity;
        }
    }

    /**
     * A new picker is built on every tap.
     */
    private void showAreaDialog() {
        areaDialog = new BottomDialog(this);
        areaDialog.setIndicatorBackgroundColor("#333241");
        areaDialog.setTextSelectedColor(R.color.rgb_333333);
        areaDialog.setTextUnSelectedColor(R.color.rgb_666666);
        // All three listeners point back at this activity, so selection, close and position
        // reports land in the methods below.
        areaDialog.setOnAddressSelectedListener(this);
        areaDialog.setDialogDismisListener(this);
        areaDialog.setSelectorAreaPositionListener(this);
        areaDialog.show();
    }

    @Override
    public void onAddressSelected(Province province, City city,
                  County town, Street street) {
        this.province = province;
        this.city = city;
        this.town = town;
        this.street = street;
        // A missing level counts as empty text: province "P", city "C" and a null town and street
        // give the label "PC".
        String area = (province == null ? "" : province.name) +
                (city == null ? "" : city.name) +
                (town == null ? "" : town.name) +
                (street == null ? "" : street.name);
        provinceName = province == null ? "" : province.name;
        cityName = city == null ? "" : city.name;
        mTvUserArea.setText(area);
        // Closes the picker as soon as it reports a selection, so the user does not have to close
        // it.
        if (areaDialog != null) {
            areaDialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (areaDialog != null) {
            areaDialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int townPosition, int streetPosition) {
        provinceIndex = provincePosition;
        cityIndex = cityPosition;
        townIndex = townPosition;
        streetIndex = streetPosition;
    }

    @OnClick({R.id.tv_user_area, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_area:
                showAreaDialog();
                break;
            case R.id.tv_submit:
                // The area label is the only field checked before sending. It becomes non-empty
                // only in initData's edit branch or in onAddressSelected(), and both of those also set province
                // and city.
                if (TextUtils.isEmpty(mTvUserArea.getText().toString())) {
                    ToastUtils.showShort("请选择地区");
                    return;
                }
                // Name, phone and detail are sent exactly as typed, with no empty or format check.
                Map<String, Object> params = AppUtils.createParams();
                params.put("ShUserName", mEtUserName.getText().toString());
                params.put("ShUserPhone", mEtUserPhone.getText().toString());
                params.put("ShAddressDetial", mEtUserAddress.getText().toString());
                // Every save, new or edited, marks the address as the main one.
                params.put("IsMainAddress", "1");
                params.put("ShProvince", province.name);
                // A missing city is sent as an empty string, while the province name is read
                // directly.
                params.put("ShCity", city == null ? "" : city.name);
                // Both modes use the same update call; this GUID is the only difference between
                // the two requests.
                if (address != null) {
                    params.put("CustomerAddressGUID", address.customerAddressGUID);
                }
                AppApiService.getInstance().updateUserAddress(AddAddressActivity.this, params, new ApiCallback<Void>() {
                    @Override
                    public Void onSuccess(Void result) {
                        // 11109: refresh the address list
                        EventBusUtils.post(new MessageEvent(11109));
                        // The screen closes only in the success callback.
                        finish();
                        return null;
                    }
                });
                break;
        }
    }
}
