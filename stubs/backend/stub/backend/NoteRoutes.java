package stub.backend;

import com.brideza.enterprise.json.JSONGetContactNotesRes;
import com.brideza.enterprise.json.JSONGetFollowUpRes;
import com.brideza.enterprise.json.JSONGetIntrosRes;
import com.brideza.enterprise.json.JSONGetTagInfo;
import com.brideza.enterprise.json.JSONGetTagsRes;
import com.brideza.enterprise.json.JSONIntroInfoRes;
import com.brideza.enterprise.json.JSONNotesMoreRes;
import com.brideza.enterprise.json.JSONUploadFileRes;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.FollowUpItem;
import com.brideza.enterprise.model.IntrosListItem;
import com.brideza.enterprise.model.NoteAttachItem;
import com.brideza.enterprise.model.NoteAttachmentItem;
import com.brideza.enterprise.model.NotesListItem;
import com.brideza.enterprise.model.TagListItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Notes, follow-ups, tags and intros. The data is NoteData's; contacts are read through ContactData, users through the store's
 * accounts. Note photos are kept as uploaded and served under the tenant's web prefix.
 */
public final class NoteRoutes {
    /** Reminder times as the app writes and reads them. */
    static final String MINUTES = "yyyy-MM-dd HH:mm";

    private final Store store;
    private final Router router;

    private NoteRoutes(Store store, Router router) {
        this.store = store;
        this.router = router;
    }

    public static void register(Router r, Store store) {
        NoteRoutes n = new NoteRoutes(store, r);
        r.route("URL_NOTE_SEARCH", n::noteSearch);
        r.route("URL_NOTE_GET", n::noteGet);
        r.route("URL_NOTE_ADD", n::noteAdd);
        r.route("URL_NOTE_EDIT", n::noteEdit);
        r.route("URL_NOTE_DELETE", n::noteDelete);
        r.route("URL_NOTE_UPLOAD_FILE", n::noteUpload);

        r.route("URL_FOLLOW_UP_SEARCH", n::followUpSearch);
        r.route("URL_FOLLOW_UP_ADD", n::followUpAdd);
        r.route("URL_FOLLOW_UP_EDIT", n::followUpEdit);
        r.route("URL_FOLLOW_UP_MARK_IS_COMPLETE", n::followUpComplete);
        r.route("URL_FOLLOW_UP_DELETE", n::followUpDelete);

        r.route("URL_TAG_SEARCH", n::tagSearch);
        r.route("URL_TAG_GET", n::tagGet);
        r.route("URL_TAG_ADD", n::tagAdd);
        r.route("URL_TAG_EDIT", n::tagEdit);
        r.route("URL_TAG_DELETE", n::tagDelete);
        r.route("URL_TAG_REMOVE_CONTACT", n::tagRemoveContact);
        r.route("URL_CONTACT_TAG_ADD", n::contactTags);

        r.route("URL_CARD_INTROS_SEARCH", n::introSearch);
        r.route("URL_CARD_INTROS_GET", n::introGet);
        r.route("URL_CARD_INTROS_ADD", n::introAdd);
        r.route("URL_CARD_INTROS_EDIT", n::introEdit);
        r.route("URL_CARD_INTROS_DELETE", n::introDelete);

        HomeRoutes.stat("total_followup", a -> {
            int open = 0;
            for (NoteData.FollowUp f : store.area(NoteData.class, NoteData::new).followUps)
                if (f.owner == a && f.item.is_complete == 0) open++;
            return open;
        });
    }

    private NoteData data() {
        return store.area(NoteData.class, NoteData::new);
    }

    // ---------------------------------------------------------------- notes

