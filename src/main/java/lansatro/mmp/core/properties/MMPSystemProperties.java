/*
 * Loads a single Properties object from a config file on the first getInstance call and serves
 * trimmed values by key through the static getProperty. The public String constants are key names
 * to pass to getProperty, not the values themselves. If loading fails, the instance stays with
 * empty properties and every lookup returns null.
 */
package lansatro.mmp.core.properties;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class is a Singleton type class which contains properties loaded from the config file.
 * The properties are loaded from the config file the first time the instance is requested.
 * It implements methods to retrieve those properties for later use.
 */

public class MMPSystemProperties
{
    private Properties properties;
    private static MMPSystemProperties instance;
    public static String mmpLogPath = "mmp.log.directory.path";

    /**
     * A relative path, so FileInputStream resolves it against the process's working directory.
     */
    public String confFilePath = "../conf/mmpconf/mmp.conf";
    public static final String dbUser = "db.user";
    public static final String dbPassword = "db.password";
    public static final String dbDriver = "db.driver";
    public static final String dbUrl = "db.url";
    public static final String dbNoOfRetries = "db.no.of.retries";
    public static final String dbTimeInterval = "db.time.interval";
    public static final String LOGGER = "log.name";
    public static final String noOfMTChargingThreads = "no.mt.charging.threads";
    public static final String noOfMOChargingThreads = "no.mo.charging.threads";

    private MMPSystemProperties()
    {
    }

    /**
     * Works on the static instance rather than this. The empty Properties is assigned before the
     * file is opened, so a missing or unreadable file is printed and swallowed, leaving no keys
     * loaded.
     */
    public void init()
    {
        try
        {
            instance.properties = new Properties();
            InputStream is = new FileInputStream(instance.confFilePath);
            try
            {
                instance.properties.load(is);
            } finally
            {
                // The finally closes the stream even when load throws.
                is.close();
            }

        } catch (Exception e)
        {
            System.out.println("MMPSystemProperties Error :"+e);
        }

    }

    public static MMPSystemProperties getInstance()
    {
        if (instance == null)
        {
            instance = new MMPSystemProperties();
            // init runs only on creation, so later calls reuse the values loaded then.
            instance.init();
        }
        return instance;
    }

    public static String getProperty(String key)
    {
        try
        {
            // A missing key makes getProperty return null and the trim then throws, so the catch
            // turns it into null; present values come back trimmed, so " x " becomes "x".
            return getInstance().properties.getProperty(key).trim();
        }
        catch(Exception e)
         {
             return null;
         }
    }


    public String getConfFilePath()
    {
        return instance.confFilePath;
    }


    public void setConfFilePath(String confFilePath)
    {
        // Only changes the path; values already loaded stay until init runs again.
        instance.confFilePath = confFilePath;
    }


}
