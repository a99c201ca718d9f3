/*
 * Turns the base addresses held for the current session into complete request URLs for the web
 * app, the service API and chat. Three readers, WEB_URL, getServiceUrl and CHAT_URL, get their
 * base from the object that Global.getAppUrl returns for the static appContext. Every other
 * builder appends a fixed path to one of these bases, usually a suffix returned by a GetNDK method
 * and sometimes a literal written in this class. Nothing is cached here, so each call reads the
 * base again and a changed base takes effect on the next call. setContext has to run before any
 * builder, because every base lookup passes appContext to Global.
 */
package com.brideza.enterprise.activity;

import android.content.Context;

// Builds complete urls for the web app, service and chat calls
public class GetURL {

    /**
     * A single static slot read by every base lookup through getContext. It stays null until
     * setContext is called, and whatever context was set last is the one every caller uses.
     */
    public static Context appContext;

    // Constants
    public static final String URL_ELIFY_PROD = "https://vendor.example";
    public static final String URL_TEST_LOCAL = "http://192.168.1.2";
    public static final String URL_EDGE_PROD = "https://app.vendor.example/index.html";
    public static final String URL_WAVE = "http://www.vendorsite.example/";


    /**
     * Returns the web-app base exactly as getWebapp_call gives it, with no trailing slash added or
     * removed. The signup, wave, VBC and billing-upgrade builders append paths that start with a
     * slash, so a base that already ends in one would produce a double slash.
     */
    public static String WEB_URL() {
        String WEB_URL = "";
        // getAppUrl is called again on every invocation and its result object is not kept, so no
        // state is held between calls.
        String session_url = Global.getAppUrl(getContext()).getWebapp_call();
        WEB_URL = session_url;
        return WEB_URL;
    }


    // Base url for service calls
    public static String getServiceUrl() {
        String SERVICE_URL = "";
        // The empty default is always replaced by the value read from Global. Whatever
        // getService_call returns is therefore the exact prefix of every service endpoint below.
        String session_url = Global.getAppUrl(getContext()).getService_call();
        SERVICE_URL = session_url;
        return SERVICE_URL;
    }

    public static String CHAT_URL() {
        String chat_url = "";
        // The chat base is read the same way as the other two, but no builder in this class
        // extends it, so callers get it exactly as Global supplies it.
        chat_url = Global.getAppUrl(getContext()).getChat_call();
        return chat_url;
    }


    public static String GET_VBC_URL(String extra) {
        String vbc_url = "";
        vbc_url = URL_VBC();
        vbc_url += extra;
        // The test checks the whole assembled string, base included, so a "?" already in the
        // web-app base also switches the separator to "&". If extra is null, Java concatenation
        // inserts the text null and the check still runs.
        if (vbc_url.contains("?"))
            vbc_url += "&viewinapp=1";
        else
            vbc_url += "?viewinapp=1";
        return vbc_url;
    }


    // Getting web-app url
    public static String GET_SIGNUP_URL() {
        String signup_url = "";
        signup_url = WEB_URL() + "/signup";
        return signup_url;
    }


    // Getting web-app url
    public static String GET_WAVE_URL() {
        String wave_url = "";
        // The module name goes in as a query parameter on the signout path, giving the web base
        // plus /signout?module=wave. The URL_WAVE constant plays no part in building this value.
        wave_url = WEB_URL() + "/signout?module=wave";
        return wave_url;
    }

    public static String URL_VBC() {
        String url_vbc = "";
        // The trailing slash lets GET_VBC_URL append an identifier directly. A suffix that starts
        // with its own slash would produce a double slash after vbc.
        url_vbc = WEB_URL() + "/vbc/";
        return url_vbc;
    }


    /*********************************************
     URL List for Server Call
     *********************************************/


    public static String URL_ACCOUNT_STATUS() {
        // Each service builder from here on joins the base and a path in one expression with no
        // separator inserted. The slash between them must come from one side, which is why every
        // literal path in this class starts with one.
        return getServiceUrl()+ GetNDK.URL_ACCOUNT_STATUS();
    }

