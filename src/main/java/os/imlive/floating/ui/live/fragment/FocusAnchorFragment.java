/*
 * The tab with index 1 of the PK invite list. Its queryType argument is stored here and passed
 * through the base fragment into every request.
 */
package os.imlive.floating.ui.live.fragment;

import android.os.Bundle;

public class FocusAnchorFragment extends BaseOnlineFocusAnchorFragment {
  @Override
  public int getTabIndex(){
    return 1;
  }

  public static FocusAnchorFragment newInstance(String queryType) {
    Bundle args = new Bundle();
    args.putString("queryType",queryType);
    FocusAnchorFragment fragment = new FocusAnchorFragment();
    fragment.setArguments(args);
    return fragment;
  }


}
