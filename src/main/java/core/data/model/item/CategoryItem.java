/*
 * Plain holder for one category of a list. cid is an int that starts at 0, and every other field
 * is text starting as "". Flags and numbers such as categoryHasAds, categoryTimer and appActive
 * are kept as the raw strings, so each caller parses or compares them itself.
 */
package core.data.model.item;

/**
 * One category of a server's list: category_name, cid, category_image, category_hasads,
 * category_timer and the category's notice (app_active, app_title, app_message, app_package,
 * app_link). Unset text reads as "".
 */
public class CategoryItem {

    /**
     * 0 until setCid is called; no check keeps it positive or unique.
     */
    private int cid;
    private String categoryName = "";
    private String categoryImage = "";
    /**
     * Kept as text: a caller testing it compares strings, so it must match the server's exact
     * wording and case.
     */
    private String categoryHasAds = "";
    /**
     * Also text; a caller wanting a number has to parse it and handle "" or non-digits itself.
     */
    private String categoryTimer = "";
    /**
     * appActive through appLink make up the category's notice; each has its own setter and nothing
     * checks that they are set together.
     */
    private String appActive = "";
    private String appTitle = "";
    private String appMessage = "";
    private String appPackage = "";
    private String appLink = "";

    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getCategoryImage() { return categoryImage; }
    public void setCategoryImage(String categoryImage) { this.categoryImage = categoryImage; }
    public String getCategoryHasAds() { return categoryHasAds; }
    public void setCategoryHasAds(String categoryHasAds) { this.categoryHasAds = categoryHasAds; }
    public String getCategoryTimer() { return categoryTimer; }
    public void setCategoryTimer(String categoryTimer) { this.categoryTimer = categoryTimer; }
    public String getAppActive() { return appActive; }
    public void setAppActive(String appActive) { this.appActive = appActive; }
    public String getAppTitle() { return appTitle; }
    public void setAppTitle(String appTitle) { this.appTitle = appTitle; }
    public String getAppMessage() { return appMessage; }
    public void setAppMessage(String appMessage) { this.appMessage = appMessage; }
    public String getAppPackage() { return appPackage; }
    public void setAppPackage(String appPackage) { this.appPackage = appPackage; }
    public String getAppLink() { return appLink; }
    public void setAppLink(String appLink) { this.appLink = appLink; }
}
