/*
 * Empty model class with no fields or methods; instances carry no data.
 */
package os.imlive.floating.data.model;

public class ShareRedPacketInfo {
}
