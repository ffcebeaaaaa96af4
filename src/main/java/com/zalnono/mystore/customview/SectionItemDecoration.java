/*
 * Draws grouped section headers for a RecyclerView whose rows match the sections list by layout
 * position. getItemOffsets leaves sectionHeight pixels of space above position 0 and above each
 * row whose section string differs from the row before it. onDraw fills that space with a
 * background strip, a thin divider line and the section text. onDrawOver then paints a sticky
 * header for the first visible row on top of the content, and slides it upward as the next group's
 * header arrives. All three methods read the same sections list and share the paints and the
 * textBounds rect built in the constructor.
 */
package com.zalnono.mystore.customview;

import android.content.Context;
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

public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    public int sectionHeight; //小节高度
    public int dividerHeight; //分隔细线高度
    public int sectionPaddingTop; //小节区域内上内边距
    public int backgroundColor;//小节区域背景色
    public int textSize; //小节文字大小
    public int textColor; // 文字颜色
    public Paint dividerPaint;
    public Paint backgroundPaint;
    public TextPaint textPaint;

    /**
     * A single Rect reused by every text measurement; its height is read right after getTextBounds
     * fills it, so no value carries from one call to the next.
     */
    public Rect textBounds;
    /**
     * Indexed by row layout position; a position outside the list makes every method skip that
     * row, and a null section never opens a new group except at position 0.
     */
    public List<ProvincesBean> sections;

    /**
     * Every size is a pixel dimension resolved once here, so later resource changes reach drawing
     * only through a new instance.
     */
    public SectionItemDecoration(Context context, List<ProvincesBean> sections) {
        this.sections = sections;
        backgroundColor = context.getResources().getColor(android.R.color.white);
        sectionHeight = context.getResources().getDimensionPixelSize(R.dimen.d_decoration_section_item);
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.d_common_dividing_small);
        sectionPaddingTop = context.getResources().getDimensionPixelSize(R.dimen.d_decoration_section_item_pad_t);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.d_font_prompt);
        textColor = context.getResources().getColor(R.color.c_order_price);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.c_order_detail_btn_dividing));
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textBounds = new Rect();
    }

    /**
     * Only swaps the reference; offsets and drawing pick up the new list on the next layout and
     * draw passes.
     */
    public void setSections(List<ProvincesBean> sections) {
        this.sections = sections;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout position indexes sections, so the list must follow the order of the laid-out
        // rows.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Out-of-range or empty cases keep the zero offsets set by super, so such rows get no
        // header gap.
        if (sections == null || sections.isEmpty() || position > sections.size() - 1 || position <= -1) return;
        // Row 0 always gets a gap, since it has no previous row to compare with, even when its
        // section is null.
        if (position == 0) {
            //设置Item的顶部偏移量以留出绘制小节区域
            outRect.set(0, sectionHeight, 0, 0);
        } else if (sections.get(position).getSection() != null) {
            // A null previous section counts as different: for sections "A", null, "B", rows 0 and
            // 2 get gaps, and row 1 (null) gets none.
            if (!sections.get(position).getSection().equals(sections.get(position - 1).getSection())) {
                //只有当这一项与上一项的分组不同时，我们才需要把这一项的顶部偏移量设大以留出绘制小节区域，
                //如果相同则不进入条件，保持其偏移量为默认0就行了
                outRect.set(0, sectionHeight, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Headers span the parent's width minus its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so headers are painted for on-screen rows only.
        int childCount = parent.getChildCount();  //当前屏幕可见Item个数
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (sections == null || sections.isEmpty() || position > sections.size() - 1 || position <= -1)
                continue;
            // Uses the same test as getItemOffsets, so each painted header lands exactly in a
            // reserved gap.
            if (position == 0) {
                drawSectionHeader(canvas, left, right, view, params, position);
            } else if (sections.get(position).getSection() != null) {
                if (!sections.get(position).getSection().equals(sections.get(position - 1).getSection())) {
                    //同样的只有当不同分类是才绘制不同的分组分割线
                    drawSectionHeader(canvas, left, right, view, params, position);
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass of it; any other manager throws
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int itemPosition = layoutManager.findFirstVisibleItemPosition(); //当前第一个可见Item的position

        // A negative value means nothing is visible, so no sticky header is drawn.
        if (itemPosition < 0) return;
        if (sections == null || sections.isEmpty() || itemPosition > sections.size() - 1) return;
        String section = sections.get(itemPosition).getSection(); //当前第一可见Item的section
        if (section == null) return;
        View itemView = parent.findViewHolderForLayoutPosition(itemPosition).itemView;
        boolean isTranslated = false;

        // The push-up check only runs when a next row exists; for the last row the header stays
        // pinned at the top.
        if (itemPosition + 1 < sections.size()) {
            if (section != null && !section.equals(sections.get(itemPosition + 1).getSection())) {
                //当前顶部Item和下一个Item的section不同时，我们应该将当前小节区绘制成动态折叠，但当itemView.getHeight()+itemView.getTop()>=sectionHeight时，
                //则应该像普通View一样吸附在顶部（不进入这个条件不做特殊处理即可）
                if (itemView.getHeight() + itemView.getTop() < sectionHeight) {
                    //当前顶部item底部，即小节区底部(item距顶部高度+item高),小于小节区域高度时，
                    //要对小节区域进行偏移，偏移量=item距顶部负高度+item区域高度-小节区域高度，此时偏移量为负
                    isTranslated = true;
                    canvas.save();
                    // Example: sectionHeight 40, row top -30, height 50 gives a bottom at 20,
                    // which is less than 40, so the canvas shifts by -20 and the header shows only
                    // its lower 20 pixels.
                    canvas.translate(0, itemView.getHeight() + itemView.getTop() - sectionHeight);
                }
            }
        }
        //不管条不满足条件，都要绘制顶部小节区域，以至于在其覆盖在内容之上
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, backgroundPaint);
        // The text height feeds the vertical centring below.
        textPaint.getTextBounds(section, 0, section.length(), textBounds);
        // Baseline = paddingTop + sectionHeight - (sectionHeight/2 - textHeight/2) +
        // (sectionPaddingTop/2 + dividerHeight/2), using integer division; with 40, 14, 10, 2 that
        // gives paddingTop + 40 - 13 + 6 = paddingTop + 33.
        canvas.drawText(section, parent.getPaddingLeft(), parent.getPaddingTop()
                        + sectionHeight - (sectionHeight / 2 - textBounds.height() / 2) + (sectionPaddingTop / 2 + dividerHeight / 2)
                , textPaint);
        // restore runs only when save was called above, which keeps the canvas save stack
        // balanced.
        if (isTranslated) canvas.restore(); //恢复到canvas初始状态，避免其对后续绘制造成影响
    }

    /**
     * Draws into the gap above the row's top margin: background from top-sectionHeight to top,
     * divider starting sectionPaddingTop below that, and text whose baseline is top -
     * (sectionHeight/2 - textHeight/2) + (sectionPaddingTop/2 + dividerHeight/2). Example with
     * sectionHeight 40, textHeight 14, sectionPaddingTop 10, dividerHeight 2 and top 200: strip
     * 160..200, divider 170..172, baseline 193. A null section still gets a background and
     * divider, but no text.
     */
    private void drawSectionHeader(@NonNull Canvas c, int left, int right, @NonNull View view, @NonNull RecyclerView.LayoutParams params, int position) {
        //开始绘制小节
        c.drawRect(left, view.getTop() - params.topMargin - sectionHeight,
                right, view.getTop() - params.topMargin, backgroundPaint);
        //绘制分割线
        c.drawRect(left, view.getTop() - params.topMargin - sectionHeight + sectionPaddingTop,
                right, view.getTop() - params.topMargin - sectionHeight + sectionPaddingTop + dividerHeight, dividerPaint);
        //绘制文本
        if (sections.get(position).getSection() == null) return;
        textPaint.getTextBounds(sections.get(position).getSection(),0,sections.get(position).getSection().length(),textBounds);
        c.drawText(sections.get(position).getSection(), left, view.getTop() - params.topMargin
                        - (sectionHeight / 2 - textBounds.height() / 2) + (sectionPaddingTop / 2 + dividerHeight / 2)
                , textPaint);
    }
}
