/*
 * Checks a key, taken from config or from a built-in fallback when it is null, against two strings
 * built from byte arrays and against every candidate in config.keys, using AlgorithmMatcher. When
 * any test matches, it reports a built message together with the key and returns true. The
 * run(Context) method drives a loop keyed by a state int, where each pass picks a case from the
 * current state. Its final case builds a TimedResult, registers it, and then either reports its
 * text or passes an error code to the session. Both methods share the config and session objects
 * that the constructor stores, and neither method changes them.
 */
package app.keystore;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import util.AlgorithmMatcher;

/**
 * A final check class that builds on AbstractCheck. check() answers a key test, and run(Context)
 * routes an asynchronous result through the session that the base class holds.
 */
public final class AdBootstrap extends AbstractCheck {

    /**
     * The source of the key that check() tests (config.key, cast to String) and of the candidate
     * list (config.keys, cast to String[]). check() reads both fields on every call and never
     * writes to them.
     */
    public final ConfigHolder config;

    /**
     * The session goes to the superclass, and run() later reads session.counter from it and calls
     * session.onError on it. The config is kept in this class because only check() reads it.
     */
    public AdBootstrap(ConfigHolder config, AdSession session) {
        super(session);
        this.config = config;
    }

    // The bit arithmetic below spreads values over the even bit positions, adds them and gathers
    // the even (XOR) or the odd (AND) bits back into an int.
    public final boolean check() {
        // Copies the field into a local once. The key variable may be replaced below, but the
        // config object is never written.
        ConfigHolder config = this.config;
        String key = (String) config.key;
        // A null key is replaced by a three-byte fallback that is built below. Because of this,
        // the matching steps and the final report never receive a null key.
        if (key == null) {
            int nameLength = AdBootstrap.class.getName().length();
            long allOnes = -1;
            long lengthBits = nameLength;
            // Sums the spread forms of -1 and the name length. No carry can cross between 16-bit
            // quarters, so the even bits gathered next are (-1) XOR 24 = ~24 = -25 for the
            // 24-character name, and that value becomes seed.
            long seedSum = ((((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((allOnes >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + (((((lengthBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((lengthBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((lengthBits >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((lengthBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            // Each quarter is masked to its even bits and then packed down in stages: pairs
            // through >>>1, nibbles through >>>2, and bytes through >>>4 in the final pack. This
            // gives one byte per quarter, and the four bytes are stacked back into seed.
            long seedHi = seedSum >>> 48 & 0x5555L;
            long seedHiPairs = (seedHi >>> 1 | seedHi) & 0x33333333L;
            long seedHiNibbles = (seedHiPairs >>> 2 | seedHiPairs) & 0xf0f0f0fL;
            long seedMidHi = seedSum >>> 32 & 0x5555L;
            long seedMidHiPairs = (seedMidHi >>> 1 | seedMidHi) & 0x33333333L;
            long seedMidHiNibbles = (seedMidHiPairs >>> 2 | seedMidHiPairs) & 0xf0f0f0fL;
            long seedMidLo = seedSum >>> 16 & 0x5555L;
            long seedMidLoPairs = (seedMidLo >>> 1 | seedMidLo) & 0x33333333L;
            long seedMidLoNibbles = (seedMidLoPairs >>> 2 | seedMidLoPairs) & 0xf0f0f0fL;
            long seedLo = seedSum & 0x5555L;
            long seedLoPairs = (seedLo | seedLo >>> 1) & 0x33333333L;
            long seedLoNibbles = (seedLoPairs | seedLoPairs >>> 2) & 0xf0f0f0fL;
            int seed = (int) (((seedLoNibbles | seedLoNibbles >>> 4) & 0xff00ffL) + ((((seedMidLoNibbles >>> 4 | seedMidLoNibbles) & 0xff00ffL) << 8)
                    + (((seedMidHiNibbles >>> 4 | seedMidHiNibbles) & 0xff00ffL) << 16 | ((seedHiNibbles >>> 4 | seedHiNibbles) & 0xff00ffL) << 24)));
            Class<AdBootstrap> ownerClass = AdBootstrap.class;
            int ownerNameLength = AdBootstrap.class.getName().length();
            // With the 24-character name, 24 & 0x188044 is 0, so ownerOffset equals whatever
            // ReflectionHelper.findOffset returns for this class and that length.
            int ownerOffset = ReflectionHelper.findOffset(ownerClass, ownerNameLength) + (AdBootstrap.class.getName().length() & 0x188044);
            // Only the first fallback byte is computed. It mixes seed with ownerOffset, so the
            // fallback key depends on findOffset. Inside it, (name length | 0x188044) -
            // (ownerNameLength | 0x188044) is zero because both read the same length.
            byte[] fallback = {(byte) ((seed | 0xebfff3eb) - ((0xebeff3ab | seed) ^ 0x29910042)
                    + (0xaa884 | (AdBootstrap.class.getName().length() | 0x188044) - (ownerNameLength | 0x188044) + ownerOffset) ^ 0x299ba894),
                    -90, -82};
            // decode writes its result back into fallback, and the string is built from fallback
            // only afterwards. That is why this call must come before the String constructor.
            decode(fallback, new byte[]{51, -62, -52, -9, 96, 116, 65, -79});
            Charset charset = StandardCharsets.UTF_8;
            // intern() gives the canonical instance of the UTF-8 string, and key holds that
            // instance for every match and for the report.
            key = new String(fallback, charset).intern();
        }
        // Nineteen data bytes. Slots 4 and 15 are filled through computed indices and slot 11
        // through a computed value. The rest are literals.
        byte[] firstData = new byte[19];
        firstData[0] = -106;
        firstData[1] = 11;
        firstData[2] = -23;
        firstData[3] = 124;
        // Index trace with the name length of 24: ~24 | 0x3F2E1F86 is 0xFFFFFFE7. ANDing that with
        // 0x140B93 gives 0x140B83. 24 & 0x10320015 is 0x10, and ORing with 0x1122002C gives
        // 0x1122003C. The sum is 0x11360BBF, and XOR 0x11360BBB leaves 4.
        firstData[((~AdBootstrap.class.getName().length() | 0x3f2e1f86) & 0x140b93)
                + (AdBootstrap.class.getName().length() & 0x10320015 | 0x1122002c) ^ 0x11360bbb] = 126;
        firstData[5] = -69;
        firstData[6] = 79;
        firstData[7] = -30;
        firstData[8] = -38;
        firstData[9] = -78;
        firstData[10] = 107;
        // Trace: ~~24 is 24, and 24 | 0x646EF5F6 is 0x646EF5FE. 1684993525 is 0x646EF5F5, so the
        // difference is -9 (0xFFFFFFF7), because subtraction binds before &. ANDing with
        // 0x40501540 keeps it whole, so firstBase is 0x40501540.
        int firstBase = 1684993525 - (~~AdBootstrap.class.getName().length() | 0x646ef5f6) & 0x40501540;
        int firstNameLength = AdBootstrap.class.getName().length();
        long firstConst = 135692289;
        long firstLength = firstNameLength;
        // The sum of the spreads of 135692289 and the name length. Below, the 0xAAAA masks gather
        // the odd bits, which are their AND. 135692289 is 0x08168001, which shares no bit with 24,
        // so that AND is 0.
        long firstSum = ((((firstConst >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((firstConst >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((firstConst >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((firstConst & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((firstLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((firstLength >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((firstLength >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((firstLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long firstHi = firstSum >>> 48 & 0xaaaaL;
        long firstHiPairs = (firstHi >>> 2 | firstHi >>> 1) & 0x33333333L;
        long firstHiNibbles = (firstHiPairs >>> 2 | firstHiPairs) & 0xf0f0f0fL;
        long firstMidHi = firstSum >>> 32 & 0xaaaaL;
        long firstMidHiPairs = (firstMidHi >>> 2 | firstMidHi >>> 1) & 0x33333333L;
        long firstMidHiNibbles = (firstMidHiPairs >>> 2 | firstMidHiPairs) & 0xf0f0f0fL;
        long firstMidLo = firstSum >>> 16 & 0xaaaaL;
        long firstMidLoPairs = (firstMidLo >>> 2 | firstMidLo >>> 1) & 0x33333333L;
        long firstMidLoNibbles = (firstMidLoPairs >>> 2 | firstMidLoPairs) & 0xf0f0f0fL;
        long firstLo = firstSum & 0xaaaaL;
        long firstLoPairs = (firstLo >>> 2 | firstLo >>> 1) & 0x33333333L;
        long firstLoNibbles = (firstLoPairs >>> 2 | firstLoPairs) & 0xf0f0f0fL;
        // With the AND at 0, the inner OR gives 0x0826C001. Adding firstBase gives 0x4876D541
        // before the final XOR, and the cast to byte keeps only the low eight bits of the result.
        firstData[11] = (byte) (firstBase + ((int) ((firstLoNibbles >>> 4 | firstLoNibbles) & 0xff00ffL | (((firstMidLoNibbles >>> 4 | firstMidLoNibbles) & 0xff00ffL) << 8)
                + ((((firstMidHiNibbles >>> 4 | firstMidHiNibbles) & 0xff00ffL) << 16) + (((firstHiNibbles >>> 4 | firstHiNibbles) & 0xff00ffL) << 24))) | 0x826c001)
                ^ 0x4876d56d);
        firstData[12] = -123;
        firstData[13] = 93;
        firstData[14] = 56;
        // firstSalt depends on findOffset, so slot 15 of firstData can only be reached through
        // that call's result.
        int firstSalt = (ReflectionHelper.findOffset(AdBootstrap.class, -1) | 0xadf3ba02) & 0xa508b1;
        // ~-firstSalt + 1 equals firstSalt, because ~(-x) is x - 1. With the 24-character name,
        // the index is therefore 0x28A52ABE XOR (0x28002210 + firstSalt).
        firstData[0x28a52abe ^ (AdBootstrap.class.getName().length() & 0x422b1 | 0x28002200) + ~-firstSalt + 1] = -70;
        firstData[16] = -4;
        firstData[17] = -82;
        firstData[18] = -67;
        // Nineteen key bytes, one for each byte of firstData. Slots 0 and 8 are written through
        // computed indices.
        byte[] firstKey = new byte[19];
        int keyHeadInput = ~AdBootstrap.class.getName().length() | 0x857cfef1;
        long keyHeadConst = 41945820;
        long keyHeadValue = keyHeadInput;
        // The AND of 41945820 and keyHeadInput. 41945820 is 0x02800ADC, and keyHeadInput is ~24 |
        // 0x857CFEF1 = 0xFFFFFFF7, so the odd-bit gather below yields 0x02800AD4.
        long keyHeadSum = ((((keyHeadConst >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((keyHeadConst >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((keyHeadConst >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyHeadConst & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((keyHeadValue >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((keyHeadValue >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((keyHeadValue >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyHeadValue & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long keyHeadHi = keyHeadSum >>> 48 & 0xaaaaL;
        long keyHeadHiPairs = (keyHeadHi >>> 2 | keyHeadHi >>> 1) & 0x33333333L;
        long keyHeadHiNibbles = (keyHeadHiPairs >>> 2 | keyHeadHiPairs) & 0xf0f0f0fL;
        long keyHeadMidHi = keyHeadSum >>> 32 & 0xaaaaL;
        long keyHeadMidHiPairs = (keyHeadMidHi >>> 2 | keyHeadMidHi >>> 1) & 0x33333333L;
        long keyHeadMidHiNibbles = (keyHeadMidHiPairs >>> 2 | keyHeadMidHiPairs) & 0xf0f0f0fL;
        long keyHeadMidLo = keyHeadSum >>> 16 & 0xaaaaL;
        long keyHeadMidLoPairs = (keyHeadMidLo >>> 2 | keyHeadMidLo >>> 1) & 0x33333333L;
        long keyHeadMidLoNibbles = (keyHeadMidLoPairs >>> 2 | keyHeadMidLoPairs) & 0xf0f0f0fL;
        long keyHeadLo = keyHeadSum & 0xaaaaL;
        long keyHeadLoPairs = (keyHeadLo >>> 2 | keyHeadLo >>> 1) & 0x33333333L;
        long keyHeadLoNibbles = (keyHeadLoPairs >>> 2 | keyHeadLoPairs) & 0xf0f0f0fL;
        // Index trace: 24 & 0x68C000C is 0x08, and ORing with 0x340C2000 gives 0x340C2008.
        // 0x02800AD4 + 0x340C2008 = 0x368C2ADC, and XOR with the same constant gives 0.
        firstKey[(int) ((keyHeadLoNibbles >>> 4 | keyHeadLoNibbles) & 0xff00ffL | (((keyHeadMidLoNibbles >>> 4 | keyHeadMidLoNibbles) & 0xff00ffL) << 8
                | (((keyHeadMidHiNibbles >>> 4 | keyHeadMidHiNibbles) & 0xff00ffL) << 16) + (((keyHeadHiNibbles >>> 4 | keyHeadHiNibbles) & 0xff00ffL) << 24)))
                + (AdBootstrap.class.getName().length() & 0x68c000c | 0x340c2000) ^ 0x368c2adc] = 12;
        firstKey[1] = 53;
        firstKey[2] = -102;
        firstKey[3] = 57;
        firstKey[4] = 54;
        firstKey[5] = -91;
        firstKey[6] = 65;
        firstKey[7] = 119;
        // This input also goes through findOffset. The index derived from it below is the only
        // write to firstKey[8].
        int keySlotInput = ((ReflectionHelper.findOffset(AdBootstrap.class, -1) | 0xffa86bdc) & 0x40082e62)
                + (AdBootstrap.class.getName().length() & 0xa5004422 | 0xa5044100);
        // keySlotSum is gathered from its even bits, so the index used below is keySlotInput XOR
        // -452169878 directly, with no further term added.
        long keySlotConst = -452169878;
        long keySlotValue = keySlotInput;
        long keySlotSum = ((((keySlotConst >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((keySlotConst >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((keySlotConst >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((keySlotConst & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((keySlotValue >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((keySlotValue >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keySlotValue >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((keySlotValue & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long keySlotHi = keySlotSum >>> 48 & 0x5555L;
        long keySlotHiPairs = (keySlotHi >>> 1 | keySlotHi) & 0x33333333L;
        long keySlotHiNibbles = (keySlotHiPairs >>> 2 | keySlotHiPairs) & 0xf0f0f0fL;
        long keySlotMidHi = keySlotSum >>> 32 & 0x5555L;
        long keySlotMidHiPairs = (keySlotMidHi >>> 1 | keySlotMidHi) & 0x33333333L;
        long keySlotMidHiNibbles = (keySlotMidHiPairs >>> 2 | keySlotMidHiPairs) & 0xf0f0f0fL;
        long keySlotMidLo = keySlotSum >>> 16 & 0x5555L;
        long keySlotMidLoPairs = (keySlotMidLo >>> 1 | keySlotMidLo) & 0x33333333L;
        long keySlotMidLoNibbles = (keySlotMidLoPairs >>> 2 | keySlotMidLoPairs) & 0xf0f0f0fL;
        long keySlotLo = keySlotSum & 0x5555L;
        long keySlotLoPairs = (keySlotLo >>> 1 | keySlotLo) & 0x33333333L;
        long keySlotLoNibbles = (keySlotLoPairs >>> 2 | keySlotLoPairs) & 0xf0f0f0fL;
        firstKey[(int) (((keySlotMidLoNibbles >>> 4 | keySlotMidLoNibbles) & 0xff00ffL) << 8
                | (((keySlotMidHiNibbles >>> 4 | keySlotMidHiNibbles) & 0xff00ffL) << 16 | ((keySlotHiNibbles >>> 4 | keySlotHiNibbles) & 0xff00ffL) << 24)
                | (keySlotLoNibbles >>> 4 | keySlotLoNibbles) & 0xff00ffL)] = -52;
        firstKey[9] = -85;
        firstKey[10] = 37;
        firstKey[11] = -23;
        firstKey[12] = 10;
        firstKey[13] = 9;
        firstKey[14] = 108;
        firstKey[15] = -59;
        firstKey[16] = -107;
        firstKey[17] = -64;
        firstKey[18] = -38;
        // decode runs only after every firstKey slot is set. Moving a key write past this call
        // would leave that slot unused for these bytes.
        decode(firstData, firstKey);
        Charset charset = StandardCharsets.UTF_8;
        // matchesFirst holds the first of three tests. It is combined with matchesSecond and the
        // candidate scan only after all three have run.
        boolean matchesFirst = AlgorithmMatcher.matches(key, new String(firstData, charset).intern());
        // With the 24-character name, ~24 | 0x472DBEE2 is 0xFFFFFFE7, so secondMask is 0xC2203220.
        // secondBits is 24 & 0x88000101 = 0.
        int secondMask = (~AdBootstrap.class.getName().length() | 0x472dbee2) & 0xc2203220;
        int secondBits = AdBootstrap.class.getName().length() & 0x88000101;
        // For slot 3: 24 | 0xF7FE76FA is 0xF7FE76FA and 24 & 0x08018905 is 0, so the difference is
        // 0xF7FE76FA. Its complement, 0x08018905, is added to secondMask before the XOR, and the
        // cast then keeps the low byte.
        byte[] secondData = {123, -89, -18,
                (byte) (secondMask + ~((AdBootstrap.class.getName().length() | 0xf7fe76fa | secondBits)
                - (AdBootstrap.class.getName().length() & 0x8018905 | secondBits)) ^ 0x35de44ac), -26, -23, -115, -68, 35, 69, 18, 5,
                -88, -106, -101, 66, 41, 111, -103, -10};
        // Twenty key bytes for the twenty data bytes. Slots 1 and 19 are computed and all others
        // are literal.
        byte[] secondKey = new byte[20];
        secondKey[0] = 47;
        int secondNameLength = AdBootstrap.class.getName().length();
        // ones and its four spread quarters are kept as separate locals because the message step
        // further down passes onesMidLo, onesLo, onesMidHi and onesHi to InterleaveMath.combine.
        long ones = -1;
        long secondLength = secondNameLength;
        long onesLo = ((ones & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
        long onesMidLo = (((ones >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16;
        long onesMidHi = (((ones >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32;
        long onesHi = (((ones >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
        // The sum of spread -1 and the spread name length. Gathering the even bits yields -1 XOR
        // length, the bitwise complement of the length, and that value feeds secondSlotInput
        // below.
        long invSum = (onesHi | onesMidHi + (onesMidLo + onesLo)) + ((((secondLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((secondLength >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((secondLength >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((secondLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long invHi = invSum >>> 48 & 0x5555L;
        long invHiPairs = (invHi >>> 1 | invHi) & 0x33333333L;
        long invHiNibbles = (invHiPairs >>> 2 | invHiPairs) & 0xf0f0f0fL;
        long invMidHi = invSum >>> 32 & 0x5555L;
        long invMidHiPairs = (invMidHi >>> 1 | invMidHi) & 0x33333333L;
        long invMidHiNibbles = (invMidHiPairs >>> 2 | invMidHiPairs) & 0xf0f0f0fL;
        long invMidLo = invSum >>> 16 & 0x5555L;
        long invMidLoPairs = (invMidLo >>> 1 | invMidLo) & 0x33333333L;
        long invMidLoNibbles = (invMidLoPairs >>> 2 | invMidLoPairs) & 0xf0f0f0fL;
        long invLo = invSum & 0x5555L;
        long invLoPairs = (invLo >>> 1 | invLo) & 0x33333333L;
        long invLoNibbles = (invLoPairs >>> 2 | invLoPairs) & 0xf0f0f0fL;
        int inverted = (int) ((((invMidLoNibbles >>> 4 | invMidLoNibbles) & 0xff00ffL) << 8)
                + ((((invMidHiNibbles >>> 4 | invMidHiNibbles) & 0xff00ffL) << 16) + (((invHiNibbles >>> 4 | invHiNibbles) & 0xff00ffL) << 24))
                | (invLoNibbles >>> 4 | invLoNibbles) & 0xff00ffL);
        // With the 24-character name, inverted is -25 and this evaluates to 16 − 510831 − 25 +
        // 510831 = −9. ANDed with 0xC508C03B that gives 0xC508C033. Adding 0x10661288 gives
        // 0xD56ED2BB, so the index below is 1, the one secondKey slot not written literally.
        int secondSlotInput = (AdBootstrap.class.getName().length() & ~inverted & ~0x7cb6e) - 510831 + inverted
                - ((inverted | AdBootstrap.class.getName().length()) & ~0x7cb6e);
        long secondSlotConst = -989282245;
        long secondSlotValue = secondSlotInput;
        // The 0xAAAA masks below gather odd bits, so the packed value is the AND of -989282245
        // (0xC508C03B) and secondSlotInput, not their XOR.
        long secondSlotSum = ((((secondSlotConst >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((secondSlotConst >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((secondSlotConst >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((secondSlotConst & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((secondSlotValue >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((secondSlotValue >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((secondSlotValue >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((secondSlotValue & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long secondSlotHi = secondSlotSum >>> 48 & 0xaaaaL;
        long secondSlotHiPairs = (secondSlotHi >>> 2 | secondSlotHi >>> 1) & 0x33333333L;
        long secondSlotHiNibbles = (secondSlotHiPairs >>> 2 | secondSlotHiPairs) & 0xf0f0f0fL;
        long secondSlotMidHi = secondSlotSum >>> 32 & 0xaaaaL;
        long secondSlotMidHiPairs = (secondSlotMidHi >>> 2 | secondSlotMidHi >>> 1) & 0x33333333L;
        long secondSlotMidHiNibbles = (secondSlotMidHiPairs >>> 2 | secondSlotMidHiPairs) & 0xf0f0f0fL;
        long secondSlotMidLo = secondSlotSum >>> 16 & 0xaaaaL;
        long secondSlotMidLoPairs = (secondSlotMidLo >>> 2 | secondSlotMidLo >>> 1) & 0x33333333L;
        long secondSlotMidLoNibbles = (secondSlotMidLoPairs >>> 2 | secondSlotMidLoPairs) & 0xf0f0f0fL;
        long secondSlotLo = secondSlotSum & 0xaaaaL;
        long secondSlotLoPairs = (secondSlotLo >>> 2 | secondSlotLo >>> 1) & 0x33333333L;
        long secondSlotLoNibbles = (secondSlotLoPairs >>> 2 | secondSlotLoPairs) & 0xf0f0f0fL;
        secondKey[(int) (((secondSlotMidLoNibbles >>> 4 | secondSlotMidLoNibbles) & 0xff00ffL) << 8
                | (((secondSlotMidHiNibbles >>> 4 | secondSlotMidHiNibbles) & 0xff00ffL) << 16) + (((secondSlotHiNibbles >>> 4 | secondSlotHiNibbles) & 0xff00ffL) << 24)
                | (secondSlotLoNibbles >>> 4 | secondSlotLoNibbles) & 0xff00ffL) + (AdBootstrap.class.getName().length() & 0x44c2aa | 0x10661280) ^ 0xd56ed2ba] = -104;
        secondKey[2] = -103;
        secondKey[3] = -114;
        secondKey[4] = -91;
        secondKey[5] = 108;
        secondKey[6] = 2;
        secondKey[7] = -77;
        secondKey[8] = 93;
        secondKey[9] = -4;
        secondKey[10] = 81;
        secondKey[11] = 75;
        secondKey[12] = -17;
        secondKey[13] = -74;
        secondKey[14] = 12;
        secondKey[15] = 11;
        secondKey[16] = 114;
        secondKey[17] = -44;
        secondKey[18] = 17;
        // With the 24-character name, ~24 | 0x5C13DA58 is -1, so the first term is 0x0A46060B. 24
        // & 0x42440503 is 0, so the second term is 0x40010120. lastInput is 0x4A47072B.
        int lastInput = ((~AdBootstrap.class.getName().length() | 0x5c13da58) & 0xa46060b)
                + (AdBootstrap.class.getName().length() & 0x42440503 | 0x40010120);
        long lastConst = 1246168897;
        long lastValue = lastInput;
        long lastSum = ((((lastConst >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((lastConst >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((lastConst >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((lastConst & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((lastValue >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((lastValue >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((lastValue >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((lastValue & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long lastHi = lastSum >>> 48 & 0x5555L;
        long lastHiPairs = (lastHi >>> 1 | lastHi) & 0x33333333L;
        long lastHiNibbles = (lastHiPairs >>> 2 | lastHiPairs) & 0xf0f0f0fL;
        long lastMidHi = lastSum >>> 32 & 0x5555L;
        long lastMidHiPairs = (lastMidHi >>> 1 | lastMidHi) & 0x33333333L;
        long lastMidHiNibbles = (lastMidHiPairs >>> 2 | lastMidHiPairs) & 0xf0f0f0fL;
        long lastMidLo = lastSum >>> 16 & 0x5555L;
        long lastMidLoPairs = (lastMidLo >>> 1 | lastMidLo) & 0x33333333L;
        long lastMidLoNibbles = (lastMidLoPairs >>> 2 | lastMidLoPairs) & 0xf0f0f0fL;
        long lastLo = lastSum & 0x5555L;
        long lastLoPairs = (lastLo >>> 1 | lastLo) & 0x33333333L;
        long lastLoNibbles = (lastLoPairs >>> 2 | lastLoPairs) & 0xf0f0f0fL;
        // Even bits again: this is 1246168897 (0x4A470741) XOR lastInput, and the cast keeps only
        // its low eight bits for the last key slot.
        secondKey[19] = (byte) (int) (((lastMidLoNibbles >>> 4 | lastMidLoNibbles) & 0xff00ffL) << 8
                | (((lastMidHiNibbles >>> 4 | lastMidHiNibbles) & 0xff00ffL) << 16) + (((lastHiNibbles >>> 4 | lastHiNibbles) & 0xff00ffL) << 24)
                | (lastLoNibbles >>> 4 | lastLoNibbles) & 0xff00ffL);
        // All twenty key slots are set before decoding, and secondData is then read as UTF-8.
        decode(secondData, secondKey);
        boolean matchesSecond = AlgorithmMatcher.matches(key, new String(secondData, charset).intern());
        // config.keys must be a non-null String[], because its length is read with no check. The
        // cast fails if another array type is stored there.
        String[] candidates = (String[]) config.keys;
        int candidateCount = candidates.length;
        int index = 0;
        int found;
        // A linear scan that stops at the first candidate the matcher accepts, setting found to 1,
        // or sets found to 0 after the last candidate. An empty array gives 0 without calling the
        // matcher. Duplicate candidates change nothing.
        while (true) {
            if (index >= candidateCount) {
                found = 0;
                break;
            }
            if (AlgorithmMatcher.matches(key, candidates[index])) {
                found = 1;
                break;
            }
            index++;
        }
        int result;
        // result is 0 only when all three tests fail. A single match among the first string, the
        // second string or any candidate is enough for the other branch.
        if (!matchesSecond && !matchesFirst && found == 0) {
            result = 0;
        } else {
            // Trace with the 24-character name: resultInput is ~24 | 0x6C68D1C4 = 0xFFFFFFE7.
            // -1409072095 is 0xAC034421, and their AND (odd bits) keeps 0xAC034421. 24 &
            // 0x800305A1 is 0, so 0x400190 is added, giving 0xAC4345B1. XOR 0xAC4345B0 leaves
            // result = 1.
            int resultInput = ~AdBootstrap.class.getName().length() | 0x6c68d1c4;
            long resultConst = -1409072095;
            long resultValue = resultInput;
            long resultSum = ((((resultConst >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((resultConst >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((resultConst >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((resultConst & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + ((((resultValue >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((resultValue >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((resultValue >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((resultValue & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long resultHi = resultSum >>> 48 & 0xaaaaL;
            long resultHiPairs = (resultHi >>> 2 | resultHi >>> 1) & 0x33333333L;
            long resultHiNibbles = (resultHiPairs | resultHiPairs >>> 2) & 0xf0f0f0fL;
            long resultMidHi = resultSum >>> 32 & 0xaaaaL;
            long resultMidHiPairs = (resultMidHi >>> 2 | resultMidHi >>> 1) & 0x33333333L;
            long resultMidHiNibbles = (resultMidHiPairs >>> 2 | resultMidHiPairs) & 0xf0f0f0fL;
            long resultMidLo = resultSum >>> 16 & 0xaaaaL;
            long resultMidLoPairs = (resultMidLo >>> 2 | resultMidLo >>> 1) & 0x33333333L;
            long resultMidLoNibbles = (resultMidLoPairs >>> 2 | resultMidLoPairs) & 0xf0f0f0fL;
            long resultLo = resultSum & 0xaaaaL;
            long resultLoPairs = (resultLo >>> 2 | resultLo >>> 1) & 0x33333333L;
            long resultLoNibbles = (resultLoPairs | resultLoPairs >>> 2) & 0xf0f0f0fL;
            result = (int) (((resultLoNibbles | resultLoNibbles >>> 4) & 0xff00ffL) + ((((resultMidLoNibbles >>> 4 | resultMidLoNibbles) & 0xff00ffL) << 8)
                    + (((resultHiNibbles | resultHiNibbles >>> 4) & 0xff00ffL) << 24 | ((resultMidHiNibbles >>> 4 | resultMidHiNibbles) & 0xff00ffL) << 16)))
                    + (AdBootstrap.class.getName().length() & 0x800305a1 | 0x400190) ^ 0xac4345b0;
        }
        // The message is built and reported only for a nonzero result. The report carries the very
        // key that was tested, which may be the fallback.
        if (result != 0) {
            // Twenty-eight data bytes. Slots 5 and 27 get computed values, and slots 12 and 21 get
            // computed indices.
            byte[] messageData = new byte[28];
            messageData[0] = -7;
            messageData[1] = 33;
            messageData[2] = 95;
            messageData[3] = 14;
            messageData[4] = -84;
            long nameLengthBits = AdBootstrap.class.getName().length();
            // Slot 5 depends on InterleaveMath.combine. Its inputs are the four spread quarters of
            // -1 kept from earlier and the spread name length, and the even bits of its result are
            // packed below.
            long combined = InterleaveMath.combine(onesMidLo, onesLo, onesMidHi, onesHi,
                    ((((nameLengthBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((nameLengthBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((nameLengthBits >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((nameLengthBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long combinedHi = combined >>> 48 & 0x5555L;
            long combinedHiPairs = (combinedHi >>> 1 | combinedHi) & 0x33333333L;
            long combinedHiNibbles = (combinedHiPairs >>> 2 | combinedHiPairs) & 0xf0f0f0fL;
            long combinedMidHi = combined >>> 32 & 0x5555L;
            long combinedMidHiPairs = (combinedMidHi >>> 1 | combinedMidHi) & 0x33333333L;
            long combinedMidHiNibbles = (combinedMidHiPairs >>> 2 | combinedMidHiPairs) & 0xf0f0f0fL;
            long combinedMidLo = combined >>> 16 & 0x5555L;
            long combinedMidLoPairs = (combinedMidLo >>> 1 | combinedMidLo) & 0x33333333L;
            long combinedMidLoNibbles = (combinedMidLoPairs >>> 2 | combinedMidLoPairs) & 0xf0f0f0fL;
            long combinedLo = combined & 0x5555L;
            long combinedLoPairs = (combinedLo >>> 1 | combinedLo) & 0x33333333L;
            long combinedLoNibbles = (combinedLoPairs >>> 2 | combinedLoPairs) & 0xf0f0f0fL;
            messageData[5] = (byte) ((((int) (((combinedLoNibbles >>> 4 | combinedLoNibbles) & 0xff00ffL) + (((combinedMidLoNibbles >>> 4 | combinedMidLoNibbles) & 0xff00ffL) << 8
                    | (((combinedMidHiNibbles >>> 4 | combinedMidHiNibbles) & 0xff00ffL) << 16) + (((combinedHiNibbles >>> 4 | combinedHiNibbles) & 0xff00ffL) << 24))) | 0xebc9b534)
                    & 0x4202c960) + (AdBootstrap.class.getName().length() & 0x8825c44 | 0x8801404) ^ 0xb57d22b8);
            messageData[6] = -55;
            messageData[7] = -52;
            messageData[8] = -41;
            messageData[9] = 88;
            messageData[10] = 70;
            messageData[11] = 40;
            // Index trace: ~24 | 0xFEDCC9DE is -1, so messageMask is 0x05408C28. (0x11201521 | 24)
            // and (24 ^ 0x11201521) are both 0x11201539, so their difference is 0. That gives
            // 0x05408C28 + 0x90201101 = 0x95609D29, and XOR 0x95609D25 gives 12.
            int messageMask = (~AdBootstrap.class.getName().length() | 0xfedcc9de) & 0x5408c28;
            int messageNameLength = AdBootstrap.class.getName().length();
            messageData[messageMask + (0x90201101 | (0x11201521 | messageNameLength) - (messageNameLength ^ 0x11201521)) ^ 0x95609d25] = -46;
            messageData[13] = -90;
            messageData[14] = -28;
            messageData[15] = 8;
            messageData[16] = -17;
            messageData[17] = 38;
            messageData[18] = 102;
            messageData[19] = -87;
            messageData[20] = 76;
            // With the 24-character name, markMask is 0xFFFFFFEF & 0x180D9841 = 0x180D9841, and
            // markBits is 0.
            int markMask = (~AdBootstrap.class.getName().length() | 0x61a4f5a9) & 0x180d9841;
            int markBits = AdBootstrap.class.getName().length() & 0x180b0840;
            long markConst = 42074116;
            long markValue = markBits;
            // 6148914691236517205 is 0x5555555555555555, the spread form of 0xFFFFFFFF. markValue
            // is 0 and adds nothing, so the odd bits gathered next are 42074116 AND 0xFFFFFFFF,
            // which is 42074116 (0x02820004).
            long markSum = ((((markConst >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((markConst >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((markConst >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((markConst & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))) + ((((markValue
                    >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                    << 48 | ((((markValue >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                    >>> 49 & 0x5555L) << 32) + (((((markValue >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((markValue & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))) + 6148914691236517205L;
            long markHi = markSum >>> 48 & 0xaaaaL;
            long markHiPairs = (markHi >>> 2 | markHi >>> 1) & 0x33333333L;
            long markHiNibbles = (markHiPairs >>> 2 | markHiPairs) & 0xf0f0f0fL;
            long markMidHi = markSum >>> 32 & 0xaaaaL;
            long markMidHiPairs = (markMidHi >>> 2 | markMidHi >>> 1) & 0x33333333L;
            long markMidHiNibbles = (markMidHiPairs >>> 2 | markMidHiPairs) & 0xf0f0f0fL;
            long markMidLo = markSum >>> 16 & 0xaaaaL;
            long markMidLoPairs = (markMidLo >>> 2 | markMidLo >>> 1) & 0x33333333L;
            long markMidLoNibbles = (markMidLoPairs >>> 2 | markMidLoPairs) & 0xf0f0f0fL;
            long markLo = markSum & 0xaaaaL;
            long markLoPairs = (markLo >>> 2 | markLo >>> 1) & 0x33333333L;
            long markLoNibbles = (markLoPairs >>> 2 | markLoPairs) & 0xf0f0f0fL;
            // Index trace: 0x180D9841 + 0x02820004 = 0x1A8F9845, and XOR 0x1A8F9850 gives 0x15,
            // which is slot 21.
            messageData[markMask + (int) (((markLoNibbles | markLoNibbles >>> 4) & 0xff00ffL) + ((((markMidLoNibbles >>> 4 | markMidLoNibbles) & 0xff00ffL) << 8)
                    + ((((markMidHiNibbles >>> 4 | markMidHiNibbles) & 0xff00ffL) << 16) + (((markHiNibbles >>> 4 | markHiNibbles) & 0xff00ffL) << 24))))
                    ^ 0x1a8f9850] = -110;
            messageData[22] = 29;
            messageData[23] = 69;
            messageData[24] = 124;
            messageData[25] = 91;
            messageData[26] = -17;
            int endMask = (~AdBootstrap.class.getName().length() | 0x3cd3d798) & 0x8c0041c;
            int endNameLength = AdBootstrap.class.getName().length();
            // With the 24-character name, both AND terms are 0 and endMask is 0x08C0041C. The slot
            // becomes the low byte of 0xF7079BE0 XOR (3694594 + endMask).
            messageData[27] = (byte) (0xf7079be0 ^ (0x104004 & endNameLength) + 3694594 - (endNameLength & 0x104000) + endMask);
            // Twenty-eight key bytes, matching messageData. Slots 5 and 6 are written through
            // computed indices.
            byte[] messageKey = new byte[28];
            messageKey[0] = -93;
            messageKey[1] = 31;
            messageKey[2] = 70;
            messageKey[3] = 79;
            messageKey[4] = -31;
            int messageKeyMask = (~AdBootstrap.class.getName().length() | 0x57e3aece) & 0x820d4801;
            int messageKeyBits = AdBootstrap.class.getName().length() & 0x800c4181 | 0x11000180;
            int negatedMask = -messageKeyMask;
            // (a ^ b) − 2·(b & ~a) equals a − b, so messageSlot = messageKeyBits + messageKeyMask
            // = 0x11000180 + 0x820D4801 = 0x930D4981. In the messageKey index below,
            // (x | y) − (x & y) is x ^ y, which gives index 5.
            int messageSlot = (messageKeyBits ^ negatedMask) - (negatedMask & ~messageKeyBits) * 2;
            messageKey[(0x930d4984 | messageSlot) - (0x930d4984 & messageSlot)] = -123;
            // Trace for the index two lines below: ~invertedLength is 24, and 24 & 0xB2E79A33 is
            // 0x10. Adding invertedLength (-25) gives -9, and ANDing with 0x01831E03 keeps
            // 0x01831E03, so slotMask is its negation, 0xFE7CE1FD.
            int invertedLength = ~AdBootstrap.class.getName().length();
            int slotBits = AdBootstrap.class.getName().length() & 0x1400508 | 0x584c010c;
            int slotMask = -(0x1831e03 & (~invertedLength & 0xb2e79a33) + invertedLength);
            int slotUnion = slotMask | slotBits;
            // slotUnion equals slotMask because slotBits (0x584C010C) adds no bits, so slotMask ^
            // slotBits ^ slotUnion is slotBits. slotUnion - 2·slotMask is 0x01831E03. Adding
            // 0x584C010C gives 0x59CF1F0F, and XOR 0x59CF1F09 gives 6.
            messageKey[0x59cf1f09 ^ slotUnion - slotMask * 2 + (slotMask ^ slotBits ^ slotUnion)] = -64;
            messageKey[7] = -116;
            messageKey[8] = -51;
            messageKey[9] = 4;
            messageKey[10] = 37;
            messageKey[11] = 45;
            messageKey[12] = -72;
            messageKey[13] = -94;
            messageKey[14] = -101;
            messageKey[15] = 75;
            messageKey[16] = -102;
            messageKey[17] = 23;
            messageKey[18] = 40;
            messageKey[19] = -89;
            messageKey[20] = 58;
            messageKey[21] = -52;
            messageKey[22] = 100;
            messageKey[23] = 17;
            messageKey[24] = 32;
            messageKey[25] = -7;
            messageKey[26] = -95;
            messageKey[27] = -126;
            // Decodes only after all twenty-eight key slots are set. The text and the tested key
            // then go to report together.
            decode(messageData, messageKey);
            Charset messageCharset = StandardCharsets.UTF_8;
            report(new String(messageData, messageCharset).intern(), key);
        }
        // Returns the low bit of result. It is false when nothing matched, and by the trace above
        // it is true on a match with the 24-character name.
        return (result & 1) != 0;
    }

    /**
     * Prepares a small key array, then runs a loop whose only exit is the return in the final
     * stage. That stage creates a TimedResult, registers it under a name, and reports its text or
     * forwards its error to the session.
     */
    @Override
    public final void run(Context context) {
        byte[] encoded = {};
        byte[] key = new byte[8];
        // Index trace: ~24 | 0x27D4C3C1 is 0xFFFFFFE7, and ANDing with 0x2A05081B gives
        // 0x2A050803. 24 & 0x4809081A is 0x18, and ORing with 0x40289000 gives 0x40289018. The sum
        // is 0x6A2D981B, so the XOR leaves index 0.
        key[((~AdBootstrap.class.getName().length() | 0x27d4c3c1) & 0x2a05081b)
                + (AdBootstrap.class.getName().length() & 0x4809081a | 0x40289000) ^ 0x6a2d981b] = 117;
        key[1] = 62;
        key[2] = 2;
        key[3] = 116;
        key[4] = 38;
        key[5] = 0;
        int negatedNameLength = ~AdBootstrap.class.getName().length();
        // -negatedNameLength - 1 is the name length itself (25 - 1 = 24). The middle term is
        // therefore 1880395042 + ~24 + (24 | 0x8FEB72DE), and the cast keeps the low byte.
        key[6] = (byte) ((0x2445059c & 1880395042 + negatedNameLength + (-negatedNameLength - 1 | 0x8feb72de))
                + (AdBootstrap.class.getName().length() & 0x441109c | 0x8805001) ^ 0xd33aaa6b);
        key[7] = -9;
        // unscramble works on encoded with the eight-byte key. The string built from it next is
        // interned, but no variable keeps it.
        unscramble(encoded, key);
        Charset charset = StandardCharsets.UTF_8;
        new String(encoded, charset).intern();
        int nameLength = AdBootstrap.class.getName().length();
        int nameMask = ((0xdc026c72 | nameLength - 1 - nameLength * 2) & 0x5084096c)
                + ((AdBootstrap.class.getName().length() | 0xde39fef1) + 566624527 | 0x21420002);
        byte[] data = {};
        byte[] keyData = {};
        byte[] keyBytes = null;
        int offset = 0;
        int tailIndex = 0;
        int remainder = 0;
        // The start state. Each pass maps the current state to a case key. Cases that neither set
        // state nor continue fall to the assignment after the switch.
        int state = 1180709023;
        byte[] dataBytes = null;
        // Flattened state machine: every pass derives the next step from the current state.
        while (true) {
            // Equals state << 24 either way: if bit 24 is set, the first product is
            // 0x1000000·state and the second is 0; if bit 24 is clear, only the second product
            // remains, state·0x1000000.
            int shifted = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int high = state >>> 8;
            // high and shifted are merged by BitOps.combine, so the case reached from any state
            // depends on what that helper returns.
            int rotated = BitOps.combine(high, shifted, 1, -1 - high | -1 - shifted);
            // (a ^ b) + 2·(a & b) is a + b, so biased is rotated + 0xF3F8BAED, wrapping modulo
            // 2^32.
            int biased = (rotated ^ 0xf3f8baed) + (rotated & 0xf3f8baed) * 2;
            // nextState and state are reset before every switch, so a case that assigns nothing
            // leaves 1621215041 in place.
            int nextState = 1565752577;
            state = 1621215041;
            // 814310662 is -0xCF769AFA, and a + b - 2·(a & b) is a ^ b. The switch key is
            // therefore biased XOR 0xCF769AFA.
            switch (biased - 814310662 - (biased & 0xcf769afa) * 2) {
                case -2000520841:
                    {
                        // Reads one key byte at dataLength - remainder. The expression (a & ~b)·2
                        // - (a ^ b) simplifies to a - b.
                        int dataLength = dataBytes.length;
                        int tail = 0 - (0 - remainder);
                        double value = (byte) keyBytes[(dataLength & ~tail) * 2 - (dataLength ^ tail)];
                        int positive;
                        // Every comparison with NaN is false, so the ternary yields 1 and positive
                        // is 1. The state then becomes nextState (1565752577), and tailIndex takes
                        // the remainder.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            positive = 0;
                        } else {
                            positive = 1;
                        }
                        if (positive == 0) {
                            nextState = 1621215041;
                        }
                        if (positive != 0) {
                            state = nextState;
                        } else {
                            state = -1164716566;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                case -870579640:
                    {
                        // offset + (~offset & 3) is offset + 3 whenever offset is a multiple of 4,
                        // and offset moves only in steps of 4 from 0. In the same way, index2
                        // works out to offset + 2.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        // The same multiply identity as for the state gives keyByte3 << 24, with
                        // the byte's sign bits shifted out. keyByte2 is 0 to 255, so bit 16 of its
                        // complement is set and keyMid is keyByte2 << 16.
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000)
                                + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        // Since keyHigh and keyMid share no bits, (H | ~M | C) - (H | (M & C)) is
                        // ~(H | M), and the outer ~ gives keyHigh | keyMid.
                        int keyUpper = ~((keyHigh | (~keyMid | 0xb46b5cf6)) - (keyMid & 0xb46b5cf6 | keyHigh));
                        int index1 = IndexOps.increment(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        // a + b - (a & b) is a | b. keyByte0 occupies bits that are clear in the
                        // rest, so keyWord is the little-endian word of the four key bytes.
                        int keyWord = (keyLow + keyUpper - (keyLow & keyUpper) & ~keyByte0) + keyByte0;
                        byte dataByte3 = (byte) dataBytes[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000)
                                + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = dataBytes[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataMid | 0xaf2f3113)) - (dataMid & 0xaf2f3113 | dataHigh));
                        int dataByte1 = dataBytes[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = BitOps.combine(dataLow, dataUpper, 1, -1 - dataLow | -1 - dataUpper);
                        // dataPartial - 1 - (~b0 | dataPartial) is dataPartial + (b0 &
                        // ~dataPartial). The low data byte is merged into whatever BitOps.combine
                        // produced from the upper bytes.
                        int dataWord = dataPartial - 1 - (~(dataBytes[offset] & 0xff) | dataPartial);
                        double keyValue = keyWord;
                        // A NaN comparison yields 1, and 1 >>> 31 is 0, so the shift is 0 and
                        // shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // biasedKey is keyWord + 0xE715D017. The line after it reduces to
                        // biasedKey XOR dataWord, because a + b - 2·(a & b) is a ^ b.
                        int biasedKey = (shiftedKey ^ 0xe715d017) + (shiftedKey & 0xe715d017) * 2;
                        int mixedWord = biasedKey + dataWord - (biasedKey & dataWord) * 2;
                        // Stores the mixed word back little-endian into the same four data
                        // positions it was read from.
                        dataBytes[offset] = (byte) mixedWord;
                        dataBytes[index1] = (byte) (mixedWord >>> 8);
                        dataBytes[index2] = (byte) (mixedWord >>> 16);
                        dataBytes[index3] = (byte) (mixedWord >>> 24);
                        // (a ^ 4) + 2·(a & 4) is a + 4, so offset advances one word per pass.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int dataLength = dataBytes.length;
                        int rounded = LengthOps.roundOff(dataBytes.length);
                        long position = offset;
                        // limit is dataLength - rounded, with rounded taken from
                        // LengthOps.roundOff. While offset is below limit, the state returns to
                        // 1910359311 for another word.
                        long limit = (dataLength & ~rounded) * 2 - (dataLength ^ rounded);
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                            continue;
                        }
                        state = 1621215041;
                        continue;
                    }
                case -97532338:
                    {
                        // A zero remainder (len % 4 < 1) moves to state 986083301. Any other
                        // remainder breaks out, and the state after the switch becomes
                        // -1138188205.
                        remainder = dataBytes.length % 4;
                        long rest = remainder;
                        long one = 1;
                        int less = (rest < one ? -1 : rest == one ? 0 : 1) >>> 31 & 1;
                        if (less != 0) {
                            state = 986083301;
                        }
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                case 298177592:
                    {
                        int dataLength = dataBytes.length;
                        int negTail = 0 - tailIndex;
                        // targetIndex comes from SumOps.sum and MaskOps.merge on the data length
                        // and the negated tail index. The source index comes from PickOps.select.
                        int targetIndex = SumOps.sum(dataLength & 2 | MaskOps.merge(negTail, dataLength), negTail * 3);
                        byte target = keyBytes[targetIndex];
                        int dataLength2 = dataBytes.length;
                        int tail = 0 - negTail;
                        int mask = tail | dataLength2;
                        byte source = keyBytes[PickOps.select(tail, 2, mask, dataLength2 ^ tail ^ mask)];
                        // (s ^ t) + 2·(s & t) is s + t, so the target key byte becomes the wrapped
                        // byte sum. For example, 100 + 100 = 200 is stored as -56.
                        keyBytes[targetIndex] = (byte) ((byte) (source ^ target) + (byte) ((byte) 2 * (byte) (source & target)));
                        state = 1565752577;
                        continue;
                    }
                case 373627814:
                    {
                        Charset utf8 = StandardCharsets.UTF_8;
                        new String(data, utf8).intern();
                        // Creates the TimedResult that is registered below. Whether hasResult or
                        // hasError is checked afterwards depends on that object.
                        TimedResult result = AbstractChannel.newTimedResult(new com.adivery.sdk.e1(this, 3, context));
                        byte[] label = new byte[6];
                        long seedA = 286812296;
                        long seedB = -33;
                        // The odd bits gathered next are 286812296 (0x11186888) AND -33. Bit 5 is
                        // clear in 0x88, so the AND keeps 286812296.
                        long spreadSum = ((((seedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                >>> 49 & 0x5555L) << 48 | ((((seedA >>> 16 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedA >>> 8
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 16) + (((seedA & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L))) + ((((seedB >>> 24 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedB >>> 16
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 32 | ((((seedB >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedB & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                        long hiBits3 = spreadSum >>> 48 & 0xaaaaL;
                        long hiPairs3 = (hiBits3 >>> 2 | hiBits3 >>> 1) & 0x33333333L;
                        long hiNibbles3 = (hiPairs3 >>> 2 | hiPairs3) & 0xf0f0f0fL;
                        long hiBits2 = spreadSum >>> 32 & 0xaaaaL;
                        long hiPairs2 = (hiBits2 >>> 2 | hiBits2 >>> 1) & 0x33333333L;
                        long hiNibbles2 = (hiPairs2 >>> 2 | hiPairs2) & 0xf0f0f0fL;
                        long hiBits1 = spreadSum >>> 16 & 0xaaaaL;
                        long hiPairs1 = (hiBits1 >>> 2 | hiBits1 >>> 1) & 0x33333333L;
                        long hiNibbles1 = (hiPairs1 >>> 2 | hiPairs1) & 0xf0f0f0fL;
                        long hiBits0 = spreadSum & 0xaaaaL;
                        long hiPairs0 = (hiBits0 >>> 2 | hiBits0 >>> 1) & 0x33333333L;
                        long hiNibbles0 = (hiPairs0 | hiPairs0 >>> 2) & 0xf0f0f0fL;
                        long seedC = -1726382936;
                        // 286812296 - 2013195232 = -1726382936, which equals seedC. The even-bit
                        // XOR of seedC and seedD is therefore 0, and the label write goes to index
                        // 0.
                        long seedD = (int) (((hiNibbles0 | hiNibbles0 >>> 4) & 0xff00ffL) + ((((hiNibbles1 >>> 4 | hiNibbles1) & 0xff00ffL) << 8)
                                + (((hiNibbles2 >>> 4 | hiNibbles2) & 0xff00ffL) << 16 | ((hiNibbles3 >>> 4 | hiNibbles3) & 0xff00ffL) << 24)))
                                - 2013195232;
                        long spreadSum2 = ((((seedC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedC >>> 16 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32)
                                + ((((seedC >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedC & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)) + (((((seedD >>> 24 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48)
                                + (((((seedD >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedD >>> 8 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                                | ((seedD & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L)));
                        long loBits3 = spreadSum2 >>> 48 & 0x5555L;
                        long loPairs3 = (loBits3 | loBits3 >>> 1) & 0x33333333L;
                        long loNibbles3 = (loPairs3 | loPairs3 >>> 2) & 0xf0f0f0fL;
                        long loBits2 = spreadSum2 >>> 32 & 0x5555L;
                        long loPairs2 = (loBits2 >>> 1 | loBits2) & 0x33333333L;
                        long loNibbles2 = (loPairs2 >>> 2 | loPairs2) & 0xf0f0f0fL;
                        long loBits1 = spreadSum2 >>> 16 & 0x5555L;
                        long loPairs1 = (loBits1 >>> 1 | loBits1) & 0x33333333L;
                        long loNibbles1 = (loPairs1 >>> 2 | loPairs1) & 0xf0f0f0fL;
                        long loBits0 = spreadSum2 & 0x5555L;
                        long loPairs0 = (loBits0 | loBits0 >>> 1) & 0x33333333L;
                        long loNibbles0 = (loPairs0 | loPairs0 >>> 2) & 0xf0f0f0fL;
                        label[(int) (((loNibbles0 | loNibbles0 >>> 4) & 0xff00ffL) + (((loNibbles1 >>> 4 | loNibbles1) & 0xff00ffL) << 8
                                | (((loNibbles2 >>> 4 | loNibbles2) & 0xff00ffL) << 16) + (((loNibbles3 | loNibbles3 >>> 4) & 0xff00ffL) << 24)))] = 54;
                        label[1] = 20;
                        label[2] = 100;
                        label[3] = -96;
                        label[4] = -36;
                        label[5] = 30;
                        AbstractCheck.decode(label, new byte[]{});
                        new String(label, utf8).intern();
                        AdSession session = this.session;
                        AdCounter counter = session.counter;
                        counter.value();
                        byte[] eventName = {};
                        AbstractCheck.decode(eventName, new byte[]{});
                        // The result is registered before either outcome is checked below.
                        register(new String(eventName, utf8).intern(), result);
                        // When a result is present, its text goes to report(String). The
                        // arithmetic between here and the decode only fills locals.
                        if (result.hasResult()) {
                            byte[] message = {};
                            long seedE = -1;
                            long seedF = 32;
                            long spreadLow = ((((seedF >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seedF & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L);
                            long spreadMid = (((seedF >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 32;
                            long spreadHigh = (((seedF >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 48;
                            long spreadSum3 = ((((seedE >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedE >>> 16 & 0xffL)
                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                                    << 32 | ((((seedE >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedE & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                                    + (spreadHigh + (spreadMid + spreadLow));
                            long midBits3 = spreadSum3 >>> 48 & 0x5555L;
                            long midPairs3 = (midBits3 >>> 1 | midBits3) & 0x33333333L;
                            long midNibbles3 = (midPairs3 >>> 2 | midPairs3) & 0xf0f0f0fL;
                            long midBits2 = spreadSum3 >>> 32 & 0x5555L;
                            long midPairs2 = (midBits2 >>> 1 | midBits2) & 0x33333333L;
                            long midNibbles2 = (midPairs2 >>> 2 | midPairs2) & 0xf0f0f0fL;
                            long midBits1 = spreadSum3 >>> 16 & 0x5555L;
                            long midPairs1 = (midBits1 >>> 1 | midBits1) & 0x33333333L;
                            long midNibbles1 = (midPairs1 >>> 2 | midPairs1) & 0xf0f0f0fL;
                            long midBits0 = spreadSum3 & 0x5555L;
                            long midPairs0 = (midBits0 >>> 1 | midBits0) & 0x33333333L;
                            long midNibbles0 = (midPairs0 >>> 2 | midPairs0) & 0xf0f0f0fL;
                            int packedMix = 0x1fd784a7 ^ -536860406 + (((int) ((midNibbles0 >>> 4 | midNibbles0) & 0xff00ffL | (((midNibbles1 >>> 4
                                    | midNibbles1) & 0xff00ffL) << 8) + ((((midNibbles2 >>> 4 | midNibbles2) & 0xff00ffL) << 16)
                                    + (((midNibbles3 >>> 4 | midNibbles3) & 0xff00ffL) << 24))) | 0x966f5075) & 0x285255);
                            long seedG = -1598025728;
                            long spreadSum4 = ((((seedG >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedG >>> 16 & 0xffL)
                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                                    << 32) + ((((seedG >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedG & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)) + (spreadHigh + (spreadMid | spreadLow));
                            long topBits3 = spreadSum4 >>> 48 & 0xaaaaL;
                            long topPairs3 = (topBits3 >>> 2 | topBits3 >>> 1) & 0x33333333L;
                            long topNibbles3 = (topPairs3 | topPairs3 >>> 2) & 0xf0f0f0fL;
                            long topBits2 = spreadSum4 >>> 32 & 0xaaaaL;
                            long topPairs2 = (topBits2 >>> 2 | topBits2 >>> 1) & 0x33333333L;
                            long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
                            long topBits1 = spreadSum4 >>> 16 & 0xaaaaL;
                            long topPairs1 = (topBits1 >>> 2 | topBits1 >>> 1) & 0x33333333L;
                            long topNibbles1 = (topPairs1 >>> 2 | topPairs1) & 0xf0f0f0fL;
                            long topBits0 = spreadSum4 & 0xaaaaL;
                            long topPairs0 = (topBits0 >>> 2 | topBits0 >>> 1) & 0x33333333L;
                            long topNibbles0 = (topPairs0 | topPairs0 >>> 2) & 0xf0f0f0fL;
                            AbstractCheck.decode(message,
                                    new byte[]{});
                            String reportText = new String(message, utf8).intern();
                            counter.value();
                            report(reportText);
                        }
                        // This check runs independently of the one above, so a result with both a
                        // value and an error takes both paths. The error code comes from
                        // session.counter.
                        if (result.hasError()) {
                            Integer code = counter.value();
                            byte[] errorText = {};
                            AbstractCheck.decode(errorText,
                                    new byte[]{});
                            session.onError(code, new String(errorText, utf8).intern());
                        }
                        // The only exit of run(). Every other case continues the loop or falls
                        // through to the state reset after the switch.
                        return;
                    }
                case 975213712:
                    {
                        // Reads both bytes at dataLength - tailIndex: (d | n) - (~n & K & d) + ((n
                        // | K) & d) reduces to d + n, with n = -tailIndex. The key index (~n ^ d)
                        // + 2·(d | n) + 1 also reduces to d + n.
                        int dataLength = dataBytes.length;
                        int negTail = 0 - tailIndex;
                        int dataLength2 = dataBytes.length;
                        int notNegTail = ~negTail;
                        byte dataByte = dataBytes[(dataLength2 | negTail) - (notNegTail & 0xd8e528c6 & dataLength2)
                                + ((negTail | 0xd8e528c6) & dataLength2)];
                        int dataLength3 = dataBytes.length;
                        byte keyByte = keyBytes[(notNegTail ^ dataLength3) + (dataLength3 | negTail) * 2 + 1];
                        // (k - x) + 2·(~k & x) is k ^ x, so the data byte at that position is
                        // XORed with the key byte at the same position.
                        dataBytes[(dataLength | negTail) * 2 - (dataLength ^ negTail)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                        // ~t + 2·t is t - 1. A tail index below 2 moves to state 986083301.
                        // Otherwise the break hands control to the assignment after the switch,
                        // which replaces 1621215041 with -1138188205.
                        remainder = ~tailIndex + tailIndex * 2;
                        long index = tailIndex;
                        long two = 2;
                        int less = (index < two ? -1 : index == two ? 0 : 1) >>> 31 & 1;
                        if (less != 0) {
                            state = 986083301;
                        } else {
                            state = 1621215041;
                        }
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                case 1548321255:
                    // Sets up the working buffers: keyBytes and dataBytes point at keyData and
                    // data, and the word offset starts at 0 before the word-mixing state.
                    keyBytes = keyData;
                    dataBytes = data;
                    offset = 0;
                    state = 1910359311;
                    continue;
                // Unknown keys fall back to 1621215041, which is the same value the reset at the
                // top of the loop already set.
                default:
                    state = 1621215041;
                    continue;
            }
            // Reached only through a break, from the remainder case or the tail case. It overrides
            // any state those cases set before breaking.
            state = -1138188205;
        }
    }
}