    public static String URL_ACCOUNT_LOGIN() {
        // Account builders, like all the others, read the base at call time, so a login requested
        // after the session base changes goes to the new base.
        return getServiceUrl()+ GetNDK.URL_ACCOUNT_LOGIN();
    }

    public static String URL_ACCOUNT_LOGOUT() {
        return getServiceUrl()+ GetNDK.URL_ACCOUNT_LOGOUT();
    }

    public static String URL_ACCOUNT_SIGNUP() {
        return getServiceUrl() + GetNDK.URL_ACCOUNT_SIGNUP();
    }

    public static String URL_ACCOUNT_RESET_PASSWORD() {
        return getServiceUrl() + GetNDK.URL_ACCOUNT_RESET_PASSWORD();
    }

    public static String URL_ACCOUNT_APP_VERSION() {
        return getServiceUrl() + GetNDK.URL_ACCOUNT_APP_VERSION();
    }

    public static String URL_ACTIVITY_NEW_COUNT() {
        return getServiceUrl() + GetNDK.URL_ACTIVITY_NEW_COUNT();
    }

    public static String URL_AFFILIATE_GET_CUSTOMER() {
        // The affiliate customer builders take their suffix from GetNDK, unlike
        // URL_AFFILIATE_GET_STATUS further down, which uses a literal.
        return getServiceUrl() + GetNDK.URL_AFFILIATE_GET_CUSTOMER();
    }

    public static String URL_AFFILIATE_CREATE_CUSTOMER() {
        return getServiceUrl() + GetNDK.URL_AFFILIATE_CREATE_CUSTOMER();
    }

    public static String URL_AFFILIATE_AUTOLOGIN_CUSTOMER() {
        return getServiceUrl() + GetNDK.URL_AFFILIATE_AUTOLOGIN_CUSTOMER();
    }

    public static String URL_AFFILIATE_REDEEM_CUSTOMER() {
        return getServiceUrl() + GetNDK.URL_AFFILIATE_REDEEM_CUSTOMER();
    }

    public static String URL_CARD_LIST() {
        // Card builders differ only in the GetNDK method they call. Adding a card endpoint means
        // adding the matching GetNDK method and then a builder of the same shape here.
        return getServiceUrl()+ GetNDK.URL_CARD_LIST();
    }

    public static String URL_CARD_THEIR_LIST() {
        return getServiceUrl() + GetNDK.URL_CARD_THEIR_LIST();
    }

    public static String URL_CARD_GET_INFO() {
        return getServiceUrl() + GetNDK.URL_CARD_GET_INFO();
    }

    public static String URL_CARD_GET_STATS() {
        return getServiceUrl() + GetNDK.URL_CARD_GET_STATS();
    }

    public static String URL_CARD_PRODUCT_ADD() {
        return getServiceUrl() + GetNDK.URL_CARD_PRODUCT_ADD();
    }

    public static String URL_CARD_PRODUCT_EDIT() {
        return getServiceUrl() + GetNDK.URL_CARD_PRODUCT_EDIT();
    }

    public static String URL_CARD_PRODUCT_DELETE() {
        return getServiceUrl() + GetNDK.URL_CARD_PRODUCT_DELETE();
    }

    public static String URL_CARD_INTROS_GET() {
        return getServiceUrl() + GetNDK.URL_CARD_INTROS_GET();
    }

    public static String URL_CARD_INTROS_SEARCH() {
        return getServiceUrl() + GetNDK.URL_CARD_INTROS_SEARCH();
    }

    public static String URL_CARD_INTROS_DELETE() {
        return getServiceUrl() + GetNDK.URL_CARD_INTROS_DELETE();
    }

    public static String URL_CARD_INTROS_EDIT() {
        return getServiceUrl() + GetNDK.URL_CARD_INTROS_EDIT();
    }

    public static String URL_CARD_INTROS_ADD() {
        return getServiceUrl() + GetNDK.URL_CARD_INTROS_ADD();
    }

