package app.location;

/**
 * The tracker whose fixes are in use; the env tasks switch it on the tracker's thread.
 */
public class LocationTracker {
    static LocationTracker env;

    public static void setEnv(LocationTracker tracker) {
        env = tracker;
    }

    public static class ApplyOwner {
        public final LocationTracker tracker;

        public ApplyOwner(LocationTracker tracker) {
            this.tracker = tracker;
        }
    }

    public static class SwitchOwner {
        public final LocationTracker tracker;

        public SwitchOwner(LocationTracker tracker) {
            this.tracker = tracker;
        }
    }
}
