package stub.backend;

import com.brideza.enterprise.model.FollowUpItem;
import com.brideza.enterprise.model.IntrosListItem;
import com.brideza.enterprise.model.NoteAttachItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes, their uploaded files, follow-up reminders, tags and card intros (NoteRoutes). Every record
 * belongs to one account; contacts and users are referred to by (item_id, item_type) as the app
 * sends them ("c" own contact, "u" connected user).
 */
public final class NoteData {

    /** A contact or user a note, a follow-up or a tag refers to. */
    public static final class Member {
        public final String id, type;

        public Member(String id, String type) {
            this.id = id;
            this.type = type;
        }

        public boolean is(String id, String type) {
            return this.id.equals(id) && this.type.equals(type);
        }
    }

    public static final class Note {
        public final Store.Account owner;
        public final String id, created;
        public String title, html, modified;
        /** The contacts and users the note is about, as the app last sent them. */
        public final List<NoteAttachItem> attach = new ArrayList<>();
        /** resource_ids of the files attached to the note. */
        public final List<String> files = new ArrayList<>();

        Note(Store.Account owner, String id) {
            this.owner = owner;
            this.id = id;
            this.created = this.modified = Store.now();
        }

        public boolean isAbout(String itemId, String itemType) {
            for (NoteAttachItem a : attach)
                if (itemId.equals(a.id) && itemType.equals(a.type)) return true;
            return false;
        }
    }

    /** A file uploaded for a note; served back under the tenant's web prefix. */
    public static final class File {
        public final Store.Account owner;
        public final String id, name, type, created;
        public final byte[] data;

        File(Store.Account owner, String id, String name, String type, byte[] data) {
            this.owner = owner;
            this.id = id;
            this.name = name;
            this.type = type;
            this.data = data;
            this.created = Store.now();
        }

        /** Path under the web prefix. */
        public String path() {
            return "/notes/files/" + id + "/" + name;
        }
    }

    public static final class FollowUp {
        public final Store.Account owner;
        public final Member about;
        /** The reminder as the app reads it; follow_up_id, dates and status kept up to date by NoteRoutes. */
        public final FollowUpItem item = new FollowUpItem();

        FollowUp(Store.Account owner, Member about) {
            this.owner = owner;
            this.about = about;
        }
    }

    public static final class Tag {
        public final Store.Account owner;
        public final String id, created;
        public String name, color;
        public final List<Member> members = new ArrayList<>();

        Tag(Store.Account owner, String id, String name, String color) {
            this.owner = owner;
            this.id = id;
            this.name = name;
            this.color = color;
            this.created = Store.now();
        }

        public boolean has(String itemId, String itemType) {
            for (Member m : members)
                if (m.is(itemId, itemType)) return true;
            return false;
        }

        /** Adds the member unless it is there already. */
        public void add(String itemId, String itemType) {
            if (!has(itemId, itemType)) members.add(new Member(itemId, itemType));
        }

        public boolean remove(String itemId, String itemType) {
            return members.removeIf(m -> m.is(itemId, itemType));
        }
    }

    public static final class Intro {
        public final Store.Account owner;
        public final IntrosListItem item = new IntrosListItem();

        Intro(Store.Account owner) {
            this.owner = owner;
        }
    }

    public final List<Note> notes = new ArrayList<>();
    public final List<File> files = new ArrayList<>();
    public final List<FollowUp> followUps = new ArrayList<>();
    public final List<Tag> tags = new ArrayList<>();
    public final List<Intro> intros = new ArrayList<>();

    public Note newNote(Store.Account owner, String id) {
        Note n = new Note(owner, id);
        notes.add(n);
        return n;
    }

    public Note note(Store.Account owner, String id) {
        for (Note n : notes)
            if (n.owner == owner && n.id.equals(id)) return n;
        return null;
    }

    public File newFile(Store.Account owner, String id, String name, String type, byte[] data) {
        File f = new File(owner, id, name, type, data);
        files.add(f);
        return f;
    }

    public File file(String id) {
        for (File f : files)
            if (f.id.equals(id)) return f;
        return null;
    }

    public FollowUp newFollowUp(Store.Account owner, String itemId, String itemType) {
        FollowUp f = new FollowUp(owner, new Member(itemId, itemType));
        followUps.add(f);
        return f;
    }

    public FollowUp followUp(Store.Account owner, String id) {
        for (FollowUp f : followUps)
            if (f.owner == owner && f.item.follow_up_id.equals(id)) return f;
        return null;
    }

    public List<FollowUp> followUpsOf(Store.Account owner, String itemId, String itemType) {
        List<FollowUp> out = new ArrayList<>();
        for (FollowUp f : followUps)
            if (f.owner == owner && f.about.is(itemId, itemType)) out.add(f);
        return out;
    }

    public Tag newTag(Store.Account owner, String id, String name, String color) {
        Tag t = new Tag(owner, id, name, color);
        tags.add(t);
        return t;
    }

    public Tag tag(Store.Account owner, String id) {
        for (Tag t : tags)
            if (t.owner == owner && t.id.equals(id)) return t;
        return null;
    }

    public Tag tagByName(Store.Account owner, String name) {
        for (Tag t : tags)
            if (t.owner == owner && t.name.equalsIgnoreCase(name)) return t;
        return null;
    }

    /** The owner's tags that hold this contact or user (what a contact's "tags" lists). */
    public List<Tag> tagsOf(Store.Account owner, String itemId, String itemType) {
        List<Tag> out = new ArrayList<>();
        for (Tag t : tags)
            if (t.owner == owner && t.has(itemId, itemType)) out.add(t);
        return out;
    }

    /** Forgets a contact or user everywhere (when it is deleted). */
    public void forget(Store.Account owner, String itemId, String itemType) {
        for (Tag t : tags)
            if (t.owner == owner) t.remove(itemId, itemType);
        followUps.removeIf(f -> f.owner == owner && f.about.is(itemId, itemType));
    }

    public Intro newIntro(Store.Account owner) {
        Intro i = new Intro(owner);
        intros.add(i);
        return i;
    }

    public Intro intro(Store.Account owner, String id) {
        for (Intro i : intros)
            if (i.owner == owner && i.item.intro_id.equals(id)) return i;
        return null;
    }
}
