/*
 * Shows one exchange order fetched by its GUID and offers the actions allowed for that order's
 * side and status. initData reads the GUID, and loadData2 requests the detail and stores it in
 * orderDetail. It then hides every optional header, button and image, and shows only the set that
 * matches orderType (0 is the buy side, anything else the sell side) and status (0, 1, or any
 * other value). onClick does nothing until orderDetail is set, and each server action calls
 * loadData2 again on success so the layout follows the new status. The payment-proof image is
 * picked with request code 1110 and held in selectedImages until it is uploaded, and a single
 * CountDownTimer is replaced by startCountdown and cancelled in onDestroy.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.TradeRecord;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.widget.PopupImageLoader;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.Map;

public class ExchangeDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_head_type)
    TextView mTvHeadType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_time_name)
    TextView mTvTimeName;
    @BindView(R.id.tv_head_content)
    LinearLayout mTvHeadContent;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_left_text_1)
    TextView mTvLeftText1;
    @BindView(R.id.tv_right_text_1)
    TextView mTvRightText1;
    @BindView(R.id.tv_left_text_2)
    TextView mTvLeftText2;
    @BindView(R.id.tv_right_text_2)
    TextView mTvRightText2;
    @BindView(R.id.tv_type_hint)
    TextView mTvTypeHint;
    @BindView(R.id.iv_up_img)
    ImageView mIvUpImg;
    @BindView(R.id.tv_btn_1)
    TextView mTvBtn1;
    @BindView(R.id.tv_btn_2)
    TextView mTvBtn2;
    @BindView(R.id.iv_img_details)
    ImageView mIvImgDetails;
    /**
     * GUID of the displayed order, read once in initData and sent as PurchaseSaleOrderGUID with
     * every request on this screen.
     */
    private String orderGuid;
    private Intent mIntent;
    /**
     * Picker result, null until the user picks an image; only the first item is ever used, and the
     * upload button refuses to submit while this is null.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * At most one timer writes mTvTime at a time, because startCountdown cancels the previous
     * timer before creating a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last loaded detail, null until the first successful load so onClick ignores early taps; each
     * reload replaces it, and onClick decides its actions from this snapshot.
     */
    private TradeRecord orderDetail;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("订单详情");
        orderGuid = getIntent().getStringExtra("PurchaseSaleOrderGUID");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        Map<String, Object> params = AppUtils.createParams();
        params.put("PurchaseSaleOrderGUID", orderGuid);
        AppApiService.getInstance().getPurSaleOrderDetail(this, params, new ApiCallback<TradeRecord>() {
            @Override
            public Void onSuccess(TradeRecord data) {
                // Kept so onClick works from the same orderType, status and isCheat that chose the
                // visible views.
                ExchangeDetailsActivity.this.orderDetail = data;
                // Three right-hand rows (unit price, quantity, creation time) that line up with
                // the three labels written into mTvLeftText1 below.
                SpanUtils.with(mTvRightText1)
                        .appendLine(data.unitPrice)
                        .appendLine(data.tradeNumber)
                        .append(data.createDate)
                        .create();

                mTvTotalPrice.setText(data.tradeAmt);

                // Every optional view is hidden first because the branches below only turn views
                // on; without this, a reload after a status change would leave views from the old
                // state visible.
                mTvHeadType.setVisibility(View.GONE);
                mTvHeadContent.setVisibility(View.GONE);
                mTvBtn1.setVisibility(View.GONE);
                mTvBtn2.setVisibility(View.GONE);
                mIvUpImg.setVisibility(View.GONE);
                mIvImgDetails.setVisibility(View.GONE);

                // Buy side (labels read buy price, quantity and time); the right column shows the
                // payee's Alipay account, a tap-to-view link for the payment code, and the
                // seller's phone.
                if (data.orderType == 0) {
                    mTvTypeHint.setText("转账信息");
                    SpanUtils.with(mTvLeftText1)
                            .appendLine("买入单价")
                            .appendLine("买入数量")
                            .append("买入时间")
                            .create();
                    SpanUtils.with(mTvLeftText2)
                            .appendLine("支付宝账号")
                            .append("支付宝收款码")
                            .append("卖方电话")
                            .create();
                    SpanUtils.with(mTvRightText2)
                            .appendLine(data.alipay)
                            .append("点击查看")
                            .append(data.sellUserCode)
                            .create();
                    // Buyer still has to pay: the pay countdown, the upload placeholder and the
                    // "upload payment proof" button are shown.
                    if (data.status == 0) {
                        mTvHeadContent.setVisibility(View.VISIBLE);
                        startCountdown(data.countTime);
                        mTvTimeName.setText("打款倒计时");
                        mIvUpImg.setVisibility(View.VISIBLE);
                        mTvBtn1.setVisibility(View.VISIBLE);
                        mTvBtn1.setText("上传打款凭证");
                    } else if (data.status == 1) {
                        mTvHeadType.setVisibility(View.VISIBLE);
                        mTvHeadType.setText("等待确认收款");
                        mIvImgDetails.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageFromObject(ExchangeDetailsActivity.this, data.payPic, mIvImgDetails);
                    } else {
                        mTvHeadType.setVisibility(View.VISIBLE);
                        mTvHeadType.setText("已完成");
                        mIvImgDetails.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageFromObject(ExchangeDetailsActivity.this, data.payPic, mIvImgDetails);
                    }
                    //卖方
                } else {
                    mTvTypeHint.setText("买方信息");
                    SpanUtils.with(mTvLeftText1)
                            .appendLine("卖出单价")
                            .appendLine("卖出数量")
                            .append("卖出时间")
                            .create();
                    SpanUtils.with(mTvLeftText2)
                            .appendLine("买方姓名")
                            .append("买方电话")
                            .create();
                    SpanUtils.with(mTvRightText2)
                            .appendLine(data.buyUserName)
                            .append(data.buyUserCode)
                            .create();
                    // Sell side while the buyer has not yet paid: only the "awaiting payment"
                    // header is shown.
                    if (data.status == 0) {
                        mTvHeadType.setVisibility(View.VISIBLE);
                        mTvHeadType.setText("等待打款");
                    } else if (data.status == 1) {
                        mTvHeadContent.setVisibility(View.VISIBLE);
                        startCountdown(data.countTime);
                        mTvTimeName.setText("收款倒计时");
                        mIvImgDetails.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageFromObject(ExchangeDetailsActivity.this, data.payPic, mIvImgDetails);
                        mTvBtn1.setText("确认收款");
                        // isCheat 0 means not reported yet, so both confirm and report are shown;
                        // once reported, only "cancel report" is shown and confirm stays hidden.
                        if (data.isCheat == 0) {
                            mTvBtn2.setText("举报");
                            mTvBtn1.setVisibility(View.VISIBLE);
                            mTvBtn2.setVisibility(View.VISIBLE);
                        } else {
                            mTvBtn2.setText("撤销举报");
                            mTvBtn1.setVisibility(View.GONE);
                            mTvBtn2.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mTvHeadType.setVisibility(View.VISIBLE);
                        mTvHeadType.setText("已完成");
                        mIvImgDetails.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageFromObject(ExchangeDetailsActivity.this, data.payPic, mIvImgDetails);
                    }
                }


                // ApiCallback's onSuccess returns Void, so null is the only value it can return.
                return null;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_exchange_details;
    }

    @OnClick({R.id.tv_right_text_2, R.id.iv_up_img, R.id.iv_img_details, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onClick(View view) {
        // Taps before the first successful load are ignored, since every branch reads orderDetail.
        if (orderDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_right_text_2:
                //买方
                if (orderDetail.orderType == 0) {
                    new XPopup.Builder(this)
                            .asImageViewer(new ImageView(this), orderDetail.alipayPic, new PopupImageLoader())
                            .show();
                }
                break;
            case R.id.iv_up_img:
                // Single image without cropping; the choice comes back through onActivityResult
                // under request code 1110.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(false);
                mIntent = new Intent(ExchangeDetailsActivity.this, ImageGridActivity.class);
                startActivityForResult(mIntent, 1110);
                break;
            case R.id.iv_img_details:
                //买方待打款时重新选择凭证图片，否则查看大图
                if (orderDetail.orderType == 0 && orderDetail.status == 0) {
                    ImagePicker.getInstance().setMultiMode(false);
                    ImagePicker.getInstance().setCrop(false);
                    mIntent = new Intent(ExchangeDetailsActivity.this, ImageGridActivity.class);
                    startActivityForResult(mIntent, 1110);
                } else {
                    new XPopup.Builder(this)
                            .asImageViewer(mIvImgDetails, orderDetail.payPic, new PopupImageLoader())
                            .show();
                }
                break;
            case R.id.tv_btn_1:
                // The same button means "upload proof" for buy side status 0 and "confirm receipt"
                // for sell side status 1; any other combination does nothing.
                if (orderDetail.orderType == 0 && orderDetail.status == 0) {
                    if (selectedImages == null) {
                        ToastUtils.showShort("请上传后提交");
                        return;
                    }
                    Map<String, Object> params = AppUtils.createParams();
                    params.put("PurchaseSaleOrderGUID", orderGuid);
                    // Only the first picked file is sent, Base64-encoded in the PayPic field.
                    params.put("PayPic", AppUtils.encodeFileToBase64(selectedImages.get(0).path));
                    AppApiService.getInstance().uploadExchangePayPic(this, params, new ApiCallback<Void>() {
                        @Override
                        public Void onSuccess(Void data) {
                            onActionDone(data);
                            return null;
                        }

                        // Reloading after success moves the order to its next status, which
                        // changes the layout.
                        public Void onActionDone(Void data) {
                            loadData2();
                            return null;
                        }
                    });
                } else if (orderDetail.orderType == 1 && orderDetail.status == 1) {
                    Map<String, Object> params = AppUtils.createParams();
                    params.put("PurchaseSaleOrderGUID", orderGuid);
                    AppApiService.getInstance().confirmExchangeReceive(this, params, new ApiCallback<Void>() {
                        @Override
                        public Void onSuccess(Void data) {
                            onActionDone(data);
                            return null;
                        }

                        public Void onActionDone(Void data) {
                            loadData2();
                            return null;
                        }
                    });
                }

                break;
            case R.id.tv_btn_2:
                // This button is made visible only for sell side status 1, and isCheat decides
                // between reporting and cancelling a report.
                Map<String, Object> params = AppUtils.createParams();
                params.put("PurchaseSaleOrderGUID", orderGuid);
                if (orderDetail.isCheat == 0) {
                    AppApiService.getInstance().reportCheat(this, params, new ApiCallback<Void>() {
                        @Override
                        public Void onSuccess(Void data) {
                            onActionDone(data);
                            return null;
                        }

                        public Void onActionDone(Void data) {
                            loadData2();
                            return null;
                        }
                    });
                } else {
                    AppApiService.getInstance().cancelReportCheat(this, params, new ApiCallback<Void>() {
                        @Override
                        public Void onSuccess(Void data) {
                            onActionDone(data);
                            return null;
                        }

                        public Void onActionDone(Void data) {
                            loadData2();
                            return null;
                        }
                    });
                }


                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1110) {
                // The list is kept for the upload, and the placeholder is swapped for a preview of
                // the first image.
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                mIvUpImg.setVisibility(View.GONE);
                mIvImgDetails.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(ExchangeDetailsActivity.this, selectedImages.get(0).path, mIvImgDetails);
            }
        }
    }

    /**
     * interval is in seconds; a value of zero or less cancels any running timer and shows zeros at
     * once instead of starting a new one.
     */
    private void startCountdown(int interval) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (interval > 0) {
            // For example, interval 90 counts down 90000 ms, ticking every 1000 ms.
            countDownTimer = new CountDownTimer(interval * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips the text update while the activity is finishing.
                    if (!isFinishing()) {
                        // Drops whole days by keeping only the remainder of one day, then splits
                        // out hours, minutes and seconds; 90061000 ms becomes 3661000, then 1 h, 1
                        // min, 1 s, shown as "1:1:1".
                        long ms = millisUntilFinished - millisUntilFinished / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000);
                        long hours = ms / (60 * 60 * 1000);
                        ms = ms - hours * (60 * 60 * 1000);
                        long minutes = ms / (60 * 1000);
                        ms = ms - minutes * (60 * 1000);
                        long seconds = ms / 1000;
                        // The binder's unbind sets mTvTime to null.
                        if (mTvTime != null) {
                            mTvTime.setText(hours + ":" + minutes + ":" + seconds);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Same null guard as in onTick, since this callback can also fire after
                    // unbinding.
                    if (mTvTime != null) {
                        mTvTime.setText("00:00:00");
                    }
                }
            };
            countDownTimer.start();//开始计时
        } else {
            if (mTvTime != null) {
                mTvTime.setText("00:00:00");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that no more tick or finish callbacks run after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
