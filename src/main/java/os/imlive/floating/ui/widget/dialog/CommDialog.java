/*
 * Builds one reusable confirm dialog from a single inflated layout and fills it on each call. The
 * layout has a title slot, an optional body, cancel and sure buttons, a close icon, an optional
 * link line and a "don't show again" checkbox row. Each show path overwrites the labels and most
 * visibility flags, then applies its arguments, and ends in judgeShow, which attaches the view to
 * the window and shows it. The resource-id overloads only resolve strings and forward to the
 * String versions. Only the ten-parameter variant, also reached through the nine- and
 * five-parameter calls, dismisses after running a supplied listener and stores the checkbox state
 * under a caller-given key.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.floating.R;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;

/**
 * The fields are public and hold views found once in the constructor, so callers may restyle them
 * directly. Such changes stay in place across later shows because the same views are reused.
 */
public class CommDialog extends Dialog {
    public ViewGroup mViewGroup;
    public TextView cancel_tv, sure_tv, content_text;
    public TextView dialog_text, content_link_text;
    public View empty_view;
    public AppCompatImageView close_img;
    public LinearLayout ll_not_show;
    public CheckBox mCheckBoxNotShow;
    public Resources resources;

    {
        // This runs after super() but before the constructor body, so the listener already exists
        // when close_img receives it. The field declaration further down has no initializer and so
        // does not overwrite it.
        dismissClickListener = v -> dismiss();
    }

    public CommDialog( Context context) {
        this(context,0);
    }

    /**
     * skip is a drawable resource for the sure button's background. A value of 0 keeps the
     * layout's own background, and the one-argument constructor passes 0.
     */
    public CommDialog( Context context, int skip) {
        super(context, R.style.MyDialogStyle);
        resources = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent because judgeShow later installs it as the
        // window's content view.
        mViewGroup = (ViewGroup) inflater.inflate(R.layout.dialog_comm, null);
        cancel_tv = mViewGroup.findViewById(R.id.cancel_tv);
        sure_tv = mViewGroup.findViewById(R.id.sure_tv);
        dialog_text = mViewGroup.findViewById(R.id.dialog_text);
        content_text = mViewGroup.findViewById(R.id.content_text);
        content_link_text = mViewGroup.findViewById(R.id.content_link_text);
        empty_view = mViewGroup.findViewById(R.id.empty_view);
        close_img = mViewGroup.findViewById(R.id.close_img);
        ll_not_show = mViewGroup.findViewById(R.id.ll_not_show);
        mCheckBoxNotShow = mViewGroup.findViewById(R.id.ck_not_show);

        close_img.setOnClickListener(dismissClickListener);
        if (skip != 0) {
            sure_tv.setBackgroundResource(skip);
        }

        // Back presses and outside taps both dismiss by default, and callers can change this after
        // construction.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Every show path calls this last, so all view changes are in place before the window appears.
     * If getWindow() returns null, nothing is shown.
     */
    private void judgeShow() {

        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width
            // and as tall as its content.
            getWindow().setLayout(-1, -2);
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.windowAnimations = R.style.animation_fade;
            // Clearing the decor view's padding lets the full-width layout reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(localLayoutParams);
            show();
        }
    }

    public View.OnClickListener dismissClickListener;

    /**
     * 通用弹框，文字取自资源
     */
    public void showDialogComm(View.OnClickListener sureListener, @StringRes int contentText, View.OnClickListener cancelListener, @StringRes int cancelText, @StringRes int sureText, @StringRes int dialogText) {
        // Every id must be valid, because Resources.getString throws for an unknown id, so 0
        // cannot stand for "no text".
        showDialogComm(sureListener, resources.getString(contentText), cancelListener, resources.getString(cancelText), resources.getString(sureText), resources.getString(dialogText));
    }

    /**
     * 可以关闭的通用弹框
     */
    public void showDialogCommClose(View.OnClickListener sureListener, @StringRes int contentText, View.OnClickListener cancelListener, @StringRes int cancelText, @StringRes int sureText, @StringRes int dialogText) {
        showDialogComm(sureListener, resources.getString(contentText), cancelListener, resources.getString(cancelText), resources.getString(sureText), resources.getString(dialogText));
        // The icon is shown after the delegate returns because showDialogComm hides close_img;
        // showing it first would be undone.
        close_img.setVisibility(View.VISIBLE);
    }

    public void showOneButtonDialog(String contentText, @StringRes int sureText, @StringRes int dialogText, View.OnClickListener sureListener) {
        // Resolves the two ids and forwards to the four-String one-button variant.
        showOneButtonDialog(contentText,resources.getString(sureText),resources.getString(dialogText),sureListener);
    }

