/*
 * Holds a flat set of notification and in-app message fields, each behind a getter and a void
 * setter, so nothing is chained, checked or derived. Int fields read as 0 and booleans as false
 * until set, and String fields stay null. A default therefore cannot be told apart from a 0, false
 * or null set on purpose. Two fields are loosely typed: context is Object and showResourceList is
 * a wildcard list.
 */
package com.dorvinia.bean;

import java.util.List;

public class PushBean {

    private String targetPkgName;
    /**
     * The leading underscore carries into the accessor names get_webPagePath and set_webPagePath,
     * so anything that finds accessors by name must use that exact spelling.
     */
    private String _webPagePath;
    /**
     * Plain ints are stored as given. This class defines no constants or ranges for the alert
     * type, priority, style or any other int field, so any value, negative included, is accepted.
     */
    private int notificationAlertType;
    private String notificationBigText;
    private String notificationSmallIcon;
    private String notificationBigPicPath;
    private int richType;
    private String notificationInbox;
    /**
     * A boolean named with an is prefix, which yields the accessor names isIsRichPush and
     * setIsRichPush; isWmDeepLink follows the same pattern.
     */
    private boolean isRichPush;
    private String notificationNormalSmallIcon;
    private int notificationPriority;
    private String sspWxAppId;
    private String notificationChannelId;
    private int notificationBuilderId;
    private String sspWmOriginId;
    private String notificationLargeIcon;
    private String appkey;
    private String msgId;
    private String notificationTitle;
    private int failedAction;
    private String notificationCategory;
    private String failedLink;
    private int notificationStyle;
    private int inAppMsgShowPos;
    private int inAppMsgType;
    private int inAppType;
    private int sspWmType;
    private int notificationId;
    /**
     * A String rather than a boolean, so any text is accepted and no comparison or parsing happens
     * in this class.
     */
    private String displayForeground;
    private String notificationContent;
    private int notificationType;
    private String deeplink;
    private int platform;
    /**
     * Kept as one string; this class does not parse it into keys and values, so readers must
     * decode it themselves.
     */
    private String notificationExtras;
    private boolean isWmDeepLink;
    private String inAppMsgTitle;
    private String appId;
    private String developerArg0;
    private String inAppMsgContentBody;
    private int inAppMsgShowType;
    /**
     * Typed Object, so any value can be stored and getContext returns it uncast. A caller must
     * know the runtime type before casting or will get a ClassCastException.
     */
    private Object context;
    /**
     * Declared List<?>, so elements read through getShowResourceList come out as Object, and the
     * compiler rejects adding anything but null through that reference.
     */
    private List<?> showResourceList;

    public String get_webPagePath() {
        return _webPagePath;
    }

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

    public Object getContext() {
        return context;
    }

    /**
     * Stores the reference as given, so the bean keeps whatever object it was handed for as long
     * as the bean itself is reachable.
     */
    public void setContext(Object context) {
        this.context = context;
    }

    public String getDeeplink() {
        return deeplink;
    }

    /**
     * deeplink and failedLink are stored as raw text; nothing here checks their format or that
     * they are non-empty.
     */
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

    /**
     * inAppMsgTitle and inAppMsgContentBody are held separately with no length or null checks.
     */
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
     * Returns false until setIsRichPush is called with true, since the boolean field starts at its
     * default.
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

    /**
     * notificationAlertType and notificationType are separate ints; setting one never changes the
     * other.
     */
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

    /**
     * notificationBigText, notificationBigPicPath and notificationInbox are independent strings.
     * There is no selection logic here, so setting one has no effect on which is used.
     */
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

    /**
     * The channel id text is stored unchanged; this class does not check it against anything.
     */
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
     * notificationId is a primitive int, so the getter never returns null and an unset id reads as
     * 0.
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

    /**
     * platform is an int, and the class attaches no meaning to particular values.
     */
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

    /**
     * sspWmOriginId and sspWxAppId are strings, but sspWmType is an int and so defaults to 0.
     */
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

    public List<?> getShowResourceList() {
        return showResourceList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * through getShowResourceList.
     */
    public void setShowResourceList(List<?> showResourceList) {
        this.showResourceList = showResourceList;
    }
}
