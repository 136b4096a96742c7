/*
 * Holds the fields of one push message as a mutable bean: private fields, each read by a getter
 * that returns it and written by a setter that stores its argument unchanged, with no validation,
 * defaults or links between fields. Because no method touches more than one field, setters may be
 * called in any order and a partly filled instance is valid. Unset String, Object and List fields
 * read as null, unset int fields read as 0 and unset booleans read as false.
 */
package com.dorvinia.bean;

import java.util.List;

public class PushMsgBean {

    /**
     * The leading underscore is kept in the accessor names get_webPagePath and set_webPagePath, so
     * any code that maps properties by accessor name must use that exact spelling.
     */
    private String _webPagePath;
    private String appId;
    private String appkey;
    /**
     * Typed as Object, so any value can be stored and a reader must cast it; a wrong cast fails
     * only at that read, with ClassCastException.
     */
    private Object context;
    /**
     * Kept as a raw String, like failedLink; no format check is made, so an empty or malformed
     * link is stored and returned as given.
     */
    private String deeplink;
    private String developerArg0;
    private String displayForeground;
    /**
     * Like every int field in this class, it starts at 0, so reading 0 cannot tell a stored 0 from
     * a field that was never set.
     */
    private int failedAction;
    private String failedLink;
    private String inAppMsgContentBody;
    private int inAppMsgShowPos;
    private int inAppMsgShowType;
    private String inAppMsgTitle;
    private int inAppMsgType;
    private int inAppType;
    /**
     * Its accessors are isIsRichPush and setIsRichPush, which keep the field's own is prefix and
     * add another; isWmDeepLink below follows the same pattern.
     */
    private boolean isRichPush;
    private boolean isWmDeepLink;
    /**
     * The message id is a String, null until set; nothing here checks it for emptiness or
     * uniqueness.
     */
    private String msgId;
    private int notificationAlertType;
    private String notificationBigPicPath;
    private String notificationBigText;
    /**
     * notificationBuilderId, like notificationStyle and notificationType, is a bare int code; this
     * class defines no meaning for it and stores any value.
     */
    private int notificationBuilderId;
    private String notificationCategory;
    private String notificationChannelId;
    private String notificationContent;
    /**
     * Stored as one String with no parsing here; whatever structure it carries must be decoded by
     * the code that reads it.
     */
    private String notificationExtras;
    private int notificationId;
    private String notificationInbox;
    private String notificationLargeIcon;
    private String notificationNormalSmallIcon;
    private int notificationPriority;
    private String notificationSmallIcon;
    private int notificationStyle;
    private String notificationTitle;
    private int notificationType;
    /**
     * Any int is accepted, including negative values; no set of allowed values is enforced here.
     */
    private int platform;
    private int richType;
    private String sspWmOriginId;
    private int sspWmType;
    private String sspWxAppId;
    private String targetPkgName;
    /**
     * The wildcard type lets a list of any element type be stored, but code using the getter sees
     * elements only as Object and can add nothing except null.
     */
    private List<?> showResourceList;

    public String get_webPagePath() {
        return _webPagePath;
    }

