/*
 * Binds the views of the fragment's layout to fields on a MyFragment and routes clicks on many of
 * those views to its single onClick method. The constructor looks up each view by resource id
 * under the given root and writes it into the fragment's fields. It keeps its own reference to
 * every view that gets a click listener. unbind() reverses this: it nulls the fragment's view
 * fields and detaches and drops those listeners, so it must run after the constructor and only
 * once per instance.
 */
package os.imlive.floating.ui.my.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.NoScrollListView;

/**
 * Implements Unbinder, so the owner keeps this object after construction and calls unbind() when
 * the fragment's view is torn down.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so a null value here also means the bindings
   * were already released.
   */
  public MyFragment target;

  /**
   * This and each view field below hold a view that was given a click listener, solely so unbind()
   * can remove it; some of these views are not stored on the fragment at all.
   */
  public View view7f0a00f5;

  public View view7f0a01d7;

  public View view7f0a0193;

  public View view7f0a073b;

  public View view7f0a0708;

  public View view7f0a06ad;

  public View view7f0a050c;

  public View view7f0a050a;

  public View view7f0a0506;

  public View view7f0a02fa;

  public View view7f0a022c;

  public View view7f0a068f;

  public View view7f0a025d;

  public View view7f0a06e4;

  public View view7f0a0518;

  public View view7f0a050b;

  public View view7f0a0515;

  public View view7f0a0511;

  public View view7f0a0513;

  public View view7f0a0503;

  public View view7f0a0516;

  /**
   * Must run on the UI thread with source being the inflated root view. Each lookup throws if its
   * id is missing under source, and the quoted description string is used in that error message.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused scratch variable; each click-bound view passes through it before being copied into
    // its own field.
    View view;
    // Views that are both fields and click targets use three steps: find the view untyped, cast it
    // for the fragment's field, and keep the raw view here for unbind().
    view = Utils.findRequiredView(source, R.id.civ_head_photo, "field 'mHeadPhoto' and method 'onClick'");
    target.mHeadPhoto = Utils.castView(view, R.id.civ_head_photo, "field 'mHeadPhoto'", CircleImageView.class);
    view7f0a00f5 = view;
    // The anonymous listener captures target, so the view keeps a reference to the fragment until
    // unbind() removes the listener. The debouncing base class filters rapid repeat clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards to the same onClick, so MyFragment.onClick has to
        // tell the clicked views apart from the View it receives.
        target.onClick(v);
      }
    });
    // Field-only bindings find and cast in one call. No listener is attached and nothing is kept
    // here, so unbind() only nulls the fragment's field.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickName'", AppCompatTextView.class);
    target.mMyUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mMyUid'", AppCompatTextView.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mFollowCount'", AppCompatTextView.class);
    target.mFollowCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_follow_count_unit, "field 'mFollowCountUnit'", AppCompatTextView.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mFansCount'", AppCompatTextView.class);
    target.mFansCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_fans_count_unit, "field 'mFansCountUnit'", AppCompatTextView.class);
    target.mIntimateGoldPhoto = Utils.findRequiredViewAsType(source, R.id.civ_intimate_gold_photo, "field 'mIntimateGoldPhoto'", CircleImageView.class);
    target.mIntimateSilverPhoto = Utils.findRequiredViewAsType(source, R.id.civ_intimate_silver_photo, "field 'mIntimateSilverPhoto'", CircleImageView.class);
    target.mIntimateCopperPhoto = Utils.findRequiredViewAsType(source, R.id.civ_intimate_copper_photo, "field 'mIntimateCopperPhoto'", CircleImageView.class);
    // The swipe refresh container is bound as a plain field; any refresh handling is left to the
    // fragment.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mLiangNum = Utils.findRequiredViewAsType(source, R.id.tv_liang_num, "field 'mLiangNum'", AppCompatTextView.class);
    target.mLiangTagLayout = Utils.findRequiredViewAsType(source, R.id.liang_tag_layout, "field 'mLiangTagLayout'", LinearLayoutCompat.class);
    target.mHeawear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeawear'", AppCompatImageView.class);
    // The follow and fans containers are clickable as whole rows, not just their count texts bound
    // above.
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onClick'");
    target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", LinearLayoutCompat.class);
    view7f0a01d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onClick'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", LinearLayoutCompat.class);
    view7f0a0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_mall, "field 'tvVipMall' and method 'onClick'");
    target.tvVipMall = Utils.castView(view, R.id.tv_vip_mall, "field 'tvVipMall'", AppCompatTextView.class);
    view7f0a073b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rich_level, "field 'tvRichLevel' and method 'onClick'");
    target.tvRichLevel = Utils.castView(view, R.id.tv_rich_level, "field 'tvRichLevel'", AppCompatTextView.class);
    view7f0a0708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_glamour_level, "field 'tvGlamourLevel' and method 'onClick'");
    target.tvGlamourLevel = Utils.castView(view, R.id.tv_glamour_level, "field 'tvGlamourLevel'", AppCompatTextView.class);
    view7f0a06ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Custom list type; the cast throws if the layout declares a different class for this id.
    target.nlvPartB = Utils.findRequiredViewAsType(source, R.id.nlv_part_b, "field 'nlvPartB'", NoScrollListView.class);
    target.tvTopupCoins = Utils.findRequiredViewAsType(source, R.id.tv_topup_coins, "field 'tvTopupCoins'", AppCompatTextView.class);
    // Field names such as RlMylive are written into the fragment exactly as spelled, so renaming
    // the fragment field means changing it here too.
    view = Utils.findRequiredView(source, R.id.rl_mylive, "field 'RlMylive' and method 'onClick'");
    target.RlMylive = Utils.castView(view, R.id.rl_mylive, "field 'RlMylive'", RelativeLayout.class);
    view7f0a050c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myfamily, "field 'RlMyFamily' and method 'onClick'");
    target.RlMyFamily = Utils.castView(view, R.id.rl_myfamily, "field 'RlMyFamily'", RelativeLayout.class);
    view7f0a050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_manage, "field 'rlLiveManage' and method 'onClick'");
    target.rlLiveManage = Utils.castView(view, R.id.rl_live_manage, "field 'rlLiveManage'", RelativeLayout.class);
    view7f0a0506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These divider views are bound as plain View with no cast, so any view type in the layout is
    // accepted.
    target.viewLineLive = Utils.findRequiredView(source, R.id.view_line_live, "field 'viewLineLive'");
    target.viewLiveManage = Utils.findRequiredView(source, R.id.view_live_manage, "field 'viewLiveManage'");
    target.viewLineFamily = Utils.findRequiredView(source, R.id.view_line_family, "field 'viewLineFamily'");
    // Click-only bindings: the view is not stored on the fragment, so this class's field is the
    // only place it is kept, and it is needed to detach the listener later.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view7f0a02fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both the head photo above and this header container forward to onClick, so a tap can arrive
    // with either view depending on which one receives the touch.
    view = Utils.findRequiredView(source, R.id.head_info_layout, "method 'onClick'");
    view7f0a022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    view7f0a068f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intimate_list_layout, "method 'onClick'");
    view7f0a025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_guard, "method 'onClick'");
    view7f0a06e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The top-up row is clickable while its coin text, tvTopupCoins, was bound earlier as a field
    // only.
    view = Utils.findRequiredView(source, R.id.rl_topup_coins, "method 'onClick'");
    view7f0a0518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myincome, "method 'onClick'");
    view7f0a050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relations, "method 'onClick'");
    view7f0a0515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_props, "method 'onClick'");
    view7f0a0511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_realname, "method 'onClick'");
    view7f0a0513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_service, "method 'onClick'");
    view7f0a0503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last click binding. Adding a new one needs a matching field and a matching pair of lines in
    // unbind(), or the listener stays attached.
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onClick'");
    view7f0a0516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared before the fragment's fields are nulled.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call fail at the check above.
    this.target = null;

    // After this block, fragment code that touches these fields gets null, so it must not use them
    // once its view is destroyed. This also stops the fragment from holding on to a discarded view
    // tree.
    target.mHeadPhoto = null;
    target.mNickName = null;
    target.mMyUid = null;
    target.mFollowCount = null;
    target.mFollowCountUnit = null;
    target.mFansCount = null;
    target.mFansCountUnit = null;
    target.mIntimateGoldPhoto = null;
    target.mIntimateSilverPhoto = null;
    target.mIntimateCopperPhoto = null;
    target.refreshLayout = null;
    target.mLiangNum = null;
    target.mLiangTagLayout = null;
    target.mHeawear = null;
    target.followLayout = null;
    target.fansLayout = null;
    target.tvVipMall = null;
    target.tvRichLevel = null;
    target.tvGlamourLevel = null;
    target.nlvPartB = null;
    target.tvTopupCoins = null;
    target.RlMylive = null;
    target.RlMyFamily = null;
    target.rlLiveManage = null;
    target.viewLineLive = null;
    target.viewLiveManage = null;
    target.viewLineFamily = null;

    // Each listener captured target when it was created, so removing it breaks the
    // view-to-fragment reference. These fields are dereferenced without null checks, which relies
    // on the constructor having completed.
    view7f0a00f5.setOnClickListener(null);
    view7f0a00f5 = null;
    view7f0a01d7.setOnClickListener(null);
    view7f0a01d7 = null;
    view7f0a0193.setOnClickListener(null);
    view7f0a0193 = null;
    view7f0a073b.setOnClickListener(null);
    view7f0a073b = null;
    view7f0a0708.setOnClickListener(null);
    view7f0a0708 = null;
    view7f0a06ad.setOnClickListener(null);
    view7f0a06ad = null;
    view7f0a050c.setOnClickListener(null);
    view7f0a050c = null;
    view7f0a050a.setOnClickListener(null);
    view7f0a050a = null;
    view7f0a0506.setOnClickListener(null);
    view7f0a0506 = null;
    view7f0a02fa.setOnClickListener(null);
    view7f0a02fa = null;
    view7f0a022c.setOnClickListener(null);
    view7f0a022c = null;
    view7f0a068f.setOnClickListener(null);
    view7f0a068f = null;
    view7f0a025d.setOnClickListener(null);
    view7f0a025d = null;
    view7f0a06e4.setOnClickListener(null);
    view7f0a06e4 = null;
    view7f0a0518.setOnClickListener(null);
    view7f0a0518 = null;
    view7f0a050b.setOnClickListener(null);
    view7f0a050b = null;
    view7f0a0515.setOnClickListener(null);
    view7f0a0515 = null;
    view7f0a0511.setOnClickListener(null);
    view7f0a0511 = null;
    view7f0a0513.setOnClickListener(null);
    view7f0a0513 = null;
    view7f0a0503.setOnClickListener(null);
    view7f0a0503 = null;
    // Once this pair runs the instance holds no views or fragment; binding again requires
    // constructing a new MyFragment_ViewBinding.
    view7f0a0516.setOnClickListener(null);
    view7f0a0516 = null;
  }
}
