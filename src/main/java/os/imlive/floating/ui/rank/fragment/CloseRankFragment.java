package os.imlive.floating.ui.rank.fragment;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.GiftRankInfo;
import os.imlive.floating.ui.rank.activity.CloseRankActivity;

/**
 * One tab of the closeness rank of the user tid: type 0 the luck list, 1 the vip list. It shows
 * and pages like a SubRankFragment; only the request differs. setData must be called before the
 * fragment is attached.
 */
public class CloseRankFragment extends SubRankFragment {

    public CloseRankActivity mHost;
    public long mTid;
    public int mCloseType;

    public void setData(CloseRankActivity host, long tid, int type) {
        mHost = host;
        mTid = tid;
        mCloseType = type;
    }

    @Override
    public LiveData<BaseResponse<GiftRankInfo>> fetchRanks(int offset) {
        // Third argument goes out as the offset, fourth as the limit.
        return giftViewModel.fetchCloseRanks(mTid, null, offset, LIMIT, mCloseType);
    }
}