    /**
     * Stores the path as given; no leading slash or scheme is added or checked.
     */
    public void set_webPagePath(String _webPagePath) {
        this._webPagePath = _webPagePath;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    /**
     * Returns whatever was last passed to setContext, or null if it never was; the static type is
     * lost, so the caller must know what was stored.
     */
    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeveloperArg0() {
        return developerArg0;
    }

    public void setDeveloperArg0(String developerArg0) {
        this.developerArg0 = developerArg0;
    }

    public String getDisplayForeground() {
        return displayForeground;
    }

    public void setDisplayForeground(String displayForeground) {
        this.displayForeground = displayForeground;
    }

    public int getFailedAction() {
        return failedAction;
    }

    public void setFailedAction(int failedAction) {
        this.failedAction = failedAction;
    }

    public String getFailedLink() {
        return failedLink;
    }

    public void setFailedLink(String failedLink) {
        this.failedLink = failedLink;
    }

    public String getInAppMsgContentBody() {
        return inAppMsgContentBody;
    }

    public void setInAppMsgContentBody(String inAppMsgContentBody) {
        this.inAppMsgContentBody = inAppMsgContentBody;
    }

    public int getInAppMsgShowPos() {
        return inAppMsgShowPos;
    }

    public void setInAppMsgShowPos(int inAppMsgShowPos) {
        this.inAppMsgShowPos = inAppMsgShowPos;
    }

    public int getInAppMsgShowType() {
        return inAppMsgShowType;
    }

    public void setInAppMsgShowType(int inAppMsgShowType) {
        this.inAppMsgShowType = inAppMsgShowType;
    }

    public String getInAppMsgTitle() {
        return inAppMsgTitle;
    }

    public void setInAppMsgTitle(String inAppMsgTitle) {
        this.inAppMsgTitle = inAppMsgTitle;
    }

    public int getInAppMsgType() {
        return inAppMsgType;
    }

    public void setInAppMsgType(int inAppMsgType) {
        this.inAppMsgType = inAppMsgType;
    }

    public int getInAppType() {
        return inAppType;
    }

    public void setInAppType(int inAppType) {
        this.inAppType = inAppType;
    }

    /**
     * Returns false until setIsRichPush(true) is called, since a boolean field starts false.
     */
    public boolean isIsRichPush() {
        return isRichPush;
    }

    public void setIsRichPush(boolean isRichPush) {
        this.isRichPush = isRichPush;
    }

    public boolean isIsWmDeepLink() {
        return isWmDeepLink;
    }

    public void setIsWmDeepLink(boolean isWmDeepLink) {
        this.isWmDeepLink = isWmDeepLink;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getNotificationAlertType() {
        return notificationAlertType;
    }

    public void setNotificationAlertType(int notificationAlertType) {
        this.notificationAlertType = notificationAlertType;
    }

    public String getNotificationBigPicPath() {
        return notificationBigPicPath;
    }

    public void setNotificationBigPicPath(String notificationBigPicPath) {
        this.notificationBigPicPath = notificationBigPicPath;
    }

    public String getNotificationBigText() {
        return notificationBigText;
    }

    public void setNotificationBigText(String notificationBigText) {
        this.notificationBigText = notificationBigText;
    }

    public int getNotificationBuilderId() {
        return notificationBuilderId;
    }

    public void setNotificationBuilderId(int notificationBuilderId) {
        this.notificationBuilderId = notificationBuilderId;
    }

    public String getNotificationCategory() {
        return notificationCategory;
    }

    public void setNotificationCategory(String notificationCategory) {
        this.notificationCategory = notificationCategory;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public void setNotificationChannelId(String notificationChannelId) {
        this.notificationChannelId = notificationChannelId;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public String getNotificationExtras() {
        return notificationExtras;
    }

    public void setNotificationExtras(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Stores any int, 0 included; nothing here checks that the id is unique across messages.
     */
    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationInbox() {
        return notificationInbox;
    }

    public void setNotificationInbox(String notificationInbox) {
        this.notificationInbox = notificationInbox;
    }

    public String getNotificationLargeIcon() {
        return notificationLargeIcon;
    }

    public void setNotificationLargeIcon(String notificationLargeIcon) {
        this.notificationLargeIcon = notificationLargeIcon;
    }

    public String getNotificationNormalSmallIcon() {
        return notificationNormalSmallIcon;
    }

    public void setNotificationNormalSmallIcon(String notificationNormalSmallIcon) {
        this.notificationNormalSmallIcon = notificationNormalSmallIcon;
    }

    public int getNotificationPriority() {
        return notificationPriority;
    }

    public void setNotificationPriority(int notificationPriority) {
        this.notificationPriority = notificationPriority;
    }

    public String getNotificationSmallIcon() {
        return notificationSmallIcon;
    }

    public void setNotificationSmallIcon(String notificationSmallIcon) {
        this.notificationSmallIcon = notificationSmallIcon;
    }

    public int getNotificationStyle() {
        return notificationStyle;
    }

    public void setNotificationStyle(int notificationStyle) {
        this.notificationStyle = notificationStyle;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getRichType() {
        return richType;
    }

    public void setRichType(int richType) {
        this.richType = richType;
    }

    public String getSspWmOriginId() {
        return sspWmOriginId;
    }

    public void setSspWmOriginId(String sspWmOriginId) {
        this.sspWmOriginId = sspWmOriginId;
    }

    public int getSspWmType() {
        return sspWmType;
    }

    public void setSspWmType(int sspWmType) {
        this.sspWmType = sspWmType;
    }

    public String getSspWxAppId() {
        return sspWxAppId;
    }

    public void setSspWxAppId(String sspWxAppId) {
        this.sspWxAppId = sspWxAppId;
    }

    public String getTargetPkgName() {
        return targetPkgName;
    }

    public void setTargetPkgName(String targetPkgName) {
        this.targetPkgName = targetPkgName;
    }

    /**
     * Returns the same list object the setter received, not a copy, so changes made through it are
     * seen by every holder of this bean.
     */
    public List<?> getShowResourceList() {
        return showResourceList;
    }

    /**
     * Keeps the caller's reference: later changes the caller makes to that list show through this
     * bean, and passing null makes the getter return null.
     */
    public void setShowResourceList(List<?> showResourceList) {
        this.showResourceList = showResourceList;
    }
}
