/*
 * Checks GpsFix's state flags and cell comparison. It also checks that NmeaListener passes a
 * sentence to its handler as a message, and that the apply and switch tasks each set
 * LocationTracker.active to the tracker they wrap.
 */
package app.location

import android.os.Handler
import android.os.Looper
import android.os.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @Test
    fun fixesCompareByCell() {
        val cell = GpsFix(460, 1234L, 20, 13, 1, 'c', 30)
        assertTrue(cell.isValid && cell.isComplete && !cell.isEmpty && !cell.hasArea())
        // The copy keeps the time, and a different satellite count still counts as the same cell.
        val copy = GpsFix(cell).apply { satelliteCount = 4 }
        assertTrue(copy.sameCell(cell))
        assertEquals(cell.timeMillis, copy.timeMillis)
        // Changing the third argument from 20 to 25 makes it another cell.
        assertFalse(GpsFix(460, 1234L, 25, 13, 1, 'c', 30).sameCell(cell))
        assertTrue(GpsFix().isEmpty)
        assertFalse(GpsFix().isValid)
        assertTrue(GpsFix(460, 0L, -1, -1, 1, 'g', 5).hasArea())
        // A fix five seconds old is no longer recent.
        assertFalse(GpsFix().apply { timeMillis = System.currentTimeMillis() - 5000 }.isRecent)
    }

    @Test
    fun nmeaAndEnvTasksReachTheirOwners() {
        val got = mutableListOf<Message>()
        val handler = object : Handler(Looper.getMainLooper()) {
            // Copies the message, since the looper recycles the original after handleMessage
            // returns.
            override fun handleMessage(msg: Message) { got += Message.obtain(msg) }
        }
        NmeaListener(LocationHandlerHolder(handler)).onNmeaMessage("\$GPGGA,1", 1L)
        // The message arrives only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, got.single().what)
        assertEquals("\$GPGGA,1", got.single().obj)

        val first = LocationTracker()
        val second = LocationTracker()
        TrackerApplyTask(LocationTracker.ApplyOwner(first)).run()
        assertSame(first, LocationTracker.active)
        TrackerSwitchTask(LocationTracker.SwitchOwner(second)).run()
        assertSame(second, LocationTracker.active)
    }
}
