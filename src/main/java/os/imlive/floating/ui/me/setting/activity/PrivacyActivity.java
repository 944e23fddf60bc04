/*
 * Shows two privacy toggles and keeps each in step with stored preferences. The location toggle
 * starts on only when both the SHOW_LOCATION and ALLOW_LOCATION flags are true. Turning it on
 * first checks location permission: with permission it calls locationOperation directly, and
 * otherwise it waits for onRequestPermissionsResult, which calls locationOperation after a grant.
 * locationOperation pushes the new value through UserViewModel.updatePrivacy and, once that
 * LiveData emits, updates locationState, the tip text and the stored flag. The recommendation
 * toggle only writes the PERSONAL_NOTICE flag locally and posts a PersonalNoticeEvent on the
 * default EventBus.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.floating.R;
import os.imlive.floating.data.http.param.UpdatePrivacyParam;
import os.imlive.floating.data.model.event.PersonalNoticeEvent;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.widget.SlideSwitch;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.PermissionUtils;
import os.imlive.floating.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.location_tv)
    public TextView locationTv;
    @BindView(R.id.location_switch_btn)
    public SlideSwitch locationSwitchBtn;
    @BindView(R.id.recommend_tv)
    public TextView recommendTv;
    @BindView(R.id.personal_switch_btn)
    public SlideSwitch personalSwitchBtn;

    public CommDialog mCommDialog;

    public UserViewModel userViewModel;
    /**
     * Holds either the stored SHOW_LOCATION flag read in initViews or the last value confirmed
     * through locationOperation; setLocationTv picks its tip text from it alone.
     */
    public boolean locationState;
    /**
     * Mirrors the stored PERSONAL_NOTICE flag; both switch listeners set it before the tip text is
     * redrawn and the event is posted.
     */
    public boolean recommendState;

    /**
     * Read once from ALLOW_LOCATION in initViews; the permission-denied path reuses it to restore
     * the switch.
     */
    public boolean allowLocation;



    @Override
    public int getLayoutID() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; both calls must stay in step.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        // Views must be bound before the lines below touch the switches and text views.
        ButterKnife.bind(this);
        locationState = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, false);
        allowLocation = UserInfoSharedPreferences.getAppInfoBoolean(this,UserInfoSharedPreferences.ALLOW_LOCATION,false);
        // Both flags must be true for the switch to start on; e.g. SHOW_LOCATION true with
        // ALLOW_LOCATION false shows the switch off, while the tip text still follows
        // locationState alone.
        locationSwitchBtn.setState(locationState&&allowLocation);
        locationSwitchBtn.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Without permission nothing is sent yet; the outcome of the request arrives in
                // onRequestPermissionsResult, which calls locationOperation(true) only after a
                // grant.
                if (PermissionUtils.hasLocationPermission(PrivacyActivity.this)){
                    locationOperation(true);
                }else {
                    PermissionUtils.checkLocationPermission(PrivacyActivity.this);
                }
            }

            @Override
            public void close() {
                // Turning off needs no permission check, so the update goes straight out.
                locationOperation(false);
            }
        });
        setLocationTv();

        recommendState = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.PERSONAL_NOTICE, false);
        personalSwitchBtn.setState(recommendState);
        setRecommendTv();
        personalSwitchBtn.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                recommendState = true;
                // Only the local flag and the event change here; no request goes through
                // userViewModel for this toggle.
                AppConfigSharedPreferences.setAppInfoBoolean(PrivacyActivity.this, AppConfigSharedPreferences.PERSONAL_NOTICE, true);
                setRecommendTv();
                EventBus.getDefault().post(new PersonalNoticeEvent(recommendState));
            }

            @Override
            public void close() {
            	recommendState = false;
                AppConfigSharedPreferences.setAppInfoBoolean(PrivacyActivity.this, AppConfigSharedPreferences.PERSONAL_NOTICE, false);
                setRecommendTv();
                EventBus.getDefault().post(new PersonalNoticeEvent(recommendState));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus.getDefault().register(this) call made in initVariables.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends only the show-location value. Local state, the tip text and the SHOW_LOCATION flag
     * change inside the observer, after the LiveData emits, so the tip text lags the switch until
     * then. The observer is tied to this activity's lifecycle.
     */
    private void locationOperation(final boolean state) {
        UpdatePrivacyParam param = new UpdatePrivacyParam();
        param.setShowLocation(state);
        userViewModel.updatePrivacy(param).observe(this, response -> {
            locationState = state;
            setLocationTv();
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, locationState);
        });
    }

    private void setLocationTv() {
        // The tip names the action opposite to the current state: while location is shown, the
        // close tip appears.
        locationTv.setText(locationState ? R.string.close_location_tip : R.string.open_location_tip);
    }

    private void setRecommendTv() {
        recommendTv.setText(recommendState ? R.string.close_personal_recommend_tip : R.string.open_personal_recommend_tip);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 1302 are handled here; any other code gets only the
        // superclass call above.
        if (requestCode == 1302){
            boolean b = true;
            // Any entry equal to -1 (PackageManager.PERMISSION_DENIED) marks the request as
            // refused; an empty result array leaves b true.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    b = false;
                }
            }
            if (b){
                // On a grant the server update goes out and ALLOW_LOCATION is stored as true; the
                // allowLocation field itself is not changed here.
                locationOperation(true);
                UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.ALLOW_LOCATION, true);
            }else {
                // The user's slide to on was not carried out, so the switch goes back to the state
                // computed at start before the one-button hint dialog appears.
                locationSwitchBtn.setState(locationState&&allowLocation);
                hintDialog();
            }
        }
    }

    private void hintDialog() {
        // The dialog is created on the first denial and reused on later ones.
        if (mCommDialog == null) {
            mCommDialog = new CommDialog(this);
        }
        String openLocationHint = getResources().getString(R.string.open_location_go_system_hint);
        mCommDialog.showOneButtonDialog(openLocationHint, getString(R.string.know), "", null);
    }



}
