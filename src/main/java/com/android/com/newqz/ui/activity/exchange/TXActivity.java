/*
 * Withdrawal screen that works in one of two modes, chosen by the "type" intent extra. initData
 * sets the fixed texts, shows the account block for the mode and creates the SMS countdown.
 * loadData2 fills in account details and the balance from the user profile. onClick requests an
 * SMS code, submits the withdrawal or opens the record list. A successful withdrawal fetches and
 * stores the profile again before closing the screen.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.widget.SmsCountDownTimer;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.xsl.cloud.pay.R;

import java.util.Map;

public class TXActivity extends BaseActivity {

	/**
	 * This must be 0 or 1, because it indexes the two-element typeNames and typeHints arrays.
	 */
	private int mType;
	private SmsCountDownTimer smsTimer;
	/**
	 * Set in loadData2. It stays null when no profile is available, and the SMS request then
	 * carries a null user code.
	 */
	private UserProfile userInfo;

	@BindView(R.id.tv_text_1)
	TextView mTvText1;
	@BindView(R.id.et_text_1)
	EditText mEtText1;
	@BindView(R.id.et_text_2)
	EditText mEtText2;
	@BindView(R.id.tv_text_2)
	TextView mTvText2;
	@BindView(R.id.et_text_3)
	EditText mEtText3;
	@BindView(R.id.tv_submit)
	TextView mTvSubmit;
	@BindView(R.id.tv_get_sms)
	TextView mTvGetSms;
	@BindView(R.id.tv_type_name)
	TextView mTvTypeName;
	@BindView(R.id.tv_type_address)
	TextView mTvTypeAddress;
	@BindView(R.id.tv_hint_text)
	TextView mTvHintText;
	@BindView(R.id.tv_type_al_pay)
	TextView mTvTypeAlPay;
	@BindView(R.id.tv_type_al_name)
	TextView mTvTypeAlName;
	@BindView(R.id.ll_type_1)
	LinearLayout mLlType1;
	@BindView(R.id.ll_type_0)
	LinearLayout mLlType0;

	/**
	 * Both arrays are indexed by mode, so entry 0 belongs to mode 0 and entry 1 to mode 1. Their
	 * order and length must stay matched.
	 */
	private String[] typeNames = {"金积分", "USDT"};
	private String[] typeHints = {"1.提现为100的整数倍\n" +
			"2.您将提现到授权支付宝账户，不同等级手续费不同。\n" +
			"3.提现将在24小时内到账，如遇节假日顺延，请耐心等待。\n" +
			"4.最终解释权归示例平台所有。\n", "1.最小提币数量为：10USDT（erc20）\n" +
			"风险提示\n您的提币操作一旦完成，对应的资产所有权将由您变更为目标地址所对应的账户所有人享有，请您务必在提币操作前，仔细核对提币地址信息，避免造成不必要的财产损失。\n"};

	@Override
	public int getLayoutId() {
		return R.layout.a_activity_tx;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setToolbarStyle(1);
		setToolbarTitle("提现");
		setToolbarSubtitle("提现记录");

		mType = getIntent().getIntExtra("type", 0);
		mTvTypeName.setText(typeNames[mType]);
		mTvHintText.setText(typeHints[mType]);
		mLlType0.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
		mLlType1.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
		// Counts down 60 * 1000 = 60 000 ms in 1 000 ms steps, so 60 ticks, on the get-SMS view.
		// It is started only after the server accepts an SMS request.
		smsTimer = new SmsCountDownTimer(60 * 1000, 1000, mTvGetSms, "获取验证码");

	}

	@Override
	public void loadData2() {
		super.loadData2();
		userInfo = AppUtils.getUserInfo();
		// Without a profile nothing below runs, so the account, balance and phone fields keep
		// their layout text.
		if (userInfo == null)
			return;
		// Mode 1 shows the withdrawal address. Mode 0 shows getAlipay() and the user name, turned
		// into text by string concatenation.
		if (mType == 1) {
			mTvTypeAddress.setText(userInfo.getTbAddress());
		} else {
			mTvTypeAlPay.setText("" + userInfo.getAlipay());
			mTvTypeAlName.setText("" + userInfo.getUserName());
		}

		// Type 0 shows getQbNumber() (金积分) and any other type shows getUsdt(). The masked phone below
		// needs a user code of at least 11 characters: 12345678901 shows 123****8901.
		SpanUtils.with(mTvText1).append("可提现余额：").append(mType == 0 ? userInfo.getQbNumber() : userInfo.getUsdt())
				.setForegroundColor(ContextCompat.getColor(this, R.color.rgb_F14B96)).create();
		// Show the phone number with its middle digits masked
		mTvText2.setText("验证码将发送至手机" + userInfo.getUserCode().substring(0, 3) + "****" + userInfo.getUserCode().substring(7, 11));
	}

	@OnClick({R.id.toolbar_subtitle, R.id.tv_submit, R.id.tv_get_sms})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.toolbar_subtitle:
				// Opens the record list for the same mode, passed on under the same "type" key.
				Intent intent = new Intent(this, TXListActivity.class);
				intent.putExtra("type", mType);
				ActivityUtils.startActivity(intent);
				break;
			case R.id.tv_submit:
				Map<String, Object> params = AppUtils.createParams();
				// The amount, order password and SMS code are sent as typed, along with the mode
				// as Stype.
				params.put("CashWithCount", mEtText1.getText().toString());
				params.put("OrderPassword", mEtText2.getText().toString());
				params.put("ValidCode", mEtText3.getText().toString());
				params.put("Stype", mType);
				AppApiService.getInstance().cashWithdrawal(this, params, new ApiCallback<Void>() {
					@Override
					public Void onSuccess(Void resObject) {
						// The screen closes only after both the withdrawal and this profile reload
						// reach onSuccess. The stored profile is replaced first.
						AppApiService.getInstance().getUserInfo(TXActivity.this, new ApiCallback<UserProfile>() {
							@Override
							public Void onSuccess(UserProfile resObject) {
								AppUtils.setUserInfo(resObject);
								finish();
								return null;
							}
						});
						return null;
					}
				});
				break;
			case R.id.tv_get_sms:
				AppApiService.getInstance().sendSmsCode(this, userInfo == null ? null : userInfo.getUserCode(), "1", new ApiCallback<Void>() {
					@Override
					public Void onSuccess(Void resObject) {
						smsTimer.start();
						return null;
					}
				});
				break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife looks views up in the activity's window, so the layout must already be set.
		// It fills the @BindView fields and wires onClick through TXActivity_ViewBinding.
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown when the screen is destroyed.
		smsTimer.cancel();
	}

}
