/*
 * Lets the user convert an amount held in one of five balances into another. The user profile
 * fetched in loadData2 supplies each coin's price and balance, and buildExchangePairs turns the
 * prices into a map of 20 ordered pairs keyed "from_to", each with a rate and a sequential index.
 * The chosen pair is held in left and right, which the two picker dialogs change. updateViews, the
 * amount watcher and submit all read that pair's map entry. Submitting sends the pair's index and
 * the typed amount, then reloads the profile so balances and rates refresh.
 */
package com.android.com.newqz.ui.activity.five;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.DecimalUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.ExchangeData;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.widget.dialog.DHDialog;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 兑换
 */
public final class DHActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * The intent's "type" extra, used as the starting source coin.
     */
    private int      mType;
    private UserProfile       mData;
    /**
     * Pairs keyed "i_j". The LinkedHashMap keeps insertion order, which matches the order of the
     * pairs' indexes.
     */
    private Map<String, ExchangeData> exchangeMap  = new LinkedHashMap<>();
    /**
     * left is the source coin and right the target coin, both indexes into coinNames. They must
     * differ, because no pair exists with both ends the same.
     */
    private int               left;
    private int               right = 1;
    /**
     * Each name's position is the coin index used by the price switches and the balance lookups.
     */
    private final String[] coinNames = {"USDT", "金积分", "银积分", "红包积分", "FB"};
    

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("兑换");
        mType = getIntent().getIntExtra("type", 0);
        // The type extra indexes coinNames directly, so it must be 0..4.
        left = mType;
        // The target defaults to 1 and falls back to 0 only when the source is already 1.
        if (left == right) right = 0;
    }

    /**
     * The 5×5 loop skips the diagonal, leaving 20 pairs whose index follows loop order: index =
     * 4·i + (j > i ? j−1 : j). So 0_1 is 0, 2_1 is 9 and 4_3 is 19. It runs again on every profile
     * load and overwrites the same keys.
     */
    public final void buildExchangePairs() {
        int index = 0;
        for (int i = 0; i <= 4; i++) {
            for (int j = 0; j <= 4; j++) {
                // An item is built on every pass, including i == j, but only stored when the coins
                // differ.
                ExchangeData pair = createExchangeItem(i);
                
                if (i != j) {
                    if (pair != null) {
                        pair.setKey(i + "_" + j);
                    }
                    
                    // num2 is the source price divided by the target price, the amount of target
                    // per unit of source. For example, a source price of 7 and a target price of 1
                    // give 7, so 1 source ≈ 7 target.
                    switch (j) {
                        case 0:
                            pair.setNum2(pair.getNum() / mData.getUsdtPrice());
                            break;
                        case 1:
                            pair.setNum2(pair.getNum() / mData.getQbPrice());
                            break;
                        case 2:
                            pair.setNum2(pair.getNum() / mData.getYjfPrice());
                            break;
                        case 3:
                            pair.setNum2(pair.getNum() / mData.getRedPrice());
                            break;
                        case 4:
                            pair.setNum2(pair.getNum() / mData.getFbPrice());
                            break;
                    }
                    
                    // This sequential index is what submit sends as "stype".
                    pair.setIndex(index);
                    // The alias reads like "USDT转FB".
                    pair.setAlias(pair.getName() + "转" + coinNames[j]);
                    exchangeMap.put(i + "_" + j, pair);
                    index++;
                }
            }
        }
    }

    /**
     * The item's name is the source coin's name and its num is that coin's price from mData. mData
     * must already be set.
     */
    private ExchangeData createExchangeItem(int fromIndex) {
        ExchangeData item = new ExchangeData("", coinNames[fromIndex], "", 0, 0,0);
        
        switch (fromIndex) {
            case 0:
                item.setNum(mData.getUsdtPrice());
                break;
            case 1:
                item.setNum(mData.getQbPrice());
                break;
            case 2:
                item.setNum(mData.getYjfPrice());
                break;
            case 3:
                item.setNum(mData.getRedPrice());
                break;
            case 4:
                item.setNum(mData.getFbPrice());
                break;
        }
        
        return item;
    }


    /**
     * Refreshes both coin labels, the source coin's available balance and the rate line. Does
     * nothing until a profile has been loaded.
     */
    private void updateViews() {
        if (mData == null) return;
        
        TextView tvText1 = findViewCached(R.id.tv_text_1);
        tvText1.setText(coinNames[left]);
        TextView tvText2 = findViewCached(R.id.tv_text_2);
        tvText2.setText(coinNames[right]);
        
        TextView tvText3 = findViewCached(R.id.tv_text_3);
        tvText3.setText(coinNames[left]);
        
        // Balance by source coin: 0 USDT, 1 QbNumber, 2 QdNumber, 3 KcNumber, anything else Quota.
        // The tv_text_4 click uses the same mapping.
        SpanUtils.with(findViewCached(R.id.tv_text_5)).append("可用")
                .append(left == 0 ? mData.getUsdt() : left == 1 ? mData.getQbNumber() : left == 2 ? mData.getQdNumber() : left == 3 ? mData.getKcNumber() : mData.getQuota())
                .setForegroundColor(Color.parseColor("#F14D93")).create();
        SpanUtils.with(findViewCached(R.id.tv_text_7))
                .append("当前汇率1 ").append(coinNames[left]).append("≈").append(getRateText()).append(coinNames[right])
                .create();
        // Setting the amount again recomputes the estimate for the new coins and rates.
        EditText etText1 = findViewCached(R.id.et_text_1);
        etText1.setText(etText1.getText().toString());
        // Keeps the cursor at the end after the text is re-set.
        etText1.setSelection(etText1.length());

    }

    /**
     * Fetches the profile, stores it app-wide and rebuilds the pairs. updateViews still runs when
     * data is null: it returns early if no profile was ever held, otherwise it redraws from the
     * previous one.
     */
    @Override
    public void loadData2() {
        super.loadData2();
        AppApiService.getInstance().getUserInfo(this, new ApiCallback<UserProfile>() {
            @Override
            public Void onSuccess(UserProfile data) {
                AppUtils.setUserInfo(data);
                if (data != null) {
                    mData = data;
                    buildExchangePairs();
                }
                updateViews();
                return null;
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The four click targets all route to onClick, which dispatches by view id.
        LinearLayout llContent1 = findViewCached(R.id.ll_content_1);
        llContent1.setOnClickListener(this);
        LinearLayout llContent2 = findViewCached(R.id.ll_content_2);
        llContent2.setOnClickListener(this);
        TextView tvText4 = findViewCached(R.id.tv_text_4);
        tvText4.setOnClickListener(this);
        TextView tvSubmit = findViewCached(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        EditText etText1 = findViewCached(R.id.et_text_1);
        etText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The estimate is input × current rate, passed with scale 2; an empty field, or
                // one filled before the rates arrive, shows 0.00. updateViews recomputes it when
                // the coins or rates change.
                if (String.valueOf(s).length() > 0 && mData != null) {
                    SpanUtils.with(findViewCached(R.id.tv_text_6)).append(
                            "预计可获得").append(
                            DecimalUtils.multiplyString(String.valueOf(s), getRateText(), 2)).setForegroundColor(Color.parseColor("#F14D93")).append(coinNames[right])
                         .create();
                } else {
                    SpanUtils.with(findViewCached(R.id.tv_text_6)).append(
                            "预计可获得").append(
                            "0.00").setForegroundColor(Color.parseColor("#F14D93")).append(coinNames[right])
                         .create();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Boxing the id lets a null view match no branch.
        Integer vId = v != null ? v.getId() : null;
        if (vId != null && vId == R.id.ll_content_1) {
            // Source picker. The dialog reports -1 when nothing was chosen.
            new XPopup.Builder(this)
                    .asCustom(new DHDialog(this, left, -1, new DHDialog.OnRightsSubmitListener() {
                        @Override
                        public void onSubmit(int index) {
                            if (index == -1) {
                                return;
                            }
                            left = index;
                            // On a clash, the target moves to 1 if it was 0 and to 0 otherwise.
                            // For example, picking source 1 while the target is 1 sets the target
                            // to 0.
                            if (left == right) {
                                switch (right) {
                                    case 0:
                                        right = 1;
                                        break;
                                    case 1:
                                        right = 0;
                                        break;
                                    case 2:
                                        right = 0;
                                        break;
                                    case 3:
                                        right = 0;
                                        break;
                                    case 4:
                                        right = 0;
                                        break;
                                }
                            }
                            updateViews();
                        }
                    }))
                    .show();
        } else if (vId != null && vId == R.id.ll_content_2) {
            new XPopup.Builder(this)
                    .asCustom(new DHDialog(this, right, left, new DHDialog.OnRightsSubmitListener() {
                @Override
                public void onSubmit(int index) {
                    if (index == -1) {
                        return;
                    }
                    right = index;
                    updateViews();
                }
            }))
                    .show();
        } else if (vId != null && vId == R.id.tv_text_4) {
            // Fills the amount with the whole balance of the source coin, and the text watcher
            // then updates the estimate.
            if (mData != null) {
                EditText etText1 = findViewCached(R.id.et_text_1);
                etText1.setText(left == 0 ? mData.getUsdt() : left == 1 ? mData.getQbNumber() : left == 2 ? mData.getQdNumber() : left == 3 ? mData.getKcNumber() : mData.getQuota());
            }
        } else if (vId != null && vId == R.id.tv_submit && mData != null) {
            // Submission needs a loaded profile, because getType reads the pair map built from it.
            EditText amountInput = findViewCached(R.id.et_text_1);
            if (amountInput.getText().toString().length() == 0) {
                ToastUtils.showLong("请输入兑换数量");
                return;
            }
            Map<String, Object> param = AppUtils.createParams();
            // stype is the pair's sequential index. ExchangeCount is the raw field text, checked
            // only for being non-empty.
            param.put("stype", getType());
            EditText etText1 = findViewCached(R.id.et_text_1);
            param.put("ExchangeCount", etText1.getText().toString());
            AppApiService.getInstance().manageExchange(this, param, new ApiCallback<Void>() {
                @Override
                public Void onSuccess(Void data) {
                    EditText etText1 = findViewCached(R.id.et_text_1);
                    // Clearing the field resets the estimate to 0.00 through the watcher, and
                    // loadData2 then refreshes balances and rates.
                    etText1.setText("");
                    loadData2();
                    return null;
                }
            });
        }
    }

    private String getType() {
        // Throws if the pair is missing, which happens when left equals right or before the map is
        // built; submit waits for the profile that builds it.
        return String.valueOf(exchangeMap.get(left + "_" + right).getIndex());
    }

    /**
     * The rate is num2 as text, and it fails under the same missing-pair condition as getType.
     */
    private String getRateText() {
        return String.valueOf(exchangeMap.get(left + "_" + right).getNum2());
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_dh;
    }
    /**
     * Maps view ids to views, filled lazily on first lookup.
     */
    private HashMap viewCache;
    /**
     * Each id is looked up once. A null result is stored but still counts as a miss, so it is
     * searched again. The cast is unchecked, so asking for the wrong T fails at the caller with a
     * ClassCastException.
     */
    public <T extends View> T findViewCached(int id) {
        if (viewCache == null) viewCache = new HashMap();
        // 尝试从缓存获取 View
        View view = (View) viewCache.get(id);
        if (view == null) {
            // 缓存未命中，从布局中查找 View
            view = findViewById(id);
            // 将 View 存入缓存
            viewCache.put(id, view);
        }
    
        return (T) view;
    }

}