    public static String URL_CARD_CUSTOM_ADD() {
        return getServiceUrl()+ GetNDK.URL_CARD_CUSTOM_ADD();
    }

    public static String URL_CARD_CUSTOM_DELETE() {
        return getServiceUrl() + GetNDK.URL_CARD_CUSTOM_DELETE();
    }

    public static String URL_CARD_TEMPLATE_LIST() {
        return getServiceUrl() + GetNDK.URL_CARD_TEMPLATE_LIST();
    }

    public static String URL_CARD_GET_TEMPALTE() {
        // The misspelled name matches the GetNDK method it calls, so renaming it means changing
        // both sides together.
        return getServiceUrl() + GetNDK.URL_CARD_GET_TEMPALTE();
    }

    public static String URL_CARD_ADD() {
        return getServiceUrl() + GetNDK.URL_CARD_ADD();
    }

    public static String URL_CARD_EDIT() {
        return getServiceUrl() + GetNDK.URL_CARD_EDIT();
    }

    public static String URL_CARD_DELETE() {
        return getServiceUrl() + GetNDK.URL_CARD_DELETE();
    }

    public static String URL_CARD_SHARE_DATA() {
        return getServiceUrl() + GetNDK.URL_CARD_SHARE_DATA();
    }

    public static String URL_CARD_SHARE_CHECK() {
        return getServiceUrl() + GetNDK.URL_CARD_SHARE_CHECK();
    }

    public static String URL_CARD_SHARE_SEND() {
        return getServiceUrl() + GetNDK.URL_CARD_SHARE_SEND();
    }

    public static String URL_CARD_EDIT_NOTIFICATION() {
        return getServiceUrl() + GetNDK.URL_CARD_EDIT_NOTIFICATION();
    }

    public static String URL_CARD_FACEBOOK_PIXEL_SET() {
        return getServiceUrl() + GetNDK.URL_CARD_FACEBOOK_PIXEL_SET();
    }

    public static String URL_CARD_CAMPAIGN_GET() {
        return getServiceUrl() + GetNDK.URL_CARD_CAMPAIGN_GET();
    }

    public static String URL_CARD_CAMPAIGN_SEARCH() {
        return getServiceUrl() + GetNDK.URL_CARD_CAMPAIGN_SEARCH();
    }

    public static String URL_CARD_CAMPAIGN_ADD() {
        return getServiceUrl() + GetNDK.URL_CARD_CAMPAIGN_ADD();
    }

    public static String URL_CARD_CAMPAIGN_EDIT() {
        return getServiceUrl() + GetNDK.URL_CARD_CAMPAIGN_EDIT();
    }

    public static String URL_CARD_CAMPAIGN_DELETE() {
        return getServiceUrl() + GetNDK.URL_CARD_CAMPAIGN_DELETE();
    }

    public static String URL_CARD_GET_LIBRARY() {
        return getServiceUrl() + GetNDK.URL_CARD_GET_LIBRARY();
    }

    public static String URL_CARD_INVITE_LINKS_GET() {
        return getServiceUrl() + GetNDK.URL_CARD_INVITE_LINKS_GET();
    }

    public static String URL_CARD_LIBRARY_DELETE() {
        return getServiceUrl() + GetNDK.URL_CARD_LIBRARY_DELETE();
    }

    public static String URL_CARD_GET_CUSTOM_TEMPLATE_ID() {
        // Unlike the card builders above, this path is written here as a literal. Changing this
        // endpoint means editing this string, not GetNDK.
        return getServiceUrl() + "/card/get/new/custom_template/id";
    }

    public static String URL_CHANNEL_EDIT() {
        return getServiceUrl() + "/channel/edit";
    }

    public static String URL_CHANNEL_USER_SEARCH() {
        return getServiceUrl() + "/channel/user/search";
    }

    public static String URL_CHANNEL_USER_ADD() {
        return getServiceUrl() + "/channel/user/add";
    }

    public static String URL_CHANNEL_REMOVE_CONTACT() {
        return getServiceUrl() + "/channel/remove/contact";
    }

