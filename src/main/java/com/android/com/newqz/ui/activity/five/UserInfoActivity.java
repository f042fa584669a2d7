/*
 * Shows the signed-in user's profile (portrait, nickname, user code, Weixin) from the profile
 * cache in AppUtils, and lets the user change the portrait or open an edit screen for the nickname
 * or Weixin. The screen re-reads the cache on every resume and whenever event 11102 arrives on
 * EventBus. It registers for events in initData and unregisters in onDestroy. A portrait tap opens
 * a single-image cropping picker with request 1110. The result is compressed, Base64-encoded and
 * uploaded, and then the profile is fetched again, cached and broadcast.
 */
package com.android.com.newqz.ui.activity.five;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.net.AppApiService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xsl.cloud.pay.R;

import compress.image.core.CompressListener;
import compress.image.core.ImageCompressor;
import compress.image.core.PathFilter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.rlv_portrait)
    RelativeLayout rlvPortrait;
    @BindView(R.id.stv_btn_1)
    SuperTextView stvBtn1;
    @BindView(R.id.stv_btn_2)
    SuperTextView stvBtn2;
    @BindView(R.id.stv_btn_3)
    SuperTextView stvBtn3;
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;

    /**
     * Last profile read from the cache by refreshUserInfo. It stays null until the first read, or
     * when nothing is cached, and the click handlers then pass a null "value".
     */
    private UserProfile userInfo;
    /**
     * Reused by both edit rows and rebuilt on each click, so it holds no state between taps.
     */
    private Intent mIntent;


    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("个人资料");
        // Paired with the unregister in onDestroy, so onMoonEvent only receives events while this
        // screen exists.
        EventBusUtils.register(this);
    }

    @Override
    public void loadData2() {
        super.loadData2();

    }

    /**
     * Reads the cache on every call instead of keeping a copy. With no cached profile the views
     * keep whatever they showed before.
     */
    private void refreshUserInfo() {
        userInfo = AppUtils.getUserInfo();
        if (userInfo != null) {
            ImageLoader.loadImage(this,userInfo.getUserPic(), mIvPortrait);
            stvBtn1.setRightString(userInfo.getNickName());
            stvBtn2.setRightString(userInfo.getUserCode());
            stvBtn3.setRightString(userInfo.getWeixin());
        }
    }

    /**
     * Delivered on the main thread, so it may touch views directly. Only what == 11102 acts, and
     * every other code falls through the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        switch (event.what) {
            case 11102:  //更新
                refreshUserInfo();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume means values changed elsewhere and written to the cache appear
        // when this screen returns to the front, since the edit screen is started without waiting
        // for a result.
        refreshUserInfo();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the picker returns items for request 1110, the one started in onClick.
        // Any other result is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1110) {
                // The picker runs in single mode, so the list normally holds one item, but the
                // loop collects the path of each item it gets.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                final List<String> imagePaths=new ArrayList<>();
                for (ImageItem image:images) {
                    imagePaths.add(image.path);
                }
                // Compress the picked image (GIFs skipped), upload it as the portrait, then reload the profile
                ImageCompressor.with(this)
                        .load(imagePaths)
                        .ignoreBy(100)
                        .filter(new PathFilter() {
                            // Returns false for empty paths and for paths ending in ".gif" in any
                            // letter case, e.g. "photo.GIF".
                            @Override
                            public boolean apply(String path) {
                                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                            }
                        })
                        .setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(final File result) {

                                Map<String, Object> params = AppUtils.createParams();
                                params.put("UserPic", AppUtils.encodeFileToBase64(result.getPath()));
                                params.put("sType", "1");
                                AppApiService.getInstance().updateUserPersonInfo(UserInfoActivity.this, params, new ApiCallback<Void>() {
                                    @Override
                                    public Void onSuccess(Void data) {
                                        //获取信息

                                        AppApiService.getInstance().getUserInfo(UserInfoActivity.this, new ApiCallback<UserProfile>() {
                                            @Override
                                            public Void onSuccess(UserProfile data) {
                                                // Order matters: the cache is rewritten before
                                                // refreshUserInfo reads it and before 11102 is
                                                // posted. This screen also receives 11102, so it
                                                // redraws twice; once it is destroyed, neither.
                                                AppUtils.setUserInfo(data);
                                                if (!isDestroyed()) refreshUserInfo();
                                                EventBusUtils.post(new MessageEvent(11102));

                                                return null;
                                            }
                                        });


                                        return null;
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a compression failure only a toast is shown, and nothing is
                                // uploaded.
                                ToastUtils.showShort("图片压缩失败");
                            }
                        }).launch();




            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_user_info;
    }


    /**
     * stv_btn_2, the user code row, is left out, so that row can only be displayed here.
     */
    @OnClick({R.id.rlv_portrait, R.id.stv_btn_1,  R.id.stv_btn_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlv_portrait:


                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(false);
                // With multi mode off and cropping on, the picker hands back one cropped image.
                imagePicker.setCrop(true);

                Intent intent = new Intent(this, ImageGridActivity.class);
                // 1110 must match the request code checked in onActivityResult, or the picked
                // image is ignored.
                startActivityForResult(intent, 1110);



                break;
            case R.id.stv_btn_1:
                mIntent = new Intent(this, EditUserInfoActivity.class);
                // "type" tells EditUserInfoActivity which field is edited: 0 for nickname, 2 for
                // Weixin. "value" carries the current cached value, none without a cached profile.
                mIntent.putExtra("type", 0);

                mIntent.putExtra("value", userInfo == null ? null : userInfo.getNickName());


                ActivityUtils.startActivity(this, mIntent);
                break;
            case R.id.stv_btn_3:
                mIntent = new Intent(this, EditUserInfoActivity.class);
                mIntent.putExtra("type", 2);
                mIntent.putExtra("value", userInfo == null ? null : userInfo.getWeixin());
                ActivityUtils.startActivity(this, mIntent);
                break;
        }
    }

}
