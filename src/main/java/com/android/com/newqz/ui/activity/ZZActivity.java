/*
 * Lets the user transfer one of five balance kinds to another account. initData reads the int
 * extra "type", which defaults to 0, and uses it to pick the toolbar title and which balance from
 * the shared user profile to display. onClick checks the recipient, amount and trade password in
 * that order, and shows a toast and stops at the first empty one. It then calls the transfer API
 * with the same type sent as a string, and on success posts a refresh event and closes. Every view
 * is reached through an id cache kept per activity.
 */
package com.android.com.newqz.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.ToastUtils;
import com.xsl.cloud.pay.R;

import java.util.HashMap;

public final class ZZActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indexed by type, so type must be 0 to 4.
     */
    private final String[] titles = {"USDT", "金积分", "银积分", "红包积分", "FB"};
    private int type;
    private HashMap viewCache;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        // Example: an extra of 2 gives the title 银积分转账 and shows getQdNumber(); a value outside 0
        // to 4 throws ArrayIndexOutOfBoundsException on the next line.
        type = getIntent().getIntExtra("type", 0);
        setToolbarTitle(titles[type]+"转账");
        ((TextView) getCachedView(R.id.zhuan)).setOnClickListener(this);
        String kyTxt = "";
        // The profile is read straight from the static field, so it must already be set when this
        // screen opens.
        UserProfile userData = AppUtils.userInfo;
        switch (type) {
            case 0:
                kyTxt = userData.getUsdt();
                break;
            case 1:
                kyTxt = userData.getQbNumber();
                break;
            case 2:
                kyTxt = userData.getQdNumber();
                break;
            case 3:
                kyTxt = userData.getKcNumber();
                break;
            case 4:
                kyTxt = userData.getQuota();
                break;
        }
        ((TextView) getCachedView(R.id.ky)).setText(kyTxt);
    }

    @Override
    public void onClick(View v) {
        // A null view maps to a null id, which the next check treats as not the transfer button.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId == R.id.zhuan) {
            EditText account = (EditText) getCachedView(R.id.account);
            String account1 = account.getText().toString();
            if (TextUtils.isEmpty(account1)) {
                ToastUtils.showLong("请输入对方账号或昵称");
                return;
            }
            EditText amount = (EditText) getCachedView(R.id.amount);
            String amount1 = amount.getText().toString();
            if (TextUtils.isEmpty(amount1)) {
                ToastUtils.showLong("请输入转账数量");
                return;
            }
            EditText pwd = (EditText) getCachedView(R.id.pwd);
            String pwd1 = pwd.getText().toString();
            if (TextUtils.isEmpty(pwd1)) {
                ToastUtils.showLong("请输入交易密码");
                return;
            }
            // The type goes out as its decimal string, for example "3" for 红包积分, and the three
            // inputs are passed exactly as typed, untrimmed.
            AppApiService.getInstance().transferAccounts(this, account1, amount1, String.valueOf(type), pwd1, new ApiCallback() {

                @Override
                public Void onSuccess(Object data) {
                    // The untyped entry point forwards to the Void overload; the cast holds only
                    // for null data, so no result payload is used.
                    return onSuccess((Void) data);
                }

                public Void onSuccess(Void data) {
                    // Subscribers to "refresh_transfer" are notified before this screen closes.
                    EventBusUtils.post("refresh_transfer");
                    finish();
                    return null;
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_zz;
    }

    // Looks up views by id once and caches them
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            // Created lazily on the first lookup and keyed by the boxed view id.
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null lookup is stored but reads back as a miss, so an id that is not in the layout is
        // searched again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
