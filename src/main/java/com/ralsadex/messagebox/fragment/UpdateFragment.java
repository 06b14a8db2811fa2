/*
 * Shows the release notes for one app version and offers buttons to open the store or list past
 * releases. When the view is ready, initData asks UpdatePresenter, which was given this fragment
 * as its UpdateView, to check for updates. showUpdate stores the returned UpdateBean and shows the
 * entry whose version code is 41001. The history button reuses the stored result list, so before a
 * result arrives it only shows a toast.
 */
package com.ralsadex.messagebox.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.activity.PreviousActivity;
import com.ralsadex.messagebox.bean.UpdateBean;
import com.ralsadex.messagebox.mvp.presenter.UpdatePresenter;
import com.ralsadex.messagebox.mvp.view.UpdateView;
import com.ralsadex.messagebox.util.AppUtils;
import com.ralsadex.messagebox.util.DateFormatter;

import java.io.Serializable;
import java.util.List;

public class UpdateFragment extends BaseFragment<UpdatePresenter> implements
    View.OnClickListener, UpdateView {
    private TextView versionText;
    private TextView dateText;
    private TextView releaseLogText;
    private TextView updateButton;
    private TextView historyButton;
    private UpdateBean updateBean;

    /**
     * Needs updateBean and its result list to be non-null. Example: for codes "", "abc" and
     * "41001", the empty one is skipped, "abc" throws a NumberFormatException that is caught and
     * printed, and "41001" is shown and ends the loop. If no entry matches, the views keep their
     * old text.
     */
    private void checkUpdateVersion() {
        List<UpdateBean.UpdateResultBean> result = updateBean.getResult();
        boolean isUpdateVersion;

        for (UpdateBean.UpdateResultBean appBean : result) {
            String code = appBean.getVersionCode();
            isUpdateVersion = false;
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            try {
                // only the entry for version code 41001 is shown
                if (Integer.parseInt(code) == 41001) {
                    isUpdateVersion = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isUpdateVersion) {
                showUpdateInfo(appBean);
                break;
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void showUpdateInfo(UpdateBean.UpdateResultBean updateResultBean) {
        // The version name is formatted into the R.string.version template.
        String version = getString(R.string.version, updateResultBean.getVersionName());
        if (!TextUtils.isEmpty(version)) {
            versionText.setText(version);
        }
        dateText.setText(DateFormatter.format(updateResultBean.getUpdateTime()));
        String releaseLog = updateResultBean.getReleaseLog();
        if (!TextUtils.isEmpty(releaseLog)) {
            releaseLogText.setText(releaseLog);
            // Focusable only when there is text, so key focus can reach the log to scroll it but
            // skips an empty box.
            releaseLogText.setFocusable(true);
        } else {
            releaseLogText.setText("");
            releaseLogText.setFocusable(false);
        }
    }

    @Override
    public void showUpdate(UpdateBean updateBean) {
        this.updateBean = updateBean;
        checkUpdateVersion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update;
    }

    @Override
    protected void initData() {
        openAppSettings();
    }

    @Override
    protected void bindListeners() {
        updateButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
    }

    @Override
    protected void bindViews(View view) {
        versionText = (TextView) view.findViewById(R.id.version_text);
        dateText = (TextView) view.findViewById(R.id.date_text);
        releaseLogText = (TextView) view.findViewById(R.id.release_log_text);
        releaseLogText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Starts unfocusable until showUpdateInfo finds a non-empty log.
        releaseLogText.setFocusable(false);

        updateButton = (TextView) view.findViewById(R.id.update_button);
        historyButton = (TextView) view.findViewById(R.id.history_button);
    }


    public void openAppSettings() {
        presenter.checkUpdate(getActivity());
    }

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter(this);
    }

    /**
     * Lets the host test whether focus sits on the release log or the update button; the history
     * button is not counted.
     */
    public boolean isFocusOnButton() {
        return releaseLogText.isFocused() || updateButton.isFocused();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.update_button) {
            // Opens the store page for this app's own package.
            AppUtils.startAppStore(getActivity(), getActivity().getPackageName());
        } else if (i == R.id.history_button) {
            // The bean and its list must both exist and the list must be non-empty; otherwise the
            // user gets the R.string.newest toast instead.
            if (updateBean != null && updateBean.getResult() != null && updateBean.getResult().size() > 0) {
                Intent intent = new Intent(getActivity(), PreviousActivity.class);
                // The cast needs the list's runtime class to be Serializable, or it throws
                // ClassCastException.
                intent.putExtra("previousList", (Serializable) updateBean.getResult());
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), R.string.newest, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {

    }
}
