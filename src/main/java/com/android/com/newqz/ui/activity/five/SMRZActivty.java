/*
 * Shows the user's name-and-ID verification state and submits a verification request. loadData2
 * fetches the profile, caches it, records its state in authStatus and sets the button text. State
 * 0 leaves the two fields editable, while state 1 and any other value lock them and fill them from
 * the profile. A click sends the two fields only when authStatus is 0, then reloads the state. A
 * Handler also reloads the state when it receives its message.
 */
package com.android.com.newqz.ui.activity.five;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.EmptyModel;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.widget.PayResult;
import com.xsl.cloud.pay.R;

import java.util.HashMap;
import java.util.Map;

public class SMRZActivty extends BaseActivity {
    
    @BindView(R.id.et_text_1)
    EditText mEtText1;
    @BindView(R.id.et_text_2)
    EditText mEtText2;
    @BindView(R.id.iv_submit)
    TextView mIvSubmit;
    
    /**
     * Set from each fetched profile; onClick reads it to decide whether to submit.
     */
    private Integer authStatus;
    private boolean submitted = false;
    
    /**
     * Message code the handler responds to; messages with any other what value are ignored.
     */
    private final int SDK_PAY_FLAG = 123331;
    
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Both outcomes reload the authentication state
                if (TextUtils.equals(resultStatus, "9000")) {
                    loadData2();
                } else {
                    loadData2();
                }
            }
        }
    }; 
    
    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("实名认证");
    }
    
    @Override
    public void loadData2() {
        super.loadData2();
        AppApiService.getInstance().getUserInfo(this, new ApiCallback<UserProfile>() {
            @Override
            public Void onSuccess(UserProfile userProfile) {
                AppUtils.setUserInfo(userProfile);
                authStatus = userProfile.getRzState();
                // The button is enabled again after every fetch, whatever the state.
                mIvSubmit.setEnabled(true);
                if(userProfile.getRzState() == 0){
                    mIvSubmit.setText("开始认证");
                }else if(userProfile.getRzState() == 1){
                    mEtText1.setEnabled(false);
                    mEtText2.setEnabled(false);
                    mEtText1.setText(userProfile.getUserName());
                    mEtText2.setText(userProfile.getCardID());
                    mIvSubmit.setText("认证中");
                }else {
                    mEtText1.setEnabled(false);
                    mEtText2.setEnabled(false);
                    mEtText1.setText(userProfile.getUserName());
                    mEtText2.setText(userProfile.getCardID());
                    mIvSubmit.setText("已认证");
                }
                
                return null;
            }
        });
        
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.a_activty_smrz;
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later calls to getIntent return it rather than the one
        // that first started the activity.
        setIntent(intent);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @OnClick(R.id.iv_submit)
    public void onClick() {
        // Only state 0 sends a request; in any other state the click does nothing.
        if(authStatus == 0){
            Map<String,Object> map = new HashMap<>();
            map.put("UserName",mEtText1.getText().toString());
            map.put("CardID",mEtText2.getText().toString());
            AppApiService.getInstance().realNameAuthentication(this,map,new ApiCallback<EmptyModel>() {
                @Override
                public Void onSuccess(EmptyModel emptyModel) {
                    // Reloads so that the button text and fields show the state after submission.
                    loadData2();
                    return null;
                }
            });
        }else if(authStatus == 1){
        }
    }
}
