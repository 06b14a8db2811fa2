/*
 * Builds and runs a floating message popup from a MessageBean. The constructor reads the first
 * source entry and sets up the window, buttons, background, animations and the text, image or
 * marquee content. show() does nothing until readyToShow is set, either directly for text or by
 * the image load callbacks. The enter animation starts the hover countdown and shimmer. Buttons,
 * the countdown and dismissTask all lead to dismiss(), which plays the exit animation first and
 * closes only after it ends. Checking no-disturb opens a ConfirmDialog that pauses the countdown.
 */
package com.ralsadex.messagebox_core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralsadex.ff.component.utils.common.JsonUtils;
import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.bean.ButtonSourceBean;
import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.dispatch.DataReporter;
import com.ralsadex.messagebox_core.dispatch.ImageLoader;
import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.dispatch.MessageDispatcher;
import com.ralsadex.messagebox_core.dispatch.MessageUtils;
import com.ralsadex.messagebox_core.dispatch.Preferences;
import com.ralsadex.messagebox_core.listener.DialogListener;
import com.ralsadex.uicompat.util.UiCompatUtils;

import org.litepal.LitePal;

public class MessageBoxDialog extends Dialog {

    private Context context;
    /**
     * Package-visible so ImageLoadCallback can check it; it is filled from the first source entry
     * in configureWindow.
     */
    String description = "";
    private String imageUrl = "";
    private String title = "";
    /**
     * Created in show(), started only when the enter animation ends, and cancelled and nulled
     * while the confirm dialog is open or on dismiss.
     */
    private CountDownTimer countDownTimer;
    private MyShimmerLayer shimmerLayer;
    private RelativeLayout containerView;
    private RelativeLayout normalView;
    private TextView countDownView, titleView;
    private LinearLayout contentView, bottomView, checkboxView;
    private Button checkButton, ignoreButton;
    private ConfirmDialog confirmDialog;
    private CheckBox checkBox;
    private MessageBean messageBean;
    /**
     * Set just before the checkbox is unchecked from code, so onNoDisturbChecked skips the "off"
     * report for that one change.
     */
    private boolean checkChangedByDialog = false;
    private long hoverTimeMillis, showStartTime;
    /**
     * Whole seconds left on the hover countdown, updated on each tick and used to restart the
     * timer after the confirm dialog closes.
     */
    private int remainingSeconds = 0;
    private Animation enterAnimation, exitAnimation;
    /**
     * Overwritten in configureWindow; 0 makes the window unfocusable and makes setupButtons hide
     * the checkbox and bottom bar.
     */
    private int buttonCount = 2;
    Handler handler;
    /**
     * Gate for show(): calls made before content is ready are ignored, and the image callbacks set
     * it and then call show() again.
     */
    boolean readyToShow = false;
    /**
     * Set by the confirm dialog's onShow callback, then read and cleared in its onDismiss to
     * decide whether no-disturb is turned on.
     */
    private boolean confirmedNoDisturb = false;

