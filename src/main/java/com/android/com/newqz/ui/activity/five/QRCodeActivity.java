/*
 * Builds an invitation poster from the stored user's register link and saves it as an image.
 * loadData2 renders the link as a QR code 103dp square and applies the current background. Each
 * preview tap swaps in one of four backgrounds and moves the code to that background's spot
 * through applyPreviewStyle. The save button first makes sure write-storage permission is held,
 * asking for it if needed. saveQrCodeImage then captures the whole poster layout to a JPEG and
 * announces it to the media scanner.
 */
package com.android.com.newqz.ui.activity.five;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.xsl.cloud.pay.R;

import java.io.File;

public class QRCodeActivity extends BaseActivity {
    @BindView(R.id.iv_preview_1)
    ImageView mIvPreview1;
    @BindView(R.id.iv_preview_2)
    ImageView mIvPreview2;
    @BindView(R.id.iv_preview_3)
    ImageView mIvPreview3;
    @BindView(R.id.iv_preview_4)
    ImageView mIvPreview4;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_qr_code_1)
    ImageView mIvQrCode1;
    @BindView(R.id.rl_save_content)
    RelativeLayout mRlSaveContent;

    /**
     * Index into bgResIds, from 0 to 3; it keeps its value across loadData2 calls, so a reload
     * keeps the chosen background.
     */
    private int selectedIndex = 0;

    private int[] bgResIds = new int[]{
            R.mipmap.qr_bg_1,
            R.mipmap.qr_bg_2,
            R.mipmap.qr_bg_3,
            R.mipmap.qr_bg_4,
    };
    private UserProfile userInfo;


    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("邀请好友");
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_qr_code;
    }

    @Override
    public void loadData2() {
        super.loadData2();

        userInfo = AppUtils.getUserInfo();
        // A stored profile is required here, since its register link is read directly; both sides
        // of the bitmap are 103dp converted to pixels.
        Bitmap bitmap = CodeUtils.createImage(userInfo.getRegisterLink(), AppUtils.dip2px(this, 103), AppUtils.dip2px(this, 103), null);
        mIvQrCode1.setImageBitmap(bitmap);

        applyPreviewStyle(selectedIndex);
    }

    /**
     * Positions the QR code relative to a background 330dp wide. The left margin is the same
     * fraction of that width for every background, while the top margin uses a factor per
     * background. At a density of 3 the width is 990 px, which gives a left margin near 340 px
     * and, for position 0, a top margin near 1086 px. Only positions 0 to 3 are valid, as bgResIds
     * has four entries.
     */
    private void applyPreviewStyle(int position) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvQrCode1.getLayoutParams();

        int bgWidth = DensityUtil.dp2px(QRCodeActivity.this, 330);

        int marginLeft = 0;
        int marginTop = 0;

        switch (position) {
            case 0:
                marginLeft = (int) (0.3439394F * bgWidth);
                marginTop = (int) (bgWidth * 1.5151515F * 0.724F);
                break;
            case 1:
                marginLeft = (int) (0.3439394F * bgWidth);
                marginTop = (int) (bgWidth * 1.5151515F * 0.404F);
                break;
            case 2:
                marginLeft = (int) (0.3439394F * bgWidth);
                marginTop = (int) (bgWidth * 1.5151515F * 0.362F);
                break;
            case 3:
                marginLeft = (int) (0.3439394F * bgWidth);
                marginTop = (int) (bgWidth * 1.5151515F * 0.74F);
                break;
        }

        lp.topMargin = marginTop;
        lp.leftMargin = marginLeft;

        // Setting the params back on the view is what makes it lay out with the new margins.
        mIvQrCode1.setLayoutParams(lp);

        mIvBg.setImageResource(bgResIds[position]);
    }

    @OnClick({R.id.iv_save, R.id.iv_preview_1, R.id.iv_preview_2, R.id.iv_preview_3, R.id.iv_preview_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_save:
                // Without write permission, the request goes out with permissionRequestCode, and
                // the save resumes in onRequestPermissionsResult once permission is granted.
                if (ContextCompat.checkSelfPermission(this.getApplication(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    saveQrCodeImage();

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            permissionRequestCode);
                }
                break;
            case R.id.iv_preview_1:
                selectedIndex = 0;
                applyPreviewStyle(selectedIndex);
                break;
            case R.id.iv_preview_2:
                selectedIndex = 1;
                applyPreviewStyle(selectedIndex);
                break;
            case R.id.iv_preview_3:
                selectedIndex = 2;
                applyPreviewStyle(selectedIndex);
                break;
            case R.id.iv_preview_4:
                selectedIndex = 3;
                applyPreviewStyle(selectedIndex);
                break;
        }
    }

    /**
     * Matched in onRequestPermissionsResult to tell this request apart from any other.
     */
    int permissionRequestCode = 11;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // An empty result array, as happens when the request is interrupted, counts as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveQrCodeImage();

            } else {
                // When the system reports that no rationale should be shown after a denial, the
                // user has blocked further prompts and nothing more happens.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //用户点击拒绝授权后，应用申请权限前弹出的提示窗
                    new AlertDialog.Builder(this)
                            .setMessage("需要SD卡权限保存图片")
                            .setPositiveButton("OK", (dialog, which) ->
                                    //再次申请权限提示
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode))
                            .setNegativeButton("Cancel", null)
                            .create()
                            .show();
                }
            }
        }
    }

    private void saveQrCodeImage() {
        // userInfo is set only by loadData2, so a save before it has run shows a failure toast.
        if (userInfo == null) {
            ToastUtils.showShort("获取失败");
            return;
        }

        String dirPath = AppUtils.getAppDirectory();

        if (!FileUtils.createOrExistsDir(dirPath)) {
            ToastUtils.showShort("获取SD失败！");
            return;
        }

        // The file name is fixed, so each save replaces the previous image.
        String filePath = dirPath + "/_qz.JPEG";

        // Captures the layout that holds both the background and the QR code, so the saved image
        // matches the screen.
        Bitmap bitmap = ConvertUtils.view2Bitmap(mRlSaveContent);

        // The final true tells ImageUtils to recycle the bitmap after writing, so it must not be
        // used afterwards.
        if (ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG, true)) {
            ToastUtils.showShort("保存图片成功！");
            // Broadcasting the file's URI asks the media scanner to index it, so gallery apps can
            // list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);

        } else {
            ToastUtils.showShort("保存图片失败！");
        }
    }
}
