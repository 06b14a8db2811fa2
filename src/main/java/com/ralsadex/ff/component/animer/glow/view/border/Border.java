/*
 * Draws a stroked outline whose shape comes from subclasses through drawShape, and while animating
 * tints that stroke with a sweep gradient that turns around the outline's centre. Layout fixes the
 * inset rect and a circle radius that reaches its corners. startBorderAnimation restarts a looping
 * rotation whose updates repaint the view and, once a fade animator has reported a fraction,
 * rebuild the gradient's alphas. animState goes from idle to fade-out on the first start and to
 * fade-in on later ones, while setIsDrawBorderFlag and setNeedBorderAnimation send it back to idle
 * or end the animators.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralsadex.ff.component.animer.glow.view.GlowColors;
import com.ralsadex.ff.component.animer.glow.view.animation.GlowLog;

public abstract class Border extends View {
    private static final String TAG = Border.class.getSimpleName();

    private PorterDuffXfermode xfermode;
    /**
     * Half the rect's diagonal, so a circle on the rect's centre reaches every corner.
     */
    private int circleRadius;   //动画动的那个圆的半径
    /**
     * Stops for the five gradient colors; updateGradient arranges the colors symmetrically, so the
     * gradient meets itself at 0 and 360 degrees.
     */
    private float[] gradientPositions;

    /**
     * Only a non-idle state draws the gradient; startBorderAnimation moves idle to fade-out and
     * later calls to fade-in.
     */
    private int animState = STATE_IDLE;
    private static final int STATE_IDLE = 1;
    private static final int STATE_FADE_OUT = 2;
    private static final int STATE_FADE_IN = 3;

    protected RectF rect;//内容框的rect
    protected int borderRadius;
    private Matrix matrix;
    /**
     * Degrees from 0 to 360 taken from rotateAnimator and applied as the canvas rotation about the
     * rect centre.
     */
    private int rotation;       //圆圈旋转的角度
    private Paint paint;
    private SweepGradient sweepGradient;//渐变着色器的。
    /**
     * Channels of borderColor, kept in step by the constructor and setBorderColor, from which
     * updateGradient builds colors of differing alpha.
     */
    private int red;
    private int green;
    private int blue;

    private int borderColor = GlowColors.DEFAULT_COLOR;
    private int borderWidth = 4;
    private boolean drawBorderFlag = false;//是否画边框
    /**
     * When false, onMeasure passes the parent's specs through unchanged.
     */
    private boolean needMeasure = true;    //是否要测量

    /**
     * Counts rotation updates so that only every second one repaints.
     */
    private int frameCount = 0;
    private boolean needBorderAnimation = true;//是否要动画
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator rotateAnimator;
    /**
     * Last fraction reported by a fade animator; -1 means none since the rotation was restarted,
     * and rotation updates then leave the gradient alone.
     */
    private float animFraction = -1;
    /**
     * Chooses which alpha formula updateGradient uses with animFraction; set by whichever fade
     * animator reported last.
     */
    private boolean isFadingIn = true;

    /**
     * Shrink the drawn rect on each side; applied by updateRect at the next layout.
     */
    private int insetLeft;
    private int insetTop;
    private int insetRight;
    private int insetBottom;

    /**
     * Posted 750 ms after a start to begin the fade-out, and removed in stopAnimators so it cannot
     * fire after the border is stopped.
     */
    private Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (fadeOutAnimator != null) {
                fadeOutAnimator.start();
            }
        }
    };

    public Border(Context context) {
        this(context, null);
    }

    public Border(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Border(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Channels are taken before init so the gradient colors match the default border color
        // until setBorderColor changes them.
        green = Color.green(borderColor);
        red = Color.red(borderColor);
        blue = Color.blue(borderColor);
        init();
    }

    /**
     * 画矩形 圆 圆角矩形  等形状
     */
    protected abstract void drawShape(Canvas canvas, Paint paint);

    /**
     * 画边框和旋转的渐变
     */
    private void drawBorder(Canvas canvas) {
        // The same Paint carried the gradient shader on the previous frame, so it is reset before
        // the plain stroke is drawn in borderColor.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        drawShape(canvas, paint);//画形状
        //animState 是STATE_IDLE时只画边框，不画渐变
        if (animState != STATE_IDLE) {
            //设置着色器，把画的东西染色。动画不停变化着色器 ，在重绘
            //注意Paint对象是同一个，渐变色和鞋内形状的颜色两个不能同时用，设置着色器之前把Paint重置下。
            paint.setShader(sweepGradient);
            //两个叠加的在一块可以显示，两个颜色不一样可能会叠加的那个范围颜色深
            paint.setXfermode(xfermode);
            paint.setStyle(Paint.Style.FILL);
            matrix.reset();
            //旋转画布 旋转角度，旋转中心
            matrix.postRotate(rotation, rect.centerX(), rect.centerY());
            // Rotating the canvas, not the shader, turns the gradient about the rect centre; at 90
            // degrees its start sits a quarter turn further round.
            canvas.concat(matrix);
            //画一个圆形，这个形状要和形状相同的，不然就和xfemode 让他们重合的效果不一样了
            //半径加上 borderWidth / 2 + 1，让圆覆盖整个描边
            canvas.drawCircle(rect.centerX(), rect.centerY(), circleRadius + borderWidth / 2 + 1, paint);
            //清除这个Xfermode给后面的用
            paint.setXfermode(null);
            canvas.save();
        }
    }

    /**
     * 结束动画播放
     */
    private void stopAnimators() {
        // Removing the pending runnable first keeps a fade-out from starting after the animators
        // are ended.
        removeCallbacks(fadeOutRunnable);
        if (fadeInAnimator != null) {
            fadeInAnimator.end();
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.end();
        }
        if (rotateAnimator != null) {
            rotateAnimator.end();
        }

    }

    private void init() {
        // A plain View skips onDraw unless this is cleared.
        setWillNotDraw(false);
        rect = new RectF();
        matrix = new Matrix();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        //如果叠加部分都不透明，则显示上层的图层，即src层
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // Stops at 0, 0.3, 0.5, 0.7 and 1 line up with color0, color2, color1, color2, color0 in
        // updateGradient.
        gradientPositions = new float[]{0.0f, 0.3f, 0.5f, 0.7f, 1.0f};
        // The hardware layer gives the SRC_IN blend in drawBorder the view's own stroke pixels to
        // composite against.
        setLayerType(LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 创建动画对象
     */
    private void createFadeAnimators() {
        // Both fade animators are built once and reused; only their fraction is read, so the int
        // ranges do not affect the result, and fade-in takes 250 ms while fade-out takes 500 ms.
        if (fadeInAnimator == null) {
            fadeInAnimator = ValueAnimator.ofInt(0, 100);
            fadeInAnimator.setDuration(250);
            fadeInAnimator.setInterpolator(new LinearInterpolator());
            fadeInAnimator.addUpdateListener(animator -> onFadeInUpdate(animator));
        }
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ValueAnimator.ofInt(100, 0);
            fadeOutAnimator.setDuration(500);
            fadeOutAnimator.setInterpolator(new LinearInterpolator());
            fadeOutAnimator.addUpdateListener(animator -> onFadeOutUpdate(animator));
        }
    }

    /**
     * 开始旋转圈帧动画
     */
    private void startRotation() {
        // Each call restarts from 0 degrees: the animator is built once, cancelled and started
        // again, with frameCount and animFraction cleared so no stale fade fraction is applied
        // before a fade animator reports.
        rotation = 0;
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofInt(0, 360);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.addUpdateListener(animator -> onRotateUpdate(animator));
        }
        rotateAnimator.cancel();
        frameCount = 0;
        animFraction = -1;
        rotateAnimator.start();
    }

    /**
     * Fade updates only record the fraction; the rotation listener applies it, so the gradient
     * changes at the rotation's repaint rate.
     */
    private void onFadeInUpdate(ValueAnimator animator) {
        animFraction = animator.getAnimatedFraction();
        isFadingIn = true;
    }

    private void onFadeOutUpdate(ValueAnimator animator) {
        animFraction = animator.getAnimatedFraction();
        isFadingIn = false;
    }

    private void onRotateUpdate(ValueAnimator animator) {
        // An update that finds frameCount even repaints and resets it to 0, then the increment
        // makes it 1, so the next update skips and the one after repaints.
        if (frameCount % 2 == 0) {
            //旋转角度
            rotation = (Integer) animator.getAnimatedValue();
            if (animFraction >= 0) {
                updateGradient(animFraction, isFadingIn);
            }
            invalidate();

            frameCount = 0;
        }
        frameCount++;
    }

    /**
     * 设置宽和高和圆的半径
     */
    private void updateRect(int left, int top, int right, int bottom) {
        // Insets are applied on top of the half-stroke inset passed from onLayout. The radius
        // truncates the diagonal to int before halving: 300 by 400 gives 250, and 301 by 400
        // (diagonal about 500.6) also gives 250.
        rect.set(left + insetLeft, top + insetTop, right - insetRight, bottom - insetBottom);
        // 画旋转的圆的半径
        circleRadius = (int) Math.sqrt(rect.width() * rect.width() + rect.height() * rect.height()) / 2;
    }

    /**
     * 根据百分比更新着色器
     */
    private void updateGradient(float fraction, boolean isFadeIn) {
        int alpha1;
        int alpha2;
        // Fading in, fraction 0 to 1 lifts alpha1 from 166 to 255 and alpha2 from 77 to 255,
        // ending opaque all round; fading out runs the same range backwards. At fade-in fraction
        // 0.5, alpha1 is 210 and alpha2 is 166.
        if (isFadeIn) {
            alpha1 = (int) (89.0f * fraction + 166.0f);
            alpha2 = (int) (fraction * 178.0f + 77.0f);
        } else {
            alpha1 = (int) (255.0f - 89.0f * fraction);
            alpha2 = (int) (255.0f - fraction * 178.0f);
        }
        // color0 is always opaque at both ends of the sweep, color1 at the middle is the faintest,
        // and color2 lies between them at 0.3 and 0.7.
        int color0 = Color.argb(255, red, green, blue);
        int color1 = Color.argb(alpha2, red, green, blue);
        int color2 = Color.argb(alpha1, red, green, blue);
        //这个着色器是自定的的某种颜色多圈扫描更换颜色。
        sweepGradient = new SweepGradient(rect.centerX(), rect.centerY(),
                new int[]{color0, color2, color1, color2, color0}, gradientPositions);

    }

    private void resetAnimState() {
        // Going back to idle makes the next startBorderAnimation begin with a fade-out and the
        // next draw show only the plain stroke; running animators are left as they are.
        animState = STATE_IDLE;
        invalidate();
    }

    /**
     * Stores the insets only; they take effect when onLayout next calls updateRect.
     */
    public void setInsets(int left, int top, int right, int bottom) {
        insetLeft = left;
        insetTop = top;
        insetRight = right;
        insetBottom = bottom;
    }

    public void updateLayerType(boolean drawBorder, int layerType) {
        Log.i(TAG, "updateLayerType: " + layerType + "   getLayerType: " + getLayerType());
        // A layerType of -1 keeps the current layer; any other differing value replaces the
        // hardware layer set in init.
        if (getLayerType() != layerType && layerType != -1) {
            setLayerType(layerType, this.paint);
        }
        setIsDrawBorderFlag(drawBorder);
    }

    /**
     * View从window中剔除，所以关闭动画
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the animators and drops the pending fade-out so nothing keeps invalidating a
        // detached view.
        stopAnimators();
    }

    /**
     * 重写ondraw 这个view重绘的时候，如果绘制标志为true,开始画绘制和设置着色器
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the flag off nothing is drawn, even while animators are running.
        if (drawBorderFlag) {
            drawBorder(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        GlowLog.log(TAG, "onLayout, left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom);
        int width = borderWidth;
        // Skipped when right or bottom is smaller than the stroke width, leaving rect as it was.
        // Otherwise a 4 px stroke on a 200 by 100 view gives 2, 2, 198, 98 before insets, keeping
        // the stroke's outer edge inside the view.
        if (right >= width && bottom >= width) {
            // inset by half the stroke width
            //更新Rect
            updateRect(width / 2, width / 2, (right - left) - (width / 2), (bottom - top) - (width / 2));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With measuring off, the default View sizing applies to the parent's specs.
        if (!needMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        /**
         * UNSPECIFIED 模式，并不常用，通常情况下在系统内部使用，
         * 来根据父容器指定的大小和自身需求的大小，来进行最终宽高和的确认
         */
        if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED) {
            // AT_MOST and UNSPECIFIED sizes are dropped to 0, so only an exact spec keeps its size
            // and the view adds no content size of its own.
            wSize = 0;
        }

        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            hSize = 0;
        }

        GlowLog.log(TAG, "onMeasure--wSize: " + wSize + ", height: " + hSize);
        super.onMeasure(MeasureSpec.makeMeasureSpec(wSize, wMode),
                MeasureSpec.makeMeasureSpec(hSize, hMode));
    }


    /**
     * Each call restarts rotation; fadeIn only gates the fade-in, while the first call after idle
     * always schedules a fade-out.
     */
    public void startBorderAnimation(boolean fadeIn) {
        //needBorderAnimation可以在外部直接设置动画关闭，会关闭与焦点状态无关
        if (!needBorderAnimation) {
            return;
        }
        //开启旋转动画
        startRotation();
        //创建两个动画，淡入和淡出
        createFadeAnimators();
        //如果动画的状态是闲置-》淡出
        if (this.animState == STATE_IDLE) {
            // Only the first call after idle lands here; from then on each call moves to, or stays
            // in, fade-in.
            this.animState = STATE_FADE_OUT;
        } else if (this.animState == STATE_FADE_OUT) {
            //如果动画是淡出==>那么动画就应该是淡入
            this.animState = STATE_FADE_IN;
        }
        //如果动画是淡出
        if (this.animState == STATE_FADE_OUT) {
            // Fraction 0 of a fade-out is opaque all round, matching where fade-in ends, and the
            // fade-out begins 750 ms later.
            updateGradient(0.0f, false);
            //开启淡出动画
            postDelayed(fadeOutRunnable, 750L);
            //如果动画是淡入
        } else if (this.animState == STATE_FADE_IN && fadeIn) {
            // Fade-in starts from its faintest alphas and the fade-out follows 750 ms after the
            // start; in fade-in with fadeIn false, neither fade is scheduled and only the rotation
            // restarts.
            updateGradient(0.0f, true);
            //启动动画
            fadeInAnimator.start();
            //开启淡出动画
            postDelayed(fadeOutRunnable, 750L);
        }
    }

    /**
     * Does not invalidate: the stroke picks up the color at the next draw and the gradient at its
     * next rebuild.
     */
    public void setBorderColor(int color) {
        this.borderColor = color;
        this.green = Color.green(color);
        this.red = Color.red(color);
        this.blue = Color.blue(color);
    }

    public void setBorderRadius(int radius) {
        this.borderRadius = radius;
    }

    /**
     * Affects the stroke at the next draw, but the rect's half-stroke inset only at the next
     * layout.
     */
    public void setBorderWidth(int width) {
        this.borderWidth = width;
    }

    public void setIsDrawBorderFlag(boolean drawBorder) {
        GlowLog.log(TAG, "isDrawBorderFlag :" + drawBorder);
        // Enabling an already drawn border is ignored, so a repeated call does not reset a running
        // animation to idle.
        if (drawBorder && this.drawBorderFlag) {
            GlowLog.log(TAG, "has drawed");
            return;
        }
        this.drawBorderFlag = drawBorder;
        invalidate();
        // Turning the border on starts from idle, showing the plain stroke; turning it off ends
        // the animators.
        if (this.drawBorderFlag) {
            resetAnimState();
        } else {
            stopAnimators();
        }
    }


    /**
     * While the flag is clear, startBorderAnimation returns at once; setting it again returns the
     * state to idle.
     */
    public void setNeedBorderAnimation(boolean need) {
        //设置标志相同就不处理了
        if (need == this.needBorderAnimation) {
            return;
        }
        //设置标志
        this.needBorderAnimation = need;
        //需要动画，那么重置动画
        if (need) {
            resetAnimState();
        } else {
            //停止动画
            stopAnimators();
        }
    }

    public void setNeedMeasure(boolean need) {
        // Read at the next onMeasure; does not request a new layout.
        this.needMeasure = need;
    }
}
