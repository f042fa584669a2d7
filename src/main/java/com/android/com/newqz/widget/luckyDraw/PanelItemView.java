/*
 * A lucky-draw cell inflated from view_panel_item. setItemData stores the GUID in mId, loads the
 * picture through ImageLoader and sets the name. setFocus swaps the background colour resource,
 * which is how the rolling highlight shows. The constructor leaves every cell unfocused.
 */
package com.android.com.newqz.widget.luckyDraw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.com.newqz.utils.ImageLoader;
import com.xsl.cloud.pay.R;

/**
 * A prize cell: picture over name. mId is the prize's GUID, matched against the drawn prize.
 */
public class PanelItemView extends FrameLayout implements PanelItem {
    /**
     * Public and set only by setItemData; it stays null until that is called.
     */
    public String mId;
    private final ImageView mIvImg;
    private final TextView mTvName;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_panel_item, this);
        mIvImg = findViewById(R.id.iv_img);
        mTvName = findViewById(R.id.tv_name);
        setFocus(false);
    }

    public void setItemData(String pic, String name, String guid) {
        mId = guid;
        ImageLoader.loadImage(getContext(), pic, mIvImg);
        mTvName.setText(name);
    }

    @Override
    public void setFocus(boolean focus) {
        setBackgroundResource(focus ? R.color.lucky_item_focus : R.color.lucky_item_normal);
    }
}
