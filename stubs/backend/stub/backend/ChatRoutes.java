package stub.backend;

import com.brideza.enterprise.json.JSONAddGroupRes;
import com.brideza.enterprise.json.JSONGetChatRes;
import com.brideza.enterprise.json.JSONGetChatterContactRes;
import com.brideza.enterprise.json.JSONGetChatterHistoryRes;
import com.brideza.enterprise.json.JSONUploadFileRes;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.ChatMessageItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.GroupChatItem;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Chat area: the REST side of the XMPP chat. Live messages go through the chat
 * stand-in (prosody, stubs/prosody); this side makes each user's chat account there, lists the
 * people and groups one can chat with, keeps the groups and uploaded files, and answers history
 * and last messages from the chat server's archive (stubs/prosody/modules/mod_chat_archive.lua).
 * One can chat with the other accounts of one's own company.
 */
public final class ChatRoutes {

    /** A group chat; its id is also the name of its XMPP room. */
    public static final class Group {
        public final String id, owner;
        public String name;
        public final List<String> members = new ArrayList<>();
        public final String created = Store.now();

        public Group(String id, String owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
        }
    }

    public static final class ChatFile {
        public final String name, type;
        public final byte[] data;

        ChatFile(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    /** One message of the chat server's archive. */
    public static final class ArchivedMessage {
        public String index, id, from, to, type, body, subject;
        public long time;
    }

    public static final class ChatData {
        /** account_id -> the password of its chat account (chat_token). */
        public final Map<String, String> tokens = new LinkedHashMap<>();
        public final Map<String, Group> groups = new LinkedHashMap<>();
        public final Map<String, ChatFile> files = new LinkedHashMap<>();
        /** Archive lines older than this data belong to an earlier run (account ids repeat). */
        public final long since = System.currentTimeMillis();
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] FILE_TYPES = {".png", ".jpg", ".jpeg", ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".csv"};

    private final Store store;
    private final Router router;

    private ChatRoutes(Store store, Router router) {
        this.store = store;
        this.router = router;
    }

    public static void register(Router r, Store store) {
        ChatRoutes c = new ChatRoutes(store, r);
        r.route("URL_CHATTER_GET_INFO", c::info);
        r.route("URL_CHATTER_SEARCH", c::search);
        r.route("URL_CHATTER_GET_CONTACT", c::contact);
        r.route("URL_CHATTER_HISTORY", c::history);
        r.route("URL_CHATTER_UPLOAD_FILE", c::upload);
        r.route("URL_CHATTER_ADD_GROUP", c::addGroup);
        r.route("URL_CHATTER_GROUP_CHANGE_NAME", c::rename);
        r.route("URL_CHATTER_DELETE_MEMBER", c::deleteMember);
        r.route("URL_CHATTER_LEAVE_CHAT_ROOM", c::leave);
        r.route("URL_CHATTER_DELETE_GROUP", c::deleteGroup);
    }

    private ChatData data() {
        return store.area(ChatData.class, ChatData::new);
    }

    /**
     * The account's chat password, making its account on the chat server the first time (and
     * again after a reset: account ids repeat, so the chat account of an earlier account of that
     * id goes first, with its roster and waiting messages).
     */
    public static String chatToken(Store store, Store.Account a) throws IOException, InterruptedException {
        ChatData d = store.area(ChatData.class, ChatData::new);
        synchronized (store) {
            String token = d.tokens.get(a.id());
            if (token != null) return token;
            token = Store.randomHex(12);
            prosodyctl(false, "deluser", a.id() + "@" + Store.CHAT_HOST);
            prosodyctl(true, "register", a.id(), Store.CHAT_HOST, token);
            d.tokens.put(a.id(), token);
            return token;
        }
    }

    private static void prosodyctl(boolean mustSucceed, String... command) throws IOException, InterruptedException {
        String dir = Path.of(System.getProperty("stub.build.dir", "target")).toAbsolutePath() + "/prosody";
        List<String> args = new ArrayList<>(List.of("prosodyctl", "--config",
                Path.of("stubs/prosody/prosody.cfg.lua").toAbsolutePath().toString()));
        args.addAll(List.of(command));
        ProcessBuilder pb = new ProcessBuilder(args).redirectErrorStream(true);
        pb.environment().put("PROSODY_DIR", dir);
        pb.environment().put("PROSODY_ADDRESS", System.getProperty("stub.address", "127.0.0.1"));
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!p.waitFor(20, TimeUnit.SECONDS) || mustSucceed && p.exitValue() != 0)
            throw new IOException(String.join(" ", command) + " failed: " + out);
    }

