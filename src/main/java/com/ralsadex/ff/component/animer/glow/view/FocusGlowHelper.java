/*
 * Drives focus feedback for a host ViewGroup by adding decoration children to it: a border, a
 * fill-content view drawn behind the other children, and a shimmer layer. It also runs a scale
 * animation on either the host or the fill content. The host forwards its lifecycle here:
 * initAttributes loads a preset style and XML overrides, attachToWindow adds the fill content,
 * builds the animators and computes glowPadding, measureGlow pads the host once, and layoutGlow
 * positions the decorations. Focus changes go through handleFocusChange or applyFocus into
 * animateFocus. animateFocus posts delayed runnables on the host, and those runnables re-check the
 * focused flag before acting. The animator used depends on ScaleFlags.enabled first and then on
 * whether the API level is O or higher.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.ff.component.animer.R;
import com.ralsadex.ff.component.animer.glow.view.animation.ScaleFlags;
import com.ralsadex.ff.component.animer.glow.view.animation.BezierInterpolator;
import com.ralsadex.ff.component.animer.glow.view.animation.GlowLog;
import com.ralsadex.ff.component.animer.glow.view.animation.LinearScaleAnimator;
import com.ralsadex.ff.component.animer.glow.view.animation.ScaleAnimator;
import com.ralsadex.ff.component.animer.glow.view.border.Border;
import com.ralsadex.ff.component.animer.glow.view.border.BorderOval;
import com.ralsadex.ff.component.animer.glow.view.border.BorderRect;
import com.ralsadex.ff.component.animer.glow.view.border.BorderRoundRect;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentOvalView;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentRectView;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentRoundRectView;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentView;
import com.ralsadex.ff.component.animer.shimmer.FocusShimmerLayer;

class FocusGlowHelper {
    private static final String TAG = "h";
    /**
     * When true, layoutGlow fits the decorations around the largest non-decoration child instead
     * of the whole host; the XML default is true.
     */
    private boolean needChildViewSize;

    /**
     * Set by the first applyFocus call, which is the only place that creates the border outside of
     * deployFocusState and replays the stored layout bounds.
     */
    private boolean blurMaskInitialized = false;
    /**
     * Last requested focus state; the posted runnables read it when they fire, so work scheduled
     * before focus was lost does nothing.
     */
    private boolean focused;
    /**
     * When true, the host is padded by glowPadding and the decorations are inset by it; when
     * false, attachToWindow turns off clipping on the parent so the glow and scale can draw beyond
     * the host.
     */
    private boolean needClipChildren;

    private boolean needBorder;
    private boolean needFillContent;

    private boolean needGlowAnim;

    private boolean needShimmer;
    /**
     * Limits the shimmer to one run per focus gain; shimmerRunning is cleared when focus is lost,
     * which allows the next gain to shimmer again.
     */
    private boolean needOnceShimmer;
    private boolean needFocus;

    private boolean needBorderAnimation;
    /**
     * Only read here, to choose fillContentSelectedColor over fillContentColor whenever the host
     * is not focused.
     */
    private boolean selected;

    private BezierInterpolator interpolator;
    /**
     * the blurMaskView restore radius of round shape
     */
    private int borderCircleRadius;

    private int borderColor;
    private int borderPaddingRight;
    private int borderPaddingLeft;
    private int borderPaddingBottom;
    private int borderPaddingTop;
    private int strokeWidth;


    /**
     * In the Animator paths start and end are the from/to scale values; on the API O spring path
     * they are passed to setDamping and setStiffness instead.
     */
    private float scaleAnimEndValue;
    private float scaleAnimStartValue;


    private Border border;

    private int fillContentFocusedColor;
    private int fillContentSelectedColor;
    private int fillContentColor;


    /**
     * Whether the host has already been measured.
     */
    private boolean measured = false;

    /**
     * Spring tension and friction of the focus scale animation.
     */
    private float animerTension;
    private float animerFriction;
    private FillContentView fillContent;
    private FocusShimmerLayer shimmerLayer;
    /**
     * The radius of glow area when the itemView gets focused.
     */
    private int glowRadius;
    /**
     * Type 1 scales the fill content rather than the host; the other values select a preset in
     * applyGlowType, and the XML default of 3 falls to Round_Border.
     */
    private int glowType;
    private int glowColor;
    /**
     * The padding around the children: the glow radius plus the border
     * stroke when a border is drawn.
     */
    private int glowPadding;
    /**
     * Stays null until initAnimer runs (from attachToWindow or setGlowStyle) and becomes null
     * again after detachAnimer; applyFocus defers and retries while it is null.
     */
    private ScaleAnimator scaleAnimUtil;
    private LinearScaleAnimator tensionAnimUtil;
    private ScaleAnimator.UpdateCallback scaleListener;
    private LinearScaleAnimator.UpdateCallback tensionListener;

    private int shape;

    /**
     * The origin left of children views.
     */
    private int layoutLeft;
    /**
     * The origin top of children views.
     */
    private int layoutTop;
    /**
     * The origin right of children views.
     */
    private int layoutRight;
    /**
     * The origin bottom of children views.
     */
    private int layoutBottom;

    /**
     * Index of the largest content child found by layoutGlow; it starts at -1 and keeps its last
     * value when no child beats a zero size.
     */
    private int childIndex = -1;

    /**
     * Posted by applyFocus while the animators are missing; each run calls applyFocus again with
     * the latest focused value, so it keeps re-posting until initAnimer has run.
     */
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            reapplyFocus();
        }
    };

    // Delay before the focus scale animation starts.
    private int focusDelay = 60;
    /**
     * Posted 400 ms after a focus gain; it creates the shimmer layer lazily on first use, then
     * starts the shimmer and the border animation.
     */
    private Runnable shimmerRunnable = new Runnable() {
        @Override
        public void run() {
            // Sometimes view can get focused quickly.
            // So we add a focused check for it.
            if (focused) {
                if (shimmerLayer == null) addShimmerLayer();
                if (shimmerLayer != null) {
                    // With once-only shimmer, a second run during the same focus returns here,
                    // which also skips the border animation and the 6000 ms repost.
                    if (needOnceShimmer && shimmerRunning) {
                        return;
                    }
                    shimmerRunning = true;
                    shimmerLayer.startShimmer();
                }

                // The border animation repeats only when the shimmer itself repeats, that is, when
                // needShimmer is set and needOnceShimmer is not.
                if (border != null)
                    border.startBorderAnimation(needShimmer && !needOnceShimmer);

                // Re-posting every 6000 ms keeps a repeating shimmer going while focused;
                // animateFocus removes the pending run on the next focus change, and any run after
                // focus loss exits at the focused check.
                if (needShimmer)
                    host.postDelayed(this, 6000);
            }
        }
    };
    // Set while the shimmer is running so a once-only shimmer does not run twice.
    private boolean shimmerRunning = false;

    /**
     * Layer type passed to the border while it glows; setBorderLayerType accepts only the range
     * from LAYER_TYPE_NONE to LAYER_TYPE_HARDWARE.
     */
    private int borderLayerType = View.LAYER_TYPE_HARDWARE;

    private ViewGroup host;

    public FocusGlowHelper(ViewGroup host) {
        this.host = host;
    }

    private void reapplyFocus() {
        applyFocus(focused);
    }

    /**
     * Posted after focusDelay ms; startGlowAnimation checks focused again, so a focus lost within
     * the delay cancels the scale-up.
     */
    private Runnable glowRunnable = () -> startGlowAnimation();

    private void startGlowAnimation() {
        if (focused) {
            animateGlowIn();
            if (border != null)
                border.updateLayerType(true, borderLayerType);
        }
    }

    /**
     * Lays out the border, the fill content and the shimmer layer within the
     * given bounds.
     */
    private void layoutChildren(int left, int top, int right, int bottom) {
        // Zero or negative bounds, as before the first real layout, are ignored and the stored
        // bounds stay as they were.
        if (right <= 0 || bottom <= 0)
            return;
        // The stored bounds, which applyFocus replays on first focus, are updated only when right
        // or bottom change; a move of left or top alone with the same right and bottom is not
        // recorded.
        if (right != layoutRight || bottom != layoutBottom) {
            layoutLeft = left;
            layoutTop = top;
            layoutRight = right;
            layoutBottom = bottom;
        }
        GlowLog.debug(TAG, "setChildrenLayout, left" + left + ", top: " + top + ", r: " + right + ", b: " + bottom
                + ", mRight:"
                + layoutRight + ", layout: " + toString());
        {
            if (border != null) {
                GlowLog.debug(TAG, "width: " + border.getWidth() + ", left: " + left + ", right: " + right
                        + ", mBorder: " + border.toString());
                // After attachToWindow with an unchanged glowRadius, offset equals strokeWidth + 2
                // when a border is needed and 0 otherwise. For example, a stroke of 4 gives offset
                // 6, so content bounds of (10,10,110,60) lay the border out at (4,4,116,66).
                int offset = glowPadding - glowRadius;
                /**
                 * offset is the room taken by the border stroke.
                 */
                border.layout(left - offset, top - offset, right + offset, bottom + offset);
            }
            if (fillContent != null) {
                fillContent.layout(left, top, right, bottom);
            }

            if (shimmerLayer != null) {
                GlowLog.debug(TAG, "mFocusShimmerLayer.layout, width" + (right - left) + ", mShimmer: "
                        + shimmerLayer.toString());
                if (focused) shimmerLayer.ignoreNextLayout();
                shimmerLayer.layout(left, top, right, bottom);
            }
        }
    }

    private GlowType glowStyle;

    /**
     * Init Glow parameters from glowstyle.
     */
    private void applyStyle(GlowType glowStyle) {
        // Overwrites every listed field, including values set earlier through setters; it does not
        // rebuild views or animators, which callers such as setGlowStyle do afterwards.
        this.glowStyle = glowStyle;
        glowRadius = glowStyle.mGlowRadius;
        glowColor = glowStyle.mGlowColor;
        shape = glowStyle.mShape;

        borderCircleRadius = glowStyle.mBorderCircleRadius;
        needBorder = glowStyle.mNeedBorder;
        borderColor = glowStyle.mBorderColor;
        strokeWidth = glowStyle.mStrokeWidth;
        needShimmer = glowStyle.mNeedShimmer;
        needFillContent = glowStyle.mNeedFillContent;
        fillContentFocusedColor = glowStyle.mFillContentFocusedColor;
        fillContentColor = glowStyle.mFillContentColor;
        fillContentSelectedColor = glowStyle.mFillContentSelectedColor;

        scaleAnimStartValue = glowStyle.mScaleAnimStartValue;
        scaleAnimEndValue = glowStyle.mScaleAnimEndValue;
        animerTension = glowStyle.mAnimerTension;
        animerFriction = glowStyle.mAnimerFriction;
        interpolator = glowStyle.mInterpolator;
    }

