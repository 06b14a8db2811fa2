/*
 * A RelativeLayout that hands all of its focus glow, border, fill and scale behaviour to one
 * FocusGlowHelper built around itself. The helper reads the inflation attributes once at
 * construction. The attach, detach, focus, measure and layout callbacks are then each forwarded so
 * the helper follows the view through its lifecycle. The public setters and getters only pass
 * values through, and the helper is the only state this class keeps, so every setting lives there.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralsadex.ff.component.animer.glow.view.animation.LinearScaleAnimator;
import com.ralsadex.ff.component.animer.glow.view.animation.ScaleAnimator;

/**
 * 带获焦泛光效果的容器
 */
@SuppressWarnings("all")
public class AllCellsGlowLayout extends RelativeLayout {
    /**
     * Built by the field initializer, which runs after super(...) returns and before the
     * constructor body, so it is already non-null when initAttributes is called below.
     */
    private FocusGlowHelper delegate = new FocusGlowHelper(this);

    /**
     * Chains with a null attribute set, then a default style of 0, so every constructor ends in
     * the three-argument one.
     */
    public AllCellsGlowLayout(Context context) {
        this(context, null);
    }

    public AllCellsGlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllCellsGlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hands the XML attributes and style to the helper; from the one-argument constructor,
        // attrs is null here.
        delegate.initAttributes(attrs, defStyleAttr);
    }

    /**
     * Returning false tells the framework that this view's drawing has no overlapping layers, so
     * alpha changes need no offscreen buffer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Lets a caller push a focus state directly without a real focus change, and returns the
     * helper's result unchanged.
     */
    public boolean updateFocusState(boolean hasFocus) {
        return delegate.applyFocus(hasFocus);
    }

    public void setBorderInsets(int left, int top, int right, int bottom) {
        delegate.setBorderPadding(left, top, right, bottom);
    }

    public int getBorderRadius() {
        return delegate.getBorderCircleRadius();
    }

    public GlowType getGlowTypeParam() {
        return delegate.getGlowStyle();
    }

    public float getScaleEndValue() {
        return delegate.getScaleAnimEndValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only after the superclass has finished attaching, so the helper acts on a view that
        // is already in a window.
        delegate.attachToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the attach step: the superclass detaches first, then the helper's animer is
        // detached.
        delegate.detachAnimer();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The helper sees the change before super dispatches it, so its reaction starts ahead of
        // any OnFocusChangeListener that the superclass notifies.
        delegate.handleFocusChange(gainFocus, direction, previouslyFocusedRect);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Called after super.onLayout has placed the children, with the same bounds and changed
        // flag this view received.
        delegate.layoutGlow(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Called after super.onMeasure, so the helper can read this view's measured width and
        // height and not only the raw specs.
        delegate.measureGlow(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Registers the callback for the linear scale animator; the spring-style ScaleAnimator has its
     * own setter below.
     */
    public void setAnimLinearUpdateListener(LinearScaleAnimator.UpdateCallback listener) {
        delegate.setTensionListener(listener);
    }

    public void setAnimUpdateListener(ScaleAnimator.UpdateCallback listener) {
        delegate.setScaleListener(listener);
    }

    public void setBlurShape(int shape) {
        delegate.setShape(shape);
    }

    public void setBorderCircleRadius(int roundRadius) {
        delegate.setBorderCircleRadius(roundRadius);
    }

    public void setBorderColor(int borderColor) {
        delegate.setBorderColor(borderColor);
    }

    public void setBorderLayerType(int borderLayerType) {
        delegate.setBorderLayerType(borderLayerType);
    }

    /**
     * Uniform shortcut: setBorderPadding(8) becomes setBorderInsets(8, 8, 8, 8).
     */
    public void setBorderPadding(int borderPadding) {
        setBorderInsets(borderPadding, borderPadding, borderPadding, borderPadding);
    }

    public void setBorderStrokeWidth(int strokeWidth) {
        delegate.setStrokeWidth(strokeWidth);
    }

    public void setEatFocusState(boolean eatFocus) {
        delegate.setFocusLocked(eatFocus);
    }

    public void setFillContentColor(int fillContentColor) {
        delegate.setFillContentColor(fillContentColor);
    }

    public void setFillContentFocusedColor(int fillContentFocusedColor) {
        delegate.setFillContentFocusedColor(fillContentFocusedColor);
    }

    public void setFillContentSelectedColor(int fillContentSelectedColor) {
        delegate.setFillContentSelectedColor(fillContentSelectedColor);
    }

    public void setGlowRadius(int glowRadius) {
        delegate.setGlowRadius(glowRadius);
    }

    public void setGlowTypeParam(GlowType glowTypeParam) {
        delegate.setGlowStyle(glowTypeParam);
    }

    public void setNeedBorder(boolean needBorder) {
        delegate.setNeedBorder(needBorder);
    }

    public void setNeedBorderAnimation(boolean needBorderAnimation) {
        delegate.setNeedBorderAnimation(needBorderAnimation);
    }

    public void setNeedChildViewSize(boolean needChildViewSize) {
        delegate.setNeedChildViewSize(needChildViewSize);
    }

    public void setNeedFillContent(boolean needFillContent) {
        delegate.setNeedFillContent(needFillContent);
    }

    public void setNeedFocus(boolean needFocus) {
        delegate.setNeedFocus(needFocus);
    }

    public void setNeedGlowAnim(boolean needGlowAnim) {
        delegate.setNeedGlowAnim(needGlowAnim);
    }

    public void setNeedShimmerView(boolean needShimmer) {
        delegate.setNeedShimmer(needShimmer);
    }

    public void setScaleAnimStartValue(float startValue) {
        delegate.setScaleAnimStartValue(startValue);
    }

    public void setScaleAnimerDelay(int scaleAnimerDelay) {
        delegate.setFocusDelay(scaleAnimerDelay);
    }

    /**
     * Sets the scale reached on focus; getScaleEndValue returns this same helper value.
     */
    public void setScaleValue(float scaleEndValue) {
        delegate.setScaleAnimEndValue(scaleEndValue);
    }

    public void setShimmerOnce(boolean mShimmerOnce) {
        delegate.setNeedOnceShimmer(mShimmerOnce);
    }

}
