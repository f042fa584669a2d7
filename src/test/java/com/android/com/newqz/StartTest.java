/*
 * Runs the launcher twice in one test. On the first launch, WelcomeActivity hides its enter button
 * until the banner is moved to page index 2. A click on that button starts LoginActivity and
 * finishes the intro. The second launch comes after the first has been completed; it finishes
 * during setup and starts LoginActivity directly.
 */
package com.android.com.newqz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.com.newqz.ui.activity.LoginActivity;
import com.android.com.newqz.ui.activity.WelcomeActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.xsl.cloud.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher: the intro on the first run, then login; later starts skip the intro. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

  @Test public void introOnFirstRunThenLoginAndSkippedAfterwards() {
    WelcomeActivity intro = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    View enter = intro.findViewById(R.id.stv_text);
    assertEquals(View.GONE, enter.getVisibility());
    ((ConvenientBanner) intro.findViewById(R.id.convenientBanner)).setCurrentItem(2);
    assertEquals(View.VISIBLE, enter.getVisibility());
    enter.performClick();
    assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    assertTrue(intro.isFinishing());

    // Both launches share this test's app state, so whatever the first run left behind is what the
    // second one sees.
    WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    assertTrue(again.isFinishing());
    assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }
}
