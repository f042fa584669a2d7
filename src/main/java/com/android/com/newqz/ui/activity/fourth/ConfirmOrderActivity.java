/*
 * Confirms the purchase of one goods item. initData shows the item passed under "data", and
 * loadAddress fetches the user's addresses on the first load and again each time the screen comes
 * back. The submit button asks for the pay password in a popup, then calls buyCommodity with the
 * item, the chosen address and the password. The address field is shared state: each reload
 * replaces it, and onClick refuses to open the popup while it is null. A successful purchase posts
 * event 11110 and finishes the screen.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.widget.dialog.PayPswDialog;
import com.android.com.trade.model.CommodityItem;
import com.android.com.trade.model.ShippingAddress;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

/**
 * 确认订单: the goods from StoreDeatilsActivity ("data"), sent to the default address (else the
 * first one); the address block opens the address list. The pay password buys it (BuyCommdity),
 * then 11110 closes the goods' details and this screen.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    private CommodityItem commodity;
    /**
     * The address the order ships to; it is null until loadAddress finds one, and stays null when
     * the user has none.
     */
    private ShippingAddress address;
    private TextView mTvUser;
    private TextView mTvAddress;
    /**
     * Kept in a field so the buy callback can dismiss this popup after a successful purchase.
     */
    private PayPswDialog payDialog;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_confirm_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("确认订单");
        commodity = (CommodityItem) getIntent().getSerializableExtra("data");
        mTvUser = findViewById(R.id.tv_user);
        mTvAddress = findViewById(R.id.tv_address);
        ImageLoader.loadImage(this, commodity.commodityUrl, (ImageView) findViewById(R.id.iv_pic));
        ((TextView) findViewById(R.id.tv_title)).setText(commodity.commodityName);
        // SpanUtils applies setFontSize to the text appended just before it, so only "金积分" is 13dp
        // and the price keeps the view's own size.
        SpanUtils.with((TextView) findViewById(R.id.tv_price)).append("金积分")
                .setFontSize(AppUtils.dip2px(this, 13)).append(commodity.commodityPrice).create();
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void loadData2() {
        super.loadData2();
        loadAddress();
    }

    /** Back from the address list, which may have added or changed addresses. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadAddress();
    }

    private void loadAddress() {
        AppApiService.getInstance().getUserAddress(this, new ApiCallback<List<ShippingAddress>>() {
            @Override
            public Void onSuccess(List<ShippingAddress> result) {
                // Cleared first so an address deleted in the address list does not survive from an
                // earlier load.
                address = null;
                if (result != null) {
                    for (ShippingAddress item : result) {
                        // The first entry is the fallback; a later entry with a non-zero
                        // isMainAddress replaces it and ends the scan. For [A(0), B(1), C(1)] the
                        // result is B; for [A(null), B(0)] it is A.
                        if (address == null) address = item;
                        if (item.isMainAddress != null && item.isMainAddress != 0) {
                            address = item;
                            break;
                        }
                    }
                }
                // A null or empty list prompts for an address and clears the second line, so no
                // earlier address stays on screen.
                if (address == null) {
                    mTvUser.setText("请选择收货地址");
                    mTvAddress.setText("");
                } else {
                    mTvUser.setText(address.shUserName + "   " + address.shUserPhone);
                    mTvAddress.setText(address.shProvince + address.shCity + address.shAddressDetial);
                }
                return null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The address row opens the address list; onRestart reloads the addresses when the user
        // returns from it.
        if (v.getId() == R.id.ll_address) {
            ActivityUtils.startActivity(this, AddressListActivity.class);
            return;
        }
        // Every other click comes from the submit button, which needs an address before the
        // password is asked.
        if (address == null) {
            ToastUtils.showShort("请选择收货地址");
            return;
        }
        // A new popup is built on each click, and the purchase request is sent only once the
        // password entry completes.
        payDialog = new PayPswDialog(this, new PayPswDialog.OnPswInputListener() {
            @Override
            public void onPswComplete(String psw) {
                Map<String, Object> params = AppUtils.createParams();
                params.put("CommodityGUID", commodity.commodityGUID);
                params.put("CustomerAddressGUID", address.customerAddressGUID);
                params.put("OrderPassword", psw);
                AppApiService.getInstance().buyCommodity(ConfirmOrderActivity.this, params, new ApiCallback<Void>() {
                    @Override
                    public Void onSuccess(Void data) {
                        payDialog.dismiss();
                        ToastUtils.showShort("购买成功");
                        // Posted before finish, so subscribers on the event bus receive code 11110
                        // while this screen is still closing.
                        EventBusUtils.post(new MessageEvent(11110));
                        finish();
                        return null;
                    }
                });
            }
        });
        new XPopup.Builder(this).asCustom(payDialog).show();
    }
}
