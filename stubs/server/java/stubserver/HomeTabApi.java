package stubserver;

/**
 * Endpoints for the home tab (MainFragment): banner, the child's header, terms, star evaluation, exam scores, my children.
 */
public class HomeTabApi {
    void register(StubServer s) {
    }
}
