// Stand-in for the FaceUnity filter entity (obfuscated k.i.f.c), which no reachable registry
// serves. Nothing is filtered.
package k.i.f;

public class c {
}
