/*
 * Heartbeat topic whose constructor takes lid before uid; lid 9 and uid 42 give
 * popo/live/9/heartbeat/42/type/1.
 */
package os.imlive.floating.data.im.topic.live;

/**
 * live/{lid}/heartbeat/{uid}/type/1
 */
public class LiveVoiceHeartbeatTopic extends LiveTopic {
    public long lid;
    public long uid;


    public LiveVoiceHeartbeatTopic(long lid,long uid) {

        this.lid = lid;
        this.uid = uid;
    }

    @Override
    public String getSubTopic() {
        return lid+"/heartbeat/"+uid+"/type/1";
    }

}
