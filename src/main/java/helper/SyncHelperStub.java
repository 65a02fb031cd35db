package helper;

/** The sync of regions without SyncHelper: set up once. */
public class SyncHelperStub {
    private static final SyncHelperStub instance = new SyncHelperStub();
    private boolean initialized;

    public static SyncHelperStub getInstance() {
        return instance;
    }

    public void init() {
        initialized = true;
    }
}
