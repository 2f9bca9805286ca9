package unnamed;

public final class ArrayUtils {

    /**
     * A null array counts as empty; elements are compared with ObjectUtils.equal.
     */
    public static <T> boolean contains(T[] array, T value) {
        int length = array == null ? 0 : array.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            } else if (ObjectUtils.equal(array[i], value)) {
                break;
            } else {
                i++;
            }
        }
        return i >= 0;
    }
}
