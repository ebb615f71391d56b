/*
 * Callback pair for the home data load: onStart first, then onHomeDataLoaded with a success flag
 * and eight lists.
 */
package callbacks;

import java.util.ArrayList;

public interface GifListener {
    void onStart();

    void onHomeDataLoaded(boolean success, ArrayList latestGifs, ArrayList mostViewedGifs, ArrayList mostRatedGifs,
                          ArrayList todayGifs, ArrayList wallItems, ArrayList liveItems, ArrayList messages,
                          ArrayList messageFests);
}
