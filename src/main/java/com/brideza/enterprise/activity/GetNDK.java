/*
 * Exposes over a hundred no-argument static methods whose String results come only from the native
 * library loaded in the static block. The Java side holds no fields and caches nothing, so every
 * call crosses into native code. Most names start with URL_ and are grouped by a following prefix
 * such as ACCOUNT, CARD, CONTACT, BEACON or BILLING, while BEACON_PASS and CLOUD_VISION_API_KEY
 * are named differently. Class initialization, and with it the library load, happens on the first
 * call to any of these methods, which is the only ordering the class needs.
 */
package com.brideza.enterprise.activity;

/**
 * Every method here is implemented in the native library, and the class holds no Java state.
 * Unless the library binds them with RegisterNatives, JNI finds each one by an exported symbol
 * built from the package, class and method name. An underscore in the Java name becomes "_1" in
 * that symbol, e.g. URL_ACCOUNT_LOGIN maps to
 * Java_com_brideza_enterprise_activity_GetNDK_URL_1ACCOUNT_1LOGIN. Renaming the package, the class
 * or a method on the Java side alone, or changing a signature, leaves that method unbound. The
 * failure then shows up as UnsatisfiedLinkError on the first call, not when the library loads.
 */
public class GetNDK {
    // Loads the native library that provides the URLs and keys.
    static {
        // On Android the name maps to libGetNdkUrl.so in the app's native library directories.
        // This runs once, during class initialization. If it throws UnsatisfiedLinkError, that
        // Error propagates unchanged out of the initializer to the first caller. The class is then
        // marked as failed, and every later use of GetNDK throws NoClassDefFoundError instead of
        // retrying the load.
        System.loadLibrary("GetNdkUrl");
    }

    /**
     * Every method here has the same shape: static, no parameters and a String result. Its JNI
     * descriptor is therefore ()Ljava/lang/String;, and the native function receives a JNIEnv
     * pointer and the jclass for GetNDK rather than an instance. A NULL jstring returned from
     * native code arrives in Java as null.
     */
    public native static String URL_ACCOUNT_LOGIN();

    public native static String URL_ACCOUNT_APP_VERSION();

    public native static String URL_ACCOUNT_SIGNUP();

    public native static String URL_ACCOUNT_STATUS();

    public native static String URL_ACCOUNT_LOGOUT();

    /**
     * ForgotPassword reaches its reset endpoint through GetURL.URL_ACCOUNT_RESET_PASSWORD(), a
     * separately declared method with the same name.
     */
    public native static String URL_ACCOUNT_RESET_PASSWORD();

    public native static String URL_CARD_LIST();

    public native static String URL_CARD_THEIR_LIST();

    public native static String URL_CARD_TEMPLATE_LIST();

    public native static String URL_CARD_INVITE_LINKS_GET();

    public native static String URL_CARD_INTROS_ADD();

    public native static String URL_CARD_INTROS_DELETE();

    public native static String URL_CARD_INTROS_GET();

    public native static String URL_CARD_INTROS_SEARCH();

    public native static String URL_CARD_INTROS_EDIT();

    public native static String URL_CARD_ADD();

    public native static String URL_CARD_EDIT();

    public native static String URL_CARD_DELETE();

    public native static String URL_CARD_FACEBOOK_PIXEL_SET();

    public native static String URL_CARD_CAMPAIGN_ADD();

    public native static String URL_CARD_CAMPAIGN_EDIT();

    public native static String URL_CARD_CAMPAIGN_DELETE();

    public native static String URL_CARD_CAMPAIGN_GET();

    public native static String URL_CARD_CAMPAIGN_SEARCH();

    public native static String URL_CARD_PRODUCT_ADD();

    public native static String URL_CARD_PRODUCT_EDIT();

    public native static String URL_CARD_PRODUCT_DELETE();

    public native static String URL_CARD_CUSTOM_ADD();

    public native static String URL_CARD_CUSTOM_DELETE();

