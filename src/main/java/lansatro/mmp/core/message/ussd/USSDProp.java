/*
 * Publishes the message property tags for USSD fields as static ints, each made once when the
 * class initializes by passing a first argument and a local id to Prop.makeMsgTag. The local ids
 * are in the 300s, while MMPProps uses the 200s with the same call. Callers use the public tags,
 * never the private ids.
 */
package lansatro.mmp.core.message.ussd;

import network365.agora.api.Prop;
import network365.agora.api.PropertyDefinitions;

/**
 * This Class contains the message property tags required for handling USSD messaging.
 */

public class USSDProp extends PropertyDefinitions
{

    /**
     * Private ids are only inputs to makeMsgTag in the static block; changing one changes the
     * matching public tag that messages are read and written with.
     */
    private static final int SERVICE_CENTER_TIMESTAMP_ID = 300;
    private static final int USER_DATA_HEADER_ID = 301;
    private static final int USER_DATA_BINARY_ID = 303;
    private static final int PROTOCOL_IDENTIFIER_ID = 304;
    private static final int DATA_CODING_SCHEME_ID = 305;
    private static final int TRANSPORT_TYPE_ID = 306;
    private static final int MESSAGE_TYPE_ID = 307;
    private static final int DIALOGUEID_ID = 308;
    private static final int USSD_PHASE_ID = 309;
    private static final int SERVICE_CODE_ID = 310;
    private static final int ORIGINAL_VISITED_MSC_ADDRESS_ID = 312;
    private static final int MORE_MESSAGES_TO_SEND_ID = 313;
    private static final int OPERATION_TIMER_ID = 312;
    private static final int VALIDITY_PERIOD_RELATIVE_ID = 314;
    private static final int VALIDITY_PERIOD_ABSOLUTE_ID = 315;
    private static final int FIRST_DELIVERY_TIME_RELATIVE_ID = 316;
    private static final int FIRST_DELIVERY_TIME_ABSOLUTE_ID = 317;
    private static final int REPLY_PATH_ID = 318;
    private static final int STATUS_REPORT_REQUEST_ID = 319;
    private static final int CANCEL_ENABLED_ID = 320;
    private static final int TARIFF_CLASS_ID = 321;
    private static final int SERVICE_DESCRIPTION_ID = 322;
    private static final int PRIORITY_ID = 323;

    /**
     * Every member is static, so an instance carries no state of its own.
     */
    public USSDProp()
    {
    }

    //Timestamp
    public static final int SERVICE_CENTER_TIMESTAMP;
    /**
     * These blank finals must each be assigned exactly once in the static block below, or the
     * class will not compile.
     */
    public static final int USER_DATA_HEADER;
    public static final int USER_DATA_BINARY;
    public static final int PROTOCOL_IDENTIFIER;
    public static final int DATA_CODING_SCHEME;
    public static final int TRANSPORT_TYPE;
    public static final int MESSAGE_TYPE;
    public static final int DIALOGUEID;
    public static final int USSD_PHASE;
    public static final int SERVICE_CODE;
    public static final int ORIGINAL_VISITED_MSC_ADDRESS;
    public static final int MORE_MESSAGES_TO_SEND;
    public static final int OPERATION_TIMER;
    public static final int VALIDITY_PERIOD_RELATIVE;
    public static final int VALIDITY_PERIOD_ABSOLUTE;
    public static final int FIRST_DELIVERY_TIME_RELATIVE;
    public static final int FIRST_DELIVERY_TIME_ABSOLUTE;
    public static final int REPLY_PATH;
    public static final int STATUS_REPORT_REQUEST;
    public static final int CANCEL_ENABLED;
    public static final int TARIFF_CLASS;
    public static final int SERVICE_DESCRIPTION;
    public static final int PRIORITY;

    /**
     * Runs once when the class is initialized, before any of these fields can be read, so the tags
     * never hold their default zero when used. Across these calls the first argument of makeMsgTag
     * takes one of three values; each tag is whatever makeMsgTag builds from that argument
     * together with the id.
     */
    static
    {
        // Shares its first argument with VALIDITY_PERIOD_ABSOLUTE and FIRST_DELIVERY_TIME_ABSOLUTE
        // only.
        SERVICE_CENTER_TIMESTAMP = Prop.makeMsgTag(83886080, SERVICE_CENTER_TIMESTAMP_ID);
        // USER_DATA_HEADER, USER_DATA_BINARY and ORIGINAL_VISITED_MSC_ADDRESS share this first
        // argument.
        USER_DATA_HEADER = Prop.makeMsgTag(134217728, USER_DATA_HEADER_ID);
        USER_DATA_BINARY = Prop.makeMsgTag(134217728, USER_DATA_BINARY_ID);
        // All tags from here on use this first argument, except ORIGINAL_VISITED_MSC_ADDRESS,
        // VALIDITY_PERIOD_ABSOLUTE and FIRST_DELIVERY_TIME_ABSOLUTE.
        PROTOCOL_IDENTIFIER = Prop.makeMsgTag(67108864, PROTOCOL_IDENTIFIER_ID);
        DATA_CODING_SCHEME = Prop.makeMsgTag(67108864, DATA_CODING_SCHEME_ID);
        TRANSPORT_TYPE = Prop.makeMsgTag(67108864, TRANSPORT_TYPE_ID);
        MESSAGE_TYPE = Prop.makeMsgTag(67108864, MESSAGE_TYPE_ID);
        DIALOGUEID = Prop.makeMsgTag(67108864, DIALOGUEID_ID);
        USSD_PHASE = Prop.makeMsgTag(67108864, USSD_PHASE_ID);
        SERVICE_CODE = Prop.makeMsgTag(67108864, SERVICE_CODE_ID);
        ORIGINAL_VISITED_MSC_ADDRESS = Prop.makeMsgTag(134217728, ORIGINAL_VISITED_MSC_ADDRESS_ID);
        MORE_MESSAGES_TO_SEND = Prop.makeMsgTag(67108864, MORE_MESSAGES_TO_SEND_ID);
        OPERATION_TIMER = Prop.makeMsgTag(67108864, OPERATION_TIMER_ID);
        VALIDITY_PERIOD_RELATIVE = Prop.makeMsgTag(67108864, VALIDITY_PERIOD_RELATIVE_ID);
        VALIDITY_PERIOD_ABSOLUTE = Prop.makeMsgTag(83886080, VALIDITY_PERIOD_ABSOLUTE_ID);
        FIRST_DELIVERY_TIME_RELATIVE = Prop.makeMsgTag(67108864, FIRST_DELIVERY_TIME_RELATIVE_ID);
        FIRST_DELIVERY_TIME_ABSOLUTE = Prop.makeMsgTag(83886080, FIRST_DELIVERY_TIME_ABSOLUTE_ID);
        REPLY_PATH = Prop.makeMsgTag(67108864, REPLY_PATH_ID);
        STATUS_REPORT_REQUEST = Prop.makeMsgTag(67108864, STATUS_REPORT_REQUEST_ID);
        CANCEL_ENABLED = Prop.makeMsgTag(67108864, CANCEL_ENABLED_ID);
        TARIFF_CLASS = Prop.makeMsgTag(67108864, TARIFF_CLASS_ID);
        SERVICE_DESCRIPTION = Prop.makeMsgTag(67108864, SERVICE_DESCRIPTION_ID);
        PRIORITY = Prop.makeMsgTag(67108864, PRIORITY_ID);
    }
}
