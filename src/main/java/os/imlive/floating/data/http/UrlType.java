package os.imlive.floating.data.http;

/**
 * Server environments. ChooseUrlTypeDialog switches between them and stores the constant's name
 * under AppConfigSharedPreferences.DEBUG_TYPE.
 */
public enum UrlType {
    DEBUG,
    PRE_RELEASE,
    RELEASE
}
