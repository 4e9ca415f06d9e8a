/*
 * Settings screen that loads stored switches and four increment amounts into its views, then
 * writes changes back through the AppUtils preference helpers as the user taps switches or
 * confirms dialogs. onCreateContent registers the back callback, runs the setup steps and then
 * loadSettings, which sets up the toolbar and fills the views from preferences. View click
 * handlers open dialogs for increments, language and theme, flip the two switches, or start
 * outside intents for browsing, mail, sharing and the store. Language and keep-screen changes
 * report to the caller through result codes 5 and 6, and a language change also closes the screen.
 */
package com.meldatro.apps.multicounter.ui.setting

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseViewModelActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.ui.purchase.RemoveAdsActivity
import common.utils.AppUtils
import app.binding.SettingActivityBinding
import theme.ThemeHelper
import theme.ThemeNotifier
import setting.SettingViewModel
import app.ads.nativead.PointCounterView
import timber.log.Timber

class SettingActivity : BaseViewModelActivity<SettingActivityBinding, SettingViewModel>(
    R.layout.activity_setting,
    SettingViewModel::class
) {

    companion object {
        /**
         * Returns the given activity's viewModel; onClickTheme uses it to push the chosen theme.
         */
        private fun getViewModel(activity: SettingActivity): SettingViewModel =
            activity.viewModel

        private fun handleResult(result: ActivityResult) {
            result.resultCode
        }
    }

    // 새로운 방식으로 Activity 콜백 등록
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleResult(result) }

    /**
     * Enabled from creation, so system back always finishes the screen; the toolbar up arrow calls
     * the same handler, so both paths close it the same way.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish() // Activity 종료
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle, so it is dropped when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setupListeners()
        setupViews()
        setupMenus()
        // Runs after the other setup calls, so the views already exist when preference values are
        // written into them.
        loadSettings()
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
    }

    private fun setupListeners() {
    }

    @SuppressLint("SetTextI18n")
    private fun loadSettings() {
        setupToolbar()

        // 1. 진동 여부 불러오기 및 Switch 반영
        val isVibrate = AppUtils.getBooleanPref(this, "IS_VIBRATE", true)
        // Both switch flags default to true, so before any toggle is saved both switches show as
        // on.
        binding.vibrateSwitch.isChecked = isVibrate

        // 2. 화면 켜짐 유지 여부 불러오기 및 Switch 반영
        val isKeepScreenOn = AppUtils.getBooleanPref(this, "IS_KEEP_SCREEN_ON", true)
        binding.keepScreenOnSwitch.isChecked = isKeepScreenOn

        // 3. 증가 간격1,2,3,4불러오기
        val c1 = AppUtils.getIntPref(this, "INCREMENT_VALUE_1", 5)
        val c2 = AppUtils.getIntPref(this, "INCREMENT_VALUE_2", 10)
        val c3 = AppUtils.getIntPref(this, "INCREMENT_VALUE_3", 15)
        val c4 = AppUtils.getIntPref(this, "INCREMENT_VALUE_4", 20)

        // The template turns each int into label text; with nothing stored, the first label reads
        // "5".
        binding.counterIncrementInputView1.text = "$c1"
        binding.counterIncrementInputView2.text = "$c2"
        binding.counterIncrementInputView3.text = "$c3"
        binding.counterIncrementInputView4.text = "$c4"


    }

    private fun setupMenus() {
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // The title is hidden and the up arrow is shown; a tap on the arrow arrives in
        // onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // 백버튼 생성 (뒤로가기)
    }


    fun onClickBlog(view: View) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://blog.example/")
        )
        // If no app can open the link, the exception is caught and printed and the screen stays as
        // it is.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun onClickEditCounterIncrementInputView(view: View) {

        // Maps the tapped label to its preference key and default; any other view gets 0, and the
        // OK handler then matches no branch and saves nothing.
        val point = when (view) {
            binding.counterIncrementInputView1 -> AppUtils.getIntPref(this, "INCREMENT_VALUE_1", 5)
            binding.counterIncrementInputView2 -> AppUtils.getIntPref(this, "INCREMENT_VALUE_2", 10)
            binding.counterIncrementInputView3 -> AppUtils.getIntPref(this, "INCREMENT_VALUE_3", 15)
            binding.counterIncrementInputView4 -> AppUtils.getIntPref(this, "INCREMENT_VALUE_4", 20)
            else -> 0
        }

        // The dialog's input view is seeded with the current value, so OK without edits writes the
        // same number back.
        val pointCounterView = PointCounterView(this, point)

        val dialog = MaterialDialog(this)
            .title(R.string.counter_increment)
            .customView(view = pointCounterView, scrollable = true, horizontalPadding = true)
            .positiveButton(android.R.string.ok) {
                // The value is read only when OK is pressed; cancel leaves both the preference and
                // the label unchanged.
                val newPoint = pointCounterView.getPoint()
                Timber.d("point : $newPoint")

                // Only the branch for the tapped label runs, so the preference and its label are
                // updated as a pair.
                when (view) {
                    binding.counterIncrementInputView1 -> {
                        AppUtils.putIntPref(this, "INCREMENT_VALUE_1", newPoint)
                        binding.counterIncrementInputView1.text = newPoint.toString()
                    }

                    binding.counterIncrementInputView2 -> {
                        AppUtils.putIntPref(this, "INCREMENT_VALUE_2", newPoint)
                        binding.counterIncrementInputView2.text = newPoint.toString()
                    }

                    binding.counterIncrementInputView3 -> {
                        AppUtils.putIntPref(this, "INCREMENT_VALUE_3", newPoint)
                        binding.counterIncrementInputView3.text = newPoint.toString()
                    }

                    binding.counterIncrementInputView4 -> {
                        AppUtils.putIntPref(this, "INCREMENT_VALUE_4", newPoint)
                        binding.counterIncrementInputView4.text = newPoint.toString()
                    }
                }


            }
            .negativeButton(android.R.string.cancel) {

            }

        // The keyboard is requested before the dialog is shown; the !! throws NullPointerException
        // if the view's binding or its editText is null.
        AppUtils.showKeyboard(this, pointCounterView.binding?.editText!!)

        dialog.show()

    }

    fun onClickKeepScreenOn(view: View) {
        // 버튼 클릭 시 체크 여부 변경
        val isKeepScreenOn = !binding.keepScreenOnSwitch.isChecked
        binding.keepScreenOnSwitch.isChecked = isKeepScreenOn

        AppUtils.putBooleanPref(this, "IS_KEEP_SCREEN_ON", isKeepScreenOn)

        // Result code 6 with an empty Intent reaches the caller only when this activity finishes;
        // a later setResult, such as code 5 from a language change, replaces it.
        setResult(
            6,
            Intent()
        )
    }

    fun onClickLanguage(view: View) {

        // The adapter serves only to map between stored language values and list positions; the
        // labels come from language_entries, so both arrays must keep the same order.
        val languageValues = ArrayAdapter.createFromResource(
            this,
            R.array.language_values,
            android.R.layout.simple_spinner_item
        )

        // getPosition returns -1 if the current language is not in language_values.
        val selectedPosition = languageValues.getPosition(ThemeHelper.getLanguage())

        MaterialDialog(
            this
        )
            .title(R.string.language)
            .listItemsSingleChoice(
                R.array.language_entries,
                initialSelection = selectedPosition
            ) { _, which, text ->
                Timber.d("index : %d, text : %s", which, text)
                // Choosing the row that is already selected does nothing; any other row saves the
                // matching value, sets result code 5 and finishes the screen.
                if (selectedPosition != which) {
                    val language = languageValues.getItem(which).toString()
                    ThemeHelper.setLanguage(language)
                    Timber.d("language : ${ThemeHelper.getLanguage()}")

                    val intent = Intent()
                    setResult(
                        5,
                        intent
                    )

                    // Passing 0 for both animations after finish closes the screen without a
                    // transition.
                    finish() // 현재 Activity 종료해주기
                    // finish()후 실행될 애니메이션 없애줌
                    overridePendingTransition(0,0)
                }
            }
            .positiveButton(android.R.string.ok) {

            }
            .negativeButton(android.R.string.cancel)
            .show()
    }


    fun onClickMoreApps(view: View) {
        AppUtils.openStore(this, true)
    }

    fun onClickPrivacyPolicy(view: View) {

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://policy.example/privacy")
        )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }


    fun onClickRating(view: View) {
        AppUtils.openStore(this)
    }

    fun onClickRemoveAds(view: View) {

        val intent = Intent(this, RemoveAdsActivity::class.java)
        // Going through activityResultLauncher sends the purchase screen's result to handleResult.
        activityResultLauncher.launch(intent)

    }

    fun onClickSendEmail(view: View) {

        val emailAddress = arrayOf("developer@mail.example")
        val sendIntent = Intent(Intent.ACTION_SEND)
        // EXTRA_EMAIL takes a String array of recipients, so the address is wrapped in an array
        // even though there is only one.
        sendIntent.putExtra(Intent.EXTRA_EMAIL, emailAddress) // 이메일
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.app_name)
        ) // 제목
        // The MIME type decides which apps the chooser lists.
        sendIntent.type = "text/csv"

        startActivity(Intent.createChooser(sendIntent, getString(R.string.send_via_email)))
    }

    fun onClickShare(view: View) {
        // The shared text is the app name, a newline, then a store link that ends with this app's
        // packageName.
        val sb = StringBuffer(getString(R.string.app_name))
            .append("\n")
            .append("https://play.google.com/store/apps/details?id=")
            .append(packageName)

        val intent = Intent(Intent.ACTION_SEND)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString())
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    fun onClickTheme(view: View) {

        val themeValues = ArrayAdapter.createFromResource(
            this,
            R.array.theme_values,
            android.R.layout.simple_spinner_item
        )

        // Reads the saved theme, falling back to "default"; getPosition gives -1 if the stored
        // value is not in theme_values.
        val selectedPosition = themeValues
            .getPosition(
                AppUtils.getStringPref(
                    this,
                    "THEME_PREF",
                    "default"
                )
            )

        // The dialog is held in a val so that the selection lambda can use dialog.context when
        // saving the preference.
        val dialog = MaterialDialog(
            this
        )
        dialog
            .title(R.string.theme)
            .listItemsSingleChoice(
                R.array.theme_entries,
                initialSelection = selectedPosition
            ) { _, which, text ->
                Timber.d("index : %d, text : %s", which, text)
                // A new choice is first written to THEME_PREF, then passed to the view model and
                // to ThemeNotifier.apply; picking the current row does nothing.
                if (selectedPosition != which) {
                    val theme = themeValues.getItem(which).toString()
                    AppUtils.putStringPref(
                        dialog.context,
                        "THEME_PREF",
                        theme
                    )
                    Timber.d("theme : $theme")
                    getViewModel(this).setTheme(theme)
                    ThemeNotifier.apply(theme)
                }
            }
            .positiveButton(android.R.string.ok) {

            }
            .negativeButton(android.R.string.cancel)
            .show()
    }

    fun onClickVibrate(view: View) {
        // 버튼 클릭 시 체크 여부 변경
        val isVibrate = !binding.vibrateSwitch.isChecked
        // Same toggle-and-save pattern as onClickKeepScreenOn, but no activity result is set.
        binding.vibrateSwitch.isChecked = isVibrate

        AppUtils.putBooleanPref(this, "IS_VIBRATE", isVibrate)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        // The up arrow runs the back callback, so it finishes the screen and the item is reported
        // as handled.
        if (id == android.R.id.home) {
            backPressedCallback.handleOnBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // The remove_ads flag, false when unset, is only read and logged here; no view changes.
        val removeAdPref = AppUtils.getBooleanPref(this, "remove_ads", false)
        Timber.d("removeAds : $removeAdPref")
    }

    override fun onPostCreateContent(savedInstanceState: Bundle?) {
    }
}
