/*
 * Turns the first source entry of a MessageBean into an Intent and carries it out. showMessage is
 * the entry point: "app" and "game" messages go through dispatchOpen, which builds the intent via
 * buildIntent and buildAppIntent and then starts a service, sends a broadcast or starts an
 * activity. When nothing can handle it, dispatchOpen falls back to an app store page through
 * AppUtils. "normal" messages start a view intent, while "none" or empty open types show a local
 * MessageDialog or ImageDialog. applyExtras and convertExtra parse the source's appdata string
 * into intent data or typed extras, and only the first source in the list is ever read.
 */
package com.ralsadex.messagebox.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralsadex.messagebox.bean.MessageBean;
import com.ralsadex.messagebox.bean.MessageSourceBean;
import com.ralsadex.messagebox.view.ImageDialog;
import com.ralsadex.messagebox.view.MessageDialog;

import java.util.ArrayList;

/**
 * Creates intents for messages and opens the messages with them.
 */
public class IntentHelper {
    /**
     * Builds an {@link Intent} based on property of the given {@link MessageBean}
     *
     * @param context context to build intent
     * @param bean    MessageBean is from request
     * @return Intent, can be null
     */
    public static Intent buildIntent(Context context, MessageBean bean, boolean inApp) {
        // Returns null for a null bean or for an absent or empty source list, so callers must
        // handle a null result.
        if (bean == null || bean.getSourceList() == null || bean.getSourceList().size() == 0) {
            Logger.error("messageBean or MessageSourceBean is empty when try to open message");
            return null;
        }

        MessageSourceBean messageSourceBean = bean.getSourceList().get(0);
        String typeOpen = messageSourceBean.getOpen_type();
        String urlOpen = messageSourceBean.getOpen_url();
        String srcOpen = messageSourceBean.getSrc();
        String msgType = bean.getType();
        // Starts as an empty Intent. An open_type matching no branch below, an empty type with
        // inApp false, or "none" with a non-image message type all return an intent with no
        // action, data or component rather than null.
        Intent intent = new Intent();

        if ("app".equals(typeOpen) || "game".equals(typeOpen)) {
            // Replaces the intent entirely. buildAppIntent may return null, which is logged below
            // and returned.
            intent = buildAppIntent(context, bean, messageSourceBean.getOpen_apptype(), inApp);
        } else if ("normal".equals(typeOpen)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (("image".equals(msgType) || "cartoon".equals(msgType) || "gifcaption".equals(msgType)) && !TextUtils.isEmpty(urlOpen)
                    && (urlOpen.toLowerCase().endsWith(".jpg") || urlOpen.toLowerCase().endsWith(".jpeg") || urlOpen.toLowerCase().endsWith(".png") || urlOpen.toLowerCase().endsWith(".gif"))) {
                String uri2 = "messagebox://com.ralsadex.messagebox/activity/showImage?src=" + urlOpen;
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(uri2));
            } else if ("audio".equals(msgType)) {
                Uri uri = Uri.parse(urlOpen);
                intent.setAction(Intent.ACTION_VIEW);
                // Audio and video carry their URI as a single-entry "playlist" extra with a vendor
                // playlist MIME type, not as intent data, so the receiving player must read that
                // extra.
                intent.setType("application/vnd.tcl.playlist-audio");
                ArrayList<Uri> playlist = new ArrayList<>();
                playlist.add(uri);
                intent.putParcelableArrayListExtra("playlist", playlist);
            } else if ("video".equals(msgType) || "svideo".equals(msgType)) {
                Uri uri = Uri.parse(urlOpen);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("application/vnd.tcl.playlist-video");
                ArrayList<Uri> playlist = new ArrayList<>();
                playlist.add(uri);
                intent.putParcelableArrayListExtra("playlist", playlist);
            } else {
                Logger.debug("open the url use browser");
                intent.setAction("android.intent.action.VIEW");
                // An empty URL leaves data null, giving a bare VIEW intent.
                intent.setData(TextUtils.isEmpty(urlOpen) ? null : Uri.parse(urlOpen));
            }
        } else if ("none".equals(typeOpen) || (TextUtils.isEmpty(typeOpen) && inApp)) {
            if (("image".equals(msgType) || "cartoon".equals(msgType) || "gifcaption".equals(msgType))) {
                Logger.debug("a message has should opened by a dialog -> img");
                // Targets this app's own package through a custom action. It passes the image
                // source (src, not open_url) and a pop-window flag for the dialog handler.
                intent.setAction("com.ralsadex.messagebox.dialog");
                intent.setPackage(context.getPackageName());
                intent.putExtra("isPopWindowRequest", true);
                intent.putExtra("imgSrc", srcOpen);
            }
        }

