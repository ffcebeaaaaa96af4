/*
 * Receiver for actions on pk list items: open, like, comment and share. Open and comment also pass
 * the item's position. There is also a refresh request.
 */
package app.shop.theme;

import com.zalnono.pk.model.SDPKItemModel;

import lib.annotation.nullness.NonNullValue;

public interface PkItemCallback {

    void onItemClick(@NonNullValue SDPKItemModel item, int position);

    void onLikeClick(@NonNullValue SDPKItemModel item);

    void onCommentClick(@NonNullValue SDPKItemModel item, int position);

    void onShareClick(@NonNullValue SDPKItemModel item);

    void onRefresh();
}
