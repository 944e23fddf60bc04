package os.imlive.floating.pusher;

/**
 * 七牛推流【废弃】
 *
 */
@Deprecated
public class QnLivePush{
}
