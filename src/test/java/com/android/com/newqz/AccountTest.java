/*
 * Robolectric tests of the account screens against the test server that AppTest starts:
 * registration, login, password reset, changing the login and trade passwords, the market quote
 * list with refresh, and logging out from settings and after the server rejects the stored token.
 * Each test builds real activities, types into and clicks their views, and then waits on the
 * server's Store, a toast or a started intent. It then checks the stored users and the session
 * kept in SPUtils.
 */
package com.android.com.newqz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.activity.ForgetActivity;
import com.android.com.newqz.ui.activity.LoginActivity;
import com.android.com.newqz.ui.activity.MainActivity;
import com.android.com.newqz.ui.activity.RegisterActivity;
import com.android.com.newqz.ui.activity.five.SettingActivity;
import com.android.com.newqz.ui.activity.five.UpdataPswActivity;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

  @Test public void registerWithSmsCodeAndInviter() {
    Store.User inviter = server.store().addUser("13700000001", "secret1", null);
    RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    // With the phone field still empty, asking for a code must only show the "请输入手机号" toast.
    click(screen, R.id.tv_get_sms);
    assertEquals("请输入手机号", waitForToast());
    type(screen, R.id.et_phone, "13700000002");
    click(screen, R.id.tv_get_sms);
    waitFor(() -> server.store().lastSmsCode("13700000002") != null);
    // Types a code that is sure to differ from the one sent: "111111" if the sent code happens to
    // be "000000", otherwise "000000".
    type(screen, R.id.et_sms, "000000".equals(server.store().lastSmsCode("13700000002")) ? "111111" : "000000");
    type(screen, R.id.et_psw, "pass123");
    type(screen, R.id.et_invite, inviter.inviteCode);
    // Cleared so that waitForToast reports the answer to this submit and not the earlier
    // phone-number toast.
    ShadowToast.reset();
    click(screen, R.id.stv_confirm);
    assertTrue(waitForToast().contains("验证码"));
    // A wrong code leaves the screen open, so the same form can be retried below.
    assertFalse(screen.isFinishing());

    type(screen, R.id.et_sms, server.store().lastSmsCode("13700000002"));
    click(screen, R.id.stv_confirm);
    waitFor(screen::isFinishing);
    Store.User user = server.store().userByPhone("13700000002");
    assertTrue(user.passwordIs("pass123"));
    // The server linked the new user to the inviter through the typed invite code.
    assertEquals(inviter.guid, user.inviterGuid);
  }

  @Test public void loginSavesSessionAndOpensMain() {
    server.store().addUser("13700000003", "pass123", null);
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    type(login, R.id.et_phone, "13700000003");
    type(login, R.id.et_psw, "wrong");
    click(login, R.id.tv_confirm);
    // A wrong password is rejected with a toast that mentions "密码".
    assertTrue(waitForToast().contains("密码"));

    type(login, R.id.et_psw, "pass123");
    click(login, R.id.tv_confirm);
    assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    // The token saved in SPUtils must map back to the same user on the server.
    assertEquals(server.store().userByPhone("13700000003"), server.store().userByToken(SPUtils.getInstance().getString("token")));
    // After login the profile is also cached in AppUtils.
    assertEquals("13700000003", AppUtils.getUserInfo().getUserCode());
  }

  @Test public void resetPasswordBySmsThenLogIn() {
    server.store().addUser("13700000004", "old1234", null);
    ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
    type(forget, R.id.et_phone, "13700000004");
    click(forget, R.id.tv_get_sms);
    waitFor(() -> server.store().lastSmsCode("13700000004") != null);
    type(forget, R.id.et_sms, server.store().lastSmsCode("13700000004"));
    type(forget, R.id.et_psw, "new1234");
    click(forget, R.id.stv_confirm);
    // The screen finishes only after the reset is accepted; the login below then shows that the
    // new password works.
    waitFor(forget::isFinishing);

    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    type(login, R.id.et_phone, "13700000004");
    type(login, R.id.et_psw, "new1234");
    click(login, R.id.tv_confirm);
    assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
  }

  @Test public void changeLoginAndTradePasswords() {
    // signIn gives the password "secret1", which is why that is typed as the old password below.
    Store.User user = signIn("13700000005");
    // Fetches the signed-in user's profile from the server and stores it in AppUtils before
    // SettingActivity is built.
    AppUtils.setUserInfo(profile());
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    click(settings, R.id.stv_btn_2);
    // The intent that stv_btn_2 starts is passed on, so UpdataPswActivity gets the same extras as
    // in the app.
    Intent loginPsw = nextStarted(settings);
    UpdataPswActivity screen = Robolectric.buildActivity(UpdataPswActivity.class, loginPsw).setup().get();
    type(screen, R.id.et_old_psw, "secret1");
    type(screen, R.id.et_psw, "secret2");
    click(screen, R.id.stv_confirm);
    waitFor(screen::isFinishing);
    assertTrue(user.passwordIs("secret2"));

    // stv_btn_3 opens the same screen for the trade password, which is confirmed by SMS code
    // rather than by the old password.
    click(settings, R.id.stv_btn_3);
    UpdataPswActivity trade = Robolectric.buildActivity(UpdataPswActivity.class, nextStarted(settings)).setup().get();
    click(trade, R.id.tv_get_sms);
    waitFor(() -> server.store().lastSmsCode("13700000005") != null);
    type(trade, R.id.et_sms, server.store().lastSmsCode("13700000005"));
    type(trade, R.id.et_psw, "654321");
    click(trade, R.id.stv_confirm);
    waitFor(trade::isFinishing);
    assertTrue(user.orderPasswordIs("654321"));
  }

  @Test public void marketQuotesLoadAndRefresh() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = main.findViewById(R.id.rlv_content);
    // The expected row count comes from the server config's ticker array, so the test follows
    // whatever that array holds.
    int size = server.store().config.getAsJsonArray("ticker").size();
    waitFor(() -> list.getAdapter().getItemCount() == size);
    JsonObject coin = new JsonObject();
    coin.addProperty("symbol", "NEW");
    coin.addProperty("price_usd", "1");
    coin.addProperty("percent_change_24h", 0.5);
    coin.addProperty("volume_24h_usd", "10");
    server.store().config.getAsJsonArray("ticker").add(coin);
    ((TwinklingRefreshLayout) main.findViewById(R.id.trl_refresh)).startRefresh();
    // The coin was added straight to the server config, so after the refresh the list has exactly
    // one more row.
    waitFor(() -> list.getAdapter().getItemCount() == size + 1);
  }

  @Test public void logOutFromSettingsAndOnUnknownToken() {
    signIn("13700000006");
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    click(settings, R.id.tv_exit);
    assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    // Logging out empties the stored token.
    assertEquals("", SPUtils.getInstance().getString("token"));

    // AppUtils.token is reset, so the request goes out with the unknown token. The rejection must
    // open LoginActivity, skip onSuccess and empty the stored token again.
    SPUtils.getInstance().put("token", "unknown");
    AppUtils.token = null;
    boolean[] called = new boolean[1];
    AppApiService.getInstance().getUserInfo(settings, new ApiCallback<UserProfile>() {
      @Override public Void onSuccess(UserProfile data) {
        called[0] = true;
        return null;
      }
    });
    assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    assertFalse(called[0]);
    assertEquals("", SPUtils.getInstance().getString("token"));
  }

  /**
   * Fetches the current user's profile with an unstarted MainActivity as context, and waits until
   * the callback has filled the one-slot array.
   */
  private UserProfile profile() {
    UserProfile[] profile = new UserProfile[1];
    AppApiService.getInstance().getUserInfo(Robolectric.buildActivity(MainActivity.class).get(), new ApiCallback<UserProfile>() {
      @Override public Void onSuccess(UserProfile data) {
        profile[0] = data;
        return null;
      }
    });
    waitFor(() -> profile[0] != null);
    assertNotNull(profile[0].getUserCode());
    return profile[0];
  }
}
