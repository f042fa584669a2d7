/*
 * Lets the user pick one video from the gallery, describe it, and upload it with a cover image.
 * Tapping the image view opens the picker under request code 188. onActivityResult stores the
 * selection, converts a media content URI to a file path, and shows it in both image views.
 * Tapping submit validates state, builds the request map from the description and the Base64 of
 * the preview image, and uploads the file, driving the round progress bar from callbacks. The
 * uploading flag, shared between onClick and the callbacks, blocks a second submit until the first
 * ends.
 */
package com.android.com.newqz.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.DecimalUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.widget.PictureEngine;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xsl.cloud.pay.R;
import com.zhy.view.RoundProgressBarWidthNumber;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PublishVideoActivity extends BaseActivity {

    private static final String TAG = "PublishVideoActivity";
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    @BindView(R.id.et_text_1)
    EditText mEtText1;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_img_p)
    ImageView mIvImgP;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.iv_rpb)
    RoundProgressBarWidthNumber mIvRpb;


    /**
     * Set only by a picker result; null means nothing has been picked yet, and only element 0 is
     * ever read.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * True from the start of a request until onSuccess or onError; it is checked first on submit,
     * so repeat taps while a file is sending only show a toast.
     */
    private boolean uploading = false;


    @Override
    public void initData(Bundle bundle) {
        setToolbarStyle(1);
        setToolbarTitle("发布视频");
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
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 40; for example, 12 typed characters give "12/40".
                // The counter does not itself cap the input.
                mTvTextNum.setText(editable.toString().length() + "/40");
            }
        });
    }

    @OnClick({R.id.iv_img, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img:

                // Request code 188 here must match the check in onActivityResult, and only the
                // first selected item is used later.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .previewVideo(true)
                        .selectionMode(1)
                        .loadImageEngine(PictureEngine.getInstance()).forResult(188);

                break;

            case R.id.tv_submit:

                if (uploading) {
                    ToastUtils.showShort("上传中,请稍后再试");
                    return;
                }

                if (selectedMedia == null) {
                    ToastUtils.showShort("请选择视频");
                    return;
                }

                if (TextUtils.isEmpty(mEtText1.getText().toString())) {
                    ToastUtils.showShort("请输入视频介绍");
                    return;
                }

                Map<String, Object> map = AppUtils.createParams();
                map.put("VideoName", mEtText1.getText().toString());
                // The cover is taken from whatever drawable mIvImgP currently holds, which
                // onActivityResult loads from the chosen video path.
                map.put("Picture", AppUtils.encodeBitmapToBase64(ConvertUtils.drawable2Bitmap(mIvImgP.getDrawable())));
                // The flag and progress bar are set just before the call, so the callbacks always
                // find them in the upload state.
                uploading = true;
                mIvRpb.setVisibility(View.VISIBLE);
                AppApiService.getInstance().uploadVideoInfo(this, map, new File(selectedMedia.get(0).getPath()), new ApiCallback<Void>() {
                    @Override
                    public Void onProgress(long current, long total) {
                        // The ratio is scaled to a whole percent; for example, 512 of 2048 bytes
                        // gives 0.25 and a progress of 25.
                        double ratio = DecimalUtils.divideDouble(current,total,2);
                        mIvRpb.setProgress((int) (ratio * 100));
                        return super.onProgress(current, total);
                    }

                    @Override
                    public Void onSuccess(Void unused) {
                        uploading = false;
                        // The progress bar is left visible here because the screen closes.
                        finish();
                        return null;
                    }

                    @Override
                    public Void onError(int code, String msg) {
                        // Resetting the flag and hiding the bar lets the user retry with the same
                        // selection.
                        uploading = false;
                        mIvRpb.setVisibility(View.GONE);
                        ToastUtils.showShort( code + "--" + msg);
                        return super.onError(code, msg);
                    }

                });

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // The upload builds a File from this path, so a media content URI is first resolved to
            // a real file path and written back into the item.
            if (selectedMedia.get(0).getPath().contains("content://media/external")) {
                File file = UriUtils.uri2File(Uri.parse(selectedMedia.get(0).getPath()));
                selectedMedia.get(0).setPath(file.getPath());
            }
            // Both views load the same path; mIvImgP's image becomes the Base64 cover on submit.
            ImageLoader.loadImageWithPlaceholder(this, selectedMedia.get(0).getPath(), mIvImg);
            ImageLoader.loadImageWithPlaceholder(this, selectedMedia.get(0).getPath(), mIvImgP);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_publish_video;
    }

}
