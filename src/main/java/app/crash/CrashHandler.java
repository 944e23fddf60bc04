/*
 * Uncaught-exception handler that only stores each throwable in the crash manager's shared set.
 */
package app.crash;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashManager.getInstance().throwables.add(throwable);
    }
}
