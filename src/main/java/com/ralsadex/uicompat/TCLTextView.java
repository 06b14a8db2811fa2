/*
 * Extends TextView with an optional underline, a custom line height, anti-jitter paint flags, a
 * fading right edge for single-line text that is too wide, and bold-on-focus typeface switching.
 * Attributes are read once in the constructor. On each draw, onDraw chooses between the fade
 * gradient and a marquee, while updateGravity left-aligns text that overflows. Gravity set through
 * setGravity is remembered and restored once the text fits again.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.ralsadex.uicompat.util.ColorUtils;

/**
 * {@link TextView} with new attributes here:
 * <ul>
 *     <li>ElementUnderline: Paint with underline.</li>
 *     <li>ElementNeedLineHeight: Change line height and Paint Type.</li>
 *     <li>ElementNeedTextGradient: If text(which has no wrap) is hide, paint with gradient.</li>
 *     <li>ElementNeedTextStartRadio: Function attributes.</li>
 * </ul>
 */
public class TCLTextView extends TextView {

  private static final String TAG = TCLTextView.class.getSimpleName();

  /**
   * The gravity last requested by callers; updateGravity changes the view's gravity through
   * super.setGravity so that this value survives overflow.
   */
  private int savedGravity;
  private boolean textGradientEnabled = false;
  private float gradientStartRatio = 0.66666667f;
  private boolean gravityOnOverflow = false;
  private LinearGradient gradient;
  /**
   * The paint's shader as captured at construction, restored whenever the fade is not drawn.
   */
  private Shader shader;
  /**
   * Cache keys: updateGradient rebuilds the gradient only when the text colour or width differs
   * from these.
   */
  private int lastTextColor;
  private int lastWidth;

  private boolean antiJitterEnabled;
  private BoldOnFocusHelper boldHelper = new BoldOnFocusHelper(this);

  public TCLTextView(Context context) {
    this(context, null);
  }

