// Stand-in for the Network365 Agora messaging API, which no registry serves: only the members
// that lansatro.mmp.core calls.
package network365.agora.api;

public class MessageFactory {

    public static Address createAddress() {
        return new Address();
    }
}