    /** GET: the chat token (the XMPP password of user account_id). */
    Reply info(Req req) throws Exception {
        // chat_status is left out: the user's status lives in the chat server's presence, not here
        return Reply.ok("OK").put("chat_info", Map.of("chat_token", chatToken(store, req.account())));
    }

    /** JSONGetList{filter, page, page_size}: the colleagues and the groups one can chat with, most recent chat first. */
    Reply search(Req req) {
        Store.Account me = req.account();
        String filter = req.str("filter").toLowerCase(Locale.ROOT);
        int page = Math.max(1, intOf(req, "page", 1)), size = Math.max(1, intOf(req, "page_size", 15));
        List<ArchivedMessage> archive = archive();

        List<ChatCustomerItem> people = new ArrayList<>();
        for (Store.Account a : store.accounts) {
            if (a.company != me.company || a == me || !matches(a.profile, filter)) continue;
            ChatCustomerItem item = customer(a);
            ArchivedMessage last = null;
            for (ArchivedMessage m : archive)
                if (between(m, me.id(), a.id())) last = m;
            if (last != null) {
                item.last_chat_date = date(last.time);
                item.lst_text = last.body;
                item.lst_chat_user_id = last.from;
            }
            people.add(item);
        }
        people.sort(Comparator.comparing((ChatCustomerItem c) -> c.last_chat_date).reversed()
                .thenComparing(c -> c.display_name.toLowerCase(Locale.ROOT)));

        List<GroupChatItem> groups = new ArrayList<>();
        for (Group g : data().groups.values()) {
            if (!g.members.contains(me.id()) || !g.name.toLowerCase(Locale.ROOT).contains(filter)) continue;
            GroupChatItem item = new GroupChatItem(g.id, g.name);
            item.grp_id = g.id;
            item.is_admin = g.owner.equals(me.id()) ? "1" : "0";
            item.member_count = g.members.size();
            item.last_chat_date = g.created;
            for (ArchivedMessage m : archive)
                if (inGroup(m, g)) {
                    item.last_chat_date = date(m.time);
                    item.lst_text = m.body;
                    item.lst_chat_user_id = m.from;
                    Store.Account sender = store.accountById(m.from);
                    item.lst_chat_user = sender == null ? m.from : sender.profile.display_name;
                }
            groups.add(item);
        }
        groups.sort(Comparator.comparing((GroupChatItem g) -> g.last_chat_date).reversed());

        JSONGetChatRes res = new JSONGetChatRes();
        res.contacts = page(people, page, size);
        res.contacts_more = people.size() > page * size;
        res.groups = page(groups, page, size);
        res.groups_more = groups.size() > page * size;
        res.anon = null;
        res.other_user = null;
        return Reply.ok(people.isEmpty() && groups.isEmpty() ? "No chats found." : "OK").with(res);
    }

