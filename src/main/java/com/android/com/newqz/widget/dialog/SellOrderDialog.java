/*
 * Shows a confirmation popup for selling into a purchase order. It displays the order's unit
 * price, its remaining quantity, a total built from those two and the user's tradable balance.
 * Submitting with a six-character trade password sends a sell request for the whole remaining
 * quantity. The listener and dismiss run only inside the request's success callback, and the close
 * icon dismisses without sending anything.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.DecimalUtils;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.PurchaseQuote;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.xsl.cloud.pay.R;

import java.util.Map;

import rokudol.com.pswtext.PswText;

/**
 * 出售订单确定弹窗
 */
public class SellOrderDialog extends CenterPopupView {
    /**
     * These annotated fields are filled by SellOrderDialog_ViewBinding. onCreate does not read
     * them; it looks up the same ids again into local variables.
     */
    @BindView(R.id.tv_text_1)
    TextView mTvText1;
    @BindView(R.id.tv_text_2)
    TextView mTvText2;
    @BindView(R.id.pt_edittext)
    PswText mPtEdittext;
    @BindView(R.id.tv_text_3)
    TextView mTvText3;
    @BindView(R.id.tv_text_4)
    TextView mTvText4;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    private PurchaseQuote.PurchaseItem orderInfo;

    private OrderConfirmListener listener;

    public SellOrderDialog(@NonNull Context context, PurchaseQuote.PurchaseItem orderInfo,OrderConfirmListener listener) {
        super(context);
        this.orderInfo=orderInfo;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvText1 = findViewById(R.id.tv_text_1);
        TextView tvText2 = findViewById(R.id.tv_text_2);
        TextView tvText3 = findViewById(R.id.tv_text_3);
        TextView tvText4 = findViewById(R.id.tv_text_4);
        PswText mPtEdittext = findViewById(R.id.pt_edittext);
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        // The profile is dereferenced below without a null check, so a stored user is required
        // before this popup opens.
        UserProfile userProfile= AppUtils.getUserInfo();
        tvText1.setText(orderInfo.purchaseUnitPrice);
        tvText2.setText(orderInfo.surplusQuantityNumber);
        // The total comes from DecimalUtils.multiplyString applied to the price and quantity
        // strings with 2 as its last argument. Only the appended number gets the pink colour,
        // because setForegroundColor styles the span just appended.
        SpanUtils.with(tvText4).append("总价").append(DecimalUtils.multiplyString(orderInfo.purchaseUnitPrice,orderInfo.surplusQuantityNumber,2)).setForegroundColor(ContextCompat.getColor(getContext(),R.color.rgb_F14B96)).create();
        SpanUtils.with(tvText3).append("可交易趣币").append(userProfile.getQbNumber()).setForegroundColor(ContextCompat.getColor(getContext(),R.color.rgb_F14B96)).create();

        // The watcher does nothing; the password is read only when submit is pressed.
        mPtEdittext.setTextWatcher(new PswText.TextWatcher(){
            @Override
            public void textChanged(String s, boolean b) {

            }

        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // A request is sent only with exactly six password characters. Otherwise the prompt
            // goes to ToastUtils.showShort and nothing is sent.
            if (mPtEdittext.getPsw().length()==6){
                Map<String,Object> params= AppUtils.createParams();
                params.put("PurchaseGUID", SellOrderDialog.this.orderInfo.purchaseGuid);//购买订单编号
                // The sold amount is always the order's full remaining quantity, because there is
                // no field for a partial amount.
                params.put("PurchaseNumber", SellOrderDialog.this.orderInfo.surplusQuantityNumber);//数量
                params.put("OrderPassword", mPtEdittext.getPsw());//交易密码
                // The call returns before the response arrives. Only onSuccess is overridden, so
                // on any other outcome the popup stays open.
                AppApiService.getInstance().submitSellOrder(getContext(), params, new ApiCallback<Void>() {
                    @Override
                    public Void onSuccess(Void obj) {
                        listener.onClick();
                        dismiss();
                        return null;
                    }
                });


                // Clearing runs right after the request is sent, without waiting for its result,
                // so a retry always needs the password typed again.
                mPtEdittext.clearPsw();
            }else{
                ToastUtils.showShort("请输入交易密码");
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sell_order;
    }

    /**
     * 订单确认接口
     */
    public interface OrderConfirmListener {
        /**
         * Called after a successful sell request, just before the popup closes.
         */
        void onClick();

    }
}