// ================ Deploy status =====================

    private void deployFocusState(boolean focused) {
        // Used instead of applyFocus while focus is locked. It updates only the border flag and
        // the fill colour; on a gain it returns without setting focused or starting animations,
        // and on a loss it clears focused and runs the reverse animation.
        GlowLog.debug(TAG, "deployFocusState : onFocusChanged, gainFocus: focused: " + focused + ",mFocused: "
                + this.focused + ",id: " + toString());

        if (focused && border == null && needBorder) addBorder();
        if (focused && fillContent == null && needFillContent) addFillContent();

        if (border != null)
            border.setIsDrawBorderFlag(focused);
        if (fillContent != null)
            fillContent.setColor(focused ? fillContentFocusedColor : (selected ? fillContentSelectedColor : fillContentColor));

        if (focused) return;

        this.focused = false;
        animateFocus(false);
    }

    private void animateFocus(boolean focused) {
        // Clearing all three pending runnables first means a rapid focus toggle cannot let a stale
        // delayed glow, shimmer or retry run after the newer state.
        host.removeCallbacks(shimmerRunnable);
        host.removeCallbacks(glowRunnable);
        host.removeCallbacks(focusRunnable);

        if (focused) {
            // The shimmer runnable also starts the border animation, so it is posted when either
            // feature is wanted.
            if (needShimmer || needBorder) {
                host.postDelayed(shimmerRunnable, 400);
            }

            host.postDelayed(glowRunnable, focusDelay);

        } else {
            shimmerRunning = false;
            if (shimmerLayer != null) {
                shimmerLayer.stopShimmer();
            }
            if (border != null)
                border.updateLayerType(false, borderLayerType);

            // Type 1 scales the fill content instead of the host, so the fill content is scaled
            // back for it.
            if (glowType != 1 || fillContent != null) {
                // The guard above ensures fillContent is non-null when type 1 reads its scale;
                // other types read the host scale so the reverse animation starts from wherever
                // the forward one stopped.
                float currentScale = glowType == 1 ? fillContent.getScaleX() : host.getScaleX();
                // Three reverse paths exist: a linear scale back to 1 when ScaleFlags is on, a
                // spring restart with a new target on API O and above, and an Animator scale back
                // to 1 on older versions.
                if (ScaleFlags.enabled) {
                    tensionAnimUtil.scaleBackward(currentScale, 1.f);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    scaleAnimUtil.startAnimer();
                    scaleAnimUtil.setSpringTargetScale(650, 50);
                    scaleAnimUtil.setStiffness(1);
                } else {
                    scaleAnimUtil.scaleBackward(currentScale, 1.f);
                }
            }
            // The non-focused colour is restored right away, while the scale animation may still
            // be running.
            if (fillContent != null)
                fillContent.setColor(selected ? fillContentSelectedColor : fillContentColor);
        }
    }

    /**
     * Type 1 needs a fill content; without one, neither its colour nor any scale changes. Other
     * types scale the host from its current scale, so an interrupted scale-back continues
     * smoothly.
     */
    private void animateGlowIn() {
        if (ScaleFlags.enabled) {
            if (glowType == 1) {
                if (fillContent != null) {
                    fillContent.setColor(fillContentFocusedColor);
                    tensionAnimUtil.scaleForward(scaleAnimStartValue, scaleAnimEndValue);
                }
            } else {
                tensionAnimUtil.scaleForward(host.getScaleX(), scaleAnimEndValue);
                if (fillContent != null)
                    fillContent.setColor(fillContentFocusedColor);
            }
        } else {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= Build.VERSION_CODES.O) {
                if (glowType == 1) {
                    if (fillContent != null) {
                        fillContent.setColor(fillContentFocusedColor);
                        // On the spring path, the start and end scale values are fed in as damping
                        // and stiffness rather than as from/to values.
                        scaleAnimUtil.setDamping(scaleAnimStartValue);
                        scaleAnimUtil.setStiffness(scaleAnimEndValue);
                    }
                } else {
                    scaleAnimUtil.startAnimer();
                    scaleAnimUtil.setSpringTargetScale(animerTension, animerFriction);
                    scaleAnimUtil.setDamping(scaleAnimStartValue);
                    scaleAnimUtil.setStiffness(scaleAnimEndValue);

                    if (fillContent != null)
                        fillContent.setColor(fillContentFocusedColor);
                }
            } else {
                if (glowType == 1) {
                    if (fillContent != null) {
                        fillContent.setColor(fillContentFocusedColor);
                        scaleAnimUtil.scaleForward(scaleAnimStartValue, scaleAnimEndValue);
                    }
                } else {
                    scaleAnimUtil.scaleForward(host.getScaleX(), scaleAnimEndValue);

                    if (fillContent != null)
                        fillContent.setColor(fillContentFocusedColor);
                }
            }

        }

    }

    /**
     * Stops and replaces the previous animators, binds fresh ones to their target (the fill
     * content for type 1, the host otherwise) and re-attaches listeners set earlier. Until this
     * runs, applyFocus keeps retrying.
     */
    private void initAnimer() {
        if (scaleAnimUtil != null) {
            // startAnimer stops a running spring; cancelAll ends the Animator-based scales.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) scaleAnimUtil.startAnimer();
            scaleAnimUtil.cancelAll();
        }
        if (tensionAnimUtil != null) tensionAnimUtil.cancel();
        scaleAnimUtil = new ScaleAnimator();
        tensionAnimUtil = new LinearScaleAnimator();

        // For type 1 the animators are bound to the fill content; if it does not exist yet,
        // animateFillContent returns and the animators stay unbound until initAnimer runs again.
        if (glowType == 1) {
            animateFillContent();
        } else {

            if (ScaleFlags.enabled) {
                // The linear path lasts 100 ms here, while the older-API Animator path below lasts
                // 400 ms.
                tensionAnimUtil.animateScale(host, scaleAnimStartValue, scaleAnimEndValue, interpolator, 100, null);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    scaleAnimUtil.startSpringScale(host, animerTension, animerFriction, null);
                } else
                    scaleAnimUtil.animateScale(host, scaleAnimStartValue, scaleAnimEndValue, interpolator, 400, null);
            }
        }
        // Listeners can only be attached once the animators are bound above.
        if (scaleListener != null) scaleAnimUtil.setUpdateListener(scaleListener);
        if (tensionListener != null) tensionAnimUtil.setUpdateListener(tensionListener);
    }

    /**
     * Replaces any existing border. Shape 2 gives a rounded rectangle, 1 an oval, and anything
     * else a plain rectangle. A zero-sized LayoutParams is used because layoutChildren positions
     * the border directly, and adding it last places it above the content children.
     */
    private void addBorder() {
        if (border != null) {
            host.removeView(border);
            border = null;
        }

        if (needBorder) {
            switch (shape) {
                case 2:
                    border = new BorderRoundRect(host.getContext());
                    break;
                case 1:
                    border = new BorderOval(host.getContext());
                    break;
                default:
                    border = new BorderRect(host.getContext());
                    break;
            }

            border.setBorderRadius(borderCircleRadius);
            border.setBorderColor(borderColor);
            border.setNeedBorderAnimation(needBorderAnimation);

            border.setBorderWidth(strokeWidth);
            border.setInsets(borderPaddingLeft, borderPaddingTop, borderPaddingRight, borderPaddingBottom);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 0);
            host.addView(border, params);
        }
    }

    /**
     * Inserting at index 0 draws the fill content behind every other child. With needFillContent
     * false, this only removes an existing fill content, and the shape mapping matches addBorder.
     */
    private void addFillContent() {
        if (fillContent != null) {
            host.removeView(fillContent);
            fillContent = null;
        }

        if (needFillContent) {
            switch (shape) {
                case 1:
                    fillContent = new FillContentOvalView(host.getContext());
                    break;
                case 2:
                    fillContent = new FillContentRoundRectView(host.getContext());
                    break;
                default:
                    fillContent = new FillContentRectView(host.getContext());
                    break;
            }
            fillContent.setBorderCircleRadius(borderCircleRadius);
            fillContent.setColor(fillContentColor);
            host.addView(fillContent, 0);
        }
    }

    /**
     * Replaces any existing shimmer layer; with needShimmer false the call just removes it, and
     * shimmerRunnable then skips starting it.
     */
    private void addShimmerLayer() {
        if (shimmerLayer != null) {
            host.removeView(shimmerLayer);
            shimmerLayer = null;
        }

        if (needShimmer) {
            shimmerLayer = new FocusShimmerLayer(host.getContext());
            shimmerLayer.setBorderRadius(borderCircleRadius);
            shimmerLayer.setShimmerShape(shape);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 0);
            host.addView(shimmerLayer, params);
        }
    }

    /**
     * Same three animator choices as for the host, but targeting the fill content, each with an
     * empty completion callback.
     */
    private void animateFillContent() {
        if (fillContent == null) return;
        if (ScaleFlags.enabled)
            tensionAnimUtil.animateScale(fillContent, scaleAnimStartValue,
                    scaleAnimEndValue, interpolator, 100, () -> {
                    });
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scaleAnimUtil.startSpringScale(fillContent, animerTension, animerFriction, () -> {
            });
        } else {
            scaleAnimUtil.animateScale(fillContent, scaleAnimStartValue,
                    scaleAnimEndValue, interpolator, 400, () -> {
                    });
        }
    }

    /**
     * Types 0, 1, 2, 4, 5 and 6 map to named presets; 3 and every other value use Round_Border.
     */
    private void applyGlowType() {
        switch (glowType) {
            case 1: {
                applyStyle(GlowType.Tab);
                break;
            }
            case 0: {
                applyStyle(GlowType.Button);
                break;
            }
            case 2: {
                applyStyle(GlowType.Icon);
                break;
            }
            case 4: {
                applyStyle(GlowType.Setting_Icon);
                break;
            }
            case 6: {
                applyStyle(GlowType.Poster);
                break;
            }
            case 5: {
                applyStyle(GlowType.List_Item);
                break;
            }
            default: {
                applyStyle(GlowType.Round_Border);
                break;
            }
        }
    }

    /**
     * Order matters: the fill content is added before initAnimer, because type 1 binds its
     * animator to that view. glowPadding is computed last, for example a radius of 10 with a
     * border of stroke 3 gives 10 + 3 + 2 = 15.
     */
    void attachToWindow() {
        GlowLog.debug(TAG, "onAttachedToWindow: ");
        if (!needClipChildren) {
            ViewGroup parent = (ViewGroup) host.getParent();
            if (parent != null) {
                parent.setClipChildren(false);
            }
        }
        addFillContent();

        initAnimer();

        if (needFocus) {
            host.setFocusable(true);
            host.setFocusableInTouchMode(true);
        }

        // Calculate the glowPadding.
        glowPadding = glowRadius;
        if (needBorder) {
            glowPadding += strokeWidth + 2;
        }
    }

    /**
     * After this runs, applyFocus finds no animator and defers through focusRunnable until
     * initAnimer is called again.
     */
    void detachAnimer() {
        if (scaleAnimUtil != null) {
            scaleAnimUtil.cancelAll();
            scaleAnimUtil = null;
        }
        if (tensionAnimUtil != null) {
            tensionAnimUtil.cancel();
            tensionAnimUtil = null;
        }
        host.removeCallbacks(shimmerRunnable);
        host.removeCallbacks(glowRunnable);
        host.removeCallbacks(focusRunnable);
    }

    /**
     * The direction and rect arguments are not used; the choice depends only on the lock flag.
     */
    void handleFocusChange(boolean focused, int direction, Rect rect) {
        // While focus is locked only the visual state is updated.
        if (!isFocusLocked()) {
            applyFocus(focused);
        } else {
            deployFocusState(focused);
        }
    }

    void layoutGlow(boolean changed, int left, int top, int right, int bottom) {

        GlowLog.debug(TAG, "view: " + host + "onLayout--l: " + left + ", t: " + top + ", r: " +
                right + ", b: " + bottom);

        // The largest child is the one with the biggest width plus height, skipping decoration
        // views. For example, children of 100x50 (sum 150) and 80x80 (sum 160) pick the second
        // one.
        if (needChildViewSize) {
            int childCount = host.getChildCount();
            int maxWidth = 0, maxHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View childAt = host.getChildAt(i);
                if (childAt instanceof Border || childAt instanceof FocusShimmerLayer ||
                        childAt instanceof FillContentView)
                    continue;
                if (maxWidth + maxHeight < childAt.getMeasuredHeight() + childAt.getMeasuredWidth()) {
                    maxWidth = childAt.getMeasuredWidth();
                    maxHeight = childAt.getMeasuredHeight();
                    childIndex = i;
                }
            }

            // The child's own left, top, right and bottom are already in host coordinates, so the
            // decorations wrap exactly around that child.
            if (childCount > childIndex && childIndex > -1) {
                View childAt = host.getChildAt(childIndex);
                layoutChildren(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
                return;
            }
        }
        // With clipping, the decorations are inset by glowPadding; for a 200x100 host with padding
        // 15 they span (15,15,185,85).
        if (needClipChildren) {
            layoutChildren(glowPadding + 0, glowPadding + 0, right - left - glowPadding, bottom - top - glowPadding);
        } else {
            layoutChildren(0, 0, right - left, bottom - top);
        }
    }

    /**
     * Runs its padding logic only once, because the measured flag is never reset here. It relies
     * on glowPadding having been computed in attachToWindow. Only axes that are not EXACTLY get
     * padding, so a wrap_content host grows to make room for the glow.
     */
    void measureGlow(int widthMeasureSpec, int heightMeasureSpec) {
        GlowLog.debug(TAG, "onMeasure--widthMeasureSpec: " + widthMeasureSpec
                + ", heightMeasureSpec: " + heightMeasureSpec);

        if (measured) return;
        if (needClipChildren) {

            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int hMode = View.MeasureSpec.getMode(heightMeasureSpec);

            GlowLog.debug(TAG, "widthMode: " + widthMode + ", heightMode: " + hMode);

            if (widthMode != View.MeasureSpec.EXACTLY || hMode != View.MeasureSpec.EXACTLY) {
                int horizontal = (widthMode == View.MeasureSpec.EXACTLY) ? 0 : glowPadding;
                int vertical = (hMode == View.MeasureSpec.EXACTLY) ? 0 : glowPadding;
                host.setPadding(horizontal, vertical, horizontal, vertical);
            }
        }
        measured = true;
    }

    /**
     * The listener is stored so that initAnimer can attach it again to each new animator it
     * creates.
     */
    public void setTensionListener(LinearScaleAnimator.UpdateCallback animUpdateListener) {
        tensionListener = animUpdateListener;
        if (tensionAnimUtil != null)
            tensionAnimUtil.setUpdateListener(animUpdateListener);
    }

    public void setScaleListener(ScaleAnimator.UpdateCallback animUpdateListener) {
        scaleListener = animUpdateListener;
        if (scaleAnimUtil != null)
            scaleAnimUtil.setUpdateListener(animUpdateListener);
    }

    /**
     * Set Shape flag to decide how to draw the drawable fill_content.
     */
    public void setShape(int shape) {
        // Only the fill content is rebuilt for the new shape; an existing border or shimmer layer
        // keeps its shape until it is recreated.
        if (this.shape != shape) {
            this.shape = shape;
            addFillContent();
        }
    }

    /**
     * Set the corner radius of the border.
     */
    public void setBorderCircleRadius(int radius) {
        // Negative radii are ignored; the fill content and shimmer layer receive the radius only
        // when they are next created.
        if (radius != borderCircleRadius && radius >= 0) {
            borderCircleRadius = radius;
            if (border != null)
                border.setBorderRadius(radius);
        }
    }

    public void setBorderColor(int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            if (border != null) {
                border.setBorderColor(borderColor);
                border.setNeedBorderAnimation(needBorderAnimation);
            }
        }
    }

    public void setBorderLayerType(int layerType) {
        if (layerType >= View.LAYER_TYPE_NONE && layerType <= View.LAYER_TYPE_HARDWARE) {
            Log.i("Border", "setBorderLayerType: " + layerType);
            this.borderLayerType = layerType;
        }
    }

    /**
     * Every call recreates the shimmer layer, stopping the old one first, and gives it the same
     * padding as the border insets.
     */
    public void setBorderPadding(int left, int top, int right, int bottom) {
        borderPaddingLeft = left;
        borderPaddingTop = top;
        borderPaddingRight = right;
        borderPaddingBottom = bottom;

        if (border != null) {
            border.setInsets(left, top, right, bottom);
        }

        if (shimmerLayer != null) {
            shimmerLayer.stopShimmer();
        }

        addShimmerLayer();
        if (shimmerLayer != null) {
            shimmerLayer.setPadding(left, top, right, bottom);
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            if (border != null)
                border.setBorderWidth(strokeWidth);
        }
    }

    public void setFocusLocked(boolean focusLocked) {
        this.focusLocked = focusLocked;
    }

    /**
     * Set color inscribed in center of view.
     */
    public void setFillContentColor(int color) {
        // The new colour shows at once only when the host is neither focused nor selected;
        // otherwise it is stored and used on the next change of state.
        fillContentColor = color;
        if (fillContent != null) {
            if (!host.isFocused() && !selected)
                fillContent.setColor(fillContentColor);
        }
    }

    /**
     * Set color inscribed in center of view of focused state.
     */
    public void setFillContentFocusedColor(int fillContentFocusedColor) {
        this.fillContentFocusedColor = fillContentFocusedColor;
        if (fillContent != null) {
            if (host.isFocused())
                fillContent.setColor(this.fillContentFocusedColor);
        }
    }

    /**
     * Set color inscribed in center of view of selected state.
     */
    public void setFillContentSelectedColor(int fillContentSelectedColor) {
        this.fillContentSelectedColor = fillContentSelectedColor;
        if (fillContent != null) {
            if (!host.isFocused() && selected)
                fillContent.setColor(this.fillContentSelectedColor);
        }
    }

    /**
     * Set the glow radius.
     */
    public void setGlowRadius(int radius) {
        // glowPadding is derived from this radius in attachToWindow, so a change here affects
        // padding and layout offsets only after that method runs again.
        if (radius != glowRadius && radius >= 0) {
            glowRadius = radius;
        }
    }

    public void setGlowStyle(GlowType glowStyle) {
        // Compares by reference, so setting the same preset again does nothing. A different preset
        // reapplies the style, rebuilds the fill content and replaces the animators.
        if (this.glowStyle == null || this.glowStyle != glowStyle) {
            applyStyle(glowStyle);
            addFillContent();
            initAnimer();
        }
    }

    /**
     * Decide if a border is drawn around the children.
     */
    public void setNeedBorder(boolean b) {
        // Affects only a border created later by addBorder; an existing border stays attached.
        if (needBorder != b) {
            needBorder = b;
        }
    }

    public void setNeedBorderAnimation(boolean needBorderAnimation) {
        this.needBorderAnimation = needBorderAnimation;
        if (border != null) {
            border.setNeedBorderAnimation(needBorderAnimation);
        }
    }

    public void setNeedChildViewSize(boolean needChildViewSize) {
        this.needChildViewSize = needChildViewSize;
    }

    /**
     * Decide if we use solid color to fill central position of the view.
     */
    public void setNeedFillContent(boolean b) {
        if (needFillContent != b) {
            needFillContent = b;
            addFillContent();
        }
    }

    /**
     * Decide if the host view is focusable.
     */
    public void setNeedFocus(boolean b) {
        needFocus = b;

        host.setFocusable(needFocus);
        host.setFocusableInTouchMode(needFocus);
    }

    public void setNeedGlowAnim(boolean b) {
        if (needGlowAnim != b) {
            needGlowAnim = b;
        }
    }

    /**
     * Decide if we need to shimmer the border of highlight_box
     */
    public void setNeedShimmer(boolean b) {
        // Read when focus is gained, to decide whether to post shimmerRunnable, and by that
        // runnable to decide whether to repeat.
        if (needShimmer != b) {
            needShimmer = b;
        }
    }

    public void setScaleAnimStartValue(float scaleAnimStartValue) {
        this.scaleAnimStartValue = scaleAnimStartValue;
    }

    /**
     * @param focusDelay must >= 0, 设置为0即取消延时
     */
    public void setFocusDelay(int focusDelay) {
        // Negative delays are ignored; 0 posts the glow runnable with no delay.
        if (focusDelay >= 0) {
            this.focusDelay = focusDelay;
        }
    }

    public void setScaleAnimEndValue(float scaleAnimEndValue) {
        this.scaleAnimEndValue = scaleAnimEndValue;
    }

    /**
     * Returns false and schedules a retry when the animators do not exist yet; otherwise it starts
     * the focus or unfocus animation and returns true.
     */
    public boolean applyFocus(boolean focused) {
        GlowLog.debug(TAG, "focusChange: " + focused + " mInitBlurMaskViewFlag: "
                + blurMaskInitialized + "  view: " + host);

        this.focused = focused;

        // One-time setup: the border is created and the stored bounds are replayed, because the
        // border may not have existed during the last layout.
        if (!blurMaskInitialized) {
            if (border == null) addBorder();
            blurMaskInitialized = true;

            // Equal left and right, as in the initial zero state, means no bounds have been
            // recorded yet, so the replay is skipped.
            if (layoutLeft != layoutRight) {
                layoutChildren(layoutLeft, layoutTop, layoutRight, layoutBottom);
            }
        }

        if (scaleAnimUtil == null) {
            GlowLog.warn(TAG, "mAnimerUtil hasn't initialed!");
            host.post(focusRunnable);
            return false;
        }

        animateFocus(focused);
        return true;
    }

    public void setNeedOnceShimmer(boolean needOnceShimmer) {
        this.needOnceShimmer = needOnceShimmer;
    }

    public int getBorderCircleRadius() {
        return borderCircleRadius;
    }

    public GlowType getGlowStyle() {
        return glowStyle;
    }

    public float getScaleAnimEndValue() {
        return scaleAnimEndValue;
    }

    /**
     * The preset for glow_type is applied first, and each attribute then uses the preset value as
     * its default. For example, glow_type 2 with glow_radius set keeps the Icon preset except for
     * that radius; flags missing from the presets get fixed defaults.
     */
    void initAttributes(AttributeSet attrs, int defStyle) {
        GlowLog.debug(TAG, "init, attributeSet: " + attrs + ", def: " + defStyle);
        host.setClipToPadding(false);
        // Retrieve custom attributes.
        TypedArray a = host.getContext().obtainStyledAttributes(attrs,
                R.styleable.AllCellsGlowLayout, defStyle, 0);
        if (a != null) {
            glowType = a.getInt(R.styleable.AllCellsGlowLayout_glow_type, 3);
            GlowLog.debug(TAG, "mGlowType: " + glowType);
            applyGlowType();
            glowRadius = a.getDimensionPixelSize(R.styleable.AllCellsGlowLayout_glow_radius, glowRadius);
            strokeWidth = a.getDimensionPixelSize(R.styleable.AllCellsGlowLayout_border_stroke_width, strokeWidth);
            glowColor = a.getColor(R.styleable.AllCellsGlowLayout_glow_color, glowColor);
            shape = a.getInt(R.styleable.AllCellsGlowLayout_blur_shape, shape);
            needBorder = a.getBoolean(R.styleable.AllCellsGlowLayout_need_border, needBorder);
            borderColor = a.getColor(R.styleable.AllCellsGlowLayout_border_color, borderColor);
            borderCircleRadius = a.getDimensionPixelSize(R.styleable.AllCellsGlowLayout_border_circle_radius,
                    borderCircleRadius);
            needFillContent = a.getBoolean(R.styleable.AllCellsGlowLayout_need_fill_content,
                    needFillContent);
            fillContentColor = a.getColor(R.styleable.AllCellsGlowLayout_fill_content_color, fillContentColor);
            fillContentFocusedColor = a.getColor(R.styleable.AllCellsGlowLayout_fill_content_focused_color,
                    fillContentFocusedColor);
            fillContentSelectedColor = a.getColor(R.styleable.AllCellsGlowLayout_fill_content_selected_color,
                    fillContentSelectedColor);
            needShimmer = a.getBoolean(R.styleable.AllCellsGlowLayout_need_shimmer, needShimmer);
            scaleAnimStartValue = a.getFloat(R.styleable.AllCellsGlowLayout_scale_anim_start_value,
                    scaleAnimStartValue);
            scaleAnimEndValue = a.getFloat(R.styleable.AllCellsGlowLayout_scale_anim_end_value, scaleAnimEndValue);
            needFocus = a.getBoolean(R.styleable.AllCellsGlowLayout_need_focus, true);
            needGlowAnim = a.getBoolean(R.styleable.AllCellsGlowLayout_need_glow_anim, true);
            needClipChildren = a.getBoolean(R.styleable.AllCellsGlowLayout_need_clip_children, false);
            needChildViewSize = a.getBoolean(R.styleable.AllCellsGlowLayout_need_child_view_size, true);
            needOnceShimmer = a.getBoolean(R.styleable.AllCellsGlowLayout_need_once_shimmer, false);
            // Border animation defaults to true only when the resolved border colour matches one
            // of the two values tested by isUnsetColor.
            needBorderAnimation = a.getBoolean(R.styleable.AllCellsGlowLayout_need_border_animation, isUnsetColor(borderColor));

            a.recycle();
        }
    }

    private boolean isUnsetColor(int color) {
        return color == 0xFFFFFF || color == Color.WHITE;
    }

    /**
     * When true, handleFocusChange routes focus changes through deployFocusState rather than
     * applyFocus.
     */
    private boolean focusLocked = false;

    public boolean isFocusLocked() {
        return focusLocked;
    }

}
