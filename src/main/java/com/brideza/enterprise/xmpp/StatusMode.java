/*
 * Maps XMPP presence to the app's four user states and back, and supplies the icon, label and
 * level for each state. Declaration order matters: getStatusLevel returns the ordinal, and
 * NotificationManagerChat rebuilds a stored mode by indexing values() with it, so reordering the
 * constants changes what saved values mean.
 */
package com.brideza.enterprise.xmpp;

import com.brideza.enterprise.R;

import java.util.List;

import org.jivesoftware.smack.packet.Presence;

public enum StatusMode {
    available,
    away,
    dnd,
    unavailable;

    /**
     * A group counts as available when its member list has at least one entry; a null or empty
     * list gives unavailable.
     */
    public static StatusMode createGroupStatusMode(List<String> listMember) {
        if (listMember == null) {
            return StatusMode.unavailable;
        }
        if (listMember.size() > 0) {
            return StatusMode.available;
        } else {
            return StatusMode.unavailable;
        }
    }

    public static StatusMode createStatusMode(Presence presence) {
        if (presence == null) {
            return StatusMode.unavailable;
        }
        // Only an available presence is refined by its mode. The modes available, away and dnd map
        // directly, while any other mode, such as chat or xa, and every non-available type yield
        // unavailable.
        switch (presence.getType()) {
            case available: {
                Presence.Mode presenceMode = presence.getMode();
                if (presenceMode == Presence.Mode.available) {
                    return available;
                } else if (presenceMode == Presence.Mode.away) {
                    return away;
                } else if (presenceMode == Presence.Mode.dnd) {
                    return dnd;
                } else {
                    return unavailable;
                }
            }
            case probe:
                return unavailable;
            case unavailable:
                return unavailable;
            default:
                return unavailable;
        }
    }

    /**
     * unavailable has no presence mode and returns null, so callers that build a presence from
     * this must handle that case.
     */
    public Presence.Mode getMode() {
        if (this == away) {
            return Presence.Mode.away;
        } else if (this == dnd) {
            return Presence.Mode.dnd;
        } else if (this == available) {
            return Presence.Mode.available;
        } else {
            return null;
        }
    }

    public int getStatusIcon() {
        if (this == available) {
            return R.drawable.ic_status_available_18dp;
        } else if (this == dnd) {
            return R.drawable.ic_status_dnd_18dp;
        } else if (this == StatusMode.away) {
            return R.drawable.ic_status_away_18dp;
        } else {
            return R.drawable.ic_status_unavailable_18dp;
        }
    }

    public int getStatusLevel() {
        return ordinal();
    }

    public int getStringID() {
        if (this == available) {
            return R.string.available;
        } else if (this == dnd) {
            return R.string.dnd;
        } else if (this == StatusMode.away) {
            return R.string.away;
        } else {
            return R.string.unavailable;
        }
    }

    /**
     * Every state except unavailable is sent as an available presence, with the detail carried by
     * getMode.
     */
    public Presence.Type getType() {
        if (this == StatusMode.unavailable) {
            return Presence.Type.unavailable;
        } else {
            return Presence.Type.available;
        }
    }

    public boolean isOnline() {
        return this != StatusMode.unavailable;
    }
}
