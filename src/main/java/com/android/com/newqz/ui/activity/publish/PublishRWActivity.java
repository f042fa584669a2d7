/*
 * Lets the user publish a new task or edit an existing one, with three task-type choices,
 * description and requirement text, price, quantity and up to nine images. loadData2 fetches the
 * task types and spreads them over three type adapters by their stype; in edit mode it also fills
 * the form and the image grid from the TaskOrderDetail passed in the intent. Each type list keeps
 * the chosen type at index 0, so submit reads position 0 of each list. The image grid holds image
 * items plus one trailing add placeholder, which the add, remove and count helpers keep at the
 * end. Submit Base64-encodes the images and calls addTask or editTask depending on the mode.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.ImageItem2;
import com.android.com.trade.model.TaskOrderDetail;
import com.android.com.trade.model.TaskType;
import com.android.com.newqz.ui.adapter.PublishRWAdapter;
import com.android.com.newqz.ui.adapter.PublishRWImgAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 发布任务
 */
public class PublishRWActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Three collapsible type lists, paired by index with mTvTexts and typeAdapters; the index 0 to
     * 2 is also the stype value used to route each fetched type.
     */
    @BindViews({R.id.rlv_content_1, R.id.rlv_content_2, R.id.rlv_content_3})
    List<RecyclerView> mRlvContents;
    @BindViews({R.id.tv_text_1, R.id.tv_text_2, R.id.tv_text_3})
    List<TextView> mTvTexts;
    @BindView(R.id.iv_arrow_1)
    ImageView mIvArrow1;
    @BindView(R.id.iv_arrow_2)
    ImageView mIvArrow2;
    @BindView(R.id.iv_arrow_3)
    ImageView mIvArrow3;
    /**
     * Filled in mRlvContents order by setupRecycler, so adapter i belongs to list i; loadData2,
     * selectTypeItem and onItemClick all rely on that order.
     */
    private List<PublishRWAdapter> typeAdapters = new ArrayList<>();

    @BindView(R.id.tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.tv_yq_num)
    TextView mTvYqNum;
    @BindView(R.id.et_share_text)
    EditText mEtShareText;
    @BindView(R.id.rlv_content_4)
    RecyclerView mRlvContent4;
    @BindView(R.id.et_text_2)
    EditText mEtText2;
    @BindView(R.id.et_text_3)
    EditText mEtText3;
    @BindView(R.id.tv_img_num)
    TextView mTvImgNum;
    @BindView(R.id.et_yq_text)
    EditText mEtYqText;
    /**
     * Stays null until the type request succeeds; onClick ignores every click until then.
     */
    private List<TaskType> taskTypes;
    private PublishRWImgAdapter imageAdapter;
    /**
     * Holds the last picker result; only its first item is used.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * True while the grid shows images loaded from an existing task; the next tap on the grid then
     * clears them all instead of adding or removing a single one.
     */
    private boolean imagesPrefilled;
    /**
     * 0 publishes a new task; any other value edits the task passed as the "data" extra.
     */
    private int mType;
    private TaskOrderDetail taskDetail;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    public void loadData2() {
        super.loadData2();
        AppApiService.getInstance().getTaskType(this,
                new ApiCallback<List<TaskType>>() {
                    @Override
                    public Void onSuccess(List<TaskType> data) {
                        taskTypes = data;
                        for (TaskType taskType : data) {
                            // stype indexes typeAdapters directly, so every type must have stype
                            // 0, 1 or 2; within a list the items keep the server's order.
                            typeAdapters.get(taskType.stype).addData(taskType);
                        }

                        // In add mode each header shows the first type of its list, which is also
                        // what submit sends unless the user picks another; each list must have
                        // received at least one type.
                        if (mType == 0) {
                            for (int i = 0; i < typeAdapters.size(); i++) {
                                showFirstTypeName(typeAdapters.get(i), mTvTexts.get(i));
                            }
                        } else {
                            // The edit form is filled here, after the types arrive, because
                            // selecting a type by GUID needs the lists loaded.
                            taskDetail = (TaskOrderDetail) getIntent().getSerializableExtra("data");
                            if (taskDetail != null) {
                                mEtShareText.setText(taskDetail.taskRemark);
                                mEtYqText.setText(taskDetail.taskRequest);
                                mEtText2.setText(taskDetail.taskPrice);
                                mEtText3.setText(taskDetail.remainingQuantity);
                                selectTypeByGuid(0, taskDetail.taskTypeGUID1);
                                selectTypeByGuid(1, taskDetail.taskTypeGUID2);
                                selectTypeByGuid(2, taskDetail.taskTypeGUID3);
                                // taskPic holds one path or several joined by ';', e.g. "a;b"
                                // becomes two image items; they are inserted at size - 1 so the
                                // placeholder stays last.
                                if (taskDetail.taskPic.contains(";")) { // 多张图片
                                    String[] split = taskDetail.taskPic.split(";");
                                    List<ImageItem2> imageItems = new ArrayList<>();
                                    for (int i = 0; i < split.length; i++) {
                                        imageItems.add(new ImageItem2(split[i], 0));
                                    }
                                    imageAdapter.addData(imageAdapter.getData().size() - 1, imageItems);
                                } else {
                                    imageAdapter.addData(imageAdapter.getData().size() - 1, new ImageItem2(taskDetail.taskPic, 0));
                                }
                                // Marks the grid as prefilled, then trims the placeholder if this
                                // reached nine images and refreshes the count.
                                imagesPrefilled = true;
                                updateImageList();
                            }
                        }

                        return null;
                    }
                });
    }


    /**
     * Scans list which for the type whose GUID matches and moves it to the front through
     * selectTypeItem; if none matches, the list and header stay unchanged.
     */
    private void selectTypeByGuid(int which, String guid) {
        for (int i = 0; i < typeAdapters.get(which).getData().size(); i++) {
            if (typeAdapters.get(which).getData().get(i).taskTypeGuid.equals(guid)) {
                selectTypeItem(which, i);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_publish_rw;
    }

    /**
     * Assumes the list is not empty; get(0) throws otherwise.
     */
    private void showFirstTypeName(PublishRWAdapter publishRWAdapter, TextView textView) {
        textView.setText(publishRWAdapter.getData().get(0).taskTypeName);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // Three-column image grid that starts with only the add placeholder (type 1); later
        // inserts always go in front of it.
        mRlvContent4.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new PublishRWImgAdapter();
        mRlvContent4.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.addData(new ImageItem2(null, 1));

        // The order of this loop fixes the index of each adapter in typeAdapters.
        for (RecyclerView rlvContent : mRlvContents) {
            setupRecycler(rlvContent);
        }

    }

    private void setupRecycler(RecyclerView rlvContent) {
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        PublishRWAdapter typeAdapter = new PublishRWAdapter();
        rlvContent.setAdapter(typeAdapter);
        typeAdapters.add(typeAdapter);
        typeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        mType = getIntent().getIntExtra("type", 0);
        setToolbarTitle("发布任务");
    }

    private void showTypeList(int which) {
        mRlvContents.get(which).setVisibility(View.VISIBLE);
    }

    private void hideTypeList(int which) {
        mRlvContents.get(which).setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_text_1, R.id.tv_text_2, R.id.tv_text_3, R.id.tv_submit})
    public void onClick(View v) {
        // Until the types arrive the lists are empty and submit would fail reading position 0, so
        // all clicks wait for the load.
        if (taskTypes == null) return;
        switch (v.getId()) {
            case R.id.tv_text_1:
                showTypeList(0);
                break;
            case R.id.tv_text_2:
                showTypeList(1);
                break;
            case R.id.tv_text_3:
                showTypeList(2);
                break;
            case R.id.tv_submit:
                Map<String, Object> params = AppUtils.createParams();
                // Position 0 of each list is the chosen type, because selectTypeItem swaps the
                // pick there.
                params.put("TaskTypeGUID1", typeAdapters.get(0).getData().get(0).taskTypeGuid);
                params.put("TaskTypeGUID2", typeAdapters.get(1).getData().get(0).taskTypeGuid);
                params.put("TaskTypeGUID3", typeAdapters.get(2).getData().get(0).taskTypeGuid);
                params.put("TaskRemark", mEtShareText.getText().toString());
                params.put("TaskPrice", mEtText2.getText().toString());
                params.put("TaskNum", mEtText3.getText().toString());
                params.put("TaskRequest", mEtYqText.getText().toString());
                params.put("TaskPic", collectImageUrls());
                if (mType == 0) {
                    AppApiService.getInstance().addTask(this, params, new ApiCallback<Void>() {
                        @Override
                        public Void onSuccess(Void data) {
                            finish();
                            return null;
                        }
                    });
                } else {
                    // Edit mode also sends the task's GUID; taskDetail was set by loadData2 in
                    // this mode.
                    params.put("TaskGUID", taskDetail.taskOrderGUID);
                    AppApiService.getInstance().editTask(this, params, new ApiCallback<Void>() {
                        @Override
                        public Void onSuccess(Void data) {
                            finish();
                            return null;
                        }
                    });
                }
                break;
        }
    }

    /**
     * Swaps the tapped type into position 0 rather than storing an index, so the header, the list
     * and submit all agree; e.g. tapping position 3 swaps items 0 and 3, redraws the list and
     * collapses it.
     */
    private void selectTypeItem(int which, int position) {
        List<TaskType> data = typeAdapters.get(which).getData();
        Collections.swap(data, position, 0);
        mTvTexts.get(which).setText(data.get(0).taskTypeName);
        typeAdapters.get(which).notifyDataSetChanged();
        hideTypeList(which);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mEtShareText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count against 200; the limit itself is not checked here.
                mTvShareNum.setText(s.toString().length() + "/200");
            }
        });
        mEtYqText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvYqNum.setText(s.toString().length() + "/200");
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Type adapters are told apart by identity; any other adapter is the image grid.
        if (baseQuickAdapter == typeAdapters.get(0)) {
            selectTypeItem(0, i);
        } else if (baseQuickAdapter == typeAdapters.get(1)) {
            selectTypeItem(1, i);
        } else if (baseQuickAdapter == typeAdapters.get(2)) {
            selectTypeItem(2, i);
        } else {
            // Skips position -1, which is RecyclerView's no-position value.
            if (i == -1) return;
            // Tapping the placeholder opens a single-image picker; after a prefill the old images
            // are dropped first, so the picked one starts a new set.
            if (imageAdapter.getData().get(i).type == 1) {
                if (imagesPrefilled) {
                    imageAdapter.getData().clear();
                    imageAdapter.notifyDataSetChanged();
                    imageAdapter.addData(new ImageItem2(null, 1));
                    imagesPrefilled = false;
                }
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(false);
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1110);
            } else {
                // Tapping an image removes it; after a prefill the whole set is dropped instead.
                if (imagesPrefilled) {
                    imageAdapter.getData().clear();
                    imageAdapter.notifyDataSetChanged();
                    imageAdapter.addData(new ImageItem2(null, 1));
                    imagesPrefilled = false;
                } else {
                    // When the grid was full its placeholder had been removed, so it is added back
                    // first; because the add goes at the end, index i still points at the tapped
                    // image.
                    if (imageAdapter.getData().get(imageAdapter.getData().size() - 1).type != 1) {
                        imageAdapter.addData(new ImageItem2(null, 1));
                    }
                    imageAdapter.remove(i);
                }
                updateImageCount();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only results for request 1110 are used; in single mode just the first item is taken
            // and inserted before the placeholder.
            if (data != null && requestCode == 1110) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageAdapter.addData(imageAdapter.getData().size() - 1, new ImageItem2(selectedImages.get(0).path, 0));
                updateImageList();
            }
        }
    }

    /**
     * Ten items means nine images plus the placeholder, so the placeholder at index 9 is removed
     * to stop further adds; e.g. eight images plus the placeholder gets a ninth inserted, making
     * ten, and ends as nine images shown as 9/9.
     */
    private void updateImageList() {
        if (imageAdapter.getData().size() == 10) {
            imageAdapter.remove(9);
        }
        updateImageCount();
    }

    /**
     * Counts images only, leaving out a trailing placeholder, e.g. three images plus the
     * placeholder is size 4, shown as 3/9; assumes the grid is never empty.
     */
    private void updateImageCount() {
        int size = imageAdapter.getData().size();
        if (imageAdapter.getData().get(size - 1).type == 1) {
            size--;
        }
        mTvImgNum.setText(size + "/9");
    }

    /**
     * Encodes the path of each real image (type 0) to Base64 and skips the placeholder; the
     * resulting list is sent as TaskPic.
     */
    private List<String> collectImageUrls() {
        if (imageAdapter.getData().isEmpty()) return null;
        List<String> urls = new ArrayList<>();
        for (ImageItem2 imageItem : imageAdapter.getData()) {
            if (imageItem.type == 0)
                urls.add(AppUtils.encodeFileToBase64((String) imageItem.imgUrl));
        }
        return urls;
    }
}
