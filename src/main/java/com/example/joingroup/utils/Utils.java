package com.example.joingroup.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {



    /**
     * Returns whether the input string is valid or not. A String is valid
     * if it's not null, not blank after trimming and not the text "null".
     *
     * @param str {@link String} string to be validated
     * @return true if input string is valid else false.
     */
    public static boolean isValidText(String str) {
        // Rejects null, blank after trimming, and the literal "null" in any letter case.
        return (str!=null && !TextUtils.isEmpty(str.trim()) && !str.toLowerCase().equals("null"));

    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        // Exactly ten digits; the lookahead rejects a first digit of 0 to 5, so 9876543210 passes
        // and 5876543210 fails.
        Pattern pattern = Pattern.compile("^((?![0-5])[0-9]{10})$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }


    /**
     * Opens the application's page in the store, falling back to the web page.
     *
     * @param context {@link Context} context of the activity
     */
    public static void rateApplication(@NonNull Context context) {

        final String appPackageName = context.getPackageName();
        try {
            // The store URI needs an installed store app; without one it throws
            // ActivityNotFoundException and the web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void androidShare(@NonNull Context context) {

        String appPackageName = context.getPackageName();

        Intent shareIntent;
        try {
            shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            String shareSub = "https://play.google.com/store/apps/details?id=" + appPackageName;
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey there I'm using SampleApp\n");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
            shareIntent.setType("text/plain");
            context.startActivity(shareIntent);
        } catch (Exception e) {
        }
    }

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private final static Random rng = new SecureRandom();

    private static char randomChar() {
        return ALPHABET.charAt(rng.nextInt(ALPHABET.length()));
    }

    /**
     * Inserts dashChar before each group of dashLen characters after the first; len 8, dashLen 4
     * gives "ABCD-EFGH". The result has len random characters plus the separators, so it can be
     * longer than len.
     */
    public static String randomUUID(int len, int dashLen, char dashChar) {
        StringBuilder sb = new StringBuilder();
        int runningDashLen = dashLen;
        for (int i = len; i > 0; i--) {
            // A dashLen of 0 puts a separator before every character, including the first.
            if (runningDashLen == 0) {
                sb.append(dashChar);
                runningDashLen = dashLen;
            }
            runningDashLen--;
            sb.append(randomChar());
        }
        return sb.toString();
    }

    public static String randomUUID(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = len; i > 0; i--) {
            sb.append(randomChar());
        }
        return sb.toString();
    }

    public static List<String> monthList = Arrays.asList("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec");

    /**
     * Returns whether the input consists of exactly the given number of digits.
     *
     * @param number {@link String} phoneNumber to be validated
     * @param digit  {@link Integer} number of digits expected
     * @return true if input digit phoneNumber is valid else false.
     **/
    public static boolean isValidPhoneNumber(String number, int digit) {
        // The digit count is placed straight into the regex; a negative count gives an invalid
        // pattern and matches throws.
        String pattern = "^([0-9]{" + digit + "})$";
        return number.matches(pattern);
    }

    /**
     * Returns whether the input is a valid OTP or not.
     *
     * @param otp {@link String} OTP to be checked for validity
     * @return true if input is a valid OTP else false.
     */
    public static boolean isValidOtp(String otp) {
        // Patterns.PHONE also accepts characters such as '+', spaces and dashes, so this does not
        // restrict the value to digits.
        return isValidText(otp) && otp.length() >= 4 && Patterns.PHONE.matcher(otp).matches();
    }


    /**
     * Returns the country Id from device's Sim-Card.
     *
     * @param context {@link Context} context of the activity
     * @return {@link String} country Id collected from SimCard ISO
     */
    public static String getCountryId(@NonNull Context context) {
        // Throws NullPointerException if the SIM country ISO is null; it is empty when no SIM
        // country is known.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
    }


    /**
     * Returns whether the input is a valid PAN number or not.
     */
    public static boolean isValidPanNumber(@NonNull String panNumber) {
        String pattern = "^([A-Za-z]{5})([0-9]{4})([A-Za-z]{1})$";
        return panNumber.matches(pattern);
    }

    /**
     * Returns whether the input is a valid CIN number or not.
     */
    public static boolean isValidCinNumber(@NonNull String cinNumber) {
        // Inside brackets '|' is a literal, so the first character may be L, U or '|'.
        String pattern = "^([L|U]{1})([0-9]{5})([A-Za-z]{2})([0-9]{4})([A-Za-z]{3})([0-9]{6})$";
        return cinNumber.matches(pattern);
    }


    /**
     * Returns whether the input is a valid adhar number or not.
     */
    public static boolean isValidAdhaarNumber(@NonNull String adhaarNumber) {
        String pattern = "^[2-9]\\d{11}$";
        return adhaarNumber.matches(pattern);
    }

    /**
     * Returns whether the input is a valid GST number or not.
     */
    public static boolean isValidGSTNumber(@NonNull String gstNumber) {
        // The brackets match 'Z', ',' or 'z' at the fourteenth position.
        String pattern = "^(([0-9]{2})([A-Za-z]{5})([0-9]{4})([A-Za-z]{1})([0-9]{1})([Z,z]{1})([A-Za-z0-9]{1}))$";
        return gstNumber.matches(pattern);
    }

    /**
     * Returns whether the input is a valid PINCode number or not.
     */
    public static boolean isValidPinCode(@NonNull String pinCode) {
        // Six digits not starting with 0; matches requires the whole string, so no end anchor is
        // needed.
        String pattern = "^(?!0{1})\\d{6}";
        return pinCode.matches(pattern);
    }

    /**
     * Returns whether the input is a valid Account number or not.
     */
    public static boolean isValidAccountNumber(@NonNull String accountNumber) {
        // matches must cover the whole input, so this accepts 6 to 18 letters or digits in any
        // mix.
        String pattern = "^([A-Za-z0-9]{6,18})|([A-Za-z]{6,18})|([0-9]{6,18})$";
        return accountNumber.matches(pattern);
    }

    /**
     * Returns whether the input is a valid IFSC Code or not.
     */
    public static boolean isValidIfscCode(@NonNull String ifscCode) {
        // Eleven alphanumerics, with the lookaheads rejecting input that is all digits or all
        // letters.
        String pattern = "(?!^[0-9]*$)(?!^[a-zA-Z]*$)^([a-zA-Z0-9]{11})$";
        return ifscCode.matches(pattern);
    }

    /**
     * Returns whether the input ends with a jpg, jpeg or png extension.
     */
    public static boolean isImageUrl(String imageUrl) {
        // Only the suffix is checked, so a URL with a query string after the extension returns
        // false.
        return imageUrl.toLowerCase().endsWith(".jpg") || imageUrl.toLowerCase().endsWith(".jpeg") || imageUrl.toLowerCase().endsWith(".png");
    }


    /**
     * Returns the converted string into Base64 encoded string
     *
     * @param string {@link String} string to get converted to base64
     * @return {@link String} the base64 converted string
     */
    public static String getStringToBase64(String string) {
        String encodedString = "";
        // StandardCharsets is used only from API 19; older levels look UTF-8 up by name. DEFAULT
        // wraps lines and ends the output with a newline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            encodedString = Base64.encodeToString(string.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        else {
            byte[] byteArray;
            try {
                byteArray = string.getBytes("UTF-8");
                encodedString = Base64.encodeToString(byteArray, Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Stays empty only if UTF-8 is reported unsupported.
        return encodedString;
    }

    /**
     * Returns null when the payload cannot be parsed into clazz, so callers must check for null.
     */
    public static <T> T getModel(String serverPayload, Class<T> clazz) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            return gson.fromJson(serverPayload, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
