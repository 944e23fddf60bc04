/*
 * Concrete player that uses BasePlayer's setup as is and is exposed as Player.
 */
package player.core;

import android.content.Context;

public class DefaultPlayer extends BasePlayer implements Player {
    public DefaultPlayer(Context context, String traceId) {
        super(context, traceId);
    }
}
