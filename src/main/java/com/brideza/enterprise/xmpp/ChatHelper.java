package com.brideza.enterprise.xmpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.ChatMessageItem;
import com.brideza.enterprise.model.GroupChatItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import mn.infinite.tools.encryption.SecurityOptional;

public class ChatHelper {
    public static final String SUPPORT_ID = "5320";
    public static final int PER_PAGE = 15;
    public static final String F_IMAGE = "image";
    public static final String F_DOCUMENT = "document";

    private static final String SHARE_PREFERENCES_CHAT_COUNTER = "Chat_Counter";
    private static final String SHARE_PREFERENCES_BROADCAST_COUNTER = "Chat_Broadcast";
    private static final String SHARE_PREFERENCES_CHAT_BODIES = "Chat_Bodies";
    private static final String SHARE_PREFERENCES_CHAT_STATUS = "Chat_Status";
    private static final String SHARE_PREFERENCES_CHAT_STATUS_MODE = "Status_Mode";
    private static final String SHARE_PREFERENCES_CHAT_STATUS_TEXT = "Status_Text";

    public static String Lst_Chat_Contact = "";
    public static List<GroupChatItem> mGroups = new ArrayList<>();
    public static HashMap<String, ChatCustomerItem> mChatList = new HashMap<>();
    public static HashMap<String, List<ChatMessageItem>> chatHistories = new HashMap<>();

    public static String generateTimestamp() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    public static void setIsRunning(boolean isRunning) {
        running = isRunning;
    }
    public static boolean isRunning() {
        return running;
    }
    public static void setCurrentChatter(String chatterID) {
        currentChatter = chatterID;
    }
    public static String getCurrentChatter() {
        return currentChatter;
    }

    public static void clearBroadcastCounters(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_BROADCAST_COUNTER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public static void addAllChatHistory(String jID, List<ChatMessageItem> chatItem, boolean isFirst) {
        if (!chatHistories.containsKey(jID)) {
            chatHistories.put(jID, new ArrayList<>());
        }
        if (isFirst) {
            chatHistories.get(jID).addAll(0, chatItem);
        } else {
            chatHistories.get(jID).addAll(chatItem);
        }
    }

    public static void addChatHistory(String jID, ChatMessageItem chatItem) {
        if (!chatHistories.containsKey(jID)) {
            chatHistories.put(jID, new ArrayList<>());
        }
        chatHistories.get(jID).add(chatItem);
    }

    public static void clearChatCounters(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_COUNTER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public static void clearChatStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_STATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(SHARE_PREFERENCES_CHAT_STATUS_MODE);
        editor.remove(SHARE_PREFERENCES_CHAT_STATUS_TEXT);
        editor.apply();
    }

    public static void clearChatBodies(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_BODIES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, ?> keys = preferences.getAll();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            editor.remove(entry.getKey().toString());
        }
        editor.apply();
    }

    public static void clearData(Context context) {
        MyService.xmpp = null;
        MyXMPPConnection.setInstance(null);
        clearChatStatus(context);
        clearChatBodies(context);
        clearChatCounters(context);
        clearBroadcastCounters(context);
    }

    public static void deleteChatHistory(String jID, int position) {
        if (chatHistories.containsKey(jID)) {
            chatHistories.get(jID).remove(position);
        }
    }

