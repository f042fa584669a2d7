/*
 * Binds each Amount to a grid cell whose root view must be a TextView, showing its number and
 * styling by isCheck: checked cells get the check background with dark text, others the normal
 * background with white text.
 */
package com.android.com.newqz.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.android.com.trade.model.Amount
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xsl.cloud.pay.R

/**
 * 金额
 */
class AmountListAdapter : BaseQuickAdapter<Amount, BaseViewHolder>(R.layout.adapter_amount_item) {

    override fun convert(holder: BaseViewHolder?, amount: Amount?) {
        val itemTV = holder!!.itemView as TextView
        itemTV.text = amount!!.number
        if (amount.isCheck) {
            itemTV.setBackgroundResource(R.drawable.bg_amount_check)
            itemTV.setTextColor(Color.parseColor("#FF333333"))
        } else {
            itemTV.setBackgroundResource(R.drawable.bg_amount_normal)
            itemTV.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
    }

}
