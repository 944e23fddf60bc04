/*
 * Shows the secretary message list in a dialog fragment whose layout a subclass supplies through
 * getLayoutID. onCreate reads the fromLive argument and connects the ChatViewModel secretary
 * LiveData to the adapter. onCreateView inflates the layout, binds the views and calls initView,
 * which builds the adapter and list and then requests the data. Tapping a row opens that sender's
 * profile. The back button either dismisses the dialog or finishes the host activity, depending on
 * fromLive.
 */
package os.imlive.floating.ui.msg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.msg.adapter.SecretaryMsgAdapter;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.vm.ChatViewModel;

import org.greenrobot.eventbus.EventBus;

public abstract class SecretaryFragmentBase extends BaseDialog {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.rv)
    public RecyclerView rv;
    public FragmentActivity context;
    public SecretaryMsgAdapter secretaryMsgAdapter;
    public View view;
    public ChatViewModel chatViewModel;
    public Unbinder mUnbinder;
    /**
     * Set from the "fromLive" argument. It decides whether back dismisses this dialog or closes
     * the whole activity.
     */
    public boolean fromLive;

    public SecretaryFragmentBase() {
    }

    private void initView() {
        titleTv.setText(R.string.secretary_msg);
        secretaryMsgAdapter = new SecretaryMsgAdapter();

        secretaryMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            YoYoChatMsg yoYoChatMsg = secretaryMsgAdapter.getItem(position);
            // Opens the profile screen for the tapped message's uid, passed as the "uid" extra.
            context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("uid", yoYoChatMsg.getUid()));
        });

        MyItemDecoration myItemDecoration = new MyItemDecoration(context, LinearLayoutManager.VERTICAL);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.decoration_76));
        rv.addItemDecoration(myItemDecoration);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(secretaryMsgAdapter);

        // Runs after the adapter is attached; the observer registered in onCreate pushes the
        // result into it.
        chatViewModel.fetchSecretaryList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            fromLive = arguments.getBoolean("fromLive");
        }

        this.context = getActivity();

        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Bound to this fragment's lifecycle, so updates arrive only once it is started. By then
        // onCreateView has already created secretaryMsgAdapter.
        chatViewModel.getSecretaryLiveData().observe(this, dataList -> {
            secretaryMsgAdapter.setList(dataList);
        });
    }

    public abstract int getLayoutID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        // Binding must happen before initView, which reads titleTv and rv.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        // Inside a live screen this is a dialog, so it is dismissed even if state was already
        // saved; otherwise the whole host activity is finished.
        if (fromLive) {
            dismissAllowingStateLoss();
        } else {
            context.finish();
        }
    }

}
