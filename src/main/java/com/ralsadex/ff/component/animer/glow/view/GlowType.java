/*
 * Preset bundles of glow, border, fill and focus-scale parameters, one constant per component
 * style, all with the same 17 values in a fixed order. Presets differ mainly in which features
 * they switch on. Only Poster turns on shimmer. Poster, Round_Border and Icon have a border, while
 * List_Item, Setting_Icon and Tab turn on fill content. Scale runs from start to end value: Poster
 * grows from 1.0 to 1.2, List_Item only to 1.04, and Tab from 0.8 to 1.0, so Tab is drawn smaller
 * before focus.
 */
package com.ralsadex.ff.component.animer.glow.view;

import static com.ralsadex.ff.component.animer.glow.view.GlowColors.DEFAULT_COLOR;
import static com.ralsadex.ff.component.animer.glow.view.GlowColors.HIGHLIGHT_COLOR;
import static com.ralsadex.ff.component.animer.glow.view.GlowColors.STRONG_COLOR;
import static com.ralsadex.ff.component.animer.glow.view.GlowColors.SUBTLE_COLOR;

import com.ralsadex.ff.component.animer.glow.view.animation.BezierInterpolator;

/**
 * 不同组件风格对应的相关参数。
 */
public enum GlowType {
    // 海报风格
    Poster(
            2,           // 泛光的形状
            32,          // 泛光的大小
            HIGHLIGHT_COLOR, // 泛光的颜色
            true,        // 支持流动的光晕流动效果
            true,        // 支持外边框
            6,           // 外边框内圆角大小
            4,           // 外边框线条大小
            DEFAULT_COLOR,   // 外边框颜色
            false,       // 支持填充内容
            0, 0, 0,     // 填充内容颜色(正常、获焦、选中)
            1.0f,        // 缩放初始值
            1.2f,        // 缩放的最终值
            300.f,       // 动画拉伸参数
            20.f,        // 动画阻尼参数
            new BezierInterpolator(0.11f, 1.6f, 0.55f, 1f)), // 动画差值器
    // 卡片风格
    List_Item(
            2,
            24,
            HIGHLIGHT_COLOR,
            false,
            false,
            6,
            0,
            0,
            true,
            0, STRONG_COLOR, SUBTLE_COLOR,
            1.0f,
            1.04f,
            350.f,
            15.f,
            new BezierInterpolator(0.11f, 1.8f, 0.55f, 1f)),
    // 设置图标风格
    Setting_Icon(
            1,
            24,
            HIGHLIGHT_COLOR,
            false,
            false,
            0,
            0,
            0,
            true,
            0, STRONG_COLOR, SUBTLE_COLOR,
            1.0f,
            1.16f,
            350.f,
            17.f,
            new BezierInterpolator(0.11f, 1.8f, 0.55f, 1f)),
    // 圆角风格
    Round_Border(
            2,
            24,
            HIGHLIGHT_COLOR,
            false,
            true,
            6,
            4,
            DEFAULT_COLOR,
            false,
            0, 0, 0,
            1.0f,
            1.08f,
            400.f,
            20.f,
            new BezierInterpolator(0.11f, 1.6f, 0.55f, 1f)),
    // 图标风格
    Icon(
            1,
            24,
            HIGHLIGHT_COLOR,
            false,
            true,
            0,
            4,
            DEFAULT_COLOR,
            false,
            0, 0, 0,
            1f,
            1.16f,
            400f,
            20f,
            new BezierInterpolator(0.11f, 1.6f, 0.55f, 1f)),
    // 按钮风格
    Button(
            2,
            24,
            HIGHLIGHT_COLOR,
            false,
            false,
            6,
            0,
            0,
            false,
            0, 0, 0,
            1.0f,
            1.08f,
            500f,
            20f,
            new BezierInterpolator(0.11f, 1.8f, 0.55f, 1f)),
    // 设置页Tab风格
    Tab(
            2,
            24,
            HIGHLIGHT_COLOR,
            false,
            false,
            60,
            0,
            0,
            true,
            0, DEFAULT_COLOR, SUBTLE_COLOR,
            0.8f,
            1f,
            300f,
            20f,
            new BezierInterpolator(0.11f, 1.8f, 0.55f, 1f));

    // 光晕形状
    public int mShape;
    // 光晕大小
    public int mGlowRadius;
    // 光晕颜色.
    public int mGlowColor;
    // 是否需要流动的光晕
    public boolean mNeedShimmer;

    // 是否需要内置边框.
    public boolean mNeedBorder;
    // 边框圆角大小.
    public int mBorderCircleRadius;
    // 边框大小.
    public int mStrokeWidth;
    // 边框颜色.
    public int mBorderColor;

    // 是否需要填充内容.
    public boolean mNeedFillContent;
    // 填充内容颜色.
    public int mFillContentColor;
    // 填充内容获焦颜色.
    public int mFillContentFocusedColor;
    // 填充内容选中颜色.
    public int mFillContentSelectedColor;
    // 获焦缩放比例 起始值
    public float mScaleAnimStartValue;
    // 获焦缩放比例 最终值
    public float mScaleAnimEndValue;
    // 动效 刚性.
    public float mAnimerTension;
    // 动效 阻尼.
    public float mAnimerFriction;
    // 动效 插值器.
    public BezierInterpolator mInterpolator;

    /**
     * Stores its arguments one-to-one in the public fields, in the same order as the constant
     * lists above, so adding a parameter means updating every constant's argument list. Colors
     * come from GlowColors when this enum initializes; features that are switched off carry 0
     * values, e.g. borderColor 0 where needBorder is false.
     */
    GlowType(
            int shape,
            int glowRadius,
            int glowColor,
            boolean needShimmer,
            boolean needBorder,
            int borderRadius,
            int strokeWidth,
            int borderColor,
            boolean needFillContent,
            int fillContentColor,
            int fillContentFocusedColor,
            int fillContentSelectedColor,
            float startAnim,
            float endAnim,
            float tension,
            float friction,
            BezierInterpolator interpolator) {
        // The fields are public and non-final, and each enum constant exists once per process, so
        // writing one of them changes that preset for every user.
        mShape = shape;
        mGlowRadius = glowRadius;
        mGlowColor = glowColor;
        mNeedShimmer = needShimmer;
        // Among the presets, mStrokeWidth is 4 only where mNeedBorder is true; in the others it is
        // 0.
        mNeedBorder = needBorder;
        mBorderCircleRadius = borderRadius;
        mStrokeWidth = strokeWidth;
        mBorderColor = borderColor;
        mNeedFillContent = needFillContent;
        // In the fill presets, the normal color is 0 and the focused and selected colors are set,
        // e.g. List_Item uses STRONG_COLOR when focused and SUBTLE_COLOR when selected.
        mFillContentColor = fillContentColor;
        mFillContentFocusedColor = fillContentFocusedColor;
        mFillContentSelectedColor = fillContentSelectedColor;
        // The scale start and end values bound the focus scale; in every preset the end value is
        // at least the start value.
        mScaleAnimStartValue = startAnim;
        mScaleAnimEndValue = endAnim;
        mAnimerTension = tension;
        mAnimerFriction = friction;
        // Each constant creates its own BezierInterpolator, so no two presets share an instance.
        mInterpolator = interpolator;
    }
}
