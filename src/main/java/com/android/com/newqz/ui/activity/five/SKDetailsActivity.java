/*
 * Edits part of the user's profile: an account name, an address, a picture and the order password,
 * which are sent together to the profile update service. loadData2 fills the form from the cached
 * user profile. Tapping the image opens a single-image picker whose result replaces the preview.
 * Submit sends the form, then fetches the profile again, caches it, closes the screen and posts a
 * MessageEvent. Clicks do nothing until loadData2 has set userInfo.
 */
package com.android.com.newqz.ui.activity.five;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.utils.MessageEvent;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.Map;

public class SKDetailsActivity extends BaseActivity {
    
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_add_img)
    ImageView mIvAddImg;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    
    /**
     * Null until an image is picked; on submit, null means the stored picture is kept, and an
     * empty string is sent in its place.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Cached profile read in loadData2; onClick returns early while it is null.
     */
    private UserProfile userInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("收款资料");
    }
    
    @Override
    public void loadData2() {
        super.loadData2();
        userInfo = AppUtils.getUserInfo();
        // The form is prefilled only when the profile already has a picture; otherwise the name
        // and address stay empty as well.
        if(!TextUtils.isEmpty(userInfo.getAlipayPic())){
            ImageLoader.loadImage(this,userInfo.getAlipayPic(),mIvAddImg);
            mEtName.setText(userInfo.getAlipay());
            mEtAddress.setText(userInfo.getTbAddress());
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.a_activity_sk_details;
    }
    
    @OnClick({R.id.iv_add_img,R.id.tv_submit})
    public void onClick(View v) {
        if(userInfo == null) return;
        switch (v.getId()) {
            case R.id.iv_add_img:
                // Single selection without cropping, so the result list holds one item and index 0
                // is the picked image.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(false);
                Intent intent = new Intent(this, ImageGridActivity.class);
                // The request code 1110 is checked again in onActivityResult to pick out this
                // picker's result.
                startActivityForResult(intent, 1110);
                break;
            case R.id.tv_submit:
                // Submit needs either a stored picture or a new one; for example, a stored picture
                // with no new pick passes and sends an empty AlipayPic.
                if(TextUtils.isEmpty(userInfo.getAlipayPic()) && selectedImages == null){
                    ToastUtils.showShort("请上传图片");
                    return;
                }
                Map<String,Object> map = AppUtils.createParams();
                // Only the first picked image is read from disk and sent as Base64 text.
                map.put("AlipayPic",selectedImages == null ? "" : AppUtils.encodeFileToBase64(selectedImages.get(0).path));
                map.put("Alipay",mEtName.getText().toString());
                map.put("OrderPassword",mEtPsw.getText().toString());
                map.put("TbAddress",mEtAddress.getText().toString());
                map.put("sType","3");
                AppApiService.getInstance().updateUserPersonInfo(this ,map,new ApiCallback<Void>() {
                    @Override
                    public Void onSuccess(Void aVoid) {
                        // After the update the profile is fetched again so the cache matches the
                        // server; the screen closes and the event is posted only when that fetch
                        // succeeds.
                        AppApiService.getInstance().getUserInfo(SKDetailsActivity.this,new ApiCallback<UserProfile>() {
                            @Override
                            public Void onSuccess(UserProfile userProfile) {
                                AppUtils.setUserInfo(userProfile);
                                finish();
                                EventBusUtils.post(new MessageEvent(11102));
                                return null;
                            }
                        });
                        return null;
                    }
                });
                break;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker's result code and the request code must match; the new selection
        // replaces any earlier one.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null  && requestCode == 1110) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ImageLoader.loadImage(this,selectedImages.get(0).path,mIvAddImg);
            }
        }
    }
}
