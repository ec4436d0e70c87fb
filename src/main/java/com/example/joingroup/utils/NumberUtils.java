package com.example.joingroup.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Decimal numbers shown with thousands separators and at most two decimals, e.g. "1,234,567.5".
 */
public class NumberUtils {

  private static final DecimalFormat COMMA_SEPARATED =
      new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));

  /** A plain decimal: an optional minus, digits, and an optional fraction. */
  public static boolean isNumericDecimal(String value) {
    return value != null && value.matches("-?\\d+(\\.\\d+)?");
  }

  /** Throws NumberFormatException where the text is no number. */
  public static String getCommaSeparated(String value) {
    return COMMA_SEPARATED.format(new BigDecimal(value));
  }

  public static String getCommaSeparated(float value) {
    return COMMA_SEPARATED.format(value);
  }
}
