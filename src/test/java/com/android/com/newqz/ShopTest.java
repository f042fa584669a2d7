/*
 * Robolectric tests for the shop: publishing goods, browsing and buying them, buyer and seller
 * order lists, addresses and the merchant application. Fixtures go straight into the Shop.State
 * part of the server's store through the goods, address and order helpers. The screens are then
 * driven, and those same objects are checked for what the backend changed. row and shopGrid force
 * layout inside waitFor until their views exist. enterPassword types into the password pad of the
 * dialog now showing, and pullUp drags the refresh layout to ask for the next page.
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
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Shop;
import backend.Store;

import com.android.com.newqz.ui.activity.ApplyBusinessActivity;
import com.android.com.newqz.ui.activity.MainActivity;
import com.android.com.newqz.ui.activity.fourth.AddAddressActivity;
import com.android.com.newqz.ui.activity.fourth.AddressListActivity;
import com.android.com.newqz.ui.activity.fourth.BuyOrderActivity;
import com.android.com.newqz.ui.activity.fourth.CKWLActivity;
import com.android.com.newqz.ui.activity.fourth.ConfirmOrderActivity;
import com.android.com.newqz.ui.activity.fourth.SellOrderActivity;
import com.android.com.newqz.ui.activity.fourth.StoreDeatilsActivity;
import com.android.com.newqz.ui.activity.fourth.WYFHActivity;
import com.android.com.newqz.ui.activity.publish.PublishStoreActivity;
import com.android.com.trade.model.CommodityOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.xsl.cloud.pay.R;
import rokudol.com.pswtext.PswText;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {

  /**
   * Each submit reports only the first missing input, in this order: main picture, detail picture,
   * name. The toasts are reset in between so each check sees the newest one.
   */
  @Test public void publishGoodsWithPictures() throws Exception {
    Store.User seller = signIn("13800000101");
    PublishStoreActivity screen = Robolectric.buildActivity(PublishStoreActivity.class).setup().get();
    click(screen, R.id.tv_submit);
    assertEquals("请上传商品图", waitForToast());
    byte[] main = {1, 2, 3, 4};
    pick(screen, R.id.iv_store_1, main);
    ShadowToast.reset();
    click(screen, R.id.tv_submit);
    assertEquals("请上传详情图", waitForToast());
    pick(screen, R.id.tv_store_2, new byte[]{5, 6});
    ShadowToast.reset();
    click(screen, R.id.tv_submit);
    assertEquals("请输入商品名称", waitForToast());

    type(screen, R.id.et_text_1, "茶杯");
    // The name counter counts characters: two characters give 2 of 40.
    assertEquals("2/40", ((TextView) screen.findViewById(R.id.tv_text_1_num)).getText().toString());
    type(screen, R.id.et_text_2, "白瓷");
    type(screen, R.id.et_text_3, "12.5");
    type(screen, R.id.et_text_4, "3");
    click(screen, R.id.tv_submit);
    waitFor(screen::isFinishing);
    Shop.Goods goods = shop().goods.values().iterator().next();
    assertEquals(seller.guid, goods.sellerGuid);
    // Store.money gives the price two decimals, so 12.5 becomes 12.50.
    assertEquals("茶杯 白瓷 12.50 3", goods.name + " " + goods.remark + " " + Store.money(goods.price) + " " + goods.stock);
    try (InputStream in = new URL(goods.url).openStream()) {
      // The four bytes are not a real image, and they come back unchanged, so this upload path
      // neither decodes nor compresses.
      assertTrue(Arrays.equals(main, in.readAllBytes()));
    }
  }

  @Test public void browseGoodsAndOpenOne() throws Exception {
    // The seller is created without signing in. The detail picture is a real 8×8 PNG saved on the
    // server, so the screen can decode it into a BitmapDrawable.
    Shop.Goods lamp = goods(server.store().addUser("13800000102", "secret1", null), "台灯", "30", 5);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
    lamp.detailUrl = server.saveFile(png.toByteArray(), ".png");
    StoreDeatilsActivity details = openGoods();
    ImageView picture = details.findViewById(R.id.iv_deatils_img);
    waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
    assertEquals("台灯", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("库存:5", ((TextView) details.findViewById(R.id.tv_kc)).getText().toString());
    assertTrue(((TextView) details.findViewById(R.id.tv_price)).getText().toString().contains("30.00"));
  }

  /**
   * The buyer has 50 and the goods cost 20 with stock 2. One order leaves 30.00 and stock 1, and
   * both the confirm and details screens close.
   */
  @Test public void buyWithAddressAndPayPassword() {
    Store.User seller = server.store().addUser("13800000103", "secret1", null);
    Shop.Goods goods = goods(seller, "雨伞", "20", 2);
    Store.User buyer = signIn("13800000104");
    buyer.setOrderPassword("123456");
    buyer.balances[1] = new BigDecimal("50");
    StoreDeatilsActivity details = openGoods();
    click(details, R.id.tv_submit);
    ActivityController<ConfirmOrderActivity> controller = Robolectric.buildActivity(ConfirmOrderActivity.class, nextStarted(details)).setup();
    ConfirmOrderActivity confirm = controller.get();
    click(confirm, R.id.tv_submit);
    assertEquals("请选择收货地址", waitForToast());

    Shop.Address home = address(buyer, "张三");
    // The address is added straight to the store; cycling the screen through stop and restart
    // makes it reload and show that address.
    controller.pause().stop().restart().start().resume();
    waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_user)).getText().toString().startsWith("张三"));
    click(confirm, R.id.tv_submit);
    ShadowToast.reset();
    enterPassword("111111");
    assertEquals("交易密码错误", waitForToast());
    enterPassword("123456");
    waitFor(confirm::isFinishing);
    assertTrue(details.isFinishing());
    assertEquals("30.00", Store.money(buyer.balances[1]));
    assertEquals(1, goods.stock);
    Shop.Order order = shop().orders.values().iterator().next();
    assertEquals(0, order.status);
    // The stored receiver address joins province, city and detail with nothing in between.
    assertEquals(home.province + home.city + home.detail, order.receiverAddress);
  }

  /**
   * One order is unshipped and one is shipped. Both appear at first; tab 2 leaves only one row,
   * whose buttons open the logistics screen and confirm receipt.
   */
  @Test public void purchasesByStateConfirmReceiptAndLogistics() {
    Store.User seller = server.store().addUser("13800000105", "secret1", null);
    Store.User buyer = signIn("13800000106");
    buyer.setOrderPassword("123456");
    order(buyer, seller, 0);
    Shop.Order shipped = order(buyer, seller, 1);
    BuyOrderActivity screen = Robolectric.buildActivity(BuyOrderActivity.class).setup().get();
    RecyclerView list = screen.findViewById(R.id.rlv_content);
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    selectTab(screen, 2);
    waitFor(() -> list.getAdapter().getItemCount() == 1);

    row(list, 0, R.id.tv_btn_2).performClick();
    CKWLActivity logistics = Robolectric.buildActivity(CKWLActivity.class, nextStarted(screen)).setup().get();
    assertEquals("快递单号：SF100", ((TextView) logistics.findViewById(R.id.tv_express_no)).getText().toString());
    assertEquals("快递公司：顺丰", ((TextView) logistics.findViewById(R.id.tv_company)).getText().toString());

    row(list, 0, R.id.tv_btn_1).performClick();
    enterPassword("123456");
    // Confirming with the pay password moves the order to status 2 and credits the seller the
    // price, 20.00.
    waitFor(() -> shipped.status == 2);
    assertEquals("20.00", Store.money(seller.balances[1]));
  }

  @Test public void salesShipAndLogistics() {
    Store.User seller = signIn("13800000107");
    // The order's buyer is another user, so it appears only in this seller's sales list.
    Shop.Order order = order(server.store().addUser("13800000108", "secret1", null), seller, 0);
    SellOrderActivity screen = Robolectric.buildActivity(SellOrderActivity.class).setup().get();
    RecyclerView list = screen.findViewById(R.id.rlv_content);
    row(list, 0, R.id.tv_btn_1).performClick();
    Intent ship = nextStarted(screen);
    assertEquals(WYFHActivity.class.getName(), ship.getComponent().getClassName());
    WYFHActivity wyfh = Robolectric.buildActivity(WYFHActivity.class, ship).setup().get();
    click(wyfh, R.id.stv_confirm);
    // An empty tracking number is rejected.
    assertEquals("请输入快递单号", waitForToast());
    type(wyfh, R.id.et_text_1, "YT200");
    type(wyfh, R.id.et_text_2, "圆通");
    click(wyfh, R.id.stv_confirm);
    waitFor(wyfh::isFinishing);
    assertEquals(1, order.status);

    // After shipping, the same row button reads as a logistics link and opens the tracking screen.
    waitFor(() -> "查看物流".equals(((TextView) row(list, 0, R.id.tv_btn_1)).getText().toString()));
    row(list, 0, R.id.tv_btn_1).performClick();
    CKWLActivity logistics = Robolectric.buildActivity(CKWLActivity.class, nextStarted(screen)).setup().get();
    assertEquals("快递单号：YT200", ((TextView) logistics.findViewById(R.id.tv_express_no)).getText().toString());
  }

  @Test public void addEditSetDefaultAndDeleteAddresses() {
    Store.User user = signIn("13800000109");
    AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
    click(list, R.id.tv_add);
    AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, nextStarted(list)).setup().get();
    click(add, R.id.tv_submit);
    assertEquals("请选择地区", waitForToast());
    type(add, R.id.et_user_name, "李四");
    type(add, R.id.et_user_phone, "13900000000");
    type(add, R.id.et_user_address, "1号");
    click(add, R.id.tv_user_area);
    Dialog picker = ShadowDialog.getLatestDialog();
    // The region picker is a dialog with four levels. It closes after the fourth choice and fills
    // in all four names.
    for (String place : new String[]{"广东省", "广州市", "天河区", "石牌街道"}) pickRow(picker, place);
    assertFalse(picker.isShowing());
    assertEquals("广东省广州市天河区石牌街道", ((TextView) add.findViewById(R.id.tv_user_area)).getText().toString());
    click(add, R.id.tv_submit);
    waitFor(add::isFinishing);
    RecyclerView rows = list.findViewById(R.id.rlv_content);
    waitFor(() -> rows.getAdapter().getItemCount() == 1 && row(rows, 0, R.id.tv_text_1) != null);
    Shop.Address first = shop().addresses.values().iterator().next();
    // Only province, city and detail are stored, and the first address becomes the default (main
    // 1). That is why the edit screen below shows only province and city.
    assertEquals("广东省 广州市 1号 1", first.province + " " + first.city + " " + first.detail + " " + first.main);

    row(rows, 0, R.id.tv_text_4).performClick();
    AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, nextStarted(list)).setup().get();
    assertEquals("广东省广州市", ((TextView) edit.findViewById(R.id.tv_user_area)).getText().toString());
    type(edit, R.id.et_user_name, "王五");
    // A second address is written to the store while the editor is open, so the list refreshed
    // after the edit has two rows.
    Shop.Address second = address(user, "赵六");
    click(edit, R.id.tv_submit);
    waitFor(edit::isFinishing);
    assertEquals("王五", first.name);
    waitFor(() -> rows.getAdapter().getItemCount() == 2);
    row(rows, 1, R.id.tv_text_3).performClick();
    // Setting a default moves main to the tapped address and clears it on the other.
    waitFor(() -> second.main == 1 && first.main == 0);
    row(rows, 0, R.id.tv_text_5).performClick();
    // The delete button on row 0 leaves one address.
    waitFor(() -> shop().addresses.size() == 1);
  }

  @Test public void addressListLoadsEveryAddressOnce() {
    Store.User user = signIn("13800000111");
    for (int i = 0; i < 12; i++) address(user, "张" + i);
    AddressListActivity screen = Robolectric.buildActivity(AddressListActivity.class).setup().get();
    RecyclerView rows = screen.findViewById(R.id.rlv_content);
    waitFor(() -> rows.getAdapter().getItemCount() == 12);
    // A pull after all 12 rows have loaded must add nothing. The test waits a full second of wall
    // time to give a stray page a chance to arrive.
    pullUp(screen);
    long end = System.currentTimeMillis() + 1000;
    waitFor(() -> System.currentTimeMillis() > end);
    assertEquals(12, rows.getAdapter().getItemCount());
  }

  /** A tab change while the next page is on its way: the page that then follows is the new tab's. */
  @Test public void orderTabChangeDuringLoadMore() {
    Store.User user = signIn("13800000112");
    // The user is both buyer and seller of 45 orders: 30 unshipped and 15 shipped. Both lists load
    // 20 rows first; the page in flight when the tab changes must not be appended. After the
    // switch, the first page is 20 unshipped rows and the next pull adds the last 10, for 30 in
    // all.
    for (int i = 0; i < 45; i++) order(user, user, i < 30 ? 0 : 1);
    for (Class<? extends Activity> type : Arrays.<Class<? extends Activity>>asList(BuyOrderActivity.class, SellOrderActivity.class)) {
      Activity screen = Robolectric.buildActivity(type).setup().get();
      RecyclerView list = screen.findViewById(R.id.rlv_content);
      waitFor(() -> list.getAdapter().getItemCount() == 20);
      pullUp(screen);
      selectTab(screen, 1);
      waitFor(() -> waiting(list) == 20);
      pullUp(screen);
      waitFor(() -> list.getAdapter().getItemCount() >= 30);
      assertEquals(30, waiting(list));
      assertEquals(30, list.getAdapter().getItemCount());
    }
  }

  @Test public void applyToBecomeMerchant() {
    Store.User user = signIn("13800000110");
    ApplyBusinessActivity screen = Robolectric.buildActivity(ApplyBusinessActivity.class).setup().get();
    // Name and then phone are required, in that order; the remark is stored with the merchant
    // record under the user's guid.
    click(screen, R.id.submit);
    assertEquals("请输入姓名", waitForToast());
    type(screen, R.id.account, "孙七");
    ShadowToast.reset();
    click(screen, R.id.submit);
    assertEquals("请输入手机号", waitForToast());
    type(screen, R.id.amount, "13800000110");
    type(screen, R.id.note, "卖茶叶");
    click(screen, R.id.submit);
    waitFor(screen::isFinishing);
    assertEquals("卖茶叶", shop().merchants.get(user.guid).remark);

    ApplyBusinessActivity again = Robolectric.buildActivity(ApplyBusinessActivity.class).setup().get();
    type(again, R.id.account, "孙七");
    type(again, R.id.amount, "13800000110");
    ShadowToast.reset();
    click(again, R.id.submit);
    // A second application from the same user is refused with a duplicate message, and the screen
    // stays open.
    assertTrue(waitForToast().contains("重复"));
    assertFalse(again.isFinishing());
  }

  // ---- helpers ----

  private Shop.State shop() {
    return server.store().part(Shop.State.class);
  }

  private Shop.Goods goods(Store.User seller, String name, String price, int stock) {
    Shop.Goods g = new Shop.Goods();
    // Every fixture gets a fresh guid from the store and is put into its map under that guid.
    g.guid = server.store().newGuid();
    g.sellerGuid = seller.guid;
    g.name = name;
    g.remark = "";
    g.price = new BigDecimal(price);
    g.stock = stock;
    shop().goods.put(g.guid, g);
    return g;
  }

  private Shop.Address address(Store.User user, String name) {
    Shop.Address a = new Shop.Address();
    a.guid = server.store().newGuid();
    a.userGuid = user.guid;
    a.name = name;
    // Every fixture address is the same in 浙江省杭州市2号 with one phone number, and main is left at its
    // default.
    a.phone = "13911112222";
    a.province = "浙江省";
    a.city = "杭州市";
    a.detail = "2号";
    shop().addresses.put(a.guid, a);
    return a;
  }

  private Shop.Order order(Store.User buyer, Store.User seller, int status) {
    Shop.Order o = new Shop.Order();
    o.guid = server.store().newGuid();
    o.buyerGuid = buyer.guid;
    o.sellerGuid = seller.guid;
    o.name = "书";
    o.price = new BigDecimal("20");
    o.status = status;
    o.buyerDate = "2026-01-01 10:00:00";
    // Only shipped orders (status above 0) carry the SF100 tracking number and company that the
    // logistics checks expect.
    if (status > 0) {
      o.expressNo = "SF100";
      o.expressCompany = "顺丰";
    }
    shop().orders.put(o.guid, o);
    return o;
  }

  /** The shop tab of the main screen, then the first goods of its grid. */
  private StoreDeatilsActivity openGoods() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main, R.id.tab_4);
    // Id 0 makes row return the grid cell itself at position 1.
    row(shopGrid(main), 1, 0).performClick();
    return Robolectric.buildActivity(StoreDeatilsActivity.class, nextStarted(main)).setup().get();
  }

  private static RecyclerView shopGrid(MainActivity main) {
    View[] grid = new View[1];
    // Looks for the FourthFragment once its view exists and waits until the grid has more than one
    // item, so position 1 is there. The one-element array lets the lambda hand out the view it
    // finds.
    waitFor(() -> {
      for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
        if (f instanceof com.android.com.newqz.ui.fragment.FourthFragment && f.getView() != null) grid[0] = f.getView().findViewById(R.id.rlv_content);
      }
      return grid[0] != null && ((RecyclerView) grid[0]).getAdapter().getItemCount() > 1;
    });
    return (RecyclerView) grid[0];
  }

  /** A view of a list row (id 0 = the row itself), once the row is bound. */
  private static View row(RecyclerView list, int position, int id) {
    View[] view = new View[1];
    waitFor(() -> {
      // Unlike item in the profile tests, both dimensions are exact, at 1080×1920. Android
      // resource ids are never 0, so id 0 safely means the whole row.
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 1080, 1920);
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
      view[0] = holder == null ? null : id == 0 ? holder.itemView : holder.itemView.findViewById(id);
      return view[0] != null;
    });
    return view[0];
  }

  /** Taps the picture box, and the picker returns a file holding these bytes. */
  private static void pick(Activity screen, int id, byte[] bytes) throws Exception {
    click(screen, id);
    // Takes whatever activity was started for a result without checking its class, and answers
    // with a temp file holding exactly these bytes.
    Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
    File file = File.createTempFile("pick", ".jpg");
    Files.write(file.toPath(), bytes);
    ImageItem item = new ImageItem();
    item.path = file.getPath();
    ArrayList<ImageItem> items = new ArrayList<>();
    items.add(item);
    shadowOf(screen).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
  }

  /** Types six digits into the password pad now showing. */
  private static void enterPassword(String digits) {
    PswText[] pad = new PswText[1];
    waitFor(() -> {
      // If several shown dialogs still display a pad, the last one in the list wins.
      for (Dialog dialog : ShadowDialog.getShownDialogs()) {
        if (dialog.isShowing() && dialog.findViewById(R.id.pt_edittext) != null) pad[0] = dialog.findViewById(R.id.pt_edittext);
      }
      return pad[0] != null;
    });
    for (char d : digits.toCharArray()) {
      // Maps each digit to its key code, so '7' becomes KEYCODE_7; anything other than a digit
      // gives a wrong key.
      int code = KeyEvent.KEYCODE_0 + (d - '0');
      pad[0].onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }
  }

  /** Rows of the list whose order waits to be shipped (status 0). */
  private static int waiting(RecyclerView list) {
    int n = 0;
    // Reads the adapter's own data, so rows count even if they are not laid out.
    for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
      if (((CommodityOrder) row).status == 0) n++;
    }
    return n;
  }

  /** Scrolls the list to its end and drags a finger up the refresh layout, which loads more. */
  private static void pullUp(Activity screen) {
    RecyclerView list = screen.findViewById(R.id.rlv_content);
    // The list is measured and laid out again at its current size, so the scroll to the last row
    // takes effect before the drag.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    View layout = screen.findViewById(R.id.trl_refresh);
    long t = SystemClock.uptimeMillis();
    int x = layout.getWidth() / 2;
    int bottom = layout.getHeight() - 10;
    // Presses 10 px above the bottom, moves up in 30 px steps while above 10 px, and lifts at 10
    // px. Event times grow with the distance moved. For a 1000 px layout, that is a press at 990,
    // moves from 960 down to 30, and a lift at 10.
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
    for (int y = bottom - 30; y > 10; y -= 30) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t + bottom - y, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + bottom, MotionEvent.ACTION_UP, x, 10, 0));
  }

  /**
   * The clickable tab is the title view's grandparent.
   */
  private static void selectTab(Activity screen, int position) {
    ((View) ((SegmentTabLayout) screen.findViewById(R.id.tl_layout)).getTitleView(position).getParent().getParent()).performClick();
  }

  /** Taps the region picker's row with this name. */
  private static void pickRow(Dialog picker, String name) {
    ListView rows = findList(picker.getWindow().getDecorView());
    for (int i = 0; i < rows.getAdapter().getCount(); i++) {
      // Items must equal the name exactly. The click passes no view and uses the position as the
      // id.
      if (name.equals(rows.getAdapter().getItem(i))) {
        rows.performItemClick(null, i, i);
        return;
      }
    }
    // Fails the test when the picker has no row with this name.
    throw new AssertionError("no row " + name);
  }

  /**
   * Returns the first ListView found depth first under the view, or null if there is none.
   */
  private static ListView findList(View view) {
    if (view instanceof ListView) return (ListView) view;
    for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
      ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }
}
