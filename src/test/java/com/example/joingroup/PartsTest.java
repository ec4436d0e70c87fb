/*
 * Covers the pieces below the screens: TextViewPlus fonts and number formatting, the Utils
 * validators and helpers, and the Parcelable models that carry lists between activities.
 * HomeActivity is built only to supply a Context and an inflated TextViewPlus. Each test checks
 * accepted values next to near misses that must be rejected.
 */
package com.example.joingroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.telephony.TelephonyManager;

import com.example.joingroup.activities.HomeActivity;
import com.example.joingroup.customization.TypeFaceProvider;
import com.example.joingroup.model.ChildrenResponse;
import com.example.joingroup.model.MoreAppsResponse;
import com.example.joingroup.transform.TextViewPlus;
import com.example.joingroup.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TextViewPlus, the utilities, and the models that travel between screens. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

  @Test public void textViewPlusFontAndNumbers() {
    // The header title is a TextViewPlus whose font comes from the inflated layout.
    Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    TextViewPlus title = home.findViewById(R.id.tv_header_title);
    Typeface font = title.getTypeface();
    assertNotSame(Typeface.DEFAULT, font);
    // TypeFaceProvider caches by asset path, so the view's font and a fresh lookup are the same
    // instance.
    assertSame(TypeFaceProvider.getTypeFace(home, "fonts/DejaVuSans-Bold.ttf"), font);
    // A missing asset returns false and leaves the current font in place.
    assertFalse(title.setCustomFont(home, "fonts/missing.ttf"));
    assertSame(font, title.getTypeface());

    // The "#,##0.##" format keeps two decimals, so 1234567.891 becomes "1,234,567.89".
    title.setCommaSeparatedText("1234567.891");
    assertEquals("1,234,567.89", title.getText().toString());
    // Text that is not a plain decimal is shown as given, without grouping.
    title.setCommaSeparatedText("12 apples");
    assertEquals("12 apples", title.getText().toString());
    title.setCommaSeparatedText(-1234.5f);
    assertEquals("-1,234.5", title.getText().toString());
    // NaN leaves the previous text, "-1,234.5", untouched.
    title.setCommaSeparatedText(Float.NaN);
    assertEquals("-1,234.5", title.getText().toString());
    title.setNumber(1000000);
    assertEquals("1,000,000", title.getText().toString());
    title.setDash();
    assertEquals("-", title.getText().toString());
  }

  /**
   * Each accepted value is followed by a near miss that must fail. For instance "0123" fits a
   * length of 4 while "01234" does not, and "4321" passes as an OTP while the three-digit "432"
   * fails.
   */
  @Test public void validators() {
    assertTrue(Utils.isValidText(" x "));
    assertFalse(Utils.isValidText(" "));
    assertFalse(Utils.isValidPinCode(""));
    // Blank text and the literal "NULL" both count as invalid text.
    assertFalse(Utils.isValidText("NULL"));
    assertTrue(Utils.isValidPhoneNumber("6000000000"));
    assertFalse(Utils.isValidPhoneNumber("5876543210"));
    assertTrue(Utils.isValidPhoneNumber("0123", 4));
    assertFalse(Utils.isValidPhoneNumber("01234", 4));
    assertTrue(Utils.isValidOtp("4321"));
    assertFalse(Utils.isValidOtp("432"));
    assertTrue(Utils.isValidPanNumber("ABCDE1234F"));
    assertFalse(Utils.isValidPanNumber("ABCD12345F"));
    assertTrue(Utils.isValidCinNumber("L12345AB1234ABC123456"));
    assertFalse(Utils.isValidCinNumber("X12345AB1234ABC123456"));
    assertTrue(Utils.isValidAdhaarNumber("234567890123"));
    assertFalse(Utils.isValidAdhaarNumber("134567890123"));
    assertTrue(Utils.isValidGSTNumber("27ABCDE1234F1Z5"));
    assertFalse(Utils.isValidGSTNumber("27ABCDE1234F1Y5"));
    assertTrue(Utils.isValidPinCode("560001"));
    assertFalse(Utils.isValidPinCode("060001"));
    assertTrue(Utils.isValidAccountNumber("AB12345"));
    assertFalse(Utils.isValidAccountNumber("12345"));
    assertTrue(Utils.isValidIfscCode("SBIN0001234"));
    assertFalse(Utils.isValidIfscCode("12345678901"));
    // The extension check ignores case, but a query string after ".png" makes the URL fail.
    assertTrue(Utils.isImageUrl("http://x/a.JPEG"));
    assertFalse(Utils.isImageUrl("http://x/a.png?size=2"));
  }

  @Test public void codesBase64AndModels() {
    // Length 8 in groups of 4 joined by '-' gives two four-character blocks of upper-case letters
    // and digits.
    assertTrue(Utils.randomUUID(8, 4, '-').matches("[A-Z0-9]{4}-[A-Z0-9]{4}"));
    assertTrue(Utils.randomUUID(6).matches("[A-Z0-9]{6}"));
    // The expected encoding ends in a line break, so callers get a trailing newline.
    assertEquals("aGk=\n", Utils.getStringToBase64("hi"));
    // Malformed JSON makes getModel return null rather than throw.
    assertNull(Utils.getModel("{not json", ChildrenResponse.class));
  }

  @Test public void rateShareAndSimCountry() {
    Activity app = Robolectric.buildActivity(HomeActivity.class).setup().get();
    // With Robolectric's activity check off, the market intent starts without needing a handler.
    Utils.rateApplication(app);
    assertEquals(Uri.parse("market://details?id=com.example.joingroup"),
        shadowOf(app).getNextStartedActivity().getData());

    Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.joingroup");
    Utils.androidShare(app);
    Intent share = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(web.toString(), share.getStringExtra(Intent.EXTRA_TEXT));

    // Only the web intent resolves now, and checkActivities(true) makes an unresolved intent fail.
    // rateApplication then falls back to the web page.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
    shadowOf(app.getApplication()).checkActivities(true);
    Utils.rateApplication(app);
    assertEquals(web, shadowOf(app).getNextStartedActivity().getData());

    // The SIM's lower-case "in" is returned upper-cased.
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
    assertEquals("IN", Utils.getCountryId(app));
  }

  /**
   * "base_path" arrives as the string "null", not as a JSON null, and stays that string after the
   * parcel round trip. Each child keeps only its name and path.
   */
  @Test public void responsesParseAndRoundTripThroughAParcel() {
    ChildrenResponse folder = Utils.getModel("{\"name\":\"Maths\",\"path\":\"Class10/Maths\","
        + "\"type\":\"folder\",\"base_path\":\"null\",\"is_updatable\":true,\"children\":["
        + "{\"name\":\"Ch 1\",\"path\":\"Class10/Maths/Ch 1\",\"type\":\"folder\"},"
        + "{\"name\":\"a.pdf\",\"path\":\"Class10/Maths/a.pdf\",\"type\":\"file\"}]}",
        ChildrenResponse.class);
    ChildrenResponse copy = roundTrip(folder, ChildrenResponse.CREATOR);
    assertEquals("Maths", copy.getName());
    assertEquals("folder", copy.getType());
    assertEquals("null", copy.getBase_path());
    assertTrue(copy.isIs_updatable());
    assertEquals("Class10/Maths/a.pdf", copy.getChildren().get(1).getPath());
    assertEquals("Ch 1", copy.getChildren().get(0).getName());

    MoreAppsResponse groups = Utils.getModel("{\"data\":[{\"name\":\"A\",\"group_link\":\"https://a\"},"
        + "{\"name\":\"B\",\"group_link\":\"https://b\"}]}", MoreAppsResponse.class);
    MoreAppsResponse groupsCopy = roundTrip(groups, MoreAppsResponse.CREATOR);
    assertEquals("B", groupsCopy.getData().get(1).getName());
    assertEquals("https://b", groupsCopy.getData().get(1).getGroup_link());
  }

  /**
   * Writes a value into a fresh Parcel and reads it back through the creator, checking that write
   * and read use the same order.
   */
  private static <T extends android.os.Parcelable> T roundTrip(T value,
      android.os.Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    // Reading starts where writing stopped unless the position is reset to 0.
    parcel.setDataPosition(0);
    return creator.createFromParcel(parcel);
  }
}