    /**
     * Posted by the confirm dialog's onDismiss and handed to the marquee view; dismiss() removes
     * pending posts. It does nothing while the confirm dialog is showing.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                return;
            }
            dismiss();
        }
    };

    public MessageBoxDialog(@NonNull Context context, MessageBean messageBean) {
        super(context, R.style.dialog);
        UiCompatUtils.init(context);
        this.messageBean = messageBean;
        this.context = context;
        handler = new Handler();
        // Without a window, the constructor stops here, before any view is looked up or content is
        // set.
        if (!configureWindow()) {
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.msg_dialog);
        countDownView = (TextView) findViewById(R.id.tv_count_down);
        titleView = (TextView) findViewById(R.id.msg_title);
        containerView = (RelativeLayout) findViewById(R.id.msg_dialog_view);
        shimmerLayer = (MyShimmerLayer) findViewById(R.id.shimmer);
        contentView = (LinearLayout) findViewById(R.id.msg_conent_view);
        normalView = (RelativeLayout) findViewById(R.id.msg_normal_id);
        bottomView = (LinearLayout) findViewById(R.id.msg_bottom_id);
        checkButton = (Button) findViewById(R.id.bt_msg_check);
        ignoreButton = (Button) findViewById(R.id.bt_msg_ignoer);
        checkboxView = (LinearLayout) findViewById(R.id.checkbox_view);
        checkBox = (CheckBox) findViewById(R.id.checkbox_open_nodisturb);
        // Checking asks for confirmation first; unchecking turns no-disturb off straight away.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> onCheckToggled(compoundButton, b));
        // The bean's size and p_x/p_y become the container size and its right and bottom margins,
        // offsetting the popup from the lower right set by the window gravity.
        FrameLayout.LayoutParams mDialogLp = (FrameLayout.LayoutParams) containerView.getLayoutParams();
        mDialogLp.width = messageBean.getWidth();
        mDialogLp.height = messageBean.getHeight();
        mDialogLp.rightMargin = messageBean.getP_x();
        mDialogLp.bottomMargin = messageBean.getP_y();
        Logger.debug("width" + messageBean.getWidth() + ",height" + messageBean.getHeight());
        Logger.debug("rightMargin" + messageBean.getP_x() + ",bottomMargin" + messageBean.getP_y());
        containerView.setLayoutParams(mDialogLp);
        shimmerLayer.setBorderRadius(10);
        shimmerLayer.setShimmerShape(2);
        Logger.debug("set shimmer finish");
        // Buttons are set up before the content so that loadImageContent can see whether the
        // bottom bar was hidden.
        setupButtons();
        initAnimations();
        applyBackground(context, messageBean);
        ImageView dialogIcon = (ImageView) findViewById(R.id.dialog_imageview);
        TextView msgTvDes = (TextView) findViewById(R.id.msg_tv_des);
        MarqueeTextView marqueeTextView = (MarqueeTextView) findViewById(R.id.msg_marquee_tv);
        Logger.debug("messageBean.getType():" + messageBean.getType());
        // Video, audio and image messages show their src image, and readyToShow is set by the
        // image path. A type outside the four handled here leaves readyToShow false, so show()
        // never displays the dialog.
        if ("video".equals(messageBean.getType()) || "audio".equals(messageBean.getType())) {
            loadImageContent(context, dialogIcon, msgTvDes);
        } else if ("image".equals(messageBean.getType())) {
            loadImageContent(context, dialogIcon, msgTvDes);
        } else if ("text".equals(messageBean.getType())) {
            readyToShow = true;
            // Style 2 text runs as a marquee with no title, checkbox or countdown. The marquee
            // gets the handler and dismissTask, and takes its speed and loop count from the bean.
            if (messageBean.getStyle() == 2) {
                titleView.setVisibility(View.GONE);
                checkboxView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                marqueeTextView.setVisibility(View.VISIBLE);
                msgTvDes.setVisibility(View.GONE);
                marqueeTextView.setCallback(handler, dismissTask);
                setupTextContent(dialogIcon, marqueeTextView, true);
                int loop = messageBean.getLoop();
                Logger.debug("loop:" + loop);
                marqueeTextView.setSpeedAndRepeat(messageBean.getSpeed(), loop);
            } else {
                titleView.setVisibility(View.VISIBLE);
                msgTvDes.setVisibility(View.VISIBLE);
                marqueeTextView.setVisibility(View.GONE);
                setupTextContent(dialogIcon, msgTvDes, false);
            }
        } else if ("cartoon".equals(messageBean.getType())) {
            // Cartoon messages drop the image's end margin and the content padding before the
            // image is loaded.
            LinearLayout.LayoutParams imgViewLayoutParams = (LinearLayout.LayoutParams) dialogIcon.getLayoutParams();
            imgViewLayoutParams.setMarginEnd(0);
            contentView.setPadding(0, 0, 0, 0);
            loadImageContent(context, dialogIcon, msgTvDes);
        }
    }

    private void onSingleButtonConfirm(View view) {
        confirmAndDismiss();
    }

    private void onSingleButtonDismiss(View view) {
        dismissWithReport();
    }

    private void onFirstButtonConfirm(View view) {
        confirmAndDismiss();
    }

    private void onFirstButtonDismiss(View view) {
        dismissWithReport();
    }

    private void onSecondButtonConfirm(View view) {
        confirmAndDismiss();
    }

    private void onSecondButtonDismiss(View view) {
        dismissWithReport();
    }

    /**
     * Saves the no-disturb preference, reports it and broadcasts the change. An "off" caused by
     * the confirm dialog unchecking the box is skipped, and the flag is cleared after every call.
     */
    private void onNoDisturbChecked(boolean isChecked) {
        Logger.debug("onChecked:" + isChecked);
        if (isChecked) {
            Logger.debug("onChecked true report on");
            Preferences.putValue(context, "noDisturbMode", true);
            DataReporter.reportMessageDisturb("1");
            MessageUtils.sendConfigurationBroadcast(context);
        } else if (!checkChangedByDialog) {
            Logger.debug("onChecked false and not from ConfirmCancel report off");
            Preferences.putValue(context, "noDisturbMode", false);
            DataReporter.reportMessageDisturb("0");
            MessageUtils.sendConfigurationBroadcast(context);
        }
        checkChangedByDialog = false;
    }

