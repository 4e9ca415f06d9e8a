/*
 * Hosts the counter screens in a navigation host and sets up the toolbar, billing, ads, a local
 * notification receiver and the keep-screen-on flag around them. onCreateContent sets up billing
 * and ads, then runs initialize, which sets the toolbar before navigation so the action bar exists
 * when the nav controller is attached. On each destination change, the activity stores a
 * back-button flag in the current back stack entry's saved state for the fragment to read. The
 * settings and remove-ads screens open through result launchers, and a settings result can restart
 * the app or reapply the screen flag. The notification receiver is registered in onResume and
 * removed in onPause.
 */
package com.meldatro.apps.multicounter.ui.main.main

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import base.BaseViewModelActivity
import base.BaseViewModelFragment
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.manager.BillingManager
import com.meldatro.apps.multicounter.ui.purchase.RemoveAdsActivity
import com.meldatro.apps.multicounter.ui.setting.SettingActivity
import com.meldatro.apps.multicounter.ui.splash.SplashActivity
import common.utils.AppUtils
import ads.AdLoader
import receiver.NotificationReceiver
import app.log.Logger
import billing.BillingHelper
import databinding.ActivityMainBinding
import app.counter.viewmodel.CounterInputViewModel

class MainActivity : BaseViewModelActivity<ActivityMainBinding, CounterInputViewModel>(R.layout.activity_main, CounterInputViewModel::class),   BaseViewModelActivity.ActivityListener {

    // notifications
    private var notificationReceiver: NotificationReceiver? = null
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController

    // 로컬 함수 사용하여 설정 결과 처리
    private val settingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        handleSettingResult(this@MainActivity, result)
    }

    // 광고 제거 결과 처리
    private val removeAdsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        handleRemoveAdsResult(result)
    }

    // 현재 프래그먼트에서 툴바 상태 변경
    private fun updateToolbarBackButton(toolBarBackBtnLists :Array<Int>, activity: MainActivity, controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // isBack is false only for destinations listed in the array: arriving at
        // AddNotificationFragment stores false, and every other destination stores true.
        val isBack = !toolBarBackBtnLists.contains(destination.id)

        // The flag is written under "toolbarIsBack" into the current back stack entry's
        // SavedStateHandle, and the safe calls skip the write when there is no entry.
        activity.navController?.currentBackStackEntry?.savedStateHandle?.set(
            "toolbarIsBack",
            isBack
        )
    }

    // 광고 제거 결과 처리 로컬 함수
    private fun handleRemoveAdsResult(result: ActivityResult) {
        result.resultCode
    }
    // 설정 결과 처리 로컬 함수
    private fun handleSettingResult(activity: MainActivity, result: ActivityResult) {
        val resultCode = result.resultCode
        when (resultCode) {
            // Result code 5 launches the splash screen and finishes this activity, with
            // transitions set to zero on both steps so the restart shows no animation.
            5 -> {
                activity.startActivity(Intent(activity, SplashActivity::class.java))
                activity.overridePendingTransition(0, 0)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            // Result code 6 reapplies the keep-screen-on preference, and any other code, including
            // a cancelled result, changes nothing.
            6 -> activity.applyKeepScreenOn()  // activity는 MainActivity의 인스턴스
        }
    }

    fun initAds() {
        initApplication(this)
    }

    fun setupBilling() {
        //구글플레이인앱결제
        BillingHelper.getInstance().setup(this@MainActivity)
    }

    fun getCurrentFragment(): BaseViewModelFragment<*, *>? {
        // Casts the first child fragment of the nav host to the base fragment type.
        return (navHostFragment.childFragmentManager.fragments.get(0) as BaseViewModelFragment<*, *>?)
    }

    fun initialize() {
        // 툴바 설정
        setupToolbar()

        // 네비게이션 설정
        setupNavigation()

        //플레이스토어 결제 가격 가져오기
        BillingManager.getPlayStoreBillingInfo(this@MainActivity)
    }

    fun setupExtras() {
    }

    fun applyKeepScreenOn() {
        // The preference defaults to true, so the screen stays on unless the user has turned it
        // off.
        if (AppUtils.helpers.getBooleanPref(this, "IS_KEEP_SCREEN_ON", true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    // 알림 리시버 등록
    fun registerNotificationReceiver() {
        val filter = IntentFilter("com.meldatro.apps.multicounter.NOTIFICATION_RECEIVER")
        notificationReceiver = NotificationReceiver()
        // A new receiver is created on each resume, and the field keeps that instance so onPause
        // can unregister the same object.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver!!, filter)
    }

    fun unregisterNotificationReceiver() {
        notificationReceiver?.let {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is logged, and in that case the field keeps its reference.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
                notificationReceiver = null
            } catch (e: IllegalArgumentException) {
                Logger.instance.d(e, "unRegisterNotificationBroadCastReceiver IllegalArgumentException")
            }
        }
    }

    fun setupNavigation() {
        // 네비게이션 설정을 위한 코드
        navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // findFragmentById returns null when the layout has no navHostFragment, and the non-null
        // cast above then throws.
        navController = navHostFragment.navController


       // 감시할 Destination ID 배열
        val resIdArray = arrayOf(
            R.id.AddNotificationFragment
        )

        // 목적지가 바뀔 때 툴바 뒤로가기 상태 갱신
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            updateToolbarBackButton(resIdArray, this, controller, destination, arguments)
        }
        // This needs the support action bar that setupToolbar sets, which is why initialize calls
        // setupToolbar first.
        setupActionBarWithNavController(navController)
    }

    // Navigation으로 UP 버튼 처리 (예: 툴바 뒤로가기 버튼)
    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false at the graph's start destination, and the default up handling
        // runs in that case.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /*********************************************
     * #OnClick
     *********************************************/

    fun onClickRemoveAds(view: View) {
        val intent = Intent(this, RemoveAdsActivity::class.java)
        removeAdsLauncher.launch(intent)
    }

    fun onClickSetting(view: View) {
        val intent = Intent(this, SettingActivity::class.java)
        settingLauncher.launch(intent)
    }
    /*********************************************
     * #override
     *********************************************/
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so broadcasts reach the receiver only between
        // resume and pause.
        unregisterNotificationReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerNotificationReceiver()

        // Ads are requested again on every resume.
        AdLoader.load(applicationContext)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // 액티비티 초기화 시 수행해야 할 모든 로직을 여기에 작성합니다.
        // Billing is set up before initialize(), which requests Play Store prices.
        setupBilling()
        initAds()
        setupExtras()
        initialize()
    }

    /**
     * Keep-screen-on is applied once after content creation, and again whenever settings returns
     * result code 6.
     */
    override fun onPostCreateContent(savedInstanceState: Bundle?) {
        // 액티비티 생성 후 필요한 작업을 여기에 작성합니다.
        applyKeepScreenOn()
    }
}
