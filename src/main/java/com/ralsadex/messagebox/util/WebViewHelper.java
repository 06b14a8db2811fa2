/*
 * Creates a WebView with JavaScript, file access, password saving and caching turned off, plus a
 * client that logs page starts and load errors. Before constructing it, hookWebViewProvider uses
 * reflection on the platform's WebViewFactory to create the WebView provider itself and store it
 * in the factory's static provider field. The hook chooses the internal method names by API level.
 * Both methods swallow failures: createWebView returns null, and the hook logs the error message.
 */
package com.ralsadex.messagebox.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewHelper {
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView createWebView(Context context) {
        // The hook runs first so the provider field is already filled when the WebView constructor
        // runs.
        hookWebViewProvider();
        try {
            WebView webView = new WebView(context);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setSavePassword(false);
            // LOAD_NO_CACHE makes every load go to the network, never to cached copies.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Logger.debug("Common WebView onPageStarted -- "+url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // WebResourceError.getDescription exists from API 23, so older devices log
                    // nothing for this callback.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        Logger.error("Common WebView onReceivedError -- " + error.getDescription());
                    }
                }
            });
            return webView;

        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing when the factory already holds a provider, or on API levels below 22.
     */
    public static void hookWebViewProvider(){
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            Field sProviderInstanceField = webViewFactoryClass.getDeclaredField("sProviderInstance");
            sProviderInstanceField.setAccessible(true);
            Object sProviderInstance = sProviderInstanceField.get(null);
            if (sProviderInstance != null) {
                Logger.info("sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod;
            // The internal method that returns the provider class is named getProviderClass above
            // API 22 and getFactoryClass on API 22.
            if (sdkInt > 22) {
                getProviderClassMethod = webViewFactoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = webViewFactoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Logger.info("Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(webViewFactoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            // The delegate is created through its private no-argument constructor and passed to
            // whichever provider creation path applies.
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26, the provider is built through its public constructor that takes the
            // delegate. From API 26 on, it comes from a static factory method whose name is read
            // from CHROMIUM_WEBVIEW_FACTORY_METHOD, with "create" used when that field is null.
            if(sdkInt < 26){//低于Android O版本
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = webViewFactoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String)chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create";//default method is "create"
                }
                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, new Class[]{delegateClass});
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }
            if (sProviderInstance != null){
                // The field is static, so the first argument of set is ignored and the provider is
                // stored for the whole process.
                sProviderInstanceField.set("sProviderInstance", sProviderInstance);
                Logger.debug("Hook success!");
            } else {
                Logger.debug("Hook failed!");
            }
        } catch (Throwable e) {
            Logger.error(e.getMessage());
        }
    }
}
