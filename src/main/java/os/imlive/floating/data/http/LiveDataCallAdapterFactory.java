/*
 * Hooks into Retrofit's call-adapter lookup so that a service method declared as LiveData<X> is
 * handled by a LiveDataCallAdapter built for X.
 */
package os.imlive.floating.data.http;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets service methods return LiveData&lt;X&gt;, where X is the type the converter reads from the
 * body (usually BaseResponse&lt;T&gt;).
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory for any return type that is
        // not LiveData.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData return type must be parameterized as LiveData<Foo>");
        }
        // The element type is read from the declaration, e.g. LiveData<BaseResponse<T>> yields
        // BaseResponse<T>.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new LiveDataCallAdapter<>(observableType);
    }
}
