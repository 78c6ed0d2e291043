// Stand-in for the Network365 Agora messaging API, which no registry serves: only the members
// that lansatro.mmp.core calls.
package network365.agora.api.extensions.sms;

import network365.agora.api.Address;
import network365.agora.api.InvalidAddressFormatException;
import network365.agora.api.Prop;
import network365.agora.api.PropertyNotFoundException;

public class SMSAddress {

    public static final String ADDRESS_TYPE = "SMS";

    private final String address;

    private SMSAddress(String address) {
        this.address = address;
    }

    /**
     * Accepts only an Address of the SMS type that holds a number.
     */
    public static SMSAddress fromAddress(Address address) throws InvalidAddressFormatException {
        try {
            if (!ADDRESS_TYPE.equals(address.getString(Prop.ADDRESS_TYPE))) {
                throw new InvalidAddressFormatException("Not an SMS address");
            }
            return new SMSAddress(address.getString(Prop.ADDRESS));
        } catch (PropertyNotFoundException e) {
            throw new InvalidAddressFormatException(e.getMessage());
        }
    }

    public String getAddress() {
        return address;
    }
}
