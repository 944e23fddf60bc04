/*
 * A second, shorter consent dialog built the same way as AgreementDialog. Listeners the caller
 * supplies handle agree and disagree, and the whole bottom line of text opens the privacy policy
 * in WebViewActivity. Only code can close it. As in AgreementDialog, the layout is set on the
 * window only in showDialogComm, which makes it full width with wrapped height, removes the decor
 * padding and applies a fade before show().
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.ui.WebViewActivity;

public class AgreementExtDialog extends Dialog {
    public Context context;

    public ViewGroup mViewGroup = null;

    public String content = "1.尊敬的用户，您的信息仅用于为您提供服务,漂漂交友会坚决保障您的隐私信息安全，具体细节也可以查看协议详情。\n" +
            " 2.如果您仍不同意本隐私协议，很遗憾我们将无法继续为您提供服务。";

    public String dec = "您可以阅读完整版<font color=\"#1874F2\">用户隐私声明</font>";

    public AgreementExtDialog(Context context, View.OnClickListener agreeListener, View.OnClickListener disagreeListener) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        try {
            mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_agreement_ext_dialog, null);
            mViewGroup.findViewById(R.id.disagree_tv).setOnClickListener(disagreeListener);
            mViewGroup.findViewById(R.id.agree_tv).setOnClickListener(agreeListener);
            TextView contentText = mViewGroup.findViewById(R.id.content_text);
            TextView decText = mViewGroup.findViewById(R.id.dec_text_tv);
            // The clickable area is the entire dec text view, not just the colored phrase inside
            // it.
            decText.setOnClickListener(view -> {
                this.context.startActivity(WebViewActivity.newIntent(this.context, UrlConfig.getPrivacyPolicy()));
            });
            contentText.setText(content);
            // fromHtml turns the font tag into a colored span.
            decText.setText(Html.fromHtml(dec));
            // Outside touches and the back press are both ignored, so the dialog stays until it is
            // dismissed in code.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception e) {
        }
    }

    public void showDialogComm() {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(mViewGroup);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        show();
    }
}
