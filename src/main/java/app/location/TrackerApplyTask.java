/*
 * A Runnable that makes its owner's tracker the active one; any exception from doing so is
 * swallowed.
 */
package app.location;

public class TrackerApplyTask implements Runnable {
  public final LocationTracker.ApplyOwner owner;

  public TrackerApplyTask(LocationTracker.ApplyOwner owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      LocationTracker.setActive(owner.tracker);
    } catch (Exception ignored) {

    }
  }
}
