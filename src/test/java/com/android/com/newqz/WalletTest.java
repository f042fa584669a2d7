/*
 * Robolectric tests for the wallet screens: the balance list and its per-currency logs, converting
 * between currencies, recharge, the USDT deposit address, withdrawal and transfer. Each test signs
 * a user in and sets balances straight on the store's user record. It then opens each screen by
 * replaying the intent that the previous screen started, and checks toasts, view text and the
 * server store. Balances are indexed by currency type 0 to 4, and the log screen takes the same
 * number as its type extra. Helpers open that log from the wallet list, tap recycler rows after
 * forcing a layout, and wait for log rows to arrive.
 */
package com.android.com.newqz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;
import backend.Wallet;

import com.android.com.newqz.ui.activity.CZNewActivity;
import com.android.com.newqz.ui.activity.ZZActivity;
import com.android.com.newqz.ui.activity.exchange.CZActivity;
import com.android.com.newqz.ui.activity.exchange.TXActivity;
import com.android.com.newqz.ui.activity.exchange.TXListActivity;
import com.android.com.newqz.ui.activity.five.DHActivity;
import com.android.com.newqz.ui.activity.five.LogListActivity;
import com.android.com.newqz.ui.activity.five.WalletActivity;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.ConvertRecord;
import com.android.com.trade.model.CurrencyRecord;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xsl.cloud.pay.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTest {

  @Test public void walletShowsTotalAndBalancesAndRowOpensThatLog() {
    Store.User user = signIn("13800000001");
    user.balances[0] = new BigDecimal("10");
    user.balances[2] = new BigDecimal("5");
    WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
    // The wallet lists one row for each of the 5 currency types.
    waitFor(() -> wallet.getAdapter().getData().size() == 5);
    // The total is the server's combined value of both balances, not their plain sum of 15.
    assertEquals("76.00", wallet.getTotal().getText().toString());
    // Each row's subtitle is that type's balance with two decimals, and the row index equals the
    // type.
    assertEquals("10.00", wallet.getAdapter().getData().get(0).getSubtitle());
    assertEquals("5.00", wallet.getAdapter().getData().get(2).getSubtitle());

    // Row 2 opens the type 2 log, whose title, balance and estimate all follow that currency.
    LogListActivity log = openLog(wallet, 2);
    assertEquals("银积分", text(log, R.id.toolbar_title));
    waitFor(() -> "5.00".equals(text(log, R.id.tv_text_1)));
    assertEquals("≈5.00", text(log, R.id.tv_text_3));
  }

  @Test public void convertBetweenTwoCurrencies() {
    Store.User user = signIn("13800000002");
    user.balances[2] = new BigDecimal("100");
    LogListActivity log = Robolectric.buildActivity(LogListActivity.class, logIntent(2)).setup().get();
    click(log, R.id.stv_text_7);
    // The log's convert button starts the exchange screen, which is rebuilt here from the started
    // intent.
    DHActivity dh = Robolectric.buildActivity(DHActivity.class, nextStarted(log)).setup().get();
    waitFor(() -> "银积分".equals(text(dh, R.id.tv_text_1)) && text(dh, R.id.tv_text_5).contains("100.00"));
    // An empty amount is refused before any balance check.
    assertEquals("请输入兑换数量", toastAfterClick(dh, R.id.tv_submit));

    click(dh, R.id.ll_content_2);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Row 3 of the coin dialog picks the target coin; the screen then names it FB and shows a rate
    // line of 2.0 FB per unit.
    clickRow(dialog.findViewById(R.id.rlv_content), 3);
    dialog.findViewById(R.id.tv_submit).performClick();
    assertEquals("FB", text(dh, R.id.tv_text_2));
    assertTrue(text(dh, R.id.tv_text_7).contains("银积分≈2.0FB"));

    // 1000 is more than the balance of 100 and is refused; 50 then goes through.
    type(dh, R.id.et_text_1, "1000");
    assertEquals("余额不足", toastAfterClick(dh, R.id.tv_submit));
    type(dh, R.id.et_text_1, "50");
    assertEquals("兑换成功", toastAfterClick(dh, R.id.tv_submit));
    // 50 of type 2 becomes 100 of type 4, the 2.0 rate from the rate line: 50 × 2.0 = 100.
    assertEquals(0, new BigDecimal("50").compareTo(user.balances[2]));
    assertEquals(0, new BigDecimal("100").compareTo(user.balances[4]));

    LogListActivity fb = Robolectric.buildActivity(LogListActivity.class, logIntent(4)).setup().get();
    // The target log shows the conversion as a single row of 100 with its source type.
    List<ConvertRecord.CzRecord> rows = waitForRows(fb, 1);
    assertEquals("银积分兑换", rows.get(0).sourceType);
    assertEquals(100f, rows.get(0).currencyCzNumber, 0.001f);
  }

  @Test public void exchangeEstimateWaitsForTheRatesAndFollowsTheChosenCoin() {
    signIn("13800000008");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DHActivity.class).putExtra("type", 2);
    DHActivity[] dh = new DHActivity[1];
    // Holding the store's lock keeps the rate reply waiting, so the estimate must appear by itself
    // once the rates arrive, without another keystroke.
    synchronized (server.store()) { // the server answers nothing until the amount is typed
      dh[0] = Robolectric.buildActivity(DHActivity.class, intent).setup().get();
      type(dh[0], R.id.et_text_1, "50");
      click(dh[0], R.id.tv_submit);
    }
    // For the default target, 50 gives an estimate of 20.00.
    waitFor(() -> text(dh[0], R.id.tv_text_6).equals("预计可获得20.00金积分"));

    click(dh[0], R.id.ll_content_2);
    Dialog dialog = ShadowDialog.getLatestDialog();
    clickRow(dialog.findViewById(R.id.rlv_content), 3);
    dialog.findViewById(R.id.tv_submit).performClick();
    // Switching to FB recomputes at once from the rates already loaded: 50 × 2.0 gives 100.00.
    assertEquals("预计可获得100.00FB", text(dh[0], R.id.tv_text_6));
  }

  @Test public void rechargeSendsTheOrderAndAlipayLeavesItUnpaid() {
    Store.User user = signIn("13800000003");
    LogListActivity log = Robolectric.buildActivity(LogListActivity.class, logIntent(1)).setup().get();
    click(log, R.id.stv_text_4);
    CZNewActivity screen = Robolectric.buildActivity(CZNewActivity.class, nextStarted(log)).setup().get();
    // The amount field starts at 100; a lone dot and then an empty string are typed so that the
    // submit meets an empty amount.
    assertEquals("100", text(screen, R.id.amount_et));
    type(screen, R.id.amount_et, ".");
    type(screen, R.id.amount_et, "");
    assertEquals("请输入要充值的金额", toastAfterClick(screen, R.id.chong));

    // Row 2 of the preset amounts fills in 300.
    clickRow(screen.findViewById(R.id.recyclerView), 2);
    assertEquals("300", text(screen, R.id.amount_et));
    ShadowToast.reset();
    click(screen, R.id.chong);
    // Waits for a log under the msp tag whose first message contains 6001; after it the order
    // stays unpaid, the screen stays open, no toast appears and nothing is credited.
    waitFor(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowLog.getLogsForTag("msp").get(0).msg.contains("6001"));
    List<Wallet.RechargeOrder> orders = server.store().part(Wallet.State.class).orders;
    assertEquals(1, orders.size());
    assertEquals(0, new BigDecimal("300").compareTo(orders.get(0).amount));
    assertFalse(orders.get(0).paid);
    assertFalse(screen.isFinishing());
    assertEquals(null, ShadowToast.getLatestToast());
    assertEquals(0, BigDecimal.ZERO.compareTo(user.balances[1]));
  }

  // Real bitmaps: the legacy Bitmap shadow hands back a recycled copy of the view's drawing cache.
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test public void usdtDepositAddressShownCopiedAndQrSaved() {
    // External storage must read as mounted for the QR image save to write its file.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Store.User user = signIn("13800000004");
    WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
    waitFor(() -> wallet.getAdapter().getData().size() == 5);
    LogListActivity log = openLog(wallet, 0);
    click(log, R.id.stv_text_4);
    CZActivity screen = Robolectric.buildActivity(CZActivity.class, nextStarted(log)).setup().get();
    // The address shown is the user's cbAddress from the store, and the QR view must hold a real
    // bitmap.
    assertEquals(user.cbAddress, text(screen, R.id.tv_address));
    assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap());

    assertEquals("复制成功！", toastAfterClick(screen, R.id.tv_copy));
    ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(user.cbAddress, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // The write permission is granted before saving, and the saved file in the app directory must
    // not be empty.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    assertEquals("保存图片成功！", toastAfterClick(screen, R.id.iv_save));
    assertTrue(new File(AppUtils.getAppDirectory(), "_qz.JPEG").length() > 0);
  }

  @Test public void withdrawWithTradePasswordAndSmsThenListed() {
    Store.User user = signIn("13800000005");
    user.setOrderPassword("123456");
    user.balances[1] = new BigDecimal("500");
    user.balances[2] = new BigDecimal("33");
    TXActivity cold = Robolectric.buildActivity(TXActivity.class).setup().get();
    // A withdrawal screen opened with no intent refuses to ask for an SMS code.
    assertEquals("请输入手机号", toastAfterClick(cold, R.id.tv_get_sms));
    WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
    waitFor(() -> wallet.getAdapter().getData().size() == 5);
    LogListActivity log = openLog(wallet, 1);
    click(log, R.id.stv_text_5);
    TXActivity tx = Robolectric.buildActivity(TXActivity.class, nextStarted(log)).setup().get();
    assertEquals("金积分", text(tx, R.id.tv_type_name));
    // The type 1 balance of 500 is what the screen offers for withdrawal.
    assertEquals("可提现余额：500.00", text(tx, R.id.tv_text_1));
    click(tx, R.id.tv_get_sms);
    // Polls the server store until it has recorded a code for this phone number.
    waitFor(() -> server.store().lastSmsCode("13800000005") != null);
    type(tx, R.id.et_text_1, "200");
    type(tx, R.id.et_text_2, "000000");
    type(tx, R.id.et_text_3, server.store().lastSmsCode("13800000005"));
    // A wrong trade password is refused even with a valid SMS code.
    assertEquals("交易密码错误", toastAfterClick(tx, R.id.tv_submit));

    type(tx, R.id.et_text_2, "123456");
    click(tx, R.id.tv_submit);
    waitFor(tx::isFinishing);
    // The withdrawn 200 leaves the type 1 balance at once: 500 - 200 = 300.
    assertEquals(0, new BigDecimal("300").compareTo(user.balances[1]));

    // The toolbar subtitle opens the withdrawal history, whose single row is pending review with
    // the amount 200.00 as text.
    click(tx, R.id.toolbar_subtitle);
    TXListActivity history = Robolectric.buildActivity(TXListActivity.class, nextStarted(tx)).setup().get();
    RecyclerView list = history.findViewById(R.id.rlv_content);
    BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
    waitFor(() -> adapter.getData().size() == 1);
    CurrencyRecord row = (CurrencyRecord) adapter.getData().get(0);
    assertEquals("审核中", row.statusName);
    assertEquals("200.00", row.currencyCzNumber);
  }

  @Test public void transferInTheChosenCurrencyShowsInBothLogs() {
    Store.User receiver = server.store().addUser("13800000062", "secret1", null);
    Store.User user = signIn("13800000006");
    user.setOrderPassword("123456");
    user.balances[3] = new BigDecimal("50");
    WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
    waitFor(() -> wallet.getAdapter().getData().size() == 5);
    LogListActivity log = openLog(wallet, 3);
    click(log, R.id.stv_text_6);
    ZZActivity zz = Robolectric.buildActivity(ZZActivity.class, nextStarted(log)).setup().get();
    assertEquals("红包积分转账", text(zz, R.id.toolbar_title));
    // A second screen built with type 2 checks that the title follows the type extra.
    Intent silver = new Intent(zz, ZZActivity.class).putExtra("type", 2);
    assertEquals("银积分转账", text(Robolectric.buildActivity(ZZActivity.class, silver).setup().get(), R.id.toolbar_title));
    // The available amount shows the type 3 balance, 50.00.
    assertEquals("50.00", text(zz, R.id.ky));
    type(zz, R.id.account, "13800000062");
    // An account without an amount is refused.
    assertEquals("请输入转账数量", toastAfterClick(zz, R.id.zhuan));

    type(zz, R.id.amount, "20");
    type(zz, R.id.pwd, "123456");
    click(zz, R.id.zhuan);
    waitFor(zz::isFinishing);
    assertEquals(0, new BigDecimal("30").compareTo(user.balances[3]));
    assertEquals(0, new BigDecimal("20").compareTo(receiver.balances[3]));
    // The sender's log shows the transfer as -20.
    assertEquals(-20f, waitForRows(log, 1).get(0).currencyCzNumber, 0.001f);

    // Stores the receiver's login token and clears the cached AppUtils.token, so the next screen
    // works as the receiver.
    SPUtils.getInstance().put("token", server.store().login(receiver));
    AppUtils.token = null;
    LogListActivity theirs = Robolectric.buildActivity(LogListActivity.class, logIntent(3)).setup().get();
    assertEquals(20f, waitForRows(theirs, 1).get(0).currencyCzNumber, 0.001f);
    // The receiver's log shows +20 and a balance of 20.00.
    assertEquals("20.00", text(theirs, R.id.tv_text_1));
  }

  private static Intent logIntent(int type) {
    return new Intent(RuntimeEnvironment.getApplication(), LogListActivity.class).putExtra("type", type);
  }

  /** Taps the wallet row of currency type and opens the log screen it starts. */
  private static LogListActivity openLog(WalletActivity wallet, int type) {
    // Wallet rows sit one position after their currency type, so type 0 is row 1, and the started
    // intent must carry the same type.
    clickRow(wallet.findViewById(R.id.rlv_content), type + 1);
    Intent intent = nextStarted(wallet);
    assertEquals(type, intent.getIntExtra("type", -1));
    return Robolectric.buildActivity(LogListActivity.class, intent).setup().get();
  }

  private static List<ConvertRecord.CzRecord> waitForRows(LogListActivity log, int count) {
    // Polls until the log's adapter holds exactly count rows.
    waitFor(() -> LogListActivity.getAdapter(log).getData().size() == count);
    return LogListActivity.getAdapter(log).getData();
  }

  /** Lays the list out in full and taps the row at the adapter position. */
  private static void clickRow(RecyclerView list, int position) {
    // Idling first applies pending adapter updates before the layout.
    shadowOf(Looper.getMainLooper()).idle();
    // Lays the list out at 1080 × 4000 pixels so the wanted row has a view holder; without a
    // layout findViewHolderForAdapterPosition finds none.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  private static String toastAfterClick(Activity activity, int id) {
    // Resets before the click so that only a toast from this click is returned.
    ShadowToast.reset();
    click(activity, id);
    return waitForToast();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