    public native static String URL_CARD_SHARE_SEND();

    public native static String URL_CARD_SHARE_DATA();

    public native static String URL_CARD_SHARE_CHECK();

    public native static String URL_CARD_GET_INFO();

    public native static String URL_CARD_GET_STATS();

    /**
     * The exported native symbol must carry this exact spelling,
     * Java_com_brideza_enterprise_activity_GetNDK_URL_1CARD_1GET_1TEMPALTE, letter for letter.
     */
    public native static String URL_CARD_GET_TEMPALTE();

    public native static String URL_CARD_GET_LIBRARY();

    public native static String URL_CARD_LIBRARY_DELETE();

    public native static String URL_CARD_EDIT_NOTIFICATION();

    public native static String URL_PROFILE_GET();

    public native static String URL_PROFILE_GET_SETTINGS();

    public native static String URL_PROFILE_SAVE_SETTINGS();

    public native static String URL_PROFILE_UPLOAD_AVATAR_IMAGE();

    public native static String URL_PROFILE_CHANGE_PASSWORD();

    public native static String URL_PROFILE_CHANGE_USERNAME();

    public native static String URL_PROFILE_UPDATE_PROFILE();

    public native static String URL_CHATTER_GET_CONTACT();

    public native static String URL_CHATTER_GET_INFO();

    public native static String URL_CHATTER_ADD_GROUP();

    public native static String URL_CHATTER_SEARCH();

    public native static String URL_CHATTER_HISTORY();

    public native static String URL_CHATTER_BROADCAST_SEND();

    public native static String URL_CHATTER_DELETE_GROUP();

    public native static String URL_CHATTER_GROUP_CHANGE_NAME();

    public native static String URL_CHATTER_DELETE_MEMBER();

    public native static String URL_CHATTER_UPLOAD_FILE();

    public native static String URL_CHATTER_LEAVE_CHAT_ROOM();

    public native static String URL_CONTACT_GET();

    public native static String URL_CONTACT_ADD();

    public native static String URL_CONTACT_ADD_ADDITIONAL();

    public native static String URL_CONTACT_SEARCH();

    public native static String URL_CONTACT_EDIT();

    public native static String URL_CONTACT_EDIT_ADDITIONAL();

    public native static String URL_CONTACT_DELETE();

    public native static String URL_CONTACT_CHANGE_AVATAR();

    public native static String URL_CONTACT_CARD_PHOTO_ADD();

    public native static String URL_CONTACT_CARD_PHOTO_EDIT();

    public native static String URL_CONTACT_CARD_PHOTO_DELETE();

    public native static String URL_CONTACT_CARD_REQUEST();

    public native static String URL_CONTACT_SHARE_THIS();

    public native static String URL_CONTACT_TAG_ADD();

    public native static String URL_CONTACT_EXPORT_CSV();

    public native static String URL_CONTACT_MERGE();

    /**
     * No name is declared twice, so the VM can match each method by the short symbol without an
     * argument suffix. Adding an overload of any name would require the native side to export the
     * long form, which appends a double underscore and the mangled argument types.
     */
    public native static String URL_TAG_GET();

    public native static String URL_TAG_SEARCH();

    public native static String URL_TAG_ADD();

    public native static String URL_TAG_EDIT();

    public native static String URL_TAG_DELETE();

    public native static String URL_TAG_REMOVE_CONTACT();

    public native static String URL_NOTE_GET();

    public native static String URL_NOTE_SEARCH();

    public native static String URL_NOTE_ADD();

    public native static String URL_NOTE_EDIT();

    public native static String URL_NOTE_DELETE();

    public native static String URL_NOTE_UPLOAD_FILE();

    public native static String URL_FOLLOW_UP_SEARCH();

    public native static String URL_FOLLOW_UP_ADD();

    public native static String URL_FOLLOW_UP_EDIT();

    public native static String URL_FOLLOW_UP_MARK_IS_COMPLETE();

    public native static String URL_FOLLOW_UP_DELETE();

