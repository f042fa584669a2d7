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
import com.smarttop.library.a.d_2;
import com.smarttop.library.widget.a_2;
import com.smarttop.library.widget.b_2;
import com.smarttop.library.widget.c_2;
import com.xsl.cloud.pay.R;

import java.util.Map;

/**
 * Describe:添加收货地址
 */
public class AddAddressActivity extends BaseActivity implements a_2.d_2, a_2.k, c_2 {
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

    private b_2 areaDialog;
    /**
     * The picker reports these positions through b(), one for each of the four levels.
     */
    private int provinceIndex, cityIndex, townIndex, streetIndex;
    /**
     * These hold the selected area parts. In edit mode initData fills only province and city, and
     * only with names. town and street stay null until the picker reports a choice.
     */
    private com.smarttop.library.a.c_2 province;
    private com.smarttop.library.a.a_2 city;
    private com.smarttop.library.a.b_2 town;
    private d_2 street;
    private String provinceName, cityName;
    private ShippingAddress address;

    @Override
    public int getLayoutId2() {
        return R.layout.a_activity_add_address;
    }

    @Override
    public void initData(Bundle bundle) {
        setToolbarStyle(0);
        setToolbarTitle("添加地址");
        // This screen handles both add and edit. A ShippingAddress under "data" switches it to
        // edit mode, and its GUID is then sent on submit.
        address = (ShippingAddress) getIntent().getSerializableExtra("data");
        if (address != null) {
            mEtUserName.setText(address.shUserName);
            mEtUserPhone.setText(address.shUserPhone);
            // Province and city are joined with no separator. For example, "A" + "B" shows "AB".
            mTvUserArea.setText(address.shProvince + address.shCity);
            mEtUserAddress.setText(address.shAddressDetial);
            // These objects hold only the saved names, so submit can read province.name and
            // city.name without the picker being opened again.
            com.smarttop.library.a.c_2 selectedProvince = new com.smarttop.library.a.c_2();
            selectedProvince.name = address.shProvince;
            province = selectedProvince;
            com.smarttop.library.a.a_2 selectedCity = new com.smarttop.library.a.a_2();
            selectedCity.name = address.shCity;
            city = selectedCity;
        }
    }

    /**
     * A new picker is built on every tap. The casts pick which b() overload registers each
     * callback interface.
     */
    private void showAreaDialog() {
        areaDialog = new b_2(this);
        areaDialog.bb("#333241");
        areaDialog.cV(R.color.rgb_333333);
        areaDialog.cW(R.color.rgb_666666);
        areaDialog.a(this);
        areaDialog.b((a_2.d_2) this);
        areaDialog.b((a_2.k) this);
        areaDialog.show();
    }

    /**
     * This is the picker result. Every non-null level is added to the label, but submit sends only
     * the province and city names.
     */
    @Override
    public void a(com.smarttop.library.a.c_2 province, com.smarttop.library.a.a_2 city,
                  com.smarttop.library.a.b_2 town, d_2 street) {
        this.province = province;
        this.city = city;
        this.town = town;
        this.street = street;
        String area = (province == null ? "" : province.name) +
                (city == null ? "" : city.name) +
                (town == null ? "" : town.name) +
                (street == null ? "" : street.name);
        provinceName = this.province.name;
        cityName = this.city.name;
        mTvUserArea.setText(area);
        if (areaDialog != null) {
            areaDialog.dismiss();
        }
    }

    /**
     * This is the picker's dismiss callback. The null check covers a call made before
     * showAreaDialog has ever run.
     */
    @Override
    public void dz() {
        if (areaDialog != null) {
            areaDialog.dismiss();
        }
    }

    @Override
    public void b(int provincePosition, int cityPosition, int townPosition, int streetPosition) {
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
                // only in initData's edit branch or in a(), and both of those also set province
                // and city.
                if (TextUtils.isEmpty(mTvUserArea.getText().toString())) {
                    ToastUtils.e("请选择地区");
                    return;
                }
                Map<String, Object> map1 = AppUtils.createParams();
                map1.put("ShUserName", mEtUserName.getText().toString());
                map1.put("ShUserPhone", mEtUserPhone.getText().toString());
                map1.put("ShAddressDetial", mEtUserAddress.getText().toString());
                // Every saved address is sent with IsMainAddress "1".
                map1.put("IsMainAddress", "1");
                map1.put("ShProvince", province.name);
                map1.put("ShCity", city.name);
                // The existing GUID is included only in edit mode.
                if (address != null) {
                    map1.put("CustomerAddressGUID", address.customerAddressGUID);
                }
                // The event is posted before finish(), so the list screen, which is subscribed,
                // reloads.
                AppApiService.getInstance().updateUserAddress(AddAddressActivity.this, map1, new ApiCallback<Void>() {
                    @Override
                    public Void onSuccess(Void result) {
                        // 11109: refresh the address list
                        EventBusUtils.post(new MessageEvent(11109));
                        finish();
                        return null;
                    }
                });
                break;
        }
    }
}
