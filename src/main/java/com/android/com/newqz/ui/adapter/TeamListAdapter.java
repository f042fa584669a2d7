/*
 * Binds the direct members of a team. Each row loads the member's picture and writes ten of the
 * member's text fields into matching views, with no click handling.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.TeamInfo;
import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * 团队
 */

public class TeamListAdapter extends BaseQuickAdapter<TeamInfo.DirectPush, BaseViewHolder> {
    /**
     * The caller chooses the layout, which must hold every view id used in convert, because the
     * same bindings run whatever layout is passed.
     */
    public TeamListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamInfo.DirectPush item) {
        ImageLoader.loadImage(mContext, item.userPic, helper.getView(R.id.iv_portrait));

        helper.setText(R.id.tv_name, item.nickName)
                .setText(R.id.tv_date, item.createTime)
                .setText(R.id.tv_lv, item.lLevelName)

                .setText(R.id.tv_text_1, item.teamCount)
                .setText(R.id.tv_text_2, item.recCount)
                .setText(R.id.tv_text_3, item.quota)
                .setText(R.id.tv_text_4, item.kcNumber)

                .setText(R.id.tv_lv_name, item.levelName)
                .setText(R.id.tv_text_5, item.rcKcNumber)
                .setText(R.id.tv_text_6, item.extra);
    }
}
