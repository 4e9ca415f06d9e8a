/*
 * Launches the app through AppRun and reads the top MainActivity, its current MainFragment and
 * that fragment's binding. It prints the title, the empty text or each laid-out counter row, and
 * whether six buttons are enabled, then draws the window into a PNG.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.ItemCounterBinding
import app.binding.MainBindingImpl
import com.meldatro.apps.multicounter.ui.main.main.MainActivity
import com.meldatro.apps.multicounter.ui.main.main.MainFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, as README gives it (not a test: it asserts nothing, and the test command skips
 * it). It starts the app from its launcher, prints what the main screen shows and saves a
 * screenshot of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val main = AppRun().launch().top as MainActivity
        val fragment = main.getCurrentFragment() as MainFragment
        val binding = fragment.binding as MainBindingImpl
        println("screen: ${main.javaClass.simpleName} > ${fragment.javaClass.simpleName}")
        println("title: ${binding.titleView.text}")
        val list = binding.recyclerView
        if (fragment.counterAdapter.itemCount == 0) {
            println("list: empty, shows \"${list.emptyData?.text}\"")
        }
        // Only rows laid out as RecyclerView children are printed, so counters below the 640 dp
        // screen are left out.
        for (i in 0 until list.childCount) {
            val row = DataBindingUtil.getBinding<ItemCounterBinding>(list.getChildAt(i)) ?: continue
            println("counter: ${row.nameView.text} = ${row.countView.text}")
        }
        listOf(
            "add" to binding.addCounterLayout, "delete all" to binding.deleteAllButton, "reset all" to binding.resetAllButton,
            "new" to binding.newCounterButton, "remove ads" to binding.removeAdsButton, "settings" to binding.settingsButton
        ).forEach { (name, view) -> println("button $name: ${if (view.isEnabled) "enabled" else "disabled"}") }
        println("screenshot: ${shoot(main.window.decorView)}")
    }

    private fun shoot(root: View): File {
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Resolved against the working directory; the folder is created if missing and an earlier
        // screenshot is overwritten.
        val file = File("target/screenshots/main.png").absoluteFile
        file.parentFile.mkdirs()
        // PNG is lossless and ignores the quality of 100; use closes the stream even when compress
        // throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
