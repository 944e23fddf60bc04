/*
 * Builds four small integer lookup tables, filled once when the class loads, for ResponseCode,
 * IMState, LivePlayerState, LivePushState and PayloadType; IMState gets one, and the PayloadType
 * table is the largest. Each table is sized by its enum's values() count, and each entry is set at
 * a fixed index to a case number starting at 1. Positions that no block writes keep the default 0.
 * Every write sits in its own try block, so an enum constant that is absent at run time skips only
 * that one entry and lets the rest still load. Nothing writes to the tables after the static
 * block, so callers only read them.
 */
package os.imlive.floating.ui.live.fragment;

import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.model.IMState;
import os.imlive.floating.data.model.LivePlayerState;
import os.imlive.floating.data.model.LivePushState;

// Lookup tables mapping enum positions to the case numbers used by LiveFragment's switches.
// Constants missing at runtime are skipped via NoSuchFieldError.
public class LiveFragmentSwitchMaps {
    /**
     * Sized from ResponseCode.values() in its own initializer. Field initializers run in textual
     * order before the static block, so this array already exists when the block's first writes
     * reach it. Indices 25, 5, 7 and 24 hold case numbers 1 to 4; every other slot reads 0.
     */
    public static final int[] $SwitchMap$os$imlive$floating$data$http$response$ResponseCode = new int[ResponseCode.values().length];
    /**
     * Declared final without an initializer, so the static block must assign it exactly once. The
     * same holds for the three fields below; the class fails to compile if any of them is left
     * unassigned.
     */
    public static final int[] $SwitchMap$os$imlive$floating$data$model$IMState;
    public static final int[] $SwitchMap$os$imlive$floating$data$model$LivePlayerState;
    public static final int[] $SwitchMap$os$imlive$floating$data$model$LivePushState;
    /**
     * The largest table, with 88 case numbers spread over indices between 8 and 102, leaving gaps
     * such as 16, 17 and 19 at 0.
     */
    public static final int[] $SwitchMap$os$imlive$floating$data$im$payload$PayloadType;

