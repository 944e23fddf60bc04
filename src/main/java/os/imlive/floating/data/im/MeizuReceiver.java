/*
 * Subclasses a push receiver; registration is forwarded to the superclass unchanged.
 */
package os.imlive.floating.data.im;

import android.content.Context;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }
}
