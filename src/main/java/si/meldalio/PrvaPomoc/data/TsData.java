/*
 * Plain holder for one list entry, with a display name, an icon resource id, a description and a
 * link, all read by TelecomAdapter.
 */
package si.meldalio.PrvaPomoc.data;

public class TsData {
    private String appName = "";
    /**
     * Defaults to 0 when it is never set, while the string fields start out empty.
     */
    private int iconRes;
    private String description = "";
    private String appLink = "";

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

}
