package app.module.mine.widget

import android.app.Activity
import android.app.Dialog

/** The mine page's style (skin) dialog. */
class MineStyleDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId)
