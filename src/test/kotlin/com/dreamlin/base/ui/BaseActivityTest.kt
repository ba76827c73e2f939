/*
 * Drives the base activity and fragment classes through a test host and a small overlay fragment.
 * HostActivity supplies the layout binding and the container that open() places fragments in, and
 * it routes view clicks to click(). StepOverlay records onInit, closes itself from its left icon,
 * and answers back presses with its constructor flag. The tests open and close fragments, press
 * back, and start an activity with a bundle, idling the main looper after each step so that
 * fragment transactions take effect.
 */
package com.dreamlin.base.ui

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.FragmentLoginBinding
import com.wy.hlxxx.databinding.OverlayStepBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Host shaped like LoginActivity: the login binding, fragments open into R.id.main. */
class HostActivity : ViewBindActivity<FragmentLoginBinding>() {
    /**
     * Holds the last view passed to click(); the activity itself is the icon's click listener,
     * registered in onInit.
     */
    var clicked: View? = null
    override fun bindingLayout(inflater: LayoutInflater) = FragmentLoginBinding.inflate(inflater)
    override fun getContainerId() = R.id.main
    override fun onInit() {
        binding?.ivWxLogin?.setOnClickListener(this)
    }
    override fun click(view: View?) {
        clicked = view
    }
}

class StepOverlay(private val keepBack: Boolean = false) : BaseFragment<OverlayStepBinding>() {
    var initialised = false
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        OverlayStepBinding.inflate(inflater, container, false)
    override fun onInit() {
        initialised = true
        binding?.leftIcon?.setOnClickListener(this)
    }
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.left_icon) close()
    }
    /**
     * Returning true keeps the back press in this fragment, so the activity neither removes it nor
     * finishes.
     */
    override fun onBackPressed() = keepBack
}

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun openShowsFragmentInContainerAndCloseTakesItAway() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Shows that the listener registered in onInit reaches click() with the clicked view.
        activity.binding!!.ivWxLogin.performClick()
        assertSame(activity.binding!!.ivWxLogin, activity.clicked)

        val overlay = StepOverlay()
        activity.open(overlay)
        // Idling lets the fragment transaction run, so the view exists and onInit has been called.
        idle()
        assertTrue(overlay.initialised)
        assertSame(activity.findViewById<ViewGroup>(R.id.main), overlay.requireView().parent)

        activity.close()
        idle()
        assertFalse(overlay.isAdded)
        // After close() the fragment's binding is cleared along with its view.
        assertNull(overlay.binding)
        assertFalse(activity.isFinishing)
        activity.close()                                   // nothing left open: the activity goes
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fragmentClosesItselfAndBackRespectsIt() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val own = StepOverlay()
        activity.open(own)
        idle()
        own.binding!!.leftIcon.performClick()             // onViewClick -> close()
        idle()
        assertFalse(own.isAdded)

        val keeper = StepOverlay(keepBack = true)
        val plain = StepOverlay()
        activity.open(keeper)
        // Two overlays are stacked with no idle between them; plain, opened last, is the one back
        // removes first.
        activity.open(plain)
        idle()
        @Suppress("DEPRECATION") activity.onBackPressed() // the top one goes
        idle()
        assertFalse(plain.isAdded)
        @Suppress("DEPRECATION") activity.onBackPressed() // this one keeps the back press
        idle()
        assertTrue(keeper.isAdded)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun openActivityPassesBundleUnderKey() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The bundle reaches the started intent under the activity's keyOfBundle, not as plain
        // extras.
        activity.open(HostActivity::class.java, android.os.Bundle().apply { putBoolean("re_login", true) })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HostActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBundleExtra(activity.keyOfBundle)!!.getBoolean("re_login"))
    }
}