    public static String URL_CHANNEL_DELETE() {
        return getServiceUrl() + "/channel/delete";
    }

    public static String URL_CHANNEL_DISCOVER_SEARCH() {
        return getServiceUrl() + "/channel/discover/search";
    }

    public static String URL_CHANNEL_USER_CONNECT() {
        return getServiceUrl() + "/channel/user/connect";
    }

    public static String URL_CHANNEL_GET() {
        return getServiceUrl() + "/channel/get";
    }

    public static String URL_CHANNEL_SEARCH() {
        return getServiceUrl() + "/channel/search";
    }

    public static String URL_CHANNEL_ADD() {
        return getServiceUrl() + "/channel/add";
    }

    public static String URL_CHANNEL_USER_DISCONNECT() {
        return getServiceUrl() + "/channel/user/disconnect";
    }

    public static String URL_CHANNEL_BROADCAST_HISTORY() {
        return getServiceUrl() + "/channel/broadcast/history";
    }

    public static String URL_CHATTER_GET_INFO() {
        // Chatter endpoints are built on the service base, not on CHAT_URL, so they follow
        // getService_call even though they belong to chat.
        return getServiceUrl() + GetNDK.URL_CHATTER_GET_INFO();
    }

    public static String URL_CHATTER_HISTORY() {
        return getServiceUrl() + GetNDK.URL_CHATTER_HISTORY();
    }

    public static String URL_CHATTER_UPLOAD_FILE() {
        return getServiceUrl() + GetNDK.URL_CHATTER_UPLOAD_FILE();
    }

    public static String URL_CHATTER_GROUP_CHANGE_NAME() {
        return getServiceUrl() + GetNDK.URL_CHATTER_GROUP_CHANGE_NAME();
    }

    public static String URL_CHATTER_LEAVE_CHAT_ROOM() {
        return getServiceUrl() + GetNDK.URL_CHATTER_LEAVE_CHAT_ROOM();
    }

    public static String URL_CHATTER_ADD_GROUP() {
        return getServiceUrl() + GetNDK.URL_CHATTER_ADD_GROUP();
    }

    public static String URL_CHATTER_GET_CONTACT() {
        return getServiceUrl() + GetNDK.URL_CHATTER_GET_CONTACT();
    }

    public static String URL_CHATTER_DELETE_GROUP() {
        return getServiceUrl() + GetNDK.URL_CHATTER_DELETE_GROUP();
    }

    public static String URL_CHATTER_DELETE_MEMBER() {
        return getServiceUrl() + GetNDK.URL_CHATTER_DELETE_MEMBER();
    }

    public static String URL_CHATTER_SEARCH() {
        return getServiceUrl() + GetNDK.URL_CHATTER_SEARCH();
    }

    public static String URL_DISCOVER_SEARCH() {
        return getServiceUrl() + GetNDK.URL_DISCOVER_SEARCH();
    }

    public static String URL_FEEDBACK_ADD() {
        // Feedback, help and reward builders follow the same pattern: service base plus a GetNDK
        // suffix, with nothing added or checked in between.
        return getServiceUrl() + GetNDK.URL_FEEDBACK_ADD();
    }

    public static String URL_HELP_FAQ() {
        return getServiceUrl()+ GetNDK.URL_HELP_FAQ();
    }

    public static String URL_HELP_CANCELLATION_SURVEY() {
        return getServiceUrl()+GetNDK.URL_HELP_CANCELLATION_SURVEY();
    }

    public static String URL_REWARD_INFO() {
        return getServiceUrl() + GetNDK.URL_REWARD_INFO();
    }

    public static String URL_REWARD_COINS() {
        return getServiceUrl() + GetNDK.URL_REWARD_COINS();
    }

    public static String URL_REWARD_STATS() {
        return getServiceUrl() + GetNDK.URL_REWARD_STATS();
    }

    public static String URL_REWARD_NETWORK() {
        return getServiceUrl() + GetNDK.URL_REWARD_NETWORK();
    }

