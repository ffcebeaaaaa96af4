/*
 * Reports vote interactions: choosing a vote, choosing one of its options, and a change of the
 * selected index.
 */
package app.shop.theme;

import lib.annotation.nullness.NonNullValue;

public interface PkVoteCallback {

    /**
     * 选中某个投票
     */
    void onVoteSelected(@NonNullValue PkVoteModel model);

    /**
     * 选中某个选项
     */
    void onOptionSelected(@NonNullValue PkOptionModel model);

    /**
     * 选中的下标
     */
    void onIndexChanged(int index);
}
