/*
 * Builds a privacy-consent dialog that cannot be cancelled and sets it up from an inflated layout.
 * The constructor fills in the two text blocks and passes agree and disagree clicks to listeners
 * the caller supplies. It also makes two links open the privacy policy and user agreement pages in
 * WebViewActivity. The view is attached to the window only in showDialogComm, which sizes it to
 * full width and applies a fade before showing, so callers should show the dialog through that
 * method.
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

public class AgreementDialog extends Dialog {
    /**
     * Context passed in by the caller, kept so the two link handlers can start WebViewActivity
     * from it.
     */
    public Context context;

    public ViewGroup mViewGroup = null;

    public String content = "1.为保障平台安全和运营安全，我们会申请系统权限收集手机号码、IMEI、MAC地址、androidID和应用列表信息；\n" +
            "2.为了您在我们平台上注册账户、基于所在位置向您推荐直播内容、在您的个人主页显示位置信息、直播互动、音频信息功能相关服务时，将会提供与使用服务相关的个人信息（可能包括联系方式、位置、交易、设备等相关信息）";

    /**
     * Rendered through Html.fromHtml, so the font tag colors the middle phrase instead of
     * appearing as literal text.
     */
    public String dec = "更多详细信息，欢迎您点击查看<font color=\"#1874F2\">漂漂交友用户隐私声明</font>，感谢您的信任！";

    public AgreementDialog(Context context, View.OnClickListener agreeListener, View.OnClickListener disagreeListener) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        try {
            mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_agreement_dialog, null);
            mViewGroup.findViewById(R.id.disagree_tv).setOnClickListener(disagreeListener);
            mViewGroup.findViewById(R.id.agree_tv).setOnClickListener(agreeListener);
            TextView contentText = mViewGroup.findViewById(R.id.content_text);
            TextView decText = mViewGroup.findViewById(R.id.dec_text_tv);
            mViewGroup.findViewById(R.id.privacy_tv).setOnClickListener(view -> {
                this.context.startActivity(WebViewActivity.newIntent(this.context, UrlConfig.getPrivacyPolicy()));
            });

            mViewGroup.findViewById(R.id.service_tv).setOnClickListener(view -> {
                this.context.startActivity(WebViewActivity.newIntent(this.context, UrlConfig.getUserAgreement()));
            });

            contentText.setText(content);
            decText.setText(Html.fromHtml(dec));
            // Together with setCancelable(false), this means neither a back press nor an outside
            // touch closes the dialog; it stays up until code dismisses it.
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
        // Full screen width, with the height only as tall as the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        // Clears the decor view's default padding so the content reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        show();
    }
}