    static {
        // Each block first reads the enum constant into a local that is never used again. The read
        // exists only so that, if the constant is missing from the enum at run time,
        // NoSuchFieldError is raised and caught here, and the assignment on the next line is
        // skipped.
        try {
            ResponseCode code = ResponseCode.F_NOT_POWER;
            // The index is a fixed number, not taken from the constant read above, so it only
            // matches while the constant sits at that position in the enum. Writing index 25 needs
            // ResponseCode to have at least 26 constants. A smaller table throws
            // ArrayIndexOutOfBoundsException, which the catch does not handle, and that failure
            // stops the whole class from initializing.
            $SwitchMap$os$imlive$floating$data$http$response$ResponseCode[25] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseCode code = ResponseCode.F_NOT_EXIST;
            // Case numbers rise in the order the blocks appear, not in index order: index 5 gets 2
            // even though it is lower than the index 25 given 1 above.
            $SwitchMap$os$imlive$floating$data$http$response$ResponseCode[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseCode code = ResponseCode.F_EXPIRE;
            $SwitchMap$os$imlive$floating$data$http$response$ResponseCode[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseCode code = ResponseCode.F_NOT_REAL_NAME;
            // The last ResponseCode entry. ResponseCode values at any other position, such as 0 or
            // 6, read 0, a number none of these entries uses.
            $SwitchMap$os$imlive$floating$data$http$response$ResponseCode[24] = 4;
        } catch (NoSuchFieldError e) {}
        // Must run before the two IMState writes below. Assigning the table after them would make
        // those writes target a null array and throw NullPointerException, which the
        // NoSuchFieldError catches do not stop.
        $SwitchMap$os$imlive$floating$data$model$IMState = new int[IMState.values().length];
        try {
            IMState state = IMState.CONNECT_SUCCESS;
            // A value at position 0 maps to 1 and one at position 1 maps to 2. Every other IMState
            // position reads 0.
            $SwitchMap$os$imlive$floating$data$model$IMState[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            IMState state = IMState.CONNECT_FAIL;
            $SwitchMap$os$imlive$floating$data$model$IMState[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Created here, after the IMState table, for the same reason: its writes follow
        // immediately and need the array to exist.
        $SwitchMap$os$imlive$floating$data$model$LivePlayerState = new int[LivePlayerState.values().length];
        try {
            LivePlayerState state = LivePlayerState.PLAY_FAIL;
            // PLAY_FAIL's index 1 gets case 1 while PLAY_SUCCESS's index 0 gets case 2. This
            // confirms the case number tracks block order, so reordering these blocks changes
            // which number each state maps to.
            $SwitchMap$os$imlive$floating$data$model$LivePlayerState[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LivePlayerState state = LivePlayerState.PLAY_SUCCESS;
            $SwitchMap$os$imlive$floating$data$model$LivePlayerState[0] = 2;
        } catch (NoSuchFieldError e) {}
        // LivePushState writes reach index 6, so that enum needs at least seven constants for
        // initialization to succeed.
        $SwitchMap$os$imlive$floating$data$model$LivePushState = new int[LivePushState.values().length];
        try {
            LivePushState state = LivePushState.CONNECT_FAIL;
            // Positions 0 and 1 of LivePushState are never written and stay 0. Only positions 2
            // through 6 carry case numbers 1 to 5.
            $SwitchMap$os$imlive$floating$data$model$LivePushState[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LivePushState state = LivePushState.CONNECT_LOST;
            $SwitchMap$os$imlive$floating$data$model$LivePushState[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LivePushState state = LivePushState.RECONNECT_FAIL;
            // RECONNECT_FAIL at index 5 takes case 3, and RECONNECT_START at index 4 takes case 4
            // in the next block. This is another spot where numbering follows the block sequence
            // rather than the position.
            $SwitchMap$os$imlive$floating$data$model$LivePushState[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LivePushState state = LivePushState.RECONNECT_START;
            $SwitchMap$os$imlive$floating$data$model$LivePushState[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LivePushState state = LivePushState.RECONNECT_SUCCESS;
            $SwitchMap$os$imlive$floating$data$model$LivePushState[6] = 5;
        } catch (NoSuchFieldError e) {}
        // Sized from PayloadType.values(). Because the highest index written below is 102,
        // PayloadType must declare at least 103 constants, or initialization fails with an
        // uncaught ArrayIndexOutOfBoundsException.
        $SwitchMap$os$imlive$floating$data$im$payload$PayloadType = new int[PayloadType.values().length];
        try {
            PayloadType type = PayloadType.LIVE_USER_ACTIVATION_LOVE;
            // The first four PayloadType entries use indices 99 to 102 for cases 1 to 4, so the
            // lowest case numbers go to the highest positions.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[99] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_USER_ACTIVATION_GUARD;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[100] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_USER_ACTIVATION_VIP;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[101] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_USER_ACTIVATION_GREET;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[102] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_FOLLOW;
            // Worked lookup: a PayloadType at position 13 reads table[13], which this line sets to
            // 5. A value at position 16 reads 0 because no block writes that index.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[13] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_SYS;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[10] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_TIPS;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[22] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_TITLE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[21] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_CHAT;
            // Index 8 is the lowest PayloadType position written. Positions 0 through 7 always
            // read 0.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_CLICK_SYS;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[11] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_GIFT_LUXE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[29] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_RUSH;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[42] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_PROCESS_COMING_TO_END;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[44] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_ACTION;
            // Index 9 receives case 14 this late in the block sequence. Position order and case
            // order are unrelated throughout this table.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[9] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_MVP;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[39] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_INVITE_REJECT;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[35] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_INVITED;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[33] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_INVITE_SUCCESS;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[36] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_INVITE_AND_ACCEPT;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[43] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_BEGIN;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[37] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_BOARD;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[32] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_WIN;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[38] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_PK_END;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[40] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_CHAT_WORLD;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[24] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_SLIDE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[25] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_GIFT_WORLD;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[28] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_ANNOUNCEMENT_TITLE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[95] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_GIFT_500B;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[26] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_WINNING_SLIDE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[52] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LUCK_GIFT_SLIDE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[58] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LUCK_STAR_SLIDE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[59] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.WISH_POOL_GIFT_SLIDE;
            // Index 97 for case 32. The last block later uses index 98, which is next to it, so
            // neighbouring positions can be many blocks apart.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[97] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_GIFT_VIP500B;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[27] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_WARN;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[30] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LIKE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[23] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_CAR;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[20] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_GIFT;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[12] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_DIAMOND;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[14] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_SELF_DIAMOND;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[31] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_AUDIENCE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[15] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LUCKY_REDPACK;
            // Indices 45 and 46 receive consecutive cases 41 and 42 here. Runs like this one, and
            // 47 to 51 below, keep position and case number moving together for a stretch.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[45] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LUCKY_REDPACK_SYS;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[46] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_WINNING_BULLETIN;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[53] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LUCK_GIFT_BULLETIN;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[55] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LUCK_STAR_BULLETIN;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[56] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN;
            // Index 69 gets case 46 ahead of index 57 in the next block. Index 68, between them,
            // is never written and stays 0.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[69] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[57] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[87] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_CHARGE_ACTIVITY;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[47] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[48] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_REGISTER_GIFT;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[49] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_SEND_GIFT_PROMPT;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[50] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_USER_GREET;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[51] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_HISTORY_CHAT;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[54] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_CAR_SPECIAL;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[61] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_USER_LIVE_NOTICE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[62] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LUCK_STAR_PRIZE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[63] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_ANCHOR_TASK_GUIDE_ICON;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[64] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_ANCHOR_COMPLETION_TIME_TASK;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[65] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_TASK_STOP_NOTICE;
            // Indices 61 through 67 fill consecutively with cases 55 to 61. Index 60 between them
            // is left at 0.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[66] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_LOGO;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[67] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_TASK_ICON_HIDE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[70] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_TASK_DATA_PUSH;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[71] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_TASK_LIST_UPDATE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[72] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_GUARD_SEAT;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[73] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_GUARD_SEAT_UPDATE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[74] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_GUARD_BUY_SLIDE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[75] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_FANS_GROUP_SLIDE;
            // Index 91, taking case 68, interrupts the run from 73 upward. The table does not
            // require blocks to follow index order.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[91] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_GUARD_BUY_BULLETIN;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[76] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_FANS_GROUP_BULLETIN;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[92] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_ANCHOR_WISH_LIST_ENTRANCE1;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[85] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_ANCHOR_WISH_LIST_GUARD_TIPS1;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[86] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[88] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_WISH_REACH_THE_STANDARD_TO_USER;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[89] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_WISH_EXPIRE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[90] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_VOICE_ENTRANCE;
            // Indices 77 to 84 take cases 76 to 83 in order, each one index apart and one case
            // apart.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[77] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_VOICE_INVITE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[78] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_VOICE_WINDOW;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[79] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_VOICE_START;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[80] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_VOICE_END;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[81] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_VOICE_NOTICE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[82] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_VOICE_MIKE;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[83] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_VOICE_REPLY;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[84] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_REMIND_USER;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[93] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_ADMIN;
            // Index 18 is written this late as case 85. Position 18 is therefore distinct from the
            // unwritten positions 16, 17 and 19 around it.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[18] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_LUCKY_REDPACK_REWARD;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[94] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.LIVE_USER_ACTIVATION_WISH;
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[96] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            PayloadType type = PayloadType.WISH_POOL_GIFT_BULLETIN;
            // The final block, giving 88 PayloadType case numbers in all with none repeated. If
            // this constant is missing, only index 98 stays 0 and the class still finishes
            // loading.
            $SwitchMap$os$imlive$floating$data$im$payload$PayloadType[98] = 88;
        } catch (NoSuchFieldError e) {}
    }
}