    /** {item_id, item_type}: the person ("u") or group ("g") of a chat, with the group's members. */
    Reply contact(Req req) {
        Store.Account me = req.account();
        String id = req.str("item_id");
        JSONGetChatterContactRes res = new JSONGetChatterContactRes();
        if ("g".equals(req.str("item_type"))) {
            Group g = data().groups.get(id);
            if (g == null) return Reply.error("This group chat no longer exists.");
            if (!g.members.contains(me.id())) return Reply.error("You are not a member of this group chat.");
            res.contact.item_id = g.id;
            res.contact.item_type = "g";
            res.contact.display_name = g.name;
            res.contact.is_active = "1";
            for (String member : g.members) {
                Store.Account a = store.accountById(member);
                if (a == null) continue;
                ContactsItem c = contactItem(a);
                c.is_admin = member.equals(g.owner) ? "1" : "0";
                res.users.add(c);
            }
        } else {
            Store.Account a = store.accountById(id);
            if (a == null) return Reply.error("This chat contact does not exist.");
            res.contact = contactItem(a);
            res.msg.item_id = a.id();
            res.msg.display_name = a.profile.display_name;
            res.msg.avatar_image = a.profile.avatar_img;
            res.msg.IsNotConnAccount = a.company == me.company && a != me ? "0" : "1";
            res.users = null;
        }
        if (res.msg.IsNotConnAccount.isEmpty()) res.msg.IsNotConnAccount = "0";
        return Reply.ok("OK").with(res);
    }

    /** JSONGetList{item_id, item_type, page_size, last_msg_id}: one page of a chat's messages, oldest first. */
    Reply history(Req req) {
        Store.Account me = req.account();
        String id = req.str("item_id"), last = req.str("last_msg_id");
        int size = Math.max(1, intOf(req, "page_size", 30));
        Group g = "g".equals(req.str("item_type")) ? data().groups.get(id) : null;
        if ("g".equals(req.str("item_type")) && (g == null || !g.members.contains(me.id())))
            return Reply.error("You are not a member of this group chat.");
        List<ArchivedMessage> chat = new ArrayList<>();
        for (ArchivedMessage m : archive()) {
            if (!last.isEmpty() && !last.equals("0") && Long.parseLong(m.index) >= Long.parseLong(last)) break;
            if (g != null ? inGroup(m, g) : between(m, me.id(), id)) chat.add(m);
        }
        List<ChatMessageItem> history = new ArrayList<>();
        for (ArchivedMessage m : chat.subList(Math.max(0, chat.size() - size), chat.size())) {
            ChatMessageItem item = new ChatMessageItem();
            item.id = m.index;
            item.message_id = m.id;
            item.from_id = m.from;
            item.from_jid = m.from + "@" + Store.CHAT_HOST;
            item.to_jid = m.to;
            item.to_id = m.to.contains("@") ? m.to.substring(0, m.to.indexOf('@')) : m.to;
            item.msg_body = m.body;
            item.subject = m.subject;
            item.created_at = item.sent_date = date(m.time);
            history.add(item);
        }
        JSONGetChatterHistoryRes res = new JSONGetChatterHistoryRes();
        res.history = history;
        return Reply.ok("OK").with(res);
    }

