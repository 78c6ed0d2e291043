/*
 * Writes caller-formatted lines at info level through its named logger, one call at a time under a
 * private lock.
 */
package lansatro.mmp.core.logger;

public class CDRLogger extends MMPLogger {

    private final Object lock = new Object();

    protected CDRLogger(String name, String datePattern, String fileName) {
        super(name, datePattern, fileName);
    }

    public void log(String logMsg) {
        synchronized (lock) {
            getLogger().info(logMsg);
        }
    }

}
