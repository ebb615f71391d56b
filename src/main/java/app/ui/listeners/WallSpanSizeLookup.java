package app.ui.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.utils.AppConfig;

public final class WallSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        int version = AppConfig.appVersion;
        return position % 7 == 6 ? 3 : 1;
    }
}
