package app.location;

/**
 * The tracker whose fixes are in use; the apply and switch tasks set it on the tracker's thread.
 */
public class LocationTracker {
    static LocationTracker active;

    public static void setActive(LocationTracker tracker) {
        active = tracker;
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
