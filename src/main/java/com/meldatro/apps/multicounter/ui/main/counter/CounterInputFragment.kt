/*
 * Lets the user create a new counter or edit the one passed in the fragment arguments, then stores
 * it in the database and returns to the previous screen. An existing counter arrives as a
 * parcelable under counterInfoKey and is copied into the name, value, step and limit fields, while
 * its color goes to the view model. The view model's color observer tints the avatar and writes
 * the color into the avatar's tag, and saveCounter later reads the color back from that tag.
 * Saving runs off the main thread, then sets saveState and sends a fragment result under
 * "REQUEST_COUNTER_INPUT" before navigating up. Leaving with the back button instead asks for
 * confirmation and can either save or send a cancelled result.
 */
package com.meldatro.apps.multicounter.ui.main.counter

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.binding.CounterInputFragmentBinding
import base.BaseViewModelFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import common.utils.AppUtils
import common.utils.tintImage
import common.utils.tintText
import constants.ArgumentKeys
import filter.RangeInputFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import entity.Counter
import app.counter.notify.CounterDeltaNotifier
import app.counter.viewmodel.CounterInputViewModel
import java.util.Date

class CounterInputFragment :
    BaseViewModelFragment<CounterInputFragmentBinding, CounterInputViewModel>(R.layout.counter_input_fragment, CounterInputViewModel::class) {

    /**
     * Null while creating a new counter; otherwise the counter being edited, which saveCounter
     * changes in place before writing it back.
     */
    var counterInfo: Counter? = null
    // 저장이 끝나면 1 (뒤로 가기 확인창을 띄우지 않음)
    var saveState = 0

    /**
     * While saveState is 0 a back press opens a dialog: the button labelled "no" discards and
     * returns a cancelled result, "yes" saves only if all four fields have text and otherwise
     * discards, and cancel just closes the dialog.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.d("onBackPressedCallback")
                if (saveState != 0) {
                    return
                }

                context?.let {
                    MaterialDialog(it).apply {
                        message(R.string.back_confirm)
                        positiveButton(R.string.no) {
                            navigateBackWithResult()
                        }
                        negativeButton(android.R.string.cancel)
                        neutralButton(R.string.yes) {
                            // 내용 확인
                            val countName = binding?.nameInputEdit?.text.toString()
                            val countVal = binding?.valueInputEdit?.text.toString()
                            val countStep = binding?.stepInputEdit?.text.toString()
                            val countLimit = binding?.limitInputEdit?.text.toString()

                            if (!TextUtils.isEmpty(countName) && !TextUtils.isEmpty(countVal) && !TextUtils.isEmpty(countStep)
                                    && !TextUtils.isEmpty(countLimit)) {
                                saveCounter(binding?.clearButton!!)
                            } else {
                                navigateBackWithResult()
                            }
                        }
                    }.show()
                }
            }
        }

    /**
     * Hides the keyboard each time the fragment starts, so the name field does not open it on
     * entry.
     */
    override fun onStart() {
        super.onStart()
        AppUtils.helpers.hideKeyboardFrom(activity, binding?.nameInputEdit)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle, so it is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val bundle = arguments
        if (bundle != null && bundle.containsKey(ArgumentKeys.counterInfoKey)) {
            // From API 33 the typed getParcelable overload is used; older releases only have the
            // untyped one, hence the Parcelable read and the cast below.
            val counterArgument =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(
                    ArgumentKeys.counterInfoKey,
                    Counter::class.java
                )
                else bundle.getParcelable<Parcelable>(ArgumentKeys.counterInfoKey)
            // A value that is not a Counter becomes null here, which the rest of the fragment
            // treats as creating a new counter.
            counterInfo = counterArgument as? Counter
            Logger.d("counterInfo : " + counterInfo)

            binding?.nameInputEdit?.setText(counterInfo?.name)
            val nameText = binding?.nameInputEdit?.text
            // Puts the cursor after the last character of the name rather than at its start.
            Selection.setSelection(nameText, nameText?.length!!)
            binding?.valueInputEdit?.setText(counterInfo?.counterValue.toString())
            binding?.stepInputEdit?.setText(counterInfo?.incrementValue.toString())
            binding?.limitInputEdit?.setText(counterInfo?.resetValue.toString())
            // The color goes through the view model so the observer in setupViewModel tints the
            // avatar and stores the value in its tag for saving.
            viewModel?.setColor(counterInfo?.color!!)
        }

        setupEmptyHook()
        setupEmpty()
        setupViewModel()
        setupViews()
    }

    private fun setupEmptyHook() {
    }

    private fun setupEmpty() {
    }

    private fun setupViewModel() {
        // The avatar's tag holds the color as a decimal string; saveCounter parses it with toInt,
        // so a save needs this observer to have run at least once.
        viewModel.color.observe(this) {
            binding?.avatarView?.tag = it.toString()
            binding?.avatarView!!.tintImage(it)

            // The title gets white text with a black outline on dark colors and black text with a
            // white outline on light ones, keeping it readable over the avatar.
            val isDark = AppUtils.helpers.isDarkColor(it)
            val textColor = if (isDark) R.color.white else R.color.black
            val outlineColor = if (isDark) R.color.black else R.color.white
            binding?.titleView?.setTextColor(ContextCompat.getColor(requireContext(), textColor))
            binding?.titleView!!.tintText(ContextCompat.getColor(requireContext(), outlineColor))
        }
    }

    private fun setupViews() {
        setupToolbar(binding?.toolbar, binding?.titleLabel)

        // 그림자
        binding?.toolbar?.elevation = 0f

        // For an existing counter this sets the name text again, which moves the cursor back to
        // the start.
        updateNameText()

        setupTextWatchers()
        setupScrollListener()


        // After 200 ms the cursor is put back at the end of the name, undoing the reset caused by
        // updateNameText.
        Handler(Looper.getMainLooper()).postDelayed({
            if (counterInfo != null) {
                val nameText = binding?.nameInputEdit?.text
                Selection.setSelection(nameText, nameText?.length!!)
            }
        }, 200L)
    }

    private fun setupScrollListener() {
        // scrollY is in pixels: at 301 the scroll arrow shows, at 300 or less it is hidden.
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 동작 처리
            if (scrollY > 300) {
                binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
            } else {
                binding?.scrollArrow?.setVisibleArrow(View.GONE)
            }
        })
    }

    /**
     * Does nothing when creating a new counter, leaving the name field as it is.
     */
    fun updateNameText() {
        if (counterInfo == null) {
            return
        }

        binding?.nameInputEdit?.setText(counterInfo?.name)
    }

    private fun setupTextWatchers() {
        binding?.nameInputEdit?.addTextChangedListener(object: TextWatcher { //글자 인식할 때
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) { }
        })
        // Each input field gets the same focus handling: on gaining focus it requests a new layout
        // pass, and on losing focus it clears its own focus.
        binding?.nameInputEdit?.setOnFocusChangeListener { v, hasFocus ->
            //포커스가 줬을때 해제했을때 처리
            if (hasFocus) {
                binding?.nameInputEdit?.requestLayout()
            } else {
                binding?.nameInputEdit?.clearFocus()
            }
        }

        // Assigning the filters array replaces any filters the field already had, such as ones
        // from the layout; the same -99999 to 99999 bounds are given to the value, step and limit
        // fields.
        binding?.valueInputEdit?.filters = arrayOf<InputFilter>(RangeInputFilter(-99999, 99999))
        binding?.valueInputEdit?.addTextChangedListener(object: TextWatcher { //글자 인식할 때
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) { }
        })
        binding?.valueInputEdit?.setOnFocusChangeListener { v, hasFocus ->
            //포커스가 줬을때 해제했을때 처리
            if (hasFocus) {
                binding?.valueInputEdit?.requestLayout()
            } else {
                binding?.valueInputEdit?.clearFocus()
            }
        }

        binding?.stepInputEdit?.filters = arrayOf<InputFilter>(RangeInputFilter(-99999, 99999))
        binding?.stepInputEdit?.addTextChangedListener(object: TextWatcher { //글자 인식할 때
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) { }
        })
        binding?.stepInputEdit?.setOnFocusChangeListener { v, hasFocus ->
            //포커스가 줬을때 해제했을때 처리
            if (hasFocus) {
                binding?.stepInputEdit?.requestLayout()
            } else {
                binding?.stepInputEdit?.clearFocus()
            }
        }

        binding?.limitInputEdit?.filters = arrayOf<InputFilter>(RangeInputFilter(-99999, 99999))
        binding?.limitInputEdit?.addTextChangedListener(object: TextWatcher { //글자 인식할 때
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) { }
        })
        binding?.limitInputEdit?.setOnFocusChangeListener { v, hasFocus ->
            //포커스가 줬을때 해제했을때 처리
            if (hasFocus) {
                binding?.limitInputEdit?.requestLayout()
            } else {
                binding?.limitInputEdit?.clearFocus()
            }
        }
    }

    /**
     * Used when leaving without saving; the result carries only RESULT_CANCELED and no counter,
     * under the same request key that saveCounter uses.
     */
    fun navigateBackWithResult() {
        val bundle = Bundle()
        bundle.apply {
            putInt(ArgumentKeys.resultCodeKey, Activity.RESULT_CANCELED)
        }
        setFragmentResult("REQUEST_COUNTER_INPUT", bundle)
        findNavController().navigateUp() // 뒤로 가기
    }

    // region 이벤트 처리

    fun showColorPicker(view: View) {
        // The dialog only opens while the fragment has a context.
        context?.let {
            // Pre-selects the color of the counter as passed in, or nothing for a new counter,
            // even if another color has been picked since.
            val savedColor = counterInfo?.color

            val colors = intArrayOf(
                Color.BLACK,
                Color.WHITE,
                Color.DKGRAY,
                Color.GRAY,
                ContextCompat.getColor(it, R.color.check_0),
                ContextCompat.getColor(it, R.color.check_1),
                ContextCompat.getColor(it, R.color.airline_color_3),
                Color.BLUE,
                Color.CYAN,
                Color.GREEN,
                Color.LTGRAY,
                Color.MAGENTA,
                Color.RED,
                Color.YELLOW,
                ContextCompat.getColor(it, R.color.mono),
                ContextCompat.getColor(it, R.color.color_pink_2),
                ContextCompat.getColor(it, R.color.color_red_2),
                ContextCompat.getColor(it, R.color.color_orange_2),
                ContextCompat.getColor(it, R.color.color_orange_3),
                ContextCompat.getColor(it, R.color.color_orange_4),
                ContextCompat.getColor(it, R.color.color_orange_5),
                ContextCompat.getColor(it, R.color.color_orange_6),
                ContextCompat.getColor(it, R.color.color_brown_0),
                ContextCompat.getColor(it, R.color.color_brown_1),
                ContextCompat.getColor(it, R.color.color_brown_2),
                ContextCompat.getColor(it, R.color.color_brown_3),
                ContextCompat.getColor(it, R.color.color_brown_4),
                ContextCompat.getColor(it, R.color.color_brown_5),
                ContextCompat.getColor(it, R.color.color_brown_6),
                ContextCompat.getColor(it, R.color.color_brown_7),
                ContextCompat.getColor(it, R.color.color_brown_8),
                ContextCompat.getColor(it, R.color.color_brown_9),
                ContextCompat.getColor(it, R.color.color_yellow_0),
                ContextCompat.getColor(it, R.color.color_yellow_1),
                ContextCompat.getColor(it, R.color.color_yellow_2),
                ContextCompat.getColor(it, R.color.color_yellow_3),
                ContextCompat.getColor(it, R.color.color_yellow_4),
                ContextCompat.getColor(it, R.color.color_yellow_5),
                ContextCompat.getColor(it, R.color.color_yellow_6),
                ContextCompat.getColor(it, R.color.color_yellow_7),
                ContextCompat.getColor(it, R.color.color_yellow_8),
                ContextCompat.getColor(it, R.color.color_green_0),
                ContextCompat.getColor(it, R.color.color_green_1),
                ContextCompat.getColor(it, R.color.color_green_2),
                ContextCompat.getColor(it, R.color.color_green_3),
                ContextCompat.getColor(it, R.color.color_green_4),
                ContextCompat.getColor(it, R.color.color_green_5),
                ContextCompat.getColor(it, R.color.color_green_6),
                ContextCompat.getColor(it, R.color.color_green_7),
                ContextCompat.getColor(it, R.color.color_green_8),
                ContextCompat.getColor(it, R.color.color_green_9),
                ContextCompat.getColor(it, R.color.color_blue_1),
                ContextCompat.getColor(it, R.color.color_blue_2),
                ContextCompat.getColor(it, R.color.color_blue_3),
                ContextCompat.getColor(it, R.color.color_blue_4),
                ContextCompat.getColor(it, R.color.color_blue_5),
                ContextCompat.getColor(it, R.color.color_blue_6),
                ContextCompat.getColor(it, R.color.color_blue_7),
                ContextCompat.getColor(it, R.color.color_blue_8)
            )


            MaterialDialog(it).apply {
                title(R.string.color_selected)
                colorChooser(colors = colors, initialSelection = savedColor,
                    allowCustomArgb = true, showAlphaSelector = true) { _, color ->
                        val colorCode = String.format("#%X", color)
                        Logger.d("===> $colorCode")
                        // Setting the color on the view model runs the observer, which updates the
                        // avatar tag that saveCounter reads.
                        viewModel?.setColor(color)
                    }
                positiveButton(android.R.string.ok)
                negativeButton(android.R.string.cancel)
            }.show()

        }
    }

    /**
     * Returns without a message when any of the four fields is empty.
     */
    fun saveCounter(v:View) {
        // 내용 확인
        val countName = binding?.nameInputEdit?.text.toString()
        val countVal = binding?.valueInputEdit?.text.toString()
        val countStep = binding?.stepInputEdit?.text.toString()
        val countLimit = binding?.limitInputEdit?.text.toString()

        if (!TextUtils.isEmpty(countName) && !TextUtils.isEmpty(countVal) && !TextUtils.isEmpty(countStep) &&
            !TextUtils.isEmpty(countLimit)) {

        } else {
            return
        }

        // The database work runs on the IO dispatcher; navigation and the fragment result are
        // moved back to the main thread further down.
        CoroutineScope(Dispatchers.IO).launch {
            // If the fragment has no context by the time the coroutine runs, nothing is saved and
            // no result is sent.
            context?.let {
                // The copy keeps the value from before the edit, because counterInfo is changed in
                // place below and the delta needs the old number.
                var previousInfo = counterInfo?.clone()

                counterInfo?.let {
                    it.name = countName
                    // Text that is not a whole number, such as a lone "-", saves as 0.
                    it.counterValue = countVal.toIntOrNull() ?: 0
                    // For an existing counter, step or limit text that does not parse keeps the
                    // counter's current step or limit.
                    it.incrementValue = countStep.toIntOrNull() ?: counterInfo?.incrementValue!!
                    it.resetValue = countLimit.toIntOrNull() ?: counterInfo?.resetValue!!
                    // The color comes from the avatar tag that the color observer wrote, not from
                    // the view model directly.
                    it.color = binding?.avatarView?.tag?.toString()?.toInt()!!
                    it.updateAt = Date()
                    Logger.d("counterInfo : " + it)

                    val databaseManager = DatabaseManager.getDatabase(context)
                    databaseManager?.getCounterDao()?.update(it)

                    // Difference between the new and old value: editing 10 to 15 gives 5, and
                    // editing 15 to 10 gives -5.
                    val delta = it.counterValue - previousInfo?.counterValue!!
                    // Reports the change with the "=" operator string, the delta and the updated
                    // counter.
                    CounterDeltaNotifier.notify(requireContext(), "=", delta, counterInfo)
                } ?: kotlin.run {
                    // This local shadows the field, so for a new counter the field stays null and
                    // the result bundle below gets no counter.
                    val counterInfo = Counter()
                    counterInfo.name = countName
                    counterInfo.counterValue = countVal.toIntOrNull() ?: 0
                    // For a new counter a step that does not parse becomes 1 and a limit that does
                    // not parse becomes 0.
                    counterInfo.incrementValue = countStep.toIntOrNull() ?: 1
                    counterInfo.resetValue = countLimit.toIntOrNull() ?: 0
                    counterInfo.color = binding?.avatarView?.tag?.toString()?.toInt()!!
                    Logger.d("counterInfo : " + counterInfo)
                    val databaseManager = DatabaseManager.getDatabase(context)
                    // insert returns the new row id, which is only logged.
                    val id = databaseManager?.getCounterDao()?.insert(counterInfo)
                    Logger.d("id : " + id)
                }

                withContext(Dispatchers.Main) {
                    // Marks the save as done so the back-press callback no longer opens its
                    // confirmation dialog.
                    saveState = 1
                    val bundle = Bundle()
                    bundle.apply {
                        // Only an edited counter is put in the result; a newly created one is sent
                        // with just RESULT_OK.
                        counterInfo?.let { info->
                            putParcelable(ArgumentKeys.counterInfoKey, info)
                        }
                        putInt(ArgumentKeys.resultCodeKey, Activity.RESULT_OK)
                    }
                    setFragmentResult("REQUEST_COUNTER_INPUT", bundle)
                    findNavController().navigateUp() // 뒤로 가기
                }
            }
        }
    }

}
