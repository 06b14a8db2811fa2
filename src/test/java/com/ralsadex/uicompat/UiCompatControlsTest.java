/*
 * Inflates the example controls layout in an activity that is not in touch mode and drives each
 * control with key events, focus changes and main-looper time. setUp initializes UiCompat before
 * creating the activity, so the library's theme attributes are in place when the layout inflates.
 * It then idles 100 ms for the first layout and focus work. idle advances Robolectric's main
 * looper by a given time, which is how the focus animations and the shimmer are run. The list
 * switch's key throttle is the one place that needs real elapsed time. press sends a down and an
 * up event; key sends one event with a repeat count.
 */
package com.ralsadex.uicompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import com.ralsadex.ff.component.animer.shimmer.FocusedShimmerView;
import com.ralsadex.ff.component.animer.shimmer.ShimmerAnimator;
import com.ralsadex.uicompat.util.UiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The controls' rules, on the example screen inflated from XML (element_example_controls). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h1200dp-land-mdpi")
public class UiCompatControlsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Touch mode is off, so requestFocus works on views that are not focusable in touch mode,
        // as with a remote control.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // As MessageApplication does: the library's theme attributes for every activity.
        UiCompat.init(RuntimeEnvironment.getApplication(), 50);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.element_example_controls);
        idle(100);
    }

    private static void idle(long ms) {
        // Runs the main-looper tasks due within ms of simulated time, which drives animations and
        // posted focus work.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void key(View target, int action, int keyCode, int repeat) {
        // downTime and eventTime are both 0; the repeat count is what tells a first press from a
        // held key.
        target.dispatchKeyEvent(new KeyEvent(0, 0, action, keyCode, repeat));
    }

    private static void press(View target, int keyCode) {
        key(target, KeyEvent.ACTION_DOWN, keyCode, 0);
        key(target, KeyEvent.ACTION_UP, keyCode, 0);
    }

    @Test
    public void listSwitchStepsThroughValuesOnDpadWrapsAndThrottlesAHeldKey() throws InterruptedException {
        TCLListSwitch listSwitch = activity.findViewById(R.id.element_example_switch);
        // Three values at positions 0 to 2; the listener receives the new position and its value.
        listSwitch.setSelectList(new ArrayList<>(Arrays.asList("Off", "Low", "High")));
        final List<String> changes = new ArrayList<>();
        listSwitch.setOnChangeValueListener((position, key) -> changes.add(position + ":" + key));
        listSwitch.requestFocus();

        // Right from Off steps to 1 and then 2, a third right wraps to 0, and left from 0 wraps
        // back to 2.
        press(listSwitch, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(listSwitch, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(listSwitch, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(listSwitch, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("[1:Low, 2:High, 0:Off, 2:High]", changes.toString());
        assertEquals("High", listSwitch.getTextContent().getText().toString());

        // The press steps to Off, the first repeat to Low, a repeat within 500 ms of that is
        // dropped, a later one steps to High.
        key(listSwitch, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        key(listSwitch, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 1);
        key(listSwitch, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 2);
        assertEquals(1, listSwitch.getCurrentPosition());
        Thread.sleep(550); // the throttle reads the wall clock
        key(listSwitch, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 3);
        key(listSwitch, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        assertEquals(2, listSwitch.getCurrentPosition());
        assertEquals(0.3f, listSwitch.getRightView().getAlpha(), 0.001f);
        // Up and down keys are not the switch's.
        assertTrue(!listSwitch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
    }

    @Test
    public void editTextErrTipsShowsTheTipsRowBelowTheFieldOnlyWhileInError() {
        TCLEditTextWithErrTips tips = activity.findViewById(R.id.element_example_edit_tips);
        View row = tips.findViewById(R.id.element_layout_id_tips_red);
        assertEquals("Wrong password", tips.getTipsText());
        // INVISIBLE rather than GONE, so the row keeps its space and the layout does not shift
        // when the error shows.
        assertEquals(View.INVISIBLE, row.getVisibility());
        // ElementEditTipsPosition 2 = bottom: the tips row follows the edit field.
        ViewGroup line = (ViewGroup) row.getParent();
        assertTrue(line.indexOfChild(row) > line.indexOfChild(tips.findViewById(R.id.shadow_container_id)));

        tips.setError(true);
        assertEquals(View.VISIBLE, row.getVisibility());
        // An empty tips text is ignored and the text from the layout stays.
        tips.setTipsText("");
        assertEquals("Wrong password", tips.getTipsText());
        tips.setError(false);
        assertEquals(View.INVISIBLE, row.getVisibility());
    }

    private static int background(View v) {
        // Returns the resource id Robolectric recorded when the background drawable was loaded, so
        // backgrounds can be compared by id.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void itemLargeBackgroundFollowsPositionFocusAndEnabled() {
        TCLItemLarge first = activity.findViewById(R.id.element_example_item_first);
        TCLItemLarge middle = activity.findViewById(R.id.element_example_item_middle);
        TCLItemLarge last = activity.findViewById(R.id.element_example_item_last);
        // Unfocused rows take their corner shape from their place in the group: top for the first,
        // none for the middle and bottom for the last, which shows the disabled variant.
        assertEquals(R.drawable.element_btn_background_normal_top_corner, background(first));
        assertEquals(R.drawable.element_btn_background_normal_no_corner, background(middle));
        assertEquals(R.drawable.element_btn_background_disable_bottom_corner, background(last));

        first.requestFocus();
        idle(100);
        // A focused row uses the focus background whatever its position, and goes back to its
        // position background once focus moves on.
        assertEquals(R.drawable.element_btn_background_normal_focus, background(first));
        middle.requestFocus();
        idle(100);
        assertEquals(R.drawable.element_btn_background_normal_top_corner, background(first));

        View plain = new View(activity);
        // With the same two false flags, the int 0 gives the disable drawable while 9 gives the
        // normal one.
        TCLItemLarge.selectBackground(plain, false, false, 0);
        assertEquals(R.drawable.element_btn_background_disable, background(plain));
        TCLItemLarge.selectBackground(plain, false, false, 9);
        assertEquals(R.drawable.element_btn_background_normal, background(plain));
        TCLItemLarge.selectFocusBackground(plain, false, 2);
        assertEquals(R.drawable.element_btn_background_disable_no_corner, background(plain));
    }

    @Test
    public void rowsHandBackTheObjectStoredWithSetTag() {
        Object holder = new Object();
        View large = activity.findViewById(R.id.element_example_item_first);
        View small = new TCLItemSmall(activity);
        large.setTag(holder);
        small.setTag(holder);
        // A tag set on a large row or a small row must come back unchanged from getTag.
        assertEquals(holder, large.getTag());
        assertEquals(holder, small.getTag());
    }

    @Test
    public void balloonRedrawsWhenItsPositionChangesAfterLayout() {
        TCLBalloon balloon = activity.findViewById(R.id.element_example_balloon);
        // The invalidated flag is cleared after setup's layout, so only an invalidation caused by
        // setPosition counts.
        shadowOf(balloon).clearWasInvalidated();
        balloon.setPosition(1);
        assertTrue(shadowOf(balloon).wasInvalidated());
    }

    @Test
    public void focusedCellScalesToItsFocusScaleAndBack() {
        TCLItemLarge first = activity.findViewById(R.id.element_example_item_first);
        // Read before focusing, because the expected end scale comes from the view itself.
        float end = first.getScaleEndValue();
        first.requestFocus();
        // 1500 ms of looper time lets the scale animation finish; moving focus to the middle row
        // runs it back to 1.
        idle(1500);
        assertEquals(end, first.getScaleX(), 0.001f);
        assertEquals(end, first.getScaleY(), 0.001f);

        activity.findViewById(R.id.element_example_item_middle).requestFocus();
        idle(1500);
        assertEquals(1f, first.getScaleX(), 0.001f);
    }

    @Test
    public void shimmerBandSweepsAcrossTheView() {
        FocusedShimmerView view = new FocusedShimmerView(activity);
        ShimmerAnimator shimmer = new ShimmerAnimator(view, 45, 600, 64, 8000f, 0, 0, 0xFFFFFF);
        // The shader's x translation is read before start, to compare with its value after 500 ms
        // of animation.
        float startX = translateX(shimmer);
        shimmer.start();
        idle(500);
        // The band must have moved more than 100 along x in 500 ms.
        assertTrue(translateX(shimmer) > startX + 100);
    }

    private static float translateX(ShimmerAnimator shimmer) {
        Matrix matrix = new Matrix();
        // The sweep is read from the shader's local matrix, because the band moves by translating
        // the shader, not the view.
        shimmer.getShader().getLocalMatrix(matrix);
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void selectFocusButtonScalesOnSelectionWithoutAGlowMask() {
        TCLButton button = activity.findViewById(R.id.element_example_button);
        // With setSelectFocus on, selection drives the scale: after 500 ms selected the button is
        // at 1.1, and after deselection it is back at 1.
        button.setSelectFocus(true);
        button.setSelected(true);
        idle(500);
        assertEquals(1.1f, button.getScaleX(), 0.001f);
        button.setSelected(false);
        idle(500);
        assertEquals(1f, button.getScaleX(), 0.001f);
    }
}
