/*
 * Single Retrofit POST that requests an upload token; the reply comes back as a BaseResponse
 * carrying a FileUploadToken as data, observed through LiveData.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.FileUploadTokenParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.FileUploadToken;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * file upload related httpService
 */
public interface FileUploadService {

    @POST("/file/get/token")
    LiveData<BaseResponse<FileUploadToken>> fetchUploadToken(@Body BaseParam<FileUploadTokenParam> param);
}
