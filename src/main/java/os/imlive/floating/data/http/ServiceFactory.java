package os.imlive.floating.data.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app API at RequestConfig.BASE_URL. Every body is JSON
 * (Gson), and service methods return LiveData&lt;BaseResponse&lt;T&gt;&gt;.
 */
public class ServiceFactory {

    public static ServiceFactory getInstance() {
        return SingletonFactory.sInstance;
    }

    public static class SingletonFactory {
        public static ServiceFactory sInstance = new ServiceFactory();
    }

    public static <T> T create(Class<T> service) {
        return getInstance().getService(service);
    }

    public OkHttpClient mClient;
    public Retrofit mRetrofit;
    public final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    private ServiceFactory() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mRetrofit = buildRetrofit(RequestConfig.BASE_URL);
    }

    public synchronized <T> T getService(Class<T> service) {
        Object instance = mServices.get(service);
        if (instance == null) {
            instance = mRetrofit.create(service);
            mServices.put(service, instance);
        }
        return service.cast(instance);
    }

    /**
     * 切换环境: later create() calls and RequestConfig.BASE_URL use the new address.
     */
    public synchronized void changeUrl(UrlType type) {
        RequestConfig.BASE_URL = RequestConfig.getBaseUrl(type);
        mRetrofit = buildRetrofit(RequestConfig.BASE_URL);
        mServices.clear();
    }

    public Retrofit buildRetrofit(String baseUrl) {
        // Retrofit wants the base URL to end in a slash; BASE_URL itself has none.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(mClient)
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