    /** JSONUploadFile: keeps the file and hands out its URL under the tenant's web app. */
    Reply upload(Req req) {
        String name = req.str("file_name"), file = req.str("file"), type = req.str("file_type");
        if (req.str("item_id").isEmpty()) return Reply.error("Please choose a chat to send the file to.");
        if (file.isEmpty()) return Reply.error("The file is empty.");
        String lower = name.toLowerCase(Locale.ROOT);
        boolean known = false;
        for (String t : FILE_TYPES) known |= lower.endsWith(t);
        if (!known) return Reply.error("Only images, PDF, Word, Excel and CSV files can be sent.");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(file.substring(file.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return Reply.error("The file could not be read.");
        }
        if (bytes.length == 0) return Reply.error("The file is empty.");
        String id = store.nextId();
        ChatFile stored = new ChatFile(name, type.isEmpty() ? "application/octet-stream" : type, bytes);
        data().files.put(id, stored);
        router.web("/chat/file/" + id, r -> {
            ChatFile f = store.area(ChatData.class, ChatData::new).files.get(id);
            return f == null ? null : Reply.file(f.type, f.data);
        });
        JSONUploadFileRes res = new JSONUploadFileRes();
        res.file_info.name = name;
        res.file_info.resource_id = id;
        // the app tells images from documents by the URL's ending and shows the part after &name=
        res.file_info.resource_url = req.company.webappCall() + "/chat/file/" + id + "?id=" + id
                + "&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8);
        return Reply.ok("File uploaded.").with(res);
    }

    /** JSONAddGroupChat: group_id "" creates a group of me and the users; otherwise invites them. */
    Reply addGroup(Req req) {
        Store.Account me = req.account();
        String groupId = req.str("group_id"), subject = req.str("subject");
        List<String> users = new ArrayList<>();
        JsonElement list = req.body.get("users");
        if (list != null && list.isJsonArray())
            for (JsonElement u : list.getAsJsonArray()) {
                String id = u.getAsJsonObject().get("id").getAsString();
                Store.Account a = store.accountById(id);
                if (a == null || a.company != me.company) return Reply.error("You cannot chat with user " + id + ".");
                if (!users.contains(id) && !id.equals(me.id())) users.add(id);
            }
        Group g;
        JSONAddGroupRes res = new JSONAddGroupRes();
        if (groupId.isEmpty()) {
            if (subject.isEmpty()) return Reply.error("Please enter a group name.");
            g = new Group(newGroupId(me), me.id(), subject);
            g.members.add(me.id());
            data().groups.put(g.id, g);
            res.action_type = "create";
        } else {
            g = data().groups.get(groupId);
            if (g == null) return Reply.error("This group chat no longer exists.");
            if (!g.members.contains(me.id())) return Reply.error("You are not a member of this group chat.");
            if (users.isEmpty()) return Reply.error("Please choose whom to invite.");
            res.action_type = "invite";
        }
        for (String u : users)
            if (!g.members.contains(u)) g.members.add(u);
        res.room_name = g.id;
        res.member_count = g.members.size();
        return Reply.ok(res.action_type.equals("create") ? "The group chat " + g.name + " has been created."
                : "Invited to " + g.name + ".").with(res);
    }

    /** {group_id, description}: the group's creator renames it. */
    Reply rename(Req req) {
        Group g = data().groups.get(req.str("group_id"));
        String name = req.str("description");
        if (g == null) return Reply.error("This group chat no longer exists.");
        if (!g.owner.equals(req.account().id())) return Reply.error("Only the group's creator can rename it.");
        if (name.isEmpty()) return Reply.error("Please enter a group name.");
        g.name = name;
        return Reply.ok("The group is now called " + name + ".");
    }

    /**
     * {group_id, item_id}: the creator removes a member. Its caller reads status and status_msg
     * from a successful reply, so refusals come as success with status false.
     */
    Reply deleteMember(Req req) {
        Group g = data().groups.get(req.str("group_id"));
        String member = req.str("item_id");
        String refusal = null;
        if (g == null) refusal = "This group chat no longer exists.";
        else if (!g.owner.equals(req.account().id())) refusal = "Only the group's creator can remove members.";
        else if (member.equals(g.owner)) refusal = "The group's creator cannot be removed.";
        else if (!g.members.remove(member)) refusal = "This user is not a member of the group.";
        String text = refusal != null ? refusal : "The member has been removed.";
        return Reply.ok(text).put("status", refusal == null).put("status_msg", text);
    }

    /** {group_id}: a member leaves the group; its creator deletes it instead. */
    Reply leave(Req req) {
        Group g = data().groups.get(req.str("group_id"));
        String me = req.account().id();
        if (g == null) return Reply.error("This group chat no longer exists.");
        if (g.owner.equals(me)) return Reply.error("As the group's creator, delete the group instead.");
        if (!g.members.remove(me)) return Reply.error("You are not a member of this group chat.");
        return Reply.ok("You have left " + g.name + ".");
    }

    /** {group_id}: the creator deletes the group. */
    Reply deleteGroup(Req req) {
        Group g = data().groups.get(req.str("group_id"));
        if (g == null) return Reply.error("This group chat no longer exists.");
        if (!g.owner.equals(req.account().id())) return Reply.error("Only the group's creator can delete it.");
        data().groups.remove(g.id);
        return Reply.ok("The group chat " + g.name + " has been deleted.");
    }

    // ---------------------------------------------------------------------------------------

    /** room_<owner>_<9 digits>: the app takes rooms of that form as the owner's, and the digits as the notification id. */
    private String newGroupId(Store.Account owner) {
        while (true) {
            String id = "room_" + owner.id() + "_" + (100000000 + RANDOM.nextInt(800000000));
            if (!data().groups.containsKey(id)) return id;
        }
    }

    /** The chat server's archive of this run, in the order sent; index is the line number. */
    public List<ArchivedMessage> archive() {
        List<ArchivedMessage> out = new ArrayList<>();
        Path file = Path.of(System.getProperty("stub.build.dir", "target"), "prosody", "chat-archive.jsonl");
        if (!Files.exists(file)) return out;
        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return out;
        }
        long since = data().since;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).isBlank()) continue;
            JsonObject o = JsonParser.parseString(lines.get(i)).getAsJsonObject();
            ArchivedMessage m = new ArchivedMessage();
            m.index = String.valueOf(i + 1);
            m.id = text(o, "id");
            m.from = text(o, "from");
            m.to = text(o, "to").toLowerCase(Locale.ROOT);
            m.type = text(o, "type");
            m.body = text(o, "body");
            m.subject = text(o, "subject");
            m.time = o.has("time") ? o.get("time").getAsLong() : 0;
            if (m.time >= since) out.add(m);
        }
        return out;
    }

    private static boolean between(ArchivedMessage m, String a, String b) {
        return m.type.equals("chat") && (m.from.equals(a) && bareName(m.to).equals(b) || m.from.equals(b) && bareName(m.to).equals(a));
    }

    private static boolean inGroup(ArchivedMessage m, Group g) {
        return m.type.equals("groupchat") && bareName(m.to).equals(g.id.toLowerCase(Locale.ROOT));
    }

    private static String bareName(String jid) {
        int at = jid.indexOf('@');
        return at < 0 ? "" : jid.substring(0, at);
    }

    private static boolean matches(UserInfo p, String filter) {
        if (filter.isEmpty()) return true;
        for (String s : new String[]{p.display_name, p.first_name, p.last_name, p.email, p.job_title})
            if (s != null && s.toLowerCase(Locale.ROOT).contains(filter)) return true;
        return false;
    }

    private static ChatCustomerItem customer(Store.Account a) {
        UserInfo p = a.profile;
        ChatCustomerItem c = new ChatCustomerItem();
        c.item_id = a.id();
        c.item_type = "u";
        c.display_name = p.display_name;
        c.first_name = p.first_name;
        c.last_name = p.last_name;
        c.order_display_name = p.display_name;
        c.company_name = p.company_name;
        c.job_title = nz(p.job_title);
        c.display_icon = nz(p.display_icon);
        c.email = p.email;
        c.avatar_image = nz(p.avatar_img);
        c.create_date = p.created_date;
        c.is_active = "1";
        return c;
    }

    private static ContactsItem contactItem(Store.Account a) {
        UserInfo p = a.profile;
        ContactsItem c = new ContactsItem();
        c.item_id = a.id();
        c.item_type = "u";
        c.display_name = p.display_name;
        c.first_name = p.first_name;
        c.last_name = p.last_name;
        c.company_name = p.company_name;
        c.job_title = nz(p.job_title);
        c.display_icon = nz(p.display_icon);
        c.email = p.email;
        c.avatar_image = nz(p.avatar_img);
        c.is_active = "1";
        return c;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int intOf(Req req, String key, int def) {
        try {
            return Integer.parseInt(req.str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
