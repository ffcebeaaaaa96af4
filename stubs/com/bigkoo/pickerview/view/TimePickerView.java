// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): the caller's layout with its
// year/month/day/hour/min/second wheels (1900-2100, starting at now); returnData() hands the wheels' date
// to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final TimePickerBuilder options;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(TimePickerBuilder options) {
        super(options.context, options.outSideCancelable);
        this.options = options;
        View layout = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
        contentContainer.addView(layout);
        if (options.bgColor != null) {
            contentContainer.setBackgroundColor(options.bgColor);
        }
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        Calendar now = Calendar.getInstance();
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        int[][] ranges = {{START_YEAR, END_YEAR}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = (WheelView) findById(ids[i]);
            wheels[i] = wheel;
            if (wheel == null) {
                continue;
            }
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setItems(range(ranges[i][0], ranges[i][1]));
            wheel.setCurrentItem(values[i] - ranges[i][0]);
            wheel.setLabel(options.labels[i]);
            wheel.setTextXOffset(options.textXOffsets[i]);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(options.itemVisibleCount);
            wheel.setAlphaGradient(options.alphaGradient);
            if (options.dividerColor != null) {
                wheel.setDividerColor(options.dividerColor);
            }
        }
        WheelView.OnItemSelectedListener daysFollow = index -> updateDays();
        if (wheels[0] != null) {
            wheels[0].setOnItemSelectedListener(daysFollow);
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(daysFollow);
        }
        updateDays();
        if (options.customListener != null) {
            options.customListener.customLayout(layout);
        }
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private int value(int wheel, int base, int fallback) {
        return wheels[wheel] == null ? fallback : base + wheels[wheel].getCurrentItem();
    }

    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0, START_YEAR, c.get(Calendar.YEAR)), value(1, 1, 1) - 1, 1);
        wheels[2].setItems(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.set(value(0, START_YEAR, c.get(Calendar.YEAR)), value(1, 1, c.get(Calendar.MONTH) + 1) - 1,
                options.type[2] ? value(2, 1, 1) : 1,
                options.type[3] ? value(3, 0, 0) : 0, options.type[4] ? value(4, 0, 0) : 0,
                options.type[5] ? value(5, 0, 0) : 0);
        c.set(Calendar.MILLISECOND, 0);
        // The panel's container is passed as the view here, where the library passes the view that
        // was given to show(View).
        options.timeSelectListener.onTimeSelect(c.getTime(), contentContainer);
    }
}
