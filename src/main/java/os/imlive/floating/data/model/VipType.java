/*
 * Lists six VIP levels in declaration order, none first, then vip1 up to vip5.
 */
package os.imlive.floating.data.model;

public enum VipType {
    none,
    vip1,
    vip2,
    vip3,
    vip4,
    vip5
}
