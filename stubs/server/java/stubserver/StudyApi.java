package stubserver;

/**
 * Endpoints for the home tab's study screens: attendance, homework notices, timetable, evaluation records, honour hall.
 */
public class StudyApi {
    void register(StubServer s) {
    }
}