    public static String URL_REWARD_BONUS_TRACK() {
        return getServiceUrl() + GetNDK.URL_REWARD_BONUS_TRACK();
    }

    public static String URL_REWARD_BONUS_TRACK_DETAIL() {
        return getServiceUrl() + GetNDK.URL_REWARD_BONUS_TRACK_DETAIL();
    }

    public static String URL_HELP_BROADCAST_GET() {
        return getServiceUrl() + GetNDK.URL_HELP_BROADCAST_GET();
    }

    public static String URL_HELP_BROADCAST_SEARCH() {
        return getServiceUrl() + GetNDK.URL_HELP_BROADCAST_SEARCH();
    }

    public static String URL_BILLING_SUBSCRIPTION_CANCEL() {
        // Subscription, history and retrieve calls all resolve against the service base. The
        // upgrade link just below is the exception.
        return getServiceUrl() + GetNDK.URL_BILLING_SUBSCRIPTION_CANCEL();
    }

    public static String URL_BILLING_SUBSCRIPTION() {
        return getServiceUrl()+GetNDK.URL_BILLING_SUBSCRIPTION();
    }

    public static String URL_BILLING_RE_SUBSCRIBE() {
        return getServiceUrl() + GetNDK.URL_BILLING_RE_SUBSCRIBE();
    }

    public static String URL_BILLING_HISTORY() {
        return getServiceUrl()+ GetNDK.URL_BILLING_HISTORY();
    }

    public static String URL_BILLING_RETRIEVE() {
        return getServiceUrl() + GetNDK.URL_BILLING_RETRIEVE();
    }

    public static String URL_BILLING_UPGRADE() {
        return GetURL.WEB_URL() + "/#/signin?billing=upgrade";
    }

    public static String URL_BILLING_UPGRADE_MORE_CARDS() {
        // Although it sits next to the web upgrade link, this builder goes to the service base
        // through GetNDK.
        return getServiceUrl() + GetNDK.URL_BILLING_UPGRADE_MORE_CARDS();
    }

    public static String URL_ACTIVITY_SEARCH() {
        // Activity search, summary and delete all share the service base. URL_ACTIVITY_NEW_COUNT
        // near the top belongs to the same area.
        return getServiceUrl() + GetNDK.URL_ACTIVITY_SEARCH();
    }

    public static String URL_ACTIVITY_SUMMARY_USERS() {
        return getServiceUrl() + GetNDK.URL_ACTIVITY_SUMMARY_USERS();
    }

    public static String URL_ACTIVITY_SUMMARY_SEARCH() {
        return getServiceUrl() + GetNDK.URL_ACTIVITY_SUMMARY_SEARCH();
    }

    public static String URL_ACTIVITY_DELETE() {
        return getServiceUrl() + GetNDK.URL_ACTIVITY_DELETE();
    }

    public static String URL_NOTE_GET() {
        // Note builders, including the file upload one, differ only in their GetNDK suffix, so
        // every note request goes to whatever host getService_call names.
        return getServiceUrl() + GetNDK.URL_NOTE_GET();
    }

    public static String URL_NOTE_SEARCH() {
        return getServiceUrl() + GetNDK.URL_NOTE_SEARCH();
    }

    public static String URL_NOTE_ADD() {
        return getServiceUrl() + GetNDK.URL_NOTE_ADD();
    }

    public static String URL_NOTE_DELETE() {
        return getServiceUrl() + GetNDK.URL_NOTE_DELETE();
    }

    public static String URL_NOTE_EDIT() {
        return getServiceUrl() + GetNDK.URL_NOTE_EDIT();
    }

    public static String URL_NOTE_UPLOAD_FILE() {
        return getServiceUrl() + GetNDK.URL_NOTE_UPLOAD_FILE();
    }

    public static String URL_PROFILE_GET() {
        // Profile reads, updates, password change and avatar upload all resolve against the
        // service base with a GetNDK suffix.
        return getServiceUrl()+GetNDK.URL_PROFILE_GET();
    }

