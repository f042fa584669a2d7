/*
 * Recharge screen where the user picks one of four preset amounts in a grid or types an amount,
 * and the pay button sends it to the server for an Alipay order string. The grid highlight and the
 * edit field are linked through pos, which both the item click listener and the text watcher read.
 * The order is paid on a worker thread by the Alipay SDK, and its result map returns to the main
 * thread through payHandler, which closes the screen on success.
 */
package com.android.com.newqz.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.android.com.newqz.base.BaseActivity
import com.android.com.newqz.api.ApiCallback
import com.android.com.trade.model.AlipayPayment
import com.android.com.trade.model.Amount
import com.android.com.newqz.net.AppApiService
import com.android.com.newqz.ui.adapter.AmountListAdapter
import com.android.com.newqz.utils.AppUtils
import com.android.com.newqz.widget.PayResult
import com.android.com.newqz.widget.decortion.ItemDecoration
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lcodecore.tkrefreshlayout.utils.DensityUtil
import com.xsl.cloud.pay.R
import kotlinx.android.synthetic.main.a_activity_ncz.*

/**
 * Description:新充值
 */
class CZNewActivity : BaseActivity(), View.OnClickListener {
    private lateinit var amountAdapter: AmountListAdapter
    // Index into amounts of the highlighted preset, starting at 0 to match the checked 100 chip;
    // only item clicks change it, so it may point to a chip the text watcher has unchecked.
    var pos = 0
    // Tags the payment result message so payHandler ignores any other message.
    private val payMessageWhat = 123331 // 支付宝支付信息

    val amounts = mutableListOf<Amount>()
    override fun getLayoutId() = R.layout.a_activity_ncz

    override fun initData(bundle: Bundle?) {
        setToolbarStyle(1)
        setToolbarTitle("充值")
        amountAdapter = AmountListAdapter()
        val gridLayoutManager = GridLayoutManager(this, 4)
        recyclerView.layoutManager = gridLayoutManager
        val screenWidth = resources.displayMetrics.widthPixels
        val paddingLen = DensityUtil.dp2px(this, 310f)
        val surplusWidth = screenWidth - paddingLen
        // Gap between the four columns: the screen width left after 310 dp, split over three gaps
        // and turned into dp; on a 1080 px screen at density 3, 310 dp is 930 px, leaving 150 px,
        // so 50 px per gap, about 17 dp.
        val eachItemLen = DensityUtil.px2dp(this, surplusWidth / 3f)
        val itemDecoration = ItemDecoration(
            this,
            Color.parseColor("#00000000"),
            eachItemLen.toFloat(),
            0f,
        )
        itemDecoration.isDrawEdge = true
        recyclerView.addItemDecoration(itemDecoration)
        amountAdapter.bindToRecyclerView(recyclerView)
        // Builds the presets 100, 200, 300 and 500 with only the first checked.
        for (i in 0..3) {
            val amount = Amount("", false)
            when (i) {
                0 -> {
                    amount.isCheck = true
                    amount.number = "100"
                }
                1 -> {
                    amount.number = "200"

                }
                2 -> {
                    amount.number = "300"

                }
                3 -> {
                    amount.number = "500"

                }
            }
            amounts.add(amount)
        }
        amountAdapter.setNewData(amounts)
        amountAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View, i: Int,
            ) {
                // pos must move before setText below, because setText fires the text watcher,
                // which compares the new text with amounts[pos] and would otherwise uncheck the
                // chip just selected.
                amountAdapter.data[pos].isCheck = false
                pos = i
                amountAdapter.data[pos].isCheck = true
                amount_et.setText(amounts[pos].number)
                amount_et.setSelection(amounts[pos].number!!.length)
                adapter.notifyDataSetChanged()
            }
        })
        // Filled before the watcher is added, so this setText runs no check.
        amount_et.setText(amounts[0].number)
        amount_et.setSelection(amounts[0].number!!.length)
        amount_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val input: String = s?.toString() ?: return
                // Returning on empty text keeps the current highlight while the field is cleared.
                if (TextUtils.isEmpty(input)) {
                    return
                }
                // A typed amount that numerically differs from the highlighted preset clears its
                // highlight, so "100.0" still keeps the 100 chip checked. pos is not changed here.
                // Text that is no number yet, such as ".", differs too.
                if (input.toDoubleOrNull() != amounts[pos].number!!.toDouble()) {
                    amounts[pos].isCheck = false
                    amountAdapter.notifyDataSetChanged()
                }
            }
        })
        chong.setOnClickListener(this) // Listen to button clicks
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.chong -> {
                // Only emptiness is checked; the text goes to the server as typed in CzNumber.
                if (TextUtils.isEmpty(amount_et.text.toString())) {
                    ToastUtils.showLong("请输入要充值的金额")
                    return
                }
                val map = AppUtils.createParams()
                map["SType"] = "0"
                map["TaskGUID"] = ""
                map["CzNumber"] = amount_et.text.toString()
                AppApiService.getInstance().alipayTradeWapPay(this, map,
                    object : ApiCallback<AlipayPayment>() {
                        override fun onSuccess(data: AlipayPayment): Void? {
                            // The order string from the server response is handed straight to the
                            // Alipay SDK.
                            val orderInfo = data.tradeWapPay
                            runAlipayPay(orderInfo)
                            return null
                        }
                    })
            }
        }
    }

    /**
     * 支付宝支付业务
     */
    private fun runAlipayPay(orderInfo: String) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map
        // travels to the main thread as the message object.
        val payRunnable = Runnable {
            val alipay = PayTask(this@CZNewActivity)
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = payMessageWhat
            msg.obj = result
            payHandler.sendMessage(msg)
        }
        // 在子线程中发起支付
        Thread(payRunnable).start()
    }

    // 支付宝支付结果处理
    @SuppressLint("HandlerLeak")
    private val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == payMessageWhat) {
                @Suppress("UNCHECKED_CAST")
                val result = msg.obj as Map<String, String>
                val payResult = PayResult(result)
                // The SDK map is parsed before resultStatus is read.
                payResult.parseResult()

                val resultStatus = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showSuccessAndFinish()
                } else {
                    // Any other status keeps the screen open and calls loadData2.
                    loadData2()
                }
            }
        }
    }

    private fun showSuccessAndFinish() {
        ToastUtils.showLong("购买成功")
        finish()
    }

    private val currencyNames = arrayOf("USDT", "金积分", "金积分", "红包积分", "FB")
}
