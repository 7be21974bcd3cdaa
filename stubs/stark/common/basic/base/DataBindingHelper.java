// Stand-in for the maker's stark.common.basic library, which cannot be had: makes the binding that
// a base activity, fragment, dialog or adapter names as its generic type argument.
package stark.common.basic.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Finds the binding class among the type arguments of a class's superclasses and binds a layout. */
public final class DataBindingHelper {

    private DataBindingHelper() {
    }

    /**
     * Inflates {@code layoutId} into {@code parent} (not attached) and binds it with the static
     * {@code bind(View)} of the binding class that {@code owner} or one of its superclasses passes
     * as a type argument.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <B extends ViewDataBinding> B inflate(@NonNull Class<?> owner, @NonNull LayoutInflater inflater,
                                                        int layoutId, @Nullable ViewGroup parent) {
        View root = inflater.inflate(layoutId, parent, false);
        Class<?> bindingClass = findBindingClass(owner);
        if (bindingClass == null) {
            throw new IllegalStateException(owner.getName() + " names no binding class");
        }
        try {
            return (B) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + bindingClass.getName(), e);
        }
    }

    @Nullable
    private static Class<?> findBindingClass(Class<?> owner) {
        for (Class<?> c = owner; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && arg != ViewDataBinding.class
                            && ViewDataBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }
}
