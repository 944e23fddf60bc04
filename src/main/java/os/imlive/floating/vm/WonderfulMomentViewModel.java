/*
 * An empty ViewModel that adds no state or calls to its base class.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.ViewModel;

public class WonderfulMomentViewModel extends ViewModel {
}
