/*
 * Defines MMP's own message property tags, each made once in the static block by Prop.makeMsgTag
 * from ids 200 to 205, plus fixed int values for priority output and charge on or off.
 */
package lansatro.mmp.core.properties;

import network365.agora.api.Prop;

/**
 *  Message property tags and values used by MMP.
 *
 */

public class MMPProps
{
	
    private static final int MMP_PRIORITY_ID = 200;
    private static final int MMP_MO_CHARGE_ID = 201;
    private static final int MMP_MT_CHARGE_ID = 202;
    private static final int MMP_LOG_LOCATION_ID = 203;
    private static final int MMP_ROUTING_ID = 204;
    private static final int MMP_ORIGINAL_ID = 205;
    
    /**
     * Blank finals, each set exactly once in the static block below.
     */
    public static final int MMP_PRIORITY;
    public static final int MMP_MO_CHARGE;
    public static final int MMP_MT_CHARGE;
    public static final int MMP_LOGLOCATION;
    public static final int MMP_ROUTING;
    public static final int MMP_ORIGINALID;
    
    public static final int MMP_PRIORITY_OUTPUT_VALUE = -1;
    
    /**
     * Charge flags: 1 means enabled, 0 means disabled.
     */
    public static final int MMP_CHARGE_ENABLE = 1;
    public static final int MMP_CHARGE_DISABLE = 0;

    static 
    {
       MMP_PRIORITY = Prop.makeMsgTag(67108864, MMP_PRIORITY_ID);
       MMP_MO_CHARGE = Prop.makeMsgTag(67108864, MMP_MO_CHARGE_ID);
       MMP_MT_CHARGE = Prop.makeMsgTag(67108864, MMP_MT_CHARGE_ID);
       MMP_LOGLOCATION = Prop.makeMsgTag(67108864, MMP_LOG_LOCATION_ID);
       MMP_ROUTING = Prop.makeMsgTag(67108864, MMP_ROUTING_ID);
       // Unlike the other MMP tags, MMP_ORIGINALID uses the same first argument as
       // USSDProp.USER_DATA_HEADER.
       MMP_ORIGINALID = Prop.makeMsgTag(134217728, MMP_ORIGINAL_ID);
    }
}
