/*
 * Turns a byte array into Base64 text bytes. Each full group of 3 input bytes becomes 4
 * characters, looked up by 6-bit index in the 64-entry ALPHABET table, and a trailing 1 or 2 bytes
 * become 2 or 3 characters. The output array is sized exactly before encoding starts.
 */
package app.codec;

public final class Base64Encoder {
    // Encodes the bytes as standard Base64 without '=' padding.
    public static byte[] encode(byte[] input) {
        int length = input.length;
        byte[] alphabet = Base64Alphabet.ALPHABET;
        int groups = length / 3;
        int remainder = length % 3;
        // Sizing example: 5 input bytes give 1 group and remainder 2, so 4 + 3 = 7 output bytes;
        // empty input gives an empty array.
        int outputLength = groups * 4;
        if (remainder != 0) {
            if (remainder == 1) {
                outputLength += 2;
            } else if (remainder == 2) {
                outputLength += 3;
            }
        }

        byte[] output = new byte[outputLength];
        int end = length + 0;
        int inPos = 0;
        int outPos = 0;
        // Each pass advances inPos by 3 in total: 2 inside the body and 1 in the update.
        for(int lineCounter = -1; inPos + 3 <= end; ++inPos) {
            int first = (input[inPos] & 255) << 16;
            int second = input[inPos + 1] & 255;
            inPos += 2;
            // The 3 bytes form a 24-bit value that is split into four 6-bit indexes, high bits
            // first.
            int triple = first | second << 8 | input[inPos] & 255;
            int next = outPos + 1;
            output[outPos] = alphabet[triple >> 18 & 63];
            outPos = next + 1;
            output[next] = alphabet[triple >> 12 & 63];
            next = outPos + 1;
            output[outPos] = alphabet[triple >> 6 & 63];
            outPos = next + 1;
            output[next] = alphabet[triple & 63];
            lineCounter += -1;
            if (lineCounter == 0) {
                output[outPos] = 10;
                ++outPos;
                lineCounter = 19;
            }
        }

        int remaining = inPos + 0;
        int bits;
        // After the loop, inPos is the first unencoded byte. One leftover byte is shifted left 4
        // to make 12 bits, and two leftover bytes are shifted left 2 to make 18 bits, so each
        // splits evenly into 6-bit indexes.
        if (remaining == end - 1) {
            bits = (input[inPos] & 255) << 4;
            int next = outPos + 1;
            output[outPos] = alphabet[bits >> 6 & 63];
            output[next] = alphabet[bits & 63];
        } else if (remaining == end - 2) {
            bits = (input[inPos] & 255) << 10;
            int second = input[inPos + 1];
            bits = bits | (second & 255) << 2;
            int next = outPos + 1;
            output[outPos] = alphabet[bits >> 12 & 63];
            outPos = next + 1;
            output[next] = alphabet[bits >> 6 & 63];
            output[outPos] = alphabet[bits & 63];
        }

        return output;
    }

    public static final class Base64Alphabet extends Base64Base {
        public static final byte[] ALPHABET;

        static {
            ALPHABET = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
        }
    }

    public abstract static class Base64Base {
    }
}
