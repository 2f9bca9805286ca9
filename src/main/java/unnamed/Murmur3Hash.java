/*
 * Computes a 32-bit MurmurHash3-style hash of length bytes from offset: four-byte little-endian
 * blocks are mixed into h1, up to three trailing bytes are folded in, then length and a final
 * avalanche are applied; the result may be negative.
 */
package unnamed;

public class Murmur3Hash {

    public static int hash32(byte[] data, int offset, int length, int seed) {
        int mixConst1 = 0xcc9e2d51;
        int mixConst2 = 0x1b873593;
        int h1 = seed;
        // Length 7 gives one block and a three-byte tail.
        int end = (length & ~3) + offset;

        for (int i = offset; i < end; i+=4) {
            int k1 = (data[i] & 0xff) | ((data[i+1] & 0xff) << 8) | ((data[i+2] & 0xff) << 16) | (data[i+3] << 24);

            k1 *= mixConst1;
            k1 = (k1 << 15) | (k1 >>> 17);
            k1 *= mixConst2;

            h1 ^= k1;
            h1 = ((h1 << 13) | (h1 >>> 19)) * 5 - 0x19ab949c;
        }

        int k1 = 0;
        switch (length & 3) {
            case 3:
                k1 ^= (data[end + 2] & 0xff) << 16;
            case 2:
                k1 ^= (data[end + 1] & 0xff) << 8;
            case 1:
                k1 = data[end] & 0xff | k1;
                k1 *= mixConst1;
                h1 ^= ((k1 << 15) | (k1 >>> 17)) * mixConst2;
        }

        h1 ^= length;
        h1 = (h1 ^ h1 >>> 16) * 0x85ebca6b;
        h1 = (h1 ^ h1 >>> 13) * 0xc2b2ae35;
        h1 ^= h1 >>> 16;
        return h1;
    }
}
