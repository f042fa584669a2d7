/*
 * Collects task proof images in a horizontal list and submits them for the task order passed in
 * the intent. The adapter starts with one type-1 add tile. Tapping it opens the single-image
 * picker under request 1110, and each picked image is inserted as a type-0 item just before that
 * tile. Submit requires at least one pick, encodes every type-0 item to Base64, and uploads them
 * with the order id. On success it posts event 11106 and closes.
 */
package com.android.com.newqz.ui.activity.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.ImageItem2;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.AddRWImgAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddRWImgActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    private AddRWImgAdapter adapter;
    /**
     * Holds the latest picker result; it stays null until the first pick, which is what the submit
     * check relies on.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Read from the "taskOrderGUID" extra and sent as "TaskOrderGUID"; it is null if the caller
     * omitted the extra.
     */
    private String taskOrderGuid;

    @Override
    public void initWidget() {
        super.initWidget();

        mRlvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new AddRWImgAdapter();
        mRlvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The trailing type-1 item acts as the add tile; later inserts go at size - 1 so it stays
        // last.
        adapter.addData(new ImageItem2(null,1));
    }

    @Override
    public void initData(Bundle bundle) {
        setToolbarStyle(1);
        setToolbarTitle("上传任务");
        taskOrderGuid = getIntent().getStringExtra("taskOrderGUID");

    }


    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if(selectedImages == null){
                    ToastUtils.showShort("请上传图片");
                    return;
                }
                Map<String,Object> map = AppUtils.createParams();
                map.put("UploadPic",buildUploadPics());
                map.put("TaskOrderGUID",taskOrderGuid);
                AppApiService.getInstance().uploadPayPic(this,
                        map, new ApiCallback<Void>() {
                            @Override
                            public Void onSuccess(Void unused) {
                                // Event code 11106 is posted before finish so that listeners can
                                // react to the completed upload.
                                EventBusUtils.post(new MessageEvent(11106));
                                finish();
                                return null;
                            }
                    }
                );

                break;

        }
    }

    /**
     * Only type-0 entries are encoded, so the add tile never reaches the request; for example,
     * [img, img, add] yields two Base64 strings.
     */
    private List<String> buildUploadPics(){
        if (adapter.getData().isEmpty()){
            return null;
        }
        List<String> listPic = new ArrayList<>();
        for (ImageItem2 imageItem2 : adapter.getData()){
            if (imageItem2.type == 0)
            listPic.add(AppUtils.encodeFileToBase64((String) imageItem2.imgUrl));
        }
        return listPic;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ImagePicker reports picks with its own result code rather than RESULT_OK, so that is the
        // value compared.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1110) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first picked path is added, placed before the trailing add tile, so
                // [add] becomes [img, add].
                adapter.addData(adapter.getData().size() - 1,new ImageItem2(selectedImages.get(0).path,0));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on picture tiles do nothing; only the add tile opens the picker. Picker settings
        // live on a shared singleton, so single, uncropped mode is set again before each launch.
        if (this.adapter.getData().get(position).type == 1){
            ImagePicker.getInstance().setMultiMode(false);
            ImagePicker.getInstance().setCrop(false);
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, 1110);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_add_rw_img;
    }
}
