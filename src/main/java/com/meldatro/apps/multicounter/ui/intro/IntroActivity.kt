/*
 * Intro screen that applies the theme and then finishes at once with RESULT_OK, so the activity
 * that started it can continue. A back press instead finishes with RESULT_CANCELED. Both exits
 * turn off the transition animation.
 */
package com.meldatro.apps.multicounter.ui.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.meldatro.apps.multicounter.R

import app.log.Logger

import theme.ThemeHelper

class IntroActivity : AppCompatActivity() {

    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                moveMainActivity() // OK일 때 메인 이동
            }
            Activity.RESULT_CANCELED -> {
                finishCancelled() // Cancel 시 즉시 종료
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        ThemeHelper.applyTheme(this)
        postDelayedMove()
    }

    private fun postDelayedMove() {
        val activity = this@IntroActivity

        val handler = Handler(Looper.getMainLooper())
        // A zero delay still defers finishing until onCreate has returned and the current
        // main-thread message is done.
        handler.postDelayed({
            activity.moveMainActivity()
        }, 0)
    }

    fun moveMainActivity() {
        Logger.log("moveMainActivity")
        val nextIntent = Intent()

        setResult(Activity.RESULT_OK, nextIntent)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        Logger.log("IntroActivity onBackPressed")
        finishCancelled()
    }

    fun finishCancelled() {
        // setResult 순서 중요, 순서 바뀌는거 주의
        setResult(Activity.RESULT_CANCELED, Intent())
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }
}
