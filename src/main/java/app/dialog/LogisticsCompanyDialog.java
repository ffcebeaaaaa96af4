/*
 * Shows a full-screen, bottom-anchored list of logistics companies and hands the user's choice to
 * a subclass. Tapping a row stores that company's value in the adapter and its name in
 * selectedName, then redraws the list. The confirm button checks that a value is set, closes the
 * dialog and passes both pieces to onConfirm. selectCompany presets the same two pieces of state
 * from outside, and the close icon dismisses without reporting anything.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnono.common.public_beans.LogisticsCompanyBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.LogisticsCompanyAdapter;

import java.util.List;

public abstract class LogisticsCompanyDialog extends Dialog implements View.OnClickListener, OnItemClickListener {

    public RecyclerView companyList;
    public TextView confirmButton;
    public LogisticsCompanyAdapter adapter;
    public List<LogisticsCompanyBean> companies;
    /**
     * Name kept next to the value held in the adapter; null until a row is tapped or selectCompany
     * is called.
     */
    public String selectedName;

    /**
     * The list is only stored here; the adapter that shows it is built later, in onCreate.
     */
    public LogisticsCompanyDialog(Context context, List<LogisticsCompanyBean> companies) {
        super(context);
        this.companies = companies;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logistics_company);
        bindViews();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog的宽高属性
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void bindViews() {
        companyList = findViewById(R.id.rv_dialog_company);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        companyList.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getContext().getResources().getDrawable(R.drawable.shape_commission_flow_divider));
        companyList.addItemDecoration(divider);
        // The adapter and the click listeners exist only after this runs inside onCreate, so
        // selectCompany and the buttons need the dialog to have been created first.
        adapter = new LogisticsCompanyAdapter(companies);
        adapter.setOnItemClickListener(this);
        companyList.setAdapter(adapter);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
        confirmButton = findViewById(R.id.btn_dialog_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_dialog_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_dialog_confirm) {
            // The code treats -1 as no selection, so confirming with nothing chosen shows a toast
            // and leaves the dialog open.
            if (adapter.getSelectedValue() == -1){
                CommonUtil.showLongToast(getContext().getString(R.string.str_select_please));
                return;
            }
            // Dismissing does not touch selectedName or the adapter's value, so both are still
            // valid when they are passed to onConfirm on the next line.
            dismiss();
            onConfirm(selectedName, adapter.getSelectedValue());
        }
    }

    public abstract void onConfirm(String selectedName, int selectedValue);

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter parameter hides the field. Listeners are registered only on this dialog's
        // adapter, so the parameter is used to read the tapped bean and this.adapter is used to
        // record the selection.
        this.adapter.setSelectedValue(((LogisticsCompanyBean) adapter.getData().get(position)).getValue());
        selectedName = ((LogisticsCompanyBean) adapter.getData().get(position)).getName();
        // A full refresh lets both the previously selected row and the newly selected row redraw.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Presets the selection from outside, for example with an express company chosen earlier. It
     * needs onCreate to have run, because that is where adapter is created.
     */
    public void selectCompany(int expressCompanyId, String expressCompany) {
        selectedName = expressCompany;
        adapter.setSelectedValue(expressCompanyId);
        adapter.notifyDataSetChanged();
    }
}
