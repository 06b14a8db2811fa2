/*
 * A FrameLayout with the same glow-on-focus behaviour, kept in one per-instance FocusGlowHelper.
 * Constructors feed the XML attributes to that helper. Lifecycle overrides call the superclass and
 * the helper in a fixed order: super first for attach, detach, measure and layout, and the helper
 * first for focus. Every public setter and getter is a pass-through to the helper, so a value set
 * here is only as lasting as the helper's own handling of it.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsadex.ff.component.animer.glow.view.animation.LinearScaleAnimator;
import com.ralsadex.ff.component.animer.glow.view.animation.ScaleAnimator;

@SuppressWarnings("all")
public class GlowFrameLayout extends FrameLayout {

    /**
     * Initialized after the FrameLayout super constructor returns and before initAttributes runs,
     * so it is ready when the constructor body uses it.
     */
    private FocusGlowHelper delegate = new FocusGlowHelper(this);

    /**
     * Both shorter constructors fall through to the three-argument one, passing null attrs and
     * then a defStyleAttr of 0.
     */
    public GlowFrameLayout(Context context) {
        this(context, null);
    }

    public GlowFrameLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are applied once here; later changes must go through the setters below.
        delegate.initAttributes(attrs, defStyleAttr);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // False lets alpha changes on this container skip an offscreen layer, as the framework
        // allows for views that report no overlapping rendering.
        return false;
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
        // The superclass attaches first, so the helper runs against a view that is already in a
        // window.
        delegate.attachToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach order matches attach: the superclass first, then the helper's animer.
        delegate.detachAnimer();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Forwarded before super.onFocusChanged, which notifies any OnFocusChangeListener, so the
        // glow reacts first.
        delegate.handleFocusChange(gainFocus, direction, previouslyFocusedRect);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout has already positioned the children when the helper gets the new bounds.
        delegate.layoutGlow(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is set by super.onMeasure before the helper reads it.
        delegate.measureGlow(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAnimLinearUpdateListener(LinearScaleAnimator.UpdateCallback listener) {
        delegate.setTensionListener(listener);
    }

    /**
     * Takes the ScaleAnimator callback; the LinearScaleAnimator callback is set separately above.
     */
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

    public void setBorderPadding(int borderPadding) {
        // Expands one value to all four sides, e.g. 6 gives setBorderInsets(6, 6, 6, 6).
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

    public void setScaleValue(float scaleEndValue) {
        delegate.setScaleAnimEndValue(scaleEndValue);
    }

    public void setShimmerOnce(boolean mShimmerOnce) {
        delegate.setNeedOnceShimmer(mShimmerOnce);
    }

}