    public static String URL_PROFILE_UPDATE_PROFILE() {
        return getServiceUrl() + GetNDK.URL_PROFILE_UPDATE_PROFILE();
    }

    public static String URL_PROFILE_CHANGE_USERNAME() {
        return getServiceUrl() + GetNDK.URL_PROFILE_CHANGE_USERNAME();
    }

    public static String URL_PROFILE_GET_SETTINGS() {
        return getServiceUrl() + GetNDK.URL_PROFILE_GET_SETTINGS();
    }

    public static String URL_PROFILE_SAVE_SETTINGS() {
        return getServiceUrl() + GetNDK.URL_PROFILE_SAVE_SETTINGS();
    }

    public static String URL_PROFILE_CHANGE_PASSWORD() {
        return getServiceUrl() + GetNDK.URL_PROFILE_CHANGE_PASSWORD();
    }

    public static String URL_PROFILE_UPLOAD_AVATAR_IMAGE() {
        return getServiceUrl() + GetNDK.URL_PROFILE_UPLOAD_AVATAR_IMAGE();
    }

    public static String URL_TAG_GET() {
        // Tag builders, including removing a contact from a tag, follow the same base-plus-suffix
        // pattern.
        return getServiceUrl() + GetNDK.URL_TAG_GET();
    }

    public static String URL_TAG_SEARCH() {
        return getServiceUrl() + GetNDK.URL_TAG_SEARCH();
    }

    public static String URL_TAG_ADD() {
        return getServiceUrl() + GetNDK.URL_TAG_ADD();
    }

    public static String URL_TAG_DELETE() {
        return getServiceUrl() + GetNDK.URL_TAG_DELETE();
    }

    public static String URL_TAG_EDIT() {
        return getServiceUrl() + GetNDK.URL_TAG_EDIT();
    }

    public static String URL_TAG_REMOVE_CONTACT() {
        return getServiceUrl() + GetNDK.URL_TAG_REMOVE_CONTACT();
    }

    public static String URL_STATS_CARD_GENERAL() {
        // Statistics endpoints for cards, campaigns, beacons and buttons are each built by plain
        // concatenation with no parameters. Any query data has to be added by the caller or sent
        // in the request body.
        return getServiceUrl() + GetNDK.URL_STATS_CARD_GENERAL();
    }

    public static String URL_STATS_CARD_VIEWER() {
        return getServiceUrl() + GetNDK.URL_STATS_CARD_VIEWER();
    }

    public static String URL_STATS_USER_LIST() {
        return getServiceUrl() + GetNDK.URL_STATS_USER_LIST();
    }

    public static String URL_STATS_CAMPAIGN_GENERAL() {
        return getServiceUrl() + GetNDK.URL_STATS_CAMPAIGN_GENERAL();
    }

    public static String URL_STATS_BEACON_GENERAL() {
        return getServiceUrl() + GetNDK.URL_STATS_BEACON_GENERAL();
    }

    public static String URL_STATS_CARD_CAMPAIGNS() {
        return getServiceUrl() + GetNDK.URL_STATS_CARD_CAMPAIGNS();
    }

    public static String URL_STATS_BUTTON_USERS() {
        return getServiceUrl() + GetNDK.URL_STATS_BUTTON_USERS();
    }

    public static String URL_STATS_CARD_RATIO() {
        return getServiceUrl() + GetNDK.URL_STATS_CARD_RATIO();

    }

    public static String URL_BEACON_ACTIVATE_BEACON() {
        // Beacon builders cover activation, naming, info, stats, registration, nearby lookup and
        // attachments. Each one is the service base plus a GetNDK suffix.
        return getServiceUrl() + GetNDK.URL_BEACON_ACTIVATE_BEACON();
    }

    public static String URL_BEACON_DEACTIVATE_BEACON() {
        return getServiceUrl() + GetNDK.URL_BEACON_DEACTIVATE_BEACON();
    }

    public static String URL_BEACON_RENAME() {
        return getServiceUrl() + GetNDK.URL_BEACON_RENAME();
    }

