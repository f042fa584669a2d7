/*
 * Screen that places an order for a count of 金积分 points. It shows the available balance, lets the
 * user fill in the whole balance with one tap, and submits the count together with a payment
 * password. loadData2 refreshes the profile held in AppUtils and renders the balance hint. The
 * submit path runs from the input check to the password dialog, then kcOrder, then a profile
 * refresh, and only then closes the screen. Every view lookup goes through getViewCached, which
 * memoizes findViewById results in viewCache.
 */
package com.android.com.newqz.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.widget.dialog.PswDialog;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import java.util.HashMap;
import java.util.Map;

public final class KCActivity extends BaseActivity
{
    /**
     * Raw map from a view id, boxed as an Integer, to the View found for it. getViewCached creates
     * it lazily, so it stays null until the first lookup.
     */
    private HashMap viewCache;

    @Override
    public void initData(Bundle savedInstanceState)
    {
        setToolbarStyle(1);
        setToolbarTitle("红包积分计划");
        // The R.id.all control copies the full balance from the shared profile into the input; for
        // example, a qbNumber of 120 becomes the text "120" through string concatenation.
        this.getViewCached(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText etText = (EditText)KCActivity.this.getViewCached(R.id.et_text);
                if(etText != null) {
                    UserProfile userInfo = AppUtils.userInfo;
                    String count = ""+userInfo.getQbNumber();
                    etText.setText(count);
                }

            }
        });
    }

    @Override
    public void loadData2()
    {
        super.loadData2();
        // The profile is fetched anew each time and stored globally first; the hint is built only
        // when the result is non-null.
        AppApiService.getInstance().getUserInfo(this, new ApiCallback<UserProfile>() {
            @Override
            public Void onSuccess(UserProfile data) {
                AppUtils.setUserInfo(data);
                if(data != null) {
                    SpanUtils spanUtils = SpanUtils.with((TextView)KCActivity.this.getViewCached(R.id.tv_hint));
                    String available = "可用";
                    // setForegroundColor styles only the span appended just before it, so "可用"
                    // keeps its default colour while, for example, "120 金积分" takes the given
                    // colour; create() writes the built text into tv_hint.
                    spanUtils.append(available).append(data.getQbNumber() + " 金积分")
                            .setForegroundColor(Color.parseColor("#F14D93")).create();
                }
                return null;
            }
        });
    }

    @Override
    public void initEvent()
    {
        getViewCached(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText etText = (EditText)KCActivity.this.getViewCached(R.id.et_text);
                Editable text = etText.getText();
                // Only emptiness is checked here; whatever was typed is sent as is.
                if(text.length() == 0) {
                    ToastUtils.showLong("请输入数量");
                } else {
                    new XPopup.Builder(KCActivity.this).asCustom(new PswDialog(KCActivity.this, new PswDialog.OnPswSubmitListener() {
                        @Override
                        public void onPswSubmit(final String psw)
                        {
                            Map<String, Object> params = AppUtils.createParams();
                            EditText countInput = (EditText) KCActivity.this.getViewCached(R.id.et_text);
                            // The count is read from the input when the password is submitted, not
                            // when the submit button was tapped.
                            params.put("OrderCount", countInput.getText().toString());
                            params.put("OrderPassword", psw);
                            AppApiService.getInstance().kcOrder(KCActivity.this, params, new ApiCallback<Void>() {
                                @Override
                                public Void onSuccess(Void data) {
                                    // After a successful order, the profile is reloaded and stored
                                    // before finish runs, so AppUtils.userInfo holds the fresh
                                    // profile once the screen closes; if this reload does not
                                    // reach onSuccess, the screen stays open.
                                    AppApiService.getInstance().getUserInfo(KCActivity.this, new ApiCallback<UserProfile>() {
                                        @Override
                                        public Void onSuccess(UserProfile data) {
                                            AppUtils.setUserInfo(data);
                                            KCActivity.this.finish();
                                            return null;
                                        }
                                    });
                                    return null;
                                }
                            });

                        }
                    })).show();
                }
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.a_activity_kc;
    }

    /**
     * Returns the view for viewId and calls findViewById only on a cache miss. A null result is
     * stored too, but get then returns null again, so a missing view is searched for on every call
     * rather than remembered as absent.
     */
    public View getViewCached(int viewId)
    {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
