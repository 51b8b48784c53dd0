/*
 * Adapts the Logger2 calls onto java.util.logging. Each call passes an integer level to log, which
 * maps it through toJulLevel (1 to 7, SEVERE down to FINEST), asks julLogger whether that level is
 * enabled, and only then has publishRecord build and publish a LogRecord. The message text is
 * looked up in defaultBundle, formatted with the arguments and prefixed with prefix. The public
 * fields are set from outside and shared by every call; julLogger has to be assigned before any
 * message at a mapped level is logged.
 */
package log.adapter;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class JulLogger implements Logger2
{
    /**
     * Target of every published record and the gate consulted by isLoggable and log; it starts
     * null, so it must be assigned first.
     */
    public java.util.logging.Logger julLogger = null;

    public java.util.ResourceBundle localizedBundle = null;

    /**
     * Bundle that log hands to publishRecord for turning message keys into text.
     */
    public ResourceBundle defaultBundle = null;

    public String name = null;

    /**
     * Put before ": " in every message; if never set, Java string concatenation writes the text
     * "null" there.
     */
    public String prefix = null;

    /**
     * Copied onto each LogRecord as its logger name.
     */
    public String loggerName = null;

    @Override
    public void trace(String className, String methodName, String resourceBundleName) {
        // Level 6 maps to FINER in toJulLevel.
        log(6, className, methodName, resourceBundleName, null, null);
    }

    @Override
    public void debugWithThrowable(String className, String methodName, String resourceBundleName, Object[] objects, Throwable throwable) {
        // Level 5 maps to FINE; the throwable is attached to the record.
        log(5, className, methodName, resourceBundleName, objects, throwable);
    }

    @Override
    public void debugWithArgs(String className, String methodName, String resourceBundleName, Object[] objects) {
        log(5, className, methodName, resourceBundleName, objects, null);
    }

    @Override
    public boolean isLoggable(int level) {
        Level julLevel = toJulLevel(level);
        // Levels outside 1 to 7 have no JUL level, so they report false without consulting
        // julLogger.
        return julLevel != null ? julLogger.isLoggable(julLevel) : false;
    }

    @Override
    public void debug(String className, String methodName, String resourceBundleName) {
        log(5, className, methodName, resourceBundleName, null, null);
    }

    @Override
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Falls back to the key itself when the bundle lacks it, so a missing key "a.b" is logged as
     * the text "a.b".
     */
    public final String localize(ResourceBundle resourceBundle, String resourceBundleName)
    {
        try {
            return resourceBundle.getString(resourceBundleName);
        } catch (MissingResourceException ex) {
            return resourceBundleName;
        }
    }

    public final void publishRecord(Level paramLevel, String sourceClass, String sourceMethod,
        String name, ResourceBundle resourceBundle, String resourceBundleName,
        Object[] params, Throwable paramThrowable)
    {
        LogRecord logRecord;
        String key;
        if (resourceBundleName.indexOf("=====") == -1) {//不含 "=====" 时按资源包本地化并格式化，否则原样输出
            // MessageFormat fills placeholders from params, e.g. "Saved {0}" with {"x"} gives
            // "Saved x"; single quotes in the text act as MessageFormat escapes.
            key = MessageFormat.format(localize(resourceBundle, resourceBundleName), params);
        } else {
            key = resourceBundleName;
        }
        // With prefix "DB" and text "Saved x" the record message is "DB: Saved x".
        logRecord = new LogRecord(paramLevel, prefix + ": " + key);
        logRecord.setSourceClassName(sourceClass);
        logRecord.setSourceMethodName(sourceMethod);
        logRecord.setLoggerName(loggerName);
        if (paramThrowable != null) {
            logRecord.setThrown(paramThrowable);
        }
        julLogger.log(logRecord);

    }

    /**
     * Maps 1 to 7, most to least severe, onto SEVERE through FINEST; any other value yields null,
     * which callers treat as not loggable.
     */
    public final Level toJulLevel(int level) {
        Level outLevel = null;
        switch (level) {
            case 1:
                outLevel = Level.SEVERE;
                break;
            case 2:
                outLevel = Level.WARNING;
                break;
            case 3:
                outLevel = Level.INFO;
                break;
            case 4:
                outLevel = Level.CONFIG;
                break;
            case 5:
                outLevel = Level.FINE;
                break;
            case 6:
                outLevel = Level.FINER;
                break;
            case 7:
                outLevel = Level.FINEST;
                break;
            default:
                ;
        }
        return outLevel;
    }

    /**
     * Shared path for every Logger2 message: filtered or unmapped levels return before any lookup
     * or formatting, so disabled messages cost only the level check.
     */
    public void log(int paramInt, String sourceClass, String sourceMethod, String resourceBundleName, Object[] params, Throwable paramThrowable)
    {
        boolean bool = false;
        Level paramLevel = toJulLevel(paramInt);
        if (paramLevel == null) {
            bool = false;
        } else {
            bool = julLogger.isLoggable(paramLevel);
        }
        if (bool) {
            publishRecord(paramLevel, sourceClass, sourceMethod, name, defaultBundle, resourceBundleName, params, paramThrowable);
        }
    }

}//end class
