package webview

import androidx.lifecycle.ViewModel

/** The web view screen's view model; the screen keeps no state of its own. */
class WebViewModel : ViewModel()
