/*
 * Holds the app's process-wide shared state as static fields of an abstract class: relative API
 * paths, server base URLs, feature and ad flags, counters, texts, loaded ad objects and lists of
 * loaded items. Activities read and write these fields directly. For example, the category screen
 * fills detailItems before opening the details screen and stores the about row in cachedAbout.
 */
package com.app.utils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import models.AboutItem;

/**
 * Implementing Serializable has no effect on any field here, because Java serialization skips
 * static fields and every field is static.
 */
public abstract class AppConfig implements Serializable {


    /**
     * Endpoint paths are relative, and callers prefix them with baseUrlPrimary or
     * baseUrlSecondary. Paths ending in = take a value appended, as WallpaperByCatActivity does
     * with apiCategoryPrefix and a category id.
     */
    public static final String apiMostViewedGifs = "api.php?appid=7&vip&get_gif_wallpaper_most_viewed";

    //Gif
    public static final String apiGifSearch = "api.php?appid=7&vip&gif_search_text=";
    public static final String apiGifDownload = "api.php?vip&gif_download_id=";


    public static final String apiLatestWallpapers = "api.php?appid=7&vip&latest";
    public static final String apiMostViewedWallpapers = "api.php?appid=7&vip&get_wallpaper_most_viewed";
    public static final String apiMostRatedWallpapers = "api.php?appid=7&vip&get_wallpaper_most_rated";
    public static final String apiCategoryPrefix = "api.php?vip&cat_id=";
    public static final String apiWallpaperDownload = "api.php?vip&wallpaper_download_id=";
    public static final String apiSearch = "api.php?appid=7&vip&search_text=";
    public static final String apiCategoryList = "api.php?appid=7&cat_list";

    public static final String apiGifCategoryList = "api.php?appid=7&gifs_cat_lists";

    /**
     * Not final, so the base URL can be replaced at runtime; a URL built before such a change
     * keeps the old host.
     */
    public static       String baseUrlPrimary      = "https://gifs-primary.example/";
    public static final String apiAdText           = "api.php?appid=7&adtxt";
    public static       String baseUrlSecondary    = "https://gifs-secondary.example/";


    public static final String apiWallpaperRate = "api.php?appid=7&wallpaper_rate&post_id=";
    public static final String apiGifRate = "api.php?appid=7&gif_rate&post_id=";

    public static final String apiGetWallpaperRate = "api.php?get_wallpaper_rate&post_id=";

    public static final String apiGetGifRate = "api.php?get_gif_rate&post_id=";

    public static final String apiWallpaperById = "api.php?wallpaper_id=";

    public static final String apiGifById = "api.php?gif_id=";

    public static final String apiHomeGifList = "api.php?appid=7&vip&homegif";

    public static final String apiLatestGifs = "api.php?appid=7&vip&latest_gif";

    //Message API
    public static final String apiMessages = "api.php?appid=7&mesgitem";

    //4K URL
    public static final String api4kImages = "api.php?appid=7&4k&act=load&type=image";
    public static final String api4kLive = "api.php?appid=7&4k&act=load&type=live";
    public static final String api4kCountView = "api.php?4k&act=count_view&id=";
    public static final String api4kCountSet = "api.php?4k&act=count_set&id=";
    public static final String api4kCountShare = "api.php?4k&act=count_share&id=";
    public static final String api4kCountDownload = "api.php?4k&act=count_download&id=";


    /**
     * Flags without an initializer start as false, as for any Java static boolean. Likewise,
     * uninitialized ints and longs start at 0, the double at 0.0, and Strings and lists at null.
     */
    public static boolean isReady;
    public static boolean isActive;
    public static boolean isShown;
    public static boolean isLoaded;
    public static boolean isOpened;
    public static boolean isChecked;
    public static boolean isVisible;
    public static boolean isStarted;
    public static boolean isRunning;
    public static boolean isPaused;
    public static boolean isSelected;
    public static boolean isFinished;
    public static boolean isPending;
    public static boolean isUpdated;
    public static boolean  isLocked = false;

    public static boolean isEnabled = true;
    public static boolean isAllowed = true;
    public static boolean isAvailable = true;

    /**
     * False by default. Both wallpaper screens request a banner only while it stays false, and the
     * category grid installs its span lookup only while it is true.
     */
    public static boolean adsEnabled;
    public static boolean adsHidden = false;
    public static boolean useApplovin = false;
    public static boolean useGlide = true;
    public static boolean compactItems = false;
    public static boolean destroyBannerOnRecycle = false;
    public static boolean showExitAds = false;
    public static boolean showResumeAd = true;
    public static boolean recentItemsEnabled = true;
    public static boolean itemAdOption = false;


