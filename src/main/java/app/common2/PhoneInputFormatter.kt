/*
 * Regroups a phone field's digits in afterTextChanged, dropping other characters, then calls back
 * after every user edit.
 */
package app.common2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * TextWatcher that groups the digits typed into a phone field by a pattern (e.g. 3-4-4 shows
 * "138 0013 8000") and tells the callback after each change.
 */
class PhoneInputFormatter(private val editText: EditText, private val callback: PhoneClearCallback) : TextWatcher {

    interface PhoneClearCallback {
        fun onTextChanged()
    }

    private var pattern = intArrayOf(3, 4, 4)
    /**
     * s.replace calls this watcher again; the flag makes that nested call return at once.
     */
    private var formatting = false

    fun setPattern(pattern: IntArray) {
        this.pattern = pattern
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        // Extra digits are cut at the pattern's total, which is 11 for 3-4-4.
        val digits = s.filter { it.isDigit() }.take(pattern.sum())
        val grouped = StringBuilder()
        var index = 0
        for (size in pattern) {
            if (index >= digits.length) break
            // "13800138" becomes "138 0013 8": the last group holds whatever digits are left.
            if (grouped.isNotEmpty()) grouped.append(' ')
            grouped.append(digits, index, minOf(index + size, digits.length))
            index += size
        }
        // Replacing only on change keeps the cursor where the user put it when the text is already
        // grouped.
        if (grouped.toString() != s.toString()) {
            formatting = true
            s.replace(0, s.length, grouped)
            editText.setSelection(s.length)
            formatting = false
        }
        callback.onTextChanged()
    }
}
