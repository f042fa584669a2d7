/*
 * Builds WelcomeActivity through Robolectric's full setup with native graphics, so its decor view
 * is laid out and really drawn. The inherited server's URL is printed first, then the screen
 * class, then the text of each visible TextView found by walking the view tree depth first. The
 * same decor view is then drawn into a bitmap of its own size and saved as PNG.
 */
package com.android.com.newqz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.com.newqz.ui.activity.WelcomeActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): the replacement server and the app's
 * launcher activity under Robolectric; prints what the first screen shows and writes
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

  @Test public void start() throws Exception {
    System.out.println("server: " + server.url());
    Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    System.out.println("screen: " + screen.getClass().getSimpleName());
    print(screen.getWindow().getDecorView());
    View root = screen.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size; a zero width or height here would make
    // createBitmap throw IllegalArgumentException.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: target/screenshot.png");
  }

  private static void print(View view) {
    // Returning here skips the whole subtree, so a visible child inside a GONE or INVISIBLE parent
    // is never printed.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    // For a view that is not a ViewGroup the condition fails at once, which ends the recursion;
    // children are visited in index order after their parent.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i));
    }
  }
}
