package app.module.mine.widget

import android.app.Activity

/** Helper of the mine page bound to its activity. */
class MineHelper(val activity: Activity)
