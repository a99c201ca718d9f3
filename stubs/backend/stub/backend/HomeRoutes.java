package stub.backend;

import com.brideza.enterprise.json.JSONActivityNewCount;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;

/**
 * Home area: the counters MainActivity fetches on each home start
 * (URL_ACTIVITY_NEW_COUNT) for the tab badges and the Cards tab. Account status, app version and
 * logout are AccountRoutes'; the chat info is the chat area's.
 * <p>
 * Each counter belongs to the area that keeps its data (friend requests: contacts; channel
 * requests and invites: channels; beacons; rewards ...). That area adds it here with
 * {@link #stat} when it registers; a counter no area has added is 0 (there is nothing to count).
 * The card count is the core's {@link Store#cardCount}.
 */
public final class HomeRoutes {
    private static final Map<String, ToIntFunction<Store.Account>> STATS = new ConcurrentHashMap<>();

    private final Store store;

    private HomeRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        HomeRoutes h = new HomeRoutes(store);
        r.route("URL_ACTIVITY_NEW_COUNT", h::newCount);
    }

    /** Counts {@code name} (a field of JSONActivityNewCount.StatsClass) for an account from now on. */
    public static void stat(String name, ToIntFunction<Store.Account> count) {
        try {
            JSONActivityNewCount.StatsClass.class.getField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("the app reads no counter " + name);
        }
        STATS.put(name, count);
    }

    /** The caller's counters and subscription (JSONActivityNewCount). */
    Reply newCount(Req req) throws ReflectiveOperationException {
        Store.Account a = req.account();
        JSONActivityNewCount res = new JSONActivityNewCount();
        for (Map.Entry<String, ToIntFunction<Store.Account>> e : STATS.entrySet()) {
            Field f = JSONActivityNewCount.StatsClass.class.getField(e.getKey());
            f.setInt(res.stats, e.getValue().applyAsInt(a));
        }
        res.stats.total_card = store.cardCount.applyAsInt(a);
        // the paid card limit (10, or 100 once bought); the app's own plan gate keeps free accounts at one
        res.stats.max_card_number = CardData.isPaid(a) ? CardData.maxCards(a) : 10;
        res.subscription = a.subscription;
        return Reply.ok("OK").with(res);
    }
}
