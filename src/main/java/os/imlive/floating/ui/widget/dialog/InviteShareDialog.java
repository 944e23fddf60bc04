/*
 * Shows a share dialog with two ViewPager pages, a link page and a poster page, switched by a
 * sliding tab. Construction binds the views, builds both pages and starts fetching share info
 * through InviteModel. The response appends the user's uid to each link and then feeds both pages.
 * judgeShow displays the dialog and refetches when no request is pending and no data has arrived.
 * Share buttons turn into numeric share types, which go with a ShareInfo to CommShareActivity; the
 * poster page reports a local image path back through shareImage.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.InviteShareInfo;
import os.imlive.floating.data.model.InviteShareLinkInfo;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.CommShareActivity;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.income.adapter.ExchangeTabAdapter;
import os.imlive.floating.ui.widget.ShareLinkView;
import os.imlive.floating.ui.widget.SharePosterView;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.InviteModel;

public class InviteShareDialog extends Dialog {
    /**
     * The host activity serves as context, as ViewModel owner, as lifecycle owner for the LiveData
     * observer, and as the starter of CommShareActivity.
     */
    public BaseActivity mHost;
    /**
     * The view is inflated once with no parent and only becomes the window content in judgeShow.
     */
    public View view;

    @BindView(R.id.invite_sl_tab)
    public SlidingScaleTabLayout inviteSlTab;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;
    /**
     * The title order matches the page order built in initView: index 0 is the link page and index
     * 1 is the poster page. goToShare relies on this.
     */
    public String[] mTabTitles;

    public ShareLinkView shareLinkView;
    public InviteModel inviteModel;
    public SharePosterView sharePosterView;


    public InviteShareInfo inviteShareInfo;

    public InviteShareDialog(BaseActivity host) {
        super(host, R.style.MyDialogStyle);
        mHost = host;
        mTabTitles = new String[]{host.getString(R.string.link_share), host.getString(R.string.poster_share)};
        // The model is scoped to the host activity, so the dialog shares the instance other code
        // in that activity gets.
        inviteModel = new ViewModelProvider(mHost).get(InviteModel.class);
        view = LayoutInflater.from(host).inflate(R.layout.dialog_invite_share, null);
        // Binding has to happen before initView, which uses contentLl, viewPager and inviteSlTab.
        ButterKnife.bind(this, view);
        initView();

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The fetch starts during construction, so the data may arrive before the dialog is ever
        // shown.
        getShareInfo();
    }


    private void initView() {
        // Shrink the content when it would leave less than a 30dp margin
        if (DensityUtil.dp2px(345) > k.o.a.a.y0.a.y0(mHost) - DensityUtil.dp2px(30)) {
            // The cast assumes contentLl sits inside a LinearLayoutCompat. The new width is the
            // same value the condition compared against.
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) contentLl.getLayoutParams();
            layoutParams.width=(k.o.a.a.y0.a.y0(mHost) - DensityUtil.dp2px(30));
            contentLl.setLayoutParams(layoutParams);
        }
        ArrayList<View> viewList = new ArrayList<>();
        shareLinkView = new ShareLinkView(mHost);
        // The poster page hands back an image path and a share type, and shareImage turns these
        // into a ShareInfo.
        sharePosterView = new SharePosterView(mHost, (imgPath, shareType) -> {
            shareImage(imgPath, shareType);
        });
        viewList.add(shareLinkView);
        viewList.add(sharePosterView);
        ExchangeTabAdapter mAdapter = new ExchangeTabAdapter(viewList, mTabTitles);
        viewPager.setAdapter(mAdapter);
        // With the limit equal to the page count, both pages stay attached while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(mTabTitles.length);
        // The tab layout reads its tabs from the pager, so the adapter must be set first.
        inviteSlTab.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    private void shareImage(String imgPath, int shareType) {
        ShareInfo shareInfo = new ShareInfo();
        // The title, content and link come from the link page's current selection, while the image
        // is the local poster file.
        if (shareLinkView.getCurrentShareLinkInfo() != null) {
            shareInfo.setShareLink(shareLinkView.getCurrentShareLinkInfo().getShareLink());
            shareInfo.setShareContent(shareLinkView.getCurrentShareLinkInfo().getShareContent());
            shareInfo.setShareTitle(shareLinkView.getCurrentShareLinkInfo().getShareTitle());
        } else {
            // This fallback applies when the link page has no current link. It still tags the link
            // with the user's uid.
            shareInfo.setShareLink("http://www.app.example?uid=" + UserManager.getInstance().getMyUid());
            shareInfo.setShareContent("分享一个好福利，精彩不容错过");
            shareInfo.setShareTitle("人气主播Mia，性感主播在直播");
        }

        shareInfo.setShareImage(imgPath);
        // These flags mark the image as a local file that is shared on its own.
        shareInfo.setOnlyImage(true);
        shareInfo.setLocalImg(true);


        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        intent.putExtra("shareInfo", shareInfo);
        mHost.startActivity(intent);
    }


    private void goToShare(int shareType) {
        // On the link page, nothing happens and the dialog stays open when no link is selected.
        if (viewPager.getCurrentItem() == 0) {
            if (shareLinkView.getCurrentShareLinkInfo() != null) {
                dismiss();
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareLink(shareLinkView.getCurrentShareLinkInfo().getShareLink());
                shareInfo.setShareContent(shareLinkView.getCurrentShareLinkInfo().getShareContent());
                shareInfo.setShareTitle(shareLinkView.getCurrentShareLinkInfo().getShareTitle());
                shareInfo.setShareImage(shareLinkView.getCurrentShareLinkInfo().getShareImg());

                Intent intent = new Intent(mHost, CommShareActivity.class);
                intent.putExtra("share_type", shareType);
                intent.putExtra("shareInfo", shareInfo);
                mHost.startActivity(intent);
            }
        } else {
            // On the poster page, the dialog closes even when no poster info is present.
            dismiss();
            if (sharePosterView.getCurrentSharePosterInfo() != null) {
                sharePosterView.shareImg(shareType);
            }
        }

    }

    private void getShareInfo() {
        // loading stays true until a response arrives, which stops judgeShow from starting a
        // second fetch meanwhile.
        loading = true;
        // The observer is tied to the host's lifecycle, so callbacks stop once the host is
        // destroyed.
        inviteModel.fetchInviteShareInfo().observe(mHost, response -> {
            fetchShareInfoBack(response);
        });
    }

    public boolean loading;

    private void fetchShareInfoBack(BaseResponse<InviteShareInfo> response) {
        // The flag is cleared on failure too, so a later judgeShow can retry.
        loading = false;
        if (response.succeed()) {
            inviteShareInfo = response.getData();
            // A null or empty list skips the uid tagging, but both pages still receive their
            // content.
            if (inviteShareInfo.getShareLinkInfoList() != null && inviteShareInfo.getShareLinkInfoList().size() > 0) {
                List<InviteShareLinkInfo> detailList = inviteShareInfo.getShareLinkInfoList();
                for (int i = 0; i < detailList.size(); i++) {
                    String shareLink = detailList.get(i).getShareLink();
                    String temp;
                    // For example, "x?a=1" becomes "x?a=1&uid=42" and "x" becomes "x?uid=42",
                    // taking 42 as the user's uid.
                    if (shareLink.contains("?")) {
                        temp = shareLink + "&uid=" + UserManager.getInstance().getMyUid();
                    } else {
                        temp = shareLink + "?uid=" + UserManager.getInstance().getMyUid();
                    }
                    // The items are changed in place, so the stored inviteShareInfo keeps the
                    // tagged links.
                    detailList.get(i).setShareLink(temp);
                }
            }
            shareLinkView.setContent(inviteShareInfo.getShareLinkInfoList());
            sharePosterView.setContent(inviteShareInfo.getSharePosterInfoList());
        } else {
            // On failure inviteShareInfo stays null, so the next judgeShow fetches again.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    public void judgeShow() {
        if (!loading && inviteShareInfo == null) {
            getShareInfo();
        }
        Window window = getWindow();
        if (window == null)
            return;
        // The content view is attached here, not in the constructor, and is set again on each
        // call.
        window.setContentView(view);
        // The window spans the full width and its height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.windowAnimations = R.style.animation_fade;
        // Clearing the decor padding lets the content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(windowParams);
        show();
    }

    @OnClick({R.id.close_img, R.id.share_wx_tv, R.id.share_pyq_tv, R.id.share_qq_tv, R.id.share_qz_tv,
            R.id.share_link_tv})
    public void onViewClicked(View view) {
        // The numbers passed to goToShare are share-type codes that CommShareActivity receives as
        // the "share_type" extra.
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.share_wx_tv:
                goToShare(1);
                break;
            case R.id.share_pyq_tv:
                goToShare(2);
                break;
            case R.id.share_qq_tv:
                goToShare(4);
                break;
            case R.id.share_qz_tv:
                goToShare(5);
                break;
            case R.id.share_link_tv:
                // The copied link is the current one, which already carries the uid when the
                // server list was tagged.
                if (shareLinkView.getCurrentShareLinkInfo() != null) {
                    copy(shareLinkView.getCurrentShareLinkInfo().getShareLink());
                }
                break;
            default:
        }
    }

    private void copy(String data) {// 复制文本内容
        try {
            ClipboardManager clipboard = (ClipboardManager) mHost.getSystemService
                    (Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData
                    .newPlainText("Label", data);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            FloatingApplication.getInstance().showToast(R.string.link_has_copy);
        } catch (Exception e) {
        }
    }
}