    /** JSONGetList{action "info" + item_id/item_type of a contact, or "all"; filter; page, page_size}: newest first. */
    Reply noteSearch(Req req) {
        Store.Account a = req.account();
        String action = req.str("action"), itemId = req.str("item_id"), itemType = req.str("item_type");
        String filter = req.str("filter").toLowerCase(Locale.ROOT);
        List<NotesListItem> found = new ArrayList<>();
        List<NoteData.Note> notes = new ArrayList<>(data().notes);
        Collections.reverse(notes);
        for (NoteData.Note n : notes) {
            if (n.owner != a) continue;
            if (action.equals("info") && !n.isAbout(itemId, itemType)) continue;
            if (!filter.isEmpty() && !(n.title + " " + n.html).toLowerCase(Locale.ROOT).contains(filter)) continue;
            found.add(listItem(n));
        }
        JSONGetContactNotesRes res = new JSONGetContactNotesRes();
        res.notes = page(req, found);
        return Reply.ok("OK").with(res).put("notes_more", more(req, found.size()));
    }

    /** {note_id} -> JSONNotesMoreRes: the note, the contacts and users it is about, its files. */
    Reply noteGet(Req req) {
        NoteData.Note n = data().note(req.account(), req.str("note_id"));
        if (n == null) return Reply.error("This note no longer exists.");
        JSONNotesMoreRes res = new JSONNotesMoreRes();
        res.note = listItem(n);
        for (NoteAttachItem at : n.attach) {
            ContactsItem c = person(req.account(), at.id, at.type);
            if (c == null) c = fromAttach(at);
            ("u".equals(at.type) ? res.attach_user : res.attach_contact).add(c);
        }
        for (String id : n.files) {
            NoteData.File f = data().file(id);
            if (f != null) res.attachments.add(attachment(req, f));
        }
        return Reply.ok("OK").with(res);
    }

    /** JSONAddNote without note_id -> a new note; answers its note_id. */
    Reply noteAdd(Req req) {
        String problem = checkNote(req);
        if (problem != null) return Reply.error(problem);
        NoteData.Note n = data().newNote(req.account(), store.nextId());
        fillNote(req, n);
        return Reply.ok("Your note has been saved.").put("note_id", n.id);
    }

    /** JSONAddNote with note_id: subject, text, the people and the files are replaced. */
    Reply noteEdit(Req req) {
        NoteData.Note n = data().note(req.account(), req.str("note_id"));
        if (n == null) return Reply.error("This note no longer exists.");
        String problem = checkNote(req);
        if (problem != null) return Reply.error(problem);
        fillNote(req, n);
        n.modified = Store.now();
        return Reply.ok("Your note has been updated.").put("note_id", n.id);
    }

    Reply noteDelete(Req req) {
        NoteData.Note n = data().note(req.account(), req.str("note_id"));
        if (n == null) return Reply.error("This note no longer exists.");
        data().notes.remove(n);
        return Reply.ok("Your note has been deleted.");
    }

