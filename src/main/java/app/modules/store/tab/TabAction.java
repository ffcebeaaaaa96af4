package app.modules.store.tab;

import com.zhengsr.tablib.view.action.BaseAction;

/** The mall's tab indicator: FlowHelper's bar under the selected tab. */
public class TabAction extends BaseAction {
}
