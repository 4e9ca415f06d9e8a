/*
 * Registers the intro launcher as a field, so it is in place before the activity starts, as the
 * result API requires. onCreate launches the intro once, and the result callback passes this
 * start's extras on to the main screen, then finishes either way.
 */
package com.meldatro.apps.multicounter.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.meldatro.apps.multicounter.ui.intro.IntroActivity
import com.meldatro.apps.multicounter.ui.main.main.MainActivity

/**
 * The launcher: shows the intro, then opens the main screen (with this start's extras) when the
 * intro ends with RESULT_OK, or closes when it is cancelled.
 */
class SplashActivity : AppCompatActivity() {

    private val introLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val main = Intent(this, MainActivity::class.java)
            intent.extras?.let { main.putExtras(it) }
            startActivity(main)
        }
        finish()
        // No transition animation as this screen closes.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so a configuration change does not start a second intro.
        if (savedInstanceState == null) {
            introLauncher.launch(Intent(this, IntroActivity::class.java))
        }
    }
}
