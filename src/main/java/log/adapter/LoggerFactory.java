/*
 * Returns a new DefaultLogger on every call, whatever arguments are passed.
 */
package log.adapter;

public class LoggerFactory
{
    public static String implName = JulLogger.class.getName();

    public static Logger2 newLogger(String impl, String modName) {
        Logger2 logger = new DefaultLogger();
        return logger;
    }
}//end class
