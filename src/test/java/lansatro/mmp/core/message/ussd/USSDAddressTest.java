/*
 * Checks that a USSDAddress survives conversion to an Agora Address and back. It also checks that
 * fromAddress refuses an address of another type or one without a type property, and that two
 * USSDProp tags differ.
 */
package lansatro.mmp.core.message.ussd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import network365.agora.api.Address;
import network365.agora.api.MessageFactory;
import network365.agora.api.Prop;
import network365.agora.api.PropertyNotFoundException;
import org.junit.Test;

public class USSDAddressTest {

    @Test
    public void addressSurvivesTheRoundTripThroughAnAgoraAddress() throws Exception {
        Address address = USSDAddress.fromString("*100#", USSDAddress.DELIVERY_ADDRESS_TYPE).toAddress();
        USSDAddress ussd = USSDAddress.fromAddress(address);
        assertEquals("*100#", ussd.getAddress());
        // toString gives the type, a colon, then the address.
        assertEquals("USSDDELIVERY:*100#", ussd.toString());
    }

    @Test(expected = PropertyNotFoundException.class)
    public void anotherAddressTypeIsRefused() throws Exception {
        // A non-USSD type is refused with PropertyNotFoundException, not a format exception.
        USSDAddress.fromAddress(USSDAddress.fromString("9477", "SMS").toAddress());
    }

    @Test(expected = PropertyNotFoundException.class)
    public void aMissingPropertyIsRefused() throws Exception {
        Address address = MessageFactory.createAddress();
        // Only ADDRESS is set, so reading the type fails, because PropertySet.getString throws for
        // an absent tag.
        address.setString(Prop.ADDRESS, "*100#");
        USSDAddress.fromAddress(address);
    }

    @Test
    public void theSameIdInAnotherGroupGivesAnotherTag() {
        // Per the test name, these two tags share a local id in different groups, so makeMsgTag's
        // OR of group and id must keep them apart.
        assertNotEquals(USSDProp.OPERATION_TIMER, USSDProp.ORIGINAL_VISITED_MSC_ADDRESS);
    }
}
