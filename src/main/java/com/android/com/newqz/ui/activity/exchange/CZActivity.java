/*
 * Shows the address returned by getCbAddress both as text and as a QR code, and lets the user copy
 * the address or save the code as an image. The profile is fetched in loadData2, not in initData,
 * so userData stays null until that callback has run. Saving needs the external-storage write
 * permission. When it is already granted, the image is written at once. Otherwise a request is
 * made with code 11, and onRequestPermissionsResult saves on a grant, or shows a dialog that asks
 * again when the system says a rationale should be shown.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.xsl.cloud.pay.R;

import java.io.File;

public class CZActivity extends BaseActivity {

    /**
     * One request code is shared by both permission requests and matched in
     * onRequestPermissionsResult.
     */
    int requestCode=11;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;

    private UserProfile userData;


    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("充值");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        userData = AppUtils.getUserInfo();
        // The address string is encoded into a 145 by 145 pixel bitmap and placed in the image
        // view that saveQrImage later captures.
        mIvQrCode.setImageBitmap(CodeUtils.createImage(userData.getCbAddress(),145,145,null));
        mTvAddress.setText(userData.getCbAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_cz;
    }

    @OnClick({R.id.iv_save, R.id.tv_copy})
    public void onClick(View view) {
        // Both bound views arrive here, so the id decides between saving and copying.
        switch (view.getId()) {
            case R.id.iv_save:
                if (ContextCompat.checkSelfPermission(getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE") ==
                        PackageManager.PERMISSION_GRANTED) {
                    saveQrImage();
                } else {
                    ActivityCompat.requestPermissions(this,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},requestCode);
                }
                break;
            case R.id.tv_copy:

                // Appending an empty string turns a null address into the text "null" rather than
                // passing null to the copy helper.
                AppUtils.copyToClipboard(this, userData.getCbAddress()+"");
                ToastUtils.showShort("复制成功！");

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == this.requestCode) {
            // An empty result array counts as not granted, the same as an explicit denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveQrImage();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                new AlertDialog.Builder(this).setMessage("需要SD卡权限保存图片")
                        .setPositiveButton("OK", (dialog, which) -> requestStoragePermission(dialog, which)).setNegativeButton("Cancel", null).create().show();
            }
        }
    }

    /**
     * The dialog and button arguments are unused; this only repeats the request with the same
     * code.
     */
    private void requestStoragePermission(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                requestCode);
    }

    private void saveQrImage() {
        // Without a profile or with an empty address, nothing is drawn worth saving, so only a
        // failure toast is shown.
        if (userData != null && !TextUtils.isEmpty(userData.getCbAddress())) {
            String directory = AppUtils.getAppDirectory();
            if (FileUtils.createOrExistsDir(directory)) {
                // The file name is fixed, so every save targets the same path in the app
                // directory.
                String imagePath = directory + "/_qz.JPEG";
                // The bitmap comes from the image view as rendered, not regenerated from the
                // address.
                if (ImageUtils.save(ConvertUtils.view2Bitmap(mIvQrCode),
                        imagePath, Bitmap.CompressFormat.JPEG, true)) {
                    ToastUtils.showShort("保存图片成功！");
                    // Let the media scanner pick up the saved image
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(imagePath)));
                    sendBroadcast(intent);
                } else {
                    ToastUtils.showShort("保存图片失败！");
                }
            } else {
                ToastUtils.showShort("获取SD失败！");
            }

        } else {
            ToastUtils.showShort("获取失败");
        }
    }
}
