// Stand-in for the Network365 Agora messaging API, which no registry serves: only the members
// that lansatro.mmp.core calls.
package network365.agora.api;

public class Prop {

    private static final int BASE_GROUP = 16777216;

    public static final int ADDRESS = makeMsgTag(BASE_GROUP, 1);
    public static final int ADDRESS_TYPE = makeMsgTag(BASE_GROUP, 2);
    public static final int TEXT_CONTENT = makeMsgTag(BASE_GROUP, 3);

    /**
     * Combines a group value and a local id into one tag; the ids stay below the group bits.
     */
    public static int makeMsgTag(int group, int id) {
        return group | id;
    }
}
