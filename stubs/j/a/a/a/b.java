// Stand-in for the ShareTrace install listener (obfuscated j.a.a.a.b), which no reachable registry
// serves.
package j.a.a.a;

public interface b {
    void onInstall(a data);

    void onError(int code, String message);
}
