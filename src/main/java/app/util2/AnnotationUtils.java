package app.util2;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.util.List;

import retrofit2.Invocation;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import okhttp3.Request;

public final class AnnotationUtils {

    /**
     * Returns null if the request has no Invocation tag, the method is null or the filtered list is null;
     * otherwise returns the first of the annotations matching annotationClass.
     */
    public static final <T extends Annotation> T getAnnotation(Request request, Class<T> annotationClass) {
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null) {
            AccessibleObject method = invocation.method();
            if (method != null) {
                Annotation[] annotations = method.getAnnotations();
                if (annotations != null) {
                    List list = ArraysKt.filterIsInstance(annotations, annotationClass);
                    if (list != null) {
                        return (T) CollectionsKt.firstOrNull(list);
                    }
                }
            }
        }
        return null;
    }
}
