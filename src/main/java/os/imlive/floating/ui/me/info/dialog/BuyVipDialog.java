/*
 * Shows a bottom-anchored payment sheet with a price and two pay-method buttons. The constructor
 * inflates the layout and binds its views once. judgeShow then attaches the caller's click
 * listeners, writes the price, and sizes, places and shows the window. The two listeners are used
 * exactly as given, so the dialog itself neither dismisses nor acts on a tap.
 */
package os.imlive.floating.ui.me.info.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.floating.R;

public class BuyVipDialog extends Dialog {

    @BindView(R.id.price_tv)
    public TextView priceTv;
    @BindView(R.id.ali_pay_img)
    public AppCompatImageView aliPayImg;
    @BindView(R.id.wx_pay_img)
    public AppCompatImageView wxPayImg;
    public View view;

    public BuyVipDialog(@NonNull FragmentActivity context) {
        super(context, R.style.TranDialogStyle);
        // Inflated with no parent so the view can be installed later as the window content in
        // judgeShow.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_vip, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    public void judgeShow(View.OnClickListener onAliPayClickListener, View.OnClickListener onWxClickListener, String price) {
        Window window = getWindow();
        if (window != null) {
            aliPayImg.setOnClickListener(onAliPayClickListener);
            wxPayImg.setOnClickListener(onWxClickListener);
            // A null price shows just the currency sign, "￥" alone, while "30" shows "￥30".
            priceTv.setText(new StringBuilder("￥").append(price == null ? "" : price).toString());
            window.setContentView(view);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }

}
