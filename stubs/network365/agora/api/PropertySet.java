// Stand-in for the Network365 Agora messaging API, which no registry serves: only the members
// that lansatro.mmp.core calls.
package network365.agora.api;

import java.util.HashMap;
import java.util.Map;

public class PropertySet {

    private final Map<Integer, String> strings = new HashMap<Integer, String>();

    public String getString(int tag) throws PropertyNotFoundException {
        String value = strings.get(tag);
        if (value == null) {
            throw new PropertyNotFoundException("Property not found: " + tag);
        }
        return value;
    }

    public void setString(int tag, String value) {
        strings.put(tag, value);
    }
}