    public native static String URL_BEACON_BEACONS_INFO();

    public native static String URL_BEACON_BEACON_INFO();

    public native static String URL_BEACON_USER_BEACONS();

    public native static String URL_BEACON_REGISTER_BEACON();

    public native static String URL_BEACON_ACTIVATE_BEACON();

    public native static String URL_BEACON_DEACTIVATE_BEACON();

    public native static String URL_BEACON_RENAME();

    public native static String URL_BEACON_STAT();

    public native static String URL_BEACON_STAT_RESET();

    public native static String URL_BEACON_NEARBY();

    public native static String URL_BEACON_ADD_ATTACHMENT();

    public native static String URL_BEACON_DELETE_ATTACHMENT();

    /**
     * BEACON_PASS and CLOUD_VISION_API_KEY drop the URL_ prefix but bind the same way, for example
     * to Java_com_brideza_enterprise_activity_GetNDK_BEACON_1PASS; the String type says nothing
     * about the form of the value returned.
     */
    public native static String BEACON_PASS();

    public native static String CLOUD_VISION_API_KEY();

    public native static String URL_STATS_USER_LIST();

    public native static String URL_STATS_BUTTON_USERS();

    public native static String URL_STATS_CARD_GENERAL();

    public native static String URL_STATS_CARD_VIEWER();

    public native static String URL_STATS_CARD_RATIO();

    public native static String URL_STATS_CARD_CAMPAIGNS();

    public native static String URL_STATS_CAMPAIGN_GENERAL();

    public native static String URL_STATS_BEACON_GENERAL();

    public native static String URL_REWARD_COINS();

    public native static String URL_REWARD_STATS();

    public native static String URL_REWARD_INFO();

    public native static String URL_REWARD_BONUS_TRACK();

    public native static String URL_REWARD_BONUS_TRACK_DETAIL();

    public native static String URL_REWARD_NETWORK();

    public native static String URL_AFFILIATE_CREATE_CUSTOMER();

    public native static String URL_AFFILIATE_AUTOLOGIN_CUSTOMER();

    public native static String URL_AFFILIATE_GET_CUSTOMER();

    public native static String URL_AFFILIATE_REDEEM_CUSTOMER();

    public native static String URL_BILLING_HISTORY();

    public native static String URL_BILLING_RETRIEVE();

    public native static String URL_BILLING_SUBSCRIPTION();

    public native static String URL_BILLING_SUBSCRIPTION_CANCEL();

    public native static String URL_BILLING_RE_SUBSCRIBE();

    public native static String URL_BILLING_UPGRADE_MORE_CARDS();

    public native static String URL_DISCOVER_SEARCH();

    /**
     * These CONTACT methods sit apart from the group that starts at URL_CONTACT_GET. Declaration
     * order has no effect on binding, which is looked up by name, so methods can be moved or
     * regrouped freely.
     */
    public native static String URL_CONTACT_ACCEPT();

    public native static String URL_CONTACT_DECLINE();

    public native static String URL_CONTACT_DISCONNECT();

    public native static String URL_CONTACT_SEND_REQUEST();

    public native static String URL_CONTACT_CREATE_CONNECTION();

    public native static String URL_FEEDBACK_ADD();

    public native static String URL_HELP_BROADCAST_SEARCH();

    public native static String URL_HELP_BROADCAST_GET();

    public native static String URL_HELP_CANCELLATION_SURVEY();

    public native static String URL_HELP_FAQ();

    public native static String URL_ACTIVITY_SEARCH();

    public native static String URL_ACTIVITY_DELETE();

    public native static String URL_ACTIVITY_NEW_COUNT();

    public native static String URL_ACTIVITY_SUMMARY_USERS();

    /**
     * A method added here needs a matching export in the GetNdkUrl library built for every ABI the
     * app ships. Each device loads only its own ABI's copy, so an export missing from one copy
     * fails only on devices of that ABI.
     */
    public native static String URL_ACTIVITY_SUMMARY_SEARCH();

}
