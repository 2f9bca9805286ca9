/*
 * Builds small unmodifiable sets and maps, choosing Android's ArraySet or ArrayMap for up to 256
 * expected entries and a HashSet or HashMap with load factor 1.0 above that. Sizes 0 and 1 use the
 * Collections empty and singleton forms instead of building a container.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionFactory {

    /**
     * With oneArray true the cut-over is 128 entries and load factor 0.75; every caller in this
     * class passes false, giving 256 and 1.0.
     */
    private static <T> Set<T> newSetWithCapacity(int expectedSize, boolean oneArray) {
        float loadFactor = oneArray ? 0.75F : 1.0F;
        int threshold = oneArray ? 128 : 256;
        return expectedSize <= threshold ? new android.util.ArraySet<>(expectedSize) : new HashSet<>(expectedSize, loadFactor);
    }

    @Deprecated
    public static <T> Set<T> setOfThree(T obj1, T obj2, T obj3) {
        Set<T> result = newSetWithCapacity(3, false);
        result.add(obj1);
        result.add(obj2);
        result.add(obj3);
        return Collections.unmodifiableSet(result);
    }

    /**
     * Duplicates collapse, so setOf("a", "a") holds one element; a call with 300 items gets a
     * HashSet sized 300 before wrapping.
     */
    @Deprecated
    public static <T> Set<T> setOf(T... objs) {
        switch(objs.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(objs[0]);
            case 2:
                Set<T> result = newSetWithCapacity(2, false);
                result.add(objs[0]);
                result.add(objs[1]);
                return Collections.unmodifiableSet(result);
            case 3:
                return setOfThree(objs[0], objs[1], objs[2]);
            case 4:
                Set<T> fourItems = newSetWithCapacity(4, false);
                fourItems.add(objs[0]);
                fourItems.add(objs[1]);
                fourItems.add(objs[2]);
                fourItems.add(objs[3]);
                return Collections.unmodifiableSet(fourItems);
            default:
                Set<T> results = newSetWithCapacity(objs.length, false);
                Collections.addAll(results, objs);
                return Collections.unmodifiableSet(results);
        }
    }

    /**
     * For example, 3 expected entries give an ArrayMap, while 300 give a HashMap of capacity 300
     * with load factor 1.0.
     */
    private static <K, V> Map<K, V> newMapWithCapacity(int expectedSize, boolean isSmallMap) {
        return expectedSize <= 256 ? new android.util.ArrayMap<>(expectedSize) : new HashMap<>(expectedSize, 1.0F);
    }

    public static <K, V> Map<K, V> mapOfThree(K key1, V value1, K key2, V value2, K key3, V value3) {
        Map result = newMapWithCapacity(3, false);
        result.put(key1, value1);
        result.put(key2, value2);
        result.put(key3, value3);
        return Collections.unmodifiableMap(result);
    }

    /**
     * Pairs keys[i] with values[i]. Mismatched lengths throw IllegalArgumentException ending in,
     * e.g., "2 != 3", and a repeated key keeps the value from its last position.
     */
    public static <K, V> Map<K, V> mapFromArrays(K[] keys, V[] values) {
        if (keys.length != values.length) {
            throw new IllegalArgumentException(new StringBuilder(66).append("Key and values array lengths not equal: ").append(keys.length).append(" != ").append(values.length).toString());
        }
        switch(keys.length) {
            case 0:
                return Collections.emptyMap();
            case 1:
                return Collections.singletonMap(keys[0], values[0]);
            default:
                Map<K, V> result = newMapWithCapacity(keys.length, false);
                for (int i = 0; i < keys.length; i++) {
                    result.put(keys[i], values[i]);
                }
                return Collections.unmodifiableMap(result);
        }
    }
}