    public static int appVersion;

    public static int clickCount;
    public static int openCount;
    public static int showCount;
    public static int selectedPosition;
    public static int pageNumber;
    public static int currentPage = 0;
    public static int currentIndex = 0;

    /**
     * These have explicit defaults but are not final, so any screen can overwrite them and later
     * readers see the new value.
     */
    public static int intervalCount = 6;
    public static int retryLimit = 2;
    public static int pageSize = 21;
    public static int stepSize = 1;
    public static int exitDialogType = 0;
    public static int wallWidth = 240;
    public static int wallHeight = 400;

    public static long lastTime;
    public static double ratio;


    public static String headerText;
    public static String footerText;
    public static String titleText;
    public static String subtitleText;
    public static String labelText;
    public static String noticeText;
    public static String promoText;
    public static String linkText;
    public static String extraText;
    public static String infoText;
    public static String statusText;
    public static String keyText;
    public static String valueText;
    public static String nameText;
    public static String codeText;
    public static String pathText;
    public static String messageText;
    public static String detailText;
    public static String summaryText;
    public static String captionText;
    public static String shareText;
    public static String hintText;

    public static String modeCode = "H";

    public static String typeCode = "N";

    public static String optionMask = "1110120000";

    /**
     * These start as empty strings rather than null, so they can be concatenated or compared with
     * equals without a null check.
     */
    public static String selectedId = "";
    public static String selectedName = "";
    public static String   lastId = "";
    public static String   lastName = "";
    public static String searchQuery = "";
    public static String searchCategoryId = "";
    public static String imageBaseUrl = "";

    /**
     * Not final, so a different unit id can be assigned before it is used.
     */
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String maxNativeAdUnitId;
    public static String exitAdTitle = null;
    public static String exitAdBody = null;
    public static String exitAdLink = null;


    /**
     * Keeping loaded ad objects here lets one screen load an ad and another show it; they are null
     * until something assigns them.
     */
    public static RewardedAd rewardedAd;


    public static InterstitialAd interstitialAd;


    /**
     * WallpaperByCatActivity.onCreate sets this from the last row of the about table. It stays
     * null if that table is empty or the query returns no cursor.
     */
    public static AboutItem cachedAbout;


    /**
     * Raw, non-final lists with no initializer, so they are null until assigned and readers must
     * check before iterating.
     */
    public static ArrayList homeItems;
    public static ArrayList latestItems;
    public static ArrayList popularItems;
    public static ArrayList ratedItems;
    public static ArrayList viewedItems;
    public static ArrayList categoryItems;
    public static ArrayList gifCategoryItems;
    public static ArrayList messageItems;

    /**
     * Initialized to an empty list but not final, so it can be swapped for a new list as well as
     * refilled.
     */
    public static ArrayList searchItems = new ArrayList<>();

    /**
     * Final references to shared mutable lists: the list object never changes, only its contents,
     * so every holder of a reference sees later clear and addAll calls.
     * WallpaperByCatActivity.openDetails clears and refills this list before starting the details
     * screen.
     */
    public static final ArrayList detailItems = new ArrayList<>();
    public static final ArrayList gifDetailItems = new ArrayList<>();
    public static final ArrayList savedItems = new ArrayList<>();
    public static final ArrayList recentItems = new ArrayList<>();
    public static final ArrayList pendingItems = new ArrayList<>();
    public static final ArrayList homeLatestGifs = new ArrayList<>();
    public static final ArrayList homeMostViewedGifs = new ArrayList<>();
    public static final ArrayList homeMostRatedGifs = new ArrayList<>();
    public static final ArrayList homeTodayGifs = new ArrayList<>();
    public static final ArrayList homeWallItems = new ArrayList<>();
    public static final ArrayList homeLiveItems = new ArrayList<>();
    public static final ArrayList homeMessages = new ArrayList<>();
    public static final ArrayList homeMessageFests = new ArrayList<>();
    public static final ArrayList defaultMessageList = new ArrayList<>();

    /**
     * Declared as the raw List interface with no initializer, so these are null until assigned and
     * can hold any List implementation.
     */
    public static List itemList;
    public static List entryList;
    public static List selectedPhotoItems;
    public static List selectedLiveItems;


}