    public static String URL_BEACON_BEACONS_INFO() {
        return getServiceUrl() + GetNDK.URL_BEACON_BEACONS_INFO();
    }

    public static String URL_BEACON_BEACON_INFO() {
        return getServiceUrl() + GetNDK.URL_BEACON_BEACON_INFO();
    }

    public static String URL_BEACON_STAT() {
        return getServiceUrl() + GetNDK.URL_BEACON_STAT();
    }

    public static String URL_BEACON_STAT_RESET() {
        return getServiceUrl() + GetNDK.URL_BEACON_STAT_RESET();
    }

    public static String URL_BEACON_REGISTER_BEACON() {
        return getServiceUrl() + GetNDK.URL_BEACON_REGISTER_BEACON();
    }

    public static String URL_BEACON_NEARBY() {
        return getServiceUrl() + GetNDK.URL_BEACON_NEARBY();
    }


    public static String URL_BEACON_ADD_ATTACHMENT() {
        return getServiceUrl() + GetNDK.URL_BEACON_ADD_ATTACHMENT();
    }

    public static String URL_BEACON_USER_BEACONS() {
        return getServiceUrl()+GetNDK.URL_BEACON_USER_BEACONS();
    }

    public static String URL_BEACON_DELETE_ATTACHMENT() {
        return getServiceUrl() + GetNDK.URL_BEACON_DELETE_ATTACHMENT();
    }


    public static String URL_CONTACT_GET() {
        // Contact builders here and below the follow-up group take their suffix from GetNDK. The
        // base is read once per call, so two builders called in a row can see different bases if
        // the session changes between them.
        return getServiceUrl() +GetNDK.URL_CONTACT_GET();
    }

    public static String URL_CONTACT_SEARCH() {
        return getServiceUrl() + GetNDK.URL_CONTACT_SEARCH();
    }

    public static String URL_CONTACT_SEND_REQUEST() {
        return getServiceUrl() + GetNDK.URL_CONTACT_SEND_REQUEST();
    }

    public static String URL_CONTACT_CREATE_CONNECTION() {
        return getServiceUrl() + GetNDK.URL_CONTACT_CREATE_CONNECTION();
    }

    public static String URL_CONTACT_DISCONNECT() {
        return getServiceUrl() + GetNDK.URL_CONTACT_DISCONNECT();
    }

    public static String URL_CONTACT_DELETE() {
        return getServiceUrl() + GetNDK.URL_CONTACT_DELETE();
    }

    public static String URL_CONTACT_ADD() {
        return getServiceUrl() + GetNDK.URL_CONTACT_ADD();
    }

    public static String URL_CONTACT_EDIT() {
        return getServiceUrl() + GetNDK.URL_CONTACT_EDIT();
    }

    public static String URL_CONTACT_ACCEPT() {
        return getServiceUrl() + GetNDK.URL_CONTACT_ACCEPT();
    }

    public static String URL_CONTACT_DECLINE() {
        return getServiceUrl() + GetNDK.URL_CONTACT_DECLINE();
    }


    public static String URL_CONTACT_CARD_REQUEST() {
        return getServiceUrl() + GetNDK.URL_CONTACT_CARD_REQUEST();
    }

    public static String URL_CONTACT_CHANGE_AVATAR() {
        return getServiceUrl() + GetNDK.URL_CONTACT_CHANGE_AVATAR();
    }

    public static String URL_CONTACT_ADD_ADDITIONAL() {
        return getServiceUrl() + GetNDK.URL_CONTACT_ADD_ADDITIONAL();
    }

    public static String URL_CONTACT_EDIT_ADDITIONAL() {
        return getServiceUrl() + GetNDK.URL_CONTACT_EDIT_ADDITIONAL();
    }

    public static String URL_CONTACT_MERGE() {
        return getServiceUrl() + GetNDK.URL_CONTACT_MERGE();
    }

    public static String URL_CONTACT_TAG_ADD() {
        return getServiceUrl() + GetNDK.URL_CONTACT_TAG_ADD();
    }

