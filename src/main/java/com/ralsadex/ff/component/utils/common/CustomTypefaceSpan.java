/*
 * A text span that draws with a given Typeface object and fakes any bold or italic style the paint
 * asked for but the typeface lacks.
 */
package com.ralsadex.ff.component.utils.common;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint({"ParcelCreator"})
class CustomTypefaceSpan extends TypefaceSpan {
   private Typeface typeface;

   protected CustomTypefaceSpan(Typeface typeface) {
      super((String)null);
      this.typeface = typeface;
   }

   private void applyTypeface(Paint paint, Typeface tf) {
      Typeface oldTypeface = paint.getTypeface();
      int style;
      if (oldTypeface == null) {
         style = 0;
      } else {
         style = oldTypeface.getStyle();
      }

      // Keeps only the style bits the new typeface does not supply: a bold-italic paint (3) with a
      // bold typeface (1) leaves 2, so only the italic skew is faked.
      style &= ~tf.getStyle();
      if ((style & 1) != 0) {
         paint.setFakeBoldText(true);
      }

      if ((style & 2) != 0) {
         paint.setTextSkewX(-0.25F);
      }

      paint.setTypeface(tf);
   }

   @Override
   public void updateDrawState(TextPaint paint) {
      this.applyTypeface(paint, this.typeface);
   }

   @Override
   public void updateMeasureState(TextPaint paint) {
      this.applyTypeface(paint, this.typeface);
   }
}
