package app.config;

/**
 * The app's settings and the state one screen hands to the next. Every address points at the
 * app's server; here that is the server stand-in on this machine (stubs/server).
 */
public class AppConfig {

    public static String server = "http://127.0.0.1:8624/";

    // start-up: config file, status file, IP and user-agent services, bottom page
    public static String baseUrl = server;
    public static String fallbackBaseUrl = server + "backup/";
    public static String dataPath = "config/";
    public static String statusUrl = server + "status/check.json";
    public static String ipInfoUrl = server + "ipinfo/json";
    public static String userAgentUrl = server + "useragent/ip?json";
    public static String downPageUrl = server + "pages/main.html";
    public static String authUser = "kanale24";
    public static String authPassword = "standin-pass";

    // channel lists
    public static String categoriesUrl = server + "api/categories";
    public static String categoriesRetryUrl = server + "backup/api/categories";
    public static String categoriesUrlFallback = server + "backup/api/categories";
    public static String alternateBaseUrl = server + "backup/";
    public static String categoryPath = "api/channels/";
    public static String serverUrl = server + "api/channels/";
    public static String backupServerUrl = server + "backup/api/channels/";
    public static String sportPath = "";
    public static String tiboServerUrl = server + "api/channels/";
    public static String tiboBackupServerUrl = server + "backup/api/channels/";
    public static String apiServerUrl = server + "api/channels/";
    public static String apiBackupServerUrl = server + "backup/api/channels/";
    public static String channelListSuffix = "";
    public static boolean skipFallback;
    public static String CHANNEL_LIST_URL = server + "api/adult/";
    public static String CHANNEL_LIST_BACKUP_URL = server + "backup/api/adult/";
    public static String latestUrl = server + "api/films/";
    public static String moreUrl = server + "backup/api/films/";
    public static String apiSuffix = "";
    public static String eliteBaseUrl = server + "api/elite/";
    public static String elitePath = "channels";
    public static String eliteSearchPath = "search?q=";
    public static String searchUrl = server + "api/search?q=";
    public static String searchFallbackUrl = server + "backup/api/search?q=";
    public static String searchUrlFallback = server + "backup/api/search?q=";
    public static String searchRetryUrl = server + "backup/api/search?q=";
    public static String channelQuery = "";

    // pages
    public static String bannerPageUrl = server + "pages/banner.html";
    public static String categoryUrl = server + "pages/category.html";
    public static String categoryWebUrl = server + "pages/category.html";
    public static String webViewUrl = server + "pages/channel.html";
    public static String reportPageUrl = server + "pages/report.html";
    public static String reportUrl = server + "report?text=";
    public static String reportTitle = "Raporto Kanalin";
    // test screen: token address and the stream it opens
    public static String testTokenUrl = server + "token/test";
    public static String testStreamUrl = server + "streams/klankosova/playlist.m3u8";

    public static String[] tips = {
            "Shtypni gjate mbi nje kanal per me shume mundesi.",
            "Ndryshoni playerin nga Cilesimet.",
            "Kerkoni kanalin me ikonen e kerkimit."
    };
    public static int decoderMode;
    public static long adCountdownMillis = 10000;

    // hand-over state between screens
    public static String serverName;
    public static String categoryId;
    public static String categoryName;
    public static String categoryHasAds;
    public static String showPopup;
    public static String sportTitle;
    public static String appActive;
    public static String appTitle;
    public static String appMessage;
    public static String appPackage;
    public static String appLink;
    public static String searchQuery;
    public static String searchTerm;
    public static String channelName;
    public static String movieTitle;
    public static int selectedChannelId;
    public static String selectedDescription;
}