  public TCLTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TCLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLTextView);
    boolean underline = ta.getBoolean(R.styleable.TCLTextView_ElementUnderline, false);
    boolean needLineHeight = ta.getBoolean(R.styleable.TCLTextView_ElementNeedLineHeight, false);
    int lineHeight = ta.getDimensionPixelSize(R.styleable.TCLTextView_ElementLineHeight, -1);
    textGradientEnabled = ta.getBoolean(R.styleable.TCLTextView_ElementNeedTextGradient, false);
    gradientStartRatio = ta.getFloat(R.styleable.TCLTextView_ElementNeedTextStartRadio, 0.66666667f);
    boolean antiJitter = ta.getBoolean(R.styleable.TCLTextView_ElementAntiJitterEnabled, true);
    gravityOnOverflow = ta.getBoolean(R.styleable.TCLTextView_ElementTextGravite, false);
    // Must run before recycle, because the helper reads from the same TypedArray.
    boldHelper.readAttributes(ta);
    ta.recycle();

    if (underline) {
      // This replaces the paint's flags with just these two rather than adding to the existing
      // ones.
      setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    setIncludeFontPadding(false);
    initState();
    // Avoid adding extra spacing between lines
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      setFallbackLineSpacing(false);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setElegantTextHeight(true);
    }

    if (needLineHeight) {
      setTCLLineHeight(lineHeight);
    }

    // The field starts false, so a false attribute returns early without touching the paint; the
    // default true turns on subpixel and linear text.
    setAntiJitterEnabled(antiJitter);
    this.antiJitterEnabled = antiJitter;
  }

  private void initState() {
    if (textGradientEnabled) {
      // With the fade on, ellipsizing is disabled so overflowing text is clipped and faded rather
      // than ending in an ellipsis.
      setEllipsize(null);
      savedGravity = getGravity();
    }
    shader = getPaint().getShader();
  }

  public void updateGravity() {
    Paint paint = getPaint();
    int width = getWidth();
    if (!textGradientEnabled || paint == null || width == 0) {
      return;
    }
    String text = getText().toString();
    float length = paint.measureText(text);
    // Example: text measuring 400px in a 300px view overflows and becomes LEFT, or LEFT combined
    // with savedGravity when gravityOnOverflow is false.
    if (length > width) {
      if (gravityOnOverflow) {
        super.setGravity(Gravity.LEFT);
      } else {
        super.setGravity(Gravity.LEFT | savedGravity);
      }
    } else if (getGravity() != savedGravity) {
      super.setGravity(savedGravity);
    }
  }

  public void updateGradient() {
    int textColor = getCurrentTextColor();
    int width = getWidth();
    if (textColor == lastTextColor && width == lastWidth) {
      return;
    }
    // A zero width leaves the cache unchanged, so the gradient is built on a later draw after
    // layout.
    if (width > 0) {
      // protect check
      if (gradientStartRatio <= 0f || gradientStartRatio >= 1f) {
        gradientStartRatio = 0.66666667f;
      }

      // Example: width 300 and ratio 2/3 give a gradient from x=200 to x=300, holding the text
      // colour up to about x=267 and reaching fully transparent at x=300.
      LinearGradient gradient =
          new LinearGradient(
              width * gradientStartRatio,
              0,
              width,
              0,
              new int[] {
                ColorUtils.withAlpha(textColor, 0xFF),
                textColor,
                0
              },
              new float[] {
                0f, gradientStartRatio, 1.0f
              },
              Shader.TileMode.CLAMP);
      this.gradient = gradient;
      lastTextColor = textColor;
      lastWidth = width;
      updateGravity();
    }
  }

  public LinearGradient getGradient() {
    return gradient;
  }

  public Shader getShader() {
    return shader;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (textGradientEnabled) {
      String text = getText().toString();
      float length = getPaint().measureText(text);
      int width = getMeasuredWidth();
      if (length > width) {
        // Focused or selected overflowing text scrolls as a marquee with the normal shader;
        // otherwise it stays still and fades out.
        if (!hasFocus() && !isSelected()) {
          updateGradient();
          setEllipsize(null);
          if (gradient != null) {
            getPaint().setShader(gradient);
          }
        } else {
          setEllipsize(TextUtils.TruncateAt.MARQUEE);
          getPaint().setShader(shader);
        }
      } else {
        getPaint().setShader(shader);
      }
    } else {
      getPaint().setShader(shader);
    }
    super.onDraw(canvas);
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    if (textGradientEnabled) {
      // Redraws so onDraw switches between fade and marquee for the new focus state.
      postInvalidate();
    }
    boldHelper.applyFocusTypeface(focused);
  }

  public void setAntiJitterEnabled(boolean enable) {
    if (antiJitterEnabled == enable) {
      return;
    }
    antiJitterEnabled = enable;
    Paint paint = getPaint();
    if (paint != null) {
      paint.setSubpixelText(antiJitterEnabled);
      paint.setLinearText(antiJitterEnabled);
    }
  }

  public void setGradient(LinearGradient gradient) {
    this.gradient = gradient;
  }

  @Override
  public void setGravity(int gravity) {
    super.setGravity(gravity);
    // Recorded so that updateGravity can restore it once the text fits again.
    savedGravity = gravity;
  }

  public void setIsGravity(boolean flag) {
    gravityOnOverflow = flag;
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    // Selection triggers the same typeface swap as focus.
    boldHelper.applyFocusTypeface(selected);
  }

  public void setShader(Shader shader) {
    this.shader = shader;
  }

  /**
   * Weak Line height. Add the Line height.
   * <p>
   * A non-positive line height falls back to 1.5 times the text size.
   */
  public void setTCLLineHeight(int lineHeight) {
    int different;
    // Height from the paint's rounded descent and ascent. Example: textSize 20 and no line height
    // give a target of 30; if the font height is 24, different is 6, adding 3px above, 3px below
    // and 6px of line spacing.
    int lastFontHeight = (int) (getPaint().getFontMetrics().descent + 0.5f) - (int) (getPaint().getFontMetrics().ascent - 0.5f);
    if (lineHeight <= 0) {
      lineHeight = (int) (1.5 * getTextSize());
    }

    different = lineHeight - lastFontHeight;
    if (different > 0) {
      float spaceExtra = 0.f;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        spaceExtra = getLineSpacingExtra();
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        int paddingTop = getPaddingTop() + (different + 1) / 2;
        int paddingBottom = getPaddingBottom() + different / 2;
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        setLineSpacing(spaceExtra + different, 1.0f);
      } else {
        int paddingTop = getPaddingTop() + (different + 1) / 2;
        // Before Lollipop the bottom padding is reduced by the same amount added on top.
        int paddingBottom = getPaddingBottom() - (different + 1) / 2;
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        setLineSpacing(spaceExtra + different, 1.0f);
      }
    } else {
      Log.e(TAG, "initLineHeight: different is smaller than zero");
    }
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    super.setText(text, type);
    // Re-checks overflow alignment for the new text.
    updateGravity();
  }

  /**
   * Enables switching to the medium typeface while the view is focused or selected.
   */
  public void setTextBoldOnFocus(boolean bold) {
    boldHelper.setBold(bold);
  }

  public void setTextGradient(boolean textGradient) {
    if (textGradient != textGradientEnabled) {
      textGradientEnabled = textGradient;
      postInvalidate();
    }
  }

  public void setTextGradientStart(float gradientStart) {
    // Zero and unchanged values are ignored; clearing lastWidth makes updateGradient rebuild the
    // gradient on the next draw.
    if (gradientStart != gradientStartRatio && gradientStart != 0) {
      gradientStartRatio = gradientStart;
      lastWidth = 0;
      postInvalidate();
    }
  }
}
