/*
 * A text view that applies a font named in its layout attributes and shows numbers with comma
 * grouping. The attribute constructors read the font name and pass it to the public font setter,
 * which asks TypeFaceProvider for the typeface. The number setters format through NumberUtils and
 * fall back to the raw text when formatting fails.
 */
package com.example.joingroup.transform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.example.joingroup.R;
import com.example.joingroup.customization.TypeFaceProvider;
import com.example.joingroup.utils.NumberUtils;

public class TextViewPlus extends AppCompatTextView {

    /**
     * Built from code with no attribute set, so no custom font is applied until setCustomFont is
     * called.
     */
    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // getString gives null when the layout omits customFont, and that null is still passed to
        // the provider.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String customFont = ta.getString(R.styleable.TextViewPlus_customFont);
        setCustomFont(context, customFont);
        ta.recycle();
    }

    /**
     * Returns false and keeps the current typeface if the provider throws for any reason.
     */
    public boolean setCustomFont(Context context, String asset) {
        Typeface tf;
        try {
            tf = TypeFaceProvider.getTypeFace(context, asset);
        } catch (Exception e) {
            return false;
        }
        setTypeface(tf);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setLetterSpacing() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                setLetterSpacing(.02f);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setDash() {
        try {
            setText("-");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setCommaSeparatedText(String value) {
        try {
            // Only text that NumberUtils accepts as a decimal is formatted; anything else, or a
            // formatting exception, is shown exactly as given.
            if (NumberUtils.isNumericDecimal(value)) {
                setText(NumberUtils.getCommaSeparated(value));
            } else {
                setText(value);
            }
        } catch (Exception e) {
            try {
                setText(value);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void setNumber(Object value) {
        try {
            // String.valueOf turns a null argument into the text "null" before formatting; a
            // failure is only printed and the previous text stays.
            setText(NumberUtils.getCommaSeparated(String.valueOf(value)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCommaSeparatedText(float value) {
        try {
            // String.valueOf(float) can give scientific notation, for example "1.0E10" for 1e10f,
            // and that form is what the numeric check sees.
            if (NumberUtils.isNumericDecimal(String.valueOf(value))) {
                setText(NumberUtils.getCommaSeparated(value));
            } else {
                setNumber(value);
            }
        } catch (Exception e) {
            try {
                setNumber(value);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