        if (intent == null) {
            Logger.error("fail to build an intent for message " + bean.getId());
        }
        return intent;
    }

    /**
     * Builds an {@link Intent} to launch an app
     * based on property of the given {@link MessageBean}
     */
    public static Intent buildAppIntent(Context context, MessageBean bean, String typeOpenApp, boolean inApp) {
        Logger.debug("open_apptype:" + typeOpenApp);
        // Returns null when open_apptype is empty. The first source is then read without a check,
        // so the caller must have verified the list is non-empty, as buildIntent does.
        if (TextUtils.isEmpty(typeOpenApp)) {
            Logger.error("message source open_apptype is empty!");
            return null;
        }
        MessageSourceBean messageSourceBean = bean.getSourceList().get(0);
        String activityOpen = messageSourceBean.getOpen_activity();
        String packageOpen = messageSourceBean.getOpen_package();
        String actionOpen = messageSourceBean.getOpen_action();
        String appid = messageSourceBean.getOpen_appid();
        String appData = messageSourceBean.getAppdata();
        Intent intent = new Intent();
        // Activity and service intents get CLEAR_TOP and NEW_TASK; NEW_TASK lets an activity start
        // from a non-activity context. Requests from outside the app are also tagged with
        // ismessagebox and this app's package name.
        if (!"broadcast".equals(typeOpenApp)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!inApp){
                intent.putExtra("ismessagebox", true);
                intent.putExtra("fromPackageName", context.getApplicationInfo().packageName);
                Logger.debug("fromPackageName:" + context.getApplicationInfo().packageName);
            }
        }
        if ("broadcast".equals(typeOpenApp)) {
            intent.setAction(actionOpen);
            intent.putExtra("openAppId", appid);
            intent.putExtra("openPackage", packageOpen);
            intent.putExtra("openActivity", activityOpen);
            intent.putExtra("openAction", actionOpen);
            // setFlags replaces all earlier flags, leaving only FLAG_INCLUDE_STOPPED_PACKAGES so
            // the broadcast also reaches apps in the stopped state. The action is open_action, and
            // the target details travel only as extras.
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            if (!TextUtils.isEmpty(appData)) {
                applyExtras(packageOpen, appData, intent);
            }
        } else if ("service".equals(typeOpenApp)) {
            // A named class becomes an explicit component in open_package; otherwise the service
            // is addressed by action alone.
            if (!TextUtils.isEmpty(activityOpen)) {
                intent.setComponent(new ComponentName(packageOpen, activityOpen));
            } else {
                intent.setAction(actionOpen);
            }
            if (!TextUtils.isEmpty(appData)) {
                applyExtras(packageOpen, appData, intent);
            }
        } else if ("deeplink".equals(typeOpenApp)) {
            String urlOpen = messageSourceBean.getOpen_url();
            // With an empty URL, the deeplink intent carries only the launch flags, and
            // dispatchOpen then tests it for resolvability.
            if (!TextUtils.isEmpty(urlOpen)) {
                Uri uri = Uri.parse(urlOpen);
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
            }
        } else {
            // The default activity case tries, in order: the package launch intent when neither
            // activity nor action is given, then an explicit component when an activity is given,
            // else the action. getLaunchIntentForPackage returns null for a package that is not
            // installed or has no launcher entry, which skips the extras and yields null. A
            // non-null launch intent also drops the flags and tagging extras set above.
            if (TextUtils.isEmpty(activityOpen) && TextUtils.isEmpty(actionOpen)) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageOpen);
            } else if (!TextUtils.isEmpty(activityOpen)) {
                intent.setComponent(new ComponentName(packageOpen, activityOpen));
            } else {
                intent.setAction(actionOpen);
            }
            if (intent != null && !TextUtils.isEmpty(appData)) {
                applyExtras(packageOpen, appData, intent);
            }
        }

        if (intent == null) {
            Logger.error("fail to build an intent to start app");
        }

        return intent;
    }


    /**
     * Opens the app message specified by the given {@link MessageBean}.
     *
     * @param context context to open the message
     * @param bean    message to be opened
     */
    private static void dispatchOpen(final Context context, MessageBean bean, String inputSource) {

        // Assumes the bean has a non-empty source list, which showMessage verifies before calling.
        MessageSourceBean messageSourceBean = bean.getSourceList().get(0);
        String typeOpenApp = messageSourceBean.getOpen_apptype();
        String packageOpen = messageSourceBean.getOpen_package();
        Logger.debug("open_apptype:" + typeOpenApp);
        if (TextUtils.isEmpty(typeOpenApp)) {
            Logger.error("message source open_apptype is empty!");
            return;
        }
        // Built through buildIntent with inApp false, so for "app" and "game" open types this is
        // the buildAppIntent result tagged with the messagebox extras. A null result stops here
        // after being logged.
        Intent intent = IntentHelper.buildIntent(context, bean, false);
        if (intent == null) {
            return;
        }
        // Every failure path opens the app store page of open_package: a service start that
        // throws, a broadcast target that is not installed, or a deeplink or activity intent that
        // nothing can resolve.
        if ("service".equals(typeOpenApp)) {
            try {
                context.startService(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger.debug("startService Exception:" + exception);
                AppUtils.startAppStore(context, packageOpen);
            }
        } else if ("broadcast".equals(typeOpenApp)) {
            if (!AppUtils.isAppInstalled(context,packageOpen)) {
                Logger.debug("broadcast " + packageOpen + " not install");
                AppUtils.startAppStore(context, packageOpen);
                return;
            }
            // sendBroadcast reports nothing when no receiver exists, so the installed check above
            // is the only point where the store fallback can happen for broadcasts.
            context.sendBroadcast(intent);
        } else if ("deeplink".equals(typeOpenApp)) {
            if (AppUtils.isIntentResolvable(context,intent)) {
                try {
                    context.startActivity(intent);
                } catch (Exception exception) {
                    Logger.warn("deeplink messageforThird Exception:" + exception);
                }
            } else {
                AppUtils.startAppStore(context, packageOpen);
            }
        } else {
            if (AppUtils.isIntentResolvable(context,intent)) {
                Logger.debug("inputSource->" + inputSource);
                // The input source is set just before an activity launch, here and for "normal"
                // messages in showMessage; deeplinks do not set it.
                AppUtils.setInputSource2(inputSource);
                context.startActivity(intent);
            } else {
                // An unresolvable activity intent is also reported with status "-1" against the
                // message id before the store is opened.
                Logger.debug("android.content.ActivityNotFoundException");
                //start reporting data
                ReportUtils.reportMessageStatus("-1", bean.getMsgid());
                //start store
                AppUtils.startAppStore(context, packageOpen);
            }
        }
    }

    /**
     * Opens the message specified by the given {@link MessageBean}.
     *
     * @param context context to open the message
     * @param bean    message to be opened
     */
    public static void showMessage(final Context context, MessageBean bean) {
        // A null bean or an empty source list only logs and returns, which guarantees dispatchOpen
        // and buildIntent a first source.
        if (bean == null || bean.getSourceList() == null || bean.getSourceList().size() == 0) {
            Logger.error("MessageBean or MessageSourceBean is empty when try to open message");
            return;
        }

        MessageSourceBean messageSourceBean = bean.getSourceList().get(0);
        String type = messageSourceBean.getOpen_type();
        String url = messageSourceBean.getOpen_url();
        String title = messageSourceBean.getTitle();
        String src = messageSourceBean.getSrc();
        String insrc = messageSourceBean.getInsrc();
        String desc = messageSourceBean.getDesc();
        String msgType = bean.getType();

        // Dispatch follows the first source's open_type. Any value other than app, game, normal,
        // none or empty does nothing.
        if ("app".equals(type) || "game".equals(type)) {
            dispatchOpen(context, bean, insrc);
        } else if ("normal".equals(type)) {
            // The "normal" intent cannot be null here because the emptiness check above already
            // passed, so it goes straight to the resolvability test.
            Intent intent = IntentHelper.buildIntent(context, bean, false);
            if (AppUtils.isIntentResolvable(context,intent)) {
                Logger.debug("inputSource->" + insrc);
                AppUtils.setInputSource2(insrc);
                context.startActivity(intent);
            } else {
                // When no handler exists for the link, the store page of the configured browser
                // package is opened, or of a fixed default package when none is configured.
                String browser=AppManager.browserPackage;
                Logger.debug("browser->" + browser);
                //start store
                AppUtils.startAppStore(context, TextUtils.isEmpty(browser)?"com.cloudmosa.puffinTV":browser);
            }
        } else if ("none".equals(type) || TextUtils.isEmpty(type)) {
            // With no open action, the message is shown locally by type. Text shows title and
            // desc, image-like types load src into an ImageDialog, and html5 shows src or, if src
            // is empty, the open URL as body text; other types show nothing.
            if ("text".equals(msgType)) {
                MessageDialog dialog = new MessageDialog(context);
                dialog.showMessage(title, desc);
                dialog.show();
            } else if ("image".equals(msgType) || "cartoon".equals(msgType) || "gifcaption".equals(msgType)) {
                ImageDialog dialog = new ImageDialog(context);
                dialog.loadImage(src);
                dialog.show();
            } else if ("html5".equals(msgType)) {
                MessageDialog dialog = new MessageDialog(context);
                if (!TextUtils.isEmpty(src))
                    dialog.showMessage(title, src);
                else
                    dialog.showMessage(title, url);
                dialog.show();
            }
        }
    }

    // Adds the extra data configured for the message to the intent.
    // appData looks like:
    // key:value:someValue:type:int
    // or
    // key:value:someValue
    private static void applyExtras(String openPackage, String appData, Intent intent) {
            // Without ":type:", the string must split into exactly two parts on ":value:". For
            // example, "id:value:42" gives key "id" and the string extra "42", while "id:value:"
            // splits into one part (trailing empty strings are dropped) and adds nothing. For the
            // browser package, the value becomes intent data instead of an extra.
            if (!appData.contains(":type:")){
                String[] split = appData.split(":value:");
                if(split.length==2){
                    if ("com.ralsadex.browser".equals(openPackage)) {
                        intent.setData(Uri.parse(split[1]));
                    } else {
                        intent.putExtra(split[0],split[1]);
                    }
                }
            }else{
                String[] fields = new String[]{"", "", ""};
                // Typed form, for example "count:value:5:type:int": the first split gives
                // ["count", "5:type:int"], the second gives ["5", "int"], and convertExtra adds
                // the int extra count=5. Limit -1 keeps a trailing empty type, so
                // "count:value:5:type:" yields type "", which convertExtra ignores. Parts beyond
                // the second in either split are dropped.
                String[] split = appData.split(":value:");
                if (split.length < 2) {
                    return;
                }
                String[] s = split[1].split(":type:", -1);
                if (s.length < 2) {
                    return;
                }
                fields[0] = split[0];
                fields[1] = s[0];
                fields[2] = s[1];
                if ("com.ralsadex.browser".equals(openPackage)) {
                    intent.setData(Uri.parse(fields[1]));
                } else {
                    convertExtra(intent, fields[0], fields[1], fields[2]);
                }
            }
    }

    /**
     * Type names match case-insensitively against string, int, double, boolean and long; any other
     * type adds nothing. A value that fails to parse is still added, as -1 for numbers or false
     * for boolean, so "abc" with type int puts -1.
     */
    private static void convertExtra(Intent intent, String key, String value, String type) {
        if ("string".equalsIgnoreCase(type)) {
            intent.putExtra(key, value);
            return;
        }
        if ("int".equalsIgnoreCase(type)) {
            int i = -1;
            try {
                i = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra(key, i);
            return;
        }
        if ("double".equalsIgnoreCase(type)) {
            double d = -1;
            try {
                d = Double.parseDouble(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra(key, d);
            return;
        }
        if ("boolean".equalsIgnoreCase(type)) {
            boolean b = false;
            try {
                b = Boolean.parseBoolean(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra(key, b);
            return;
        }
        if ("long".equalsIgnoreCase(type)) {
            long l = -1;
            try {
                l = Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra(key, l);
        }
    }

}
