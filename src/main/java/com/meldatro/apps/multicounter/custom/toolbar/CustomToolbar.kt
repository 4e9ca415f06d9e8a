package com.meldatro.apps.multicounter.custom.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/**
 * The screens' toolbar: an app-compat Toolbar whose title is a view of the layout.
 */
class CustomToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs)
