package os.imlive.floating.data.model;

/**
 * One entry of the LIVE_CHARGE_ACTIVITY payload list (the new-user gift offer).
 */
public class BeautyListInfo {
}
