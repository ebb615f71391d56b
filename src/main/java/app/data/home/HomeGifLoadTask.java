/*
 * Loads the home screen's content in one network call and parses it into eight lists of GIF,
 * wallpaper and message items for a GifListener. onPreExecute tells the listener the load has
 * started. doInBackground fetches the URL through AdHelper.fetchContent and fills the lists from
 * arrays under the "HD_WALLPAPER" object. onPostExecute then hands a success flag and every list
 * back to the listener on the UI thread. The lists are created empty in the constructor and filled
 * only in doInBackground, so each task instance carries the results of a single load.
 */
package app.data.home;

import android.content.Context;
import android.os.AsyncTask;

import com.app.utils.AdHelper;
import com.app.utils.ContextHelper;

import java.util.ArrayList;

import callbacks.GifListener;

import models.GifItem;
import models.WallItem;
import models.MessageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type parameters are all Object, but doInBackground casts its parameters to String[] and
 * onPostExecute unboxes a boolean, so callers and results must match those types.
 */
public final class HomeGifLoadTask extends AsyncTask<Object, Object, Object> {
    /**
     * Receives onStart before the fetch and onHomeDataLoaded after it, always this same instance.
     */
    public final GifListener listener;
    /**
     * The first four lists hold GifItem objects; the next two hold WallItem and the last two
     * MessageItem, each filled from its own JSON array.
     */
    public final ArrayList latestGifs;
    public final ArrayList mostViewedGifs;
    public final ArrayList mostRatedGifs;
    public final ArrayList todayGifs;
    public final ArrayList wallItems;
    public final ArrayList liveItems;
    public final ArrayList messages;
    public final ArrayList messageFests;

