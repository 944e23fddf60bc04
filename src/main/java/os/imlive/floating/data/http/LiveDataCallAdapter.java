package os.imlive.floating.data.http;

import androidx.lifecycle.LiveData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.response.ResponseCode;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the call once, when the LiveData first gets an active observer, and posts one value.
 * For a BaseResponse type, a network error or an HTTP error status (or an empty body) comes back
 * as a failed BaseResponse (code F_UNKNOWN, a readable message), so screens handle it like any
 * other failure. Other types get null in that case.
 */
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {

    public final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<R> adapt(final Call<R> call) {
        return new LiveData<R>() {
            final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            R body = response.body();
                            if (response.isSuccessful() && body != null) {
                                postValue(body);
                            } else {
                                postValue(failure("请求失败（" + response.code() + "）"));
                            }
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable t) {
                            postValue(failure("网络连接失败，请稍后重试"));
                        }
                    });
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    public R failure(String message) {
        Type raw = responseType instanceof ParameterizedType ? ((ParameterizedType) responseType).getRawType() : responseType;
        if (raw != BaseResponse.class) {
            return null;
        }
        BaseResponse<Object> response = new BaseResponse<>();
        response.setCode(ResponseCode.F_UNKNOWN);
        response.setMsg(message);
        return (R) response;
    }
}
