/*
 * Builds comma-separated record lines that start with a per-file sequence number, then writes them
 * through the inherited log4j logger. Every log overload takes the next number and writes inside
 * the same lock, so numbers reach the file in increasing order. Address lists are rendered as SMS
 * addresses joined by colons. For a Message, the recipients, senders and text are read from the
 * message itself.
 */
package lansatro.mmp.core.logger;

import java.util.ArrayList;
import java.util.List;

import network365.agora.api.Address;
import network365.agora.api.InvalidAddressFormatException;
import network365.agora.api.Message;
import network365.agora.api.Prop;
import network365.agora.api.PropertyNotFoundException;
import network365.agora.api.extensions.sms.SMSAddress;

public class ListLogger extends MMPLogger {

    private final Object lock = new Object();

    public ListLogger(String name, String datePattern, String fileName) {
        super(name, datePattern, fileName);
    }

    /**
     * Line shape is seq,to,from1:from2,msg,type at info level. The factory layout puts date and
     * time in front, which leaves seq as the third field that MMPLogger reads back from the file's
     * last line.
     */
    public void log(String toAddress, ArrayList fromAddresses, String msg, String blackListType) {
        synchronized (lock) {
            int seqNo = getNextSequnceNumber();
            String logMsg = "";
            logMsg += seqNo + ",";
            logMsg += toAddress + ",";
            logMsg += getStringFromList(fromAddresses) + ",";
            logMsg += msg + ",";
            logMsg += blackListType;
            getLogger().info(logMsg);
        }
    }

    public void log(String toAddress, ArrayList fromAddresses, String msg) {
        synchronized (lock) {
            int seqNo = getNextSequnceNumber();
            String logMsg = "";
            logMsg += seqNo + ",";
            logMsg += toAddress + ",";
            logMsg += getStringFromList(fromAddresses) + ",";
            logMsg += msg;
            getLogger().info(logMsg);
        }
    }

    /**
     * This overload writes at debug level rather than info, so it appears only while the logger
     * level admits debug; the factory sets ALL.
     */
    public void log(Message message, String msg) {
        synchronized (lock) {
            int seqNo = getNextSequnceNumber();
            String logMsg = getMessage(seqNo, message, msg);
            getLogger().debug(logMsg);
        }
    }

    protected String getMessage(int seqNo, Message message, String msg) {
        String log = "";
        log += seqNo + ",";
        List toAddressList = new ArrayList();
        List fromAddressList = new ArrayList();
        message.getFromList(fromAddressList);
        message.getToList(toAddressList);
        log += getStringFromList(toAddressList) + ",";
        log += getStringFromList(fromAddressList) + ",";
        try {
            String textContent = message.getString(Prop.TEXT_CONTENT);
            log += textContent;
        } catch (PropertyNotFoundException e) {
            log += "-";
        } finally {
            log += ",";
        }
        log += msg;
        return log;
    }

    protected String getStringFromList(List list) {
        String addStr = "";
        // Each address that fails SMS parsing becomes "-" and every entry gets a trailing colon,
        // which is trimmed after the loop. For example, one valid address A and one invalid one
        // give "A:-", and an empty list gives "".
        for (int i = 0; i < list.size(); i++) {
            try {
                Address address = (Address) list.get(i);
                addStr += SMSAddress.fromAddress(address).getAddress();
            } catch (InvalidAddressFormatException e) {
                addStr += "-";
            } finally {
                addStr += ":";
            }
        }
        if (addStr.endsWith(":")) {
            addStr = addStr.substring(0, addStr.length() - 1);
        }
        return addStr;
    }
}