    /**
     * 用在知道name传入的情况下
     *
     * @param dialogText     对话名称 注入name
     */
    public void showDialogComm(View.OnClickListener sureListener, @StringRes int contentText, View.OnClickListener cancelListener, @StringRes int cancelText, @StringRes int sureText, String dialogText) {
        // Same as the all-resource overload, except that the title arrives as a String and can be
        // built at runtime.
        showDialogComm(sureListener, resources.getString(contentText), cancelListener, resources.getString(cancelText), resources.getString(sureText), dialogText);
    }
    public void showOneButtonDialog(@StringRes int sureText, @StringRes int dialogText,String contentText, View.OnClickListener sureListener) {
        showOneButtonDialog(resources.getString(sureText),resources.getString(dialogText),contentText,sureListener);
    }
    /**
     * @param cancelText     取消按钮文字
     * @param sureText       确定按钮文字
     * @param dialogText     根据文字名字而定
     */
    public void showDialogComm(View.OnClickListener sureListener, String contentText, View.OnClickListener cancelListener, String cancelText, String sureText, String dialogText) {
        // The dialog instance is reused, so each call first restores defaults. Both buttons become
        // visible with default labels, and the close icon, checkbox row and link line are hidden,
        // undoing what a previous show set.
        cancel_tv.setVisibility(View.VISIBLE);
        sure_tv.setVisibility(View.VISIBLE);
        cancel_tv.setText(R.string.cancel);
        sure_tv.setText(R.string.sure);
        close_img.setVisibility(View.GONE);
        ll_not_show.setVisibility(View.GONE);
        content_link_text.setVisibility(View.GONE);
        // An empty or null dialogText selects the single-text layout: contentText goes into
        // dialog_text and content_text is hidden. Otherwise dialogText is the title and
        // contentText the body. Example: ("", "<b>Hi</b>") shows a bold Hi in dialog_text only,
        // since Html.fromHtml renders the markup.
        if (TextUtils.isEmpty(dialogText)) {//根据文字是否意义决定布局的选择
            empty_view.setVisibility(View.VISIBLE);
            content_text.setVisibility(View.GONE);
            dialog_text.setText(Html.fromHtml(contentText == null ? "" : contentText));
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(Html.fromHtml(contentText == null ? "" : contentText));
            empty_view.setVisibility(View.VISIBLE);
            dialog_text.setText(dialogText);
        }
        // Listeners here are installed as given and do not dismiss the dialog. A null sureListener
        // leaves the sure button with no action, while a null cancelListener falls back to
        // dismissing.
        sure_tv.setOnClickListener(sureListener);
        if(cancelListener!=null){
            cancel_tv.setOnClickListener(v -> cancelListener.onClick(v));
        }else{
            cancel_tv.setOnClickListener(dismissClickListener);
        }
        // A null label keeps the default set above. An empty string still replaces it, and the
        // button stays visible with no text.
        if (cancelText != null) {
            cancel_tv.setText(cancelText);
        }
        if (sureText != null) {
            sure_tv.setText(sureText);
        }

        judgeShow();
    }

    /**
     * Same as the String showDialogComm, with the close icon shown afterwards.
     */
    public void showDialogCommClose(View.OnClickListener sureListener, String contentText, View.OnClickListener cancelListener, String cancelText, String sureText, String dialogText) {
        showDialogComm(sureListener, contentText, cancelListener, cancelText, sureText, dialogText);
        close_img.setVisibility(View.VISIBLE);
    }

    /**
     * Delegates to the ten-parameter variant with no cancel listener and an empty cancel label,
     * which hides the cancel button. The body is centred, there is no link line, and appInfoKey
     * controls the "don't show again" row. The sure button dismisses after sureListener runs.
     */
    public void showOneButtonDialog(String contentText, String sureText, String dialogText, View.OnClickListener sureListener, String appInfoKey) {
        showDialogComm(sureListener, contentText, android.view.Gravity.CENTER, null, "", sureText, dialogText, "", null, appInfoKey);
    }
    public void showOneButtonDialog(String contentText, String sureText, String dialogText, View.OnClickListener sureListener) {
        // Only the cancel button, the checkbox row and the link line are hidden here. The
        // visibility of close_img and sure_tv stays as an earlier show on this instance left it.
        cancel_tv.setVisibility(View.GONE);
        cancel_tv.setText(R.string.cancel);
        sure_tv.setText(R.string.sure);
        ll_not_show.setVisibility(View.GONE);
        content_link_text.setVisibility(View.GONE);
        // An empty sureText keeps the default sure label.
        if (!TextUtils.isEmpty(sureText)) {
            sure_tv.setText(sureText);
        }
        empty_view.setVisibility(View.VISIBLE);
        setCancelable(true);

        // Only null selects the single-text layout here. An empty dialogText takes the else branch
        // and shows an empty title above the body. No HTML is parsed in this variant.
        if (dialogText == null) {
            contentText = TextUtils.isEmpty(contentText) ? "" : contentText;
            content_text.setVisibility(View.GONE);
            dialog_text.setText(contentText);
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
            dialog_text.setText(dialogText);
        }

        // With a listener the button only runs it, so that listener must dismiss if needed.
        // Without one, the button dismisses.
        if(sureListener!=null){
            sure_tv.setOnClickListener(v -> sureListener.onClick(v));
        }else{

            sure_tv.setOnClickListener(dismissClickListener);
        }
        judgeShow();
    }


