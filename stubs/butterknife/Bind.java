// Stand-in for the ButterKnife runtime: the project mixes ButterKnife 7 and 8 generated code, so
// neither real runtime fits. This is ButterKnife 7's @Bind, which butterknife-annotations 8.8.1
// does not have. The generated X$$ViewBinder classes do the binding; nothing reads this at run time.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field to be bound to the view (or views) with the given id(s). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
