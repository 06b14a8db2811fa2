/*
 * Opens the legal notice or terms page. A click picks page type 1 or 2 and builds the URL with
 * UrlConst.getLegalUrl, and navigateTo rejects anything that is not a web URL. It then tries, in
 * order: an implicit action handled by the user-agreement app; that app's privacy activity by
 * explicit component, when its service is declared; and finally CommonWebActivity with only the
 * page type. Any exception on the way also falls back to CommonWebActivity.
 */
package com.ralsadex.messagebox.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.activity.CommonWebActivity;
import com.ralsadex.messagebox.api.UrlConst;
import com.ralsadex.messagebox.mvp.BasePresenter;
import com.ralsadex.messagebox.util.AppUtils;
import com.ralsadex.messagebox.util.Logger;

public class UserAgreementFragment extends BaseFragment<BasePresenter> implements View.OnClickListener {
    private TextView noticeLink;
    private TextView conditionLink;


    private void navigateTo(int pageType, String url) {
        Logger.debug("onNavigate URL:" + url);
        // Empty or non-web URLs stop here without any screen opening.
        if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            Logger.debug("onNavigate URL illegal");
            return;
        }

        try {
            //start usergreement app by new action;
            Intent intent = new Intent();
            intent.setAction("com.ralsadex.useragreement.action.OPEN_USERAGREEMENT");
            intent.putExtra("url", url);

            // resolveActivity returns null when no installed activity handles the action, which
            // sends control to the fallbacks instead of raising ActivityNotFoundException.
            ComponentName name = intent.resolveActivity(getActivity().getPackageManager());
            if (name != null) {
                Logger.debug("onNavigate Start useragreement by new action:");
                startActivity(intent);
            } else {
                //new action no handler
                if (isUserAgreementServiceAvailable()) {
                    //start useragreement by component
                    openPrivacyPolicy(url);
                } else {
                    openCommonWeb(pageType);
                }
            }
        } catch (Exception e) {
            // Catches failures such as a missing target for the explicit component, so the user
            // still gets the built-in page.
            e.printStackTrace();
            Logger.debug("onNavigate Start useragreement fail:" + e);
            openCommonWeb(pageType);
        }
    }

    /**
     * Passes only pageType, not the URL, so the page has to be chosen from that number alone: 1
     * for the notice, 2 for the condition.
     */
    private void openCommonWeb(int pageType) {
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("pageType", pageType);
        startActivity(intent);
    }

    private void openPrivacyPolicy(String url) {
        String componentName = "com.ralsadex.useragreement.activity.PrivacyPolicyActivity";
        String pkg = "com.ralsadex.useragreement";

        Intent intent = new Intent();
        ComponentName name = new ComponentName(pkg, componentName);
        intent.setComponent(name);
        intent.putExtra("url", url);
        intent.putExtra("start", 1);
        startActivity(intent);
    }

    /**
     * True only if the package is installed and declares the named service. A
     * NameNotFoundException leaves serviceInfo null and gives false. The service is only looked
     * up, never started.
     */
    private boolean isUserAgreementServiceAvailable() {
        String packageName = "com.ralsadex.useragreement";
        String serviceName = "com.ralsadex.useragreement.service.UserAgreementService";
        if (AppUtils.isAppInstalled(getActivity(), packageName)) {
            PackageManager pm = getActivity().getPackageManager();
            ServiceInfo serviceInfo = null;
            try {
                serviceInfo = pm.getServiceInfo(new ComponentName(packageName, serviceName), 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            if (serviceInfo != null) {
                Logger.debug("Service in UserAgreementService exists.");
                return true;
            } else {
                Logger.debug("NO such service in UserAgreementService.");
            }
        }
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {
        noticeLink.setOnClickListener(this);
        conditionLink.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used: the inherited presenter field stays null, so nothing in this
        // fragment may call it.
        return null;
    }

    @Override
    protected void bindViews(View view) {
        noticeLink = (TextView) view.findViewById(R.id.notice_link);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing; the
        // next line turns it back on, so keep the two in this order.
        noticeLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noticeLink.getPaint().setAntiAlias(true);
        conditionLink = (TextView) view.findViewById(R.id.condition_link);
        conditionLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        conditionLink.getPaint().setAntiAlias(true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.notice_link) {
            // 1 selects the notice page and 2 the condition page, and that same number is what
            // openCommonWeb forwards.
            navigateTo(1, UrlConst.getLegalUrl(UrlConst.NOTICE));
        } else if (i == R.id.condition_link) {
            navigateTo(2, UrlConst.getLegalUrl(UrlConst.CONDITION));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.useragreement_view;
    }
}
