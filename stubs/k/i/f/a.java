// Stand-in for the FaceUnity beauty-parameter entity (obfuscated k.i.f.a), which no reachable
// registry serves. The value is kept; no image is processed.
package k.i.f;

public class a {
    /** The parameter's key. */
    public String a;
    /** Its name (string resource). */
    public int b;
    /** Its value, 0..1. */
    public float c;
    /** Its icon (drawable resource). */
    public int d;
}
