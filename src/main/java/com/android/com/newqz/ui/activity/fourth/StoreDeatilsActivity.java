/*
 * Displays one commodity passed in by the previous screen and opens ConfirmOrderActivity with the
 * same object when the submit view is tapped. loadData2 reads the "data" extra into commodity and
 * fills the title, price, stock, remark, cover image and a detail image; onClick forwards that
 * field. The activity stays registered with EventBus from initData to onDestroy, so an event with
 * what 11110 can close it.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.CommodityItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.xsl.cloud.pay.R;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情
 */
public class StoreDeatilsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_kc)
    TextView mTvKc;
    @BindView(R.id.iv_deatils_img)
    ImageView mIvDeatilsImg;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_text)
    TextView mTvText;
    /**
     * Set in loadData2 from the Intent and read again by onClick.
     */
    private CommodityItem commodity;

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusUtils.register(this);
        setToolbarStyle(0);
        setToolbarTitle("商品详情");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        // The caller must put a CommodityItem under "data"; this is the only extra read here.
        commodity = (CommodityItem) getIntent().getSerializableExtra("data");
        ImageLoader.loadImage(this, commodity.commodityUrl, mIvPic);
        mTvTitle.setText(commodity.commodityName);
        // Builds the price text as the label span, sized to 14dp converted to pixels, followed by
        // the price value at the view's own size.
        SpanUtils.with(mTvPrice).append(" 金积分").setFontSize(AppUtils.dip2px(this, 14.0F)).append(commodity.commodityPrice).create();
        mTvKc.setText("库存:" + commodity.stock);

        // A white placeholder and error image keep the area blank while loading or on failure;
        // DiskCacheStrategy.ALL caches both the source data and the decoded result.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.white)
                .error(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mTvText.setText(commodity.commodityRemark);


        // Loaded as a Bitmap, with the request tied to this activity's lifecycle through
        // Glide.with(this).
        Glide.with(this)
                .asBitmap()
                .load(commodity.commodityDetialUrl)
                .apply(options)
                .into(new BitmapImageViewTarget(mIvDeatilsImg) {

                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        mIvDeatilsImg.setImageBitmap(resource);

                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_store_deatils;
    }


    @OnClick(R.id.tv_submit)
    public void onClick() {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        Bundle mBundle = new Bundle();
        // Passes the same commodity object on under the same "data" key.
        mBundle.putSerializable("data", commodity);
        intent.putExtras(mBundle);
        ActivityUtils.startActivity(intent);

    }

    /**
     * Finishes this screen when an event with what 11110 arrives, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        //关闭商品详情页
        if (event.what == 11110) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
