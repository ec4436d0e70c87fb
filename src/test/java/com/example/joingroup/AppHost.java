/*
 * Drives the app from the command line as one JUnit run that keeps a single current screen, prints
 * its visible text after each step, and follows each tap to whatever screen it starts. Printing
 * and finding both walk the view tree depth-first from the window's decor view. The content server
 * runs for the whole session and is stopped in finally, even when a tap throws.
 */
package com.example.joingroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of the README's start command, not a test: starts the content server and the
 * launcher activity under Robolectric, prints what the screen shows, taps each text named in
 * -Dtaps (comma-separated), starts the screen that a tap starts as Android would, and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

  @Test public void run() throws Exception {
    ContentServer server = ContentServer.start();
    try {
      Context app = RuntimeEnvironment.getApplication();
      Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
      // With no -Dtaps the default "" splits to one empty entry, which is skipped. "-Dtaps=Privacy
      // Policy" gives one tap on the view showing exactly that text.
      for (String tap : System.getProperty("taps", "").split(",")) {
        if (!tap.isEmpty()) {
          System.out.println("> tap " + tap);
          // find returns null when no view shows the text, and performClick on that null throws,
          // ending the run.
          find(screen.getWindow().getDecorView(), tap).performClick();
          // 100 looper idles with 10 ms sleeps give a network fetch about a second to answer and
          // its callback time to run on the main looper before the check for a started screen.
          for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
          }
          Intent next = shadowOf(screen).getNextStartedActivity();
          // When nothing was started, for example a folder opening in place or an error dialog,
          // the same screen is printed again. Otherwise the started intent becomes the new current
          // screen.
          screen = next == null ? show(screen) : start(next);
        }
      }
    } finally {
      server.stop();
    }
  }

  @SuppressWarnings("unchecked")
  private static Activity start(Intent intent) throws ClassNotFoundException {
    // The class is taken from the intent's component, so only explicit intents can be followed.
    Class<? extends Activity> screen =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    return show(Robolectric.buildActivity(screen, intent).setup().get());
  }

  private static Activity show(Activity screen) {
    System.out.println("== " + screen.getClass().getSimpleName());
    View decor = screen.getWindow().getDecorView();
    // A fixed 480x1600 layout makes RecyclerView create its rows and gives isShown real visibility
    // to check before anything is printed.
    decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, 480, 1600);
    print(decor);
    if (ShadowToast.getTextOfLatestToast() != null) {
      System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
    }
    return screen;
  }

  /**
   * A WebView prints the last URL it loaded instead of its content. A TextView prints only when it
   * is shown and non-empty, and any other group is searched child by child.
   */
  private static void print(View view) {
    if (view instanceof WebView) {
      System.out.println("(web page) " + shadowOf((WebView) view).getLastLoadedUrl());
    } else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
      System.out.println(((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  private static View find(View view, String text) {
    // contentEquals compares against any CharSequence, so styled text matches too. The first match
    // in depth-first order wins.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
