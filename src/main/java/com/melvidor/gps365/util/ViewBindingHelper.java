/*
 * Reads the fragment's generic superclass to find its binding class, then calls that class's
 * static inflate by reflection and returns the result cast to T.
 */
package com.melvidor.gps365.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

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
            // Only a fragment whose direct superclass carries the binding as first type argument
            // works; otherwise a cast fails and is rethrown below as IllegalStateException.
            Class<?> binding = (Class<?>) ((ParameterizedType) fragment.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // The null receiver works because inflate is static.
            return (T) inflate.invoke(null, inflater, container, attachToParent);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the ViewBinding of " + fragment.getClass().getName(), e);
        }
    }
}
