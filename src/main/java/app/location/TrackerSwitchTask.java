/*
 * A Runnable that takes a SwitchOwner and makes that owner's tracker the active one, ignoring any
 * exception.
 */
package app.location;

public class TrackerSwitchTask implements Runnable {
  public final LocationTracker.SwitchOwner owner;

  public TrackerSwitchTask(LocationTracker.SwitchOwner owner) {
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
