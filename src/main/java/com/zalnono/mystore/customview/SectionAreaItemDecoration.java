/*
 * Draws group headers for a RecyclerView list of area entries, where adjacent rows that share a
 * section string form one group. getItemOffsets reserves sectionHeight pixels above the first row
 * and above each row whose section differs from the row before it. onDraw paints a background, a
 * divider and the section text into that gap. onDrawOver paints a sticky header for the first
 * visible row at the top of the list and pushes it upward as the next group's header arrives. The
 * sections list must follow the rows' layout positions, and the layout manager must be a
 * LinearLayoutManager.
 */
package com.zalnono.mystore.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnono.common.public_beans.ProvincesBean;
import com.zalnono.mystore.R;

import java.util.List;

public class SectionAreaItemDecoration extends RecyclerView.ItemDecoration {

    public int textColor;
    public int textSize;

    public Paint dividerPaint;
    public Paint backgroundPaint;
    public TextPaint textPaint;
    /**
     * A scratch rectangle reused by every getTextBounds call, so measuring text allocates nothing
     * while drawing.
     */
    public Rect textBounds;


    public int backgroundColor;//section条目的背景色
    public int sectionHeight;//section条目的高度
    public int dividerHeight;//分隔线的高度
    public int sectionPaddingTop;// section中的文字相对于item条目上方空隙大小


    /**
     * Indexed by layout position; a row whose position falls outside this list gets no offset and
     * no header.
     */
    public List<ProvincesBean.ChildrenBeanX.ChildrenBean> sections;//传入的 头部标注的信息

    public SectionAreaItemDecoration(Context context, List<ProvincesBean.ChildrenBeanX.ChildrenBean> sections) {
        this.sections = sections;
        Resources resources = context.getResources();
        // 如果设置section条目的背景，这里需要自行修改
        this.backgroundColor = resources.getColor(android.R.color.white);
        this.sectionHeight = resources.getDimensionPixelSize(R.dimen.d_decoration_section_item);
        this.dividerHeight = resources.getDimensionPixelSize(R.dimen.d_common_dividing_small);
        this.sectionPaddingTop = resources.getDimensionPixelSize(R.dimen.d_decoration_section_item_pad_t);
        this.textSize = resources.getDimensionPixelSize(R.dimen.d_font_prompt);
        this.textColor = resources.getColor(R.color.c_order_price);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(resources.getColor(R.color.c_order_detail_btn_dividing));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setTypeface(Typeface.DEFAULT_BOLD);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        textBounds = new Rect();
    }

    /**
     * The new list takes effect on the next layout and draw pass, because nothing here requests
     * one.
     */
    public void setSections(List<ProvincesBean.ChildrenBeanX.ChildrenBean> sections) {
        this.sections = sections;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();
        // Rows past the end of sections, or with no position, get no header, and the check also
        // keeps the get calls below in range.
        if (sections == null || sections.isEmpty() || position > sections.size() - 1 || position <= -1) {
            return;
        }
        // For later rows, a null section never gets a header, while a non-null section that
        // differs from the previous row's, even a null one, does. Example: sections A, A, B give a
        // top inset of sectionHeight to positions 0 and 2 only.
        if (position == 0) {//第一个条目总要预留出头部区域
            outRect.set(0, sectionHeight, 0, 0);
        } else if (sections.get(position).getSection() != null && !sections.get(position).getSection().equals(sections.get(position - 1).getSection())) {
            //当section的值与上一个条目的不一样时就预留出头部区域
            outRect.set(0, sectionHeight, 0, 0);
        }
    }

