/*
 * Orders chat messages by sort index, highest first: an index of 5 sorts before 3, and equal
 * indexes compare as 0.
 */
package os.imlive.floating.util;

import java.util.Comparator;

import os.imlive.floating.data.model.YoYoChatMsg;

public class MessageSort implements Comparator<YoYoChatMsg> {

    @Override
    public int compare(YoYoChatMsg l, YoYoChatMsg r) {
        if (l.getSortIndex() > r.getSortIndex()) {
            return -1;
        } else if (l.getSortIndex() < r.getSortIndex()) {
            return 1;
        } else {
            return 0;
        }
    }
}
