// Example caller of the MMP core library. Run from example/ (see README) so that
// ../conf/mmpconf/mmp.conf is found.
import java.util.ArrayList;

import lansatro.mmp.core.logger.CDRLogger;
import lansatro.mmp.core.logger.ListLogger;
import lansatro.mmp.core.logger.LoggerFactory;
import lansatro.mmp.core.message.ussd.USSDAddress;
import lansatro.mmp.core.msisdn.MSISDNList;
import lansatro.mmp.core.properties.MMPSystemProperties;
import network365.agora.api.Address;
import network365.agora.api.Message;
import network365.agora.api.MessageFactory;
import network365.agora.api.Prop;
import network365.agora.api.extensions.sms.SMSAddress;

/**
 * Runs one pass through the core library. It reads the configured log path, builds an MSISDN list
 * from a comma-separated pattern string plus a numeric range, and prints lookup and range results
 * for one number. It then writes blacklist entries and a CDR line through loggers that a factory
 * creates for that path, and round-trips a USSD address.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String logPath = MMPSystemProperties.getProperty(MMPSystemProperties.mmpLogPath);

        MSISDNList blacklist = new MSISDNList();
        blacklist.add("9477*, 94711234567, *123");
        blacklist.setRange("94710000000", "94719999999");
        String to = "94771234567";
        System.out.println(to + " listed: " + blacklist.lookup(to) + ", in range: " + blacklist.containsInRange(to));

        // The factory is bound to the log path read at the start, so that read must come first.
        LoggerFactory factory = LoggerFactory.getInstance(logPath);
        // The cast assumes this logger kind yields a ListLogger; any other type would throw
        // ClassCastException here.
        ListLogger listLogger = (ListLogger) factory.create(LoggerFactory.BLACKLIST_LOGGER);
        Address from = smsAddress("94711234567");
        ArrayList fromList = new ArrayList();
        fromList.add(from);
        listLogger.log(to, fromList, "blocked", "wildcard");
        Message message = new Message(from, smsAddress(to));
        message.setString(Prop.TEXT_CONTENT, "hello");
        listLogger.log(message, "blocked");
        ((CDRLogger) factory.create(LoggerFactory.CDR_LOGGER)).log(to + ",charged");

        // Converts the string to an Address and parses it back, so the printed value reflects both
        // conversions.
        USSDAddress ussd = USSDAddress.fromAddress(USSDAddress.fromString("*100#", USSDAddress.SUBMIT_ADDRESS_TYPE).toAddress());
        System.out.println("USSD address: " + ussd);
        System.out.println("Log lines written to " + logPath);
    }

    /**
     * Both properties are set because SMSAddress.fromAddress throws InvalidAddressFormatException
     * when the type is not "SMS" or the number is absent.
     */
    private static Address smsAddress(String number) {
        Address address = MessageFactory.createAddress();
        address.setString(Prop.ADDRESS, number);
        address.setString(Prop.ADDRESS_TYPE, SMSAddress.ADDRESS_TYPE);
        return address;
    }
}
