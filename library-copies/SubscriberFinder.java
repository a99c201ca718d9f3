/*
 * Finds the methods in a subscriber object's class hierarchy that carry @Subscribe and wraps each
 * one as an EventSubscriber, keyed by the event type it accepts. getMultimap gets the method list
 * from getAnnotatedMethods, which reads a static weak-keyed cache shared by all instances.
 * findAnnotatedMethods does the uncached reflective scan. createSubscriber picks a plain or a
 * synchronized wrapper for each method, depending on @AllowConcurrentEvents.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.base.Throwables;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * A {@link MultimapProvider} that uses reflection to find annotated subscriberMethods on subscriber objects.
 */
public class SubscriberFinder implements MultimapProvider {

    /**
     * A cache that contains the mapping from each class to all methods in that class and all super-classes, that are annotated with
     * {@code @Subscribe}. The cache is shared across all instances of this class.
     */
    public static final LoadingCache<Class<?>, ImmutableList<Method>> subscriberMethodsCache = CacheBuilder.newBuilder().weakKeys().build(new SubscriberMethodsLoader());

    /**
     * Uncached; goes straight to findAnnotatedMethods without touching the cache.
     */
    public static ImmutableList loadAnnotatedMethods(Class subscriberClass) {
        return findAnnotatedMethods(subscriberClass);
    }

    /**
     * Gets every method in the supplied class and its supertypes annotated with {@code @Subscribe},
     * one per name and parameter list.
     */
    public static ImmutableList<Method> findAnnotatedMethods(Class<?> subscriberClass) {
        // rawTypes covers the class, its superclasses and its interfaces; getMethods then adds
        // only public methods, inherited ones included.
        Set<? extends Class<?>> supertypes = TypeToken.of(subscriberClass).getTypes().rawTypes();
        Map<MethodIdentifier, Method> identifiers = Maps.newHashMap();
        for (Class<?> supertype : supertypes) {
            for (Method eachMethod : supertype.getMethods()) {
                if (eachMethod.isAnnotationPresent(Subscribe.class)) {
                    Class<?>[] types = eachMethod.getParameterTypes();
                    // Fails fast on any @Subscribe method that does not take exactly one
                    // parameter; a two-argument method throws here, with the count 2 in the
                    // message.
                    if (types.length != 1) {
                        throw new IllegalArgumentException("Method " + eachMethod + " has @Subscribe annotation, but requires " + types.length + " arguments.  "
                                + "Event subscriber methods must require a single argument.");
                    }

                    // Dedupes by name and parameter types, so an override and the method it
                    // overrides count once, and whichever is met first is kept.
                    MethodIdentifier ident = new MethodIdentifier(eachMethod);
                    if (!identifiers.containsKey(ident)) {
                        identifiers.put(ident, eachMethod);
                    }
                }
            }
        }
        // The order follows HashMap iteration, so the list has no guaranteed order.
        return ImmutableList.copyOf(identifiers.values());
    }

    public static ImmutableList<Method> getAnnotatedMethods(Class<?> subscriber) {
        try {
            return subscriberMethodsCache.getUnchecked(subscriber);
        } catch (UncheckedExecutionException e) {
            // getUnchecked wraps failures from the loader; the cause is rethrown unchanged if it
            // is unchecked, and wrapped in a RuntimeException otherwise.
            throw Throwables.propagate(e.getCause());
        }
    }

    @Override
    public Multimap<Class<?>, EventSubscriber> getMultimap(Object subscriber) {
        // A multimap lets several methods on one subscriber handle the same event type.
        Multimap<Class<?>, EventSubscriber> methodsInListener = HashMultimap.create();
        Class<?> clazz = subscriber.getClass();
        for (Method method : getAnnotatedMethods(clazz)) {
            EventSubscriber wrapper = createSubscriber(subscriber, method);
            // Index 0 is the method's sole parameter type, which becomes the event key.
            methodsInListener.put(method.getParameterTypes()[0], wrapper);
        }
        return methodsInListener;
    }

    public static EventSubscriber createSubscriber(Object subscriber, Method method) {
        // Methods marked @AllowConcurrentEvents get a plain EventSubscriber; all others get a
        // SynchronizedEventSubscriber.
        return allowsConcurrentEvents(method) ? new EventSubscriber(subscriber, method) : new SynchronizedEventSubscriber(subscriber, method);
    }

    public static boolean allowsConcurrentEvents(Method method) {
        return method.getAnnotation(AllowConcurrentEvents.class) != null;
    }

    /** Uniquely identifies a method. */
    private static final class MethodIdentifier {
        public final String name;
        public final List<Class<?>> parameterTypes;

        /**
         * Arrays.asList gives element-wise equals and hashCode, which a raw array lacks.
         */
        public MethodIdentifier(Method method) {
            this.name = method.getName();
            this.parameterTypes = Arrays.asList(method.getParameterTypes());
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (o instanceof MethodIdentifier) {
                MethodIdentifier ident = (MethodIdentifier) o;
                // Return type is ignored, so two methods with the same name and parameters but
                // different return types count as one.
                return name.equals(ident.name) && parameterTypes.equals(ident.parameterTypes);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, which keeps the two methods
            // consistent as HashMap keys.
            return Objects.hashCode(name, parameterTypes);
        }
    }
}
