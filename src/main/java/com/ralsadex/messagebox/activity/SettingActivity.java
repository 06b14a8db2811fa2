/*
 * Settings screen with two focusable tabs that switch which fragment is shown in one container.
 * The first tab shows an update fragment added at creation, and the second shows a user-agreement
 * fragment created the first time its tab gains focus. Switching hides the current fragment and
 * either adds or shows the target, so both stay attached once created. D-pad keys pointing toward
 * the tabs move focus back to the first tab when the update fragment reports focus on its button,
 * with the direction mirrored for right-to-left layouts.
 */
package com.ralsadex.messagebox.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.fragment.UpdateFragment;
import com.ralsadex.messagebox.fragment.UserAgreementFragment;
import com.ralsadex.uicompat.TCLButton;

public class SettingActivity extends BaseActivity {
    private UpdateFragment firstFragment;
    private UserAgreementFragment secondFragment;
    private FragmentManager fragmentManager;
    private TCLButton firstTab;
    private TCLButton secondTab;
    private boolean isRtl;
    /**
     * Cleared by the first focus event on the first tab, which is otherwise skipped.
     */
    private boolean isfirst = true;

    /**
     * Left empty without calling super, so no instance state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    private void bindListeners() {
        firstTab.setOnFocusChangeListener((v, hasFocus) -> onFirstTabFocusChange(v,hasFocus));

        secondTab.setOnFocusChangeListener((v, hasFocus) -> onSecondTabFocusChange(v,hasFocus));
    }

    private void initViews() {
        firstTab = findViewById(R.id.pc_pixel);
        secondTab = findViewById(R.id.pc_user);

        // Only the first fragment is added here; the second is built when its tab first gains
        // focus.
        firstFragment = new UpdateFragment();
        fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.fl_container, firstFragment)
                .commit();
    }

    private void onFirstTabFocusChange(View view, boolean hasFocus) {
        if (isDestroyed()) {
            return;
        }

        // the first focus event, received when the screen opens, is ignored
        if(isfirst){
            isfirst = false;
            return;
        }
        if (hasFocus) {
            if (firstFragment == null) {
                firstFragment = new UpdateFragment();
            }
            // Until the second tab has been focused, secondFragment is null, so switchFragment
            // returns early and only the tab selection changes.
            switchFragment(secondFragment, firstFragment);
            secondTab.setSelected(false);
            firstTab.setSelected(true);
        }

    }

    private void onSecondTabFocusChange(View view, boolean hasFocus) {
        if (isDestroyed()) {
            return;
        }

        if (hasFocus) {
            if (secondFragment == null) {
                secondFragment = new UserAgreementFragment();
            }
            switchFragment(firstFragment, secondFragment);
            firstTab.setSelected(false);
            secondTab.setSelected(true);
        }
    }

    /**
     * A null from or to makes this a no-op. The target is added on its first use and only shown
     * afterward, so each fragment is added to the container once.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (from == null) {
            return;
        }
        if (to == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.fl_container, to).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        initViews();
        bindListeners();
        // Read once at creation; it decides which horizontal d-pad key leads back to the tabs.
        isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: in RTL, DPAD_RIGHT while the update fragment's button has focus moves focus to
        // the first tab and consumes the key; any other key falls through to the default handling.
        if (isRtl) {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                    keyCode == KeyEvent.KEYCODE_DPAD_UP) && firstFragment.isFocusOnButton()) {
                firstTab.requestFocus();
                return true;
            }
        } else {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                    keyCode == KeyEvent.KEYCODE_DPAD_UP) && firstFragment.isFocusOnButton()) {
                firstTab.requestFocus();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