    /**
     * Delegates with an empty appInfoKey, which hides the "don't show again" row.
     */
    public void showDialogComm(View.OnClickListener sureListener, String contentText, int textViewGravity, View.OnClickListener cancelListener, String cancelText, String sureText, String dialogText, String contentLinkText, View.OnClickListener contentLinkListener) {
        showDialogComm(sureListener, contentText, textViewGravity, cancelListener, cancelText, sureText, dialogText, contentLinkText, contentLinkListener, "");
    }


    /**
     * @param textViewGravity     {@link android.view.Gravity} 弹框文字排版
     * @param cancelText          取消按钮文字
     * @param sureText            确定按钮文字
     * @param dialogText          根据文字名字而定
     * @param contentLinkText     通知链接
     * @param contentLinkListener 点击事件
     * @param appInfoKey          “不再显示”选项的存储键，为空时隐藏该选项
     */
    public void showDialogComm(View.OnClickListener sureListener, String contentText, int textViewGravity, View.OnClickListener cancelListener, String cancelText, String sureText, String dialogText, String contentLinkText, View.OnClickListener contentLinkListener, String appInfoKey) {
        // A button is hidden when its label is null or empty, so passing "" for cancelText gives a
        // single-button dialog.
        cancel_tv.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        sure_tv.setVisibility(TextUtils.isEmpty(sureText) ? View.GONE : View.VISIBLE);
        cancel_tv.setText(R.string.cancel);
        sure_tv.setText(R.string.sure);
        close_img.setVisibility(View.GONE);
        // Same layout choice as the six-parameter variant, but the text is set as plain text
        // without HTML parsing.
        if (TextUtils.isEmpty(dialogText)) {//根据文字是否意义决定布局的选择
            empty_view.setVisibility(View.VISIBLE);
            content_text.setVisibility(View.GONE);
            dialog_text.setText(contentText == null ? "" : contentText);
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(contentText == null ? "" : contentText);
            empty_view.setVisibility(View.VISIBLE);
            dialog_text.setText(dialogText);
        }
        // Gravity applies only to content_text, which is hidden in the single-text layout, so it
        // has no visible effect when dialogText is empty.
        content_text.setGravity(textViewGravity);

        if (TextUtils.isEmpty(contentLinkText)) {
            content_link_text.setVisibility(View.GONE);
        } else {
            content_link_text.setVisibility(View.VISIBLE);
            content_link_text.setText(contentLinkText == null ? "" : contentLinkText);
        }
        // The sure button always dismisses after the optional listener runs, so callers need not
        // dismiss themselves.
        sure_tv.setOnClickListener(v -> {
            if(sureListener!=null) sureListener.onClick(v);
            dismiss();
        });

        if (cancelListener != null) {
            this.cancel_tv.setOnClickListener(v -> {
                cancelListener.onClick(v);
                dismiss();
            });
        } else {
            this.cancel_tv.setOnClickListener(dismissClickListener);
        }
        if (cancelText != null) {
            this.cancel_tv.setText(cancelText);
        }
        if (sureText != null) {
            sure_tv.setText(sureText);
        }
        // The checkbox row is shown only for a non-empty appInfoKey.
        ll_not_show.setVisibility(TextUtils.isEmpty(appInfoKey) ? View.GONE : View.VISIBLE);
        // Without a contentLinkListener, this call installs no listener on the link line.
        if(contentLinkListener!=null){

            content_link_text.setOnClickListener(v -> {
                contentLinkListener.onClick(v);
                dismiss();
            });
        }

        // A stored -1 means no value yet: the first use checks the box and stores 1. Otherwise 1
        // keeps the box checked, and any other value unchecks it and is normalised to 0. For
        // example, a stored 5 shows unchecked and writes 0.
        int value = AppConfigSharedPreferences.getAppInfoInt(getContext(), appInfoKey, -1);
        if (value == -1) {
            mCheckBoxNotShow.setChecked(true);
            AppConfigSharedPreferences.setAppInfoInt(getContext(), appInfoKey, 1);
        } else {
            mCheckBoxNotShow.setChecked(value == 1);
            AppConfigSharedPreferences.setAppInfoInt(getContext(), appInfoKey, value == 1 ? 1 : 0);
        }
        // Tapping anywhere on the row flips the box and stores 1 or 0 at once, without waiting for
        // a button press. This method records the choice but shows the dialog whatever the stored
        // value is, so the caller decides whether to skip it.
        ll_not_show.setOnClickListener(view -> {
            mCheckBoxNotShow.setChecked(!mCheckBoxNotShow.isChecked());
            AppConfigSharedPreferences.setAppInfoInt(getContext(), appInfoKey, mCheckBoxNotShow.isChecked() ? 1 : 0);
        });
        judgeShow();
    }


}