    @Override
    public final void onPreExecute() {
        // The listener is told first, on the UI thread, so it can show its loading state before
        // the network fetch begins.
        this.listener.onStart();
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(Object[] strings) {
        // The cast needs the params array itself to be a String[], as with execute(new
        // String[]{url}); an Object[] that holds a String fails it. This line and the fetch sit
        // outside the try, so such a failure or an empty array is not turned into a false result.
        String url = ((String[]) strings)[0];
        String networkResult = AdHelper.fetchContent(url);

        // A null fetch result skips all parsing and returns false with every list still empty.
        if (networkResult != null) {
            try {
                JSONObject jsnobject = new JSONObject(networkResult);
                // getJSONObject throws JSONException when "HD_WALLPAPER" is missing or is not an
                // object, and the catch below turns that into false before any list is touched.
                JSONObject apiDataObj = jsnobject.getJSONObject("HD_WALLPAPER");

                // --- PARSE LATEST GIFS (Key: "latest_homegif") ---
                JSONArray latestArray = apiDataObj.getJSONArray("latest_homegif");
                // All eight arrays and every field read from them are required, since getJSONArray
                // and getString throw when a key is absent. After such a failure, lists filled by
                // earlier loops keep their items, and onPostExecute still passes them to the
                // listener.
                for (int i = 0; i < latestArray.length(); i++) {
                    JSONObject temp = latestArray.getJSONObject(i);

                    String image_id = temp.getString("id");
                    // Only spaces are escaped: "my gif.gif" becomes "my%20gif.gif", and other
                    // characters are left as they are.
                    String gif_image = temp.getString("gif_image").replace(" ", "%20");
                    String gif_imagethumb = temp.getString("gif_imagethumb").replace(" ", "%20");
                    String total_views = temp.getString("total_views");
                    String total_rate = temp.getString("total_rate");
                    String rate_avg = temp.getString("rate_avg");
                    String gif_tags = temp.getString("gif_tags");
                    String vipStr = temp.getString("vip");
                    // vip must be a decimal string: "1" gives 1, while "" or "yes" throws
                    // NumberFormatException, which the general catch turns into a false result for
                    // the whole load.
                    int vip = Integer.parseInt(vipStr);

                    GifItem item = new GifItem(image_id, gif_image, gif_imagethumb, total_views, total_rate, rate_avg, "", gif_tags, vip);
                    latestGifs.add(item);
                }

                // --- PARSE MOST VIEWED GIFS (Key: "most_viewed_homegif") ---
                JSONArray mostViewedArray = apiDataObj.getJSONArray("most_viewed_homegif");
                // This loop and the two after it repeat the latest-GIF parsing field for field and
                // differ only in array key and target list, so a change to the GIF entry format
                // must be made in all four.
                for (int i = 0; i < mostViewedArray.length(); i++) {
                    JSONObject temp = mostViewedArray.getJSONObject(i);

                    String image_id = temp.getString("id");
                    String gif_image = temp.getString("gif_image").replace(" ", "%20");
                    String gif_imagethumb = temp.getString("gif_imagethumb").replace(" ", "%20");
                    String total_views = temp.getString("total_views");
                    String total_rate = temp.getString("total_rate");
                    String rate_avg = temp.getString("rate_avg");
                    String gif_tags = temp.getString("gif_tags");
                    String vipStr = temp.getString("vip");
                    int vip = Integer.parseInt(vipStr);

                    GifItem item = new GifItem(image_id, gif_image, gif_imagethumb, total_views, total_rate, rate_avg, "", gif_tags, vip);
                    mostViewedGifs.add(item);
                }

                // --- PARSE MOST RATED GIFS (Key: "most_rated_homegif") ---
                JSONArray mostRatedArray = apiDataObj.getJSONArray("most_rated_homegif");
                for (int i = 0; i < mostRatedArray.length(); i++) {
                    JSONObject temp = mostRatedArray.getJSONObject(i);

                    String image_id = temp.getString("id");
                    String gif_image = temp.getString("gif_image").replace(" ", "%20");
                    String gif_imagethumb = temp.getString("gif_imagethumb").replace(" ", "%20");
                    String total_views = temp.getString("total_views");
                    String total_rate = temp.getString("total_rate");
                    String rate_avg = temp.getString("rate_avg");
                    String gif_tags = temp.getString("gif_tags");
                    String vipStr = temp.getString("vip");
                    int vip = Integer.parseInt(vipStr);

                    GifItem item = new GifItem(image_id, gif_image, gif_imagethumb, total_views, total_rate, rate_avg, "", gif_tags, vip);
                    mostRatedGifs.add(item);
                }

                // --- PARSE TODAY GIFS (Key: "today_homegif") ---
                JSONArray todayArray = apiDataObj.getJSONArray("today_homegif");
                for (int i = 0; i < todayArray.length(); i++) {
                    JSONObject temp = todayArray.getJSONObject(i);

                    String image_id = temp.getString("id");
                    String gif_image = temp.getString("gif_image").replace(" ", "%20");
                    String gif_imagethumb = temp.getString("gif_imagethumb").replace(" ", "%20");
                    String total_views = temp.getString("total_views");
                    String total_rate = temp.getString("total_rate");
                    String rate_avg = temp.getString("rate_avg");
                    String gif_tags = temp.getString("gif_tags");
                    String vipStr = temp.getString("vip");
                    int vip = Integer.parseInt(vipStr);

                    GifItem item = new GifItem(image_id, gif_image, gif_imagethumb, total_views, total_rate, rate_avg, "", gif_tags, vip);
                    todayGifs.add(item);
                }

                // --- PARSE WALLPAPERS (Key: "wall_homegif") ---
                JSONArray wallArray = apiDataObj.getJSONArray("wall_homegif");
                for (int i = 0; i < wallArray.length(); i++) {
                    JSONObject temp = wallArray.getJSONObject(i);

                    // Wallpaper entries use "image_id" rather than "id", and their URLs are stored
                    // without the space escaping applied to GIF URLs.
                    String image_id = temp.getString("image_id");
                    String image_url = temp.getString("image_url");
                    String image_thumb_url = temp.getString("image_thumb_url");
                    String image_name = temp.getString("image_name");
                    String type = temp.getString("type");
                    // The counts are read with getInt, which throws JSONException when a value
                    // cannot be taken as an int, ending the load with false.
                    int view_count = temp.getInt("view_count");
                    int download_count = temp.getInt("download_count");
                    int set_count = temp.getInt("set_count");
                    int share_count = temp.getInt("share_count");
                    String cat_id = temp.getString("cat_id");
                    String cat_name = temp.getString("cat_name");
                    String tags = temp.getString("tags");
                    String clid = temp.getString("clid");
                    String clname = temp.getString("clname");
                    // vip is read with getInt here, whereas the GIF loops read it as a string and
                    // parse it.
                    int vip = temp.getInt("vip");

                    // WallItem takes the name before the URL, unlike the order the fields are
                    // read in.
                    WallItem item = new WallItem(image_id, image_name, image_url, image_thumb_url,
                            type, view_count, download_count, set_count, share_count, vip);
                    wallItems.add(item);
                }

                // --- PARSE LIVE/VIDEO GIFS (Key: "live_homegif") ---
                JSONArray liveArray = apiDataObj.getJSONArray("live_homegif");
                // Same entry format and WallItem construction as the wallpaper loop; only the key
                // and the target list differ.
                for (int i = 0; i < liveArray.length(); i++) {
                    JSONObject temp = liveArray.getJSONObject(i);

                    String image_id = temp.getString("image_id");
                    String image_url = temp.getString("image_url");
                    String image_thumb_url = temp.getString("image_thumb_url");
                    String image_name = temp.getString("image_name");
                    String type = temp.getString("type");
                    int view_count = temp.getInt("view_count");
                    int download_count = temp.getInt("download_count");
                    int set_count = temp.getInt("set_count");
                    int share_count = temp.getInt("share_count");
                    String cat_id = temp.getString("cat_id");
                    String cat_name = temp.getString("cat_name");
                    String tags = temp.getString("tags");
                    String clid = temp.getString("clid");
                    String clname = temp.getString("clname");
                    int vip = temp.getInt("vip");

                    WallItem item = new WallItem(image_id, image_name, image_url, image_thumb_url,
                            type, view_count, download_count, set_count, share_count, vip);
                    liveItems.add(item);
                }

                // --- PARSE MESSAGES (Key: "mesg_homegif") ---
                JSONArray mesgArray = apiDataObj.getJSONArray("mesg_homegif");
                for (int i = 0; i < mesgArray.length(); i++) {
                    JSONObject temp = mesgArray.getJSONObject(i);

                    String tags = temp.getString("tags");
                    String lang = temp.getString("lang");
                    String author = temp.getString("author");
                    String mesg = temp.getString("mesg");
                    String mean = temp.getString("mean");

                    // Generate an ID for the message
                    int randomId = AdHelper.nextId();
                    // The JSON carries no id, so each message takes whatever AdHelper.nextId
                    // returns at this point.
                    MessageItem item = new MessageItem(tags, randomId, author, mesg, mean);
                    messages.add(item);
                }

                // --- PARSE MESSAGE FESTS (Key: "mesgfest_homegif") ---
                JSONArray mesgFestArray = apiDataObj.getJSONArray("mesgfest_homegif");
                // Same entry format and MessageItem construction as the message loop above, stored
                // in messageFests.
                for (int i = 0; i < mesgFestArray.length(); i++) {
                    JSONObject temp = mesgFestArray.getJSONObject(i);

                    String tags = temp.getString("tags");
                    String lang = temp.getString("lang");
                    String author = temp.getString("author");
                    String mesg = temp.getString("mesg");
                    String mean = temp.getString("mean");

                    // Generate an ID for the message
                    int randomId = AdHelper.nextId();
                    MessageItem item = new MessageItem(tags, randomId, author, mesg, mean);
                    messageFests.add(item);
                }

                // Reached only when all eight arrays have been parsed without an exception.
                return true;
            } catch (JSONException e) {
                // Covers a missing key, a wrong value type or an array index problem in the JSON;
                // the stack trace is printed and the task reports failure.
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                // Catches everything else thrown inside the try, such as the NumberFormatException
                // from a non-numeric GIF vip value.
                e.printStackTrace();
                return false;
            }
        } else {
            // No network content: every list stays empty and the listener receives false.
            return false;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Every return in doInBackground yields a Boolean, so the unboxing here always finds true
        // or false.
        boolean success = (boolean) result;
        // All lists are passed even on failure, when they may be empty or partly filled, so the
        // listener must check success before using them.
        this.listener.onHomeDataLoaded(success, this.latestGifs, this.mostViewedGifs, this.mostRatedGifs,
                this.todayGifs, this.wallItems, this.liveItems, this.messages, this.messageFests);
        super.onPostExecute(result);
    }

    public HomeGifLoadTask(Context context, GifListener listener) {
        new ContextHelper(context);
        this.listener = listener;
        // The lists start empty and are these same objects that onPostExecute passes on, so the
        // listener receives the task's own lists.
        this.latestGifs = new ArrayList<GifItem>();
        this.mostViewedGifs = new ArrayList<GifItem>();
        this.mostRatedGifs = new ArrayList<GifItem>();
        this.todayGifs = new ArrayList<GifItem>();
        this.wallItems = new ArrayList<>();
        this.liveItems = new ArrayList<>();
        this.messages = new ArrayList<>();
        this.messageFests = new ArrayList<>();
    }
}
