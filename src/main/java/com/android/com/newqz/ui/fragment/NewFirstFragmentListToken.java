/*
 * Gson TypeToken that carries the generic List<? extends CoinPrice> type into deserialization.
 */
package com.android.com.newqz.ui.fragment;

import com.android.com.trade.model.CoinPrice;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NewFirstFragmentListToken extends TypeToken<List<? extends CoinPrice>> {
    NewFirstFragmentListToken() {
    }
}
