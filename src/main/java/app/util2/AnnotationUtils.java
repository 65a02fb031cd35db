package app.util2;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.util.List;

import nw.m_2;

import os.l_2;
import os.s_2;

import zt.b0_2;

public final class AnnotationUtils {

    /**
     * Returns null if the request has no m_2, the method is null or the filtered list is null;
     * otherwise returns s_2.V of the annotations matching annotationClass.
     */
    public static final <T extends Annotation> T getAnnotation(b0_2 request, Class<T> annotationClass) {
        m_2 invocation = request.i(m_2.class);
        if (invocation != null) {
            AccessibleObject method = invocation.a();
            if (method != null) {
                Annotation[] annotations = method.getAnnotations();
                if (annotations != null) {
                    List list = l_2.w(annotations, annotationClass);
                    if (list != null) {
                        return (T) s_2.V(list);
                    }
                }
            }
        }
        return null;
    }
}
