/*
 * Receiver for user actions on pk comments: tapping, liking, replying to or deleting a comment.
 * Liking also passes position and type. There is also a retry request without arguments.
 */
package app.shop.theme;

import com.zalnono.pk.model.SDPkSitCommentModel;

import lib.annotation.nullness.NonNullValue;

public interface PkCommentCallback {

    void onCommentTap(@NonNullValue SDPkSitCommentModel comment);

    void onCommentLike(@NonNullValue SDPkSitCommentModel comment, int position, int type);

    void onReplyClick(@NonNullValue SDPkSitCommentModel comment);

    void onCommentDelete(@NonNullValue SDPkSitCommentModel comment);

    void onRetry();
}
