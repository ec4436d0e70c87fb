/*
 * Opens each screen as the app does, with Robolectric against a live content server. Helpers lay
 * out the RecyclerView and read its rows, tap rows and wait for the HUD to close, and inspect the
 * intent each tap started. Fixtures build ChildrenModel lists from JSON, so a screen can be tested
 * without fetching its parent first. The expected names and paths are those the server lists.
 */
package com.example.joingroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.joingroup.activities.BookNameActivity;
import com.example.joingroup.activities.ChapterNameActivity;
import com.example.joingroup.activities.HomeActivity;
import com.example.joingroup.activities.PdfReadActivity;
import com.example.joingroup.activities.PrivacyPolicyActivity;
import com.example.joingroup.activities.SubjectsActivity;
import com.example.joingroup.core.Constants;
import com.example.joingroup.core.MyApplication;
import com.example.joingroup.model.ChildrenModel;
import com.example.joingroup.utils.Utils;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens, started as the app starts them, against the content server. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  private static final String MATHS = "Class10/Maths";
  private static final String CHAPTER_1 = MATHS + "/Chapter #1 Real Numbers";
  /**
   * The '#' in the chapter name must be escaped in URLs, and readerLoadsTheDownload checks that it
   * is.
   */
  private static final String EXERCISE = CHAPTER_1 + "/Exercises/Exercise 1.1.pdf";

  /**
   * One server for the class; every test that fetches needs it running.
   */
  private static ContentServer server;

  @BeforeClass public static void startServer() throws Exception {
    server = ContentServer.start();
  }

  @AfterClass public static void stopServer() {
    server.stop();
  }

  @Test public void startShowsHomeFromTheLauncher() {
    Context app = RuntimeEnvironment.getApplication();
    // MyApplication keeps its instance in onCreate, so it equals the running application.
    assertSame(app, MyApplication.getInstance());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
    Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    for (int id : new int[] {R.id.tv_subjects, R.id.tv_groups, R.id.tv_privacy_policy}) {
      assertTrue(home.findViewById(id).isShown());
    }
    assertEquals("Privacy Policy", text(home, R.id.tv_privacy_policy));
  }

  @Test public void subjectsListTheRootFolder() {
    Activity subjects = open(SubjectsActivity.class, home(R.id.tv_subjects));
    assertEquals("Class10", text(subjects, R.id.tv_header_title));
    // Rows appear in the server's order for the root folder, with folders and files mixed.
    assertEquals(Arrays.asList("English", "Maths", "Science", "Syllabus.pdf"), rows(subjects));
  }

  @Test public void subjectTapOpensChaptersNothingOrReaderAndErrorsShowTheDialog() {
    // The list mixes an empty folder, a folder, a file and a missing path, so one screen covers
    // every tap outcome.
    Activity subjects = open(SubjectsActivity.class, list(
        child("English", "Class10/English"), child("Chapter #1", CHAPTER_1),
        child("Syllabus.pdf", "Class10/Syllabus.pdf"), child("Gone", "Class10/Gone")));

    Intent chapters = tap(subjects, 1);
    assertEquals(ChapterNameActivity.class.getName(), chapters.getComponent().getClassName());
    // The title is the name from the fetched folder's own listing, not the shorter name of the
    // tapped row.
    assertEquals("Chapter #1 Real Numbers", chapters.getStringExtra("tittle"));
    assertEquals(Arrays.asList("Exercises"), rows(open(ChapterNameActivity.class, chapters)));

    // English lists no children, so tapping it starts nothing.
    assertNull("an empty folder opens nothing", tap(subjects, 0));

    Intent reader = tap(subjects, 2);
    assertEquals(PdfReadActivity.class.getName(), reader.getComponent().getClassName());
    assertEquals("Class10/Syllabus.pdf", reader.getStringExtra("pdf_path"));

    // A missing path starts nothing and shows the error dialog instead.
    assertNull(tap(subjects, 3));
    assertErrorDialogClosesOnOk();
  }

  @Test public void chapterFolderOpensInPlaceAndFileOpensReader() {
    Activity chapters = open(ChapterNameActivity.class, list(child("Chapter #1", CHAPTER_1)));

    // On the chapter screen a folder tap starts no activity. The screen refills its own list and
    // title in place.
    assertNull(tap(chapters, 0));
    assertEquals("Chapter #1 Real Numbers", text(chapters, R.id.tv_header_title));
    assertEquals(Arrays.asList("Exercises"), rows(chapters));
    assertNull(tap(chapters, 0));
    assertEquals(Arrays.asList("Exercise 1.1.pdf"), rows(chapters));

    Intent reader = tap(chapters, 0);
    assertEquals(PdfReadActivity.class.getName(), reader.getComponent().getClassName());
    assertEquals(EXERCISE, reader.getStringExtra("pdf_path"));

    // After a failed fetch the screen keeps the rows it had.
    Activity broken = open(ChapterNameActivity.class, list(child("Gone", MATHS + "/Gone")));
    assertNull(tap(broken, 0));
    assertErrorDialogClosesOnOk();
    assertEquals(Arrays.asList("Gone"), rows(broken));
  }

  @Test public void readerLoadsTheDownloadAndTheServerSendsTheDocument() {
    WebView web = reader(EXERCISE, "null");
    String url = shadowOf(web).getLastLoadedUrl();
    // With base_path "null" the reader loads the file's download URL on the host, with '#' escaped
    // as "%23".
    assertEquals(Constants.HOST_URL
        + "Class10/Maths/Chapter %231 Real Numbers/Exercises/Exercise 1.1.pdf/true/download", url);
    assertTrue(fetch(url).startsWith("%PDF"));
  }

  @Test public void readerUsesARealBasePathWithoutQuotes() {
    // A real base path is used as a prefix, and the quote is dropped from the file name:
    // "it's.pdf" becomes "its.pdf".
    WebView web = reader("it's.pdf", "https://viewer.example/?url=");
    assertEquals("https://viewer.example/?url=its.pdf", shadowOf(web).getLastLoadedUrl());
  }

  @Test public void readerRemovesTheToolbarOnEachPageAndReloadsAFinishWithoutStart() {
    WebView web = reader(EXERCISE, null);
    String url = shadowOf(web).getLastLoadedUrl();
    // A finish that no start preceded reloads nothing, so the last URL stays the same.
    shadowOf(web).getWebViewClient().onPageFinished(web, url);
    assertEquals(url, shadowOf(web).getLastLoadedUrl());
    shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    shadowOf(web).getWebViewClient().onPageFinished(web, url);
    // After a start, the finish runs JavaScript that removes the viewer's toolbar.
    assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
    assertTrue(shadowOf(web).getLastLoadedUrl().contains("[role=\"toolbar\"]').remove()"));
  }

  @Test public void readerBackPopsWebHistoryBeforeLeaving() {
    WebView web = reader(EXERCISE, null);
    Activity activity = (Activity) web.getContext();
    shadowOf(web).pushEntryToHistory("page 1");
    shadowOf(web).pushEntryToHistory("page 2");
    activity.onBackPressed();
    // With history present, back goes back one page and the activity stays open. Once history is
    // exhausted, back finishes it.
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test public void privacyPolicyLoadsThePageAndHidesTheBarAt100() {
    Activity home = open(HomeActivity.class, new Intent());
    home.findViewById(R.id.tv_privacy_policy).performClick();
    Activity policy = open(PrivacyPolicyActivity.class, shadowOf(home).getNextStartedActivity());
    WebView web = policy.findViewById(R.id.webview);
    String url = shadowOf(web).getLastLoadedUrl();
    assertEquals(Constants.HOST_URL + "Class10/privacy_policy", url);
    assertTrue(fetch(url).contains("<h1>Privacy Policy</h1>"));

    View bar = policy.findViewById(R.id.progress);
    // Progress 100 hides the bar, and any lower value shows it again.
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    assertEquals(View.GONE, bar.getVisibility());
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
    assertEquals(View.VISIBLE, bar.getVisibility());
  }

  @Test public void groupsListAndATapCopiesTheLink() {
    Activity groups = open(BookNameActivity.class, home(R.id.tv_groups));
    assertEquals("Groups", text(groups, R.id.tv_header_title));
    assertEquals(Arrays.asList("Maths Doubts", "Science Club", "English Readers"), rows(groups));
    // A group tap copies its link and shows a toast. It starts no screen and shows no HUD.
    tap(groups, 1);
    ClipboardManager clipboard = (ClipboardManager) groups.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("https://chat.example.com/join/science-club",
        clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Group Link copied , please paste on your browser ", ShadowToast.getTextOfLatestToast());
  }

  @Test public void backArrowLeavesEachScreen() {
    List<Class<? extends Activity>> screens = Arrays.asList(HomeActivity.class, SubjectsActivity.class,
        ChapterNameActivity.class, BookNameActivity.class, PdfReadActivity.class,
        PrivacyPolicyActivity.class);
    for (Class<? extends Activity> screen : screens) {
      // PdfReadActivity needs "pdf_path". The other screens are given the same intent and get no
      // "subject_data".
      Intent intent = new Intent().putExtra("pdf_path", "x.pdf");
      Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
      // Only list screens have rv_course. Without "subject_data" they must show zero rows.
      if (activity.findViewById(R.id.rv_course) != null) {
        assertEquals("no subject_data: no rows", 0, rows(activity).size());
      }
      activity.findViewById(R.id.iv_navigation).performClick();
      assertTrue(screen.getSimpleName(), activity.isFinishing());
    }
  }

  /** The intent that a tap on a home entry starts, once its fetch has come back. */
  private static Intent home(int entry) {
    Activity home = open(HomeActivity.class, new Intent());
    home.findViewById(entry).performClick();
    // The fetch finishes off the main looper, so the started intent exists only after the HUD has
    // closed.
    awaitHudClosed();
    return shadowOf(home).getNextStartedActivity();
  }

  private static WebView reader(String path, String basePath) {
    Intent intent = new Intent().putExtra("pdf_path", path).putExtra("base_path", basePath);
    Activity reader = Robolectric.buildActivity(PdfReadActivity.class, intent).setup().get();
    // In the reader, R.id.webview is a container with the WebView as its first child. On the
    // policy screen the same id is the WebView itself.
    return (WebView) ((ViewGroup) reader.findViewById(R.id.webview)).getChildAt(0);
  }

  /**
   * Built from JSON because the model has no setters. Name and path are pasted in unescaped, so
   * they must contain no double quotes.
   */
  static ChildrenModel child(String name, String path) {
    return Utils.getModel("{\"name\":\"" + name + "\",\"path\":\"" + path + "\"}",
        ChildrenModel.class);
  }

  private static Intent list(ChildrenModel... children) {
    return new Intent().putParcelableArrayListExtra("subject_data",
        new ArrayList<>(Arrays.asList(children)));
  }

  private static <T extends Activity> T open(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * RecyclerView creates child views only during layout, so rows and taps both need this first.
   */
  private static RecyclerView laidOut(Activity activity) {
    RecyclerView rv = activity.findViewById(R.id.rv_course);
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 480, 1600);
    return rv;
  }

  private static List<String> rows(Activity activity) {
    RecyclerView rv = laidOut(activity);
    List<String> names = new ArrayList<>();
    // Only the children laid out within 1600 px are read, which covers the short lists used here.
    for (int i = 0; i < rv.getChildCount(); i++) {
      names.add(((TextView) rv.getChildAt(i)).getText().toString());
    }
    return names;
  }

  /** Taps a row, waits for what it fetched, and gives the screen that it started, if any. */
  private static Intent tap(Activity activity, int row) {
    // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the click
    // then throws.
    laidOut(activity).findViewHolderForAdapterPosition(row).itemView.performClick();
    // A group tap starts no fetch and shows no HUD, so waiting for one would fail.
    if (!(activity instanceof BookNameActivity)) {
      awaitHudClosed();
    }
    return shadowOf(activity).getNextStartedActivity();
  }

  /** Runs the main looper until the HUD that the tap showed has closed: it must on every path. */
  private static void awaitHudClosed() {
    // The tap's HUD is taken to be the latest dialog, so it must be open at this point.
    Dialog hud = ShadowDialog.getLatestDialog();
    assertTrue(hud.isShowing());
    RecordingListener.idleUntil(() -> !hud.isShowing(), "the HUD stays open");
  }

  private static void assertErrorDialogClosesOnOk() {
    // The latest dialog here is the error dialog, shown after the HUD closed.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Error !", ((TextView) dialog.findViewById(android.R.id.title)).getText().toString());
    assertFalse(shadowOf(dialog).isCancelable());
    // button1 is the positive button, OK, which must close the dialog.
    dialog.findViewById(android.R.id.button1).performClick();
    assertFalse(dialog.isShowing());
  }

  /**
   * The request goes through the app's own HttpService, so a page fetches the way the screens
   * would fetch it.
   */
  private static String fetch(String url) {
    return RecordingListener.get(url).success.toString();
  }
}
