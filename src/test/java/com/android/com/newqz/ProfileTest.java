/*
 * Robolectric tests that drive the profile screens against the backend in the base class's server,
 * then check both the screen and the store's own records. The screens covered are personal info,
 * receiving account, real-name check, team, invitation poster, feedback, lucky draw and settings.
 * Screens that read the cached profile need loadProfile to run first; it fetches the profile
 * through AppApiService and puts it into AppUtils. Pictures come from pick, which answers the
 * ImageGridActivity request the screen made with a generated JPEG. List rows are read through
 * item, which forces layout until the row exists.
 */
package com.android.com.newqz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Profile;
import backend.Store;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.activity.LuckyActivity;
import com.android.com.newqz.ui.activity.LuckyHistoryActivity;
import com.android.com.newqz.ui.activity.five.AboutActivity;
import com.android.com.newqz.ui.activity.five.AddFeedbackActivity;
import com.android.com.newqz.ui.activity.five.EditUserInfoActivity;
import com.android.com.newqz.ui.activity.five.FeedbackDetailsActivity;
import com.android.com.newqz.ui.activity.five.FeedbackListActivity;
import com.android.com.newqz.ui.activity.five.LanguageActivity;
import com.android.com.newqz.ui.activity.five.QRCodeActivity;
import com.android.com.newqz.ui.activity.five.SKDetailsActivity;
import com.android.com.newqz.ui.activity.five.SMRZActivty;
import com.android.com.newqz.ui.activity.five.SettingActivity;
import com.android.com.newqz.ui.activity.five.TeamListActivity;
import com.android.com.newqz.ui.activity.five.UserInfoActivity;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.widget.luckyDraw.LuckyMonkeyPanelView;
import com.android.com.newqz.widget.luckyDraw.PanelItemView;
import com.android.com.trade.model.UserProfile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xsl.cloud.pay.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
/** Real pictures (the avatar is compressed, the poster drawn and saved): native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTest {

  /**
   * Covers three edits on one info screen: the avatar upload, then the nickname editor, then the
   * WeChat editor. Each editor is a separate EditUserInfoActivity built from the intent the info
   * screen started.
   */
  @Test public void editAvatarNicknameAndWeChat() throws Exception {
    Store.User user = signIn("13800000001");
    loadProfile();
    UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    assertTrue(texts(screen.findViewById(R.id.stv_btn_2)).contains("13800000001"));

    File photo = photo();
    click(screen, R.id.rlv_portrait);
    pick(screen, photo);
    // Both halves are needed: the store must hold a new picture, and the cached profile must point
    // at that same picture, so the upload and the cache update have both finished.
    waitFor(() -> !user.userPic.isEmpty() && user.userPic.equals(AppUtils.getUserInfo().getUserPic()));
    byte[] uploaded = download(user.userPic);
    // The 800×800 noisy source is over 100 KB, so an uploaded file that is smaller shows the
    // screen compressed it before sending. The next two bytes are the JPEG start-of-image marker,
    // so the result is still a JPEG.
    assertTrue(uploaded.length < photo.length());
    assertEquals((byte) 0xFF, uploaded[0]);
    assertEquals((byte) 0xD8, uploaded[1]);

    click(screen, R.id.stv_btn_1);
    Intent nickIntent = nextStarted(screen);
    assertEquals(0, nickIntent.getIntExtra("type", -1));
    EditUserInfoActivity nick = Robolectric.buildActivity(EditUserInfoActivity.class, nickIntent).setup().get();
    assertEquals(user.nickName, ((TextView) nick.findViewById(R.id.et_text_1)).getText().toString());
    // A lone space counts as no nickname: the toast asks for one and the editor stays open.
    type(nick, R.id.et_text_1, " ");
    click(nick, R.id.tv_submit);
    assertEquals("请输入昵称", waitForToast());
    assertFalse(nick.isFinishing());
    type(nick, R.id.et_text_1, "小明");
    click(nick, R.id.tv_submit);
    waitFor(nick::isFinishing);
    assertEquals("小明", user.nickName);
    // The info screen picks up the new nickname without being rebuilt.
    assertTrue(texts(screen.findViewById(R.id.stv_btn_1)).contains("小明"));

    click(screen, R.id.stv_btn_3);
    EditUserInfoActivity weixin = Robolectric.buildActivity(EditUserInfoActivity.class, nextStarted(screen)).setup().get();
    type(weixin, R.id.et_text_1, "wx_ming");
    click(weixin, R.id.tv_submit);
    waitFor(weixin::isFinishing);
    assertEquals("wx_ming", user.weixin);
    assertTrue(texts(screen.findViewById(R.id.stv_btn_3)).contains("wx_ming"));
  }

  /**
   * Leaving the screen right after picking must not lose the upload: the activity is destroyed
   * before the store and the cache are checked.
   */
  @Test public void portraitPickedJustBeforeLeavingIsStillUploaded() throws Exception {
    Store.User user = signIn("13800000015");
    loadProfile();
    ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class).setup();
    click(screen.get(), R.id.rlv_portrait);
    pick(screen.get(), photo());
    screen.pause().stop().destroy();
    waitFor(() -> !user.userPic.isEmpty() && user.userPic.equals(AppUtils.getUserInfo().getUserPic()));
  }

  @Test public void receivingAccountsNeedPictureAndTradePassword() throws Exception {
    Store.User user = signIn("13800000002");
    // The trade password is set directly on the store user, so the test knows which value the
    // screen must accept.
    user.setOrderPassword("123456");
    loadProfile();
    SKDetailsActivity screen = Robolectric.buildActivity(SKDetailsActivity.class).setup().get();
    click(screen, R.id.tv_submit);
    assertEquals("请上传图片", waitForToast());

    click(screen, R.id.iv_add_img);
    pick(screen, photo());
    type(screen, R.id.et_name, "ming@example.com");
    type(screen, R.id.et_address, "TXk3s9Qe7w1Lr5Yb2Nc8Vd4Mf6Hg0Jp1Zt");
    type(screen, R.id.et_psw, "111111");
    // Clears the toasts shown so far, so the reply to the next submit is not confused with the
    // earlier picture warning.
    ShadowToast.reset();
    click(screen, R.id.tv_submit);
    assertEquals("交易密码错误", waitForToast());
    // A wrong trade password saves nothing: the account field stays empty.
    assertEquals("", user.alipay);

    type(screen, R.id.et_psw, "123456");
    click(screen, R.id.tv_submit);
    waitFor(screen::isFinishing);
    assertEquals("ming@example.com", user.alipay);
    assertEquals("TXk3s9Qe7w1Lr5Yb2Nc8Vd4Mf6Hg0Jp1Zt", user.tbAddress);
    // The picture reached the server, and the cached profile carries the same link.
    assertTrue(download(user.alipayPic).length > 0);
    assertEquals(user.alipayPic, AppUtils.getUserInfo().getAlipayPic());
  }

  /**
   * There is no loadProfile here; the wait relies on this screen filling the profile cache itself
   * before typing starts.
   */
  @Test public void realNameAuthenticationThenItsState() {
    Store.User user = signIn("13800000003");
    SMRZActivty screen = Robolectric.buildActivity(SMRZActivty.class).setup().get();
    TextView submit = screen.findViewById(R.id.iv_submit);
    waitFor(() -> AppUtils.getUserInfo() != null);
    type(screen, R.id.et_text_1, "王明");
    // Ten digits are rejected as a malformed ID number. The 18-character value below, ending in a
    // lowercase x, is accepted.
    type(screen, R.id.et_text_2, "1101011990");
    click(screen, R.id.iv_submit);
    assertEquals("身份证号格式不正确", waitForToast());

    type(screen, R.id.et_text_2, "11010119900307123x");
    click(screen, R.id.iv_submit);
    // On success the button text turns to the verified label, the name field locks, and the store
    // records rzState 2.
    waitFor(() -> "已认证".equals(submit.getText().toString()));
    assertFalse(screen.findViewById(R.id.et_text_1).isEnabled());
    assertEquals("王明", user.realName);
    assertEquals(2, user.rzState);
  }

  /**
   * me invited first and second, and first invited below, so the team is 3 deep members, 2 of them
   * direct, and 1 verified (below). Only direct invitees are listed, with second at position 0.
   * First's row shows 1, matching its one invitee, and its balances[3] of 12 shown to two
   * decimals.
   */
  @Test public void myTeamFromInvitationCodes() {
    Store.User me = signIn("13800000004");
    Store.User first = invited("13800000005", me);
    Store.User second = invited("13800000006", me);
    Store.User below = invited("13800000007", first);
    below.rzState = 2;
    first.balances[3] = new BigDecimal("12");
    // A separate chain with another inviter, which must not count towards me.
    invited("13800000008", server.store().addUser("13800000009", "secret1", null));

    TeamListActivity screen = Robolectric.buildActivity(TeamListActivity.class).setup().get();
    RecyclerView list = screen.findViewById(R.id.rlv_content);
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    assertEquals("3", ((TextView) screen.findViewById(R.id.tv_team_total)).getText().toString());
    assertEquals("2", ((TextView) screen.findViewById(R.id.tv_one_total)).getText().toString());
    assertEquals("1", ((TextView) screen.findViewById(R.id.tv_rz_team_total)).getText().toString());
    assertEquals(second.nickName, text(item(list, 0), R.id.tv_name));
    View row = item(list, 1);
    assertEquals(first.nickName, text(row, R.id.tv_name));
    assertEquals("1", text(row, R.id.tv_text_1));
    assertEquals("12.00", text(row, R.id.tv_text_4));
  }

  @Test public void invitationPostersAndSave() {
    Store.User user = signIn("13800000010");
    loadProfile();
    // Write permission and mounted external storage are both set, so saving the poster can
    // proceed.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
    ImageView code = screen.findViewById(R.id.iv_qr_code_1);
    // The QR code is a bitmap that was actually drawn, and the profile's register link ends with
    // this user's invite code.
    assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);
    assertTrue(user.inviteCode, AppUtils.getUserInfo().getRegisterLink().endsWith(user.inviteCode));
    ImageView background = screen.findViewById(R.id.iv_bg);
    // The poster background starts as qr_bg_1; tapping the third preview swaps it to qr_bg_3.
    assertEquals(R.mipmap.qr_bg_1, shadowOf(background.getDrawable()).getCreatedFromResId());
    click(screen, R.id.iv_preview_3);
    assertEquals(R.mipmap.qr_bg_3, shadowOf(background.getDrawable()).getCreatedFromResId());

    click(screen, R.id.iv_save);
    assertEquals("保存图片成功！", waitForToast());
    assertTrue(new File(AppUtils.getAppDirectory(), "_qz.JPEG").length() > 0);
  }

  /**
   * The feedback type list has 4 entries, and position 1 is stored as the account-problem type.
   * The test then edits the stored question directly to mark it replied and to give it 16
   * pictures, and reads that back through a fresh list and the details screen.
   */
  @Test public void feedbackSubmitListAndReply() throws Exception {
    Store.User user = signIn("13800000011");
    FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
    click(list, R.id.toolbar_subtitle);
    Intent add = nextStarted(list);
    assertEquals(AddFeedbackActivity.class.getName(), add.getComponent().getClassName());
    AddFeedbackActivity screen = Robolectric.buildActivity(AddFeedbackActivity.class, add).setup().get();
    RecyclerView types = screen.findViewById(R.id.rlv_content);
    waitFor(() -> types.getAdapter().getItemCount() == 4);
    item(types, 1).performClick();
    click(screen, R.id.tv_submit);
    assertEquals("请输入反馈内容", waitForToast());

    // Position 0 of the picture row is the add tile; after one pick the counter reads 1 of 3.
    item(screen.findViewById(R.id.rlv_content_img), 0).performClick();
    pick(screen, photo());
    assertEquals("添加图片（1/3）", ((TextView) screen.findViewById(R.id.tv_img_num)).getText().toString());
    type(screen, R.id.et_text, "提现什么时候到账？");
    click(screen, R.id.tv_submit);
    waitFor(screen::isFinishing);
    Profile.Question question = server.store().part(Profile.State.class).questions.get(0);
    assertEquals(user.guid, question.userGuid);
    assertEquals("账户问题", question.typeName);
    assertTrue(download(question.pictures).length > 0);

    question.status = 1;
    question.reply = "已到账，请查收";
    // The pictures field holds one string of links joined by ';', so 16 copies make 16 pictures on
    // the details screen.
    question.pictures = String.join(";", Collections.nCopies(16, question.pictures));
    FeedbackListActivity again = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
    RecyclerView rows = again.findViewById(R.id.rlv_content);
    waitFor(() -> rows.getAdapter().getItemCount() == 1);
    // Status 1 is shown on the row as the replied label.
    assertTrue(texts(item(rows, 0)).contains("已回复"));
    item(rows, 0).performClick();
    FeedbackDetailsActivity details = Robolectric.buildActivity(FeedbackDetailsActivity.class, nextStarted(again)).setup().get();
    assertEquals("已到账，请查收", ((TextView) details.findViewById(R.id.tv_text_hf)).getText().toString());
    assertEquals(View.VISIBLE, details.findViewById(R.id.ll_content_1).getVisibility());
    item(details.findViewById(R.id.rlv_content), 0).performClick();
    // Tapping a picture opens the viewer as a dialog.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    // More pictures than the row shows: scrolled to the end, the viewer pages back one.
    RecyclerView pictures = details.findViewById(R.id.rlv_content);
    pictures.scrollToPosition(15);
    item(pictures, 15).performClick();
    // The viewer's root is the first child of the dialog content, and its first child is the
    // ViewPager.
    ViewGroup viewer = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    ((ViewPager) viewer.getChildAt(0)).setCurrentItem(14);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  /**
   * Same nickname flow as above, but with no loadProfile, so AppUtils holds no cached profile when
   * the editor opens.
   */
  @Test public void nicknameEditsWithoutACachedProfile() {
    Store.User user = signIn("13800000014");
    UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    click(screen, R.id.stv_btn_1);
    EditUserInfoActivity nick = Robolectric.buildActivity(EditUserInfoActivity.class, nextStarted(screen)).setup().get();
    type(nick, R.id.et_text_1, "小明");
    click(nick, R.id.tv_submit);
    waitFor(nick::isFinishing);
    assertEquals("小明", user.nickName);
    assertTrue(texts(screen.findViewById(R.id.stv_btn_1)).contains("小明"));
  }

  /**
   * Only prize-4 can be drawn first, and then only prize-2. Two draws are allowed per day. Once
   * the prizes load, the panel's first cell holds prize-8. The first draw stops on cell 4, credits
   * 50 to balances[3] and leads to the history list. The second stops on cell 2 with no win. The
   * reopened screen's marquee lists the win.
   */
  @Test public void luckyDrawRollsStopsAtPrizeAndListsIt() {
    Store.User user = signIn("13800000012");
    JsonObject draw = server.store().config.getAsJsonObject("profile").getAsJsonObject("luckDraw");
    onlyPrize(draw, "prize-4");
    draw.addProperty("drawsPerDay", 2);
    LuckyActivity screen = Robolectric.buildActivity(LuckyActivity.class).setup().get();
    LuckyMonkeyPanelView panel = screen.findViewById(R.id.lmpv_view);
    waitFor(() -> ((PanelItemView) panel.getItemViewArr()[0]).mId != null);
    assertEquals("prize-8", ((PanelItemView) panel.getItemViewArr()[0]).mId);

    click(screen, R.id.btn_action);
    waitFor(panel::isRunning);
    // rollToResult checks that cell 4 alone is lit and returns the result dialog.
    Dialog dialog = rollToResult(panel, 4);
    assertEquals("恭喜您中奖", ((TextView) dialog.findViewById(R.id.tv_text_1)).getText().toString());
    assertEquals("50红包积分", ((TextView) dialog.findViewById(R.id.tv_text_2)).getText().toString());
    assertEquals(new BigDecimal("50"), user.balances[3]);
    // Cell 4's label matches the prize just won.
    assertEquals("50红包积分", text((View) panel.getItemViewArr()[4], R.id.tv_name));
    dialog.findViewById(R.id.iv_btn).performClick();
    Intent history = nextStarted(screen);
    assertEquals(LuckyHistoryActivity.class.getName(), history.getComponent().getClassName());
    LuckyHistoryActivity records = Robolectric.buildActivity(LuckyHistoryActivity.class, history).setup().get();
    RecyclerView rows = records.findViewById(R.id.rlv_content);
    waitFor(() -> rows.getAdapter().getItemCount() == 1);
    assertTrue(texts(item(rows, 0)).startsWith("50红包积分"));

    onlyPrize(draw, "prize-2");
    click(screen, R.id.btn_action);
    waitFor(panel::isRunning);
    dialog = rollToResult(panel, 2);
    assertEquals("很遗憾", ((TextView) dialog.findViewById(R.id.tv_text_1)).getText().toString());
    ShadowToast.reset();
    dialog.findViewById(R.id.iv_btn).performClick();
    // After the second of two allowed draws, the dialog's button reports that today's draws are
    // used up, and the draw button is usable again.
    assertEquals("今日抽奖次数已用完", waitForToast());
    assertTrue(screen.findViewById(R.id.btn_action).isEnabled());

    LuckyActivity reopened = Robolectric.buildActivity(LuckyActivity.class).setup().get();
    ViewGroup marquee = reopened.findViewById(R.id.marqueeView);
    waitFor(() -> marquee.getChildCount() == 1);
    // The winner's phone shows only its first 3 and last 4 digits.
    assertEquals("138****0012 抽中 50红包积分", texts(marquee));
  }

  /**
   * A ninth prize is made by copying the first and renaming its guid, and it is the only one that
   * can be drawn. The panel has 8 cells, so there is no cell for it: the result dialog appears
   * without the wheel turning, and the draw button is enabled again. The label comes from the
   * copied first prize.
   */
  @Test public void luckyDrawOffThePanelShowsAtOnceAndFreesTheButton() {
    signIn("13800000014");
    JsonObject draw = server.store().config.getAsJsonObject("profile").getAsJsonObject("luckDraw");
    JsonObject ninth = draw.getAsJsonArray("prizes").get(0).getAsJsonObject().deepCopy();
    ninth.addProperty("guid", "prize-9");
    draw.getAsJsonArray("prizes").add(ninth);
    onlyPrize(draw, "prize-9");
    LuckyActivity screen = Robolectric.buildActivity(LuckyActivity.class).setup().get();
    LuckyMonkeyPanelView panel = screen.findViewById(R.id.lmpv_view);
    waitFor(() -> ((PanelItemView) panel.getItemViewArr()[0]).mId != null);
    click(screen, R.id.btn_action);
    waitFor(() -> screen.findViewById(R.id.btn_action).isEnabled());
    assertFalse(panel.isRunning());
    assertEquals("10银积分", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_2)).getText().toString());
  }

  @Test public void luckyDrawAnsweredAfterTheScreenClosesIsDropped() throws Exception {
    signIn("13800000015");
    ActivityController<LuckyActivity> lucky = Robolectric.buildActivity(LuckyActivity.class).setup();
    LuckyMonkeyPanelView panel = lucky.get().findViewById(R.id.lmpv_view);
    waitFor(() -> ((PanelItemView) panel.getItemViewArr()[0]).mId != null);
    // While this thread holds the store's monitor, the backend's answer waits until the tap has
    // been made.
    synchronized (server.store()) { // the draw is answered only once the tap is done
      click(lucky.get(), R.id.btn_action);
    }
    // The answer waits on the main thread while the user leaves the screen.
    for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
    Thread.sleep(100);
    // The screen is destroyed before the queued answer runs, and running it afterwards must not
    // fail.
    lucky.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(lucky.get().isDestroyed());
  }

  /**
   * Settings buttons 5 and 4 open the language and about pages; each one is checked by its toolbar
   * title.
   */
  @Test public void languageAndAboutPagesOpen() {
    signIn("13800000013");
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    click(settings, R.id.stv_btn_5);
    Activity language = Robolectric.buildActivity(LanguageActivity.class, nextStarted(settings)).setup().get();
    assertEquals("语言", ((TextView) language.findViewById(R.id.toolbar_title)).getText().toString());
    click(settings, R.id.stv_btn_4);
    Activity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(settings)).setup().get();
    assertEquals("关于我们", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
  }

  /** Lets the wheel roll its 3 s and come to rest on the prize's cell; the result opens 2 s after the stop. */
  private static Dialog rollToResult(LuckyMonkeyPanelView panel, int cell) {
    // The first 3 s cover the roll and 1 s more lets it settle. Exactly the given cell must then
    // carry the focus colour, and every other of the 8 cells must not.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(panel.isRunning());
    for (int i = 0; i < 8; i++) {
      int colour = ((ColorDrawable) ((View) panel.getItemViewArr()[i]).getBackground()).getColor();
      assertEquals(i == cell, colour == RuntimeEnvironment.getApplication().getColor(R.color.lucky_item_focus));
    }
    // This further second completes the 2 s between the stop and the result dialog.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  /**
   * Sets weight 1 on the prize with this guid and 0 on every other, so a weighted draw can only
   * land on it.
   */
  private static void onlyPrize(JsonObject draw, String guid) {
    for (JsonElement prize : draw.getAsJsonArray("prizes")) {
      JsonObject p = prize.getAsJsonObject();
      p.addProperty("weight", guid.equals(p.get("guid").getAsString()) ? 1 : 0);
    }
  }

  /**
   * The new user gets inviterGuid set to the inviter's guid; that link is what the team screen
   * counts.
   */
  private Store.User invited(String phone, Store.User inviter) {
    Store.User user = server.store().addUser(phone, "secret1", null);
    user.inviterGuid = inviter.guid;
    return user;
  }

  /** The profile the screens read from AppUtils, as FiveFragment caches it. */
  private static void loadProfile() {
    AppApiService.getInstance().getUserInfo(RuntimeEnvironment.getApplication(), new ApiCallback<UserProfile>() {
      @Override public Void onSuccess(UserProfile data) {
        AppUtils.setUserInfo(data);
        return null;
      }
    });
    // The callback arrives asynchronously, so this waits until the cache is filled.
    waitFor(() -> AppUtils.getUserInfo() != null);
  }

  /** Answers the picker the screen opened with one picture. */
  private static void pick(Activity screen, File picture) {
    Intent picker = nextStarted(screen);
    // The screen must have started the library's image grid; any other request fails here.
    assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
    ImageItem item = new ImageItem();
    item.path = picture.getPath();
    ArrayList<ImageItem> items = new ArrayList<>();
    items.add(item);
    // Delivers the reply in the library's format: RESULT_CODE_ITEMS with a list of one ImageItem.
    shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
        new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
  }

  /** A large noisy JPEG, well over the compressor's 100 KB threshold. */
  private static File photo() throws Exception {
    // Each of the 640,000 pixels gets a random colour. The noise keeps JPEG from shrinking the
    // file much, so it stays above 100 KB. The fixed seed 1 makes the picture the same on every
    // run.
    BufferedImage image = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
    Random random = new Random(1);
    for (int y = 0; y < 800; y++) for (int x = 0; x < 800; x++) image.setRGB(x, y, random.nextInt(0x1000000));
    File file = File.createTempFile("photo", ".jpg");
    ImageIO.write(image, "jpg", file);
    assertTrue(file.length() > 100 * 1024);
    return file;
  }

  private static byte[] download(String url) throws Exception {
    // Reads the whole file the server returns for this link.
    try (InputStream in = new URL(url).openStream()) {
      return in.readAllBytes();
    }
  }

  /** The row's view, once the list has laid it out. */
  private static View item(RecyclerView list, int position) {
    // Measures at an exact 1080 px width and at most 1920 px height, then lays out, repeating
    // until the holder for this position exists.
    waitFor(() -> {
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 1080, list.getMeasuredHeight());
      return list.findViewHolderForAdapterPosition(position) != null;
    });
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * Throws ClassCastException if the view with this id is not a TextView.
   */
  private static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  /**
   * Joins the text of every TextView under the view, depth first, with no separators. Other views
   * add nothing, so contains checks can match across sibling views. A marquee with one child gives
   * that child's text alone.
   */
  private static String texts(View view) {
    assertNotNull(view);
    if (view instanceof TextView) return ((TextView) view).getText().toString();
    StringBuilder text = new StringBuilder();
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      text.append(texts(((ViewGroup) view).getChildAt(i)));
    }
    return text.toString();
  }
}
