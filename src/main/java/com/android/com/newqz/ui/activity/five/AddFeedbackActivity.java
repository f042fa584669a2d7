/*
 * Builds a feedback submission from a question type chosen from a server-loaded list, free text,
 * and at most three images. The type list keeps one selected row, and the image strip ends in a
 * type-1 placeholder that opens the image picker until three images are held. Submitting puts the
 * selected type's GUID, the text and the image files (each run through
 * AppUtils.encodeFileToBase64) into the parameter map and posts them. The screen closes only when
 * the request succeeds.
 */
package com.android.com.newqz.ui.activity.five;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.ImageItem2;
import com.android.com.trade.model.QuestionType;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.AddFeedbackImgAdapter;
import com.android.com.newqz.ui.adapter.AddFeedbackItemAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddFeedbackActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_img_num)
    TextView mTvImgNum;
    @BindView(R.id.rlv_content_img)
    RecyclerView mRlvContentImg;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    private AddFeedbackItemAdapter itemAdapter;
    private AddFeedbackImgAdapter imgAdapter;
    /**
     * Holds the picker's latest result; only its first entry is used, because the picker is
     * started in single mode.
     */
    private ArrayList<ImageItem> selectedImages;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_add_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("意见反馈");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        AppApiService.getInstance().getQuestion(this, new ApiCallback<List<QuestionType>>() {
            @Override
            public Void onSuccess(List<QuestionType> result) {
                // Preselects the first type so a submission made without any tap still carries a
                // GUID; an empty list leaves nothing selected.
                if (result.size() > 0) {
                    result.get(0).selected = true;
                }
                itemAdapter.setNewData(result);
                return null;
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new AddFeedbackItemAdapter();
        mRlvContent.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(this);

        // Images are laid out in one horizontal, non-reversed row.
        mRlvContentImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgAdapter = new AddFeedbackImgAdapter();
        mRlvContentImg.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(this);
        // Seeds the strip with the type-1 placeholder (null path); updateImageCount reads the last
        // element, so the image list must never become empty.
        imgAdapter.addData(new ImageItem2(null, 1));
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {

        Map<String, Object> params = AppUtils.createParams();
        params.put("QuestionTypeGUID", getQuestionTypeGuid());
        params.put("QuestionDetial", mEtText.getText().toString());
        // The picture list goes into the map next to the selected type and the text.
        params.put("QuestionPic", getImagePaths());
        AppApiService.getInstance().addQuestion(this, params, new ApiCallback<Void>() {
            @Override
            public Void onSuccess(Void result) {
                finish();
                return null;
            }
        });
    }

    private List<String> getImagePaths() {
        if (imgAdapter.getData().isEmpty()) {
            return null;
        }

        List<String> result = new ArrayList<>();
        for (ImageItem2 it : imgAdapter.getData()) {

            // Only type-0 entries are picked images; the placeholder is skipped, so feedback with
            // no pictures sends an empty list.
            if (it.type == 0) {
                result.add(AppUtils.encodeFileToBase64((String) it.imgUrl));
            }
        }
        return result;
    }

    private String getQuestionTypeGuid() {
        // Stays as this initial value when no type is selected, for example if the question list
        // failed to load or came back empty.
        String result = "";
        List<QuestionType> data = itemAdapter.getData();
        for (QuestionType qt : data) {
            if (qt.selected) {
                result = qt.questionTypeGUID;
                break;
            }
        }
        return result;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == itemAdapter) {


            List<QuestionType> data = itemAdapter.getData();
            // Tapping the row that is already selected returns early with no redraw; otherwise
            // every row is cleared and only the tapped one is set, so the list acts like radio
            // buttons.
            if (data.get(position).selected) {
                return;
            }
            for (QuestionType qt : itemAdapter.getData()) {
                qt.selected = false;
            }
            data.get(position).selected = true;
            itemAdapter.notifyDataSetChanged();
        } else if (adapter == imgAdapter) {
            // Ignores a click that arrives without a valid adapter position.
            if (position == -1) {
                return;
            }

            // Tapping the placeholder opens the picker. Request code 1110 matches the check in
            // onActivityResult, and with multi mode and crop turned off a single uncropped image
            // comes back.
            if (imgAdapter.getData().get(position).type == 1) {
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(false);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 1110);
            } else {
                // Tapping a picked image removes it. When the strip is full (three images and no
                // placeholder), the placeholder is appended first: [a,b,c] tapped at 1 becomes
                // [a,b,c,P] and then [a,c,P].
                if (imgAdapter.getData().get(imgAdapter.getData().size() - 1).type != 1) {
                    imgAdapter.addData(new ImageItem2(null, 1));
                }
                imgAdapter.remove(position);
                updateImageCount();
            }

        }
    }

    private void updateImageCount() {
        int count = imgAdapter.getData().size();
        // The placeholder is not counted, so [a,P] shows 1/3 while [a,b,c] with no placeholder
        // shows 3/3.
        if (imgAdapter.getData().get(count - 1).type == 1) {
            count -= 1;
        }
        mTvImgNum.setText("添加图片（" + count + "/3）");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the picker returns its items result code together with the
        // 1110 request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1110) {
                selectedImages = (ArrayList) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // insert the picked image before the trailing "add" placeholder
                imgAdapter.addData(imgAdapter.getData().size() - 1, new ImageItem2(selectedImages.get(0).path, 0));

                // A fourth entry can only be the placeholder, after a third image was inserted in
                // front of it: [a,b,P] becomes [a,b,c,P], and removing index 3 leaves [a,b,c],
                // which hides the add tile.
                if (imgAdapter.getData().size() == 4) {
                    imgAdapter.remove(3);
                }
                updateImageCount();
            }
        }
    }
}
