/*
 * Shows status values held by the XmppState singleton in a small window pinned to the top-right
 * corner that floats over other apps. Each time show() runs, it installs a listener on XmppState
 * and fills every view from the current values. Each listener callback posts a Runnable to the
 * handler, and the Runnable rereads the latest value from XmppState before setting the text. After
 * each current-state update, a one-shot pre-draw hook reports the text's line count back through
 * XmppState.deleteFirstState. dismiss() removes the listener and any pending posts, so show() must
 * run again to resume updates.
 */
package com.ralsadex.messagebox_core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.bean.XmppState;

/**
 * 信息展示对话框
 */
public class StateHintDialog extends Dialog {
    /**
     * Used to resolve the logged-in and not-logged-in strings and handed to XmppState for the
     * version and terminal number.
     */
    private Context context;
    // 版本号
    private TextView versionView;

    // 终端编号
    private TextView dnumView;

    // 下行数据
    private TextView dsView;

    // 上行数据
    private TextView asView;

    // 状态
    private TextView stateView;

    // 连接次数
    private TextView connectTimesView;

    // 当前登录信息
    private TextView loginMsgView;
    /**
     * Every view update goes through this handler, so it runs on the thread that built the dialog.
     */
    private Handler handler;

    public StateHintDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // An overlay window type is needed to float above other apps: TYPE_APPLICATION_OVERLAY
        // from API 26 on, TYPE_SYSTEM_ALERT before that. Both need the overlay permission.
        // FLAG_NOT_FOCUSABLE keeps key focus with the windows behind it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.gravity = Gravity.END | Gravity.TOP;
        Window window = getWindow();
        if(window != null){
            window.setAttributes(lp);
        }
        setContentView(R.layout.dialog_hint);

        versionView = (TextView) findViewById(R.id.textview_version);
        dnumView = (TextView) findViewById(R.id.textview_dnum);
        dsView = (TextView) findViewById(R.id.textview_ds);
        asView = (TextView) findViewById(R.id.textview_as);
        stateView = (TextView) findViewById(R.id.textview_state);
        connectTimesView = (TextView) findViewById(R.id.textview_longin_count);
        loginMsgView = (TextView) findViewById(R.id.textview_longin_msg);

        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, normally the main thread.
        handler = new Handler();
    }

    private void registerListener(){
        // Callbacks carry no values, so each Runnable reads XmppState when it runs and shows the
        // newest value even if several changes queue up.
        XmppState.getInstance().setDataChangedListener(new StateListener() {
            @Override
            public void onLoginStateChanged() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(XmppState.getInstance().getLoginState()){
                            stateView.setText(context.getString(R.string.logined));
                            stateView.setTextColor(Color.GREEN);
                        } else {
                            stateView.setText(context.getString(R.string.unlogined));
                            stateView.setTextColor(Color.RED);
                        }
                    }
                });
            }

            @Override
            public void onCurrentStateChanged() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginMsgView.setText(XmppState.getInstance().getCurrentState());
                        // Runs after setText so the line count measured at the next draw reflects
                        // the new text.
                        trimStateLines();
                    }
                });
            }

            @Override
            public void onAsChanged() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asView.setText(XmppState.getInstance().getAs());
                    }
                });
            }

            @Override
            public void onConnectTimesChanged() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectTimesView.setText(XmppState.getInstance().getConnectTimes());
                    }
                });
            }

            @Override
            public void onDsChanged() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dsView.setText(XmppState.getInstance().getDs());
                    }
                });
            }

            @Override
            public void onDnumChanged() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dnumView.setText(XmppState.getInstance().getDnum());
                    }
                });
            }

            @Override
            public void onVersionChanged() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        versionView.setText(XmppState.getInstance().getVersion());
                    }
                });
            }
        });
        // Runs after the listener is in place, so any change notice these setters raise reaches
        // this dialog.
        XmppState.getInstance().setVersion(context);
        XmppState.getInstance().setDnum(context);
    }

    // 在下一次绘制前把当前显示的行数交给 XmppState，以便删除最早的状态记录
    void trimStateLines() {
        try {
            ViewTreeObserver vto2 = loginMsgView.getViewTreeObserver();
            // A fresh listener is added on every call, and each one removes itself on its first
            // pre-draw, so each text update triggers exactly one trim.
            vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    try {
                        loginMsgView.getViewTreeObserver().removeOnPreDrawListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Layout has already run by pre-draw time, so this is the wrapped line count
                    // of the new text, for example 12 when the log wraps to 12 lines.
                    int lineCount = loginMsgView.getLineCount();
                    XmppState.getInstance().deleteFirstState(lineCount);
                    // Returning false cancels the current drawing pass.
                    return false;
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // Registered after super.show() and again on every show, because dismiss() clears the
        // listener.
        registerListener();
        // The listener only reports later changes, so every view is first filled from the values
        // XmppState holds now.
        versionView.setText(XmppState.getInstance().getVersion());
        dnumView.setText(XmppState.getInstance().getDnum());
        dsView.setText(XmppState.getInstance().getDs());
        asView.setText(XmppState.getInstance().getAs());
        if(XmppState.getInstance().getLoginState()){
            stateView.setText(context.getString(R.string.logined));
            stateView.setTextColor(Color.GREEN);
        } else {
            stateView.setText(context.getString(R.string.unlogined));
            stateView.setTextColor(Color.RED);
        }

        connectTimesView.setText(XmppState.getInstance().getConnectTimes());
        loginMsgView.setText(XmppState.getInstance().getCurrentState());
    }

    /**
     * Drops the listener from the XmppState singleton and any queued updates, so the dismissed
     * dialog is no longer referenced. show() registers the listener again.
     */
    @Override
    public void dismiss() {
        XmppState.getInstance().setDataChangedListener(null);
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    /**
     * One method per displayed field. Implementations are told only that a value changed and must
     * read the value from XmppState themselves.
     */
    public interface StateListener {
        void onLoginStateChanged();

        void onCurrentStateChanged();

        void onAsChanged();

        void onConnectTimesChanged();

        void onDsChanged();

        void onDnumChanged();

        void onVersionChanged();
    }
}
