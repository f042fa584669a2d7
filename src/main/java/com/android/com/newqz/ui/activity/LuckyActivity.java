/*
 * Lucky-wheel screen. loadData2 fills a scrolling list of prize names and the panel items. A tap
 * on the action button asks the server for a draw result, rolls the panel to that prize with a
 * looping sound, and shows the result in a LuckyDialog whose retry draws again. soundPool also
 * serves as a liveness flag: onDestroy releases it and sets it to null, and the draw callbacks
 * stop when they find it null. The toolbar subtitle opens the draw history.
 */
package com.android.com.newqz.ui.activity;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.LuckdrawList;
import com.android.com.trade.model.LuckdrawResult;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.widget.dialog.LuckyDialog;
import com.android.com.newqz.widget.luckyDraw.LuckyMonkeyPanelView;
import com.android.com.newqz.widget.luckyDraw.PanelItem;
import com.android.com.newqz.widget.luckyDraw.PanelItemView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运转盘
 */
public class LuckyActivity extends BaseActivity {

    @BindView(R.id.lmpv_view)
    LuckyMonkeyPanelView mLmpvView;
    @BindView(R.id.btn_action)
    Button mBtnAction;
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;

    /**
     * Panel prizes in panel order, after the rotation done in loadData2.
     */
    private List<LuckdrawList.LuckdrawDetail> prizeList;
    private boolean spinning = false;
    private SoundPool soundPool;
    /**
     * Index handed to stopAt, derived in startLottery from the matched panel index.
     */
    int mPosition = 0;
    private int bgSoundId;
    /**
     * Last draw result; the delayed callbacks read this field when they open the dialog.
     */
    private LuckdrawResult currentPrize;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(0);
        setToolbarTitle("幸运转盘");
        setToolbarSubtitle("中奖记录");
        initSound();
    }

    private void initSound() {
        // On API 21 and later, the pool is built with a Builder limited to one stream with
        // music-stream attributes; older devices use the deprecated constructor with the same
        // stream limit and type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。目前没有效果。使用0作为默认值。
             */
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        //conText：Context实例
        //resId:资源文件id
        //priority：资源的优先级，目前没有用。
        bgSoundId = soundPool.load(this, R.raw.lucky_bg, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            }
        });

    }

    @Override
    public void loadData2() {
        super.loadData2();
        AppApiService.getInstance().getLuckDrawList(this, new ApiCallback<LuckdrawList>() {
            @Override
            public Void onSuccess(LuckdrawList data) {
                // mBtnAction is null once the bindings are cleared, so a response that arrives
                // after that changes nothing.
                if (mBtnAction != null) {
                    prizeList = data.getPLuckdrawItems();
                    // The marquee shows names from getLuckdrawItems, a different list from the
                    // panel prizes taken from getPLuckdrawItems.
                    List list = new ArrayList();
                    for (int i = 0; i < data.getLuckdrawItems().size(); i++) {
                        list.add(data.getLuckdrawItems().get(i).getLuckdrawName());

                    }
                    mMarqueeView.startWithList(list);

                    if (mLmpvView != null) {
                        PanelItem[] itemViewArr = mLmpvView.getItemViewArr();
                        // Rotate the list so the eighth prize becomes the first panel item
                        prizeList.add(0, prizeList.get(7));
                        // Removing the last entry keeps the size unchanged; with eight entries
                        // a0..a7, the list becomes a7, a0..a6.
                        prizeList.remove(prizeList.size() - 1);
                        // Each panel gets the prize at its own index, and that prize's guid goes
                        // both into the view tag and into setItemData.
                        for (int i = 0; i < itemViewArr.length; i++) {
                            LuckdrawList.LuckdrawDetail luckdrawDetail = prizeList.get(i);
                            PanelItemView panelItemView = (PanelItemView) itemViewArr[i];
                            panelItemView.setTag(luckdrawDetail.getLuckdrawGuid());
                            panelItemView.setItemData(luckdrawDetail.getLuckdrawPic(), luckdrawDetail.getLuckdrawName(), luckdrawDetail.getLuckdrawGuid());
                        }
                    }
                }
                return null;
            }

            @Override
            public Void onError(int code, String message) {
                return super.onError(code, message);
            }
        });
    }

    private void startLottery() {
        // Disabled to block repeat draws; it is enabled again when the result dialog is shown or
        // when the request fails.
        mBtnAction.setEnabled(false);
        AppApiService.getInstance().getLuckDraw(this, new ApiCallback<LuckdrawResult>() {
            @Override
            public Void onSuccess(LuckdrawResult data) {
                // onDestroy sets soundPool to null, so a draw answered after destruction stops here.
                if (soundPool == null) {
                    return null;
                }
                // The profile refresh runs alongside the animation and is not waited for.
                AppApiService.getInstance().getUserInfo(LuckyActivity.this, new ApiCallback<UserProfile>() {
                    @Override
                    public Void onSuccess(UserProfile data) {
                        AppUtils.setUserInfo(data);
                        return null;
                    }
                });
                currentPrize = data;
                PanelItem[] itemViewArr = mLmpvView.getItemViewArr();
                for (int i = 0; i < itemViewArr.length; i++) {
                    final PanelItemView itemView = (PanelItemView) itemViewArr[i];

                    // The drawn prize is found by comparing its guid with each panel's mId.
                    if (currentPrize.getLuckdrawGuid().equals(itemView.mId)) {
                        // Plays the loaded sample at full left and right volume with a loop count
                        // of 4, so it sounds five times unless it is paused.
                        soundPool.play(bgSoundId, 1, 1, 1, 4, 1);
                        // Undoes the rotation from loadData2, since panel i holds original entry
                        // i-1 and panel 0 holds entry 7. For example, a match on panel 3 gives
                        // mPosition 2, and a match on panel 0 gives 7.
                        if (i == 0) {
                            mPosition = 7;
                        } else {
                            mPosition = i - 1;
                        }

                        if (!mLmpvView.isRunning()) {
                            mLmpvView.startRolling();
                            // The panel rolls for 3000 ms before stopAt; another 2000 ms then
                            // passes before the winning panel is highlighted and the dialog opens.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips stopping if the views were unbound during the 3 s
                                    // wait.
                                    if (mBtnAction != null) {
                                        LogUtils.d(mPosition);
                                        mLmpvView.stopAt(mPosition);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mLmpvView == null) {
                                                    return;
                                                }
                                                // Only the matched panel gets focus, and every other
                                                // panel has its focus cleared.
                                                for (int i = 0; i < mLmpvView.getItemViewArr().length; i++) {
                                                    if (itemViewArr[i] == itemView) {
                                                        ((PanelItemView) itemViewArr[i]).setFocus(true);
                                                    } else {
                                                        ((PanelItemView) itemViewArr[i]).setFocus(false);
                                                    }
                                                }
                                                if (soundPool == null) {
                                                    return;
                                                }
                                                // autoPause pauses every active stream of this pool,
                                                // which cuts off the looping sound before the dialog
                                                // appears.
                                                soundPool.autoPause();
                                                new XPopup.Builder(LuckyActivity.this).asCustom(new LuckyDialog(LuckyActivity.this, currentPrize, new LuckyDialog.OnRetryClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        startLottery();
                                                    }
                                                })).show();
                                                mBtnAction.setEnabled(true);
                                            }
                                        }, 2000);
                                    }
                                }
                            }, 3000);
                        }
                        return null;
                    }
                }
                // No panel item holds the drawn prize (e.g. the prize list has not loaded), so the
                // result shows at once, without the roll and its sound.
                new XPopup.Builder(LuckyActivity.this).asCustom(new LuckyDialog(LuckyActivity.this, currentPrize, new LuckyDialog.OnRetryClickListener() {
                    @Override
                    public void onClick() {
                        startLottery();
                    }
                })).show();
                mBtnAction.setEnabled(true);
                return null;
            }

            @Override
            public Void onError(int code, String message) {
                // The button is enabled again so that a failed request does not leave drawing
                // blocked.
                mBtnAction.setEnabled(true);
                return super.onError(code, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the pool, and setting the field to null is what the pending draw
        // callbacks check before they touch sound.
        if (soundPool != null) {
            soundPool.stop(bgSoundId);
            soundPool.release();
            soundPool = null;
        }
    }

    @OnClick({R.id.btn_action, R.id.toolbar_subtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_action:
                startLottery();
                break;
            case R.id.toolbar_subtitle:
                ActivityUtils.startActivity(this, LuckyHistoryActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_lucky;
    }
}
