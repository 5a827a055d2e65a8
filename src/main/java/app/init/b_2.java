package app.init;

import android.content.Context;

import java.util.List;

/** A component that ComponentInitializer creates at startup. */
public interface b_2 {
    /** The component classes to initialize before this one. */
    List a();

    /** Creates the component. */
    Object b(Context context);
}
