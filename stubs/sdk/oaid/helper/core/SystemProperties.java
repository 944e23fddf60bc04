// Stand-in for the OAID helper library, which no reachable registry serves: it
// reads a property from the system properties of this JVM, or gives the default.
package sdk.oaid.helper.core;

public class SystemProperties {
    public static String get(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
