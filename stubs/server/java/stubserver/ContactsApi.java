package stubserver;

/**
 * Endpoints for class contacts and chat.
 */
public class ContactsApi {
    void register(StubServer s) {
    }
}
