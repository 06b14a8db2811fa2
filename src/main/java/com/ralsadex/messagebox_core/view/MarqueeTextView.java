/*
 * A text view that paints its own text as a repeating marquee, with an icon beside each copy.
 * Under RTL layout the text moves left to right, and otherwise right to left. Sizes and speeds are
 * scaled from a 1920-pixel reference width to the screen width. onDraw measures everything on the
 * first frame, shifts the offset by speed on each frame and calls invalidate for the next frame.
 * When the last of repeatCount copies has left the view, it posts the callback given to
 * setCallback once and frees the icon, so setCallback must be called before the scroll ends.
 */
package com.ralsadex.messagebox_core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.dispatch.Logger;

public class MarqueeTextView extends AppCompatTextView {
    private Context context;
    private String text = "";
    private Paint paint;
    private Bitmap icon;
    private float scale;
    private int screenWidth, screenHeight;

    private float scrollOffset = 0f;
    private int repeatCount = 3;
    private boolean needsInit = true;

    private float textWidth = 0f;
    private float iconSpacing;
    private int viewWidth = 0;
    private float cycleDistance = 0f;
    private float iconY, textY;
    private boolean isRtl;
    private Handler handler;
    private Runnable callback;
    private float speed = 3f;
    private boolean canPost = true;

    public MarqueeTextView(Context context) {
        super(context);
        this.context = context;
        initMetrics();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMetrics();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMetrics();
    }

    private void initMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } else {
            screenWidth = 1920;
            screenHeight = 1080;
        }
        // scale starts equal to the paint's text size; for example, a 1280-pixel-wide screen gives
        // 1280*36/1920 = 24.
        scale = (float) screenWidth * 36f / 1920f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize((float) screenWidth * 36f / 1920f);
        paint.setColor(Color.WHITE);
        icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.msg_icon);
        Configuration configuration = getResources().getConfiguration();
        // The direction is read only once, at construction.
        isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        Logger.debug("isRtl:"+isRtl);
    }

    /**
     * canPost is only ever cleared, so the callback is posted at most once for each view.
     */
    private void postRestart(){
        if (canPost){
            handler.post(callback);
            canPost = false;
        }
    }

    public void setCallback(Handler handler, Runnable callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public void setSpeedAndRepeat(int speed,int repeat){
        if(speed != 0){
            // speed is in pixels per frame at the reference width; for example, 6 on a 1280-wide
            // screen moves 4 pixels per frame. A speed of 0 keeps the current value.
            this.speed = ((float)speed) * (float)screenWidth / 1920f;
        }
        // a repeat count of 0 scrolls without limit
        if (repeat != 0){
            this.repeatCount = repeat;
        } else {
            this.repeatCount = Integer.MAX_VALUE;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (isRtl) {
            // text enters from the left edge and moves right
            if (needsInit) {
                // The string, its width and the view size are captured on the first frame only;
                // later text or size changes do not reach the drawing.
                needsInit = false;
                text = getText().toString();
                textWidth = paint.measureText(text);
                viewWidth = getWidth();
                int viewHeight = getHeight();
                scrollOffset = 0;
                // Copies are spaced one text width plus a quarter of the view apart, and
                // viewWidth/4 is integer division: a 1000-wide view and 300-pixel text give
                // 250+300 = 550.
                cycleDistance = viewWidth / 4 + textWidth;
                // In RTL the icon sits to the right of each copy, 10 reference pixels past the end
                // of the text.
                iconSpacing = (float) textWidth + (float) screenWidth * 10f / 1920f;
                iconY = viewHeight / 2 - (float) screenWidth * 20f / 1920f;
                textY = viewHeight / 2 + ((float) screenHeight * 0.35f / 1080f * scale);
            }

            scrollOffset += speed;
            // Copy i trails copy 0 by i cycles to the left. Once a copy's icon is at or left of
            // the edge, every later copy is further left, so the loop breaks; copies far enough
            // past the right edge are skipped.
            for (int i = 0; i < repeatCount; i++) {
                float startX = scrollOffset - cycleDistance * i;
                if (startX + iconSpacing <= 0) break;
                if (startX - textWidth >= viewWidth) continue;
                if (icon != null) {
                    canvas.drawBitmap(icon, startX + iconSpacing, iconY, null);
                }
                canvas.drawText(text, startX, textY, paint);
            }

            // last is the position of the final copy. Once it is more than a text width past the
            // right edge, the method returns without invalidate, so the frame loop stops.
            float last = scrollOffset - cycleDistance * (repeatCount - 1);
            if (last > 0 && last - textWidth > viewWidth) {
                postRestart();
                if (icon != null && !icon.isRecycled()) {
                    // The icon is freed when the run ends; the icon != null checks keep later
                    // draws from using it.
                    icon.recycle();
                    icon = null;
                }
                return;
            }
            invalidate();
        } else {
            // text enters from the right edge and moves left
            if (needsInit) {
                needsInit = false;
                text = getText().toString();
                textWidth = paint.measureText(text);
                viewWidth = getWidth();
                int viewHeight = getHeight();
                // Starting at the right edge makes the first copy enter from the right.
                scrollOffset = viewWidth;
                cycleDistance = textWidth + viewWidth / 4;
                // Outside RTL the icon is drawn a fixed 60 reference pixels to the left of each
                // copy's text.
                iconSpacing = (float) screenWidth * 60f / 1920f;
                iconY = viewHeight / 2 - (float) screenWidth * 20f / 1920f;
                // On a 1920x1080 screen with scale 36, the baseline sits 1080*0.35/1080*36 = 12.6
                // pixels below the middle.
                textY = viewHeight / 2 + ((float) screenHeight * 0.35f / 1080f * scale);
            }
            scrollOffset -= speed;
            for (int i = 0; i < repeatCount; i++) {
                float startX = scrollOffset + cycleDistance * i;
                // Later copies are further right, so once one starts at or past the right edge,
                // none after it can be visible.
                if (startX >= viewWidth) break;
                if (startX + textWidth <= 0) continue;
                if (icon != null) {
                    canvas.drawBitmap(icon, startX - iconSpacing, iconY, null);
                }
                canvas.drawText(text, startX, textY, paint);
            }
            float last = scrollOffset + cycleDistance * (repeatCount - 1);
            // Scrolling ends once the final copy's right end has passed the left edge.
            if (last < viewWidth && last + textWidth <= 0) {
                postRestart();
                if (icon != null && !icon.isRecycled()) {
                    icon.recycle();
                    icon = null;
                }
                return;
            }
            invalidate();
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // onDraw never calls super.onDraw, so only this paint's colour appears on screen.
        paint.setColor(color);
    }

    @Override
    public void setTextSize(float size) {
        // The size is scaled like the other values; for example, 30 on a 1280-wide screen becomes
        // 20. scale keeps only the whole part and later feeds the baseline offset.
        float newSize = size * (float) screenWidth / 1920f;
        super.setTextSize(newSize);
        scale = (int) newSize;
        paint.setTextSize(newSize);
    }
}
