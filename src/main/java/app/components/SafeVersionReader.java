package app.components;

public abstract class SafeVersionReader {
    // Returns null when the version class is not present at runtime.
    public static String getVersion() {
        // Lets callers run when the runtime version class is absent from the classpath.
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
