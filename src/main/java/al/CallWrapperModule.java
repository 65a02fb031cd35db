package al;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.melrivia.ProxyCall;
import nk.ApiResult;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The call wrapper of the app's Retrofit client: a call whose result is an ApiResult (a suspend
 * function returning ApiResult, or a Call of one) reads the body of the inner type and hands it
 * back through ProxyCall, so every outcome, a failure included, arrives as an ApiResult.
 */
public final class CallWrapperModule {
    private CallWrapperModule() {
    }

    public static CallAdapter.Factory provide() {
        return new CallAdapter.Factory() {
            @Override
            public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
                    return null;
                }
                Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
                if (getRawType(resultType) != ApiResult.class || !(resultType instanceof ParameterizedType)) {
                    return null;
                }
                final Type bodyType = getParameterUpperBound(0, (ParameterizedType) resultType);
                return new CallAdapter<Object, Call<ApiResult<Object>>>() {
                    @Override
                    public Type responseType() {
                        return bodyType;
                    }

                    @Override
                    public Call<ApiResult<Object>> adapt(Call<Object> call) {
                        return new ProxyCall<>(call);
                    }
                };
            }
        };
    }
}
