/*
 * Lets the user publish a new product or edit an existing one: name, description, price, stock, a
 * main image and a detail image. Each image tile opens a single-image picker with its own request
 * code, and onActivityResult stores the pick and previews it in that tile. In add mode submit
 * requires both images and calls addShoppingInfo. In edit mode it sends the commodity GUID and an
 * empty string for any image not picked again, calls editShoppingInfo, and posts event 11108
 * before closing.
 */
package com.android.com.newqz.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.Commodity;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 发布商品
 */
public class PublishStoreActivity extends BaseActivity {

    @BindView(R.id.iv_store_1)
    ImageView mIvStore1;
    @BindView(R.id.tv_store_2)
    ImageView mIvStore2;
    private Intent mIntent;
    /**
     * Main image pick; null until the picker returns for request 1110.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Detail image pick; null until the picker returns for request 1112.
     */
    private ArrayList<ImageItem> detailImages;
    @BindView(R.id.tv_text_1_num)
    TextView mTvText1Num;
    @BindView(R.id.et_text_1)
    EditText mEtText1;
    @BindView(R.id.tv_text_2_num)
    TextView mTvText2Num;
    @BindView(R.id.et_text_2)
    EditText mEtText2;
    @BindView(R.id.et_text_3)
    EditText mEtText3;
    @BindView(R.id.et_text_4)
    EditText mEtText4;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * 1 loads the commodity from the "data" extra for editing; 0 publishes a new one.
     */
    private int mType;
    private Commodity editingCommodity;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_publish_store;
    }


    @Override
    public void initEvent() {
        super.initEvent();
        mEtText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter against 40; the text length is not limited here.
                mTvText1Num.setText(s.toString().length() + "/40");
            }
        });
        mEtText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvText2Num.setText(s.toString().length() + "/200");
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("发布商品");
        mType = getIntent().getIntExtra("type", 0);
        // The counters are set directly after filling the fields rather than left to the watchers.
        // The images are loaded from their stored URLs as previews only and are not sent again
        // unless picked again.
        if (mType == 1) {
            editingCommodity = (Commodity) getIntent().getSerializableExtra("data");
            mEtText1.setText(editingCommodity.commodityName);
            mTvText1Num.setText(mEtText1.getText().toString().length() + "/40");
            mEtText2.setText(editingCommodity.commodityRemark);
            mTvText2Num.setText(mEtText2.getText().toString().length() + "/200");
            mEtText3.setText(editingCommodity.commodityPrice);
            mEtText4.setText(editingCommodity.stock);
            ImageLoader.loadImage(this, editingCommodity.commodityUrl, mIvStore1);
            ImageLoader.loadImage(this, editingCommodity.commodityDetialUrl, mIvStore2);
        }
    }

    @OnClick({R.id.iv_store_1, R.id.tv_store_2, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both tiles use the same picker setup; request codes 1110 and 1112 tell
            // onActivityResult which image to replace.
            case R.id.iv_store_1:
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(false);
                mIntent = new Intent(PublishStoreActivity.this, ImageGridActivity.class);
                startActivityForResult(mIntent, 1110);
                break;
            case R.id.tv_store_2:
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(false);
                mIntent = new Intent(PublishStoreActivity.this, ImageGridActivity.class);
                startActivityForResult(mIntent, 1112);
                break;
            case R.id.tv_submit:
                if (mType == 0) {
                    // In add mode both images are required; if either is missing a toast is shown
                    // and nothing is sent.
                    if (this.selectedImages == null) {
                        ToastUtils.showShort("请上传商品图");
                        break;
                    }
                    if (this.detailImages == null) {
                        ToastUtils.showShort("请上传详情图");
                        break;
                    }

                    Map<String, Object> params = AppUtils.createParams();
                    // Only the first picked item is used, since single mode picks one; its file is
                    // sent Base64-encoded.
                    params.put("CommodityUrl", AppUtils.encodeFileToBase64(this.selectedImages.get(0).path));
                    params.put("CommodityName", mEtText1.getText().toString());
                    params.put("CommodityPrice", mEtText3.getText().toString());
                    params.put("CommodityRemark", mEtText2.getText().toString());
                    params.put("CommodityDetialUrl", AppUtils.encodeFileToBase64(this.detailImages.get(0).path));
                    params.put("Stock", mEtText4.getText().toString());

                    AppApiService.getInstance().addShoppingInfo(this,
                            params, new ApiCallback<Void>() {
                                @Override
                                public Void onSuccess(Void data) {
                                    finish();
                                    return null;
                                }
                            });
                } else {
                    Map<String, Object> params = AppUtils.createParams();
                    // In edit mode an image that was not picked again is sent as an empty string.
                    params.put("CommodityUrl", selectedImages == null ? "" : AppUtils.encodeFileToBase64(this.selectedImages.get(0).path));
                    params.put("CommodityName", mEtText1.getText().toString());
                    params.put("CommodityPrice", mEtText3.getText().toString());
                    params.put("CommodityGUID", editingCommodity.commodityGUID);
                    params.put("CommodityRemark", mEtText2.getText().toString());
                    params.put("CommodityDetialUrl", detailImages == null ? "" : AppUtils.encodeFileToBase64(this.detailImages.get(0).path));
                    params.put("Stock", mEtText4.getText().toString());

                    AppApiService.getInstance().editShoppingInfo(this,
                            params, new ApiCallback<Void>() {
                                @Override
                                public Void onSuccess(Void data) {
                                    // After a successful edit, event 11108 is posted on the event
                                    // bus before this screen closes.
                                    EventBusUtils.post(new MessageEvent(11108));
                                    finish();
                                    return null;
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code other than the picker's items code, such as a cancel, leaves both images
        // unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1110) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ImageLoader.loadImage(this, selectedImages.get(0).path, mIvStore1);
            } else if (data != null && requestCode == 1112) {
                detailImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ImageLoader.loadImage(this, detailImages.get(0).path, mIvStore2);
            }
        }
    }
}