    public static int getBroadcastCounter(Context context, String chatID) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_BROADCAST_COUNTER, Context.MODE_PRIVATE);
        return preferences.getInt(chatID, 0);
    }

    public static String getChatBodies(Context context, String chatID) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_BODIES, Context.MODE_PRIVATE);
        SecurityOptional security = new SecurityOptional();
        String dataShared = preferences.getString(chatID, "");
        if (Global.isDataExist(dataShared)) {
            dataShared = security.decryption(dataShared);
        }
        return dataShared;
    }

    public static List<String> getChatBodyKeys(Context context) {
        List<String> keysList = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_BODIES, Context.MODE_PRIVATE);
        Map<String, ?> keys = preferences.getAll();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            keysList.add(entry.getKey().toString());
        }
        return keysList;
    }

    public static int getChatCounter(Context context, String chatID) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_COUNTER, Context.MODE_PRIVATE);
        return preferences.getInt(chatID, 0);
    }

    public static String getChatFolderPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Elify_Image";
        return path;
    }

    public static List<ChatMessageItem> getChatHistory(String jID) {
        if (chatHistories.containsKey(jID)) {
            return new ArrayList<>(chatHistories.get(jID));
        } else {
            chatHistories.put(jID, new ArrayList<>());
        }
        return new ArrayList<>();
    }

    public static String getDisplayName(String chatterID) {
        String name = chatterID;
        for (ChatCustomerItem item : mChatList.values()) {
            if (item.getItem_id().equals(chatterID)) {
                name = item.getDisplay_name();
                break;
            }
        }
        return name;
    }

    public static String getMsgBody(String bodyMsg) {
        String msgBody = bodyMsg;
        String msgType = getMsgType(bodyMsg);
        if (msgType.equals("image") || msgType.equals(F_DOCUMENT)) {
            if (bodyMsg.contains("&name=")) {
                msgBody = "Sent a file: " + bodyMsg.split("&name=")[1];
            }
        }
        return msgBody;
    }

    public static String getMsgType(String bodyMsg) {
        String msgType = "";
        if (bodyMsg.startsWith(GetURL.WEB_URL()) && (bodyMsg.endsWith(".jpg") || bodyMsg.endsWith(".jpeg") || bodyMsg.endsWith(".png"))) {
            msgType = "image";
        } else if (bodyMsg.startsWith(GetURL.WEB_URL()) && (bodyMsg.endsWith(".csv") || bodyMsg.endsWith(".pdf") || bodyMsg.endsWith(".xls") ||
                bodyMsg.endsWith(".xlsx") || bodyMsg.endsWith(".doc") || bodyMsg.endsWith(".docx"))) {
            msgType = F_DOCUMENT;
        }
        return msgType;
    }

    public static String getStatusMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_STATUS, Context.MODE_PRIVATE);
        SecurityOptional security = new SecurityOptional();
        String dataShared = preferences.getString(SHARE_PREFERENCES_CHAT_STATUS_MODE, "");
        if (Global.isDataExist(dataShared)) {
            dataShared = security.decryption(dataShared);
        }
        return dataShared;
    }

    public static String getStatusText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_STATUS, Context.MODE_PRIVATE);
        SecurityOptional security = new SecurityOptional();
        String dataShared = preferences.getString(SHARE_PREFERENCES_CHAT_STATUS_TEXT, "");
        if (Global.isDataExist(dataShared)) {
            dataShared = security.decryption(dataShared);
        }
        return dataShared;
    }

    public static int getTotalBroadcastCounter(Context context) {
        int totalBroadcastCounter = 0;
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_BROADCAST_COUNTER, Context.MODE_PRIVATE);
        Map<String, ?> keys = preferences.getAll();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            totalBroadcastCounter += Integer.parseInt(entry.getValue().toString());
        }
        return totalBroadcastCounter;
    }

    public static int getTotalChatCounter(Context context) {
        int totalChatCounter = 0;
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_COUNTER, Context.MODE_PRIVATE);
        Map<String, ?> keys = preferences.getAll();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            totalChatCounter += Integer.parseInt(entry.getValue().toString());
        }
        return totalChatCounter;
    }

    public static void refreshGallery(Context context, File imageFile) {
        MediaScannerConnection.scanFile(context, new String[]{imageFile.getPath()},
                new String[]{"image/jpeg"}, null);
    }

    public static void removeBroadcastCounter(Context context, String chatID) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_BROADCAST_COUNTER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(chatID);
        editor.apply();
    }

    public static void removeChatBodies(Context context, String chatID) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_BODIES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(chatID);
        editor.apply();
    }

    public static void removeChatCounter(Context context, String chatID) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_COUNTER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(chatID);
        editor.apply();
    }

    public static void removeShortcutBadger(Context context) {
        ShortcutBadger.removeCount(context);
    }

    public static void resetData() {
        mChatList = new HashMap<>();
        mGroups = new ArrayList<>();
        Lst_Chat_Contact = "";
        currentChatter = "";
        running = false;
    }

    public static Uri saveImageGetUri(Context context, Bitmap finalBitmap, String fullPath) {
        Uri imgUri = null;
        try {
            String path = getChatFolderPath();
            File myDir = new File(path);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            if(!Global.isDataExist(fullPath)) {
                fullPath = fullPath + generateTimestamp() + "_image.jpg";
            }
            File image = new File(myDir, fullPath);
            FileOutputStream outputStream = new FileOutputStream(image);
            try {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                refreshGallery(context, image);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            GlobalDialogs.showErrorDialog((FragmentActivity) context, "Successfully saved to gallery", true);
            imgUri = Uri.fromFile(image);
        } catch (IOException e) {
            Global.error(e);
        }
        return imgUri;
    }

    public static void setBroadcastCounter(Context context, String chatID, int counterNo) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_BROADCAST_COUNTER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(chatID, counterNo);
        editor.apply();
    }

    public static void setChatBodies(Context context, String chatID, String body) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_BODIES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        SecurityOptional security = new SecurityOptional();
        editor.putString(chatID, security.encryption(body));
        editor.apply();
    }

    public static void setChatCounter(Context context, String chatID, int counterNo) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_COUNTER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(chatID, counterNo);
        editor.apply();
    }

    public static void setChatStatus(Context context, StatusMode statusMode, String statusText) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCES_CHAT_STATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        SecurityOptional security = new SecurityOptional();
        editor.putString(SHARE_PREFERENCES_CHAT_STATUS_MODE, security.encryption(statusMode.ordinal() + ""));
        editor.putString(SHARE_PREFERENCES_CHAT_STATUS_TEXT, security.encryption(statusText));
        editor.apply();
    }

    public static void setShortcutBadger(Context context) {
        int totalCounter = getTotalChatCounter(context) + getTotalBroadcastCounter(context) + Global.FriendReqCount
                + Global.ChannelRequest + Global.ChannelInviteRequest;
        if (totalCounter > 0) {
            ShortcutBadger.applyCount(context, totalCounter);
        } else {
            removeShortcutBadger(context);
        }
    }

    public static String currentChatter = "";
    public static boolean running = false;
}
