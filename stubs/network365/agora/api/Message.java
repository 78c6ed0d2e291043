// Stand-in for the Network365 Agora messaging API, which no registry serves: only the members
// that lansatro.mmp.core calls.
package network365.agora.api;

import java.util.Arrays;
import java.util.List;

public class Message extends PropertySet {

    private final Address from;
    private final List<Address> toList;

    public Message(Address from, Address... to) {
        this.from = from;
        this.toList = Arrays.asList(to);
    }

    public void getToList(List list) {
        list.addAll(toList);
    }

    public void getFromList(List list) {
        if (from != null) {
            list.add(from);
        }
    }
}
