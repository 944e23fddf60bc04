package os.imlive.floating.ui.widget.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the app's fragment dialogs (room panels, chat pages shown as dialogs). Subclasses
 * build their own dialog and content; routing code takes any of them as a BaseDialog so it can
 * close the one that started a jump.
 */
public class BaseDialog extends DialogFragment {

    public BaseDialog() {
    }
}
