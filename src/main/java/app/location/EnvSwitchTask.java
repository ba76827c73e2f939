package app.location;

public class EnvSwitchTask implements Runnable {
  public final LocationTracker.SwitchOwner owner;

  public EnvSwitchTask(LocationTracker.SwitchOwner owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      LocationTracker.setEnv(owner.tracker);
    } catch (Exception ignored) {

    }
  }
}
