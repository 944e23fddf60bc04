/*
 * Decides whether the installed package is signed by one expected certificate. check gets the
 * signers from getSignatures, hashes each with getCertificateSHA1Fingerprint and compares the
 * result with realCer. showCheckErrorTips is separate: it only shows a dialog that cannot be
 * cancelled, and it is up to the caller when to show it.
 */
package os.imlive.floating.secure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * 签名校验：把安装包签名证书的 SHA-1 指纹（冒号分隔的大写十六进制，如 "54:3A:..."）与传入的正式证书指纹比较。
 * 读不到证书、证书不止一个或任一不符都算校验失败。
 */
public class SignCheck {

    public final Context context;
    //正式证书指纹
    public final String realCer;

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /**
     * True only when the package is signed by exactly the certificate realCer names.
     */
    public boolean check() {
        // A blank expected fingerprint fails instead of matching anything.
        if (realCer == null || realCer.trim().isEmpty()) {
            return false;
        }
        Signature[] signatures = getSignatures();
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        // Upper-casing makes "ab:cd" compare equal to "AB:CD", but the colons must still be
        // present.
        String expected = realCer.trim().toUpperCase();
        for (Signature signature : signatures) {
            // Every signer must match; a null fingerprint also fails.
            if (!expected.equals(getCertificateSHA1Fingerprint(signature))) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    public Signature[] getSignatures() {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            // From API 28 the current signers come from signingInfo; older systems use the
            // signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo == null) {
                    return null;
                }
                return info.signingInfo.getApkContentsSigners();
            }
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SHA-1 of the encoded certificate as colon-separated upper-case hex; null if it can't be
     * computed.
     */
    public static String getCertificateSHA1Fingerprint(Signature signature) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // & 0xff makes the byte unsigned, so the bytes 0x0A and 0xFF become "0A:FF" and
                // never a negative value.
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 校验失败提示：不可取消，确定后关闭页面
     */
    public void showCheckErrorTips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("应用签名校验失败，请从官方渠道下载安装正版应用。")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Finishes only when the context is an Activity; otherwise the dialog just
                    // closes.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                });
        builder.show();
    }
}