    public static String URL_CONTACT_EXPORT_CSV() {
        // CSV export is just another service path here. Nothing in this class sets a format or
        // query value.
        return getServiceUrl() + GetNDK.URL_CONTACT_EXPORT_CSV();
    }


    public static String URL_FOLLOW_UP_SEARCH() {
        // Follow-up builders, marking complete included, use the same service base and GetNDK
        // suffix pattern.
        return getServiceUrl() + GetNDK.URL_FOLLOW_UP_SEARCH();
    }

    public static String URL_FOLLOW_UP_ADD() {
        return getServiceUrl() + GetNDK.URL_FOLLOW_UP_ADD();
    }

    public static String URL_FOLLOW_UP_EDIT() {
        return getServiceUrl() + GetNDK.URL_FOLLOW_UP_EDIT();
    }

    public static String URL_FOLLOW_UP_DELETE() {
        return getServiceUrl() + GetNDK.URL_FOLLOW_UP_DELETE();
    }

    public static String URL_FOLLOW_UP_MARK_IS_COMPLETE() {
        return getServiceUrl() + GetNDK.URL_FOLLOW_UP_MARK_IS_COMPLETE();
    }


    public static String URL_CONTACT_SHARE_THIS() {
        return getServiceUrl() +GetNDK.URL_CONTACT_SHARE_THIS();
    }

    public static String URL_CONTACT_CARD_PHOTO_ADD() {
        return getServiceUrl() + GetNDK.URL_CONTACT_CARD_PHOTO_ADD();
    }

    public static String URL_CONTACT_CARD_PHOTO_DELETE() {
        return getServiceUrl() + GetNDK.URL_CONTACT_CARD_PHOTO_DELETE();
    }

    public static String URL_CONTACT_CARD_PHOTO_EDIT() {
        return getServiceUrl() + GetNDK.URL_CONTACT_CARD_PHOTO_EDIT();
    }

    public static String URL_CHATTER_BROADCAST_SEND() {
        // This sits among the contact builders but uses a chatter suffix, and it resolves against
        // the service base like the other chatter calls.
        return getServiceUrl() + GetNDK.URL_CHATTER_BROADCAST_SEND();
    }

    public static String URL_AFFILIATE_GET_STATUS() {
        // A literal path, unlike the other affiliate builders, which take their suffix from
        // GetNDK.
        return getServiceUrl() + "/affiliate/get/status";
    }

    public static String URL_VALIDATE_REFERRAL_CODE() {
        return getServiceUrl();
    }

    public static String URL_1QR_CARD_SHARE() {
        // The 1qr endpoints are literals starting with /1qr, placed directly after the service
        // base.
        return getServiceUrl() + "/1qr/card/share";
    }

    public static String URL_1QR_THEIR_LINK_REMOVE() {
        return getServiceUrl() + "/1qr/their/link/remove";
    }

    public static String URL_1QR_CARD_SETTINGS_GET() {
        return getServiceUrl() + "/1qr/card/settings/get";
    }

    public static String URL_1QR_CARD_SETTINGS_EDIT() {
        return getServiceUrl() + "/1qr/card/settings/edit";
    }

    /* Discover block user */
    public static String URL_DISCOVER_BLOCK_USER_SEARCH() {
        // Both block builders are literals here, while URL_DISCOVER_SEARCH above takes its path
        // from GetNDK.
        return getServiceUrl() + "/discover/block/user/search";
    }

    public static String URL_DISCOVER_BLOCK_USER() {
        return getServiceUrl() + "/discover/block/user";
    }


    // Getters and Setters for static variables
    public static Context getContext() {
        // Returns the slot as it is. Before setContext has run this is null, and that null is what
        // Global.getAppUrl receives on every base lookup.
        return appContext;
    }

    public static void setContext(Context context) {
        // Overwrites any earlier context without a check. The reference is held statically and
        // read on every later call, so this context serves all base lookups until the next call to
        // setContext.
        appContext = context;
    }


}
