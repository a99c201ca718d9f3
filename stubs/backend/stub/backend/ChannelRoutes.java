/*
 * Keeps channels, broadcasts and blocked users in memory and answers the routes that register
 * binds, all through one shared Data object that Store creates on first use with one welcome
 * announcement per company. A channel tracks each member's state (subscribed, blocked, invited or
 * requested) and when it was last set, so owner actions and a user's own moves move a member
 * between these states. sendBroadcast works out the receivers from a group chat, connections,
 * referral levels, a channel or a tag, and then deliver drops the users the sender blocked, puts
 * the broadcast at the head of the list and, for a channel, also keeps it as a post. Lists are
 * filtered by a case-insensitive substring and cut into pages by page and page_size, where a
 * missing or non-numeric page_size returns everything.
 */
package stub.backend;

import com.brideza.enterprise.json.JSONChannelInfoRes;
import com.brideza.enterprise.json.JSONChannelListRes;
import com.brideza.enterprise.json.JSONChannelPostsRes;
import com.brideza.enterprise.json.JSONChannelUserRes;
import com.brideza.enterprise.model.BroadcastMsgItem;
import com.brideza.enterprise.model.ChannelListItem;
import com.brideza.enterprise.model.ChannelPostItem;
import com.brideza.enterprise.model.ChannelUserItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.MsgItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Channels, broadcasts and Discover:
 * channels with their members and posts, broadcasts delivered to each receiver's announcements,
 * people search, and blocked users. Connections and connection requests are read from the
 * contacts area (ContactData).
 */
public final class ChannelRoutes {

    /** A member's state in a channel, as ChannelActivity names it. */
    public static final String NONE = "0", SUBSCRIBED = "1", BLOCKED = "2", INVITED = "4", REQUESTED = "8";

    public static final class Channel {
        public final String id;
        public final Store.Company company;
        public final String ownerId;
        public String name, description, isPrivate;
        public final String created = Store.now();
        /** account_id -> state (SUBSCRIBED, BLOCKED, INVITED, REQUESTED), in the order they joined. */
        public final Map<String, String> members = new LinkedHashMap<>();
        public final Map<String, String> memberSince = new LinkedHashMap<>();
        public final List<ChannelPostItem> posts = new ArrayList<>();

        Channel(String id, Store.Company company, String ownerId) {
            this.id = id;
            this.company = company;
            this.ownerId = ownerId;
        }

        public String state(String accountId) {
            return members.getOrDefault(accountId, NONE);
        }

        public void setState(String accountId, String state) {
            if (state.equals(NONE)) {
                members.remove(accountId);
                memberSince.remove(accountId);
            } else {
                members.put(accountId, state);
                memberSince.put(accountId, Store.now());
            }
        }

        int count(String state) {
            int n = 0;
            for (String s : members.values()) if (s.equals(state)) n++;
            return n;
        }
    }

    /** A broadcast or announcement; receivers see it under More, Announcements. */
    public static final class Broadcast {
        public final BroadcastMsgItem item = new BroadcastMsgItem();
        public final Store.Company company;
        /** null for the company's own announcements, which every account of the company sees. */
        public final String senderId;
        public final String type;
        public final Set<String> receivers = new LinkedHashSet<>();

        Broadcast(String id, Store.Company company, String senderId, String type, String title, String body) {
            this.company = company;
            this.senderId = senderId;
            this.type = type;
            item.broadcast_id = id;
            item.title = title;
            item.body = body;
            item.photo = "";
            item.create_date = Store.now();
        }

        boolean seenBy(Store.Account a) {
            return a.company == company && (senderId == null || receivers.contains(a.id()));
        }
    }

    public static final class Data {
        public final List<Channel> channels = new ArrayList<>();
        /** Newest first. */
        public final List<Broadcast> broadcasts = new ArrayList<>();
        /** account_id -> the account_ids it blocked. */
        public final Map<String, Set<String>> blocked = new LinkedHashMap<>();

        public Set<String> blockedBy(String accountId) {
            return blocked.computeIfAbsent(accountId, k -> new LinkedHashSet<>());
        }
    }

