/*
 * Holds a USSD address string and its type, and converts between that pair and the messaging API's
 * property-based Address. fromAddress reads both properties from a PropertySet and accepts only
 * the two type constants, while the constructor and fromString take any type unchecked. toAddress
 * builds a new Address on each call, and toString renders the pair as type, colon, address.
 */
package lansatro.mmp.core.message.ussd;

import network365.agora.api.Address;
import network365.agora.api.MessageFactory;
import network365.agora.api.Prop;
import network365.agora.api.PropertyNotFoundException;
import network365.agora.api.PropertySet;

/**
 This is a utility class for utilizing a USSD message 'address'.
 */

public class USSDAddress
{
    private String address;
    private String addressType;
    private Address mdpAddress = null;

    public USSDAddress(String address, String addressType)
    {
        this.address = address;
        this.addressType = addressType;
    }

    public static final String SUBMIT_ADDRESS_TYPE = "USSDSUBMIT";
    public static final String DELIVERY_ADDRESS_TYPE = "USSDDELIVERY";

    public static USSDAddress fromAddress(PropertySet addressSet) throws PropertyNotFoundException
    {
        String address = addressSet.getString(Prop.ADDRESS);
        String addressType = addressSet.getString(Prop.ADDRESS_TYPE);

        // Only the submit and delivery type strings pass; a present but different type is still
        // reported as PropertyNotFoundException.
        if(!addressType.equals(DELIVERY_ADDRESS_TYPE) && !addressType.equals(SUBMIT_ADDRESS_TYPE))
            throw new PropertyNotFoundException("Address Type not valid");

        return new USSDAddress(address, addressType);
    }

    public static USSDAddress fromString(String address, String addressType)
    {
        return new USSDAddress(address, addressType);
    }

    public String getAddress()
    {
        return address;
    }

    public String getAddressType()
    {
        return addressType;
    }

    public boolean isUSSDAddress(String s)
    {
        return true;
    }

    public Address toAddress()
    {
        // Each call makes a fresh Address and overwrites the field, so an Address returned earlier
        // is not changed by later calls.
        mdpAddress = MessageFactory.createAddress();

        mdpAddress.setString(Prop.ADDRESS, address);
        mdpAddress.setString(Prop.ADDRESS_TYPE, addressType);

        return mdpAddress;
    }

    public String toString()
    {
        // For example, type "USSDSUBMIT" with address "12345" gives "USSDSUBMIT:12345".
        return new StringBuffer().append(addressType).append(":").append(address).toString();
    }
}
