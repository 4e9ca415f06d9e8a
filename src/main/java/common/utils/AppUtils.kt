/*
 * Static helpers held in the companion of an abstract class, which cannot be instantiated
 * directly. Kotlin calls them as AppUtils.name; from Java they are reached through the companion
 * name unless marked @JvmStatic. They cover dp conversion and date formatting, showing and hiding
 * the soft keyboard, adaptive banner sizing, typed reads and synchronous writes to one private
 * SharedPreferences file, version and resource lookups, opening the store listing, color
 * brightness and random colors, toasts and vibration. Every helper that takes a nullable Context
 * does nothing or returns a fallback when that context is null.
 */
package common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.ads.AdSize
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

abstract class AppUtils {

    companion object helpers {
        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            return context?.let {
                val resources = it.resources
                val metrics = resources.displayMetrics
                // applyDimension multiplies dp by the screen density and toInt truncates, so 10 dp
                // at density 2.75 gives 27.5, returned as 27.
                val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
                px.toInt()
            } ?: 0
        }
        /**
         * A null timestamp means the current time and a null locale means the device default; a
         * new SimpleDateFormat is built on each call.
         */
        fun formatTimestamp(timestamp: Long?, pattern: String?, locale: Locale? = null): String {
            val ts: Long = timestamp ?: Calendar.getInstance().timeInMillis
            val loc = locale ?: Locale.getDefault()
            val sdf = SimpleDateFormat(pattern, loc)
            return sdf.format(Date(ts))
        }
        fun hideKeyboard(context: Context?) {
            context?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Any Context that is not an AppCompatActivity throws ClassCastException here.
                val activity = it as AppCompatActivity
                // When nothing has focus, a fresh unattached View is used as the fallback target.
                val view: View = activity.currentFocus ?: View(activity)
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                // 포커스 제거(선택)
                view.clearFocus()
            }
        }
        fun hideKeyboardFrom(context: Context?, editText: EditText?) {
            context?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Uses the given EditText's window token, so the context does not have to be an
                // activity here.
                imm.hideSoftInputFromWindow(editText?.windowToken, 0)
                editText?.clearFocus()
            }
        }
        fun getBannerAdSize(activity: Activity): AdSize {
            // 화면의 현재 방향에 따라 광고 기본 크기를 결정합니다.
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            // Width in dp, truncated: 1080 px at density 2.625 gives about 411.4, which is passed
            // on as 411.
            val adWidth = (widthPixels / density).toInt()

            // 현재 방향에 따른 적응형 광고의 크기를 반환합니다.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
        fun getBooleanPref(context: Context?, key: String?, defaultValue: Boolean): Boolean {
            // All preference helpers share this one private preferences file, so keys must be
            // unique across the app.
            val prefs = context?.getSharedPreferences("com.meldatro.apps.multicounter", Context.MODE_PRIVATE)
            return prefs?.getBoolean(key, defaultValue) == true
        }
        fun getIntPref(context: Context?, key: String?, defaultValue: Int): Int {
            val prefs = context?.getSharedPreferences("com.meldatro.apps.multicounter", Context.MODE_PRIVATE)

            return prefs?.getInt(key, defaultValue) ?: 0
        }
        fun getLongPref(context: Context?, key: String?, defaultValue: Long): Long {
            val prefs = context?.getSharedPreferences("com.meldatro.apps.multicounter", Context.MODE_PRIVATE)

            return prefs?.getLong(key, defaultValue) ?: 0L
        }
        fun getStringPref(context: Context?, key: String?, defaultValue: String?): String? {
            val prefs = context?.getSharedPreferences("com.meldatro.apps.multicounter", Context.MODE_PRIVATE)

            return if (prefs != null) prefs.getString(key, defaultValue) else ""
        }

        @JvmStatic
        fun getAppVersion(context: Context?): String {
            var appVersionName = "1.0.5"
            context?.let { ctx ->
                try {
                    val packageInfo: PackageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                    // A null versionName throws at the !! and is caught by the generic handler,
                    // which leaves the fallback string; a missing package is likewise only logged.
                    appVersionName = packageInfo.versionName!!
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return appVersionName
        }

        fun getDisplayMetrics(context: Context): DisplayMetrics {
            val metrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // On API 30 and above, the real metrics of the context's own display are read; below
            // that, the deprecated default-display metrics come from the window manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display?.getRealMetrics(metrics)
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(metrics)
            }
            return metrics
        }
        fun getStringResource(context: Context?, resName: String?): String {
            context?.let { ctx ->
                if (ctx.resources == null) return ""
                val packageName = ctx.packageName
                // getIdentifier looks up the string by resource name and returns 0 when no such
                // resource exists, which maps to an empty string.
                val resId = ctx.getResources().getIdentifier(resName, "string", packageName)
                return if (resId != 0) {
                    ctx.getString(resId)
                } else {
                    ""
                }
            } ?: return ""
        }
        fun formatDate(date: Long): String {
            // A date of 0 counts as unset and gives an empty string; any other value is formatted
            // as year.month.day in the default locale.
            return if (date != 0L) formatTimestamp(date, "yyyy.MM.dd") else ""
        }
        fun openStore(activity: Activity?, isPublisherPage: Boolean = false) {
            activity?.let { ctx ->
                try {
                    val uriString = StringBuffer()
                    // The publisher variant opens a store search for the publisher's listings;
                    // otherwise the store opens the details page of this app's own package.
                    if (isPublisherPage) {
                        uriString.append("market://search?q=")
                        uriString.append("pub:")
                        uriString.append("examplestudio")
                    } else {
                        uriString.append("market://details?id=")
                        uriString.append(ctx.packageName)
                    }
                    val uri = Uri.parse(uriString.toString())
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Starts the store activity in a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ctx.startActivity(intent)
                    // Passing 0 for both animations suppresses the activity transition.
                    ctx.overridePendingTransition(0, 0)
                } catch (anfe: ActivityNotFoundException) {
                    anfe.printStackTrace()
                }
            }
        }
        fun isDarkColor(backgroundColor: Int): Boolean {
            // calculateLuminance gives relative luminance from 0 (black) to 1 (white); mid gray
            // 128,128,128 comes out near 0.216, so it counts as dark even though its channels sit
            // at half range.
            val brightness = ColorUtils.calculateLuminance(backgroundColor)
            // 50% 미만의 밝기는 어두운 색상으로 판단합니다.
            return brightness < 0.5f
        }
        fun putBooleanPref(context: Context?, key: String?, value: Boolean) {
            context?.let {
                val prefs = it.getSharedPreferences("com.meldatro.apps.multicounter", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean(key, value)
                // commit writes synchronously on the calling thread and its success result is
                // ignored; the other put helpers work the same way.
                editor.commit()
            }
        }
        fun putIntPref(context: Context?, key: String?, value: Int) {
            context?.let {
                val prefs = it.getSharedPreferences("com.meldatro.apps.multicounter", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putInt(key, value)
                editor.commit()
            }
        }
        fun putLongPref(context: Context?, key: String?, value: Long) {
            context?.let {
                val prefs = it.getSharedPreferences("com.meldatro.apps.multicounter", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putLong(key, value)
                editor.commit()
            }
        }
        fun putStringPref(context: Context?, key: String?, value: String?) {
            context?.let {
                val prefs = it.getSharedPreferences("com.meldatro.apps.multicounter", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putString(key, value)
                editor.commit()
            }
        }
        fun randomColor() : Int {
                val r = Random().nextInt(256)
                val g = Random().nextInt(256)
                val b = Random().nextInt(256)
            // Each channel is drawn from 0 to 255 inclusive, and Color.rgb fixes alpha at 255, so
            // the color is always opaque; for example, 255,0,0 gives 0xFFFF0000.
            return Color.rgb(r, g, b)
        }
        /**
         * EditText에 포커스를 주면서 키보드를 표시합니다.
         * @param context 호출한 컴포넌트의 Context (Activity 등)
         * @param editText 포커스를 줄 EditText 객체
         */
        fun showKeyboard(context: Context?, editText: EditText?) {
            context?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Focus is requested first because the input method is shown for the focused view.
                editText?.requestFocus()
                // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            }
        }
        fun showToast(context: Context?, message: String?) {
            // A null context or a null or empty message shows nothing.
            if (context == null || TextUtils.isEmpty(message)) return

            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)

            // getView(): Toast의 view 반환 (API 30+에서는 null 가능 → null-safe 처리)
            val toastView: View? = toast.view
            val text = toastView?.findViewById<TextView>(android.R.id.message)
            if (text != null) {
                // Clears the background of the message text inside the default toast layout
                // whenever that view can be reached.
                text.setBackgroundResource(android.R.color.transparent)
            }
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        }


        /**
         * A null context or a missing vibrator service makes this a no-op, because the service is
         * cast to a nullable Vibrator and then called with ?.
         */
        fun vibrate(context: Context?, milliseconds: Long) {
            // 1. 서비스 가져오기
            val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

            // 2. 안드로이드 버전에 따른 진동 생성
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // 안드로이드 8.0 (Oreo) 이상: VibrationEffect 사용 (최신 방식)
                val effect = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
                // createOneShot(ms, amplitude): ms 동안 진동, -1(DEFAULT_AMPLITUDE)은 시스템 기본 세기 사용

                if (effect != null) {
                    vibrator?.vibrate(effect)
                }
            } else {
                // 안드로이드 8.0 미만: 기존 방식 사용 (호환성)
                @Suppress("DEPRECATION")
                vibrator?.vibrate(milliseconds)
            }
        }
    }


}
