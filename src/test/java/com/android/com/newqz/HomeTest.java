/*
 * Robolectric tests drive the app's main screen and the hub screens reached from it against the
 * test server inherited from AppTest. Each test seeds users, videos, goods, tasks or task orders
 * straight into server.store(), builds activities, and taps views. It then checks which activity
 * the next intent names, its extras, and what the screens show once the server's answers arrive.
 * State crosses screens through the server's store, SPUtils preferences and the static
 * AppUtils.userInfo. The helpers at the end poll with waitFor until fragments, rows and dialogs
 * exist, because loading and layout happen after the calls that trigger them.
 */
package com.android.com.newqz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Shop;
import backend.Store;
import backend.Tasks;
import backend.Video;

import com.android.com.newqz.ui.activity.ApplyBusinessActivity;
import com.android.com.newqz.ui.activity.CZNewActivity;
import com.android.com.newqz.ui.activity.FirstActivity;
import com.android.com.newqz.ui.activity.LoginActivity;
import com.android.com.newqz.ui.activity.LuckyActivity;
import com.android.com.newqz.ui.activity.MainActivity;
import com.android.com.newqz.ui.activity.TKActivity;
import com.android.com.newqz.ui.activity.WelcomeActivity;
import com.android.com.newqz.ui.activity.exchange.ExchangeListActivity;
import com.android.com.newqz.ui.activity.exchange.TXActivity;
import com.android.com.newqz.ui.activity.five.AddCardActivity;
import com.android.com.newqz.ui.activity.five.FeedbackListActivity;
import com.android.com.newqz.ui.activity.five.LogListActivity;
import com.android.com.newqz.ui.activity.five.MyPublishListActivity;
import com.android.com.newqz.ui.activity.five.QRCodeActivity;
import com.android.com.newqz.ui.activity.five.RG2Activity;
import com.android.com.newqz.ui.activity.five.SKDetailsActivity;
import com.android.com.newqz.ui.activity.five.SMRZActivty;
import com.android.com.newqz.ui.activity.five.SettingActivity;
import com.android.com.newqz.ui.activity.five.TeamListActivity;
import com.android.com.newqz.ui.activity.five.UserInfoActivity;
import com.android.com.newqz.ui.activity.five.WalletActivity;
import com.android.com.newqz.ui.activity.fourth.AddressListActivity;
import com.android.com.newqz.ui.activity.fourth.BuyOrderActivity;
import com.android.com.newqz.ui.activity.fourth.SellOrderActivity;
import com.android.com.newqz.ui.activity.publish.PublishRWActivity;
import com.android.com.newqz.ui.activity.publish.PublishStoreActivity;
import com.android.com.newqz.ui.activity.publish.PublishVideoActivity;
import com.android.com.newqz.ui.activity.second.LHBListActivity;
import com.android.com.newqz.ui.activity.second.MsgListActivity;
import com.android.com.newqz.ui.activity.second.MsgListDeatilsActivity;
import com.android.com.newqz.ui.activity.second.RWZXActivity;
import com.android.com.newqz.ui.activity.second.YYZXActivity;
import com.android.com.newqz.ui.fragment.FiveFragment;
import com.android.com.newqz.ui.fragment.FourthFragment;
import com.android.com.newqz.ui.fragment.NewFirstFragment;
import com.android.com.newqz.ui.fragment.SecondFragment;
import com.android.com.newqz.ui.fragment.publish.FirstPublishFragment;
import com.android.com.newqz.ui.fragment.publish.SecondPublishFragment;
import com.android.com.newqz.ui.fragment.publish.ThirdPublishFragment;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.Commodity;
import com.android.com.trade.model.TaskOrderDetail;
import com.android.com.trade.model.VideoInfo2;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.xsl.cloud.pay.R;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen and the hubs that join every area: home, 我的, the publish menu, my publications. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

  /** SPUtils keeps the preferences of the first test's application: each test starts as a first-run guest. */
  @Before public void guest() {
    SPUtils.getInstance().clear();
  }

  /**
   * Clearing again afterwards keeps a stored session or welcome flag from this test out of any
   * later test class sharing the same preferences.
   */
  @After public void forget() {
    SPUtils.getInstance().clear();
  }

  /**
   * Follows a first start with no session from the launcher to login and then to the main screen,
   * switching across every bottom tab.
   */
  @Test public void launcherThroughLoginToEachTab() {
    server.store().addUser("13700000301", "pass123", null);
    // With the welcome step marked as seen and no session stored, the launcher's next intent is
    // used to build the login screen.
    SPUtils.getInstance().put("welcome", true);
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(welcome)).setup().get();
    type(login, R.id.et_phone, "13700000301");
    type(login, R.id.et_psw, "pass123");
    click(login, R.id.tv_confirm);
    MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();

    page(main, NewFirstFragment.class);
    click(main, R.id.tab_2);
    page(main, SecondFragment.class);
    click(main, R.id.tab_4);
    page(main, FourthFragment.class);
    click(main, R.id.tab_5);
    View mine = page(main, FiveFragment.class);
    // The profile arrives after the tab is shown, so the name is polled; it is the prefix followed
    // by the phone's last four digits.
    waitFor(() -> text(mine.findViewById(R.id.tv_usre_name)).equals("用户0301"));
    // The middle tab opens the publish menu dialog instead of a page, so the page shown before it,
    // the 我的 tab, stays in place.
    click(main, R.id.tab_3);
    assertTrue(publishMenu().isShowing());
    page(main, FiveFragment.class);
  }

  @Test public void homeHubHeaderBulletinVideosAndShortcuts() throws Exception {
    Store.User owner = signIn("13700000302");
    // Balance index 1 is the amount the withdraw screen later shows as withdrawable, formatted to
    // two places: 650 becomes "650.00".
    owner.balances[1] = new BigDecimal("650");
    Video.add(server.store(), owner, "第一条", server.saveFile(new byte[]{1}, ".mp4"), "", 1);
    // This video has status 0 and no file, so it stays out of the grid; only the two status-1
    // videos are listed.
    Video.add(server.store(), owner, "待审核", "", "", 0);
    Video.add(server.store(), owner, "第二条", server.saveFile(new byte[]{2}, ".mp4"), "", 1);
    // A restart with a stored session: the launcher opens the main screen, which loads the profile.
    SPUtils.getInstance().put("welcome", true);
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(welcome)).setup().get();
    click(main, R.id.tab_2);
    RecyclerView grid = page(main, SecondFragment.class).findViewById(R.id.rlv_content);
    // Three rows are the header at position 0 plus the two listed videos, newest first: "第二条" at 1
    // and "第一条" at 2.
    waitFor(() -> grid.getAdapter().getItemCount() == 3);
    assertEquals("第二条", text(row(grid, 1).findViewById(R.id.tv_text)));
    assertEquals("第一条", text(row(grid, 2).findViewById(R.id.tv_text)));
    View header = row(grid, 0);
    assertTrue(text(header.findViewById(R.id.mv_view)).startsWith("任务中心新增高级任务"));

    // Each shortcut in the header row is paired by index with the activity its tap must start; the
    // two arrays must keep the same order and length.
    int[] shortcuts = {R.id.ll_content_1, R.id.ll_content_2, R.id.ll_content_3, R.id.ll_content_4, R.id.ll_content_5, R.id.ll_content_6};
    Class<?>[] screens = {RWZXActivity.class, ExchangeListActivity.class, CZNewActivity.class, FirstActivity.class, YYZXActivity.class, TXActivity.class};
    for (int i = 0; i < shortcuts.length; i++) {
      // Runs work queued on the main looper by the previous tap before the next tap, so each click
      // sees a settled screen.
      shadowOf(Looper.getMainLooper()).idle();
      header.findViewById(shortcuts[i]).performClick();
      Intent next = nextStarted(main);
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
      // Only the last shortcut, index 5, the withdraw screen, is opened and exercised further; the
      // first five are checked only by their target.
      if (i < 5) continue;
      assertEquals(0, next.getIntExtra("type", -1));
      // The withdraw screen is built only after the profile is cached in AppUtils.userInfo, since
      // the balance and phone it shows come from that profile.
      waitFor(() -> AppUtils.userInfo != null);
      TXActivity withdraw = Robolectric.buildActivity(TXActivity.class, next).setup().get();
      assertEquals("可提现余额：650.00", text(withdraw.findViewById(R.id.tv_text_1)));
      // The phone is masked by replacing its middle four digits with asterisks, keeping the first
      // three and last four.
      assertEquals("验证码将发送至手机137****0302", text(withdraw.findViewById(R.id.tv_text_2)));
      withdraw.findViewById(R.id.tv_get_sms).performClick();
      // Tapping the code button must make the server record an SMS code for this phone; the
      // request is asynchronous, so the store is polled.
      waitFor(() -> server.store().lastSmsCode("13700000302") != null);
    }
    // Row 1 is the newest video; tapping it starts a player whose "data" extra carries the
    // VideoInfo2 for that row.
    row(grid, 1).performClick();
    assertEquals("第二条", ((VideoInfo2) nextStarted(main).getSerializableExtra("data")).getVideoName());
  }

  /**
   * Opens the bulletin list from the header's "all" link, reads one bulletin, and checks that its
   * read state carries over into a new list screen.
   */
  @Test public void bulletinsListAndOpenOne() {
    signIn("13700000303");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main, R.id.tab_2);
    // The list link sits inside the header row, so the row must be laid out by row() before its
    // child view exists.
    row(page(main, SecondFragment.class).findViewById(R.id.rlv_content), 0).findViewById(R.id.tv_msg_all).performClick();
    MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, nextStarted(main)).setup().get();
    RecyclerView rows = list.findViewById(R.id.rlv_content);
    // The three bulletins come from the server's store; this test seeds none of them.
    waitFor(() -> rows.getAdapter().getItemCount() == 3);
    // text() joins the row's child texts in order, so the title is followed directly by the unread
    // marker.
    assertTrue(text(row(rows, 1)).startsWith("提现到账时间说明未读"));

    row(rows, 1).performClick();
    MsgListDeatilsActivity detail = Robolectric.buildActivity(MsgListDeatilsActivity.class, nextStarted(list)).setup().get();
    waitFor(() -> text(detail.findViewById(R.id.tv_title)).equals("提现到账时间说明"));
    assertEquals("2024-03-10 10:30:00", text(detail.findViewById(R.id.tv_date)));
    assertEquals("金积分提现申请提交后，将在1个工作日内审核到账。", text(detail.findViewById(R.id.tv_text)).trim());

    // A second list built without an intent loads afresh; the bulletin opened above now reads
    // "已读", while row 0, never opened, still reads "未读".
    MsgListActivity again = Robolectric.buildActivity(MsgListActivity.class).setup().get();
    RecyclerView reread = again.findViewById(R.id.rlv_content);
    waitFor(() -> reread.getAdapter().getItemCount() == 3);
    assertTrue(text(row(reread, 1)).contains("已读"));
    assertTrue(text(row(reread, 0)).contains("未读"));
  }

  /**
   * Ranks workers by the sum of their task orders with status 2 only. The worker ending in 0305
   * has 2 + 4 = 6.00 and comes first; the one ending in 0304 has 3 = 3.00.
   */
  @Test public void leaderboardByTaskCommission() {
    Store.User low = server.store().addUser("13700000304", "secret1", null);
    Store.User high = server.store().addUser("13700000305", "secret1", null);
    order(low, "3", 2);
    order(high, "2", 2);
    order(high, "4", 2);
    // This order of 9 has status 1 and is not counted; counting it would give 3 + 9 = 12 and move
    // that worker to first place.
    order(low, "9", 1);
    LHBListActivity board = Robolectric.buildActivity(LHBListActivity.class).setup().get();
    RecyclerView rows = board.findViewById(R.id.rlv_content);
    waitFor(() -> rows.getAdapter().getItemCount() == 2);
    assertEquals("用户0305", text(row(rows, 0).findViewById(R.id.tv_name)));
    assertEquals("6.00", text(row(rows, 0).findViewById(R.id.tv_price)));
    assertEquals("3.00", text(row(rows, 1).findViewById(R.id.tv_price)));
  }

  /**
   * Runs with no session; every one of the six tiles answers a tap with the same not-open hint,
   * and tv_text_3 closes that hint.
   */
  @Test public void appCentreTilesAreNotOpenYet() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main, R.id.tab_2);
    row(page(main, SecondFragment.class).findViewById(R.id.rlv_content), 0).findViewById(R.id.ll_content_5).performClick();
    YYZXActivity centre = Robolectric.buildActivity(YYZXActivity.class, nextStarted(main)).setup().get();
    RecyclerView tiles = centre.findViewById(R.id.rlv_content);
    assertEquals(6, tiles.getAdapter().getItemCount());
    assertEquals("购买火车票可抢票 出票快", text(row(tiles, 5)));
    for (int i = 0; i < 6; i++) {
      row(tiles, i).performClick();
      Dialog hint = ShadowDialog.getLatestDialog();
      assertEquals("暂未开放", text(hint.findViewById(R.id.tv_text_1)));
      // Dismissing each hint before the next tap lets getLatestDialog return the new hint on the
      // next pass.
      hint.findViewById(R.id.tv_text_3).performClick();
      assertFalse(hint.isShowing());
    }
  }

  /**
   * Balance index 3 shows in tv_user_num_1 as "3.00" and index 1 in tv_user_num_2 as "12.50";
   * tv_user_num_3 is left unset here and shows "0.00".
   */
  @Test public void mineTabShowsProfileCopiesCodeAndOpensEveryRow() throws Exception {
    Store.User user = signIn("13700000306");
    user.balances[1] = new BigDecimal("12.5");
    user.balances[3] = new BigDecimal("3");
    user.userPic = server.saveFile(new byte[]{1}, ".png");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main, R.id.tab_5);
    View mine = page(main, FiveFragment.class);
    waitFor(() -> text(mine.findViewById(R.id.tv_usre_name)).equals("用户0306"));
    assertEquals(user.inviteCode, text(mine.findViewById(R.id.tv_user_code)));
    assertEquals("3.00", text(mine.findViewById(R.id.tv_user_num_1)));
    assertEquals("12.50", text(mine.findViewById(R.id.tv_user_num_2)));
    assertEquals("0.00", text(mine.findViewById(R.id.tv_user_num_3)));
    // The uploaded portrait path must reach the cached profile unchanged.
    assertEquals(user.userPic, AppUtils.getUserInfo().getUserPic());

    // The copy button puts the invite code on the system clipboard and shows a toast confirming
    // it.
    mine.findViewById(R.id.stv_copy).performClick();
    assertEquals("已复制到粘贴板", waitForToast());
    ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(user.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // Eighteen tappable views paired by index with the eighteen activities below; portrait and
    // profile row both lead to UserInfoActivity, and three rows share LogListActivity.
    int[] rows = {R.id.iv_portrait, R.id.stv_user_info, R.id.stv_card, R.id.ll_wallet, R.id.ll_content_1, R.id.ll_content_2,
        R.id.ll_content_3, R.id.iv_banner, R.id.stv_btn_1, R.id.stv_btn_2, R.id.stv_btn_3, R.id.stv_btn_4, R.id.stv_btn_5,
        R.id.stv_btn_6, R.id.stv_btn_7, R.id.stv_btn_8, R.id.stv_btn_9, R.id.stv_btn_10};
    Class<?>[] screens = {UserInfoActivity.class, UserInfoActivity.class, AddCardActivity.class, WalletActivity.class,
        LogListActivity.class, LogListActivity.class, LogListActivity.class, LuckyActivity.class, MyPublishListActivity.class,
        SMRZActivty.class, TeamListActivity.class, QRCodeActivity.class, SKDetailsActivity.class, FeedbackListActivity.class,
        AddressListActivity.class, RG2Activity.class, ApplyBusinessActivity.class, SettingActivity.class};
    for (int i = 0; i < rows.length; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      mine.findViewById(rows[i]).performClick();
      Intent next = nextStarted(main);
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
      // Positions 4 to 6 all open LogListActivity and differ only by the "type" extra: i = 5 picks
      // new int[]{3, 1, 2}[1], which is 1.
      if (i >= 4 && i <= 6) assertEquals(new int[]{3, 1, 2}[i - 4], next.getIntExtra("type", -1));
    }
  }

  /**
   * The bought and sold order links live in the shop grid's header row at position 0.
   */
  @Test public void shopTabHeaderOpensBoughtAndSoldOrders() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main, R.id.tab_4);
    RecyclerView grid = page(main, FourthFragment.class).findViewById(R.id.rlv_content);
    row(grid, 0).findViewById(R.id.tv_buy_order).performClick();
    assertEquals(BuyOrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    row(grid, 0).findViewById(R.id.tv_sell_order).performClick();
    assertEquals(SellOrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());
  }

  /**
   * Each publish button closes the menu and starts its screen; the middle tab is tapped again on
   * every pass because the previous tap closed the menu.
   */
  @Test public void publishMenuOpensGoodsVideoAndTask() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    int[] buttons = {R.id.stv_btn_1, R.id.stv_btn_2, R.id.stv_btn_3};
    Class<?>[] screens = {PublishStoreActivity.class, PublishVideoActivity.class, PublishRWActivity.class};
    for (int i = 0; i < buttons.length; i++) {
      click(main, R.id.tab_3);
      Dialog menu = publishMenu();
      menu.findViewById(buttons[i]).performClick();
      assertFalse(menu.isShowing());
      assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
    }
    click(main, R.id.tab_3);
    Dialog menu = publishMenu();
    menu.findViewById(R.id.iv_cancel).performClick();
    assertFalse(menu.isShowing());
    // After cancelling, no activity has been started, so the cancel button only closes the menu.
    assertNull(shadowOf(main).getNextStartedActivity());
  }

  /**
   * Seeds one item of each kind owned by the user, then edits and deletes each from its page of
   * the publications pager.
   */
  @Test public void myPublicationsEditAndDeleteGoodsTasksAndVideos() {
    Store.User user = signIn("13700000307");
    Shop.Goods goods = new Shop.Goods();
    goods.guid = server.store().newGuid();
    goods.sellerGuid = user.guid;
    goods.name = "水杯";
    goods.remark = "";
    goods.url = goods.detailUrl = "";
    goods.price = new BigDecimal("8");
    goods.stock = 2;
    // The goods go straight into the shop state's map, so the goods page finds them on its first
    // load.
    server.store().part(Shop.State.class).goods.put(goods.guid, goods);
    Tasks.Task task = new Tasks.Task();
    task.guid = task.taskNo = server.store().newGuid();
    task.publisherGuid = user.guid;
    // The task needs its three type guids filled in for the editor to load.
    task.typeGuids = new String[]{"task-type-0-1", "task-type-1-1", "task-type-2-1"};
    task.remark = "快来点赞";
    task.request = "点赞截图";
    task.price = new BigDecimal("1");
    task.num = task.remaining = 2;
    server.store().part(Tasks.State.class).tasks.put(task.guid, task);
    Video.Item video = Video.add(server.store(), user, "我的视频", "", "", 1);

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main, R.id.tab_5);
    page(main, FiveFragment.class).findViewById(R.id.stv_btn_1).performClick();
    MyPublishListActivity mine = Robolectric.buildActivity(MyPublishListActivity.class, nextStarted(main)).setup().get();

    // list() waits for exactly one row, so a late or duplicate load would keep it waiting.
    RecyclerView goodsList = list(mine, FirstPublishFragment.class, 1);
    row(goodsList, 0).findViewById(R.id.stv_btn_1).performClick();
    Intent edit = nextStarted(mine);
    assertEquals(PublishStoreActivity.class.getName(), edit.getComponent().getClassName());
    // Edit starts the goods publish screen with "type" 1 and the item passed as a Commodity under
    // "data".
    assertEquals(1, edit.getIntExtra("type", 0));
    assertEquals("水杯", ((Commodity) edit.getSerializableExtra("data")).commodityName);
    row(goodsList, 0).findViewById(R.id.stv_btn_2).performClick();
    // Delete first asks for confirmation; once confirmed, the goods page empties and the item
    // leaves the store's map.
    confirmDialog();
    waitFor(() -> goodsList.getAdapter().getItemCount() == 0);
    assertTrue(server.store().part(Shop.State.class).goods.isEmpty());

    // Moves the segment tabs to position 1 so the task page is created and loaded.
    selectTab(mine, 1);
    RecyclerView tasks = list(mine, SecondPublishFragment.class, 1);
    row(tasks, 0).findViewById(R.id.stv_btn_1).performClick();
    edit = nextStarted(mine);
    assertEquals(PublishRWActivity.class.getName(), edit.getComponent().getClassName());
    assertEquals("点赞截图", ((TaskOrderDetail) edit.getSerializableExtra("data")).taskRequest);
    PublishRWActivity editor = Robolectric.buildActivity(PublishRWActivity.class, edit).setup().get();
    // Submitting before et_text_3 is filled from the loaded task would send incomplete data, so
    // the test waits for that field.
    waitFor(() -> !((TextView) editor.findViewById(R.id.et_text_3)).getText().toString().isEmpty());
    click(editor, R.id.tv_submit);
    waitFor(editor::isFinishing);
    // Resubmitting the edited task leaves its remaining count at 2.
    assertEquals(2, task.remaining);
    row(tasks, 0).findViewById(R.id.stv_btn_2).performClick();
    confirmDialog();
    waitFor(() -> tasks.getAdapter().getItemCount() == 0);
    // Deleting a task sets its deleted flag and does not remove it from the task map; only the
    // list drops it.
    assertTrue(task.deleted);

    selectTab(mine, 2);
    RecyclerView videos = list(mine, ThirdPublishFragment.class, 1);
    // Tapping a video row plays it in TKActivity, and the extra carries the same guid as the
    // stored item.
    row(videos, 0).performClick();
    Intent play = nextStarted(mine);
    assertEquals(TKActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(video.guid, ((VideoInfo2) play.getSerializableExtra("data")).getVideoGUID());
    // iv_dz is the delete control on a video row; confirming it empties the store's video map.
    row(videos, 0).findViewById(R.id.iv_dz).performClick();
    confirmDialog();
    waitFor(() -> videos.getAdapter().getItemCount() == 0);
    assertTrue(server.store().part(Video.State.class).videos.isEmpty());
  }

  // ---- helpers ----

  /** A confirmed (2) or waiting task order of the worker. */
  private void order(Store.User worker, String price, int status) {
    Tasks.Order o = new Tasks.Order();
    o.guid = server.store().newGuid();
    o.workerGuid = worker.guid;
    // The price comes in as a string so BigDecimal keeps the exact value the leaderboard sums.
    o.price = new BigDecimal(price);
    o.status = status;
    server.store().part(Tasks.State.class).orders.put(o.guid, o);
  }

  /** The view of the tab page now shown (the other pages are hidden). */
  private static View page(FragmentActivity main, Class<? extends Fragment> type) {
    View[] page = new View[1];
    // Polls until the only shown fragment is of the wanted type; any other shown fragment returns
    // false, so a tab switch still in progress keeps the wait going.
    waitFor(() -> {
      for (Fragment f : main.getSupportFragmentManager().getFragments()) {
        boolean shown = f.isAdded() && !f.isHidden() && f.getView() != null;
        if (shown && !type.isInstance(f)) return false;
        if (shown) page[0] = f.getView();
      }
      // If no fragment is shown yet, page[0] stays null and polling continues.
      return page[0] != null;
    });
    return page[0];
  }

  /** The list of the pager's page of this type, once it holds count rows. */
  private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> type, int count) {
    RecyclerView[] list = new RecyclerView[1];
    waitFor(() -> {
      for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
        // The last matching fragment with a view wins, and its list is read by the shared
        // rlv_content id.
        if (type.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.rlv_content);
      }
      // Returns only once the adapter holds exactly count rows, so callers get a list that has
      // finished loading.
      return list[0] != null && list[0].getAdapter().getItemCount() == count;
    });
    return list[0];
  }

  /** The row at position, once the list has laid it out. */
  private static View row(RecyclerView list, int position) {
    View[] view = new View[1];
    waitFor(() -> {
      // Forces an exact 1080 by 1920 measure and layout so the RecyclerView creates holders for
      // the positions that fit on screen; without it no holder is bound and every lookup returns
      // null.
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 1080, 1920);
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
      // A position not yet bound gives a null holder, which keeps the wait going until the data
      // and layout catch up.
      return (view[0] = holder == null ? null : holder.itemView) != null;
    });
    return view[0];
  }

  /** All the text a view shows, its children's in order. */
  private static String text(View view) {
    // A TextView gives its own text; a ViewGroup gives its children's text joined depth-first; any
    // other view gives an empty string.
    if (view instanceof TextView) return ((TextView) view).getText().toString();
    StringBuilder text = new StringBuilder();
    // For a row made of a title TextView and a state TextView, this yields the two texts joined
    // with no separator, as in "提现到账时间说明未读".
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
    return text.toString();
  }

  /**
   * The latest dialog must be showing and contain stv_btn_3, which tells the publish menu apart
   * from other dialogs.
   */
  private static Dialog publishMenu() {
    Dialog menu = ShadowDialog.getLatestDialog();
    assertTrue(menu.isShowing() && menu.findViewById(R.id.stv_btn_3) != null);
    return menu;
  }

  /** Taps the confirm side of the ClickHintDialog on screen. */
  private static void confirmDialog() {
    // The hint dialog appears after the tap that asks for it, so this waits until the latest
    // dialog exists and is showing.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_3).performClick();
  }

  /**
   * Performs the click on the view two levels above the tab's title view, the ancestor the tab
   * layout listens on for tab selection.
   */
  private static void selectTab(Activity screen, int position) {
    ((View) ((SegmentTabLayout) screen.findViewById(R.id.tl_layout)).getTitleView(position).getParent().getParent()).performClick();
  }
}
