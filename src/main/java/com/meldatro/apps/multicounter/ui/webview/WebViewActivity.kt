/*
 * Fills the screen from the starting intent in onCreateContent; onPostCreateContent adds nothing.
 */
package com.meldatro.apps.multicounter.ui.webview

import android.os.Bundle
import android.view.View
import app.binding.WebViewActivityBinding
import base.BaseViewModelActivity
import com.meldatro.apps.multicounter.R
import webview.WebViewModel

/**
 * Shows the web page of the "url" extra, titled by the "title" extra; close ends the screen.
 */
class WebViewActivity : BaseViewModelActivity<WebViewActivityBinding, WebViewModel>(R.layout.activity_webview, WebViewModel::class) {

    fun onClickClose(view: View) {
        finish()
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.titleView.text = intent.getStringExtra("title")
        // Without a url extra the page stays blank; a missing title shows as empty text.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun onPostCreateContent(savedInstanceState: Bundle?) {
    }
}