    private final Store store;

    private ChannelRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        ChannelRoutes c = new ChannelRoutes(store);
        r.route("URL_CHANNEL_ADD", c::add);
        r.route("URL_CHANNEL_EDIT", c::edit);
        r.route("URL_CHANNEL_DELETE", c::delete);
        r.route("URL_CHANNEL_GET", c::get);
        r.route("URL_CHANNEL_SEARCH", c::myChannels);
        r.route("URL_CHANNEL_DISCOVER_SEARCH", c::discoverChannels);
        r.route("URL_CHANNEL_USER_SEARCH", c::members);
        r.route("URL_CHANNEL_USER_ADD", c::invite);
        r.route("URL_CHANNEL_REMOVE_CONTACT", c::ownerAnswer);
        r.route("URL_CHANNEL_USER_CONNECT", c::connect);
        r.route("URL_CHANNEL_USER_DISCONNECT", c::disconnect);
        r.route("URL_CHANNEL_BROADCAST_HISTORY", c::posts);
        r.route("URL_CHATTER_BROADCAST_SEND", c::sendBroadcast);
        r.route("URL_HELP_BROADCAST_SEARCH", c::announcements);
        r.route("URL_HELP_BROADCAST_GET", c::announcement);
        r.route("URL_DISCOVER_SEARCH", c::discoverPeople);
        r.route("URL_DISCOVER_BLOCK_USER_SEARCH", c::blockedUsers);
        r.route("URL_DISCOVER_BLOCK_USER", c::block);
    }

    Data data() {
        return data(store);
    }

    /** The area's data; each company starts with one announcement of its own. */
    public static Data data(Store store) {
        return store.area(Data.class, () -> seed(store));
    }

    private static Data seed(Store store) {
        Data d = new Data();
        for (Store.Company c : store.companies.values())
            d.broadcasts.add(new Broadcast(store.nextId(), c, null, "system", "Welcome to " + c.name,
                    "Channels and broadcasts keep your connections up to date."));
        return d;
    }

    // ---------------------------------------------------------------- channels

    public static Channel createChannel(Store store, Store.Account owner, String name, String description, boolean isPrivate) {
        Channel ch = new Channel(store.nextId(), owner.company, owner.id());
        ch.name = name;
        ch.description = description;
        ch.isPrivate = isPrivate ? "1" : "0";
        data(store).channels.add(ch);
        return ch;
    }

    /** The channels {@code owner} runs, as {@code viewer} sees them (a profile's Channels row), none when the owner blocked the viewer. */
    public static List<ChannelListItem> channelsOf(Store store, Store.Account owner, Store.Account viewer) {
        ChannelRoutes c = new ChannelRoutes(store);
        List<ChannelListItem> out = new ArrayList<>();
        if (c.data().blockedBy(owner.id()).contains(viewer.id())) return out;
        for (Channel ch : c.data().channels)
            if (ch.ownerId.equals(owner.id())) out.add(c.item(ch, viewer));
        return out;
    }

    Reply add(Req req) {
        String name = req.str("channel_name"), desc = req.str("description");
        if (name.isEmpty() || desc.isEmpty()) return Reply.error("Please enter the channel's name and description.");
        if (ownChannelNamed(req.account(), name, null) != null) return Reply.error("You already have a channel named \"" + name + "\".");
        Channel ch = createChannel(store, req.account(), name, desc, req.str("is_private").equals("1"));
        return Reply.ok("The channel " + name + " has been created.").put("channel_id", ch.id);
    }

    Reply edit(Req req) {
        Channel ch = channel(req.str("channel_id"));
        if (ch == null || !ch.ownerId.equals(req.account().id())) return Reply.error("This channel is not one of yours.");
        String name = req.str("channel_name"), desc = req.str("description");
        if (name.isEmpty() || desc.isEmpty()) return Reply.error("Please enter the channel's name and description.");
        if (ownChannelNamed(req.account(), name, ch) != null) return Reply.error("You already have a channel named \"" + name + "\".");
        ch.name = name;
        ch.description = desc;
        ch.isPrivate = req.str("is_private").equals("1") ? "1" : "0";
        return Reply.ok("The channel has been saved.").put("channel_id", ch.id);
    }

    Reply delete(Req req) {
        Channel ch = channel(req.str("channel_id"));
        if (ch == null || !ch.ownerId.equals(req.account().id())) return Reply.error("This channel is not one of yours.");
        data().channels.remove(ch);
        return Reply.ok("The channel " + ch.name + " has been deleted.");
    }

    /** {channel_id} -> {channel, msg}: the channel as the caller sees it; msg names its owner. */
    Reply get(Req req) {
        Channel ch = visibleChannel(req);
        if (ch == null) return Reply.error("This channel does not exist.");
        JSONChannelInfoRes res = new JSONChannelInfoRes();
        res.channel = item(ch, req.account());
        Store.Account owner = store.accountById(ch.ownerId);
        MsgItem msg = new MsgItem();
        msg.is_connect = res.channel.is_connect;
        msg.is_owner = ch.ownerId.equals(req.account().id()) ? "1" : "0";
        msg.is_private = ch.isPrivate;
        msg.item_id = owner.id();
        msg.display_name = owner.profile.display_name;
        msg.avatar_image = avatar(owner);
        res.msg = msg;
        return Reply.ok("OK").with(res);
    }

    /** My channels (JSONGetList), those with the most subscribers first. */
    Reply myChannels(Req req) {
        List<Channel> mine = new ArrayList<>();
        for (Channel ch : data().channels)
            if (ch.ownerId.equals(req.account().id()) && matches(req.str("filter"), ch.name, ch.description)) mine.add(ch);
        if (req.str("order").equals("most")) mine.sort((a, b) -> b.count(SUBSCRIBED) - a.count(SUBSCRIBED));
        return channelPage(req, mine);
    }

    /**
     * Other people's channels of my company: filter_type "subscribed" gives those I subscribed to,
     * was invited to or asked to join; "all" every one matching the filter that has not blocked me.
     */
    Reply discoverChannels(Req req) {
        Store.Account me = req.account();
        boolean subscribed = req.str("filter_type").equals("subscribed");
        List<Channel> found = new ArrayList<>();
        for (Channel ch : data().channels) {
            if (ch.company != req.company || ch.ownerId.equals(me.id())) continue;
            if (data().blockedBy(ch.ownerId).contains(me.id())) continue;
            String state = ch.state(me.id());
            if (subscribed ? !(state.equals(SUBSCRIBED) || state.equals(INVITED) || state.equals(REQUESTED))
                    : state.equals(BLOCKED)) continue;
            if (matches(req.str("filter"), ch.name, ch.description)) found.add(0, ch);
        }
        return channelPage(req, found);
    }

    private Reply channelPage(Req req, List<Channel> list) {
        JSONChannelListRes res = new JSONChannelListRes();
        for (Channel ch : page(req, list)) res.channels.add(item(ch, req.account()));
        res.channels_more = hasMore(req, list);
        return Reply.ok("OK").with(res);
    }

    /** The members of my channel (subscribed, blocked, invited, asking), by name. */
    Reply members(Req req) {
        Channel ch = channel(req.str("channel_id"));
        if (ch == null || !ch.ownerId.equals(req.account().id())) return Reply.error("This channel is not one of yours.");
        List<ChannelUserItem> users = new ArrayList<>();
        for (Map.Entry<String, String> m : ch.members.entrySet()) {
            Store.Account a = store.accountById(m.getKey());
            if (a == null || !matches(req.str("filter"), a.profile.display_name, a.email())) continue;
            ChannelUserItem u = new ChannelUserItem();
            u.item_id = a.id();
            u.item_type = "u";
            u.display_name = a.profile.display_name;
            u.display_icon = a.profile.display_icon;
            u.avatar_image = avatar(a);
            u.email = a.email();
            u.phone = a.phones.isEmpty() ? "" : a.phones.get(0).phone;
            u.connect_date = ch.memberSince.get(a.id());
            u.is_active = m.getValue();
            u.status_name = statusName(m.getValue());
            users.add(u);
        }
        users.sort((x, y) -> x.display_name.compareToIgnoreCase(y.display_name));
        JSONChannelUserRes res = new JSONChannelUserRes();
        res.users = page(req, users);
        res.users_more = hasMore(req, users);
        return Reply.ok("OK").with(res);
    }

    /** {channel_id, item_id, item_type "u"}: the owner invites one user of the company. */
    Reply invite(Req req) {
        Channel ch = channel(req.str("channel_id"));
        if (ch == null || !ch.ownerId.equals(req.account().id())) return Reply.error("This channel is not one of yours.");
        Store.Account user = store.accountById(req.str("item_id"));
        if (user == null || user.company != req.company || user == req.account())
            return Reply.error("This user cannot be invited.");
        String state = ch.state(user.id());
        if (state.equals(SUBSCRIBED)) return Reply.error(user.profile.display_name + " already subscribes to " + ch.name + ".");
        if (state.equals(BLOCKED)) return Reply.error("You blocked " + user.profile.display_name + " on " + ch.name + ".");
        // a pending request to join is answered by the invitation
        ch.setState(user.id(), state.equals(REQUESTED) ? SUBSCRIBED : INVITED);
        String text = user.profile.display_name + " has been invited to " + ch.name + ".";
        return Reply.ok(text).put("status", true).put("status_msg", text);
    }

    /**
     * The owner's answer about one member: status "0" blocks a subscriber or declines a request,
     * "1" lifts a block or accepts a request.
     */
    Reply ownerAnswer(Req req) {
        Channel ch = channel(req.str("channel_id"));
        if (ch == null || !ch.ownerId.equals(req.account().id())) return Reply.error("This channel is not one of yours.");
        String userId = req.str("item_id"), state = ch.state(userId);
        boolean yes = req.str("status").equals("1");
        if (state.equals(SUBSCRIBED) && !yes) ch.setState(userId, BLOCKED);
        else if (state.equals(BLOCKED) && yes) ch.setState(userId, NONE);
        else if (state.equals(REQUESTED)) ch.setState(userId, yes ? SUBSCRIBED : NONE);
        else if (state.equals(INVITED) && !yes) ch.setState(userId, NONE);
        else return Reply.error("There is nothing to change for this member.");
        return Reply.ok("OK").put("is_current_status", ch.state(userId));
    }

    /**
     * A user's own move: status "1" subscribes to a public channel, asks to join a private one or
     * accepts an invitation; "0" declines an invitation or withdraws a request.
     */
    Reply connect(Req req) {
        Channel ch = visibleChannel(req);
        if (ch == null) return Reply.error("This channel does not exist.");
        String me = req.account().id(), state = ch.state(me);
        if (ch.ownerId.equals(me)) return Reply.error("This is your own channel.");
        if (state.equals(BLOCKED)) return Reply.error("The owner of " + ch.name + " has blocked you.");
        String description;
        if (req.str("status").equals("1")) {
            if (state.equals(SUBSCRIBED)) return Reply.error("You already subscribe to " + ch.name + ".");
            boolean asks = state.equals(NONE) && ch.isPrivate.equals("1");
            ch.setState(me, asks ? REQUESTED : SUBSCRIBED);
            description = asks ? "Your request to join " + ch.name + " has been sent." : "You subscribed to " + ch.name + ".";
        } else {
            if (!state.equals(INVITED) && !state.equals(REQUESTED)) return Reply.error("There is nothing to decline.");
            ch.setState(me, NONE);
            description = state.equals(INVITED) ? "Invitation declined." : "Request withdrawn.";
        }
        return Reply.ok(description).put("is_current_status", ch.state(me));
    }

    Reply disconnect(Req req) {
        Channel ch = visibleChannel(req);
        if (ch == null) return Reply.error("This channel does not exist.");
        String me = req.account().id();
        if (!ch.state(me).equals(SUBSCRIBED)) return Reply.error("You do not subscribe to " + ch.name + ".");
        ch.setState(me, NONE);
        return Reply.ok("You unsubscribed from " + ch.name + ".").put("is_current_status", ch.state(me));
    }

    /** The posts of a channel, newest first: for its owner and its subscribers. */
    Reply posts(Req req) {
        Channel ch = visibleChannel(req);
        if (ch == null) return Reply.error("This channel does not exist.");
        String me = req.account().id();
        if (!ch.ownerId.equals(me) && !ch.state(me).equals(SUBSCRIBED))
            return Reply.error("Subscribe to " + ch.name + " to read its posts.");
        JSONChannelPostsRes res = new JSONChannelPostsRes();
        res.history = page(req, ch.posts);
        res.history_more = hasMore(req, ch.posts);
        return Reply.ok("OK").with(res);
    }

    // ---------------------------------------------------------------- broadcasts

    /**
     * {type, title, text}: type is "<my account_id>_" + "all" (my connections), "connlevel<N>"
     * (level N of the people who joined through my invite code, N = 1..6), "" after the "_" (every
     * level), "channel_<id>" (the subscribers of my channel, kept as a post too), "tag_<id>" (the
     * users in my tag); or the id of a group chat I am in ("room_..."; its other members). Each
     * receiver gets it in their announcements.
     */
    Reply sendBroadcast(Req req) {
        Store.Account me = req.account();
        String type = req.str("type"), text = req.str("text");
        if (text.isEmpty()) return Reply.error("Please enter a message.");
        String prefix = me.id() + "_";
        ChatRoutes.Group group = store.area(ChatRoutes.ChatData.class, ChatRoutes.ChatData::new).groups.get(type);
        if (group == null && !type.startsWith(prefix)) return Reply.error("You can only broadcast to your own audience.");
        String target = group != null ? "" : type.substring(prefix.length());
        Set<String> receivers = new LinkedHashSet<>();
        String title = req.str("title").isEmpty() ? me.profile.display_name : req.str("title");
        Channel channel = null;
        if (group != null) {
            if (!group.members.contains(me.id())) return Reply.error("You are not a member of this group chat.");
            receivers.addAll(group.members);
            receivers.remove(me.id());
            title = me.profile.display_name + " (" + group.name + ")";
        } else if (target.equals("all")) {
            for (Store.Account a : ContactData.of(store).connections(me)) receivers.add(a.id());
        } else if (target.isEmpty() || target.matches("connlevel[1-6]")) {
            int only = target.isEmpty() ? 0 : Integer.parseInt(target.substring("connlevel".length()));
            List<Store.Account> level = List.of(me);
            for (int n = 1; n <= 6 && !level.isEmpty(); n++) {
                List<Store.Account> next = new ArrayList<>();
                for (Store.Account a : store.accounts)
                    for (Store.Account up : level)
                        if (a.company == me.company && up.id().equals(a.referrer)) next.add(a);
                if (only == 0 || only == n) for (Store.Account a : next) receivers.add(a.id());
                level = next;
            }
        } else if (target.startsWith("channel_")) {
            channel = channel(target.substring("channel_".length()));
            if (channel == null || !channel.ownerId.equals(me.id())) return Reply.error("This channel is not one of yours.");
            for (Map.Entry<String, String> m : channel.members.entrySet())
                if (m.getValue().equals(SUBSCRIBED)) receivers.add(m.getKey());
            title = channel.name;
        } else if (target.startsWith("tag_")) {
            NoteData.Tag tag = store.area(NoteData.class, NoteData::new).tag(me, target.substring("tag_".length()));
            if (tag == null) return Reply.error("This tag does not exist.");
            for (NoteData.Member m : tag.members)
                if (m.type.equals("u") && store.accountById(m.id) != null) receivers.add(m.id);
            title = me.profile.display_name + " (" + tag.name + ")";
        } else {
            return Reply.error("Unknown broadcast audience \"" + target + "\".");
        }
        deliver(store, me, type, title, text, receivers, channel);
        int n = receivers.size();
        return Reply.ok("Your broadcast has been sent to " + n + (n == 1 ? " person." : " people.")).put("total_users", n);
    }

    /** Delivers a broadcast to its receivers' announcements (less those the sender blocked); a channel's is kept as a post too. */
    public static Broadcast deliver(Store store, Store.Account me, String type, String title, String text,
                                    Set<String> receivers, Channel channel) {
        Data data = data(store);
        receivers.removeAll(data.blockedBy(me.id()));
        Broadcast b = new Broadcast(store.nextId(), me.company, me.id(), type, title, text);
        b.receivers.addAll(receivers);
        data.broadcasts.add(0, b);
        if (channel != null) {
            ChannelPostItem post = new ChannelPostItem();
            post.broadcast_id = b.item.broadcast_id;
            post.title = channel.name;
            post.description = text;
            post.create_date = b.item.create_date;
            post.GrpId = channel.id;
            post.total_users = String.valueOf(receivers.size());
            post.type_name = "Channel";
            post.type_code = "channel";
            channel.posts.add(0, post);
        }
        return b;
    }

    /** My announcements: the company's own and the broadcasts sent to me, newest first. */
    Reply announcements(Req req) {
        List<BroadcastMsgItem> mine = new ArrayList<>();
        for (Broadcast b : data().broadcasts)
            if (b.seenBy(req.account()) && matches(req.str("filter"), b.item.title, b.item.body)) mine.add(b.item);
        return Reply.ok("OK").put("broadcasts", page(req, mine)).put("broadcasts_more", hasMore(req, mine));
    }

    Reply announcement(Req req) {
        for (Broadcast b : data().broadcasts)
            if (b.item.broadcast_id.equals(req.str("broadcast_id")) && (b.seenBy(req.account()) || req.account().id().equals(b.senderId)))
                return Reply.ok("OK").put("broadcast", b.item);
        return Reply.error("This announcement is no longer available.");
    }

    // ---------------------------------------------------------------- discover

    /**
     * People of my company (JSONGetList): filter_type "requests" = those asking me to connect,
     * "outgoing" = those I asked, "suggestions"/"all" = those matching the filter that I am not
     * connected to and that neither blocked the other. is_active: "0" add, "3" sent, "4" asks me.
     */
    Reply discoverPeople(Req req) {
        Store.Account me = req.account();
        String type = req.str("filter_type");
        List<ContactsItem> found = new ArrayList<>();
        for (Store.Account a : store.accounts) {
            if (a.company != me.company || a == me) continue;
            if (data().blockedBy(me.id()).contains(a.id()) || data().blockedBy(a.id()).contains(me.id())) continue;
            if (!matches(req.str("filter"), a.profile.display_name, a.email(), a.profile.company_name)) continue;
            boolean asked = ContactData.of(store).requested(me, a), asksMe = ContactData.of(store).requested(a, me);
            String state = asksMe ? "4" : asked ? "3" : "0";
            boolean take;
            switch (type) {
                case "requests": take = asksMe; break;
                case "outgoing": take = asked; break;
                default: take = !ContactData.of(store).connected(me, a);
            }
            if (take) found.add(person(a, state));
        }
        found.sort((x, y) -> x.display_name.compareToIgnoreCase(y.display_name));
        return Reply.ok("OK").put("contacts", page(req, found)).put("contacts_more", hasMore(req, found));
    }

    Reply blockedUsers(Req req) {
        List<ContactsItem> found = new ArrayList<>();
        for (String id : data().blockedBy(req.account().id())) {
            Store.Account a = store.accountById(id);
            if (a != null) found.add(person(a, "1"));
        }
        found.sort((x, y) -> x.display_name.compareToIgnoreCase(y.display_name));
        return Reply.ok("OK").put("contacts", page(req, found)).put("contacts_more", hasMore(req, found));
    }

    /** {user_id, status}: 1 blocks the user (ending any connection or request), 0 unblocks. */
    Reply block(Req req) {
        Store.Account me = req.account(), user = store.accountById(req.str("user_id"));
        if (user == null || user.company != me.company || user == me) return Reply.error("This user does not exist.");
        Set<String> mine = data().blockedBy(me.id());
        if (req.str("status").equals("1")) {
            if (!mine.add(user.id())) return Reply.error("You have already blocked " + user.profile.display_name + ".");
            ContactData.of(store).cut(me, user);
            return Reply.ok(user.profile.display_name + " has been blocked.");
        }
        if (!mine.remove(user.id())) return Reply.error(user.profile.display_name + " is not blocked.");
        return Reply.ok(user.profile.display_name + " has been unblocked.");
    }

    // ---------------------------------------------------------------- helpers

    private ContactsItem person(Store.Account a, String state) {
        ContactsItem c = new ContactsItem();
        c.item_id = a.id();
        c.item_type = "u";
        c.display_name = a.profile.display_name;
        c.first_name = a.profile.first_name;
        c.last_name = a.profile.last_name;
        c.company_name = a.profile.company_name;
        c.job_title = a.profile.job_title == null ? "" : a.profile.job_title;
        c.display_icon = a.profile.display_icon;
        c.avatar_image = avatar(a);
        c.email = a.email();
        c.is_active = state;
        return c;
    }

    /** A channel as the given account sees it. */
    private ChannelListItem item(Channel ch, Store.Account viewer) {
        Store.Account owner = store.accountById(ch.ownerId);
        ChannelListItem it = new ChannelListItem();
        it.channel_id = ch.id;
        it.channel_name = ch.name;
        it.description = ch.description;
        it.is_private = ch.isPrivate;
        it.is_connect = ch.ownerId.equals(viewer.id()) ? SUBSCRIBED : ch.state(viewer.id());
        it.display_name = owner.profile.display_name;
        it.display_icon = owner.profile.display_icon;
        it.avatar_image = avatar(owner);
        it.item_id = owner.id();
        it.item_type = "u";
        it.item_count = ch.posts.size();
        it.user_count = ch.count(SUBSCRIBED);
        it.request = ch.count(REQUESTED);
        it.outgoing = ch.count(INVITED);
        it.display_color = "";
        return it;
    }

    private static String statusName(String state) {
        switch (state) {
            case SUBSCRIBED: return "Subscribed";
            case BLOCKED: return "Blocked";
            case INVITED: return "Invited";
            case REQUESTED: return "Pending approval";
            default: return "";
        }
    }

    private static String avatar(Store.Account a) {
        return a.profile.avatar_img == null ? "" : a.profile.avatar_img;
    }

    Channel channel(String id) {
        for (Channel ch : data().channels)
            if (ch.id.equals(id)) return ch;
        return null;
    }

    /** The request's channel when it belongs to the caller's company and its owner has not blocked the caller. */
    private Channel visibleChannel(Req req) {
        Channel ch = channel(req.str("channel_id"));
        if (ch == null || ch.company != req.company || data().blockedBy(ch.ownerId).contains(req.account().id())) return null;
        return ch;
    }

    private Channel ownChannelNamed(Store.Account owner, String name, Channel except) {
        for (Channel ch : data().channels)
            if (ch != except && ch.ownerId.equals(owner.id()) && ch.name.equalsIgnoreCase(name)) return ch;
        return null;
    }

    static boolean matches(String filter, String... fields) {
        if (filter.isEmpty()) return true;
        String f = filter.toLowerCase(Locale.ROOT);
        for (String s : fields)
            if (s != null && s.toLowerCase(Locale.ROOT).contains(f)) return true;
        return false;
    }

    /** The request's page (JSONGetList page 1.., page_size; all when page_size is 0). */
    static <T> List<T> page(Req req, List<T> all) {
        int size = pageSize(req), from = size == 0 ? 0 : (Math.max(pageNo(req), 1) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, size == 0 ? all.size() : Math.min(all.size(), from + size)));
    }

    static boolean hasMore(Req req, Collection<?> all) {
        int size = pageSize(req);
        return size > 0 && Math.max(pageNo(req), 1) * size < all.size();
    }

    private static int pageNo(Req req) {
        try { return Integer.parseInt(req.str("page")); } catch (NumberFormatException e) { return 1; }
    }

    private static int pageSize(Req req) {
        try { return Integer.parseInt(req.str("page_size")); } catch (NumberFormatException e) { return 0; }
    }
}

