/*
 * Declares trace and debug calls that carry class, method and a message key, with optional
 * arguments or throwable, plus a level check and prefix.
 */
package log.adapter;

public interface Logger2
{
    public void trace(String className, String methodName, String resourceBundleName);

    public void debugWithThrowable(String className, String methodName, String resourceBundleName, Object[] args, Throwable throwable);

    public void debugWithArgs(String className, String methodName, String resourceBundleName, Object[] args);

    public boolean isLoggable(int level);

    public void debug(String className, String methodName, String resourceBundleName);

    public void setPrefix(String prefix);

}
