/*
 * Lets the user place an order at the server's current unit price. loadData2 shows a zero
 * placeholder and asks getOrderIndex for the summary, which fills the totals, the price and a
 * scrolling list. Until the summary arrives, goodsInfo is null and both the amount watcher and
 * submit do nothing. Typing an amount recomputes the available figure from that price. Submit
 * sends the amount, the price and the password through qdOrder and closes on success, and the
 * toolbar subtitle opens the order list.
 */
package com.android.com.newqz.ui.activity.five;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.DecimalUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.PurchaseSummary;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.MarqueeAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.stx.xmarqueeview.XMarqueeView;
import com.xsl.cloud.pay.R;

import java.util.Map;

public class RG2Activity extends BaseActivity {
    @BindView(R.id.tv_text_1)
    TextView mTvText1;
    @BindView(R.id.tv_text_2)
    TextView mTvText2;

    @BindView(R.id.et_text_3)
    EditText mEtText3;
    @BindView(R.id.tv_text_4)
    TextView mTvText4;

    @BindView(R.id.et_text_5)
    EditText mEtText5;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.xm_flipper)
    XMarqueeView mXmFlipper;

    /**
     * Null until getOrderIndex answers; it supplies the unit price that both the watcher and the
     * order use.
     */
    private PurchaseSummary goodsInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("认购");

        setToolbarSubtitle("认购订单");
        // The subtitle's view id is toolbar_subtitle, one of the ids that onClick handles.
        showToolbarSubtitle().setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_rg2;
    }

    @Override
    public void loadData2() {
        super.loadData2();

        // This 0 placeholder stays until getOrderIndex answers, because afterTextChanged does
        // nothing while goodsInfo is null.
        SpanUtils.with(mTvText4)
                .append("可认购")
                .append("0")
                .append("金积分").create();

        AppApiService.getInstance().getOrderIndex(this, new ApiCallback<PurchaseSummary>() {
            @Override
            public Void onSuccess(PurchaseSummary data) {
                // The answer can arrive after the screen is destroyed and its views unbound.
                if (isDestroyed()) return null;
                goodsInfo = data;

                mTvText1.setText(data.purTotal);
                mTvText2.setText(data.qbPrice);

                // RG2Activity.this is needed because a plain this here would be the callback.
                mXmFlipper.setAdapter(new MarqueeAdapter(RG2Activity.this, goodsInfo.orderIndexList));


                return null;
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mEtText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Edits made before the summary arrives are ignored, so the label keeps its zero
                // until the next edit after loading.
                if (goodsInfo == null) return;

                if (TextUtils.isEmpty(text.toString())) {
                    SpanUtils.with(mTvText4)
                            .append("可认购")
                            .append("0")
                            .append("金积分").create();
                } else {
                    try {
                        // Divides the typed amount by qbPrice to two decimals, so 100 at a price
                        // of 4 gives 25. Any exception from the division is printed, and the label
                        // keeps its previous text.
                        SpanUtils.with(mTvText4)
                                .append("可认购")
                                .append(DecimalUtils.divideString(mEtText3.getText().toString(), goodsInfo.qbPrice, 2))
                                .append("金积分").create();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @OnClick({R.id.toolbar_subtitle, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_subtitle:
                ActivityUtils.startActivity(RG2Activity.this, RGListActivty.class);

                break;

            case R.id.tv_submit:
                // Submit is ignored until the summary has loaded, since the price comes from it.
                if (goodsInfo == null) return;

                Map<String, Object> qdParams = AppUtils.createParams();
                // The amount and password are sent exactly as typed, and the price is the one
                // loaded with the summary.
                qdParams.put("OrderCount", mEtText3.getText().toString());
                qdParams.put("Price", goodsInfo.qbPrice);
                qdParams.put("OrderPassword", mEtText5.getText().toString());
                AppApiService.getInstance().qdOrder(this, qdParams, new ApiCallback<Void>() {
                    @Override
                    public Void onSuccess(Void data) {

                        // The order screen closes only after qdOrder reports success.
                        RG2Activity.this.finish();

                        return null;
                    }
                });

                break;
        }
    }

}
