/*
 * Robolectric tests that drive the app's video screens against the backend server kept by the base
 * class: publishing a picked clip, the paged feed with refresh and likes, the full-screen player,
 * the paid reward player and the video popup. Each test seeds the server store with users and
 * videos, builds an activity, and then polls the UI or the store with waitFor until the requests
 * made in the background have landed. The media player shadow gets a one-second clip length before
 * each test and is reset after it. Steps that depend on a clip ending, such as reward payouts and
 * the popup closing, therefore idle the main looper for about two seconds. Small helpers find the
 * attached pager page for a position, fake a pull-down drag and read a stream to bytes.
 */
package com.android.com.newqz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.Server;
import backend.Store;
import backend.Video;

import com.android.com.newqz.ui.activity.FirstActivity;
import com.android.com.newqz.ui.activity.LoginActivity;
import com.android.com.newqz.ui.activity.TKActivity;
import com.android.com.newqz.ui.activity.publish.PublishVideoActivity;
import com.android.com.newqz.ui.activity.second.VideoActivity;
import com.android.com.newqz.ui.adapter.Tiktok2Adapter;
import com.android.com.newqz.ui.tk.cache.PlayerManager;
import com.android.com.newqz.widget.dialog.VideoDialog;
import com.android.com.trade.model.VideoInfo2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xsl.cloud.pay.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTest {

  /** Every address plays on the media player stand-in as a one-second video. */
  @Before public void playableMedia() {
    // MediaInfo(1000, 0) is a 1000 ms duration with no preparation delay, so each clip ends after
    // one second of looper time; the reward and popup tests idle two seconds and rely on this.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
  }

  @After public void forgetMedia() {
    // The info provider is static state of the shadow, so resetting it keeps it from carrying into
    // the next test.
    ShadowMediaPlayer.resetStaticState();
  }

  /**
   * Follows the publish form's checks in order: first no video, then no description, then a valid
   * submit that finishes the screen and stores the video with the typed name, status 1 and a
   * served file matching the picked bytes.
   */
  @Test public void publishPickedVideoWithDescription() throws Exception {
    signIn("13700000101");
    PublishVideoActivity screen = Robolectric.buildActivity(PublishVideoActivity.class).setup().get();
    // Submitting before any clip is picked must be refused for the missing video.
    click(screen, R.id.tv_submit);
    assertEquals("请选择视频", waitForToast());

    click(screen, R.id.iv_img);
    // Tapping the image area must start the picture selector for a result; that intent is answered
    // below with the picked file.
    ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.intent.getComponent().getClassName());
    // The bytes are arbitrary; the uploaded copy is later compared with them byte for byte.
    byte[] clip = "a small video file".getBytes();
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
    Files.write(file.toPath(), clip);
    LocalMedia picked = new LocalMedia();
    picked.setPath(file.getPath());
    List<LocalMedia> result = new ArrayList<>();
    result.add(picked);
    // PictureSelector.putIntentResult packs the list in the selector's own result format, so the
    // screen reads it as a normal pick.
    shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));

    // Clears the earlier toast so that the next check can only see the message from this click.
    ShadowToast.reset();
    click(screen, R.id.tv_submit);
    assertEquals("请输入视频介绍", waitForToast());

    type(screen, R.id.et_text_1, "my first clip");
    // The counter shows the typed length over 40: "my first clip" has 13 characters, so it reads
    // 13/40.
    assertEquals("13/40", ((TextView) screen.findViewById(R.id.tv_text_num)).getText().toString());
    click(screen, R.id.tv_submit);
    // The progress view appears right after a valid submit, before the upload has finished.
    assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_rpb).getVisibility());
    waitFor(screen::isFinishing);
    Video.Item video = server.store().part(Video.State.class).videos.get(0);
    assertEquals("my first clip", video.name);
    assertEquals(1, video.status);
    // Downloads the stored file address from the running server to prove that the upload kept the
    // exact bytes.
    try (InputStream in = new URL(video.fileUrl).openStream()) {
      assertArrayEquals(clip, readAll(in));
    }
    assertTrue(video.picUrl.startsWith(server.url() + "/files/"));
  }

  /**
   * Twelve videos need two pages: the first request gives 10, newest first, and loading more adds
   * the last 2.
   */
  @Test public void feedShowsVideosPageByPageAndRefreshes() throws Exception {
    Store.User owner = server.store().addUser("13700000102", "secret1", null);
    List<Video.Item> videos = new ArrayList<>();
    for (int i = 1; i <= 12; i++) videos.add(addVideo(owner, "clip " + i));
    FirstActivity feed = Robolectric.buildActivity(FirstActivity.class).setup().get();
    ViewPager pager = feed.findViewById(R.id.vvp);
    waitFor(() -> pager.getChildCount() > 0 && pager.getAdapter().getCount() == 10);
    // Newest first, so the last added clip, clip 12, is at position 0, and the name line shows the
    // owner's nick name after an @.
    assertEquals("clip 12", title(pager, 0));
    assertEquals("@" + owner.nickName, holder(pager, 0).tvName.getText().toString());
    assertTrue(holder(pager, 0).mPlayerContainer.getChildAt(0) instanceof VideoView);
    // The next page is copied into the cache while the first one plays.
    PlayerManager manager = PlayerManager.getInstance(feed);
    // videos.get(10) is clip 11, which sits at position 1; the wait passes once its play address
    // has become a file: address.
    waitFor(() -> manager.getPlayUrl(videos.get(10).fileUrl).startsWith("file:"));

    // Landing three pages before the end asks for the next page, which is the last (2 videos).
    pager.setCurrentItem(7, false);
    // Once page 7 is current, the player view has moved into its container.
    assertTrue(holder(pager, 7).mPlayerContainer.getChildAt(0) instanceof VideoView);
    waitFor(() -> pager.getAdapter().getCount() == 12);

    // Goes back to the first page and idles a second so the page change settles before the drag.
    pager.setCurrentItem(0, false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Added after the feed has loaded, so only a refresh can bring it in.
    addVideo(owner, "clip 13");
    pullDown(feed.findViewById(R.id.trl_refresh));
    // A refresh reloads page one: 13 videos now exist, but the adapter drops back to 10 with the
    // new clip on top.
    waitFor(() -> pager.getAdapter().getCount() == 10 && "clip 13".equals(title(pager, 0)));
  }

  @Test public void refreshAfterAVideoIsRemovedShowsTheRest() {
    Store.User owner = server.store().addUser("13700000109", "secret1", null);
    addVideo(owner, "kept clip");
    addVideo(owner, "removed clip");
    FirstActivity feed = Robolectric.buildActivity(FirstActivity.class).setup().get();
    ViewPager pager = feed.findViewById(R.id.vvp);
    // Both videos fit in one page, and the wait is for both pages to be attached.
    waitFor(() -> pager.getChildCount() == 2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Takes the second stored video off the server while the feed still shows both, so the refresh
    // must shrink the list.
    server.store().part(Video.State.class).videos.remove(1);
    pullDown(feed.findViewById(R.id.trl_refresh));
    // Checks the adapter count and the attached children together, so a page view left over from
    // the two-item list fails the test.
    waitFor(() -> pager.getAdapter().getCount() == 1 && pager.getChildCount() == 1);
    assertEquals("kept clip", title(pager, 0));
  }

  @Test public void failedRefreshLetsTheFeedBePulledAgain() throws Exception {
    addVideo(server.store().addUser("13700000110", "secret1", null), "first clip");
    FirstActivity feed = Robolectric.buildActivity(FirstActivity.class).setup().get();
    ViewPager pager = feed.findViewById(R.id.vvp);
    waitFor(() -> pager.getChildCount() > 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The server is unreachable for the first pull, so its request fails and the header closes.
    server.stop();
    pullDown(feed.findViewById(R.id.trl_refresh));
    // The poll advances the looper in 300 ms steps so the header's closing animation can run; a
    // pager translation of 0 means the header is closed again.
    waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
      return pager.getTranslationY() == 0;
    });

    // Port 0 lets the new server take any free port, so the server.url system property is set to
    // its new address.
    server = Server.start(0);
    System.setProperty("server.url", server.url());
    // The user and a clip are added to the new server's store; a second pull after the failed one
    // must load them.
    addVideo(server.store().addUser("13700000110", "secret1", null), "new clip");
    pullDown(feed.findViewById(R.id.trl_refresh));
    waitFor(() -> pager.getChildCount() == 1 && "new clip".equals(title(pager, 0)));
  }

  @Test public void navigationBarObserverGoesWithTheFeed() {
    // With the EMUI property set, the feed registers its navigation-bar observer; the test counts
    // the observers on that setting after setup and expects exactly one fewer after destroy.
    ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_3.1");
    Uri setting = Settings.System.getUriFor("navigationbar_is_min");
    ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
    ActivityController<FirstActivity> feed = Robolectric.buildActivity(FirstActivity.class).setup();
    int observers = resolver.getContentObservers(setting).size();
    feed.destroy();
    assertEquals(observers - 1, resolver.getContentObservers(setting).size());
  }

  @Test public void likeAndUnlikeAVideo() {
    Store.User user = signIn("13700000103");
    Video.Item video = addVideo(server.store().addUser("13700000104", "secret1", null), "liked clip");
    FirstActivity feed = Robolectric.buildActivity(FirstActivity.class).setup().get();
    ViewGroup pager = feed.findViewById(R.id.vvp);
    waitFor(() -> pager.getChildCount() > 0);
    Tiktok2Adapter.ViewHolder page = holder(pager, 0);
    // Clicking like as a signed-in user raises the count text to 1 and records the user's guid in
    // the video's likedBy.
    page.llDz.performClick();
    waitFor(() -> "1".equals(page.tvDzCount.getText().toString()));
    assertTrue(video.likedBy.contains(user.guid));

    // A second click on the same page undoes the like, so the count goes back to 0 and the guid is
    // removed.
    page.llDz.performClick();
    waitFor(() -> "0".equals(page.tvDzCount.getText().toString()));
    assertFalse(video.likedBy.contains(user.guid));
  }

  @Test public void guestWhoLikesIsSentToLogin() {
    Video.Item video = addVideo(server.store().addUser("13700000105", "secret1", null), "clip");
    FirstActivity feed = Robolectric.buildActivity(FirstActivity.class).setup().get();
    ViewGroup pager = feed.findViewById(R.id.vvp);
    waitFor(() -> pager.getChildCount() > 0);
    // Without a sign-in, the like click opens the login screen, and the store's like set stays
    // empty.
    holder(pager, 0).llDz.performClick();
    assertEquals(LoginActivity.class.getName(), nextStarted(feed).getComponent().getClassName());
    assertTrue(video.likedBy.isEmpty());
  }

  @Test public void watchOneVideoFullScreenAndClose() {
    Video.Item video = addVideo(server.store().addUser("13700000106", "secret1", null), "full screen clip");
    // The VideoInfo2 extra is built through Gson from JSON with these keys, so its fields are
    // filled the way Gson maps them.
    JsonObject json = new JsonObject();
    json.addProperty("VideoGUID", video.guid);
    json.addProperty("VideoUrl", video.fileUrl);
    json.addProperty("VideoName", video.name);
    json.addProperty("NickName", "owner");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TKActivity.class)
        .putExtra("data", new Gson().fromJson(json, VideoInfo2.class));
    TKActivity screen = Robolectric.buildActivity(TKActivity.class, intent).setup().get();
    ViewGroup pager = screen.findViewById(R.id.vvp);
    // Idling the main looper runs the work posted during setup that binds the single page.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("full screen clip", title(pager, 0));
    assertTrue(holder(pager, 0).mPlayerContainer.getChildAt(0) instanceof VideoView);

    click(screen, R.id.rl_close);
    assertTrue(screen.isFinishing());
  }

  @Test public void rewardVideoWatchedToTheEndPays() throws Exception {
    Store.User user = signIn("13700000107");
    VideoActivity screen = startRewardVideo();
    // Two seconds of looper time carry the one-second clip past its end, which is when the payout
    // happens.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    TextView reward = waitForView(R.id.tv_text_1);
    // The popup announces 0.50, and the same 0.50 is credited to balance index 2.
    assertEquals("恭喜您，获得0.50银积分收益", reward.getText().toString());
    assertEquals("0.50", Store.money(user.balances[2]));

    // The confirm button sits in the popup, so it is found from the root view of the reward text.
    reward.getRootView().findViewById(R.id.btn_submit).performClick();
    waitFor(screen::isFinishing);
  }

  @Test public void rewardVideoOverTheDailyLimitPaysNothing() throws Exception {
    Store.User user = signIn("13700000108");
    // rewardsToday is keyed by guid, a pipe and today's date; a count of 5 for today must be
    // enough for the daily limit to refuse payment.
    server.store().part(Video.State.class).rewardsToday.put(user.guid + "|" + LocalDate.now(), 5);
    VideoActivity screen = startRewardVideo();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals("已达到观看上限，无奖励", waitForToast());
    assertTrue(screen.isFinishing());
    assertEquals("0.00", Store.money(user.balances[2]));
  }

  @Test public void videoPopupPlaysOnceThenClosesAndReleasesWhenClosedEarly() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    String url = server.saveFile("popup".getBytes(), ".mp4");
    int[] finished = new int[1];
    // finished counts calls to the completion callback; a one-element array lets the lambda change
    // it.
    VideoDialog early = new VideoDialog(host, url, () -> finished[0]++);
    new XPopup.Builder(host).asCustom(early).show();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    // 300 ms is enough for the popup to show and start playing, yet short of the one-second clip.
    assertTrue(early.mVideoView.isPlaying());
    early.dismiss();
    // Dismissing early must put the player back to idle.
    assertEquals(VideoView.STATE_IDLE, early.mVideoView.getCurrentPlayState());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // Two more seconds pass the clip's length, and the dismissed popup still must not call back.
    assertEquals(0, finished[0]);

    // A second popup that is left open plays to the end, calls back once and closes itself.
    new XPopup.Builder(host).asCustom(new VideoDialog(host, url, () -> finished[0]++)).show();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(1, finished[0]);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test public void rewardVideoWithoutAddressCloses() {
    // Without a url extra, the reward screen finishes during setup.
    assertTrue(Robolectric.buildActivity(VideoActivity.class).setup().get().isFinishing());
  }

  private VideoActivity startRewardVideo() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
        .putExtra("url", server.saveFile("reward".getBytes(), ".mp4"));
    return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
  }

  private Video.Item addVideo(Store.User owner, String name) {
    try {
      // The saved file's bytes are the clip's name, so each clip has distinct content; the
      // IOException is wrapped unchecked so lambdas and field setup can call this helper.
      return Video.add(server.store(), owner, name, server.saveFile(name.getBytes(), ".mp4"), "", 1);
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** The holder of the attached page showing position. */
  private static Tiktok2Adapter.ViewHolder holder(ViewGroup pager, int position) {
    // Matches each holder by mPosition rather than by child index, because the order of attached
    // children need not follow adapter positions.
    for (int i = 0; i < pager.getChildCount(); i++) {
      Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) pager.getChildAt(i).getTag();
      if (holder.mPosition == position) return holder;
    }
    throw new AssertionError("page " + position + " is not attached");
  }

  private static String title(ViewGroup pager, int position) {
    return holder(pager, position).tvTitle.getText().toString();
  }

  /** A finger dragged down the refresh layout. */
  private static void pullDown(View layout) {
    // Every event shares one down time, and event times grow with y, so the moves from y 80 to 440
    // in 30-pixel steps and the lift at 450 read as a downward drag over 500 ms at the horizontal
    // centre.
    long t = SystemClock.uptimeMillis();
    int x = layout.getWidth() / 2;
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
    for (int y = 80; y <= 450; y += 30) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 450, 0));
  }

  /** A view of a popup shown over the activity, found through the shown dialog. */
  private static <T extends View> T waitForView(int id) {
    // The wait also needs non-empty text, because the text may be set after the dialog appears;
    // the cast to TextView means id must name a TextView.
    View[] found = new View[1];
    waitFor(() -> {
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      return dialog != null && dialog.isShowing() && (found[0] = dialog.findViewById(id)) != null
          && !((TextView) found[0]).getText().toString().isEmpty();
    });
    @SuppressWarnings("unchecked") T view = (T) found[0];
    return view;
  }

  private static byte[] readAll(InputStream in) throws java.io.IOException {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    // Copies in 4 KB chunks until read returns no more bytes.
    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    return out.toByteArray();
  }
}
