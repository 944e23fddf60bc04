package os.imlive.floating.data.http.response;

/**
 * Gson matches the "code" string to a constant by name. Renaming a constant breaks that code, and
 * unknown names parse as null, not F_UNKNOWN.
 */
public enum ResponseCode {
    //success
    S_OK,
    //failed
    F_DUPLICATE,//repeat request
    F_NEED_REG,
    F_NOT_FOUND,//can't find
    F_NOT_ENOUGH,
    F_NOT_EXIST,
    F_BALANCE,//balance shortage
    F_EXPIRE,//expire
    F_ILLEGAL_PARAMS,//illegal param
    F_PASSWORD,
    F_EXT_ACCESS,
    F_FORBIDDEN,
    F_SMSCODE,//verification code error
    F_PERMISSION,//lack permission
    F_AUTH,//auth failed
    F_BAN,//user has been banned
    F_LOGOUT,//user has been log out
    F_BAN_IMEI,//IMEI has been banned

    F_UNKNOWN,

    F_GIFT_VIP,
    /**
     * Despite its S_ prefix, succeed() returns false for it.
     */
    S_LOGOUT_NOTICE,//log out notice
    F_NOT_GUARD,
    F_NOT_TO_STANDARD,
    F_GRADE_SHORTAGE,//grade shortage
    F_NOT_REAL_NAME,//did not real name auth
    F_NOT_POWER,//do not have authority
    F_PK_STATUS,//pk status
    F_INVITE_FREEZE,//invite function freezing
    F_REFRESH,//reload
    F_ONE_CLICK_AUTH
}
