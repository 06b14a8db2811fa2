/*
 * Turns a RecyclerView into a focusable list driven by D-pad, keyboard and mouse wheel. It keeps
 * its own selected adapter position instead of letting child views take focus. onKeyDown moves
 * selectedPosition across the rows and columns of a LinearLayoutManager or GridLayoutManager, then
 * dispatchSelection goes through updateSelectRect to computeSelectRect. computeSelectRect works
 * out the item's rectangle in the parent's coordinates, slides a separate frame view there,
 * scrolls the list through RecyclerView's internal flinger and fades shade views at both ends. At
 * an edge, focus leaves through a nextFocus attribute or FocusFinder; failing that, the list
 * bounces. Retries post every 10 ms until the item is laid out, and the ItemDrawListener receives
 * each computed rect.
 */
package com.ralsadex.messagebox.view.recycler;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.messagebox.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TclRecyclerView extends RecyclerView {
    /**
     * Supplies the verticalSpacing or horizontalSpacing that computeSelectRect adds to the item
     * size to get one row step; a null decoration counts as 0.
     */
    private SpacingItemDecoration spacingDecoration;
    /**
     * Kept together with dataObserver so that setAdapter can unregister the observer from the
     * previous adapter before registering on the new one.
     */
    private Adapter observedAdapter = null;
    private AdapterDataObserver dataObserver = null;
    /**
     * Adapter position of the selection, starting at 0. onKeyDown and setSelectedAdapterPosition
     * change it, and the setter does no range check.
     */
    private int selectedPosition = 0;
    /**
     * Frame drawn in the list's parent rather than as a child. Its translationX/Y are set to rects
     * computed in the parent's coordinate space.
     */
    private View selectedRectView = null;
    /**
     * Milliseconds used for the frame slide, list scroll, shade fades and bounce, and also as the
     * throttle window in updateSelectRect.
     */
    private int selectedFlyTime = 200;
    private Interpolator selectedFlyInterpolator = new DecelerateInterpolator();
    private boolean rollWithElastic = false;
    private ItemDrawListener onItemSelectedListener = null;
    private ItemClickListener onItemClickListener = null;
    /**
     * Optional override: its width and height size the frame, and its left and top shift the
     * frame's target position.
     */
    private Rect selectedRectSize = null;
    /**
     * Set on gaining focus so that the next flyRectTo jumps to the target and fades in instead of
     * sliding from the old place.
     */
    private boolean firstFocus = false;
    /**
     * True while the frame's slide AnimatorSet runs; bounceEdge does nothing during that time.
     */
    private boolean animating = false;
    private long lastSelectTime = 0;
    /**
     * Together with lastSelectTime this throttles repeated requests for the same position.
     * onFocusChanged resets it to -1 on focus loss so the first request after refocus is never
     * skipped.
     */
    private long lastSelectPosition = -1;
    /**
     * Lets onFocusChanged hold off the first selection until about one second after attach.
     */
    private long attachedTime = 0;
    /**
     * Minimum gap in milliseconds between handled key presses.
     */
    private int pressGapTime = 200;
    /**
     * Static, so every instance shares it: a navigation key handled by one list swallows key
     * presses on any other list for pressGapTime.
     */
    private static long lastKeyDownTime = 0;
    /**
     * Last rect from computeSelectRect, in parent coordinates. moveFocusTo needs it to build its
     * search rectangle and returns false while it is null.
     */
    private Rect selectedFlyRect = null;
    private View topShadeView = null;
    private View bottomShadeView = null;
    /**
     * Becomes true once showShadeViews has attached both shade views; until then each
     * computeSelectRect call tries again.
     */
    private boolean shadeVisible = false;
    /**
     * Shade length as a fraction of one row step; with a 120 px step, 0.5 gives 60 px shades.
     */
    private float shadeScale = .5f;
    /**
     * Retry target for dispatchSelection. Every post is preceded by removeCallbacks, so at most
     * one retry is ever pending.
     */
    private Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchSelection();
        }
    };

    public TclRecyclerView(Context context) {
        this(context, null);
    }

    public TclRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TclRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list itself takes focus; updateFocusability later blocks descendants so that arrow
        // keys reach onKeyDown here.
        setFocusable(true);
    }

    /**
     * Single entry point used by key handling, the position setter and the focus-gain runnable.
     */
    private void updateSelection() {
        dispatchSelection();
    }

    /**
     * @param direction 4个方向的其中之一
     * @Description 向指定方向移动焦点
     */
    private boolean moveFocusTo(int direction) {
        // The search rectangle is selectedFlyRect shifted by the top-left of the list's global
        // visible rect, so the search starts from where the frame sits.
        Rect parentOldRect = new Rect();
        this.getGlobalVisibleRect(parentOldRect);
        if (selectedFlyRect == null) {
            return false;
        }
        Rect newRect;
        newRect = new Rect();
        newRect.top = parentOldRect.top + selectedFlyRect.top;
        newRect.bottom = parentOldRect.top + selectedFlyRect.bottom;
        newRect.left = parentOldRect.left + selectedFlyRect.left;
        newRect.right = parentOldRect.left + selectedFlyRect.right;
        View newFocusView;
        // A nextFocus attribute on this view takes priority; the geometric search below runs only
        // when none is set.
        newFocusView = findUserSetNextFocus(this, this.getRootView(), direction);
        if (newFocusView == null) {
            // On the exit side, the rect's edge is moved to the list's own visible edge, corrected
            // by any translation left from a bounce. FocusFinder then searches from the list
            // boundary instead of from inside the selected item.
            switch (direction) {
                case FOCUS_LEFT:
                    newRect.left = parentOldRect.left - Math.round(this.getTranslationX());
                    break;
                case FOCUS_UP:
                    newRect.top = parentOldRect.top - Math.round(this.getTranslationY());
                    break;
                case FOCUS_RIGHT:
                    newRect.right = parentOldRect.right - Math.round(this.getTranslationX());
                    break;
                case FOCUS_DOWN:
                    newRect.bottom = parentOldRect.bottom - Math.round(this.getTranslationY());
                    break;
                default:
                    break;
            }
            FocusFinder focusFinder = FocusFinder.getInstance();
            if (focusFinder != null) {
                // Searches the whole window from the root, which is cast to ViewGroup.
                newFocusView = focusFinder.findNextFocusFromRect((ViewGroup) this.getRootView(), newRect, direction);
            }
        }
        if (newFocusView != null) {
            // Passing the rect lets the target pick the child nearest to the old selection.
            newFocusView.requestFocus(direction, newRect);
            if (newFocusView instanceof TextView) {
                Logger.info("newFocusView.requestFocus(View.FOCUS_UP, rect):" + ((TextView) newFocusView).getText());
            }
            return true;
        } else {
            Logger.info("newFocusView==null   false");
            return false;
        }
    }
    /* 采用java反射 来调用android.view.View的findUserSetNextFocus(View root, int direction)的方法，
     * 目的是找到为该view指定的nextFocus的view
     * 例如：
     *  <TextView rv:overdraw="false" android:nextFocusDown="@+id/menu_one"/>
     * 指定了textview的下面的下一个焦点是@+id/ menu_one
     * */

    private static View findUserSetNextFocus(View v, View root, int direction) {
        // Calls View's hidden findUserSetNextFocus through reflection. Any exception is printed
        // and yields null, which sends moveFocusTo on to FocusFinder.
        View view = null;
        try {
            Method method = Class.forName("android.view.View").getDeclaredMethod("findUserSetNextFocus", View.class, int.class);
            method.setAccessible(true);
            view = (View) method.invoke(v, root, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * A null rect, or a missing holder for a selectedPosition below the item count, reschedules
     * this every 10 ms until the item is laid out. A negative position only reports that drawing
     * has finished.
     */
    private void dispatchSelection() {
        int position = getSelectedAdapterPosition();
        if (position >= 0) {
            // A null rect comes back both when updateSelectRect throttles a repeat of the same
            // position and when no holder is laid out; either way a retry runs 10 ms later.
            Rect flyRect = updateSelectRect(null, position);
            if (flyRect == null) {
                removeCallbacks(selectRunnable);
                postDelayed(selectRunnable, 10);
                return;
            }
            if (onItemSelectedListener != null) {
                ViewHolder viewHolder1;
                // Uses the field selectedPosition, which is the same value as position read above.
                viewHolder1 = findViewHolderForAdapterPosition(selectedPosition);
                if (viewHolder1 != null) {
                    removeCallbacks(selectRunnable);
                    onItemSelectedListener.onItemDraw(this, viewHolder1, position, getAdapter().getItemId(position), flyRect);
                } else {
                    // Without a laid-out holder, the listener still gets the rect, but with a null
                    // holder and id 0.
                    onItemSelectedListener.onItemDraw(this, null, position, 0, flyRect);
                    removeCallbacks(selectRunnable);
                    // Positions at or beyond the item count stop the retry loop, so an
                    // out-of-range selection does not poll forever.
                    if (position < getAdapter().getItemCount()) {
                        postDelayed(selectRunnable, 10);
                    }
                }
            }
        } else {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onDrawFinished(this);
            }
        }
    }

    /**
     * Animates alpha to 0 over the fly time. The view is set VISIBLE so the fade can be seen.
     */
    private void fadeOut(View view) {
        if (view != null) {
            view.animate().alpha(0f).setDuration(selectedFlyTime).start();
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Attaches both shade views to the list's parent using FrameLayout params. Each shade is
     * length long along the scroll axis and spans the full cross axis, with gravity at the start
     * and end edges.
     */
    private void showShadeViews(int length) {
        if (!(topShadeView != null && bottomShadeView != null)) {
            Logger.info(" ! (mTopShadeView!=null && mBottomShadeView!=null)");
            return;
        }
        int orientation = ((LinearLayoutManager) getLayoutManager()).getOrientation();
        FrameLayout.LayoutParams topLayoutParams = null;
        FrameLayout.LayoutParams bottomlayoutParams = null;
        // A shade held by some other parent is detached first, so it can be re-added next to this
        // list.
        if (topShadeView.getParent() != null && topShadeView.getParent() != this.getParent()) {
            ((ViewGroup) topShadeView.getParent()).removeView(topShadeView);
        }
        // Layout params are built only when the shade is freshly added; a shade already in the
        // right parent keeps its params.
        if (topShadeView.getParent() == null) {
            if (orientation == OrientationHelper.VERTICAL) {
                topLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, length, Gravity.TOP);
            } else {
                topLayoutParams = new FrameLayout.LayoutParams(length, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT);
            }

            topShadeView.setLayoutParams(topLayoutParams);
            ((ViewGroup) getParent()).addView(topShadeView);
        }
        // Stays hidden until computeSelectRect fades it in.
        topShadeView.setVisibility(View.INVISIBLE);
        if (bottomShadeView.getParent() != null && bottomShadeView.getParent() != this.getParent()) {
            ((ViewGroup) bottomShadeView.getParent()).removeView(bottomShadeView);
        }
        if (bottomShadeView.getParent() == null) {
            if (orientation == OrientationHelper.VERTICAL) {
                bottomlayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, length, Gravity.BOTTOM);
            } else {
                bottomlayoutParams = new FrameLayout.LayoutParams(length, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
            }
            bottomShadeView.setLayoutParams(bottomlayoutParams);
            ((ViewGroup) getParent()).addView(bottomShadeView);
        }
        bottomShadeView.setVisibility(View.INVISIBLE);
        shadeVisible = true;
    }

    /**
     * Models the content as uniform rows whose step is item size plus spacing. Distances from the
     * selected row's centre to the content start and end decide the case: all rows fit; centre the
     * row; pin to the start; or pin the last row to the end. Returns the item rect in parent
     * coordinates and, as side effects, flies the frame and scrolls the list.
     */
    private Rect computeSelectRect(View view, int startOffset) {
        if (getAdapter() == null) {
            return null;
        }
        int itemCount = getAdapter().getItemCount();
        int nrColumns = 1;
        if (getLayoutManager() instanceof GridLayoutManager) {
            nrColumns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
        }
        int orientation = ((LinearLayoutManager) getLayoutManager()).getOrientation();
        int positionCurrent = startOffset;
        // Without a usable view, the reference item becomes the first visible position plus the
        // selected column. With 4 columns, first visible 8 and selection 14, it is 8 + 14 % 4 =
        // 10. It serves only for size and current offset.
        if (view == null || view.getWidth() == 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            if (linearLayoutManager != null) {
                positionCurrent = linearLayoutManager.findFirstVisibleItemPosition() + selectedPosition % nrColumns;
            }
            ViewHolder viewHolder = findViewHolderForAdapterPosition(positionCurrent);
            if (viewHolder == null) {
                return null;
            } else {
                view = viewHolder.itemView;
            }
            if (view == null) {
                return null;
            }
        }
        // setRight/setBottom size the frame's bounds directly, from selectedRectSize when given,
        // else from the reference item.
        if (selectedRectView != null) {
            if (selectedRectSize != null) {
                selectedRectView.setRight(selectedRectSize.width());
                selectedRectView.setBottom(selectedRectSize.height());
            } else {
                selectedRectView.setRight(view.getWidth());
                selectedRectView.setBottom(view.getHeight());
            }
            // The frame is shown only while the list holds focus.
            if (TclRecyclerView.this.isFocused()) {
                selectedRectView.setVisibility(View.VISIBLE);
            }
        }
        int viewPaddingMarginStartAndEnd;
        int scrollSize;
        int listSize;
        if (orientation == LinearLayoutManager.VERTICAL) {
            viewPaddingMarginStartAndEnd = getTclSpacingItemDecoration() == null ? 0 : getTclSpacingItemDecoration().verticalSpacing;
            scrollSize = view.getHeight() + viewPaddingMarginStartAndEnd;
            listSize = getHeight();
        } else {
            viewPaddingMarginStartAndEnd = getTclSpacingItemDecoration() == null ? 0 : getTclSpacingItemDecoration().horizontalSpacing;
            scrollSize = view.getWidth() + viewPaddingMarginStartAndEnd;
            listSize = getWidth();
        }
        // The shades are set up only once, sized from the first row step seen.
        if (!shadeVisible) {
            showShadeViews((int) (scrollSize * shadeScale));
        }
        // Example: 4 columns, 14 items, selection 9 and step 100 give selectedRow 2 and lastRow 3.
        // That makes disCenterToStart 250 and disCenterToEnd 150.
        int selectedRow = startOffset / nrColumns;
        int lastRow = (itemCount - 1) / nrColumns;
        float disCenterToStart = (selectedRow + .5f) * scrollSize;
        float disCenterToEnd = (lastRow - selectedRow + .5f) * scrollSize;
        Rect selRect;
        // The sum equals (lastRow + 1) * scrollSize, the whole content length. In the example, 4
        // rows at 100 fit a 500 px list, so the frame goes to the row's own offset minus the
        // current scroll.
        if (disCenterToStart + disCenterToEnd <= listSize) {//基本上一次显示完成，不需要过度滚动
            if (orientation == LinearLayoutManager.VERTICAL) {
                float y = scrollSize * selectedRow + getY() - getScrollY();
                float x = getX() + view.getX();
                flyRectTo(x, y, selectedFlyTime, selectedFlyInterpolator);
                selRect = new Rect((int) x, (int) y, (int) x + view.getWidth(), (int) y + view.getHeight());
            } else {
                float y = getY() + view.getY();
                float x = scrollSize * selectedRow + getX() - getScrollX();
                flyRectTo(x, y, selectedFlyTime, selectedFlyInterpolator);
                selRect = new Rect((int) x, (int) y, (int) x + view.getWidth(), (int) y + view.getHeight());
            }
            // With all content visible, neither end needs a shade.
            fadeOut(topShadeView);
            fadeOut(bottomShadeView);
        } else {//必须要过度滚动
            int listCenter = listSize / 2;
            // Both halves of the content reach past the list's middle, so the selected row is
            // centred.
            if (disCenterToStart > listCenter && disCenterToEnd > listCenter) {
                // Example: listSize 500 and step 100 give listCenter 250 and spacingStartScroll
                // 200, i.e. 2 rows above and remainder 0. The frame lands at 200 px, spanning 200
                // to 300, centred in 500.
                int spacingStartScroll = listCenter - scrollSize / 2;
                float firstShowPosition = (selectedRow - spacingStartScroll / scrollSize) * nrColumns;
                float startRemainder = spacingStartScroll % scrollSize;
                if (orientation == LinearLayoutManager.VERTICAL) {
                    float y = (float) scrollSize * (selectedRow - firstShowPosition / nrColumns) + startRemainder + getY() - getScrollY();
                    float x = getX() + view.getX();
                    flyRectTo(x, y, selectedFlyTime, selectedFlyInterpolator);
                    selRect = new Rect((int) x, (int) y, (int) x + view.getWidth(), (int) y + view.getHeight());
                    // The scroll distance is the current item position minus the target. The
                    // current position is the reference view's offset plus the rows between the
                    // reference row and the selected row; a positive value moves the content
                    // toward the start.
                    smoothScrollWithElastic(this, 0, (int) -(y - (getY() + view.getY() + scrollSize * (selectedRow - positionCurrent / nrColumns))), selectedFlyTime, selectedFlyInterpolator);
                } else {
                    float y = getY() + view.getY();
                    float x = (float) scrollSize * (selectedRow - firstShowPosition / nrColumns) + startRemainder + getX() - getScrollX();
                    flyRectTo(x, y, selectedFlyTime, selectedFlyInterpolator);
                    selRect = new Rect((int) x, (int) y, (int) x + view.getWidth(), (int) y + view.getHeight());
                    smoothScrollWithElastic(this, (int) -(x - (getX() + view.getX() + scrollSize * (selectedRow - positionCurrent / nrColumns))), 0, selectedFlyTime, selectedFlyInterpolator);
                }
                // Content extends past both ends, so both shades fade in.
                fadeIn(topShadeView);
                fadeIn(bottomShadeView);
            } else if (disCenterToStart < listCenter) {//开始显示不完整
                if (orientation == LinearLayoutManager.VERTICAL) {
                    float y = scrollSize * selectedRow + getY() - getScrollY();
                    float x = getX() + view.getX();
                    flyRectTo(x, y, selectedFlyTime, selectedFlyInterpolator);
                    selRect = new Rect((int) x, (int) y, (int) x + view.getWidth(), (int) y + view.getHeight());
                    smoothScrollWithElastic(this, 0, (int) -(y - (getY() + view.getY() + scrollSize * (selectedRow - positionCurrent / nrColumns))), selectedFlyTime, selectedFlyInterpolator);
                } else {
                    float x = scrollSize * selectedRow + getX() - getScrollX();
                    float y = getY() + view.getY();
                    flyRectTo(x, y, selectedFlyTime, selectedFlyInterpolator);
                    selRect = new Rect((int) x, (int) y, (int) x + view.getWidth(), (int) y + view.getHeight());
                    smoothScrollWithElastic(this, (int) -(x - (getX() + view.getX() + scrollSize * (selectedRow - positionCurrent / nrColumns))), 0, selectedFlyTime, selectedFlyInterpolator);
                }
                fadeOut(topShadeView);
                fadeIn(bottomShadeView);
            } else if (disCenterToEnd < listCenter) {//结束显示不完整
                // The last row is pinned flush with the end. Example: listSize 550, step 100, no
                // spacing, lastRow 9, selection row 8. 550 / 100 = 5, so row 5 is the first shown,
                // with a remainder of 50. The frame goes to 100 * 3 + 50 = 350, and the last row
                // ends at 550.
                float firstShowPosition = (lastRow - (listSize / scrollSize - 1)) * nrColumns;
                float startRemainder = listSize % scrollSize + viewPaddingMarginStartAndEnd;
                if (orientation == LinearLayoutManager.VERTICAL) {
                    float y = (float) scrollSize * (selectedRow - firstShowPosition / nrColumns) + startRemainder + getY() - getScrollY();
                    float x = getX() + view.getX();
                    flyRectTo(x, y, selectedFlyTime, selectedFlyInterpolator);
                    selRect = new Rect((int) x, (int) y, (int) x + view.getWidth(), (int) y + view.getHeight());
                    smoothScrollWithElastic(this, 0, (int) -(y - (getY() + view.getY() + scrollSize * (selectedRow - positionCurrent / nrColumns))), selectedFlyTime, selectedFlyInterpolator);
                } else {
                    float x = (float) scrollSize * (selectedRow - firstShowPosition / nrColumns) + startRemainder + getX() - getScrollX();
                    float y = getY() + view.getY();
                    flyRectTo(x, y, selectedFlyTime, selectedFlyInterpolator);
                    selRect = new Rect((int) x, (int) y, (int) x + view.getWidth(), (int) y + view.getHeight());
                    smoothScrollWithElastic(this, (int) -(x - (getX() + view.getX() + scrollSize * (selectedRow - positionCurrent / nrColumns))), 0, selectedFlyTime, selectedFlyInterpolator);
                }
                fadeIn(topShadeView);
                fadeOut(bottomShadeView);
            } else {
                // Reached only when one centre distance equals listCenter exactly and the other is
                // not smaller, e.g. selectedRow 2 with step 100 in a 500 px list. The null result
                // makes dispatchSelection retry.
                selRect = null;
            }
        }
        return selRect;
    }

    /**
     * 更新选择框的位置。
     *
     * @param view        could be null
     * @param startOffset selected adapter position
     * @return the selected rect, or null
     */
    private Rect updateSelectRect(View view, int startOffset) {
        // A repeat of the same position within selectedFlyTime - 20 ms (180 ms by default) is
        // skipped and returns null, so the caller reposts until the window expires.
        if (lastSelectPosition == startOffset
                && System.currentTimeMillis() - lastSelectTime < selectedFlyTime - 20) {
            return null;
        }
        // While a previous fly is still within its window, or the list is translated by a bounce,
        // flyRunnable is scheduled to recompute once the animation has settled.
        if (System.currentTimeMillis() - lastSelectTime < selectedFlyTime
                || Math.abs(getTranslationX() - 0) > .001f
                || Math.abs(getTranslationY() - 0) > .001f) {
            removeCallbacks(flyRunnable);
            postDelayed(flyRunnable, selectedFlyTime + 10);
        }
        // The timestamp is taken before computing, so a call made while computing falls into the
        // throttle window.
        lastSelectTime = System.currentTimeMillis();
        lastSelectPosition = startOffset;
        //算法入口
        selectedFlyRect = computeSelectRect(view, startOffset);
        return computeSelectRect(view, startOffset);
    }

    /**
     * Recomputes for the current selection with no view, so the reference item is found from the
     * first visible position.
     */
    Runnable flyRunnable = new Runnable() {

        @Override
        public void run() {
            updateSelectRect(null, selectedPosition);
        }
    };

    /**
     * Shakes the list: its translation animates from the current value to a third of the first
     * visible item's size and back to 0. For example, a 300 px wide item gives a 100 px push, with
     * the sign from the direction arguments.
     */
    private void bounceEdge(RecyclerView rv, int horiDirection, int vertDirection, int selectedFlyTime, Interpolator selectedFlyInterpolator) {
        if (animating) {
            return;
        }
        // The first visible holder gives the size; with none laid out there is no bounce.
        ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
        if (viewHolder == null) {
            return;
        }
        ObjectAnimator objectAnimator = null;
        if (horiDirection != 0) {
            int width = viewHolder.itemView.getWidth();
            objectAnimator = ObjectAnimator.ofFloat(rv, "translationX", rv.getTranslationX(),
                    (float) horiDirection * width / 3, .0f);
        }

        if (vertDirection != 0) {
            int height = viewHolder.itemView.getHeight();
            objectAnimator = ObjectAnimator.ofFloat(rv, "translationY", rv.getTranslationY(),
                    (float) vertDirection * height / 3, .0f);
        }
        if (objectAnimator != null) {
            objectAnimator.setInterpolator(selectedFlyInterpolator);
            objectAnimator.setDuration(selectedFlyTime);
            objectAnimator.start();
        }
    }

    private void flyRectTo(float x, float y, int duration, Interpolator interpolator) {
        // The frame stays put when it is missing, when the list is unfocused, or while the list
        // carries a positive translation from a bounce.
        if (selectedRectView == null || !isFocused() || getTranslationX() - .0f > .001f || getTranslationY() - .0f > .001f) {
            Logger.info("selectRectFlyTo(),mSelectedRectView==null||!TclRecyclerView.this.isFocused()||");
            return;
        }
        // selectedRectSize's left and top act as an offset of the frame from the item rect.
        if (selectedRectSize != null) {
            x += selectedRectSize.left;
            y += selectedRectSize.top;
        }
        // The first fly after gaining focus jumps straight to the target and fades alpha from 0 to
        // 1.
        if (firstFocus) {
            selectedRectView.setTranslationX(x);
            selectedRectView.setTranslationY(y);
            ObjectAnimator flyAni = ObjectAnimator.ofFloat(selectedRectView, "alpha", 0, 1);
            flyAni.setInterpolator(interpolator);
            flyAni.setDuration(duration);
            flyAni.start();
            firstFocus = false;
        } else {
            AnimatorSet aniSet = new AnimatorSet();
            aniSet.setInterpolator(interpolator);
            aniSet.setDuration(duration);
            aniSet.playTogether(ObjectAnimator.ofFloat(selectedRectView, "translationX", selectedRectView.getTranslationX(), x),
                    ObjectAnimator.ofFloat(selectedRectView, "translationY", selectedRectView.getTranslationY(), y));
            // The listener is added before start(), so animating is set at the start and cleared
            // at the end or on cancel.
            aniSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            aniSet.start();
        }
    }

    private void updateFocusability() {
        /**
         * Handle empty lists by setting down focusability.
         */
        post(new Runnable() {
            @Override
            public void run() {
                // This runs posted, so getAdapter() is read when it runs and may be null then. A
                // missing or empty list gives up focus so the directional search skips it.
                if (getAdapter() == null || getAdapter().getItemCount() == 0) {
                    setFocusable(false);
                } else {
                    setFocusable(true);
                    // The combined flags include the block-descendants bit, so children never take
                    // focus and the list handles arrow keys itself.
                    setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS | ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }
        });
    }

    public ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public ItemDrawListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    /**
     * Can be outside the adapter's range when set through setSelectedAdapterPosition.
     */
    public int getSelectedAdapterPosition() {
        return selectedPosition;
    }

    public Interpolator getSelectedFlyInterpolator() {
        return selectedFlyInterpolator;
    }

    public int getSelectedFlyTime() {
        return selectedFlyTime;
    }

    public Rect getSelectedRectSize() {
        return selectedRectSize;
    }

    public View getSelectedRectView() {
        return selectedRectView;
    }

    public float getShadeScale() {
        return shadeScale;
    }

    public SpacingItemDecoration getTclSpacingItemDecoration() {
        return spacingDecoration;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read by onFocusChanged to delay the first selection.
        attachedTime = System.currentTimeMillis();
    }

    /**
     * 1，当GridView获取到焦点的时候，此时需要将选择框View显示出来，并且移动到当前选中的item
     * 2，当GridView失去焦点的时候，将选择窗口隐藏
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            if (selectedRectView != null) {
                // The frame is moved into the list's parent so its translation uses the same
                // coordinate space as the rects from computeSelectRect.
                if (selectedRectView.getParent() != null
                        && selectedRectView.getParent() != TclRecyclerView.this.getParent()) {
                    ((ViewGroup) selectedRectView.getParent()).removeView(selectedRectView);
                }
                if (selectedRectView.getParent() == null) {
                    ((ViewGroup) TclRecyclerView.this.getParent()).addView(selectedRectView);
                }
                // The frame stays hidden until the posted selection has placed it.
                selectedRectView.setVisibility(View.INVISIBLE);
            } else {
                Logger.info("mSelectedRectView==null");
            }
            firstFocus = true;
            // The first selection waits until about 1000 ms after attach. Attached 300 ms ago
            // gives a 700 ms wait; a negative result becomes 10 ms, while exactly 0 stays 0.
            long delayTime = 1000 - (System.currentTimeMillis() - attachedTime);
            if (delayTime < 0) {
                delayTime = 10;
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateSelection();
                    if (selectedRectView != null) {
                        selectedRectView.setVisibility(View.VISIBLE);
                    }
                }
            }, delayTime);
        } else {
            if (selectedRectView != null) {
                ObjectAnimator flyAni = ObjectAnimator.ofFloat(selectedRectView, "alpha", 1, 0);
                flyAni.setInterpolator(selectedFlyInterpolator);
                flyAni.setDuration(selectedFlyTime);
                flyAni.start();
                // Resetting the throttle key lets a refocus on the same position compute at once.
                lastSelectPosition = -1;
            }
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onDrawFinished(this);
            }
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        /**
         * 鼠标
         */
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0
                && event.getAction() == MotionEvent.ACTION_SCROLL) {
            // A wheel turned toward the user (negative axis) acts as DPAD_DOWN, any other value as
            // DPAD_UP. Both pass through onKeyDown's key-gap throttle.
            float val = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            if (val < 0) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            } else {
                onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            }
            return true;
        }
        // Events without exactly the primary button go to the default handling. Primary-button
        // events are all consumed, and a press over a child clicks it.
        if (event.getButtonState() != MotionEvent.BUTTON_PRIMARY) {
            return super.onGenericMotionEvent(event);
        }
        View child = findChildViewUnder(event.getX(), event.getY());
        if (child != null && event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
            performItemClick(getChildViewHolder(child), getChildAdapterPosition(child), getChildItemId(child));
        }
        return true;
    }

    /**
     * 遥控器或者键盘
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyGap > 0 excludes a press in the same millisecond. Presses within pressGapTime of the
        // last navigation or confirm key on any instance are swallowed by returning true; other
        // keys are blocked too but do not refresh the time.
        long keyGap = System.currentTimeMillis() - lastKeyDownTime;
        if (keyGap > 0 && keyGap < pressGapTime) {
            Logger.info("onKeyDown(),System.currentTimeMillis()-mLastOnKeyDownTime<mPressGapTime=" + pressGapTime);
            return true;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                lastKeyDownTime = System.currentTimeMillis();
                break;
            default:
                break;
        }

        // Expects an adapter to be set; with no items the key goes to the default handling.
        int itemCount = getAdapter().getItemCount();
        if (itemCount == 0) {
            Logger.debug("如果没有数目，那么不响应按键。");
            return super.onKeyDown(keyCode, event);
        }
        boolean isEventConsumed = false;
        int nrColumns = 1;
        if (getLayoutManager() instanceof GridLayoutManager) {
            nrColumns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
        }
        // The layout manager must be a LinearLayoutManager or subclass, since it is cast here.
        int orientation = ((LinearLayoutManager) getLayoutManager()).getOrientation();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // In a horizontal list, position / nrColumns is the line along the scroll axis.
                // Left steps back one full line: with 3 spans, 7 becomes 4.
                if (orientation == OrientationHelper.HORIZONTAL) {
                    if (selectedPosition / nrColumns <= 0) {
                        isEventConsumed = moveFocusTo(View.FOCUS_LEFT);
                        // No focus target beyond the first line, so the list bounces toward +x to
                        // signal the edge.
                        if (!isEventConsumed) {
                            bounceEdge(this, 1, 0, selectedFlyTime, selectedFlyInterpolator);
                        }
                    } else {
                        selectedPosition -= nrColumns;
                        isEventConsumed = true;
                    }
                } else {
                    // In a vertical list, left moves within the row; column 0 tries to hand focus
                    // out instead.
                    if (selectedPosition % nrColumns <= 0) {
                        isEventConsumed = moveFocusTo(View.FOCUS_LEFT);
                    } else {
                        selectedPosition -= 1;
                        isEventConsumed = true;
                    }
                }
                if (isEventConsumed) {
                    updateSelection();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (orientation == OrientationHelper.VERTICAL) {
                    if (selectedPosition / nrColumns <= 0) {
                        isEventConsumed = moveFocusTo(View.FOCUS_UP);
                        if (!isEventConsumed) {
                            bounceEdge(this, 0, 1, selectedFlyTime, selectedFlyInterpolator);
                        }
                    } else {
                        selectedPosition -= nrColumns;
                        isEventConsumed = true;
                    }
                } else {
                    if (selectedPosition % nrColumns <= 0) {
                        isEventConsumed = moveFocusTo(View.FOCUS_UP);
                    } else {
                        selectedPosition -= 1;
                        isEventConsumed = true;
                    }
                }
                if (isEventConsumed) {
                    updateSelection();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (orientation == OrientationHelper.HORIZONTAL) {
                    // At the last line along the scroll axis focus tries to leave, else the list
                    // bounces toward -x.
                    if (selectedPosition / nrColumns >= (itemCount - 1) / nrColumns) {
                        isEventConsumed = moveFocusTo(View.FOCUS_RIGHT);
                        if (!isEventConsumed) {
                            bounceEdge(this, -1, 0, selectedFlyTime, selectedFlyInterpolator);
                        }
                    } else {
                        // Clamps to the last item. With 3 spans and 11 items, 8 + 3 = 11 is out of
                        // range, so 8 becomes 10.
                        if (selectedPosition + nrColumns < itemCount) {
                            selectedPosition += nrColumns;
                        } else {
                            selectedPosition = itemCount - 1;
                        }
                        isEventConsumed = true;
                    }
                } else {
                    // Right moves across the row in a vertical list; the last column tries to hand
                    // focus out.
                    if (selectedPosition % nrColumns >= nrColumns - 1) {
                        isEventConsumed = moveFocusTo(View.FOCUS_RIGHT);
                    } else {
                        if (selectedPosition + 1 < itemCount) {
                            selectedPosition += 1;
                            isEventConsumed = true;
                        } else if (selectedPosition - nrColumns + 1 > 0) {
                            // At the last item of a short row, the selection moves to the row
                            // above, one column right. With 4 columns and 10 items, 9 becomes 6. A
                            // result of 0 or below consumes nothing and falls to the default
                            // handling.
                            selectedPosition = selectedPosition - nrColumns + 1;
                            isEventConsumed = true;
                        }
                    }
                }
                if (isEventConsumed) {
                    updateSelection();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Mirrors the RIGHT case with the axes swapped: down moves a full line in a
                // vertical list and steps within the line in a horizontal one.
                if (orientation == OrientationHelper.VERTICAL) {
                    if (selectedPosition / nrColumns >= (itemCount - 1) / nrColumns) {
                        isEventConsumed = moveFocusTo(View.FOCUS_DOWN);
                        if (!isEventConsumed) {
                            bounceEdge(this, 0, -1, selectedFlyTime, selectedFlyInterpolator);
                        }
                    } else {
                        if (selectedPosition + nrColumns < itemCount) {
                            selectedPosition += nrColumns;
                        } else {
                            selectedPosition = itemCount - 1;
                        }
                        isEventConsumed = true;
                    }
                } else {
                    if (selectedPosition % nrColumns >= nrColumns - 1) {
                        isEventConsumed = moveFocusTo(View.FOCUS_DOWN);
                    } else {
                        if (selectedPosition + 1 < itemCount) {
                            selectedPosition += 1;
                            isEventConsumed = true;
                        } else if (selectedPosition - nrColumns + 1 > 0) {
                            selectedPosition = selectedPosition - nrColumns + 1;
                            isEventConsumed = true;
                        }
                    }
                }
                if (isEventConsumed) {
                    updateSelection();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Clicks the selected item only when its holder is laid out; otherwise the key
                // goes to the default handling.
                ViewHolder viewHolder = findViewHolderForAdapterPosition(selectedPosition);
                if (viewHolder != null) {
                    View targetCaptureView = viewHolder.itemView;
                    performItemClick(viewHolder, selectedPosition, getChildItemId(targetCaptureView));
                    isEventConsumed = true;
                } else {
                    Logger.error("dispatchKeyEvent(KeyEvent event), viewHolder==null");
                }
                break;
            default:
                break;
        }
        if (isEventConsumed) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int eventCode = ev.getAction();
        // Every ACTION_MOVE is swallowed, so touch drags never scroll the list, while down and up
        // events are still dispatched.
        if (eventCode == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.info("onSizeChanged(int w, int h, int oldw, int oldh),w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh);
    }

    /**
     * The sound and listener run only when a click listener is set, and only then is the result
     * true. The accessibility click event is sent for any non-null holder.
     */
    public boolean performItemClick(ViewHolder viewHolder, int position, long id) {
        boolean handled = false;
        if (onItemClickListener != null) {
            playSoundEffect(SoundEffectConstants.CLICK);
            onItemClickListener.onItemClick(this, viewHolder, position, id);
            handled = true;
        }
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
        }
        return handled;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous adapter so it no longer updates this view's
        // focusability.
        if (observedAdapter != null && dataObserver != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        observedAdapter = null;
        dataObserver = null;
        super.setAdapter(adapter);
        // Runs even for a null adapter, which makes the list non-focusable.
        updateFocusability();
        if (adapter == null) {
            return;
        }
        // Only full onChanged notifications re-run updateFocusability; range notifications use the
        // base observer's methods.
        dataObserver = new AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                updateFocusability();
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
        observedAdapter = adapter;
    }

    public void setIsRollWithElastic(boolean isRollWithElastic) {
        rollWithElastic = isRollWithElastic;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layout).getSpanCount();
            // Grids with 5 or more spans raise the pool limit for view type 0 to spanCount + 1,
            // e.g. 7 for 6 spans.
            if (getRecycledViewPool() != null && spanCount >= 5) {
                getRecycledViewPool().setMaxRecycledViews(0, spanCount + 1);
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemSelectedListener(ItemDrawListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setSelectedAdapterPosition(int adapterPosition) {
        // No range check; the selection is redrawn at once.
        selectedPosition = adapterPosition;
        updateSelection();
    }

    public void setSelectedFlyInterpolator(Interpolator selectedFlyInterpolator) {
        this.selectedFlyInterpolator = selectedFlyInterpolator;
    }

    /**
     * Sets the selectedRectView fly time.
     *
     * @param ms fly time in milliseconds
     */
    public void setSelectedFlyTime(int ms) {
        selectedFlyTime = ms;
    }

    public void setSelectedRectSize(Rect rect) {
        selectedRectSize = rect;
    }

    public void setSelectedRectView(View view) {
        selectedRectView = view;
        // Calls setVisibility on the argument, so a non-null view is required.
        selectedRectView.setVisibility(View.INVISIBLE);
    }

    public void setShadeScale(float shadeScale) {
        this.shadeScale = shadeScale;
    }

    public void setTclSpacingItemDecoration(SpacingItemDecoration spacingDecoration) {
        // Removing the previous decoration first keeps only one spacing decoration attached.
        removeItemDecoration(this.spacingDecoration);
        addItemDecoration(spacingDecoration);
        this.spacingDecoration = spacingDecoration;
    }

    /**
     * Scrolls by the given pixels through RecyclerView's private mViewFlinger, using its
     * smoothScrollBy overload that takes a duration and interpolator. A zero distance returns
     * before anything runs.
     */
    private void smoothScrollWithElastic(RecyclerView rv, int horiScroll, int vertScroll, int selectedFlyTime, Interpolator selectedFlyInterpolator) {
        if (horiScroll == 0 && vertScroll == 0) {
            return;
        }
        try {
            // Any reflection failure is printed and the scroll is skipped, though the elastic
            // animation below still runs.
            Field viewFlingerFiled = RecyclerView.class.getDeclaredField("mViewFlinger");
            viewFlingerFiled.setAccessible(true);
            Object viewFlinger = viewFlingerFiled.get(rv);
            Class viewFlingerClass = viewFlinger.getClass();
            Method smoothScrollByMethod = viewFlingerClass.getDeclaredMethod("smoothScrollBy"
                    , new Class[]{int.class, int.class, int.class, Interpolator.class});
            smoothScrollByMethod.setAccessible(true);
            smoothScrollByMethod.invoke(viewFlinger, horiScroll, vertScroll, selectedFlyTime, selectedFlyInterpolator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rollWithElastic) {
            //动画展开
            int nrColumns = 1;
            if (rv.getLayoutManager() instanceof GridLayoutManager) {
                nrColumns = ((GridLayoutManager) rv.getLayoutManager()).getSpanCount();
            }
            ((LinearLayoutManager) rv.getLayoutManager()).getOrientation();
            // showRow is the row index of the last attached child; a single row produces no
            // elastic effect.
            int nrChilds = rv.getChildCount();
            int showRow = (nrChilds - 1) / nrColumns;
            if (showRow == 0) {
                Logger.info("showRow==0");
                return;
            }
            List<Animator> listAni = new ArrayList<>();
            for (int i = 0; i < nrChilds; i++) {
                View tmp = rv.getChildAt(i);
                int row = i / nrColumns;
                int column = i % nrColumns;
                if (vertScroll != 0) {
                    float offset;
                    // Positive scroll pushes children against it, and rows nearer the start move
                    // more. With showRow 3 and vertScroll 100, row 0 gets -20 and row 3 gets -5.
                    // For -100 the signs flip, and row 3 gets 20 while row 0 gets 5.
                    if (vertScroll > 0) {
                        offset = -(showRow - row + 1f) / (showRow + 1f) * (vertScroll / 5f);  //row越大,动画越小
                    } else if (vertScroll >= 0) {
                        offset = 0f;
                    } else {
                        offset = -(row + 1f) / (showRow + 1f) * (vertScroll / 5f); //row越大,动画越大
                    }
                    // Each child moves from its current translation through the offset and back to
                    // 0.
                    listAni.add(ObjectAnimator.ofFloat(tmp, "translationY", tmp.getTranslationY(), offset, .0f));
                }
                if (horiScroll != 0) {
                    float offset;
                    if (horiScroll > 0) {
                        offset = -(showRow - row + 1f) / (showRow + 1f) * (horiScroll / 5f);  //row越大,动画越小
                    } else if (horiScroll >= 0) {
                        offset = 0f;
                    } else {
                        offset = -(row + 1f) / (showRow + 1f) * (horiScroll / 5f); //row越大,动画越大
                    }
                    listAni.add(ObjectAnimator.ofFloat(tmp, "translationX", tmp.getTranslationX(), offset, .0f));
                }
            }
            // Timing comes from the fields; every shown caller passes those same values as
            // arguments.
            AnimatorSet anis = new AnimatorSet();
            anis.playTogether(listAni);
            anis.setInterpolator(this.selectedFlyInterpolator);
            anis.setDuration(this.selectedFlyTime);

            anis.start();
        }
    }

    /**
     * Animates alpha to 1 over the fly time and makes the view visible.
     */
    private void fadeIn(View view) {
        if (view != null) {
            view.animate().alpha(1f).setDuration(selectedFlyTime).start();
            view.setVisibility(VISIBLE);
        }
    }

}
