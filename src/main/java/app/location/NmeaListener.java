/*
 * Forwards each NMEA sentence the platform delivers to the owner's handler as message 5, with the
 * sentence text as its object. The sentence is dropped when the owner has no handler, and the
 * timestamp is never passed on.
 */
package app.location;

import android.location.OnNmeaMessageListener;
import android.os.Message;

public class NmeaListener implements OnNmeaMessageListener {
  public final LocationHandlerHolder owner;

  public NmeaListener(LocationHandlerHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onNmeaMessage(String message, long timestamp) {
    if (LocationHandlerHolder.getHandler(owner) != null) {
      final Message nmeaMessage = LocationHandlerHolder.getHandler(owner).obtainMessage(5, message);
      LocationHandlerHolder.getHandler(owner).sendMessage(nmeaMessage);
    }
  }
}
