// Stand-in for the ButterKnife runtime: the project mixes ButterKnife 7 and 8 generated code, so
// neither real runtime fits. Holds only the helpers the generated X_ViewBinding classes call.
package butterknife.internal;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    /** Finds the view with {@code id} under {@code source}; throws if there is none. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID 0x" + Integer.toHexString(id)
                    + " for " + who + " was not found in the layout.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    /** Casts a found view to the field's type; throws naming {@code who} if it has another type. */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View with ID 0x" + Integer.toHexString(id) + " for "
                    + who + " is a " + view.getClass().getName() + ", not a " + cls.getName()
                    + ".", e);
        }
    }

    /**
     * Casts argument {@code fromPos} of the listener method {@code from} to the type of parameter
     * {@code toPos} of the bound method {@code to}. Positions are zero-based.
     */
    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos,
            Class<T> cls) {
        try {
            return cls.cast(value);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' is a " + value.getClass().getName() + ", but parameter #" + (toPos + 1)
                    + " of method '" + to + "' needs a " + cls.getName() + ".", e);
        }
    }
}
