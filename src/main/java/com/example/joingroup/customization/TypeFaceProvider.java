package com.example.joingroup.customization;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font from the app's assets once and hands out the same Typeface after that.
 */
public class TypeFaceProvider {

  private static final Map<String, Typeface> typefaces = new HashMap<>();

  public static Typeface getTypeFace(Context context, String asset) {
    Typeface typeface = typefaces.get(asset);
    if (typeface == null) {
      typeface = Typeface.createFromAsset(context.getAssets(), asset);
      typefaces.put(asset, typeface);
    }
    return typeface;
  }
}
