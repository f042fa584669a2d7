/*
 * Shows one feedback entry passed in the intent: its type, its text, its attached images in a
 * horizontal list, and the reply when its status is 1. Tapping a thumbnail opens a full-screen
 * viewer over all the images, which keeps its source view pointed at the matching thumbnail as the
 * user swipes.
 */
package com.android.com.newqz.ui.activity.five;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.SupportQuestion;
import com.android.com.newqz.ui.adapter.FeedbackDetailsAdapter;
import com.android.com.newqz.widget.PopupImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedbackDetailsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.tv_text_hf)
    TextView mTvTextHf;
    @BindView(R.id.ll_content_1)
    LinearLayout mLlContent1;
    @BindView(R.id.ll_content_2)
    LinearLayout mLlContent2;
    private FeedbackDetailsAdapter mAdapter;
    private SupportQuestion mData;

    @Override
    public void initWidget() {
        super.initWidget();
        // The images sit in a single horizontal row.
        mRlvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new FeedbackDetailsAdapter();
        mRlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("意见反馈");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        // The "data" extra must hold a SupportQuestion; its fields are read directly.
        mData = (SupportQuestion) getIntent().getSerializableExtra("data");

        mTvTitle.setText(mData.questionTypeName);
        mTvText.setText(mData.questionDetial);

        List<String> data = new ArrayList<>();

        // The image list is questionPic split on ";", so "a.jpg;b.jpg" gives two items. A value
        // without ";" becomes a single item, even if it is empty. String.split drops trailing
        // empties, so "a.jpg;" gives one item.
        if (mData.questionPic.contains(";")) {
            data.addAll(Arrays.asList(mData.questionPic.split(";")));
        } else {
            data.add(mData.questionPic);
        }
        mAdapter.setNewData(data);

        // Only status 1 swaps the sections and shows the reply text; any other status leaves the
        // layout's default visibility.
        if (mData.status == 1) {
            mLlContent2.setVisibility(View.GONE);
            mLlContent1.setVisibility(View.VISIBLE);
            mTvTextHf.setText(mData.reQuestionDetial);
        }

    }
    
    /**
     * Built from the adapter's data on the first tap and reused for every later tap.
     */
    private ArrayList<Object> imageList;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (imageList == null) {
            imageList = new ArrayList<>();
            for (String str : mAdapter.getData()) {
                imageList.add(str);
            }
        }

        // The viewer opens from the tapped item's iv_img at that position and loads each image
        // with PopupImageLoader.
        new XPopup.Builder(this).asImageViewer(
                ((ImageView)view.findViewById(R.id.iv_img)),
                position,
                imageList,
                new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // The thumbnail laid out for the viewer's adapter position, or none once it
                        // has scrolled out of the row.
                        View item = mRlvContent.getLayoutManager().findViewByPosition(position);
                        popupView.updateSrcView(item == null ? null : (ImageView) item.findViewById(R.id.iv_img));
                    }
                },new PopupImageLoader()).show();
    }
    @Override
    public int getLayoutId() {
        return R.layout.a_activity_feedback_details;
    }
}
