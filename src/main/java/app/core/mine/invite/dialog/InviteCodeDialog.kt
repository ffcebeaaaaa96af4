/*
 * Builds the dialog's content in onCreate and wires only the submit button, which reads the typed
 * code with surrounding whitespace trimmed; the code reaches the caller through submitInviteCode.
 */
package app.core.mine.invite.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.zalnono.mine.R

/** Asks for a friend's invitation code and hands it to the listener. */
class InviteCodeDialog(activity: Activity, themeResId: Int, private val listener: Listener) : Dialog(activity, themeResId) {

    interface Listener {
        fun submitInviteCode(inviteCode: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invite_code)
        findViewById<TextView>(R.id.tv_invite_code_submit).setOnClickListener {
            val code = findViewById<EditText>(R.id.et_invite_code).text.toString().trim()
            // A blank or whitespace-only entry does nothing and leaves the dialog open; dismiss
            // comes first, so the listener runs with the dialog already closed.
            if (code.isNotEmpty()) {
                dismiss()
                listener.submitInviteCode(code)
            }
        }
    }
}
