/*
 * Inflates a layout of the library's controls into a Robolectric activity with native drawing,
 * moves focus through the controls one at a time and presses the keys each handles. After every
 * focus move it prints what the control shows and its scale. print, controls, shows and collect
 * only read the view tree, and settle runs the main looper after each step so later reads see
 * finished work. The rows that need TCLItemSmall are inflated and visited only when that class
 * loads. Finally the tree is measured, drawn into a bitmap and saved as a PNG.
 */
package com.ralsadex.uicompat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.util.UiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The uicompat example: inflates one of each control from XML (layout element_example_controls),
 * moves focus onto each focusable one, presses the keys it handles, prints what each shows and
 * writes target/uicompat-example.png.
 * Run: mvn -q test -Dtest=UiCompatExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h1600dp-mdpi")
public class UiCompatExample {

    @Test
    public void run() throws Exception {
        // A TV is not in touch mode: focus moves with the remote's keys.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // As MessageApplication does: the library's theme attributes for every activity.
        UiCompat.init(RuntimeEnvironment.getApplication(), 50);
        // setup() takes the activity through create, start and resume, so it has a window and its
        // views can take focus.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.element_example_controls);
        // Lets work posted during inflation run before any view is looked up.
        settle();
        ViewGroup root = activity.findViewById(R.id.element_example_root);
        // When the class can't be loaded, the small-row layout is never inflated, so its ids would
        // resolve to null and the focus steps below would throw; the same flag guards them.
        boolean smallRows = inBuild("com.ralsadex.uicompat.TCLItemSmall");
        if (smallRows) {
            // attachToRoot true appends the inflated rows to root, so both listings and the PNG
            // include them.
            LayoutInflater.from(activity).inflate(R.layout.element_example_item_small, root, true);
            settle();
        } else {
            System.out.println("TCLItemSmall/TCLItemSmallWrapper are not in the build (they need androidx.appcompat)");
        }

        TCLListSwitch listSwitch = activity.findViewById(R.id.element_example_switch);
        // Values are set before the start listing so it shows them; the listener prints any change
        // reported during the key presses below.
        listSwitch.setSelectList(new ArrayList<>(Arrays.asList("Off", "Low", "High")));
        listSwitch.setOnChangeValueListener((position, key) -> System.out.println("  switch value -> " + position + " " + key));
        TCLItemLarge withSwitch = activity.findViewById(R.id.element_example_item_middle);
        withSwitch.getSwitch().setSelectList(new ArrayList<>(Arrays.asList("480p", "720p", "1080p")));
        TCLEditTextWithErrTips tips = activity.findViewById(R.id.element_example_edit_tips);
        // With text present, collect reports "1234" instead of the field's hint.
        tips.getEditText().setText("1234");

        print("start", root);
        // No keys given: the control only takes focus, and the line reads "keys: none".
        focusAndPress(activity, R.id.element_example_text);
        focusAndPress(activity, R.id.element_example_button, KeyEvent.KEYCODE_DPAD_CENTER);
        focusAndPress(activity, R.id.element_example_button_glow, KeyEvent.KEYCODE_DPAD_CENTER);
        focusAndPress(activity, R.id.element_example_checkbox, KeyEvent.KEYCODE_DPAD_CENTER);
        focusAndPress(activity, R.id.element_example_tag);
        focusAndPress(activity, R.id.element_example_navigation);
        focusAndPress(activity, R.id.element_example_edit);
        // Set between two focus steps, so its effect appears in the next lines and in the end
        // listing.
        tips.setError(true);
        // Each of the three presses is settled before the next, so every change is reported
        // separately.
        focusAndPress(activity, R.id.element_example_switch, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT);
        focusAndPress(activity, R.id.element_example_item_first);
        focusAndPress(activity, R.id.element_example_item_middle, KeyEvent.KEYCODE_DPAD_RIGHT);
        focusAndPress(activity, R.id.element_example_item_last);
        focusAndPress(activity, R.id.element_example_progress);
        focusAndPress(activity, R.id.element_example_card);
        focusAndPress(activity, R.id.element_example_card_button);
        focusAndPress(activity, R.id.element_example_status_bar);
        if (smallRows) {
            focusAndPress(activity, R.id.element_example_item_small);
            focusAndPress(activity, R.id.element_example_item_small_wrapper);
        }
        TCLNotice notice = activity.findViewById(R.id.element_example_notice);
        // Focus goes to the notice's button and then back to the first item, so the end listing
        // shows where focus ends up.
        notice.getPositiveButton().requestFocus();
        settle();
        activity.findViewById(R.id.element_example_item_first).requestFocus();
        settle();
        print("end", root);

        // Width is fixed at 1280 px (1 dp per px at mdpi); height is UNSPECIFIED so root takes its
        // full content height and the PNG holds every control, not just one window's height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/uicompat-example.png");
        // Creates target when it doesn't exist yet; otherwise FileOutputStream would fail.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /**
     * setFocusable(true) first lets views that aren't focusable in XML take focus; requestFocus
     * can still return false, which the line reports as "(not focusable)".
     */
    private static void focusAndPress(Activity activity, int id, int... keys) {
        View view = activity.findViewById(id);
        view.setFocusable(true);
        boolean focused = view.requestFocus();
        settle();
        StringBuilder pressed = new StringBuilder();
        for (int key : keys) {
            // Both halves are sent because a view performs its click for DPAD_CENTER on the up
            // event.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            settle();
            // For keys RIGHT, RIGHT, LEFT this builds " KEYCODE_DPAD_RIGHT KEYCODE_DPAD_RIGHT
            // KEYCODE_DPAD_LEFT".
            pressed.append(' ').append(KeyEvent.keyCodeToString(key));
        }
        System.out.println("focus " + name(view) + (focused ? "" : " (not focusable)")
                + " keys:" + (pressed.length() == 0 ? " none" : pressed)
                + " -> shows " + shows(view) + String.format(" scale %.2f", scale(view)));
    }

    /** The view's scale, times its glow mask's when it sits in one. */
    private static float scale(View view) {
        float scale = view.getScaleX();
        // Only the direct parent is checked, and only scaleX; a view at 1.1 inside a mask at 1.1
        // prints "scale 1.21".
        if (view.getParent() instanceof AllCellsGlowLayout) {
            scale *= ((View) view.getParent()).getScaleX();
        }
        return scale;
    }

    private static boolean inBuild(String className) {
        try {
            // Loading succeeds only when the class is on the test classpath;
            // ClassNotFoundException means the rows are skipped.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void settle() {
        // Advances the paused main-looper clock by 800 ms, running posted tasks and frame
        // callbacks due in that span, so focus animations finish before state is read.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    }

    private static void print(String title, ViewGroup root) {
        System.out.println("== " + title);
        for (View v : controls(root, new ArrayList<>())) {
            System.out.println("  " + name(v) + (v.isFocused() ? " [focused]" : "") + ": " + shows(v));
        }
    }

    private static List<View> controls(View v, List<View> out) {
        // Stops at the first view with an id whose class is in the library package; its children
        // are not listed separately but appear through shows. Views without an id or from other
        // packages are searched through.
        if (v.getClass().getName().startsWith("com.ralsadex.uicompat.") && v.getId() != View.NO_ID) {
            out.add(v);
            return out;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                controls(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String name(View v) {
        return v.getClass().getSimpleName();
    }

    /** The visible texts and states inside a control. */
    private static String shows(View v) {
        // The list's toString gives "[a, b]", or "[]" when nothing visible has text.
        List<String> parts = new ArrayList<>();
        collect(v, parts);
        return parts.toString();
    }

    private static void collect(View v, List<String> parts) {
        // A view that isn't VISIBLE hides its whole subtree, children included.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            // An empty EditText shows "hint:" plus its hint instead.
            if (v instanceof EditText && text.isEmpty() && t.getHint() != null) {
                text = "hint:" + t.getHint();
            }
            if (v instanceof CompoundButton) {
                // CompoundButton is a TextView, so a box without text still yields " (unchecked)"
                // and is never dropped as empty.
                text += ((CompoundButton) v).isChecked() ? " (checked)" : " (unchecked)";
            }
            if (!text.isEmpty()) {
                parts.add(text);
            }
        } else if (v instanceof ProgressBar) {
            // A ProgressBar isn't a TextView and reports as, for example, "progress 30/100".
            parts.add("progress " + ((ProgressBar) v).getProgress() + "/" + ((ProgressBar) v).getMax());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), parts);
            }
        }
    }
}
