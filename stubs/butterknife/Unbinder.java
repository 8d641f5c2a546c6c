// Stand-in for the ButterKnife runtime: the project mixes ButterKnife 7 and 8 generated code, so
// neither real runtime fits. Implemented by the generated X_ViewBinding classes.
package butterknife;

/** Undoes a binding made by {@link ButterKnife#bind}. */
public interface Unbinder {
    /** Returned when the target has no generated binder; unbinding it does nothing. */
    Unbinder EMPTY = () -> { };

    void unbind();
}
