package app.location;

public class EnvApplyTask implements Runnable {
  public final LocationTracker.ApplyOwner owner;

  public EnvApplyTask(LocationTracker.ApplyOwner owner) {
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
