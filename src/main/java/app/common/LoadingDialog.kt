/*
 * A loading dialog that cannot be dismissed by the back key or an outside touch, so callers must
 * dismiss it themselves.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.zalnono.common.R

class LoadingDialog: Dialog {

    constructor(mContext: Context, theme: Int): super(mContext, theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading_layout)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

    }
}
