/*
 * Lists the binding class files of this package on the test classpath, inflates each one that has
 * a three-argument inflate(), and checks that each root is a ViewGroup.
 */
package com.wy.hlxxx.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.wy.hlxxx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /** Every binding with an inflate() finds all its views in its layout (nested ones via bind()). */
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The package can sit under several classpath roots, so file names from each are merged
        // and duplicates dropped.
        val files = javaClass.classLoader!!.getResources("com/wy/hlxxx/databinding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }.distinct()
        val inflated = files.filter { it.endsWith("Binding.class") }.mapNotNull { file ->
            val type = Class.forName("com.wy.hlxxx.databinding." + file.removeSuffix(".class"))
            // Bindings without a three-argument inflate() yield null here and are left out of the
            // count.
            val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                ?: return@mapNotNull null
            val binding = inflate.invoke(null, inflater, null, false) as ViewBinding
            assertTrue(type.simpleName, binding.root is ViewGroup)
            type.simpleName
        }
        // This count must change whenever a binding with a three-argument inflate() is added or
        // removed.
        assertEquals(29, inflated.size)
    }
}
