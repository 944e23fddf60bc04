package os.imlive.floating.pusher.agora.capture.video.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.util.List;

import os.imlive.floating.pusher.agora.PreprocessorFaceUnity;
import os.imlive.floating.util.LogUtil;

/**
 * Captures the camera for the live pusher: shows the preview in a TextureView and hands every
 * frame, after the beauty preprocessor, to the video consumer (the pusher, which sends it to the
 * RTC engine). Created once by the application, on a background thread.
 */
public class CameraVideoManager {

    public static final String TAG = "CameraVideoManager";

    /**
     * Receives each processed NV21 frame.
     */
    public interface VideoConsumer {
        void onFrame(byte[] nv21, int width, int height, int rotation, long timestampMs);
    }

    public Context mContext;
    public PreprocessorFaceUnity mPreprocessor;
    public VideoConsumer mConsumer;
    public TextureView mPreview;
    public Camera mCamera;
    public int mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public int mWidth = 720;
    public int mHeight = 1280;
    public boolean mTorchOn;
    public boolean mCapturing;

    public CameraVideoManager(Context context, PreprocessorFaceUnity preprocessor) {
        mContext = context;
        mPreprocessor = preprocessor;
    }

    /**
     * The wanted frame size in portrait (width &lt; height); the camera's nearest size is used.
     */
    public void setPictureSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setVideoConsumer(VideoConsumer consumer) {
        mConsumer = consumer;
    }

    /**
     * Shows the preview in the view; a capture already running moves to it.
     */
    public void setLocalPreview(TextureView preview) {
        mPreview = preview;
        if (mCapturing) {
            stopCapture();
            startCapture();
        }
    }

    public boolean isFrontCamera() {
        return mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Opens the camera of the current facing and starts the preview. Without a usable camera
     * nothing is captured.
     */
    public void startCapture() {
        if (mCapturing) {
            return;
        }
        try {
            mCamera = Camera.open(cameraId());
            if (mCamera == null) {
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            if (!isFrontCamera()) {
                parameters.setFlashMode(mTorchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            }
            mCamera.setParameters(parameters);
            mCamera.setDisplayOrientation(90);
            attachPreview();
            mCamera.setPreviewCallback((data, camera) -> onPreviewFrame(data, camera));
            mCamera.startPreview();
            mCapturing = true;
        } catch (Exception e) {
            LogUtil.e(TAG, "camera not available: " + e.getMessage());
            releaseCamera();
        }
    }

    public void stopCapture() {
        mCapturing = false;
        releaseCamera();
    }

    public void switchCamera() {
        mFacing = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (mCapturing) {
            stopCapture();
            startCapture();
        }
    }

    /**
     * The torch exists only on the back camera; the wish is kept for it.
     */
    public void setTorch(boolean on) {
        mTorchOn = on;
        if (mCamera == null || isFrontCamera()) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            LogUtil.e(TAG, "torch: " + e.getMessage());
        }
    }

    private void attachPreview() throws java.io.IOException {
        if (mPreview == null) {
            return;
        }
        if (mPreview.isAvailable()) {
            mCamera.setPreviewTexture(mPreview.getSurfaceTexture());
            return;
        }
        // The view's surface comes later; the preview is attached to it then.
        mPreview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mCamera == null) {
                    return;
                }
                try {
                    mCamera.setPreviewTexture(surface);
                } catch (Exception e) {
                    LogUtil.e(TAG, "preview: " + e.getMessage());
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The sensor is landscape: the back camera turns 90 degrees to portrait, the front one 270.
        int rotation = isFrontCamera() ? 270 : 90;
        byte[] frame = mPreprocessor == null ? data : mPreprocessor.onPreProcessFrame(data, size.width, size.height, rotation);
        VideoConsumer consumer = mConsumer;
        if (consumer != null && frame != null) {
            consumer.onFrame(frame, size.width, size.height, rotation, System.currentTimeMillis());
        }
    }

    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Preview sizes are landscape, so the wanted portrait size is compared turned.
     */
    private Camera.Size nearestSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height - (long) mWidth * mHeight)
                    + Math.abs((long) size.width - mHeight);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    private void releaseCamera() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
        } catch (Exception e) {
            LogUtil.e(TAG, "release: " + e.getMessage());
        }
        mCamera = null;
    }
}
