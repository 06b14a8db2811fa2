package com.ralsadex.uicompat.mask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.util.FocusScaleUtil;

/**
 * Puts a control inside a glow "mask" (an {@link AllCellsGlowLayout} taking the control's place
 * in its parent) and drives the mask's focus state and scale. Without a mask the control itself
 * is scaled.
 */
public class FocusGlowHelper {

    /**
     * Creates the mask for the view. The view is moved into it on the next frame, because this
     * is called while the view is being attached and its parent must not change during that pass.
     */
    public static AllCellsGlowLayout createGlowLayout(Context context, final View view, boolean focused, float scale) {
        final AllCellsGlowLayout layout = new AllCellsGlowLayout(context);
        layout.setScaleValue(scale);
        // The control keeps its own focus; the mask only draws around it.
        layout.setNeedFocus(false);
        layout.updateFocusState(focused);
        view.post(new Runnable() {
            @Override
            public void run() {
                wrap(layout, view);
            }
        });
        return layout;
    }

    public static AllCellsGlowLayout create(Context context, View view, boolean focused, float scale) {
        return createGlowLayout(context, view, focused, scale);
    }

    private static void wrap(AllCellsGlowLayout layout, View view) {
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup) || parent == layout) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        boolean hadFocus = view.isFocused();
        int index = group.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        group.removeViewAt(index);
        layout.setVisibility(view.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
        group.addView(layout, index, params);
        // The view keeps its own fixed or wrapped size inside the mask; a weighted (0) or
        // match-parent size fills the mask, which takes the view's place and params.
        layout.addView(view, new ViewGroup.LayoutParams(childSize(params.width), childSize(params.height)));
        if (hadFocus) {
            view.requestFocus();
        }
    }

    private static int childSize(int size) {
        return size == 0 || size == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : size;
    }

    /**
     * Applies a focus change: with a mask and the glow wanted, the mask scales to focusScale and
     * shows its focused look; otherwise the view itself scales to focusScale when focused and to
     * normalScale when not.
     */
    public static void applyFocus(AllCellsGlowLayout layout, View view, boolean needGlow, boolean focused,
                                  float focusScale, float normalScale) {
        if (layout != null && needGlow) {
            layout.setScaleAnimStartValue(normalScale);
            layout.setScaleValue(focusScale);
            layout.updateFocusState(focused);
            return;
        }
        float target = focused ? focusScale : normalScale;
        if (view.getScaleX() != target || view.getScaleY() != target) {
            FocusScaleUtil.scaleView(view, target);
        }
    }

    public static void applyFocusState(AllCellsGlowLayout layout, View view, boolean needGlow, boolean focused,
                                       float focusScale, int normalScale) {
        applyFocus(layout, view, needGlow, focused, focusScale, normalScale);
    }
}
