// Stand-in for the FaceUnity renderer helper (obfuscated k.i.b), which no reachable registry serves
// and whose native library can't load on the JVM: there is no renderer to set up, so f() does
// nothing.
package k.i;

public class b {
    /** Sets up the renderer once it has been created. */
    public static void f() {
    }
}
