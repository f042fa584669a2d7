/*
 * Exercises the task features end to end. Screens are built with Robolectric, driven by clicks and
 * typing, and checked against the Tasks.State kept in the inherited server's store; the tests also
 * set that store's users and balances directly. A flow moves from screen to screen by handing the
 * intent each one started, as nextStarted returns it, to the next buildActivity call. Several
 * users share one store, and use rewrites the stored user and token so that the next screen acts
 * as that user. Network replies arrive asynchronously, so checks that depend on one wait on a
 * condition instead of asserting at once.
 */
package com.android.com.newqz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Store;
import backend.Tasks;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.activity.LoginActivity;
import com.android.com.newqz.ui.activity.five.AddCardActivity;
import com.android.com.newqz.ui.activity.five.PayListActivity;
import com.android.com.newqz.ui.activity.publish.PublishRWActivity;
import com.android.com.newqz.ui.activity.second.AddRWImgActivity;
import com.android.com.newqz.ui.activity.second.FBJLActivity;
import com.android.com.newqz.ui.activity.second.RWDetailsActivity;
import com.android.com.newqz.ui.activity.second.RWJLActivity;
import com.android.com.newqz.ui.activity.second.RWZXActivity;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xsl.cloud.pay.R;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TasksTest extends AppTest {

  @Test public void publishTaskWithLevelAndPicture() {
    Store.User publisher = signIn("13700000101");
    // balances[1] is the balance that publishing spends: 100 minus price 2.5 × count 4 = 10 leaves
    // the 90 checked below.
    publisher.balances[1] = new BigDecimal("100");
    Tasks.Task task = publish(2, "2.5", "4", true);
    assertEquals(2, task.level);
    assertEquals(4, task.remaining);
    assertEquals("快来点赞", task.remark);
    assertEquals(1, task.pics.size());
    // The picked file is uploaded, and the task keeps a URL under the server's /files/ path.
    assertTrue(task.pics.get(0).startsWith(server.url() + "/files/"));
    assertEquals(0, new BigDecimal("90").compareTo(publisher.balances[1]));
  }

  @Test public void browseByLevelOpenTaskAndAcceptAsAnotherUser() {
    Store.User publisher = signIn("13700000111");
    publisher.balances[1] = new BigDecimal("100");
    publish(0, "1", "2", false).request = null; // listed without its request
    // Published second, this task is the newest and so sits in row 1 of the hall.
    Tasks.Task senior = publish(2, "3", "1", false);
    Store.User worker = use(signIn("13700000112"));

    // Row 0 of the hall is a header holding the level tabs and shortcuts, and the two tasks follow
    // it newest first, which makes three items.
    RWZXActivity hall = Robolectric.buildActivity(RWZXActivity.class).setup().get();
    RecyclerView list = hall.findViewById(R.id.rlv_content);
    waitFor(() -> list.getAdapter().getItemCount() == 3);
    // Row 2 is the task whose request was cleared, so the request label runs straight into the
    // publisher label.
    assertTrue(((TextView) row(list, 2).findViewById(R.id.tv_text)).getText().toString().contains("要    求：\n需求方："));
    ViewGroup tabs = (ViewGroup) ((ViewGroup) row(list, 0).findViewById(R.id.tl_layout)).getChildAt(0);
    // The fourth tab keeps only the level-2 task. That leaves the header plus one row, which shows
    // price 3 as 3.00金积分.
    tabs.getChildAt(3).performClick();
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    assertEquals("3.00金积分", ((TextView) row(list, 1).findViewById(R.id.tv_price)).getText().toString());
    row(list, 1).performClick();

    // The row click started RWDetailsActivity, and its intent carries the task over to the detail
    // screen.
    RWDetailsActivity detail = Robolectric.buildActivity(RWDetailsActivity.class, nextStarted(hall)).setup().get();
    waitFor(() -> text(detail, R.id.tv_exit).equals("接单"));
    assertEquals("高级任务", text(detail, R.id.tv_rw_lv));
    click(detail, R.id.tv_exit);
    confirmDialog();
    // Acceptance is asynchronous; the senior task's single slot dropping to 0 shows that the order
    // was made.
    waitFor(() -> senior.remaining == 0);
    Tasks.Order order = orders().get(0);
    assertEquals(worker.guid, order.workerGuid);
    assertEquals(senior.guid, order.taskGuid);
    // Status 0 is a fresh order still waiting for its proof; the records list shows it as 待上传.
    assertEquals(0, order.status);
  }

  @Test public void myAcceptedTaskUploadProof() {
    Store.User publisher = signIn("13700000121");
    publisher.balances[1] = new BigDecimal("100");
    publish(1, "2", "1", true);
    use(signIn("13700000122"));
    acceptFromHall();

    RWZXActivity hall = Robolectric.buildActivity(RWZXActivity.class).setup().get();
    // ll_content_1 in the hall header opens the worker's records screen, with type 0 in its
    // intent.
    row(hall.findViewById(R.id.rlv_content), 0).findViewById(R.id.ll_content_1).performClick();
    Intent mine = nextStarted(hall);
    assertEquals(0, mine.getIntExtra("type", -1));
    RWJLActivity records = Robolectric.buildActivity(RWJLActivity.class, mine).setup().get();
    RecyclerView list = records.findViewById(R.id.rlv_content);
    // The observer is registered before any reply arrives, so the first data is already laid out
    // before a countdown tick reads the rows.
    layOutOnNewData(list);
    // The count alone is not enough, because the row's holder may not exist yet; the wait also
    // needs its tag view.
    waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.tv_tag) != null);
    assertEquals("待上传", ((TextView) row(list, 0).findViewById(R.id.tv_tag)).getText().toString());
    row(list, 0).performClick();

    RWDetailsActivity detail = Robolectric.buildActivity(RWDetailsActivity.class, nextStarted(records)).setup().get();
    waitFor(() -> text(detail, R.id.tv_exit).equals("去上传"));
    click(detail, R.id.tv_exit);
    AddRWImgActivity upload = Robolectric.buildActivity(AddRWImgActivity.class, nextStarted(detail)).setup().get();
    // Submitting with no picture is refused with a toast, and no order changes.
    click(upload, R.id.tv_submit);
    assertEquals("请上传图片", waitForToast());
    // Row 0 of the picture grid is the add tile, which opens the picker that pick answers.
    row(upload.findViewById(R.id.rlv_content), 0).performClick();
    pick(upload);
    click(upload, R.id.tv_submit);
    waitFor(upload::isFinishing);
    Tasks.Order order = orders().get(0);
    // The upload moves the order from status 0 to 1. The detail screen, still open underneath,
    // then shows 待审核 and one share picture.
    assertEquals(1, order.status);
    assertEquals(1, order.uploadPics.size());
    waitFor(() -> text(detail, R.id.tv_type_name).equals("待审核"));
    assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rlv_share_img)).getAdapter().getItemCount());
  }

  @Test public void reviewOrdersConfirmOneRejectOneWithReason() {
    Store.User publisher = signIn("13700000131");
    publisher.balances[1] = new BigDecimal("100");
    // Price 5 and count 2 let two workers take one order each.
    publish(0, "5", "2", true);
    Store.User first = use(signIn("13700000132"));
    acceptFromHall();
    // The proof goes straight through AddRWImgActivity by order GUID, skipping the detail screen.
    uploadProof(orders().get(0));
    use(signIn("13700000133"));
    acceptFromHall();
    uploadProof(orders().get(1));
    use(publisher);

    RWZXActivity hall = Robolectric.buildActivity(RWZXActivity.class).setup().get();
    // ll_content_4 in the header opens the publisher's approval screen.
    row(hall.findViewById(R.id.rlv_content), 0).findViewById(R.id.ll_content_4).performClick();
    FBJLActivity review = Robolectric.buildActivity(FBJLActivity.class, nextStarted(hall)).setup().get();
    RecyclerView list = review.findViewById(R.id.rlv_content);
    layOutOnNewData(list);
    ViewGroup tabs = (ViewGroup) ((ViewGroup) review.findViewById(R.id.ct_layout)).getChildAt(0);
    // Tab 1 lists the orders waiting for approval, here both uploaded ones.
    tabs.getChildAt(1).performClick();
    waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null);

    // Rows are newest first: row 1 is the first worker's order.
    row(list, 1).findViewById(R.id.tv_btn_1).performClick();
    // Confirming pays the order's price to its worker, so the first worker's balance, which this
    // test never sets, ends at 5.
    confirmDialog();
    waitFor(() -> orders().get(0).status == 2);
    assertEquals(0, new BigDecimal("5").compareTo(first.balances[1]));
    // The confirmed order leaves the list, so the second worker's order moves up to row 0.
    waitFor(() -> list.getAdapter().getItemCount() == 1);

    // tv_btn_2 rejects through a dialog that needs a reason; an empty submit only shows a toast.
    row(list, 0).findViewById(R.id.tv_btn_2).performClick();
    Dialog reason = ShadowDialog.getLatestDialog();
    reason.findViewById(R.id.tv_submit).performClick();
    assertEquals("请填写内容", waitForToast());
    ((EditText) reason.findViewById(R.id.et_text)).setText("截图不清晰");
    reason.findViewById(R.id.tv_submit).performClick();
    Tasks.Order rejected = orders().get(1);
    // A rejection sets autoStatus to 1 and keeps the reason. Status drops back to 0, so the worker
    // can upload again.
    waitFor(() -> rejected.autoStatus == 1);
    // The 待审核 list reloads without it before the tab changes, or its late reply would win.
    waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
    assertEquals(0, rejected.status);
    assertEquals("截图不清晰", rejected.autoReason);

    // Back on 待上传, the rejected order shows the task's share picture again.
    tabs.getChildAt(0).performClick();
    // The wait also covers the picture strip, since the row's holder can be bound after the count
    // has already changed.
    waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.rlv_item_content) != null);
    RecyclerView pictures = row(list, 0).findViewById(R.id.rlv_item_content);
    assertEquals(View.VISIBLE, pictures.getVisibility());
    assertEquals(1, pictures.getAdapter().getItemCount());
  }

  @Test public void proofViewerSwipedPastTheStripKeepsShowing() {
    Store.User publisher = signIn("13700000141");
    publisher.balances[1] = new BigDecimal("100");
    publish(0, "5", "1", true);
    use(signIn("13700000142"));
    acceptFromHall();
    Tasks.Order order = orders().get(0);
    uploadProof(order);
    // More proof pictures than the row's strip shows at once.
    order.uploadPics = new ArrayList<>(Collections.nCopies(8, order.uploadPics.get(0)));
    use(publisher);

    RWZXActivity hall = Robolectric.buildActivity(RWZXActivity.class).setup().get();
    row(hall.findViewById(R.id.rlv_content), 0).findViewById(R.id.ll_content_4).performClick();
    FBJLActivity review = Robolectric.buildActivity(FBJLActivity.class, nextStarted(hall)).setup().get();
    RecyclerView list = review.findViewById(R.id.rlv_content);
    layOutOnNewData(list);
    ((ViewGroup) ((ViewGroup) review.findViewById(R.id.ct_layout)).getChildAt(0)).getChildAt(1).performClick();
    waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.rlv_item_content) != null);
    RecyclerView pictures = row(list, 0).findViewById(R.id.rlv_item_content);
    // The strip lays out only the thumbnails that fit, which is fewer than the eight proofs.
    assertTrue(pictures.getChildCount() < 8);
    row(pictures, 0).performClick();
    // Tapping a thumbnail opens a dialog whose content root holds the picture pager as its first
    // child.
    ViewGroup popup = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    ViewPager viewer = (ViewPager) popup.getChildAt(0);
    // After jumping to index 7 without animation and running the main looper's pending work, the
    // pager must still be there. That requires all eight pictures in the pager, not only the ones
    // the strip laid out.
    viewer.setCurrentItem(7, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(7, viewer.getCurrentItem());
  }

  @Test public void buyTaskCardWithBalance() {
    Store.User buyer = signIn("13700000141");
    buyer.balances[1] = new BigDecimal("10");
    // profile() fetches the signed-in user's details from the API, and the card screen is built
    // with them set in AppUtils.
    AppUtils.setUserInfo(profile());
    ActivityController<AddCardActivity> cardsScreen = Robolectric.buildActivity(AddCardActivity.class).setup();
    AddCardActivity cards = cardsScreen.get();
    RecyclerView list = cards.findViewById(R.id.rlv_content);
    // Four card rows are offered; the button on row 1 buys that card and starts PayListActivity.
    waitFor(() -> list.getAdapter().getItemCount() == 4);
    row(list, 1).findViewById(R.id.iv_btn).performClick();

    Intent payIntent = nextStarted(cards);
    // With no profile in AppUtils, the pay screen is built without payment rows, so submitting
    // sends nothing.
    AppUtils.setUserInfo(null);
    PayListActivity bare = Robolectric.buildActivity(PayListActivity.class, payIntent).setup().get();
    click(bare, R.id.tv_submit); // no profile, no payment rows: nothing is sent
    assertFalse(bare.isFinishing());
    AppUtils.setUserInfo(profile());
    PayListActivity pay = Robolectric.buildActivity(PayListActivity.class, payIntent).setup().get();
    // The first payment row prices the card at 7.04USDT. Row 1 switches it to 20.00趣币, which is
    // more than the balance of 10, hence 余额不足.
    assertEquals("7.04USDT", text(pay, R.id.tv_price));
    row(pay.findViewById(R.id.rlv_content), 1).performClick();
    assertEquals("20.00趣币", text(pay, R.id.tv_price));
    click(pay, R.id.tv_submit);
    assertEquals("余额不足", waitForToast());

    // With 30 the purchase goes through, and 30 − 20 = 10 is the balance checked below.
    buyer.balances[1] = new BigDecimal("30");
    // Clearing the recorded toasts makes the next wait see only the new message.
    ShadowToast.reset();
    click(pay, R.id.tv_submit);
    assertEquals("购买成功", waitForToast());
    waitFor(pay::isFinishing);
    assertEquals(0, new BigDecimal("10").compareTo(buyer.balances[1]));
    // Pausing and resuming reloads the cards, after which the bought card's button is hidden.
    cardsScreen.pause().resume();
    waitFor(() -> row(list, 1).findViewById(R.id.iv_btn).getVisibility() == View.GONE);
  }

  @Test public void acceptingWithoutLoginOpensLogin() {
    Store.User publisher = signIn("13700000151");
    publisher.balances[1] = new BigDecimal("100");
    Tasks.Task task = publish(0, "1", "1", false);
    // Removing the stored token and clearing AppUtils.token leaves the app with no session.
    SPUtils.getInstance().remove("token");
    AppUtils.token = null;

    RWZXActivity hall = Robolectric.buildActivity(RWZXActivity.class).setup().get();
    RecyclerView list = hall.findViewById(R.id.rlv_content);
    // The header plus the single task.
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    row(list, 1).findViewById(R.id.tv_btn).performClick();
    confirmDialog();
    assertEquals("请先登录", waitForToast());
    assertEquals(LoginActivity.class.getName(), nextStarted(hall).getComponent().getClassName());
    // The refused accept leaves the slot open and creates no order.
    assertEquals(1, task.remaining);
    assertTrue(orders().isEmpty());
  }

  @Test public void publishWithEmptyFieldsIsRefused() {
    Store.User publisher = signIn("13700000161");
    publisher.balances[1] = new BigDecimal("100");
    PublishRWActivity screen = Robolectric.buildActivity(PublishRWActivity.class).setup().get();
    // The screen is ready once tv_text_1 shows some text.
    waitFor(() -> !text(screen, R.id.tv_text_1).isEmpty());
    // Empty fields are checked in order: the share text first, then, once that is typed, the unit
    // price.
    click(screen, R.id.tv_submit);
    assertEquals("请输入分享文案", waitForToast());
    type(screen, R.id.et_share_text, "快来点赞");
    ShadowToast.reset();
    click(screen, R.id.tv_submit);
    assertEquals("请输入任务单价", waitForToast());
    // Neither refusal creates a task or takes anything from the balance of 100.
    assertTrue(server.store().part(Tasks.State.class).tasks.isEmpty());
    assertEquals(0, new BigDecimal("100").compareTo(publisher.balances[1]));
  }

  /** Both record screens stop their countdown thread once every countdown is over, and when closed. */
  @Test public void countdownsEndWhenOverAndWhenScreenCloses() {
    Store.User user = signIn("13700000171");
    for (int rows = 1; rows <= 2; rows++) {
      // The first pass adds an order whose deadline of 0 is already over, so each screen must stop
      // its thread by itself. The second pass adds one due 3600000 ms (an hour) ahead; that
      // countdown keeps running, so only closing the screen can stop it.
      myOrder(user, rows == 1 ? 0 : System.currentTimeMillis() + 3600000L);
      for (Class<? extends Activity> type : Arrays.<Class<? extends Activity>>asList(RWJLActivity.class, FBJLActivity.class)) {
        // Threads still running from earlier screens are counted first, so the wait only needs the
        // count to fall back to that level.
        long before = countdowns(type);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
        RecyclerView list = screen.get().findViewById(R.id.rlv_content);
        int count = rows;
        // Both screens list this user's orders: one row in the first pass, two in the second.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        if (rows == 2) screen.pause().stop().destroy();
        waitFor(() -> countdowns(type) <= before);
      }
    }
  }

  /** Publishes through PublishRWActivity at this level (0-2) and returns the new task. */
  private Tasks.Task publish(int level, String price, String count, boolean picture) {
    // Waiting on tv_text_2 makes sure the level options have loaded before it is tapped to show
    // them in rlv_content_2.
    PublishRWActivity screen = Robolectric.buildActivity(PublishRWActivity.class).setup().get();
    waitFor(() -> !text(screen, R.id.tv_text_2).isEmpty());
    click(screen, R.id.tv_text_2);
    row(screen.findViewById(R.id.rlv_content_2), level).performClick();
    if (picture) {
      // The first tile of rlv_content_4 opens the picker; afterwards the counter reads 1/9.
      row(screen.findViewById(R.id.rlv_content_4), 0).performClick();
      pick(screen);
      assertEquals("1/9", text(screen, R.id.tv_img_num));
    }
    type(screen, R.id.et_share_text, "快来点赞");
    type(screen, R.id.et_text_2, price);
    type(screen, R.id.et_text_3, count);
    type(screen, R.id.et_yq_text, "点赞并截图");
    click(screen, R.id.tv_submit);
    // Publishing finishes the screen, and only then is the store read.
    waitFor(screen::isFinishing);
    Tasks.Task last = null;
    // The last task in the map's iteration order is returned; with no tasks the result is null.
    for (Tasks.Task t : server.store().part(Tasks.State.class).tasks.values()) last = t;
    return last;
  }

  /** Accepts the newest task in the hall from its row's button, as the signed-in user. */
  private void acceptFromHall() {
    RWZXActivity hall = Robolectric.buildActivity(RWZXActivity.class).setup().get();
    RecyclerView list = hall.findViewById(R.id.rlv_content);
    // More than one item means at least one task below the header, and row 1 holds the newest.
    waitFor(() -> list.getAdapter().getItemCount() > 1);
    row(list, 1).findViewById(R.id.tv_btn).performClick();
    confirmDialog();
    waitFor(hall::isFinishing);
  }

  /** Uploads a proof picture for the order through AddRWImgActivity, as its worker. */
  private void uploadProof(Tasks.Order order) {
    // The upload screen is given only the order GUID, under taskOrderGUID.
    Intent intent = new Intent().putExtra("taskOrderGUID", order.guid);
    AddRWImgActivity upload = Robolectric.buildActivity(AddRWImgActivity.class, intent).setup().get();
    row(upload.findViewById(R.id.rlv_content), 0).performClick();
    pick(upload);
    click(upload, R.id.tv_submit);
    waitFor(upload::isFinishing);
  }

  /** Switches the app's session to this user. */
  private Store.User use(Store.User user) {
    SPUtils.getInstance().put("user", user.guid);
    // The store's login issues a token for this user, saved where the app reads its session.
    SPUtils.getInstance().put("token", server.store().login(user));
    // Clearing what AppUtils holds keeps the previous user's token and GUID from being reused.
    AppUtils.token = null;
    AppUtils.userGUID = "";
    return user;
  }

  /** A task of the user's, taken by the user, whose time to upload ends at deadline (ms). */
  private void myOrder(Store.User user, long deadline) {
    // The task and order go straight into the store, so no balance or screen is needed. Because
    // the user is both publisher and worker, the order shows on both record screens.
    Tasks.Task task = new Tasks.Task();
    task.guid = task.taskNo = server.store().newGuid();
    task.publisherGuid = user.guid;
    task.request = "点赞截图";
    task.price = new BigDecimal("1");
    server.store().part(Tasks.State.class).tasks.put(task.guid, task);
    Tasks.Order order = new Tasks.Order();
    order.guid = server.store().newGuid();
    order.taskGuid = task.guid;
    order.workerGuid = user.guid;
    order.price = task.price;
    order.date = "2026-01-01 10:00:00";
    order.deadline = deadline;
    server.store().part(Tasks.State.class).orders.put(order.guid, order);
  }

  /** Live countdown threads of this screen class. */
  private static long countdowns(Class<?> screen) {
    // Counts the threads that have a frame in one of the screen's nested classes whose names begin
    // with $Count, meaning threads running that screen's countdown code at this moment.
    return Thread.getAllStackTraces().values().stream()
        .filter(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith(screen.getName() + "$Count")))
        .count();
  }

  private ArrayList<Tasks.Order> orders() {
    // Returns a snapshot copy, indexed in the store map's iteration order.
    return new ArrayList<>(server.store().part(Tasks.State.class).orders.values());
  }

  private UserProfile profile() {
    UserProfile[] profile = new UserProfile[1];
    // LoginActivity is only built, not created, and serves as the call's context. The one-slot
    // array lets the callback hand back its result.
    AppApiService.getInstance().getUserInfo(Robolectric.buildActivity(LoginActivity.class).get(), new ApiCallback<UserProfile>() {
      @Override public Void onSuccess(UserProfile data) {
        profile[0] = data;
        return null;
      }
    });
    waitFor(() -> profile[0] != null);
    return profile[0];
  }

  /**
   * RWJLActivity and FBJLActivity tick their countdowns from a thread each second and read rows by laid-out
   * position. A device lays the rows out in the frame right after new data; here that frame can come after
   * a tick, so the list is laid out as soon as its data is replaced.
   */
  private static void layOutOnNewData(RecyclerView list) {
    Handler main = new Handler(Looper.getMainLooper());
    list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      // Only onChanged triggers the layout, so whole-data notifications are covered but range
      // notifications are not.
      @Override public void onChanged() {
        // Posting at the front of the queue runs the layout before any tick already waiting there.
        main.postAtFrontOfQueue(() -> {
          // Measuring at the list's current size with EXACTLY keeps its bounds unchanged while its
          // rows are rebuilt.
          list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
          list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        });
      }
    });
  }

  /** Taps the confirm side of the ClickHintDialog on screen. */
  private static void confirmDialog() {
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    // tv_text_3 is the dialog's confirm button.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_3).performClick();
  }

  /** Answers the picker the screen opened with a picture file, as ImageGridActivity does. */
  private static void pick(Activity screen) {
    Intent picker = nextStarted(screen);
    assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
    ImageItem item = new ImageItem();
    try {
      // A small temporary .jpg gives the screen a real file path to upload.
      File file = File.createTempFile("proof", ".jpg");
      Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
      item.path = file.getPath();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    ArrayList<ImageItem> items = new ArrayList<>();
    items.add(item);
    // The result comes back with the picker's items code and a one-item list, the same form the
    // screen's result handling receives from the picker.
    shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
  }

  /** The row at this adapter position, scrolled to and laid out. */
  private static View row(RecyclerView list, int position) {
    // Scrolling makes the list bind a holder for this position, but the holder stays null until
    // layout runs, so the lookup is retried inside the wait.
    list.scrollToPosition(position);
    View[] row = new View[1];
    waitFor(() -> {
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
      return (row[0] = holder == null ? null : holder.itemView) != null;
    });
    return row[0];
  }

  private static String text(Activity screen, int id) {
    // Throws if the view is missing or is not a TextView.
    return ((TextView) screen.findViewById(id)).getText().toString();
  }
}
