/*
 * Holds only a callback interface reporting a successful push.
 */
package os.imlive.floating.pusher;

public class QnLivePusher{

    public interface OnQnLivePushListener{
        void onQnLivePushSuccess();
    }

}
