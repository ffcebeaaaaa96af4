/*
 * A plain AppCompatEditText subclass that adds no behaviour and offers only the
 * context-and-attributes constructor.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class SDVerificationCodeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
