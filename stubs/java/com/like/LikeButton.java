// Stand-in for the LikeButton library's view (com.github.jd-alexander:LikeButton is on JitPack, not Maven Central).
// A click toggles the liked state (shown as the view's activated state) and tells the listener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LikeButton extends ImageView implements View.OnClickListener {
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) { this(context, null); }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (listener != null) {
            if (liked) listener.liked(this);
            else listener.unLiked(this);
        }
    }

    public void setLiked(Boolean status) { liked = status; setActivated(status); }
    public boolean isLiked() { return liked; }
    public void setOnLikeListener(OnLikeListener listener) { this.listener = listener; }
}
