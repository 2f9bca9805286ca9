package unnamed;

public final class ArrayUtils {

    /**
     * A null array counts as empty; elements are compared with Objects.equals.
     */
    public static <T> boolean contains(T[] array, T value) {
        int length = array == null ? 0 : array.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            } else if (java.util.Objects.equals(array[i], value)) {
                break;
            } else {
                i++;
            }
        }
        return i >= 0;
    }
}
