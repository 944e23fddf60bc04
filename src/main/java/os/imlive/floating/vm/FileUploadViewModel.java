/*
 * Uploads a file in two steps. First it asks FileUploadService for a token for the file's name;
 * when that LiveData emits, FileUploader sends the file using the token. Results go to one of two
 * shared LiveData fields. The plain overloads post the uploaded path to mUploadStateLiveData. The
 * overload that takes LiveCoverAuditParams sets the path as its cover URL and posts the params to
 * mUploadStateParamsLiveData. upload returns nothing, so callers must observe those fields to
 * learn the outcome.
 */
package os.imlive.floating.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.FileUploadTokenParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.http.service.FileUploadService;
import os.imlive.floating.data.model.FileUploadToken;
import os.imlive.floating.data.model.LiveCoverAuditParams;
import os.imlive.floating.loader.FileUploader;
import os.imlive.floating.util.LogUtil;

public class FileUploadViewModel extends ViewModel {

    public final static String TAG = "FileUploadViewModel";
    /**
     * Holds the latest result of any plain upload; uploads running at the same time all post into
     * this one field.
     */
    public MutableLiveData<BaseResponse<String>> mUploadStateLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<LiveCoverAuditParams>> mUploadStateParamsLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<String>> getUploadState() {
        return mUploadStateLiveData;
    }

    public MutableLiveData<BaseResponse<LiveCoverAuditParams>> getUploadParamsState() {
        return mUploadStateParamsLiveData;
    }

    public LiveData<BaseResponse<FileUploadToken>> fetchUploadToken(String fileName) {
        FileUploadTokenParam param = new FileUploadTokenParam(fileName);
        return ServiceFactory.create(FileUploadService.class).fetchUploadToken(new BaseParam<>(param));
    }

    public void upload(FragmentActivity activity, File file) {
        // The token observer follows the activity's lifecycle: it runs only while the activity is
        // active and is removed when the activity is destroyed. Each value the token LiveData
        // emits starts one upload.
        fetchUploadToken(file.getName()).observe(activity, response -> handleUploadToken(file, response));
    }

    public void upload(Fragment fragment, File file) {
        fetchUploadToken(file.getName()).observe(fragment, response -> handleUploadToken(file, response));
    }

    public void upload(Fragment fragment, File file, LiveCoverAuditParams params) {
        // Same flow, but the result carries the caller's params object, which is changed in place
        // on success.
        fetchUploadToken(file.getName()).observe(fragment, response -> handleUploadToken(file, params, response));
    }

    private void handleUploadToken(File file, LiveCoverAuditParams params, BaseResponse<FileUploadToken> response) {
        BaseResponse<LiveCoverAuditParams> baseResponse = new BaseResponse<>();
        // A failed token request copies the server's code and message into the result and returns
        // before any upload starts.
        if (!response.succeed()) {
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            mUploadStateParamsLiveData.postValue(baseResponse);
            LogUtil.d(TAG, "upload faild:" + response.getMsg());
            return;
        }
        FileUploadToken token = response.getData();
        FileUploader.upload(token, file, new FileUploader.OnFileUploadListener() {

            @Override
            public void onSucceed(String filePath) {
                // The uploaded path becomes the cover URL on the caller's params object, which is
                // then posted as the data.
                params.setCoverUrl(filePath);
                baseResponse.setCode(ResponseCode.S_OK);
                baseResponse.setData(params);
                mUploadStateParamsLiveData.postValue(baseResponse);
                LogUtil.d(TAG, "upload succeed:" + filePath);
            }

            @Override
            public void onFailed(String message) {
                // Upload failures carry the generic F_UNKNOWN code together with the uploader's
                // message.
                baseResponse.setCode(ResponseCode.F_UNKNOWN);
                baseResponse.setMsg(message);
                mUploadStateParamsLiveData.postValue(baseResponse);
                LogUtil.d(TAG, "upload faild:" + message);
            }
        });
    }

    private void handleUploadToken(File file, BaseResponse<FileUploadToken> response) {
        BaseResponse<String> baseResponse = new BaseResponse<>();
        // A failed token request copies the server's code and message into the result and returns
        // before any upload starts.
        if (!response.succeed()) {
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            mUploadStateLiveData.postValue(baseResponse);
            LogUtil.d(TAG, "upload faild:" + response.getMsg());
            return;
        }
        FileUploadToken token = response.getData();
        FileUploader.upload(token, file, new FileUploader.OnFileUploadListener() {

            @Override
            public void onSucceed(String filePath) {
                // On success the data is the path reported by FileUploader, and the code is S_OK.
                baseResponse.setCode(ResponseCode.S_OK);
                baseResponse.setData(filePath);
                mUploadStateLiveData.postValue(baseResponse);
                LogUtil.d(TAG, "upload succeed:" + filePath);
            }

            @Override
            public void onFailed(String message) {
                baseResponse.setCode(ResponseCode.F_UNKNOWN);
                baseResponse.setMsg(message);
                mUploadStateLiveData.postValue(baseResponse);
                LogUtil.d(TAG, "upload faild:" + message);
            }
        });
    }
}
