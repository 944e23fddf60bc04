// Stand-in for the ShareTrace install data (obfuscated j.a.a.a.a), which no reachable registry
// serves. The stand-in service reports no install, so none is ever made.
package j.a.a.a;

public class a {
}