    /**
     * Popup style 2 slides in and out, and any other style fades. The exit animation's end sets
     * exitFinished and re-enters dismiss() to close the window.
     */
    private void initAnimations() {
        if (messageBean.getPopup_style() == 2) {
            enterAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_slide_in);
            exitAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_slide_out);
        } else {
            enterAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_fade_in);
            exitAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_fade_out);
        }
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
                // Shimmer runs only when the bean asks for it and the popup is not the style 2
                // marquee.
                if (messageBean.getShow_shimmer() == 1
                        && messageBean.getStyle() != 2 && shimmerLayer != null) {
                    shimmerLayer.startShimmer();
                    Logger.debug("shimmer start");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debug("animOut onAnimationStart");
                // Reset here so that a dismiss() arriving during the exit animation replays it
                // rather than closing early.
                exitFinished = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debug("animOut onAnimationEnd");
                exitFinished = true;
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * An http value is loaded by Glide as a background image. Any other value that is not empty or
     * "default" is parsed as a color, and parse failures are only logged.
     */
    private void applyBackground(@NonNull Context context, MessageBean messageBean) {
        String background = messageBean.getBackground();
        Logger.debug("background:" + background);
        if (!TextUtils.isEmpty(background) && !"default".equals(background)) {
            if (background.startsWith("http")) {
                Glide.with(context).load(background).into(new CustomTarget<Drawable>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        containerView.setBackground(resource);
                    }
                });
            } else {
                try {
                    containerView.setBackgroundColor(Color.parseColor(background));
                } catch (Exception e) {
                    Logger.debug("Color.parseColor(background) Exception:" + e);
                }
            }
        }
        // Alpha is applied to the background present at this point: transparency 100 gives 255 and
        // 40 gives 102.
        Drawable drawable = containerView.getBackground();
        if (drawable != null) {
            drawable.setAlpha((int) (messageBean.getTransparency() * 2.55));
        } else {
            Logger.debug("containerView.getBackground()==null");
        }
    }

    /**
     * Button definitions are JSON strings on the first source entry. Type 0 confirms and opens the
     * message; any other type dismisses with a report. Focus goes to the first type-0 button,
     * falling back to the first button. Counts other than 1 or 2 hide the checkbox and bottom bar.
     */
    private void setupButtons() {
        switch (buttonCount) {
            case 1: {
                ButtonSourceBean button_first = JsonUtils.fromJson(messageBean.getSourceList().get(0).getButton_first(), ButtonSourceBean.class);
                ignoreButton.setVisibility(View.GONE);
                // The spacer between the buttons is hidden together with the second button.
                findViewById(R.id.view_button_margin).setVisibility(View.GONE);
                checkButton.setText(getButtonText(button_first.getText(), 1));
                if (button_first.getType() == 0) {
                    checkButton.setOnClickListener(v -> onSingleButtonConfirm(v));
                } else {
                    checkButton.setOnClickListener(v -> onSingleButtonDismiss(v));
                }
                checkButton.requestFocus();
                break;
            }
            case 2: {
                ButtonSourceBean button_first = JsonUtils.fromJson(messageBean.getSourceList().get(0).getButton_first(), ButtonSourceBean.class);
                ButtonSourceBean button_second = JsonUtils.fromJson(messageBean.getSourceList().get(0).getButton_second(), ButtonSourceBean.class);
                checkButton.setText(getButtonText(button_first.getText(), 1));
                ignoreButton.setText(getButtonText(button_second.getText(), 2));
                if (button_first.getType() == 0) {
                    checkButton.setOnClickListener(v -> onFirstButtonConfirm(v));
                } else {
                    checkButton.setOnClickListener(v -> onFirstButtonDismiss(v));
                }
                if (button_second.getType() == 0) {
                    ignoreButton.setOnClickListener(v -> onSecondButtonConfirm(v));
                } else {
                    ignoreButton.setOnClickListener(v -> onSecondButtonDismiss(v));
                }

                if (button_first.getType() == 0) {
                    checkButton.requestFocus();
                } else {
                    if (button_second.getType() == 0) {
                        ignoreButton.requestFocus();
                    } else {
                        checkButton.requestFocus();
                    }
                }
                break;
            }
            default: {
                checkboxView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * forceLtr is passed only for the marquee. A font color that fails to parse leaves the default
     * text color.
     */
    private void setTextStyle(TextView textView, boolean forceLtr) {
        textView.setText(description);
        if (forceLtr) {
            textView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        String fontColor = messageBean.getFontColorDesc();
        try {
            if (!TextUtils.isEmpty(fontColor)) {
                textView.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the dialog has no window. With an empty source list, the fields keep
     * their defaults (empty strings) and buttonCount is 0.
     */
    private boolean configureWindow() {
        // Only the first source entry supplies the title, description, image URL and button count;
        // style 2 text always has no buttons.
        if (messageBean.getSourceList().size() > 0) {
            messageBean.getSourceList().get(0).getOpen_type();
            title = messageBean.getSourceList().get(0).getTitle();
            description = messageBean.getSourceList().get(0).getDesc();
            imageUrl = messageBean.getSourceList().get(0).getSrc();
            if ("text".equals(messageBean.getType()) && messageBean.getStyle() == 2) {
                buttonCount = 0;
            } else {
                buttonCount = messageBean.getSourceList().get(0).getButton_cnt();
            }
        } else {
            buttonCount = 0;
        }
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // platform window types, given as raw values
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = 2039;
        } else {
            windowParams.type = 2009;
        }
        // With no buttons, the popup window never takes key focus.
        if (buttonCount == 0) {
            windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        windowParams.gravity = Gravity.END | Gravity.BOTTOM;
        Window window = this.getWindow();
        if (window != null) {
            window.setAttributes(windowParams);
            return true;
        }
        return false;
    }

    /**
     * Stops the countdown so the popup cannot time out while the user decides, then shows a
     * ConfirmDialog that is built once and reused.
     */
    private void showConfirmDialog() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, new DialogListener() {
                @Override
                public void onShow() {
                    confirmedNoDisturb = true;
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onDismiss() {
                    // If onShow flagged confirmation, no-disturb is turned on. Otherwise the box
                    // is unchecked from code, with checkChangedByDialog set so that no "off" is
                    // reported.
                    if (confirmedNoDisturb) {
                        confirmedNoDisturb = false;
                        onNoDisturbChecked(true);
                    } else {
                        checkChangedByDialog = true;
                        checkBox.setChecked(false);
                    }
                    // The countdown resumes from remainingSeconds, so 7 seconds left gives a new
                    // 7000 ms timer. When nothing is left, the popup is dismissed through
                    // dismissTask.
                    if (messageBean.getHovertime() > 0) {
                        if (remainingSeconds <= 0) {
                            remainingSeconds = 0;
                            handler.post(dismissTask);
                        } else {
                            countDownTimer = new HoverCountDownTimer(remainingSeconds * 1000, 1000);
                            countDownTimer.start();
                        }
                    }
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Works out the height left for the image and limits the description's lines to it. Then it
     * either marks the dialog ready with no image, or starts the load whose callback shows the
     * dialog.
     */
    private void loadImageContent(Context context, ImageView dialogIcon, TextView msgTvDes) {
        normalView.setVisibility(View.VISIBLE);
        dialogIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        int imageHeight = messageBean.getHeight();
        int imageWidth = messageBean.getWidth();
        if (!TextUtils.isEmpty(description)) {
            RelativeLayout.LayoutParams contentViewLayoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            int topMarginPx = this.context.getResources().getDimensionPixelSize(R.dimen.msg_title_margin_top);
            contentViewLayoutParams.topMargin = topMarginPx;
            if (buttonCount == 0) {
                int margin = this.context.getResources().getDimensionPixelSize(R.dimen.msg_dialog_btn_margin);
                contentView.setPadding(margin, 0, margin, 0);
                int bottomMarginPx = this.context.getResources().getDimensionPixelSize(R.dimen.msg_dialog_image_margin_bottom);
                contentViewLayoutParams.bottomMargin = bottomMarginPx;
                imageHeight = imageHeight - contentViewLayoutParams.topMargin - bottomMarginPx;
            } else {
                imageHeight = imageHeight - topMarginPx - this.context.getResources().getDimensionPixelSize(R.dimen.msg_dialog_bottom_height);
            }
            // For example, height 300, top margin 20 and a 60 px bottom bar leave 220 px, and with
            // a 22 px line height the description gets 10 lines.
            msgTvDes.setMaxLines(imageHeight / msgTvDes.getLineHeight());
            setTextStyle(msgTvDes, false);
            // With a description, the loader is asked for width 1 instead of the bean width;
            // ImageSizeAdjuster may set the view width from the image ratio later.
            imageWidth = 1;
        } else {
            msgTvDes.setVisibility(View.GONE);
            dialogIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // The button bar is subtracted only when setupButtons left it visible.
            if (bottomView.getVisibility() == View.VISIBLE) {
                imageHeight = imageHeight - this.context.getResources().getDimensionPixelSize(R.dimen.msg_dialog_bottom_height);
            }
        }
        if (TextUtils.isEmpty(imageUrl)) {
            readyToShow = true;
            dialogIcon.setVisibility(View.GONE);
        } else {
            // imageHeight is also the callback's maxHeight, which ImageSizeAdjuster uses to size a
            // wide image.
            ImageLoader.loadImage(context, imageUrl, dialogIcon, imageWidth, imageHeight, new ImageLoadCallback(this, dialogIcon, imageHeight, context));
        }
    }

    /**
     * Sizes the description to the popup height minus the top margin and either the bottom margin
     * (no buttons) or the button bar. A marquee skips the line limit and is forced left to right.
     */
    private void setupTextContent(ImageView dialogIcon, TextView tvDesc, boolean isMarquee) {
        normalView.setVisibility(View.VISIBLE);
        dialogIcon.setVisibility(View.GONE);
        titleView.setText(title);
        titleView.setSelected(true);
        int imageHeight = messageBean.getHeight();
        if (buttonCount == 0) {
            imageHeight = imageHeight - this.context.getResources().getDimensionPixelSize(R.dimen.msg_dialog_content_top_margin) -
                    this.context.getResources().getDimensionPixelSize(R.dimen.msg_dialog_image_margin_bottom);
        } else {
            imageHeight = imageHeight - this.context.getResources().getDimensionPixelSize(R.dimen.msg_dialog_content_top_margin)
                    - this.context.getResources().getDimensionPixelSize(R.dimen.msg_dialog_bottom_height);
        }
        int maxline = imageHeight / tvDesc.getLineHeight();
        if (!isMarquee) {
            tvDesc.setMaxLines(maxline);
        }
        setTextStyle(tvDesc, isMarquee);
    }

    /**
     * Reports status 2 and hands the message to MessageDispatcher. When push_messagebox is 1, it
     * also deletes the stored MessageBean row by id before dismissing.
     */
    private void confirmAndDismiss() {
        DataReporter.reportMessageStatus("2", messageBean.getMsgid());
        MessageDispatcher.showMessage(context, messageBean);
        if (1 == messageBean.getPush_messagebox()) {
            LitePal.deleteAll(MessageBean.class, "id = ?", messageBean.getId() + "");
        }
        dismiss();
    }

    /**
     * Reports status 3 and dismisses without opening the message.
     */
    private void dismissWithReport() {
        DataReporter.reportMessageStatus("3", messageBean.getMsgid());
        dismiss();
    }

    /**
     * Maps known English labels to localized strings, and empty text uses the "view" string.
     * Unknown text falls back by position: "ignore" for the second button and "view" otherwise.
     */
    private String getButtonText(String buttonText, int buttonType) {
        if (TextUtils.isEmpty(buttonText)) {
            return context.getString(R.string.dialog_view);
        }
        switch (buttonText) {
            case "OK":
                return context.getString(R.string.ok);
            case "Close":
                return context.getString(R.string.dialog_close);
            case "View":
                return context.getString(R.string.dialog_view);
            case "Cancel":
                return context.getString(R.string.ignore);
            case "Buy now":
                return context.getString(R.string.dialog_buy_now);
            case "Later":
                return context.getString(R.string.dialog_later);
            case "Go":
                return context.getString(R.string.dialog_go);
            default:
                if (buttonType == 2) {
                    return context.getString(R.string.ignore);
                }
                return context.getString(R.string.dialog_view);
        }
    }

    /**
     * Counts down in 1 s steps, showing the rounded-up seconds left. On finish it leaves the popup
     * open while the confirm dialog is showing.
     */
    class HoverCountDownTimer extends CountDownTimer {

        public HoverCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long leftTimeInMilliseconds) {
            // For example, 2500 ms left stores 3 and shows "3s".
            remainingSeconds = (int) Math.ceil(leftTimeInMilliseconds / 1000.0);
            countDownView.setText(remainingSeconds + "s");
        }

        @Override
        public void onFinish() {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                return;
            }
            dismiss();
        }
    }

    private void onCheckToggled(CompoundButton compoundButton, boolean isChecked) {
        Logger.debug("isChecked:" + isChecked);
        if (isChecked) {
            showConfirmDialog();
        } else {
            onNoDisturbChecked(false);
        }
    }

    /**
     * False until the exit animation has ended; tells dismiss() whether to animate out or actually
     * close.
     */
    private boolean exitFinished;

    /**
     * The first pass closes any confirm dialog, drops pending dismissTask posts and the timer,
     * stops the shimmer and plays the exit animation. That animation's end calls back here, and
     * the second pass closes the window and reports how long it was shown.
     */
    @Override
    public void dismiss() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        handler.removeCallbacks(dismissTask);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (exitFinished) {
            super.dismiss();
            // Whole seconds since show(): shown at uptime 10000 ms and closed at 25500 ms reports
            // 15.
            DataReporter.reportMessageShown(messageBean.getMsgid(), String.valueOf((SystemClock.uptimeMillis() - showStartTime) / 1000));
            System.gc();
        } else {
            if (shimmerLayer != null) {
                shimmerLayer.stopShimmer();
                Logger.debug("shimmer end");
            }
            containerView.clearAnimation();
            containerView.setAnimation(exitAnimation);
            exitAnimation.start();
        }
    }

    /**
     * Runs only once content is ready and the dialog is not already showing. It records the start
     * time, reports status 5 and plays the enter animation. The countdown timer is created here
     * but started when that animation ends, and marquee popups with a nonzero loop get none.
     */
    @Override
    public void show() {
        if (readyToShow && !isShowing()) {
            super.show();
            showStartTime = SystemClock.uptimeMillis();
            DataReporter.reportMessageStatus("5", messageBean.getMsgid());
            containerView.clearAnimation();
            containerView.setAnimation(enterAnimation);
            enterAnimation.start();
            Logger.debug("hovertime:" + messageBean.getHovertime() + ",duration:" + enterAnimation.getDuration());
            if (messageBean.getStyle() != 2 ||
                    (messageBean.getStyle() == 2 && messageBean.getLoop() == 0)) {
                int hover = messageBean.getHovertime();
                if (hover <= 0) {
                    // A hovertime of 0 or less means no timeout: the label is hidden and no timer
                    // is created.
                    countDownView.setVisibility(View.GONE);
                } else {
                    countDownView.bringToFront();
                    hoverTimeMillis = hover * 1000;
                    countDownView.setText(hover + "s");
                    countDownTimer = new HoverCountDownTimer(hoverTimeMillis, 1000);
                }
            }
            // The show counter stops at 5; later shows leave it unchanged.
            int showTimes = (int) Preferences.getValue(context, "showTimes", 0);
            if (showTimes < 5) {
                showTimes++;
                Preferences.putValue(context, "showTimes", showTimes);
            }
        }
    }
}
