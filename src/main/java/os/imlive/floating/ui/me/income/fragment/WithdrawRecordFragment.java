/*
 * Builds a record fragment whose arguments hold the given glamourType under the key "glamourType",
 * and reports 0 as its tab index to the base record fragment.
 */
package os.imlive.floating.ui.me.income.fragment;

import android.os.Bundle;

public class WithdrawRecordFragment extends BaseIncomeRecordFragment {

    public static WithdrawRecordFragment newInstance(int glamourType) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("glamourType", glamourType);
        WithdrawRecordFragment mFragment = new WithdrawRecordFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public int getTabIndex() {
        return 0;
    }
}