    /** JSONUploadFile{file_name, file_type, file_size, file (base64)} -> file_info{name, resource_url, resource_id}. */
    Reply noteUpload(Req req) {
        String name = req.str("file_name"), type = req.str("file_type"), file = req.str("file");
        if (name.isEmpty() || file.isEmpty()) return Reply.error("Please choose a file to upload.");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(file.substring(file.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return Reply.error("The file could not be read.");
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        NoteData.File f = data().newFile(req.account(), store.nextId(), name, type.isEmpty() ? "application/octet-stream" : type, bytes);
        router.web(f.path(), this::serveFile);
        JSONUploadFileRes res = new JSONUploadFileRes();
        res.file_info.name = f.name;
        res.file_info.resource_id = f.id;
        res.file_info.resource_url = req.company.webappCall() + f.path();
        return Reply.ok("Your file has been uploaded.").with(res);
    }

    /** GET <web>/notes/files/{id}/{name}: the uploaded bytes. */
    Reply serveFile(Req req) {
        String[] parts = req.path.split("/");
        NoteData.File f = parts.length > 3 ? data().file(parts[3]) : null;
        if (f == null || f.owner.company != req.company) return null;
        return Reply.file(f.type, f.data);
    }

    private String checkNote(Req req) {
        if (req.str("subject").isEmpty()) return "Please enter a subject for your note.";
        for (JsonElement e : array(req, "attachments")) {
            NoteData.File f = data().file(str(e, "resource_id"));
            if (f == null || f.owner != req.account()) return "An attached file was not found. Please upload it again.";
        }
        return null;
    }

    private void fillNote(Req req, NoteData.Note n) {
        n.title = req.str("subject");
        n.html = req.str("desc");
        n.attach.clear();
        for (JsonElement e : array(req, "attach")) {
            NoteAttachItem at = Reply.GSON.fromJson(e, NoteAttachItem.class);
            if (at.id == null || at.id.isEmpty()) continue;
            if (at.type == null || at.type.isEmpty()) at.type = at.item_type;
            if (!n.isAbout(at.id, at.type)) n.attach.add(at);
        }
        n.files.clear();
        for (JsonElement e : array(req, "attachments")) {
            String id = str(e, "resource_id");
            if (!n.files.contains(id)) n.files.add(id);
        }
    }

    private static NotesListItem listItem(NoteData.Note n) {
        NotesListItem item = new NotesListItem();
        item.note_id = n.id;
        item.note_title = n.title;
        item.note = n.html;
        item.create_date = n.created;
        item.is_active = "1";
        item.is_share = n.attach.size() > 1 ? "1" : "0";
        return item;
    }

    private static NoteAttachmentItem attachment(Req req, NoteData.File f) {
        NoteAttachmentItem item = new NoteAttachmentItem(f.id, f.name);
        item.file_name = f.name;
        item.file_title = f.name;
        item.file_path = req.company.webappCall() + f.path();
        item.file_size = String.valueOf(f.data.length);
        item.create_date = f.created;
        return item;
    }

    private static ContactsItem fromAttach(NoteAttachItem at) {
        ContactsItem c = new ContactsItem();
        c.item_id = at.id;
        c.item_type = at.type;
        c.display_name = at.display_name;
        c.display_icon = at.display_icon;
        c.avatar_image = at.avatar_image;
        return c;
    }

    // ---------------------------------------------------------------- follow-ups

    /** JSONGetList{action "info", item_id, item_type} -> followups of that contact; "all": every one of mine. */
    Reply followUpSearch(Req req) {
        Store.Account a = req.account();
        String itemId = req.str("item_id"), itemType = req.str("item_type");
        List<FollowUpItem> found = new ArrayList<>();
        for (NoteData.FollowUp f : data().followUps) {
            if (f.owner != a) continue;
            if (req.str("action").equals("info") && !f.about.is(itemId, itemType)) continue;
            found.add(f.item);
        }
        JSONGetFollowUpRes res = new JSONGetFollowUpRes();
        res.followups = page(req, found);
        return Reply.ok("OK").with(res).put("followups_more", more(req, found.size()));
    }

    /** JSONAddFollowUp{item_id, item_type, type, period, period_value, card_token, remind_at}. */
    Reply followUpAdd(Req req) {
        String itemId = req.str("item_id"), itemType = req.str("item_type");
        if (itemId.isEmpty() || person(req.account(), itemId, itemType) == null)
            return Reply.error("This contact was not found.");
        NoteData.FollowUp f = new NoteData.FollowUp(req.account(), new NoteData.Member(itemId, itemType));
        String problem = schedule(req, f.item);
        if (problem != null) return Reply.error(problem);
        f.item.follow_up_id = store.nextId();
        f.item.create_date = f.item.update_date;
        data().followUps.add(f);
        return Reply.ok("Your follow up reminder has been set for " + due(f.item) + ".")
                .put("follow_up_id", f.item.follow_up_id);
    }

    /** JSONAddFollowUp{follow_up_id, type, period, period_value, card_token, remind_at}: reschedules it. */
    Reply followUpEdit(Req req) {
        NoteData.FollowUp f = data().followUp(req.account(), req.str("follow_up_id"));
        if (f == null) return Reply.error("This follow up reminder no longer exists.");
        FollowUpItem changed = new FollowUpItem();
        changed.card_token = f.item.card_token;
        String problem = schedule(req, changed);
        if (problem != null) return Reply.error(problem);
        f.item.type = changed.type;
        f.item.period = changed.period;
        f.item.period_value = changed.period_value;
        f.item.remind_at = changed.remind_at;
        f.item.card_token = changed.card_token;
        f.item.update_date = changed.update_date;
        f.item.follow_up_date = changed.follow_up_date;
        f.item.user_remind_at = changed.user_remind_at;
        f.item.is_complete = 0;
        f.item.follow_up_status = changed.follow_up_status;
        return Reply.ok("Your follow up reminder has been updated for " + due(f.item) + ".");
    }

    /** {follow_up_id, status 1|0}. */
    Reply followUpComplete(Req req) {
        NoteData.FollowUp f = data().followUp(req.account(), req.str("follow_up_id"));
        if (f == null) return Reply.error("This follow up reminder no longer exists.");
        String status = req.str("status");
        if (!status.equals("1") && !status.equals("0")) return Reply.error("Unknown status " + status + ".");
        f.item.is_complete = Integer.parseInt(status);
        f.item.follow_up_status = f.item.is_complete == 1 ? "complete" : pendingStatus(f.item);
        return Reply.ok(f.item.is_complete == 1 ? "Marked as complete." : "Marked as incomplete.");
    }

    Reply followUpDelete(Req req) {
        NoteData.FollowUp f = data().followUp(req.account(), req.str("follow_up_id"));
        if (f == null) return Reply.error("This follow up reminder no longer exists.");
        data().followUps.remove(f);
        return Reply.ok("Your follow up reminder has been deleted.");
    }

    /**
     * Fills type, period, times and status from the request. "remind_at": at that time;
     * "from_now": period_value periods after now; "after_opens": that long after the sent card
     * (card_token) is opened, so there is no date until then.
     */
    private String schedule(Req req, FollowUpItem item) {
        String type = req.str("type"), period = req.str("period"), remindAt = req.str("remind_at");
        String token = req.str("card_token");
        int value;
        try {
            value = req.str("period_value").isEmpty() ? 0 : Integer.parseInt(req.str("period_value"));
        } catch (NumberFormatException e) {
            return "The reminder period is not a number.";
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        item.type = type;
        item.period = period;
        item.period_value = value;
        item.remind_at = remindAt;
        if (!token.isEmpty()) item.card_token = token;
        item.update_date = now;
        switch (type) {
            case "remind_at":
                Date at = parse(remindAt);
                if (at == null) return "Please choose the date and time of the reminder.";
                if (at.before(new Date(System.currentTimeMillis() - 60_000))) return "Please choose a time in the future.";
                item.follow_up_date = remindAt;
                break;
            case "from_now":
            case "after_opens":
                if (!List.of("minutes", "hours", "days", "weeks").contains(period) || value <= 0)
                    return "Please choose when to be reminded.";
                if (type.equals("after_opens") && item.card_token.isEmpty())
                    return "A reminder after the card is viewed needs a card you sent.";
                item.follow_up_date = type.equals("from_now") ? later(new Date(), period, value) : "";
                break;
            default:
                return "Unknown reminder type \"" + type + "\".";
        }
        item.user_remind_at = item.follow_up_date;
        item.is_complete = 0;
        item.follow_up_status = pendingStatus(item);
        return null;
    }

    /** "pending" once the reminder runs; an after-opens reminder waits for its card to be opened. */
    private static String pendingStatus(FollowUpItem item) {
        return item.type.equals("after_opens") && item.follow_up_date.isEmpty() ? "waiting" : "pending";
    }

    private static String due(FollowUpItem item) {
        return item.follow_up_date.isEmpty() ? "after your card is viewed" : item.follow_up_date;
    }

    static Date parse(String minutes) {
        SimpleDateFormat f = new SimpleDateFormat(MINUTES, Locale.US);
        f.setLenient(false);
        try {
            return f.parse(minutes);
        } catch (ParseException e) {
            return null;
        }
    }

    static String later(Date from, String period, int value) {
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        int field = period.equals("minutes") ? Calendar.MINUTE : period.equals("hours") ? Calendar.HOUR_OF_DAY
                : period.equals("days") ? Calendar.DAY_OF_MONTH : Calendar.WEEK_OF_YEAR;
        c.add(field, value);
        return new SimpleDateFormat(MINUTES, Locale.US).format(c.getTime());
    }

    // ---------------------------------------------------------------- tags

    /**
     * JSONGetList{filter, filter_type "all" (name contains filter) | "one" (name is filter),
     * action "all" | "u" (tags holding users), page, page_size}: newest first.
     */
    Reply tagSearch(Req req) {
        Store.Account a = req.account();
        String filter = req.str("filter"), lower = filter.toLowerCase(Locale.ROOT);
        boolean one = req.str("filter_type").equals("one"), users = req.str("action").equals("u");
        List<TagListItem> found = new ArrayList<>();
        List<NoteData.Tag> tags = new ArrayList<>(data().tags);
        Collections.reverse(tags);
        for (NoteData.Tag t : tags) {
            if (t.owner != a) continue;
            if (one ? !t.name.equalsIgnoreCase(filter) : !t.name.toLowerCase(Locale.ROOT).contains(lower)) continue;
            if (users && t.members.stream().noneMatch(m -> m.type.equals("u"))) continue;
            found.add(listItem(t));
        }
        JSONGetTagsRes res = new JSONGetTagsRes();
        res.tags = page(req, found);
        res.tags_more = more(req, found.size());
        return Reply.ok("OK").with(res);
    }

    /** {tag_id[, page]} -> JSONGetTagInfo{tag, users (its members, by name), users_more}. */
    Reply tagGet(Req req) {
        Store.Account a = req.account();
        NoteData.Tag t = data().tag(a, req.str("tag_id"));
        if (t == null) return Reply.error("This tag no longer exists.");
        List<ContactsItem> members = new ArrayList<>();
        for (NoteData.Member m : t.members) {
            ContactsItem c = person(a, m.id, m.type);
            if (c != null) members.add(c);
        }
        members.sort((x, y) -> String.valueOf(x.display_name).compareToIgnoreCase(String.valueOf(y.display_name)));
        JSONGetTagInfo res = new JSONGetTagInfo();
        res.tag = listItem(t);
        int pageSize = 30;
        res.users = page(req, members, pageSize);
        res.users_more = more(req, members.size(), pageSize);
        return Reply.ok("OK").with(res);
    }

    /** JSONAddTag{tag_name, color, users[{id, type}]} -> tag_id. */
    Reply tagAdd(Req req) {
        Store.Account a = req.account();
        String name = req.str("tag_name");
        if (name.isEmpty()) return Reply.error("Please enter a tag name.");
        if (data().tagByName(a, name) != null) return Reply.error("You already have a tag named \"" + name + "\".");
        List<NoteData.Member> members = new ArrayList<>();
        String problem = members(req, members);
        if (problem != null) return Reply.error(problem);
        NoteData.Tag t = data().newTag(a, store.nextId(), name, req.str("color"));
        t.members.addAll(members);
        return Reply.ok("The tag \"" + name + "\" has been created.").put("tag_id", t.id);
    }

    /**
     * JSONAddTag{tag_id, tag_name, color, users}: renames the tag and adds the chosen contacts to
     * its members (one is taken out through URL_TAG_REMOVE_CONTACT).
     */
    Reply tagEdit(Req req) {
        Store.Account a = req.account();
        NoteData.Tag t = data().tag(a, req.str("tag_id"));
        if (t == null) return Reply.error("This tag no longer exists.");
        String name = req.str("tag_name");
        if (name.isEmpty()) return Reply.error("Please enter a tag name.");
        NoteData.Tag same = data().tagByName(a, name);
        if (same != null && same != t) return Reply.error("You already have a tag named \"" + name + "\".");
        List<NoteData.Member> members = new ArrayList<>();
        String problem = members(req, members);
        if (problem != null) return Reply.error(problem);
        t.name = name;
        if (!req.str("color").isEmpty()) t.color = req.str("color");
        for (NoteData.Member m : members) t.add(m.id, m.type);
        return Reply.ok("The tag \"" + name + "\" has been updated.").put("tag_id", t.id);
    }

    Reply tagDelete(Req req) {
        NoteData.Tag t = data().tag(req.account(), req.str("tag_id"));
        if (t == null) return Reply.error("This tag no longer exists.");
        data().tags.remove(t);
        return Reply.ok("The tag \"" + t.name + "\" has been deleted.");
    }

    /** {tag_id, item_id, item_type}: takes one contact out of a tag. */
    Reply tagRemoveContact(Req req) {
        NoteData.Tag t = data().tag(req.account(), req.str("tag_id"));
        if (t == null) return Reply.error("This tag no longer exists.");
        if (!t.remove(req.str("item_id"), req.str("item_type"))) return Reply.error("This contact is not in the tag \"" + t.name + "\".");
        return Reply.ok("Removed from \"" + t.name + "\".");
    }

    /**
     * {item_id, item_type, tags[{type: tag_id, name: tag_name}]}: the contact's tags become
     * exactly these.
     */
    Reply contactTags(Req req) {
        Store.Account a = req.account();
        String itemId = req.str("item_id"), itemType = req.str("item_type");
        if (itemId.isEmpty() || person(a, itemId, itemType) == null) return Reply.error("This contact was not found.");
        List<NoteData.Tag> wanted = new ArrayList<>();
        for (JsonElement e : array(req, "tags")) {
            NoteData.Tag t = data().tag(a, str(e, "type"));
            if (t == null) return Reply.error("The tag \"" + str(e, "name") + "\" no longer exists.");
            if (!wanted.contains(t)) wanted.add(t);
        }
        for (NoteData.Tag t : data().tags)
            if (t.owner == a) {
                if (wanted.contains(t)) t.add(itemId, itemType);
                else t.remove(itemId, itemType);
            }
        return Reply.ok(wanted.isEmpty() ? "The contact has no tags now." : "The contact's tags have been saved.");
    }

    /** users[{id, type}] of a JSONAddTag: each must be one of my contacts or users. */
    private String members(Req req, List<NoteData.Member> out) {
        for (JsonElement e : array(req, "users")) {
            String id = str(e, "id"), type = str(e, "type");
            if (person(req.account(), id, type) == null) return "A chosen contact was not found.";
            if (out.stream().noneMatch(m -> m.is(id, type))) out.add(new NoteData.Member(id, type));
        }
        return null;
    }

    private static TagListItem listItem(NoteData.Tag t) {
        TagListItem item = new TagListItem(t.id, t.name);
        item.item_count = t.members.size();
        item.display_color = t.color;
        return item;
    }

    // ---------------------------------------------------------------- intros

    /** JSONGetList{filter, page, page_size}: newest first. */
    Reply introSearch(Req req) {
        Store.Account a = req.account();
        String filter = req.str("filter").toLowerCase(Locale.ROOT);
        List<IntrosListItem> found = new ArrayList<>();
        List<NoteData.Intro> intros = new ArrayList<>(data().intros);
        Collections.reverse(intros);
        for (NoteData.Intro i : intros) {
            if (i.owner != a) continue;
            String text = (i.item.title + " " + i.item.subject + " " + i.item.message).toLowerCase(Locale.ROOT);
            if (!filter.isEmpty() && !text.contains(filter)) continue;
            found.add(i.item);
        }
        JSONGetIntrosRes res = new JSONGetIntrosRes();
        res.intros = page(req, found);
        return Reply.ok("OK").with(res).put("intros_more", more(req, found.size()));
    }

    /** {intro_id} -> JSONIntroInfoRes{intro}. */
    Reply introGet(Req req) {
        NoteData.Intro i = data().intro(req.account(), req.str("intro_id"));
        if (i == null) return Reply.error("This intro no longer exists.");
        JSONIntroInfoRes res = new JSONIntroInfoRes();
        res.intro = i.item;
        return Reply.ok("OK").with(res);
    }

    /** IntrosListItem{title, subject, message, primary_card} -> intro_id. */
    Reply introAdd(Req req) {
        String problem = checkIntro(req);
        if (problem != null) return Reply.error(problem);
        NoteData.Intro i = data().newIntro(req.account());
        i.item.intro_id = store.nextId();
        i.item.create_date = Store.now();
        fillIntro(req, i.item);
        return Reply.ok("Your intro has been saved.").put("intro_id", i.item.intro_id);
    }

    Reply introEdit(Req req) {
        NoteData.Intro i = data().intro(req.account(), req.str("intro_id"));
        if (i == null) return Reply.error("This intro no longer exists.");
        String problem = checkIntro(req);
        if (problem != null) return Reply.error(problem);
        fillIntro(req, i.item);
        return Reply.ok("Your intro has been updated.").put("intro_id", i.item.intro_id);
    }

    Reply introDelete(Req req) {
        NoteData.Intro i = data().intro(req.account(), req.str("intro_id"));
        if (i == null) return Reply.error("This intro no longer exists.");
        data().intros.remove(i);
        return Reply.ok("Your intro has been deleted.");
    }

    private static String checkIntro(Req req) {
        if (req.str("title").isEmpty()) return "Please enter a title for your intro.";
        if (req.str("message").isEmpty()) return "Please enter the intro message.";
        return null;
    }

    private static void fillIntro(Req req, IntrosListItem item) {
        item.title = req.str("title");
        item.subject = req.str("subject");
        item.message = req.str("message");
        item.primary_card = req.str("primary_card");
    }

    // ---------------------------------------------------------------- shared

    /**
     * A contact ("c", through ContactData) or a user ("u", an account of the same company) as
     * the owner's lists show it; null when there is no such contact or user.
     */
    ContactsItem person(Store.Account owner, String itemId, String itemType) {
        if ("u".equals(itemType)) {
            Store.Account u = store.accountById(itemId);
            if (u == null || !ContactData.of(store).connected(owner, u)) return null;
            ContactsItem c = new ContactsItem();
            c.item_id = u.id();
            c.item_type = "u";
            c.display_name = u.profile.display_name;
            c.first_name = u.profile.first_name;
            c.last_name = u.profile.last_name;
            c.company_name = u.profile.company_name;
            c.job_title = u.profile.job_title;
            c.display_icon = u.profile.display_icon;
            c.email = u.email();
            c.avatar_image = u.profile.avatar_img == null ? "" : u.profile.avatar_img;
            return c;
        }
        if (!"c".equals(itemType)) return null;
        ContactData.Contact k = ContactData.of(store).contact(owner, itemId);
        if (k == null) return null;
        ContactsItem c = new ContactsItem();
        c.item_id = k.id;
        c.item_type = "c";
        c.display_name = k.display_name;
        c.first_name = k.first_name;
        c.last_name = k.last_name;
        c.company_name = k.company_name;
        c.job_title = k.job_title;
        c.display_icon = initials(k.first_name, k.last_name, k.display_name);
        c.email = k.firstEmail();
        c.phone = k.firstPhone();
        c.avatar_image = k.avatar;
        c.create_date = k.created;
        return c;
    }

    private static String initials(String first, String last, String display) {
        String s = first.isEmpty() && last.isEmpty() ? display : first.substring(0, Math.min(1, first.length())) + last.substring(0, Math.min(1, last.length()));
        return s.substring(0, Math.min(2, s.length())).toUpperCase(Locale.ROOT);
    }

    private static List<JsonElement> array(Req req, String key) {
        List<JsonElement> out = new ArrayList<>();
        JsonElement e = req.body.get(key);
        if (e != null && e.isJsonArray())
            for (JsonElement x : (JsonArray) e) if (x.isJsonObject()) out.add(x);
        return out;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = ((JsonObject) o).get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int intOf(Req req, String key, int fallback) {
        try {
            return req.str(key).isEmpty() ? fallback : Integer.parseInt(req.str(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static <T> List<T> page(Req req, List<T> all) {
        return page(req, all, 20);
    }

    /** One 1-based page of the list (page, page_size from the request). */
    private static <T> List<T> page(Req req, List<T> all, int defaultSize) {
        int size = Math.max(1, intOf(req, "page_size", defaultSize)), page = Math.max(1, intOf(req, "page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean more(Req req, int total) {
        return more(req, total, 20);
    }

    private static boolean more(Req req, int total, int defaultSize) {
        int size = Math.max(1, intOf(req, "page_size", defaultSize)), page = Math.max(1, intOf(req, "page", 1));
        return page * size < total;
    }
}
