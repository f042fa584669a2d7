package com.android.com.newqz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Server;
import backend.Store;

import com.android.com.newqz.utils.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each test gets a fresh replacement server on a free loopback port, and the app pointed at it. */
public abstract class AppTest {
  protected Server server;

  @Before public void startServer() throws Exception {
    server = Server.start(0);
    System.setProperty("server.url", server.url());
    AppUtils.token = null;
    AppUtils.userGUID = "";
    AppUtils.userInfo = null;
    // Library state that outlives one test's application: the app utilcode works for,
    // ButterKnife's click debounce, whose re-enable was dropped with the last test's looper, and
    // the event bus.
    Utils.init(RuntimeEnvironment.getApplication());
    Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
    debounce.setAccessible(true);
    debounce.setBoolean(null, true);
    // Screens of earlier tests are never destroyed: a fresh default bus keeps their subscriptions
    // out of this test.
    Field bus = EventBus.class.getDeclaredField("defaultInstance");
    bus.setAccessible(true);
    bus.set(null, null);
  }

  @After public void stopServer() {
    server.stop();
  }

  /** Runs the main looper until the condition holds: replies arrive on OkHttp's threads. */
  protected static void waitFor(Callable<Boolean> condition) {
    long end = System.currentTimeMillis() + 15000;
    try {
      while (true) {
        shadowOf(Looper.getMainLooper()).idle();
        if (condition.call()) return;
        if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        Thread.sleep(10);
      }
    } catch (AssertionError | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Waits for the next activity the given one starts. */
  protected static Intent nextStarted(Activity activity) {
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    return next[0];
  }

  /** The text of the newest toast: utilcode shows it in a view of its own. */
  protected static String waitForToast() {
    String[] text = new String[1];
    waitFor(() -> ShadowToast.getLatestToast() != null && !(text[0] = textOf(ShadowToast.getLatestToast().getView())).isEmpty());
    return text[0];
  }

  private static String textOf(View view) {
    if (view instanceof TextView) return ((TextView) view).getText().toString();
    StringBuilder text = new StringBuilder();
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      text.append(textOf(((ViewGroup) view).getChildAt(i)));
    }
    return text.toString();
  }

  /** A user made on the server, with a session stored as LoginActivity stores it. */
  protected Store.User signIn(String phone) {
    Store.User user = server.store().addUser(phone, "secret1", null);
    SPUtils.getInstance().put("user", user.guid);
    SPUtils.getInstance().put("token", server.store().login(user));
    return user;
  }

  protected static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  protected static void click(Activity activity, int id) {
    View view = activity.findViewById(id);
    shadowOf(Looper.getMainLooper()).idle();
    view.performClick();
  }
}
