// Stand-in for the ButterKnife runtime: the project mixes ButterKnife 7 generated code
// (X$$ViewBinder, Finder, unbind(Object)) and ButterKnife 8 generated code (X_ViewBinding
// returning an Unbinder), and neither real runtime serves both. This one does, and has only
// what the app's code and generated binders call.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {
    /** Target class to its generated binder class, or to null if it has none. */
    private static final Map<Class<?>, Class<?>> BINDER_CLASSES = new HashMap<>();

    /**
     * ButterKnife 7 binders of currently bound targets, for {@link #unbind(Object)}. The values
     * do not reference their targets, so the weak keys can be collected.
     */
    private static final Map<Object, ViewBinder<Object>> VIEW_BINDERS = new WeakHashMap<>();

    private ButterKnife() {
    }

    /** ButterKnife 7 generated binder, named {@code <TargetClass>$$ViewBinder}. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** How a ButterKnife 7 binder finds views in the {@code source} it is given. */
    public enum Finder {
        VIEW {
            @Override
            View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        };

        abstract View findView(Object source, int id);

        /** Finds the view with {@code id}; throws naming {@code who} if there is none. */
        public View findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with ID 0x"
                        + Integer.toHexString(id) + " for " + who + " was not found in the layout.");
            }
            return view;
        }

        /**
         * Returns {@code view} as the field's type. The type is erased here, so a view of the
         * wrong type fails with a ClassCastException at the binder's assignment.
         */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    /** Binds an activity's views; the source is its window's content. */
    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY);
    }

    /** Binds a view (such as a custom view) to its own children. */
    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW);
    }

    /** Binds {@code target} (such as a fragment) to the views under {@code source}. */
    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW);
    }

    /** ButterKnife 7: clears the bindings of {@code target}. Does nothing if it is not bound. */
    public static void unbind(Object target) {
        ViewBinder<Object> binder;
        synchronized (VIEW_BINDERS) {
            binder = VIEW_BINDERS.remove(target);
        }
        if (binder != null) {
            binder.unbind(target);
        }
    }

    /** {@code source} is a View, or the Activity itself when {@code finder} is ACTIVITY. */
    private static Unbinder bind(Object target, Object source, Finder finder) {
        Class<?> binderClass = findBinderClass(target.getClass());
        if (binderClass == null) {
            return Unbinder.EMPTY;
        }
        if (Unbinder.class.isAssignableFrom(binderClass)) {
            View view = source instanceof Activity
                    ? ((Activity) source).getWindow().getDecorView() : (View) source;
            return newViewBinding(binderClass, target, view);
        }
        return bindViewBinder(binderClass, target, source, finder);
    }

    /** ButterKnife 8: the constructor {@code X_ViewBinding(X target, View source)} binds. */
    private static Unbinder newViewBinding(Class<?> binderClass, Object target, View source) {
        for (Constructor<?> constructor : binderClass.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 2 && params[0].isInstance(target) && params[1] == View.class) {
                return (Unbinder) newInstance(constructor, target, source);
            }
        }
        throw new IllegalStateException(binderClass.getName()
                + " has no public constructor taking (target, View).");
    }

    /** ButterKnife 7: a new {@code X$$ViewBinder} binds, and is kept for unbind(target). */
    private static Unbinder bindViewBinder(Class<?> binderClass, final Object target,
            Object source, Finder finder) {
        final ViewBinder<Object> binder;
        try {
            @SuppressWarnings("unchecked")
            ViewBinder<Object> created =
                    (ViewBinder<Object>) newInstance(binderClass.getConstructor());
            binder = created;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(binderClass.getName()
                    + " has no public no-argument constructor.", e);
        }
        binder.bind(finder, target, source);
        synchronized (VIEW_BINDERS) {
            VIEW_BINDERS.put(target, binder);
        }
        // Unbinds only while this binding is still the target's current one.
        return () -> {
            synchronized (VIEW_BINDERS) {
                if (VIEW_BINDERS.get(target) != binder) {
                    return;
                }
                VIEW_BINDERS.remove(target);
            }
            binder.unbind(target);
        };
    }

    /**
     * Looks for {@code X_ViewBinding}, then {@code X$$ViewBinder}, for the class X and then each
     * superclass up to the framework's classes.
     */
    private static Class<?> findBinderClass(Class<?> targetClass) {
        synchronized (BINDER_CLASSES) {
            if (BINDER_CLASSES.containsKey(targetClass)) {
                return BINDER_CLASSES.get(targetClass);
            }
        }
        Class<?> found = null;
        for (Class<?> c = targetClass; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            found = loadClass(c, "_ViewBinding");
            if (found == null) {
                found = loadClass(c, "$$ViewBinder");
            }
            if (found != null) {
                break;
            }
        }
        synchronized (BINDER_CLASSES) {
            BINDER_CLASSES.put(targetClass, found);
        }
        return found;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("androidx.")
                || name.startsWith("java.") || name.startsWith("javax.");
    }

    private static Class<?> loadClass(Class<?> c, String suffix) {
        try {
            return Class.forName(c.getName() + suffix, false, c.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Calls {@code constructor}, rethrowing what the generated code throws as it is. */
    private static Object newInstance(Constructor<?> constructor, Object... args) {
        try {
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create " + constructor.getDeclaringClass(), cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create " + constructor.getDeclaringClass(), e);
        }
    }
}
