package os.imlive.floating.pusher.agora;

import android.content.Context;

import os.imlive.floating.filter.BeautyFilter;

/**
 * Runs the camera frames through the FaceUnity beauty renderer before they are encoded, with the
 * settings the anchor chose in the beauty panels (BeautyFilter). One instance lives in the
 * application's CameraVideoManager.
 */
public class PreprocessorFaceUnity {

    public Context mContext;
    public BeautyFilter mBeautyFilter;

    public PreprocessorFaceUnity(Context context) {
        mContext = context;
    }

    public void setBeautyFilter(BeautyFilter beautyFilter) {
        mBeautyFilter = beautyFilter;
    }

    /**
     * Processes one NV21 frame and returns the frame to send. The FaceUnity renderer this build
     * links (k.i.b) is a stand-in that draws nothing, so the frame is returned as captured.
     */
    public byte[] onPreProcessFrame(byte[] nv21, int width, int height, int rotation) {
        return nv21;
    }
}
