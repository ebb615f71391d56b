// Stand-in for the LikeButton library's OnLikeListener (com.github.jd-alexander:LikeButton is on JitPack, not Maven Central).
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);
    void unLiked(LikeButton likeButton);
}
