/*
 * Empty component type used as the value type of the crash manager's reports map.
 */
package app.crash;

import sdk.app.base.BaseComponent;

public final class CrashRecord extends BaseComponent {
}
