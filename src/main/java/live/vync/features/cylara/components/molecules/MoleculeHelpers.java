package live.vync.features.cylara.components.molecules;

import androidx.navigation.NavController;

/**
 * Route helpers that the navigation lambdas share; the other helpers stand in MoleculeHelpersInternals.java (left out).
 */
public abstract class MoleculeHelpers {

    /**
     * The callback gets prefix followed by suffix, e.g. "a" and "b" give "ab".
     */
    public static void invokeWithConcatenated(kotlin.jvm.functions.Function1 callback, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        callback.invoke(sb.append(suffix).toString());
    }

    public static void logConcatenatedMessage(NavController navController, String formatArg, String baseFormat) {
        // Navigates to formatArg followed by baseFormat, e.g. "a" and "b" give the route "ab".
        navController.navigate(new StringBuilder(formatArg).append(baseFormat).toString());
    }
}
