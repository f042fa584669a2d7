/*
 * Robolectric tests of the trading screens. They cover the exchange hall and its buy requests,
 * selling into a request, a trade order with payment proof, reporting and receipt, the buy and
 * sell records, subscription on RG2Activity and its order list, USDT conversion, the KC plan order
 * and the count-and-password dialog. The helpers at the bottom make signed-in users with set
 * balances and trade password 123456, walk from the hall to the forms and order details, and read
 * results from the views or from the server's Exchange state. Changing user only swaps the stored
 * token, so one test can act as buyer and then as seller.
 */
package com.android.com.newqz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.activity.KCActivity;
import com.android.com.newqz.ui.activity.exchange.ExchangeDetailsActivity;
import com.android.com.newqz.ui.activity.exchange.ExchangeListActivity;
import com.android.com.newqz.ui.activity.exchange.FBMRActivity;
import com.android.com.newqz.ui.activity.exchange.JYDDListActivity;
import com.android.com.newqz.ui.activity.exchange.MMJLListActivity;
import com.android.com.newqz.ui.activity.exchange.RGActivity;
import com.android.com.newqz.ui.activity.exchange.RGDetailsActivity;
import com.android.com.newqz.ui.activity.five.RG2Activity;
import com.android.com.newqz.ui.activity.five.RGListActivty;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.widget.dialog.KcPswDialog;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.stx.xmarqueeview.XMarqueeView;
import com.xsl.cloud.pay.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest extends AppTest {

  @Test public void hallShowsTodaysRangeAndOpenRequests() {
    // One user posts a request for 10 at 2.50, and a second user then looks at the hall, so the
    // row is someone else's request.
    publish(user("13800000001", 0, 0), "2.50", "10");
    use(user("13800000002", 0, 0));
    ExchangeListActivity hall = hall();
    // The range the test server gives for today; form() checks the same text on the publish form.
    assertEquals("今日区间价：2.00-3.00", text(hall, R.id.tv_price_range));
    assertEquals("求购总量 10.00", text(hall, R.id.tv_pur_total));
    assertEquals("参考价 2.5", text(hall, R.id.tv_qb_price));
    RecyclerView list = hall.findViewById(R.id.rlv_content);
    // The request is at adapter position 1; position 0 holds another row, so two rows mean one
    // request.
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    View row = row(list, 1);
    // The name shown ends in the poster's last four phone digits: the phone ending 0001 shows
    // "用户0001".
    assertEquals("用户0001", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    assertEquals("2.50", ((TextView) row.findViewById(R.id.tv_text_1)).getText().toString());
    assertEquals("10.00", ((TextView) row.findViewById(R.id.tv_text_2)).getText().toString());
    // Someone else's request offers "出售", selling into it.
    assertEquals("出售", ((TextView) row.findViewById(R.id.tv_submit)).getText().toString());
  }

  @Test public void publishBuyRequestThenCancelIt() {
    Store.User buyer = user("13800000003", 0, 0);
    ExchangeListActivity hall = publish(buyer, "2.20", "5");
    assertEquals("发布成功", waitForToast());
    // onlyPurchase also asserts that exactly one request exists on the server.
    backend.Exchange.Purchase request = onlyPurchase();
    assertEquals(buyer, request.buyer);
    assertEquals(new BigDecimal("2.20"), request.unitPrice);

    RecyclerView list = hall.findViewById(R.id.rlv_content);
    // On the "我的求购" tab, the user's own request shows "撤销" instead of the sell button; the wait
    // covers the list reloading for the new tab.
    clickText(hall.findViewById(R.id.tl_layout), "我的求购");
    waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, 1).findViewById(R.id.tv_submit) != null
        && "撤销".contentEquals(((TextView) row(list, 1).findViewById(R.id.tv_submit)).getText()));
    row(list, 1).findViewById(R.id.tv_submit).performClick();
    // tv_text_3 of the popup confirms the cancel.
    popupView(R.id.tv_text_3).performClick();
    // A cancelled request has status 1 on the server, and its row then loses the button.
    waitFor(() -> onlyPurchase().status == 1);
    waitFor(() -> row(list, 1).findViewById(R.id.tv_submit) == null);
  }

  @Test public void publishRejectsPriceOutOfRangeAndWrongPassword() {
    user("13800000004", 0, 0);
    FBMRActivity form = form(hall());
    // 3.50 lies above today's 2.00-3.00 range, so the price check must fail even though the
    // password is right.
    type(form, R.id.et_text_2, "3.50");
    type(form, R.id.et_text_1, "5");
    type(form, R.id.et_text_3, "123456");
    click(form, R.id.tv_submit);
    assertEquals("买入单价须在今日区间价内", waitForToast());
    ShadowToast.reset();
    type(form, R.id.et_text_2, "2.50");
    // Price now in range, but 654321 is not the trade password 123456 that user() sets.
    type(form, R.id.et_text_3, "654321");
    click(form, R.id.tv_submit);
    assertEquals("交易密码错误", waitForToast());
    assertFalse(form.isFinishing());
    // Neither rejected attempt may create a request.
    assertTrue(state().purchases.isEmpty());
  }

  @Test public void sellIntoAnotherUsersRequest() {
    publish(user("13800000005", 0, 0), "2.50", "10");
    // The seller holds 25 金积分, which is enough for the whole request of 10.
    Store.User seller = user("13800000006", 0, 25);
    use(seller);
    ExchangeListActivity hall = hall();
    RecyclerView list = hall.findViewById(R.id.rlv_content);
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    row(list, 1).findViewById(R.id.tv_submit).performClick();
    // The popup shows the seller's 25.00 tradable coins. Its total is 10 × 2.50 = 25.00.
    assertEquals("可交易趣币25.00", ExchangeTest.<TextView>popupView(R.id.tv_text_3).getText().toString());
    assertEquals("总价25.00", ExchangeTest.<TextView>popupView(R.id.tv_text_4).getText().toString());
    // Submitting with the password boxes empty must only toast.
    popupView(R.id.tv_submit).performClick();
    assertEquals("请输入交易密码", waitForToast());
    ShadowToast.reset();
    typePsw(popupView(R.id.pt_edittext), "123456");
    popupView(R.id.tv_submit).performClick();
    assertEquals("出售成功，等待买方打款", waitForToast());
    waitFor(() -> state().trades.size() == 1);
    assertEquals(seller, state().trades.get(0).seller);
    // Selling 10 leaves the seller 25 − 10 = 15.00 coins.
    assertEquals(new BigDecimal("15.00"), seller.balances[1]);
    // Once taken, the request row no longer offers a sell button.
    waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, 1).findViewById(R.id.tv_submit) == null);
  }

  @Test public void tradeOrderProofReportAndConfirmReceipt() throws Exception {
    Store.User buyer = user("13800000007", 0, 0);
    Store.User seller = user("13800000008", 0, 10);
    // After trade() the seller is signed in; use() switches to each side in turn.
    trade(buyer, seller);

    use(buyer);
    ExchangeDetailsActivity details = details(hall(), "买入订单");
    waitFor(() -> "上传打款凭证".equals(text(details, R.id.tv_btn_1)));
    // Submitting before a picture is chosen must only toast.
    click(details, R.id.tv_btn_1);
    assertEquals("请上传后提交", waitForToast());
    click(details, R.id.iv_up_img);
    Intent pick = nextStarted(details);
    // A real 8×8 PNG is written so the upload has a readable image. It is handed back as the
    // ImagePicker result for the intent that iv_up_img started.
    File picture = File.createTempFile("proof", ".png");
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
    ImageItem item = new ImageItem();
    item.path = picture.getPath();
    ArrayList<ImageItem> items = new ArrayList<>();
    items.add(item);
    shadowOf(details).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    click(details, R.id.tv_btn_1);
    waitFor(() -> "等待确认收款".equals(text(details, R.id.tv_head_type)));
    // The proof is stored as a URL under the test server's /files/ path.
    assertTrue(state().trades.get(0).payPic.startsWith(server.url() + "/files/"));
    click(details, R.id.iv_img_details);
    ViewGroup viewer = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    // Tapping the proof opens a viewer dialog; the wait ends once its first image has been decoded
    // into a BitmapDrawable.
    waitFor(() -> ((ImageView) ((ViewGroup) viewer.getChildAt(0)).getChildAt(0)).getDrawable() instanceof BitmapDrawable);

    use(seller);
    ExchangeDetailsActivity sale = details(hall(), "卖出订单");
    waitFor(() -> "举报".equals(text(sale, R.id.tv_btn_2)));
    // Reporting sets isCheat to 1 and hides the confirm button; a second tap withdraws the report.
    click(sale, R.id.tv_btn_2);
    waitFor(() -> "撤销举报".equals(text(sale, R.id.tv_btn_2)));
    assertEquals(1, state().trades.get(0).isCheat);
    assertEquals(View.GONE, sale.findViewById(R.id.tv_btn_1).getVisibility());
    click(sale, R.id.tv_btn_2);
    waitFor(() -> "举报".equals(text(sale, R.id.tv_btn_2)));
    // Confirming receipt completes the order. The buyer ends with 10.00 coins, and the seller 10 −
    // 10 = 0.00.
    click(sale, R.id.tv_btn_1);
    waitFor(() -> "已完成".equals(text(sale, R.id.tv_head_type)));
    assertEquals(new BigDecimal("10.00"), buyer.balances[1]);
    assertEquals(new BigDecimal("0.00"), seller.balances[1]);
  }

  @Test public void buyAndSellRecords() {
    Store.User buyer = user("13800000009", 0, 0);
    // trade() leaves the seller signed in, so the first list is the seller's single "卖出" record,
    // which names the buyer, phone ending 0009.
    trade(buyer, user("13800000010", 0, 10));
    MMJLListActivity records = Robolectric.buildActivity(MMJLListActivity.class).setup().get();
    RecyclerView list = records.findViewById(R.id.rlv_content);
    waitFor(() -> list.getAdapter().getItemCount() == 1);
    assertEquals("卖出", ((TextView) row(list, 0).findViewById(R.id.tv_type)).getText().toString());
    assertEquals("用户0009", ((TextView) row(list, 0).findViewById(R.id.tv_text_1)).getText().toString());

    use(buyer);
    MMJLListActivity mine = Robolectric.buildActivity(MMJLListActivity.class).setup().get();
    RecyclerView buys = mine.findViewById(R.id.rlv_content);
    waitFor(() -> buys.getAdapter().getItemCount() == 1);
    assertEquals("买入", ((TextView) row(buys, 0).findViewById(R.id.tv_type)).getText().toString());
    // The buyer's own record shows the traded quantity, 10.00.
    assertEquals("10.00", ((TextView) row(buys, 0).findViewById(R.id.tv_text_4)).getText().toString());
  }

  @Test public void subscribeListAndSellTheOrder() {
    Store.User user = user("13800000011", 100, 0);
    RG2Activity rg2 = Robolectric.buildActivity(RG2Activity.class).setup().get();
    // Waits for the price of 2.5 to load, because the available amount below is worked out from
    // it.
    waitFor(() -> "2.5".equals(text(rg2, R.id.tv_text_2)));
    type(rg2, R.id.et_text_3, "25");
    // 25 USDT at 2.5 each gives 25 / 2.5 = 10.00.
    assertEquals("可认购10.00金积分", text(rg2, R.id.tv_text_4));
    type(rg2, R.id.et_text_5, "123456");
    click(rg2, R.id.tv_submit);
    waitFor(rg2::isFinishing);
    // The subscription takes 25 of the 100 USDT, leaving 75.00.
    assertEquals(new BigDecimal("75.00"), user.balances[0]);

    RG2Activity again = Robolectric.buildActivity(RG2Activity.class).setup().get();
    // A second visit shows 10.00 in tv_text_1 and one marquee entry.
    waitFor(() -> "10.00".equals(text(again, R.id.tv_text_1)));
    assertEquals(1, ((XMarqueeView) again.findViewById(R.id.xm_flipper)).getChildCount());
    click(again, R.id.toolbar_subtitle);
    RGListActivty orders = Robolectric.buildActivity(RGListActivty.class, nextStarted(again)).setup().get();
    RecyclerView list = orders.findViewById(R.id.rlv_content);
    waitFor(() -> list.getAdapter().getItemCount() == 1);
    // Selling the order charges a fee of 0.50.
    assertEquals("手续费：0.50", ((TextView) row(list, 0).findViewById(R.id.tv_text_6)).getText().toString());
    row(list, 0).findViewById(R.id.tv_text_5).performClick();
    typePsw(popupView(R.id.pt_edittext), "123456");
    popupView(R.id.tv_submit).performClick();
    waitFor(() -> "已卖出".equals(((TextView) row(list, 0).findViewById(R.id.tv_text_2)).getText().toString()));
    // 10.00 − 0.50 fee = 9.50 coins credited.
    assertEquals(new BigDecimal("9.50"), user.balances[1]);
  }

  @Test public void subscriptionScreenClosedBeforeItsSummaryIsShown() throws Exception {
    user("13800000013", 0, 0);
    ActivityController<RG2Activity> rg2;
    // Holding the store's lock keeps the server from answering while setup() runs.
    synchronized (server.store()) { // the summary is answered only once the screen is up
      rg2 = Robolectric.buildActivity(RG2Activity.class).setup();
    }
    // The answer waits on the main thread, its call done, while the user leaves the screen.
    for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
    // Gives the answer time to be queued on the main looper before the screen goes away.
    Thread.sleep(100);
    // The screen is finished and destroyed before the queued answer runs. idle() then runs it, and
    // the test passes only if that throws nothing.
    rg2.get().finish();
    rg2.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(rg2.get().isDestroyed());
  }

  @Test public void convertUsdtToCoinsOnTheSubscriptionScreen() {
    Store.User user = user("13800000012", 10, 0);
    // RGActivity's balance is checked without waiting, so the profile is first loaded into
    // AppUtils.
    loadProfile();
    RGActivity rg = Robolectric.buildActivity(RGActivity.class).setup().get();
    assertEquals("10.00", text(rg, R.id.tv_num_1));
    click(rg, R.id.stv_btn_1);
    RGDetailsActivity form = Robolectric.buildActivity(RGDetailsActivity.class, nextStarted(rg)).setup().get();
    type(form, R.id.et_text, "5");
    // 5 USDT at 2.5 per coin gives 5 / 2.5 = 2.00 coins.
    assertEquals("可兑换成2.00趣币", text(form, R.id.tv_hint));
    click(form, R.id.tv_submit);
    waitFor(form::isFinishing);
    // 10 − 5 = 5.00 USDT is left, and the cached profile shows the new coin count.
    assertEquals(new BigDecimal("5.00"), user.balances[0]);
    assertEquals(new BigDecimal("2.00"), user.balances[1]);
    assertEquals("2.00", AppUtils.getUserInfo().getQbNumber());
  }

  @Test public void redPacketPlanOrderWithTradePassword() {
    Store.User user = user("13800000013", 0, 50);
    KCActivity kc = Robolectric.buildActivity(KCActivity.class).setup().get();
    waitFor(() -> "可用50.00 金积分".equals(text(kc, R.id.tv_hint)));
    click(kc, R.id.tv_submit);
    // Submitting with the count empty must only toast.
    assertEquals("请输入数量", waitForToast());
    // "all" fills in the whole available 50.00.
    click(kc, R.id.all);
    assertEquals("50.00", text(kc, R.id.et_text));
    click(kc, R.id.tv_submit);
    typePsw(popupView(R.id.pt_edittext), "123456");
    popupView(R.id.tv_submit).performClick();
    waitFor(kc::isFinishing);
    // The 50 move from balances[1] into balances[3].
    assertEquals(new BigDecimal("0.00"), user.balances[1]);
    assertEquals(new BigDecimal("50.00"), user.balances[3]);
  }

  @Test public void countAndTradePasswordDialogHandsBothOver() {
    user("13800000014", 0, 50);
    KCActivity kc = Robolectric.buildActivity(KCActivity.class).setup().get();
    String[] submitted = new String[2];
    new XPopup.Builder(kc).asCustom(new KcPswDialog(kc, (input, psw) -> {
      submitted[0] = input;
      submitted[1] = psw;
    })).show();
    ((TextView) popupView(R.id.et_text_1)).setText("12");
    typePsw(popupView(R.id.pt_edittext), "123456");
    popupView(R.id.tv_submit).performClick();
    assertEquals("12", submitted[0]);
    assertEquals("123456", submitted[1]);
    // After handing both values to the callback, the dialog closes itself.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  // ---- steps through the screens ----

  /** A signed-in user with trade password 123456 and the given USDT and 金积分. */
  private Store.User user(String phone, int usdt, int coins) {
    // signIn stores a session. AppUtils.token is then cleared so the stored token is used.
    Store.User u = signIn(phone);
    AppUtils.token = null;
    u.setOrderPassword("123456");
    // balances[0] holds USDT and balances[1] holds 金积分; other slots keep what Store gave them.
    u.balances[0] = new BigDecimal(usdt);
    u.balances[1] = new BigDecimal(coins);
    return u;
  }

  /**
   * Switches the signed-in user by storing a fresh server login token and clearing the cached one.
   */
  private void use(Store.User u) {
    SPUtils.getInstance().put("token", server.store().login(u));
    AppUtils.token = null;
  }

  private static ExchangeListActivity hall() {
    ExchangeListActivity hall = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
    // The range text fills in only when the hall's summary has arrived, so later steps see loaded
    // data.
    waitFor(() -> !text(hall, R.id.tv_price_range).isEmpty());
    return hall;
  }

  /** The hall's 发布买入 button opens the form with today's range. */
  private static FBMRActivity form(ExchangeListActivity hall) {
    click(hall, R.id.tv_fbmr);
    // The form is built from the intent the button started, so it gets the extras the hall passes.
    FBMRActivity form = Robolectric.buildActivity(FBMRActivity.class, nextStarted(hall)).setup().get();
    assertEquals("今日区间价：2.00-3.00", text(form, R.id.tv_price_hint));
    return form;
  }

  private ExchangeListActivity publish(Store.User buyer, String price, String number) {
    use(buyer);
    ExchangeListActivity hall = hall();
    FBMRActivity form = form(hall);
    type(form, R.id.et_text_2, price);
    type(form, R.id.et_text_1, number);
    type(form, R.id.et_text_3, "123456");
    click(form, R.id.tv_submit);
    // The form finishes only on success, so this confirms the publish was accepted.
    waitFor(form::isFinishing);
    return hall;
  }

  /** The buyer asks for 10 at 2.50 and the seller sells into it; the seller stays signed in. */
  private void trade(Store.User buyer, Store.User seller) {
    publish(buyer, "2.50", "10");
    use(seller);
    RecyclerView list = hall().findViewById(R.id.rlv_content);
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    // Sells into the buyer's request at row 1 with the right password, and waits until the server
    // records the trade.
    row(list, 1).findViewById(R.id.tv_submit).performClick();
    typePsw(popupView(R.id.pt_edittext), "123456");
    popupView(R.id.tv_submit).performClick();
    waitFor(() -> state().trades.size() == 1);
  }

  /** 交易订单 in the hall, the given tab, then the first order. */
  private static ExchangeDetailsActivity details(ExchangeListActivity hall, String tab) {
    click(hall, R.id.tv_jydd);
    JYDDListActivity orders = Robolectric.buildActivity(JYDDListActivity.class, nextStarted(hall)).setup().get();
    // The tab is clicked only after the first load's progress dialog is gone, so that load's
    // answer does not replace the tab's list.
    idle();
    clickText(orders.findViewById(R.id.tl_layout), tab);
    RecyclerView list = orders.findViewById(R.id.rlv_content);
    waitFor(() -> list.getAdapter().getItemCount() == 1);
    // Tapping a row opens ExchangeDetailsActivity, built from the intent it started.
    row(list, 0).performClick();
    return Robolectric.buildActivity(ExchangeDetailsActivity.class, nextStarted(orders)).setup().get();
  }

  private UserProfile loadProfile() {
    // A plain, unstarted Activity is enough as context for the request.
    AppApiService.getInstance().getUserInfo(Robolectric.buildActivity(Activity.class).get(), new ApiCallback<UserProfile>() {
      @Override public Void onSuccess(UserProfile data) {
        AppUtils.setUserInfo(data);
        return null;
      }
    });
    waitFor(() -> AppUtils.getUserInfo() != null);
    return AppUtils.getUserInfo();
  }

  // ---- looking at the screens and the server ----

  private backend.Exchange.State state() {
    // The store keeps the exchange's data as a part looked up by its class.
    return server.store().part(backend.Exchange.State.class);
  }

  private backend.Exchange.Purchase onlyPurchase() {
    assertEquals(1, state().purchases.size());
    return state().purchases.get(0);
  }

  /** Waits until no request is in flight: each one shows the loading dialog until its answer. */
  private static void idle() {
    waitFor(() -> {
      for (Dialog dialog : ShadowDialog.getShownDialogs()) {
        // Any ProgressDialog still showing means a request is still waiting for its answer.
        if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) return false;
      }
      return true;
    });
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The list row at adapter position (laid out). */
  private static View row(RecyclerView list, int position) {
    // Measures and lays out at 1080×5000 so the RecyclerView binds its holders. Without layout,
    // findViewHolderForAdapterPosition finds none and the assertion fails.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 5000);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    assertNotNull(holder);
    return holder.itemView;
  }

  /** Clicks the clickable view around the text (a tab of a SegmentTabLayout). */
  private static void clickText(View root, String text) {
    // Walks up from the matching text to the first clickable ancestor, the tab itself.
    View view = find(root, text);
    assertNotNull(view);
    while (!view.isClickable()) view = (View) view.getParent();
    view.performClick();
  }

  /**
   * Depth-first search that returns the first TextView whose text equals the given string, or
   * null.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  /** A view of the popup being shown (the XPopup stand-in shows each popup in a dialog). */
  @SuppressWarnings("unchecked")
  private static <T extends View> T popupView(int id) {
    View[] found = new View[1];
    waitFor(() -> {
      // Checks each showing dialog and returns the first view with the id, waiting until some
      // dialog has one.
      for (Dialog dialog : ShadowDialog.getShownDialogs()) {
        if (dialog.isShowing() && (found[0] = dialog.findViewById(id)) != null) return true;
      }
      return false;
    });
    return (T) found[0];
  }

  /** Digits go into the password boxes through the number keys. */
  private static void typePsw(View pswText, String digits) {
    for (char d : digits.toCharArray()) {
      // The digit keycodes are consecutive, so '7' gives KEYCODE_0 + 7, which is KEYCODE_7.
      int code = KeyEvent.KEYCODE_0 + d - '0';
      pswText.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }
  }
}
