package os.imlive.floating.data.im.payload.chat;

import java.io.Serializable;

/**
 * Payload of RECOMMENDED_ANCHOR; it is only acknowledged and handed on to the recommend-anchor
 * dialog.
 */
public class ChatRecommendAnchor implements Serializable {
    private static final long serialVersionUID = 1L;
}
