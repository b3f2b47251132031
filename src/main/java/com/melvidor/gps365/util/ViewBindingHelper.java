package com.melvidor.gps365.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the ViewBinding a fragment names as its type argument, such as
 * MyFragment extends BaseFragment&lt;FragmentMyBinding&gt;, by calling the binding's static
 * inflate(LayoutInflater, ViewGroup, boolean).
 */
public class ViewBindingHelper {

    @SuppressWarnings("unchecked")
    public static <T extends ViewBinding> T onCreateViewBinding(Fragment fragment, LayoutInflater inflater,
                                                                ViewGroup container, boolean attachToParent) {
        try {
            Method inflate = findBindingClass(fragment.getClass())
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (T) inflate.invoke(null, inflater, container, attachToParent);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the ViewBinding of " + fragment.getClass().getName(), e);
        }
    }

    /**
     * Walks up from the fragment's class to the first superclass whose type arguments hold a
     * ViewBinding class, so a generic middle class (HealthBaseFragment&lt;T&gt;) is passed over.
     */
    private static Class<?> findBindingClass(Class<?> cls) {
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalArgumentException("No ViewBinding type argument");
    }
}