    /**
     * Draws beneath the rows for every attached child that starts a group, using the same rule as
     * getItemOffsets so that each header fills a reserved gap.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Headers span the list's width minus its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = layoutParams.getViewLayoutPosition();
            if (sections == null || sections.isEmpty() || position > sections.size() - 1 || position <= -1) {
                continue;
            }
            if (position == 0) {//第一个条目总要绘制头部
                drawSectionHeader(c, left, right, view, layoutParams, position);
            } else if (sections.get(position).getSection() != null && !sections.get(position).getSection().equals(sections.get(position - 1).getSection())) {
                //当section的值与上一个条目的不一样时就绘制头部
                drawSectionHeader(c, left, right, view, layoutParams, position);
            }
        }
    }

    /**
     * Runs after the rows are drawn, so the sticky header covers whichever row has scrolled under
     * the top edge.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager and passes this cast; any other manager
        // type throws ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        //拿到第一个显示元素位置
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // -1 (RecyclerView.NO_POSITION) means nothing is visible, for example when the list is
        // empty.
        if (firstVisibleItemPosition < 0) {
            return;
        }

        boolean isAlignWithTop = false;
        if (sections == null || sections.isEmpty() || firstVisibleItemPosition > sections.size() - 1) {
            return;
        }
        String stickerName = sections.get(firstVisibleItemPosition).getSection();
        if (stickerName == null) {
            return;
        }

        // The row's top and height are read to decide whether the sticky header must be pushed up.
        View firstVisibleItemView = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition).itemView;
        // The header is pushed only when the next row starts another section and the visible row's
        // bottom is above sectionHeight. Example: sectionHeight 60, row top -30 and height 70 give
        // a bottom of 40, so the header shifts up 20 and its lower edge meets the incoming header.
        if (firstVisibleItemPosition + 1 < sections.size() && stickerName != null && !stickerName.equals(sections.get(firstVisibleItemPosition + 1).getSection())) {
            //当拿到的当前view的高加上距顶部的距离 小于 一个SectionHeader的高时，说明当前头部需要偏移
            if ((firstVisibleItemView.getHeight() + firstVisibleItemView.getTop()) < sectionHeight) {
                c.save();
                // Remembers that the canvas was saved, so the restore below runs only in that
                // case.
                isAlignWithTop = true;
                c.translate(0, firstVisibleItemView.getHeight() + firstVisibleItemView.getTop() - sectionHeight);
            }
        }
        //绘制的背景颜色
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + sectionHeight, backgroundPaint);

        // The text height is measured to center the label vertically in the header band.
        textPaint.getTextBounds(stickerName, 0, stickerName.length(), textBounds);
        //绘制文字位置
        float textX2 = parent.getPaddingLeft();
        // The baseline is the band bottom minus half the band plus half the text height, then
        // lowered by half the padding and half the divider. Example: padding 0, sectionHeight 60,
        // text height 20, sectionPaddingTop 10, dividerHeight 2 give 60 - (30 - 10) + 5 + 1 = 46.
        int textY2 = parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textBounds.height() / 2) + sectionPaddingTop / 2 + dividerHeight / 2;
        c.drawText(stickerName, textX2, textY2, textPaint);

        if (isAlignWithTop) {
            // Undoes the translation so later drawing on this canvas is not shifted.
            c.restore();
        }

    }

    //绘制条目头部
    private void drawSectionHeader(Canvas c, int left, int right, View firstView, RecyclerView.LayoutParams layoutParams, int position) {
        // 头部的背景颜色
        c.drawRect(left, firstView.getTop() - layoutParams.topMargin - sectionHeight,
                right, firstView.getTop() - layoutParams.topMargin, backgroundPaint);
        //头部的分割线
        int t1 = firstView.getTop() - layoutParams.topMargin - sectionHeight + sectionPaddingTop;
        // The header's top edge is the row top minus its top margin minus sectionHeight. The
        // divider starts sectionPaddingTop below that edge and is dividerHeight tall.
        int t2 = t1 + dividerHeight;
        c.drawRect(left, t1, right, t2, dividerPaint);
        //获取头部文字的信息
        if (sections.get(position).getSection() == null) {
            // With no section text, only the background and divider appear. This can happen at
            // position 0, because onDraw checks for null only on later rows.
            return;
        }
        textPaint.getTextBounds(sections.get(position).getSection(), 0, sections.get(position).getSection().length(), textBounds);
        String stickerName = sections.get(position).getSection();
        float x = left;
        //计算y的值
        int y = firstView.getTop() - layoutParams.topMargin - (sectionHeight / 2 - textBounds.height() / 2) + sectionPaddingTop / 2 + dividerHeight / 2;
        // The baseline uses the sticky header's formula, measured from the row's top edge instead
        // of the list's padding, so both labels sit at the same height. Example: row top 200,
        // margin 0 and the values above give 200 - 20 + 5 + 1 = 186.
        c.drawText(stickerName, x, y, textPaint);
    }

}
